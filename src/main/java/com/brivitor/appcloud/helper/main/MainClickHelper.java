package com.brivitor.appcloud.helper.main;

import android.view.View;

import com.brivitor.appcloud.R;
import com.brivitor.appcloud.activity.MainActivity;

/**
 * 主页标题栏的点击
 */
public class MainClickHelper {

    private final MainActivity activity;

    public MainClickHelper(MainActivity activity) {
        this.activity = activity;
    }

    public void handleClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_pad_group) {
            activity.showDevGroup();
        } else if (id == R.id.iv_pad_refresh) {
            activity.refreshGroupAndPadCount();
            activity.padListRefresh();
        } else if (id == R.id.iv_pad_more) {
            activity.showDevManageMore();
        } else if (id == R.id.tv_pad_grid_mode) {
            activity.showDevGridManage();
        } else if (id == R.id.view_popup_hind) {
            view.setVisibility(View.GONE);
        }
    }
}
