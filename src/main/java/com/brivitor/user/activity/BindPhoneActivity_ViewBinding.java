/*
 * Connects BindPhoneActivity's view fields to views found by id in a source view, and sends clicks
 * on the send, countdown and bind views to onViewClicked through debouncing listeners. The
 * constructor fills the fields and keeps the three clickable views. unbind nulls every field and
 * detaches those listeners. It may run only once, because a second call finds target cleared and
 * throws IllegalStateException.
 */
package com.brivitor.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.brivitor.user.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    /**
     * Kept so unbind can detach the click listeners set on these views.
     */
    private View viewBindPhone;
    private View viewTime;
    private View viewSendSms;

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the view is absent or has another type; the description
        // string names the field in that error.
        target.step1 = Utils.findRequiredViewAsType(source, R.id.step_1, "field 'step1'", RelativeLayout.class);
        target.step2 = Utils.findRequiredViewAsType(source, R.id.step_2, "field 'step2'", RelativeLayout.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'etPhone'", EditText.class);
        // These views need both a field and a listener, so each is found once and then cast.
        view = Utils.findRequiredView(source, R.id.send_sms, "field 'btnSendSMS' and method 'onViewClicked'");
        target.btnSendSMS = Utils.castView(view, R.id.send_sms, "field 'btnSendSMS'", Button.class);
        viewSendSms = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run its
        // posted reset; onViewClicked adds its own ClickUtil check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'etVerifyCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.time, "field 'tvTime'", TextView.class);
        viewTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bind_phone, "field 'btnBindPhone' and method 'onViewClicked'");
        target.btnBindPhone = Utils.castView(view, R.id.bind_phone, "field 'btnBindPhone'", Button.class);
        viewBindPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLoadGifView = Utils.findRequiredViewAsType(source, R.id.load_gif_view, "field 'mLoadGifView'", AVLoadingIndicatorView.class);
        target.mLoadTv = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'mLoadTv'", TextView.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", RelativeLayout.class);
        target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mLayoutContent'", FrameLayout.class);

        target.mFlParentLayout = Utils.findRequiredViewAsType(source, R.id.fl_parent, "field 'mFlParentLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity target = this.target;
        // Guards against a second unbind, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.step1 = null;
        target.step2 = null;
        target.etPhone = null;
        target.btnSendSMS = null;
        target.etVerifyCode = null;
        target.tvTime = null;
        target.btnBindPhone = null;
        target.mLoadGifView = null;
        target.mLoadTv = null;
        target.mLoadLayout = null;
        target.mLayoutContent = null;
        target.mFlParentLayout=null;
        // Removing the listeners drops the views' references to the activity held through target.
        viewSendSms.setOnClickListener(null);
        viewSendSms = null;
        viewTime.setOnClickListener(null);
        viewTime = null;
        viewBindPhone.setOnClickListener(null);
        viewBindPhone = null;
    }
}
