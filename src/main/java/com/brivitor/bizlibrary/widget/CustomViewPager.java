/*
 * ViewPager whose swipe paging can be switched off. While scrollable is false, both touch hooks
 * return false, so the pager neither intercepts nor consumes touches.
 */
package com.brivitor.bizlibrary.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    /**
     * Defaults to false, so swiping between pages stays disabled until setScrollable(true) is
     * called.
     */
    private boolean scrollable;

    public CustomViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            // Not intercepting leaves the gesture to child views.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            // Returning false reports the event as unhandled, so the pager never pages by drag.
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
