package com.brivitor.basic.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brivitor.basic.R;
import com.brivitor.libcommon.uiutil.BaseDialog;

/**
 * A spinner shown while a request runs; it stays until dismissed.
 */
public class LoadingDialog extends BaseDialog {

    @Override
    public void initBefore() {
        setCancelable(false);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_dialog_loading;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void initOrRestoreState(Bundle savedInstanceState) {
    }
}
