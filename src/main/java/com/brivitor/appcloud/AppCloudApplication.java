package com.brivitor.appcloud;

import android.app.Application;

import com.billy.cc.core.component.CC;
import com.brivitor.appcloud.component.AppComponent;
import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.data.http.NetworkInitor;
import com.brivitor.common.component.CommonComponent;
import com.brivitor.device.component.DeviceComponent;
import com.brivitor.libcommon.uiutil.ActivityStackMgr;
import com.brivitor.transaction.component.TransactionComponent;
import com.brivitor.user.component.UserComponent;
import com.brivitor.webview.component.WebViewComponent;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * 程序入口：初始化网络、图片加载和cc组件
 */
public class AppCloudApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SingletonHolder.APPLICATION = this;
        NetworkInitor.initNetwork(this, false);
        Fresco.initialize(this);
        registerActivityLifecycleCallbacks(ActivityStackMgr.getInstance());
        CC.registerComponent(new AppComponent());
        CC.registerComponent(new UserComponent());
        CC.registerComponent(new DeviceComponent());
        CC.registerComponent(new CommonComponent());
        CC.registerComponent(new WebViewComponent());
        CC.registerComponent(new TransactionComponent());
    }
}
