// Stand-in for the outside library libblockmonitor (com.leonxtp.libblockmonitor), written from its callers: splits an ANR log file's name into its kind and its time.
package com.leonxtp.libblockmonitor;

import java.io.File;

public class c {

    /**
     * For a file named KIND_TIME.EXT returns {KIND, TIME}; without "_" the second part is null.
     * Null for no path.
     */
    public static String[] a(String path) {
        if (path == null) {
            return null;
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        int separator = name.indexOf('_');
        if (separator < 0) {
            return new String[]{name, null};
        }
        return new String[]{name.substring(0, separator), name.substring(separator + 1)};
    }
}
