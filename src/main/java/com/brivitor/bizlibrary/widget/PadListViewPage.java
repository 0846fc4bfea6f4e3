package com.brivitor.bizlibrary.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the pad pages on the device screen.
 */
public class PadListViewPage extends ViewPager {

    public PadListViewPage(@NonNull Context context) {
        super(context);
    }

    public PadListViewPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
