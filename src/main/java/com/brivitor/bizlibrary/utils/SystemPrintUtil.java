package com.brivitor.bizlibrary.utils;

/**
 * Prints a diagnostic line to standard output.
 */
public class SystemPrintUtil {

    public static void out(String message) {
        System.out.println(message);
    }
}
