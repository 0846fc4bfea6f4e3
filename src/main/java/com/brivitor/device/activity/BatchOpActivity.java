/*
 * Shows the batch-operation menu and sends each of its six entries to the next screen. Reboot,
 * upload file, group control, new machine and factory reset each open BatchOpSelectPadsActivity
 * with the matching function-type extra. That screen uses the extra to choose its title, its
 * selection limits and its submit action. Renew goes to the device purchase selection screen
 * through GlobalJumpUtil instead. Fast repeat taps are dropped before any routing.
 */
package com.brivitor.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.bizlibrary.uibase.activity.BaseLayoutActivity;
import com.brivitor.device.R;
import com.brivitor.device.R2;
import com.brivitor.libcommon.commonutil.ClickUtil;

/**
 * 功能描述:批量操作
 */
public class BatchOpActivity extends BaseLayoutActivity {

    /**
     * Filled in by BatchOpActivity_ViewBinding when the layout is bound, and set back to null when
     * it unbinds.
     */
    @BindView(R2.id.tv_reboot)
    TextView tvReboot;
    @BindView(R2.id.tv_upload_file)
    TextView tvUploadFile;
    @BindView(R2.id.tv_group_control)
    TextView tvGroupControl;
    @BindView(R2.id.tv_renew)
    TextView tvRenew;
    @BindView(R2.id.tv_new_machine)
    TextView tvNewMachine;
    @BindView(R2.id.tv_resume_factory)
    TextView tvResumeFactory;

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_activity_batch_op;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "批量操作");
    }

    @OnClick({R2.id.tv_reboot, R2.id.tv_upload_file, R2.id.tv_group_control, R2.id.tv_renew, R2.id.tv_new_machine, R2.id.tv_resume_factory})
    public void onViewClicked(final View view) {
        // ClickUtil filters rapid repeat taps on top of the binding's debouncing listener, so a
        // double tap does not start two selection screens.
        if (!ClickUtil.isFastDoubleClick()) {
            int id = view.getId();
            // Every branch except renew passes one FUNCTION_TYPE_* constant under
            // PARAM_FUNCTION_TYPE. A view id outside these six does nothing.
            if (id == R.id.tv_reboot) {
                Intent intent = new Intent(this, BatchOpSelectPadsActivity.class);
                intent.putExtra(BatchOpSelectPadsActivity.PARAM_FUNCTION_TYPE, BatchOpSelectPadsActivity.FUNCTION_TYPE_REBOOT);
                startActivity(intent);
            } else if (id == R.id.tv_upload_file) {
                Intent intent = new Intent(this, BatchOpSelectPadsActivity.class);
                intent.putExtra(BatchOpSelectPadsActivity.PARAM_FUNCTION_TYPE, BatchOpSelectPadsActivity.FUNCTION_TYPE_UPLOAD_FILE);
                startActivity(intent);
            } else if (id == R.id.tv_group_control) {
                Intent intent = new Intent(this, BatchOpSelectPadsActivity.class);
                intent.putExtra(BatchOpSelectPadsActivity.PARAM_FUNCTION_TYPE, BatchOpSelectPadsActivity.FUNCTION_TYPE_GROUP_CONTROL);
                startActivity(intent);
            } else if (id == R.id.tv_renew) {
                // Renew skips the pad-selection screen, so FUNCTION_TYPE_RENEW is never sent from
                // this activity.
                GlobalJumpUtil.launchDevicePurchaseSelectActivity(this);
            } else if (id == R.id.tv_new_machine) {
                Intent intent = new Intent(this, BatchOpSelectPadsActivity.class);
                intent.putExtra(BatchOpSelectPadsActivity.PARAM_FUNCTION_TYPE, BatchOpSelectPadsActivity.FUNCTION_TYPE_NEW_MACHINE);
                startActivity(intent);
            } else if (id == R.id.tv_resume_factory) {
                Intent intent = new Intent(this, BatchOpSelectPadsActivity.class);
                intent.putExtra(BatchOpSelectPadsActivity.PARAM_FUNCTION_TYPE, BatchOpSelectPadsActivity.FUNCTION_TYPE_RESUME_FACTORY);
                startActivity(intent);
            }
        }
    }
}
