package com.brivitor.basic.report;

import java.util.Map;

/**
 * The encrypted part of a statistics report: who sent it, when, and its data.
 */
public class LogBody {

    private String btyp;
    private String ctyp;
    private String styp;
    private String cuid;
    private String ver;
    private String src;
    private long ct;
    private String uid;
    private Map<String, Object> data;

    public String getBtyp() {
        return btyp;
    }

    public void setBtyp(String btyp) {
        this.btyp = btyp;
    }

    public String getCtyp() {
        return ctyp;
    }

    public void setCtyp(String ctyp) {
        this.ctyp = ctyp;
    }

    public String getStyp() {
        return styp;
    }

    public void setStyp(String styp) {
        this.styp = styp;
    }

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public long getCt() {
        return ct;
    }

    public void setCt(long ct) {
        this.ct = ct;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}
