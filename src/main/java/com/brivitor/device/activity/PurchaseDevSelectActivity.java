/*
 * Hosts a PurchaseDevSelectFragment under a titled toolbar and records a statistics event named
 * after this class when created. On each resume it closes itself if the shared
 * GlobalUtil.needFinishPurchaseSelectPage flag has been raised.
 */
package com.brivitor.device.activity;

import android.os.Bundle;

import com.brivitor.basic.helper.statistics.StatisticsHelper;
import com.brivitor.bizlibrary.uibase.activity.BaseLayoutActivity;
import com.brivitor.bizlibrary.utils.GlobalUtil;
import com.brivitor.device.R;
import com.brivitor.device.view.impl.PurchaseDevSelectFragment;

/**
 * 云手机选择界面
 */
public class PurchaseDevSelectActivity extends BaseLayoutActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.basic_activity_new_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "选择云手机");
        PurchaseDevSelectFragment fragment = new PurchaseDevSelectFragment();
        setUpFragment(fragment);
        StatisticsHelper.statisticsStatInfo(PurchaseDevSelectActivity.class.getSimpleName(),null);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is static and shared, so it is cleared right after finishing; otherwise the
        // next instance of this screen would also close as soon as it resumed.
        if (GlobalUtil.needFinishPurchaseSelectPage) {
            finish();
            GlobalUtil.needFinishPurchaseSelectPage = false;
        }
    }
}
