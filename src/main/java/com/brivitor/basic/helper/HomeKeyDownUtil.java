package com.brivitor.basic.helper;

public class HomeKeyDownUtil {
}
