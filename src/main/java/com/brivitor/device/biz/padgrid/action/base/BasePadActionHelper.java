/*
 * Base for per-pad action helpers, built from a PadView whose fragment and context the constructor
 * takes. A subclass reacts to pad changes in onPadChanged. A paired presenter is attached later
 * through setPresenter. isHostAlive reports whether the host still survives.
 */
package com.brivitor.device.biz.padgrid.action.base;

import android.content.Context;

import com.brivitor.basic.bean.PadBean;
import com.brivitor.bizlibrary.uibase.fragment.BaseFragment;
import com.brivitor.device.helper.PadView;

public abstract class BasePadActionHelper<M extends BasePadActionPresenter> {

    protected PadView deviceHelper;

    protected BaseFragment fragment;

    protected Context context;

    protected M presenter;

    public BasePadActionHelper(PadView deviceHelper) {
        this.deviceHelper = deviceHelper;
        // With a null PadView, fragment and context stay null and isHostAlive returns false.
        if (this.deviceHelper != null) {
            this.fragment = this.deviceHelper.getFragment();
            this.context = deviceHelper.getFragment().getContext();
        }
    }

    Context getContext2() {
        return context;
    }


    public abstract void onPadChanged(PadBean padBean);

    public boolean isHostAlive() {
        if (deviceHelper == null) {
            return false;
        }
        return deviceHelper.isHostSurvival();
    }

    protected void setPresenter(M presenter) {
        this.presenter = presenter;
    }
}
