/*
 * Binds NetworkSpeedActivity's views: the constructor looks up each required view by id, casts it,
 * stores it in the activity's field and routes clicks on the check button and the group selector
 * row to onViewClicked. unbind nulls those fields and removes both click listeners, and it may be
 * called only once.
 */
package com.brivitor.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.common.R;

public class NetworkSpeedActivity_ViewBinding implements Unbinder {
	private NetworkSpeedActivity target;

	/**
	 * The two clickable views are kept so unbind can detach their listeners after the activity's
	 * fields are cleared.
	 */
	private View checkNetworkView;

	private View selectDeviceView;

	@UiThread
	public NetworkSpeedActivity_ViewBinding(final NetworkSpeedActivity target, View source) {
		this.target = target;

		View view;
		// A missing or wrongly typed view fails here through Utils, with the description string
		// naming the field and method involved.
		view = Utils.findRequiredView(source, R.id.check_network, "field 'checkNetwork' and method 'onViewClicked'");
		target.checkNetwork = Utils.castView(view, R.id.check_network, "field 'checkNetwork'", TextView.class);
		checkNetworkView = view;
		// Debounced listener, so closely repeated taps call onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.telnetContent = Utils.findRequiredViewAsType(source, R.id.test_Content, "field 'telnetContent'", TextView.class);
		target.mScrollView = Utils.findRequiredViewAsType(source, R.id.contentScrollView, "field 'mScrollView'", ScrollView.class);
		view = Utils.findRequiredView(source, R.id.ll_select_device, "field 'mSelectDeviceView' and method 'onViewClicked'");
		target.mSelectDeviceView = Utils.castView(view, R.id.ll_select_device, "field 'mSelectDeviceView'", LinearLayout.class);
		selectDeviceView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mSelectDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_select_device_name, "field 'mSelectDeviceName'", TextView.class);
		target.mIvSelectState = Utils.findRequiredViewAsType(source, R.id.iv_select_state, "field 'mIvSelectState'", ImageView.class);
		target.mLlGroupSelect = Utils.findRequiredViewAsType(source, R.id.ll_group_select, "field 'mLlGroupSelect'", LinearLayout.class);
		target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		NetworkSpeedActivity target = this.target;
		// A second unbind finds target already null and throws instead of clearing bindings twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.checkNetwork = null;
		target.telnetContent = null;
		target.mScrollView = null;
		target.mSelectDeviceView = null;
		target.mSelectDeviceName = null;
		target.mIvSelectState = null;
		target.mLlGroupSelect = null;
		target.mListView = null;

		checkNetworkView.setOnClickListener(null);
		checkNetworkView = null;
		selectDeviceView.setOnClickListener(null);
		selectDeviceView = null;
	}
}
