/*
 * Fills the add-pad container of a PadListAdapter top holder from its item view and clears it
 * again on unbind.
 */
package com.brivitor.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.device.R;

public class PadListAdapter$TopViewHolder_ViewBinding implements Unbinder {
    private PadListAdapter.TopViewHolder target;

    @UiThread
    public PadListAdapter$TopViewHolder_ViewBinding(PadListAdapter.TopViewHolder target,
                                                    View source) {
        this.target = target;

        // Throws, naming the field, when rl_add_pad is missing or is not a RelativeLayout.
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.rl_add_pad, "field \'mContentView\'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PadListAdapter.TopViewHolder target = this.target;
        // A repeated unbind throws, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentView = null;
    }
}
