package com.brivitor.basic.bean;

import java.io.Serializable;

/**
 * Reply of /hsz/config/get/configValue.
 */
public class ConfigValueBean implements Serializable {

    private String configValue;

    public String getConfigValue() {
        return configValue;
    }
}
