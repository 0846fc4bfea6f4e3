package com.brivitor.basic.report;

/**
 * A network delay record as stored on the device until it can be reported.
 */
public class LogNetDelayBean {

    private String md;
    private String sv;
    private String src;
    private String ver;
    private String nw;
    private String cop;
    private String cuid;
    private long ct;
    private String uid;
    private String icd;
    private String ls;
    private String mt;
    private String at;
    private String mxt;
    private String imei;
    private String mac;

    public String getMd() {
        return md;
    }

    public String getSv() {
        return sv;
    }

    public String getSrc() {
        return src;
    }

    public String getVer() {
        return ver;
    }

    public String getNw() {
        return nw;
    }

    public String getCop() {
        return cop;
    }

    public String getCuid() {
        return cuid;
    }

    public long getCt() {
        return ct;
    }

    public String getUid() {
        return uid;
    }

    public String getIcd() {
        return icd;
    }

    public String getLs() {
        return ls;
    }

    public String getMt() {
        return mt;
    }

    public String getAt() {
        return at;
    }

    public String getMxt() {
        return mxt;
    }

    public String getImei() {
        return imei;
    }

    public String getMac() {
        return mac;
    }
}
