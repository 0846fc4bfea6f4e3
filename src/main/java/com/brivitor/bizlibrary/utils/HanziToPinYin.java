package com.brivitor.bizlibrary.utils;

import android.icu.text.Transliterator;

/**
 * Pinyin of a text, letters only and lower case, e.g. "云手机" gives "yunshouji"; other
 * characters are dropped.
 */
public class HanziToPinYin {

    private static Transliterator transliterator;

    public static synchronized String getPingYin(String text) {
        if (text == null) {
            return "";
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return transliterator.transliterate(text).replaceAll("[^a-z]", "");
    }
}
