package com.brivitor.device.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.device.R;
import com.brivitor.libcommon.uiutil.BaseDialog;

/**
 * 进入云手机的确认弹窗，勾选"不再提示"后记入 "dialogplay"，以后直接进入
 */
public class EnterPadDialog extends BaseDialog {

    private OnEnterListener onEnterListener;

    public interface OnEnterListener {
        void onEnter();
    }

    public void setOnEnterListener(OnEnterListener listener) {
        this.onEnterListener = listener;
    }

    public Bundle buildArguments(String padName) {
        Bundle bundle = new Bundle();
        bundle.putString("padName", padName);
        return bundle;
    }

    @Override
    public void initBefore() {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_dialog_enter_pad;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void initOrRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String padName = getArguments() != null ? getArguments().getString("padName") : null;
        ((TextView) view.findViewById(R.id.tv_enter_pad_name)).setText(padName == null ? "" : padName);
        CheckBox noMore = view.findViewById(R.id.cb_enter_pad_no_more);
        view.findViewById(R.id.tv_enter_pad_ok).setOnClickListener(v -> {
            if (noMore.isChecked()) {
                CCSPUtil.put(SingletonHolder.APPLICATION, "dialogplay", true);
            }
            dismiss();
            if (onEnterListener != null) {
                onEnterListener.onEnter();
            }
        });
        view.findViewById(R.id.tv_enter_pad_cancel).setOnClickListener(v -> dismiss());
    }
}
