/*
 * Binds BatchOpSelectPadsActivity's four view fields to the inflated layout and sends taps on the
 * submit button to onClick. Only the submit view gets a listener and a stored reference. unbind
 * therefore has one listener to detach after it clears the four fields.
 */
package com.brivitor.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.device.R;

public class BatchOpSelectPadsActivity_ViewBinding implements Unbinder {
    private BatchOpSelectPadsActivity target;

    private View submitView;

    @UiThread
    public BatchOpSelectPadsActivity_ViewBinding(BatchOpSelectPadsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds and casts in one step, failing if the id is missing or the
        // view has another type. The submit view is found and cast in two steps so the raw view
        // can be kept for unbind.
        target.llBatchOp = Utils.findRequiredViewAsType(source, R.id.ll_batch_op, "field 'llBatchOp'", LinearLayout.class);
        target.tvSelectedTip = Utils.findRequiredViewAsType(source, R.id.tv_selected_tip, "field 'tvSelectedTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BatchOpSelectPadsActivity target = this.target;
        // A second call to unbind throws, because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.llBatchOp = null;
        target.tvSelectedTip = null;
        target.tvSubmit = null;
        target.tvWarn = null;

        // Removing the listener drops the activity that the anonymous class captured.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
