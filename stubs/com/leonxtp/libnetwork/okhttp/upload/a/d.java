// Stand-in for the outside library libnetwork (com.leonxtp.libnetwork), written from its callers: the files of an upload, built by d.a (a(url), b(fileKey), c(filePath), a()).
package com.leonxtp.libnetwork.okhttp.upload.a;

import com.leonxtp.libnetwork.okhttp.upload.b_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class d {

    private final String url;
    private final List<b_2> files;

    private d(String url, List<b_2> files) {
        this.url = url;
        this.files = Collections.unmodifiableList(files);
    }

    /** The files. */
    public List<b_2> a() {
        return files;
    }

    public String getUrl() {
        return url;
    }

    public static class a {
        private String url;
        private String fileKey = "file";
        private final List<String> filePaths = new ArrayList<>();

        /** The URL the files go to. */
        public a a(String url) {
            this.url = url;
            return this;
        }

        /** The form field the files go under. */
        public a b(String fileKey) {
            this.fileKey = fileKey;
            return this;
        }

        /** A file to send. */
        public a c(String filePath) {
            filePaths.add(filePath);
            return this;
        }

        public d a() {
            List<b_2> files = new ArrayList<>();
            for (String path : filePaths) {
                files.add(new b_2(fileKey, path));
            }
            return new d(url, files);
        }
    }
}
