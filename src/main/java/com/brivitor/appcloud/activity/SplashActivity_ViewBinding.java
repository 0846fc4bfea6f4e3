package com.brivitor.appcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.appcloud.R;

/**
 * Butter Knife binding for SplashActivity. There are no click handlers, so unbind only clears the
 * fields.
 */
public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws here.
        target.adView = Utils.findRequiredViewAsType(source, R.id.splash_image, "field 'adView'", SimpleDraweeView.class);
        target.adsContainer = Utils.findRequiredViewAsType(source, R.id.rl_tx_splash_ad, "field 'adsContainer'", FrameLayout.class);
        target.defaultSplashBar = Utils.findRequiredViewAsType(source, R.id.default_splash_bar, "field 'defaultSplashBar'", ImageView.class);
        target.skipAdView = Utils.findRequiredViewAsType(source, R.id.skip_ad, "field 'skipAdView'", TextView.class);
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.splash_guide, "field 'viewPage'", ViewPager.class);
        target.dotContain = Utils.findRequiredViewAsType(source, R.id.dot_contain, "field 'dotContain'", LinearLayout.class);
        target.flPrivateAgreement = Utils.findRequiredViewAsType(source, R.id.fl_private_agreement, "field 'flPrivateAgreement'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adView = null;
        target.adsContainer = null;
        target.defaultSplashBar = null;
        target.skipAdView = null;
        target.viewPage = null;
        target.dotContain = null;
        target.flPrivateAgreement = null;
    }
}
