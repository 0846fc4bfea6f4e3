package com.brivitor.basic.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivitor.basic.R;
import com.brivitor.libcommon.uiutil.BaseDialog;

/**
 * A title, a message and ok and cancel buttons, their texts given through getArgumentsBundle
 * (null keeps the default text). Ok tells the listener and closes; cancel closes.
 */
public class NewCommonDialog extends BaseDialog {

    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_OK = "ok";
    private static final String KEY_CANCEL = "cancel";

    public interface OkClickeListener {
        void onOkClicked();
    }

    public interface OnDialogDismissListener {
        void onDismiss();
    }

    private boolean contentCenter;
    private boolean needCancel = true;
    private OkClickeListener okClickeListener;
    private OnDialogDismissListener dismissListener;
    protected TextView okView;

    public Bundle getArgumentsBundle(String title, String content, String okText, String cancelText) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_CONTENT, content);
        bundle.putString(KEY_OK, okText);
        bundle.putString(KEY_CANCEL, cancelText);
        return bundle;
    }

    public void isContentCenter(boolean contentCenter) {
        this.contentCenter = contentCenter;
    }

    /**
     * Without cancel, the dialog shows only ok and cannot be dismissed otherwise.
     */
    public void isNeedCancel(boolean needCancel) {
        this.needCancel = needCancel;
    }

    public void setOkClickeListener(OkClickeListener okClickeListener) {
        this.okClickeListener = okClickeListener;
    }

    public void setonDismissListener(OnDialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void initBefore() {
        setCancelable(needCancel);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_dialog_new_common;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void initOrRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(args.getString(KEY_TITLE));
        TextView contentView = view.findViewById(R.id.tv_dialog_content);
        contentView.setText(args.getString(KEY_CONTENT));
        contentView.setGravity(contentCenter ? Gravity.CENTER : Gravity.START);
        okView = view.findViewById(R.id.tv_dialog_ok);
        TextView cancelView = view.findViewById(R.id.tv_dialog_cancel);
        if (!TextUtils.isEmpty(args.getString(KEY_OK))) {
            okView.setText(args.getString(KEY_OK));
        }
        if (!TextUtils.isEmpty(args.getString(KEY_CANCEL))) {
            cancelView.setText(args.getString(KEY_CANCEL));
        }
        cancelView.setVisibility(needCancel ? View.VISIBLE : View.GONE);
        okView.setOnClickListener(v -> {
            if (okClickeListener != null) {
                okClickeListener.onOkClicked();
            }
            dismiss();
        });
        cancelView.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
