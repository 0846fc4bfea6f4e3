// Stand-in for the outside library libnetwork (com.leonxtp.libnetwork), written from its callers: one file to upload, a() being its path.
package com.leonxtp.libnetwork.okhttp.upload;

public class b_2 {

    private final String key;
    private final String path;

    public b_2(String key, String path) {
        this.key = key;
        this.path = path;
    }

    /** The file's path. */
    public String a() {
        return path;
    }

    /** The form field the file goes under. */
    public String getKey() {
        return key;
    }
}
