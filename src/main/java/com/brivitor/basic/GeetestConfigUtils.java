package com.brivitor.basic;

public class GeetestConfigUtils {
}
