package com.brivitor.bizlibrary.uibase.mvp.biz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brivitor.libcommon.uiutil.LifeCycleChecker;

/**
 * One piece of an activity's logic that follows the activity's lifecycle. The host
 * (BaseLifeCycleActivity) attaches it and forwards onCreate ... onDestroy to it.
 */
public abstract class BaseActBizPresenter<A extends Activity, M extends BaseActBizModel> {

    protected A mHostActivity;
    protected M mModel;

    @SuppressWarnings("unchecked")
    void attach(A hostActivity) {
        this.mHostActivity = hostActivity;
        this.mModel = (M) getBizModel();
        if (mModel != null) {
            mModel.attach(this, hostActivity);
        }
    }

    /**
     * The model of this presenter; null for none.
     */
    protected BaseActBizModel getBizModel() {
        return null;
    }

    public boolean isHostSurvival() {
        return LifeCycleChecker.isActivitySurvival(mHostActivity);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        if (mModel != null) {
            mModel.onDestroy();
        }
    }
}
