/*
 * Connects SelectPadsActivity's rvList field to the view with id rv_list on construction and
 * clears it on unbind. A missing or wrongly typed view makes the lookup fail, and a second unbind
 * throws IllegalStateException because target is already null.
 */
package com.brivitor.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.device.R;

public class SelectPadsActivity_ViewBinding implements Unbinder {
    private SelectPadsActivity target;

    @UiThread
    public SelectPadsActivity_ViewBinding(SelectPadsActivity target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectPadsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}
