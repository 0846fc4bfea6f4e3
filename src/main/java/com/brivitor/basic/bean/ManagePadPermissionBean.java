package com.brivitor.basic.bean;

import java.io.Serializable;

/**
 * A pad function and whether it is switched on.
 */
public class ManagePadPermissionBean implements Serializable {

    private String funcName;
    private String funcSwitch;

    public String getFuncName() {
        return funcName;
    }

    public String getFuncSwitch() {
        return funcSwitch;
    }
}
