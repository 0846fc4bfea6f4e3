package com.brivitor.basic.helper;

public class XRefreshLoadHelper<T> {
}
