/*
 * Reacts to each new intent delivered to the host MainActivity by reading its defaultPadCode extra
 * and passing it into the a.a builder chain. The chain is addressed to DeviceComponent with the
 * pad_fragment action and the purpose call_selected_device. Nothing is sent once the host activity
 * is no longer alive.
 */
package com.brivitor.appcloud.biz.main;

import android.content.Intent;
import android.text.TextUtils;

import com.billy.cc.core.component.a;
import com.brivitor.appcloud.activity.MainActivity;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseActBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseActBizPresenter;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;

public class CallDeviceIntentPresenter extends BaseActBizPresenter<MainActivity, BaseActBizModel> {

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        callSelectedDevice(intent);
    }

    /**
     * 唤起某个云机
     *
     * @param intent intent
     */
    private void callSelectedDevice(Intent intent) {
        // Skips sending anything when LifeCycleChecker reports the host activity as not alive.
        if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) {
            return;
        }
        String padCode = intent.getStringExtra("defaultPadCode");
        // A missing extra (null) and an empty one both become "", so the chain always receives a
        // non-null defaultPadCode string.
        if (TextUtils.isEmpty(padCode)) {
            padCode = "";
        }
        a.a("DeviceComponent")
                .a("pad_fragment")
                .a(mHostActivity)
                .a("purpose_name", "call_selected_device")
                .a("defaultPadCode", padCode)
                .c()
                .s();

    }
}
