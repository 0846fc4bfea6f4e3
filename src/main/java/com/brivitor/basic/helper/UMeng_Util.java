package com.brivitor.basic.helper;

public class UMeng_Util {
}
