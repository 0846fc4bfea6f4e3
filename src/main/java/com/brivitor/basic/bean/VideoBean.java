package com.brivitor.basic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A video server of pads, with its lines.
 */
public class VideoBean implements Serializable {

    private String videoCode;
    private List<VideoInfoBean> videoInfoList;

    public String getVideoCode() {
        return videoCode;
    }

    public List<VideoInfoBean> getVideoInfoList() {
        return videoInfoList;
    }

    public void setVideoInfoList(List<VideoInfoBean> videoInfoList) {
        this.videoInfoList = videoInfoList;
    }
}
