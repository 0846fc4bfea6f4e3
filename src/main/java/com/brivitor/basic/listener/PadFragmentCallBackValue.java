package com.brivitor.basic.listener;

/**
 * Marks the screen that hosts the pad fragments.
 */
public interface PadFragmentCallBackValue extends MainUpdateBtnInfoCallback {
}
