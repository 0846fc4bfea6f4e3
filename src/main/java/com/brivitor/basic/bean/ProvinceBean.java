package com.brivitor.basic.bean;

import java.io.Serializable;

/**
 * A province, city or district of the address picker.
 */
public class ProvinceBean implements Serializable {

    private String name;
    private String description;
    private String id;

    public ProvinceBean(String name, String description, String id) {
        this.name = name;
        this.description = description;
        this.id = id;
    }
}
