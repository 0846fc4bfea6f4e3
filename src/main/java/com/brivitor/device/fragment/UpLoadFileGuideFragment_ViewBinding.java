/*
 * ButterKnife binding for UpLoadFileGuideFragment, and unbind undoes it. The constructor looks up
 * the four views under source, stores them in the fragment's fields, and routes clicks on the two
 * entry rows to onViewClicked. The two clickable views are also kept here so that their listeners
 * can be removed on unbind.
 */
package com.brivitor.device.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.device.R;

public class UpLoadFileGuideFragment_ViewBinding implements Unbinder {
    private UpLoadFileGuideFragment target;

    private View viewLocalityFile;
    private View viewLatelyFile;

    @UiThread
    public UpLoadFileGuideFragment_ViewBinding(final UpLoadFileGuideFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming the field when the id is
        // missing, so the layout must contain every bound id.
        view = Utils.findRequiredView(source, R.id.rl_locality_file, "field 'rlLocalityFile' and method 'onViewClicked'");
        target.rlLocalityFile = Utils.castView(view, R.id.rl_locality_file, "field 'rlLocalityFile'", RelativeLayout.class);
        viewLocalityFile = view;
        // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
        // thread; this comes on top of the fragment's own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_lately_file, "field 'rlLatelyFile' and method 'onViewClicked'");
        target.rlLatelyFile = Utils.castView(view, R.id.rl_lately_file, "field 'rlLatelyFile'", RelativeLayout.class);
        viewLatelyFile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two views are bound as fields only and get no click handling.
        target.llLoadEmpty = Utils.findRequiredViewAsType(source, R.id.ll_load_empty, "field 'llLoadEmpty'", LinearLayout.class);
        target.llFileGuide = Utils.findRequiredViewAsType(source, R.id.ll_file_guide, "field 'llFileGuide'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpLoadFileGuideFragment target = this.target;
        // A second unbind fails, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlLocalityFile = null;
        target.rlLatelyFile = null;
        target.llLoadEmpty = null;
        target.llFileGuide = null;

        // Removing the listeners stops the views from holding a reference to the fragment through
        // the anonymous click handlers.
        viewLocalityFile.setOnClickListener(null);
        viewLocalityFile = null;
        viewLatelyFile.setOnClickListener(null);
        viewLatelyFile = null;
    }
}
