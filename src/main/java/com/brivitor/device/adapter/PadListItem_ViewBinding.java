/*
 * Fills the name and status TextViews of a PadListItem from its item view and clears them again on
 * unbind.
 */
package com.brivitor.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.device.R;

public class PadListItem_ViewBinding implements Unbinder {
    private PadListItem target;

    @UiThread
    public PadListItem_ViewBinding(PadListItem target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when its id is missing or is not a TextView.
        target.tvPadName = Utils.findRequiredViewAsType(source, R.id.tv_pad_name, "field \'tvPadName\'", TextView.class);
        target.tvPadStatus = Utils.findRequiredViewAsType(source, R.id.tv_pad_status, "field \'tvPadStatus\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PadListItem target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPadName = null;
        target.tvPadStatus = null;
    }
}
