package com.brivitor.basic.receiver;

public class WebDownReceiver {
}
