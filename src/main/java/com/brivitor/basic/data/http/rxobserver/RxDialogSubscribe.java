package com.brivitor.basic.data.http.rxobserver;

import com.brivitor.libcommon.uiutil.BaseDialog;

/**
 * A BaseJSONObserver that tells its dialog when the request has finished, whatever the outcome.
 */
public abstract class RxDialogSubscribe extends BaseJSONObserver {

    private final BaseDialog baseDialog;

    public RxDialogSubscribe(BaseDialog baseDialog) {
        this.baseDialog = baseDialog;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        requestComplete();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        requestComplete();
    }

    private void requestComplete() {
        if (baseDialog != null) {
            baseDialog.requestComplete();
        }
    }
}
