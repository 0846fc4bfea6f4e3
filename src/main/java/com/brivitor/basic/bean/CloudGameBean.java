package com.brivitor.basic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A pad handed to the play screen from a web page: its code and the controls to reach it.
 */
public class CloudGameBean implements Serializable {

    private String padCode;
    private String controlCode;
    private long controlTime;
    private List<ControlBean> controlList;

    public String getPadCode() {
        return padCode;
    }

    public String getControlCode() {
        return controlCode;
    }

    public long getControlTime() {
        return controlTime;
    }

    public List<ControlBean> getControlList() {
        return controlList;
    }
}
