package com.brivitor.appcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.brivitor.appcloud.R;
import com.brivitor.libcommon.uiutil.widget.NoTouchViewPager;

/**
 * Butter Knife binding for MainActivity. It fills the view fields and routes all five clickable
 * views to onViewClicked, which dispatches by view id.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;
    private View padGroupView;
    private View refreshView;
    private View moreView;
    private View popupHindView;
    private View gridModeView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        View view;
        target.mTlMainTab = Utils.findRequiredViewAsType(source, R.id.txl_main_tab, "field 'mTlMainTab'", XTabLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_pad_group, "field 'mTvPadGroup' and method 'onViewClicked'");
        target.mTvPadGroup = Utils.castView(view, R.id.tv_pad_group, "field 'mTvPadGroup'", TextView.class);
        // The clickable views are kept here so that unbind can detach their listeners.
        padGroupView = view;
        // A DebouncingOnClickListener drops a click that arrives too soon after another debounced
        // click, so rapid double taps run onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pad_refresh, "field 'ivPadRefresh' and method 'onViewClicked'");
        target.ivPadRefresh = Utils.castView(view, R.id.iv_pad_refresh, "field 'ivPadRefresh'", ImageView.class);
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pad_more, "field 'ivPadMore' and method 'onViewClicked'");
        target.ivPadMore = Utils.castView(view, R.id.iv_pad_more, "field 'ivPadMore'", ImageView.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_popup_hind, "field 'mPopupHindView' and method 'onViewClicked'");
        // This is a plain View field, so no cast is needed.
        target.mPopupHindView = view;
        popupHindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pad_grid_mode, "field 'tvPadGridMode' and method 'onViewClicked'");
        target.tvPadGridMode = Utils.castView(view, R.id.tv_pad_grid_mode, "field 'tvPadGridMode'", TextView.class);
        gridModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The pager and the title layout have no click handlers, so only the field is set.
        target.fragmentViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'fragmentViewPager'", NoTouchViewPager.class);

        target.rlMainTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlMainTitleLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlMainTab = null;
        target.mTvPadGroup = null;
        target.ivPadRefresh = null;
        target.ivPadMore = null;
        target.mPopupHindView = null;
        target.tvPadGridMode = null;
        target.fragmentViewPager = null;

        target.rlMainTitleLayout = null;

        // Removing the listeners keeps the views from holding on to the activity after unbind.
        padGroupView.setOnClickListener(null);
        padGroupView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        popupHindView.setOnClickListener(null);
        popupHindView = null;
        gridModeView.setOnClickListener(null);
        gridModeView = null;
    }
}
