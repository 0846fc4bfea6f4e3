package com.brivitor.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.device.R;

/**
 * Binds GroupManageActivity's six views. tvSubmit and tvAddGroup forward their clicks to onClick.
 */
public class GroupManageActivity_ViewBinding implements Unbinder {
    private GroupManageActivity target;

    private View viewSubmit;

    private View viewAddGroup;

    @UiThread
    public GroupManageActivity_ViewBinding(GroupManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupManageActivity_ViewBinding(GroupManageActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_group, "field 'mTvAddGroup' and method 'onClick'");
        target.mTvAddGroup = Utils.castView(view, R.id.tv_add_group, "field 'mTvAddGroup'", TextView.class);
        viewAddGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.expan_group, "field 'mListView'", ExpandableListView.class);
        target.mLlPadMoveGroup = Utils.findRequiredViewAsType(source, R.id.ll_delete_group, "field 'mLlPadMoveGroup'", LinearLayout.class);
        target.tvSelectedTip = Utils.findRequiredViewAsType(source, R.id.tv_selected_nums, "field 'tvSelectedTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSubmit = null;
        target.mTvAddGroup = null;
        target.tvWarn = null;
        target.mListView = null;
        target.mLlPadMoveGroup = null;
        target.tvSelectedTip = null;

        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewAddGroup.setOnClickListener(null);
        viewAddGroup = null;
    }
}
