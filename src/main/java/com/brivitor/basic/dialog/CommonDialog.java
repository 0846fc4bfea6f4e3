package com.brivitor.basic.dialog;

public class CommonDialog {
}
