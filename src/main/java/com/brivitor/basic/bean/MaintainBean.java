package com.brivitor.basic.bean;

import java.io.Serializable;

/**
 * Maintenance notice sent instead of a token.
 */
public class MaintainBean implements Serializable {

    private int tipsType;
    private String imgUrl;
    private String msg;
    private String btnText;
    private String downloadUrl;

    public int getTipsType() {
        return tipsType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
