package com.brivitor.basic.bean;

import java.io.Serializable;

/**
 * Per-carrier domains of a machine room.
 */
public class IdcDomainInfo implements Serializable {

    private String ctLine;
    private String cmccLine;
    private String cuLine;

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
