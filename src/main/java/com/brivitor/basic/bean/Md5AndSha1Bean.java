package com.brivitor.basic.bean;

import java.io.Serializable;

/**
 * The two digests of a file to upload.
 */
public class Md5AndSha1Bean implements Serializable {

    private String MD5;
    private String SHA1;

    public Md5AndSha1Bean(String md5, String sha1) {
        this.MD5 = md5;
        this.SHA1 = sha1;
    }

    public String getMD5() {
        return MD5;
    }

    public String getSHA1() {
        return SHA1;
    }
}
