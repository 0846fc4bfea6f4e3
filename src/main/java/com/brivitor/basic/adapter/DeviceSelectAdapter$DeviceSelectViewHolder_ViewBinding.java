/*
 * Binds the two views of a DeviceSelectAdapter row holder by id, and later releases them. The
 * constructor runs on the UI thread with the inflated row as its source. unbind nulls the same two
 * fields and works once per binding.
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

public class DeviceSelectAdapter$DeviceSelectViewHolder_ViewBinding implements Unbinder {
    private DeviceSelectAdapter.DeviceSelectViewHolder target;

    @UiThread
    public DeviceSelectAdapter$DeviceSelectViewHolder_ViewBinding(DeviceSelectAdapter.DeviceSelectViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is missing from the
        // row or the view has another type.
        target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
        target.mIvDeviceSelect = Utils.findRequiredViewAsType(source, R.id.iv_device_select, "field 'mIvDeviceSelect'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceSelectAdapter.DeviceSelectViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvDeviceName = null;
        target.mIvDeviceSelect = null;
    }
}
