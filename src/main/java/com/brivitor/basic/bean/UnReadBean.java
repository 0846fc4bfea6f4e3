package com.brivitor.basic.bean;

import java.io.Serializable;

public class UnReadBean implements Serializable {
}
