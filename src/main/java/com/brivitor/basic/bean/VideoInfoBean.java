package com.brivitor.basic.bean;

import java.io.Serializable;

/**
 * One line of a video server.
 */
public class VideoInfoBean implements Serializable {

    private String videoProtocol;
    private String videoDomain;
    private int videoPort;
    private String videoContext;

    public String getVideoProtocol() {
        return videoProtocol;
    }

    public String getVideoDomain() {
        return videoDomain;
    }

    public int getVideoPort() {
        return videoPort;
    }

    public String getVideoContext() {
        return videoContext;
    }
}
