package com.brivitor.basic.adapter;

public class ReceiveRedBeanAdapter {
}
