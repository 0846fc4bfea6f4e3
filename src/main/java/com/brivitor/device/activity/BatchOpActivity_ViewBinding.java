/*
 * Connects BatchOpActivity's six TextView fields to the inflated layout and forwards their clicks
 * to onViewClicked. The constructor needs the content view to exist already, because each lookup
 * is required and fails if an id is absent. unbind reverses every step. Each view is also kept in
 * a field of its own, so unbind can still detach its listener after the activity's fields have
 * been set to null.
 */
package com.brivitor.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.device.R;

public class BatchOpActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null marks the bindings as
     * already cleared.
     */
    private BatchOpActivity target;

    /**
     * Kept apart from target.tvReboot so the listener can still be removed after unbind has nulled
     * the activity's fields.
     */
    private View rebootView;
    private View uploadFileView;
    private View groupControlView;
    private View renewView;
    private View newMachineView;
    private View resumeFactoryView;

    @UiThread
    public BatchOpActivity_ViewBinding(BatchOpActivity target, View source) {
        this.target = target;

        View view;
        // When the layout lacks this id, findRequiredView fails with the quoted field and method
        // names in its message instead of returning null.
        view = Utils.findRequiredView(source, R.id.tv_reboot, "field 'tvReboot' and method 'onViewClicked'");
        target.tvReboot = Utils.castView(view, R.id.tv_reboot, "field 'tvReboot'", TextView.class);
        rebootView = view;
        // The anonymous listener captures the target activity, so unbind must remove it or the
        // view keeps holding that activity. All six listeners call the same onViewClicked, which
        // tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_upload_file, "field 'tvUploadFile' and method 'onViewClicked'");
        target.tvUploadFile = Utils.castView(view, R.id.tv_upload_file, "field 'tvUploadFile'", TextView.class);
        uploadFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_group_control, "field 'tvGroupControl' and method 'onViewClicked'");
        target.tvGroupControl = Utils.castView(view, R.id.tv_group_control, "field 'tvGroupControl'", TextView.class);
        groupControlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_renew, "field 'tvRenew' and method 'onViewClicked'");
        target.tvRenew = Utils.castView(view, R.id.tv_renew, "field 'tvRenew'", TextView.class);
        renewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_new_machine, "field 'tvNewMachine' and method 'onViewClicked'");
        target.tvNewMachine = Utils.castView(view, R.id.tv_new_machine, "field 'tvNewMachine'", TextView.class);
        newMachineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_resume_factory, "field 'tvResumeFactory' and method 'onViewClicked'");
        target.tvResumeFactory = Utils.castView(view, R.id.tv_resume_factory, "field 'tvResumeFactory'", TextView.class);
        resumeFactoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field first makes a second call to unbind
        // throw instead of touching the views again.
        BatchOpActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        // The activity's fields are cleared before the listeners, so callers must not use tvReboot
        // or the other fields after unbind.
        target.tvReboot = null;
        target.tvUploadFile = null;
        target.tvGroupControl = null;
        target.tvRenew = null;
        target.tvNewMachine = null;
        target.tvResumeFactory = null;

        // Detaching each listener drops the captured activity reference from views that may
        // outlive the activity.
        rebootView.setOnClickListener(null);
        rebootView = null;
        uploadFileView.setOnClickListener(null);
        uploadFileView = null;
        groupControlView.setOnClickListener(null);
        groupControlView = null;
        renewView.setOnClickListener(null);
        renewView = null;
        newMachineView.setOnClickListener(null);
        newMachineView = null;
        resumeFactoryView.setOnClickListener(null);
        resumeFactoryView = null;
    }
}
