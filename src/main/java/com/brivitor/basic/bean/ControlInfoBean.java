package com.brivitor.basic.bean;

import java.io.Serializable;

/**
 * One line of a control server; the three line fields are the per-carrier domains.
 */
public class ControlInfoBean implements Serializable {

    private String controlIp;
    private int controlPort;
    private String ctLine;
    private String cmccLine;
    private String cuLine;

    public String getControlIp() {
        return controlIp;
    }

    public int getControlPort() {
        return controlPort;
    }

    public String getCtLine() {
        return ctLine;
    }

    public String getCmccLine() {
        return cmccLine;
    }

    public String getCuLine() {
        return cuLine;
    }
}
