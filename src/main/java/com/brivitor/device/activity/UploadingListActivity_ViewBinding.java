/*
 * Butter Knife binding for UploadingListActivity: the constructor assigns the expandable list,
 * function button, bottom bar, size counter and delete button to the activity's fields, and sends
 * clicks on the function and delete buttons to onViewClicked through debouncing listeners. unbind
 * clears the fields and listeners, and it throws if called a second time.
 */
package com.brivitor.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.device.R;

public class UploadingListActivity_ViewBinding implements Unbinder {
    private UploadingListActivity target;
    private View deleteView;
    private View functionView;

    @UiThread
    public UploadingListActivity_ViewBinding(final UploadingListActivity uploadingListActivity, View view) {
        this.target = uploadingListActivity;
        uploadingListActivity.mListView = Utils.a(view, R.id.expandable_list_view, "field 'mListView'", ExpandableListView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.function, "field 'tvFunction' and method 'onViewClicked'");
        uploadingListActivity.tvFunction = Utils.b(findRequiredView, R.id.function, "field 'tvFunction'", TextView.class);
        this.functionView = findRequiredView;
        // Clicks on the function button go to the activity's onViewClicked, with rapid repeat
        // clicks ignored.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                uploadingListActivity.onViewClicked(view2);
            }
        });
        uploadingListActivity.rlBottomBar = Utils.a(view, R.id.rl_bottom_bar, "field 'rlBottomBar'", RelativeLayout.class);
        uploadingListActivity.tvUpFileSize = Utils.a(view, R.id.tv_up_file_size, "field 'tvUpFileSize'", TextView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        uploadingListActivity.tvDelete = Utils.b(findRequiredView2, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        this.deleteView = findRequiredView2;
        // The delete button uses the same routing as the function button.
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                uploadingListActivity.onViewClicked(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadingListActivity uploadingListActivity = this.target;
        if (uploadingListActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        uploadingListActivity.mListView = null;
        uploadingListActivity.tvFunction = null;
        uploadingListActivity.rlBottomBar = null;
        uploadingListActivity.tvUpFileSize = null;
        uploadingListActivity.tvDelete = null;
        // Listeners are removed because they hold the activity; after this the views no longer
        // refer to it.
        this.functionView.setOnClickListener(null);
        this.functionView = null;
        this.deleteView.setOnClickListener(null);
        this.deleteView = null;
    }
}
