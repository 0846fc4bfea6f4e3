package com.brivitor.basic.bean;

import java.io.Serializable;

/**
 * A function call from a web page's script.
 */
public class WebFunctionBean implements Serializable {

    private String type;
    private String from;
    private String pageName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
