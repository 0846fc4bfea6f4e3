/*
 * Butter Knife binding for UploadingGroupListActivity: the constructor looks up each view in the
 * layout, stores it in the matching activity field, and wires four clickable views to the
 * activity's onViewClicked. unbind reverses all of this and may run only once per binding. The
 * activity's fields are usable only after the constructor has run and must not be used after
 * unbind.
 */
package com.brivitor.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.device.R;

/**
 * Keeps the target and the four clickable views, so unbind can clear the fields and detach the
 * listeners it set.
 */
public class UploadingGroupListActivity_ViewBinding implements Unbinder {
    private UploadingGroupListActivity target;
    private View deleteView;
    private View titleBarView;
    private View titleBar2View;
    private View functionView;

    @UiThread
    public UploadingGroupListActivity_ViewBinding(final UploadingGroupListActivity uploadingGroupListActivity, View view) {
        this.target = uploadingGroupListActivity;
        View findRequiredView = Utils.findRequiredView(view, R.id.function, "field 'tvFunction' and method 'onViewClicked'");
        uploadingGroupListActivity.tvFunction = Utils.castView(findRequiredView, R.id.function, "field 'tvFunction'", TextView.class);
        this.functionView = findRequiredView;
        // Butter Knife's debouncing listener ignores repeated clicks in quick succession; the
        // activity also runs its own fast-double-click check.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                uploadingGroupListActivity.onViewClicked(view2);
            }
        });
        // Plain view fields that only need a lookup and get no listener.
        uploadingGroupListActivity.cbEditor = Utils.findRequiredViewAsType(view, R.id.cb_editor, "field 'cbEditor'", CheckBox.class);
        uploadingGroupListActivity.flEditor = Utils.findRequiredViewAsType(view, R.id.fl_editor, "field 'flEditor'", FrameLayout.class);
        uploadingGroupListActivity.uploadGroupText = Utils.findRequiredViewAsType(view, R.id.upload_group_text, "field 'uploadGroupText'", TextView.class);
        uploadingGroupListActivity.uploadGroupArrow = Utils.findRequiredViewAsType(view, R.id.upload_group_arrow, "field 'uploadGroupArrow'", ImageView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.rl_title_bar, "field 'rlTitleBar' and method 'onViewClicked'");
        uploadingGroupListActivity.rlTitleBar = Utils.castView(findRequiredView2, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        this.titleBarView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                uploadingGroupListActivity.onViewClicked(view2);
            }
        });
        uploadingGroupListActivity.rvUploadingChild = Utils.findRequiredViewAsType(view, R.id.rv_uploading_child, "field 'rvUploadingChild'", RecyclerView.class);
        uploadingGroupListActivity.ivDefaultEmpty = Utils.findRequiredViewAsType(view, R.id.iv_default_empty, "field 'ivDefaultEmpty'", ImageView.class);
        uploadingGroupListActivity.tvDefaultHint = Utils.findRequiredViewAsType(view, R.id.tv_default_hint, "field 'tvDefaultHint'", TextView.class);
        uploadingGroupListActivity.rlLoadEmpty = Utils.findRequiredViewAsType(view, R.id.rl_load_empty, "field 'rlLoadEmpty'", RelativeLayout.class);
        uploadingGroupListActivity.flUploadingContent = Utils.findRequiredViewAsType(view, R.id.fl_uploading_content, "field 'flUploadingContent'", FrameLayout.class);
        uploadingGroupListActivity.cbEditor2 = Utils.findRequiredViewAsType(view, R.id.cb_editor_2, "field 'cbEditor2'", CheckBox.class);
        uploadingGroupListActivity.flEditor2 = Utils.findRequiredViewAsType(view, R.id.fl_editor_2, "field 'flEditor2'", FrameLayout.class);
        uploadingGroupListActivity.uploadGroupText2 = Utils.findRequiredViewAsType(view, R.id.upload_group_text_2, "field 'uploadGroupText2'", TextView.class);
        uploadingGroupListActivity.ivUnreadTag2 = Utils.findRequiredViewAsType(view, R.id.iv_unread_tag_2, "field 'ivUnreadTag2'", ImageView.class);
        uploadingGroupListActivity.uploadGroupArrow2 = Utils.findRequiredViewAsType(view, R.id.upload_group_arrow_2, "field 'uploadGroupArrow2'", ImageView.class);
        // The history section's title bar shares onViewClicked with the uploading title bar; the
        // handler tells them apart by view id.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.rl_title_bar_2, "field 'rlTitleBar2' and method 'onViewClicked'");
        uploadingGroupListActivity.rlTitleBar2 = Utils.castView(findRequiredView3, R.id.rl_title_bar_2, "field 'rlTitleBar2'", RelativeLayout.class);
        this.titleBar2View = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                uploadingGroupListActivity.onViewClicked(view2);
            }
        });
        uploadingGroupListActivity.rvHistoryChild = Utils.findRequiredViewAsType(view, R.id.rv_history_child, "field 'rvHistoryChild'", RecyclerView.class);
        uploadingGroupListActivity.ivDefaultEmpty2 = Utils.findRequiredViewAsType(view, R.id.iv_default_empty_2, "field 'ivDefaultEmpty2'", ImageView.class);
        uploadingGroupListActivity.tvDefaultHint2 = Utils.findRequiredViewAsType(view, R.id.tv_default_hint_2, "field 'tvDefaultHint2'", TextView.class);
        uploadingGroupListActivity.rlLoadEmpty2 = Utils.findRequiredViewAsType(view, R.id.rl_load_empty_2, "field 'rlLoadEmpty2'", RelativeLayout.class);
        uploadingGroupListActivity.flHistoryContent = Utils.findRequiredViewAsType(view, R.id.fl_history_content, "field 'flHistoryContent'", FrameLayout.class);
        uploadingGroupListActivity.tvUpFileSize = Utils.findRequiredViewAsType(view, R.id.tv_up_file_size, "field 'tvUpFileSize'", TextView.class);
        // The delete button in the bottom bar, routed to the same onViewClicked.
        View findRequiredView4 = Utils.findRequiredView(view, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        uploadingGroupListActivity.tvDelete = Utils.castView(findRequiredView4, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        this.deleteView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                uploadingGroupListActivity.onViewClicked(view2);
            }
        });
        uploadingGroupListActivity.rlBottomBar = Utils.findRequiredViewAsType(view, R.id.rl_bottom_bar, "field 'rlBottomBar'", RelativeLayout.class);
    }

    /**
     * A second call finds target already null and throws; otherwise every field is nulled before
     * the listeners are removed.
     */
    @Override
    @CallSuper
    public void unbind() {
        UploadingGroupListActivity uploadingGroupListActivity = this.target;
        if (uploadingGroupListActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        uploadingGroupListActivity.tvFunction = null;
        uploadingGroupListActivity.cbEditor = null;
        uploadingGroupListActivity.flEditor = null;
        uploadingGroupListActivity.uploadGroupText = null;
        uploadingGroupListActivity.uploadGroupArrow = null;
        uploadingGroupListActivity.rlTitleBar = null;
        uploadingGroupListActivity.rvUploadingChild = null;
        uploadingGroupListActivity.ivDefaultEmpty = null;
        uploadingGroupListActivity.tvDefaultHint = null;
        uploadingGroupListActivity.rlLoadEmpty = null;
        uploadingGroupListActivity.flUploadingContent = null;
        uploadingGroupListActivity.cbEditor2 = null;
        uploadingGroupListActivity.flEditor2 = null;
        uploadingGroupListActivity.uploadGroupText2 = null;
        uploadingGroupListActivity.ivUnreadTag2 = null;
        uploadingGroupListActivity.uploadGroupArrow2 = null;
        uploadingGroupListActivity.rlTitleBar2 = null;
        uploadingGroupListActivity.rvHistoryChild = null;
        uploadingGroupListActivity.ivDefaultEmpty2 = null;
        uploadingGroupListActivity.tvDefaultHint2 = null;
        uploadingGroupListActivity.rlLoadEmpty2 = null;
        uploadingGroupListActivity.flHistoryContent = null;
        uploadingGroupListActivity.tvUpFileSize = null;
        uploadingGroupListActivity.tvDelete = null;
        uploadingGroupListActivity.rlBottomBar = null;
        // The anonymous listeners hold the activity, so clearing them stops these views from
        // keeping a reference to it.
        this.functionView.setOnClickListener(null);
        this.functionView = null;
        this.titleBarView.setOnClickListener(null);
        this.titleBarView = null;
        this.titleBar2View.setOnClickListener(null);
        this.titleBar2View = null;
        this.deleteView.setOnClickListener(null);
        this.deleteView = null;
    }
}
