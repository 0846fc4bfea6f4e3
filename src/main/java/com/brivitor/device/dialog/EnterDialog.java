package com.brivitor.device.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.brivitor.device.R;
import com.brivitor.libcommon.uiutil.BaseDialog;

/**
 * 进入云手机前的确认弹窗（如非WIFI流量提示）：标题、内容、继续按钮和取消
 */
public class EnterDialog extends BaseDialog {

    private static boolean dialogisShow;

    private OkClickeListener okClickeListener;
    private OnCancelClickedListener cancelClickedListener;

    public interface OkClickeListener {
        void onOkClicked();
    }

    public interface OnCancelClickedListener {
        void onCancelClicked(boolean canceled);
    }

    public static boolean isDialogisShow() {
        return dialogisShow;
    }

    public static void setDialogisShow(boolean isShow) {
        dialogisShow = isShow;
    }

    public void setOkClickeListener(OkClickeListener listener) {
        this.okClickeListener = listener;
    }

    public void setonCancelClickedListener(OnCancelClickedListener listener) {
        this.cancelClickedListener = listener;
    }

    public Bundle getArgumentsBundle(String title, String content, String okText, String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("ok", okText);
        bundle.putString("tag", tag);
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
        return R.layout.device_dialog_enter;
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
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        ((TextView) view.findViewById(R.id.tv_enter_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.tv_enter_content)).setText(args.getString("content"));
        TextView ok = view.findViewById(R.id.tv_enter_ok);
        ok.setText(args.getString("ok"));
        ok.setOnClickListener(v -> {
            dismiss();
            if (okClickeListener != null) {
                okClickeListener.onOkClicked();
            }
        });
        view.findViewById(R.id.tv_enter_cancel).setOnClickListener(v -> {
            dismiss();
            if (cancelClickedListener != null) {
                cancelClickedListener.onCancelClicked(true);
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dialogisShow = false;
    }
}
