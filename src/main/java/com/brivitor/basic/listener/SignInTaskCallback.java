package com.brivitor.basic.listener;

public interface SignInTaskCallback {
}
