package com.brivitor.device.bean;

/**
 * One tested line: the text shown for it, the line's name and its measured delay in ms.
 */
public class SwitchLineBean {

    private String text;
    private String lineName;
    private int time;

    public SwitchLineBean() {
    }

    public SwitchLineBean(String text, String lineName, int time) {
        this.text = text;
        this.lineName = lineName;
        this.time = time;
    }

    public String getLineName() {
        return lineName;
    }

    public int getTime() {
        return time;
    }
}
