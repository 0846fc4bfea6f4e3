package com.brivitor.basic.bean;

import java.io.Serializable;

public class DeviceInfoBean implements Serializable {
}
