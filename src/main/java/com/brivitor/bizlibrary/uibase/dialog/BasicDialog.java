package com.brivitor.bizlibrary.uibase.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.brivitor.bizlibrary.R;
import com.brivitor.libcommon.uiutil.BaseDialog;

/**
 * Plain message dialog: an optional title, the message, an optional second and third line, an OK
 * button and a cancel button (hidden without a text). OK closes the dialog and then tells the
 * OkClickeListener.
 */
public class BasicDialog extends BaseDialog {

    private static final String KEY_TYPE = "type";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_TITLE = "title";
    private static final String KEY_SUB_CONTENT = "sub_content";
    private static final String KEY_TIP = "tip";
    private static final String KEY_OK = "ok";
    private static final String KEY_CANCEL = "cancel";

    /**
     * Shared by every instance: set by setDialogisShow, cleared when a BasicDialog closes.
     */
    private static boolean dialogisShow;

    private OkClickeListener okClickeListener;

    public interface OkClickeListener {
        void onOkClicked();
    }

    public static void setDialogisShow(boolean isShow) {
        dialogisShow = isShow;
    }

    public void setOkClickeListener(OkClickeListener listener) {
        this.okClickeListener = listener;
    }

    public Bundle getArgumentsBundle(int type, String content, String title, String subContent, String tip,
                                     String okText, String cancelText) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putString(KEY_CONTENT, content);
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_SUB_CONTENT, subContent);
        bundle.putString(KEY_TIP, tip);
        bundle.putString(KEY_OK, okText);
        bundle.putString(KEY_CANCEL, cancelText);
        return bundle;
    }

    public void setWindow() {
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void initBefore() {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    public int getContentLayoutId() {
        return R.layout.bizlib_dialog_basic;
    }

    public void inflateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }

    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        showText((TextView) view.findViewById(R.id.title_content), args.getString(KEY_TITLE));
        ((TextView) view.findViewById(R.id.msg_content)).setText(args.getString(KEY_CONTENT));
        showText((TextView) view.findViewById(R.id.tv_sub_content), args.getString(KEY_SUB_CONTENT));
        showText((TextView) view.findViewById(R.id.tv_tip), args.getString(KEY_TIP));
        TextView ok = view.findViewById(R.id.ok);
        String okText = args.getString(KEY_OK);
        ok.setText(TextUtils.isEmpty(okText) ? "确定" : okText);
        ok.setOnClickListener(v -> {
            dismiss();
            if (okClickeListener != null) {
                okClickeListener.onOkClicked();
            }
        });
        TextView cancel = view.findViewById(R.id.cancel);
        showText(cancel, args.getString(KEY_CANCEL));
        cancel.setOnClickListener(v -> dismiss());
    }

    private static void showText(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dialogisShow = false;
    }
}
