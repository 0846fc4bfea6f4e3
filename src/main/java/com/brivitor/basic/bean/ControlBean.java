package com.brivitor.basic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A control server of pads, with its lines.
 */
public class ControlBean implements Serializable {

    private String controlCode;
    private List<ControlInfoBean> controlInfoList;

    public String getControlCode() {
        return controlCode;
    }

    public List<ControlInfoBean> getControlInfoList() {
        return controlInfoList;
    }

    public void setControlInfoList(List<ControlInfoBean> controlInfoList) {
        this.controlInfoList = controlInfoList;
    }
}
