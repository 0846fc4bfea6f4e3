/*
 * Binds the three views of a device-group list row into the matching fields of a
 * DevGroupAdapter.ItemHolder, then nulls them again on unbind. The constructor fills the fields
 * and keeps the holder as target. unbind releases that target and can succeed only once per
 * binding.
 */
package com.brivitor.appcloud.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.appcloud.R;

public class DevGroupAdapter$ItemHolder_ViewBinding implements Unbinder {
    private DevGroupAdapter.ItemHolder target;

    @UiThread
    public DevGroupAdapter$ItemHolder_ViewBinding(DevGroupAdapter.ItemHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent from source or the view is not of the
        // given class, and the quoted field name appears in that error; each of the three lookups
        // has this behaviour.
        target.mTvDevGroupName = Utils.findRequiredViewAsType(source, R.id.tv_dev_group_name, "field 'mTvDevGroupName'", TextView.class);
        target.mTvDevGroupCount = Utils.findRequiredViewAsType(source, R.id.tv_dev_group_count, "field 'mTvDevGroupCount'", TextView.class);
        target.mRlDevGroup = Utils.findRequiredViewAsType(source, R.id.rl_dev_group, "field 'mRlDevGroup'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DevGroupAdapter.ItemHolder target = this.target;
        // target is nulled first, so a second unbind reaches this check and throws rather than
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvDevGroupName = null;
        target.mTvDevGroupCount = null;
        target.mRlDevGroup = null;
    }
}
