package com.brivitor.libversion.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivitor.libcommon.uiutil.BaseDialog;
import com.brivitor.libbaseui.R;

/**
 * 下载进度对话框，可取消下载
 */
public class DownloadDialog extends BaseDialog {
    private static final String KEY_TITLE = "title";

    private int titleResId;
    private OnCancelClickListener cancelClickListener;

    public Bundle getArgumentsBundle(int titleResId) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TITLE, titleResId);
        return bundle;
    }

    public void setCancelClickeListener(OnCancelClickListener listener) {
        this.cancelClickListener = listener;
    }

    public ProgressBar getProgressBar() {
        return mRootView == null ? null : (ProgressBar) mRootView.findViewById(R.id.pb_download);
    }

    @Override
    public void initBefore() {
        setCancelable(false);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.libversion_dialog_download;
    }

    @Override
    protected void initOrRestoreState(Bundle savedInstanceState) {
        titleResId = savedInstanceState.getInt(KEY_TITLE);
    }

    @Override
    protected void inflateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (titleResId != 0) {
            ((TextView) mRootView.findViewById(R.id.tv_download_title)).setText(titleResId);
        }
        mRootView.findViewById(R.id.tv_download_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null) {
                    cancelClickListener.onCancelClick();
                }
            }
        });
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }
}
