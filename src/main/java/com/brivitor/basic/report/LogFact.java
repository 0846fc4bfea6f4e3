package com.brivitor.basic.report;

/**
 * The plain part of a statistics report: what kind it is and the device it comes from.
 */
public class LogFact {

    private String btyp;
    private String ctyp;
    private String styp;
    private String md;
    private String sv;
    private String src;
    private String ver;
    private String nw;
    private String cop;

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

    public String getMd() {
        return md;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public String getSv() {
        return sv;
    }

    public void setSv(String sv) {
        this.sv = sv;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getNw() {
        return nw;
    }

    public void setNw(String nw) {
        this.nw = nw;
    }

    public String getCop() {
        return cop;
    }

    public void setCop(String cop) {
        this.cop = cop;
    }
}
