/*
 * Offers two entries, all files and files from the last day, and each one opens the upload file
 * list through the hosting activity.
 */
package com.brivitor.device.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivitor.bizlibrary.uibase.fragment.BaseFragment;
import com.brivitor.device.R;
import com.brivitor.device.activity.UploadFileManageActivity;
import com.brivitor.device.activity.UploadManageActivity;
import com.brivitor.device.bean.FileMangePageBean;
import com.brivitor.libcommon.commonutil.ClickUtil;

import java.util.List;

public class UpLoadFileGuideFragment extends BaseFragment {


    @BindView(R.id.rl_locality_file)
    RelativeLayout rlLocalityFile;
    @BindView(R.id.rl_lately_file)
    RelativeLayout rlLatelyFile;
    @BindView(R.id.ll_load_empty)
    LinearLayout llLoadEmpty;
    @BindView(R.id.ll_file_guide)
    LinearLayout llFileGuide;

    private UploadManageActivity activity;

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_fragment_file_guide;
    }


    @Override
    protected void inflateView(View view) {
        // The host must be an UploadManageActivity, or this cast throws ClassCastException.
        activity = (UploadManageActivity) getActivity();
    }

    @OnClick({R.id.rl_locality_file, R.id.rl_lately_file})
    public void onViewClicked(View view) {
        // Repeated taps in quick succession are dropped.
        if (ClickUtil.isFastDoubleClick()) return;

        int id = view.getId();
        if (id == R.id.rl_locality_file) {//所有文件
            launchFileList("AllFile");
        } else if (id == R.id.rl_lately_file) {
            launchFileList("OneDayFile");
        }
    }

    private void launchFileList(String fileType){
        // Does nothing until inflateView has stored the host activity.
        if (activity == null) return;
        // The device list is the serializable "pads" extra from the host's intent, or null when
        // that extra is absent. It travels in the page bean together with the file type and the
        // host's upload APK list.
        List deviceList = activity.getIntent().hasExtra("pads") ? (List) activity.getIntent().getSerializableExtra("pads") : null;
        Intent intent = UploadFileManageActivity.getStartIntent(mContext, new FileMangePageBean(deviceList,fileType,activity.getUpApkList()));
        // Request code 3 identifies the file list's result when it comes back to the activity,
        // which handles it (started from the fragment, the code would come back changed).
        activity.launchActivityForResult(intent, 3);
    }
}
