/*
 * Connects SelectGroupActivity's mRecyclerView field to the view with id list when constructed,
 * and clears that field on unbind. findRequiredViewAsType fails if that view is missing or has
 * another type.
 */
package com.brivitor.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.device.R;

public class SelectGroupActivity_ViewBinding implements Unbinder {
    private SelectGroupActivity target;

    @UiThread
    public SelectGroupActivity_ViewBinding(SelectGroupActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectGroupActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
