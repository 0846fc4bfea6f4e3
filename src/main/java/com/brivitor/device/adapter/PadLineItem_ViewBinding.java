/*
 * Assigns the two view fields of a PadLineItem from a source view and clears them again on unbind.
 */
package com.brivitor.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b;

import com.brivitor.device.R;

public class PadLineItem_ViewBinding implements Unbinder {
    private PadLineItem target;

    @UiThread
    public PadLineItem_ViewBinding(PadLineItem target, View source) {
        // target is kept so that unbind can reach the item; it also records whether the bindings
        // are still live.
        this.target = target;

        target.ctLine = b.a(source, R.id.ct_line, "field \'ctLine\'", AppCompatCheckedTextView.class);
        target.tvLine = b.a(source, R.id.tv_line, "field \'tvLine\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PadLineItem target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctLine = null;
        target.tvLine = null;
    }
}
