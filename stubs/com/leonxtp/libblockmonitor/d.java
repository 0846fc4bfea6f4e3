// Stand-in for the outside library libblockmonitor (com.leonxtp.libblockmonitor), written from its callers: reads a time written in a given pattern.
package com.leonxtp.libblockmonitor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class d {

    /** The time in milliseconds, or 0 when text doesn't match pattern. */
    public static long a(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0L;
        }
    }
}
