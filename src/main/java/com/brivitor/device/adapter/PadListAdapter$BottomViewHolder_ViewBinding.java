/*
 * Fills the single hint TextView of a PadListAdapter bottom holder from its item view and clears
 * it again on unbind.
 */
package com.brivitor.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.device.R;

public class PadListAdapter$BottomViewHolder_ViewBinding implements Unbinder {
    private PadListAdapter.BottomViewHolder target;

    @UiThread
    public PadListAdapter$BottomViewHolder_ViewBinding(PadListAdapter.BottomViewHolder target,
                                                       View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws, naming the field in its message, when the view is
        // missing or is not a TextView.
        target.mTvPadDataHint = Utils.findRequiredViewAsType(source, R.id.tv_pad_data_hint, "field \'mTvPadDataHint\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PadListAdapter.BottomViewHolder target = this.target;
        // Unbinding twice throws, since target is nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPadDataHint = null;
    }
}
