package com.brivitor.basic.bean;

import java.io.Serializable;

/**
 * A pad's device identity as getPhoneInfo returns it; renewPadInfo replaces the parts chosen.
 */
public class DeviceInfoBean implements Serializable {
    private String imei;
    private String androidId;
    private String wifiMac;
    private String serial;
    private String phoneModel;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }
}
