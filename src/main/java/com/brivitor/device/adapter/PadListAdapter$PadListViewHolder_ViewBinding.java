/*
 * Fills the six view fields of a PadListAdapter pad row holder from its item view and nulls them
 * again on unbind. The constructor needs a view from the pad row layout, because every id is
 * looked up as required.
 */
package com.brivitor.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.device.R;

public class PadListAdapter$PadListViewHolder_ViewBinding implements Unbinder {
    private PadListAdapter.PadListViewHolder target;

    @UiThread
    public PadListAdapter$PadListViewHolder_ViewBinding(PadListAdapter.PadListViewHolder target,
                                                        View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view is not of the
        // requested class. The six ids cover the row, its grade and status icons, the name, the
        // remaining time and the manage area.
        target.mRlPadView = Utils.findRequiredViewAsType(source, R.id.rl_pad, "field \'mRlPadView\'", RelativeLayout.class);
        target.mIvPadState = Utils.findRequiredViewAsType(source, R.id.icon_pad_state, "field \'mIvPadState\'", ImageView.class);
        target.mTvPadName = Utils.findRequiredViewAsType(source, R.id.tv_pad_name, "field \'mTvPadName\'", TextView.class);
        target.mIvPadStatus = Utils.findRequiredViewAsType(source, R.id.iv_pad_status, "field \'mIvPadStatus\'", ImageView.class);
        target.mTvPadRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_pad_remain_time, "field \'mTvPadRemainTime\'", TextView.class);
        target.mRlPadManageView = Utils.findRequiredViewAsType(source, R.id.rl_pad_manage, "field \'mRlPadManageView\'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PadListAdapter.PadListViewHolder target = this.target;
        // Calling unbind twice throws, because target is cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlPadView = null;
        target.mIvPadState = null;
        target.mTvPadName = null;
        target.mIvPadStatus = null;
        target.mTvPadRemainTime = null;
        target.mRlPadManageView = null;
    }
}
