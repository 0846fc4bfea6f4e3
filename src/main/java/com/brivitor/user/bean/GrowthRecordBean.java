package com.brivitor.user.bean;

/**
 * 成长值记录
 */
public class GrowthRecordBean {
    private String name;
    private String addPoint;
    private String time;

    public GrowthRecordBean(String name, String addPoint, String time) {
        this.name = name;
        this.addPoint = addPoint;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public String getAddPoint() {
        return addPoint;
    }

    public String getTime() {
        return time;
    }
}
