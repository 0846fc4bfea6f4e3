/*
 * Binds the four views of a ReceiveRedBeanAdapter row holder, three TextViews and one ImageView,
 * from the row view passed as source, and clears them in unbind. The target is kept only so unbind
 * can reach it. After it is cleared, a second unbind throws.
 */
package com.brivitor.basic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.basic.R;

public class ReceiveRedBeanAdapter$RedBeanViewHolder_ViewBinding implements Unbinder {
    private ReceiveRedBeanAdapter.RedBeanViewHolder target;

    @UiThread
    public ReceiveRedBeanAdapter$RedBeanViewHolder_ViewBinding(ReceiveRedBeanAdapter.RedBeanViewHolder target, View source) {
        this.target = target;

        // The quoted field name goes into the error if the id is missing from the row layout or
        // belongs to another view type.
        target.tvReasons = Utils.findRequiredViewAsType(source, R.id.tv_reasons, "field 'tvReasons'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvRedBeanNum = Utils.findRequiredViewAsType(source, R.id.tv_red_bean_num, "field 'tvRedBeanNum'", TextView.class);
        target.redBeanIcon = Utils.findRequiredViewAsType(source, R.id.red_bean_icon, "field 'redBeanIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiveRedBeanAdapter.RedBeanViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above catches any repeat call.
        this.target = null;

        target.tvReasons = null;
        target.tvTime = null;
        target.tvRedBeanNum = null;
        target.redBeanIcon = null;
    }
}
