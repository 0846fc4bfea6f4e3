package com.brivitor.basic.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brivitor.basic.R;
import com.brivitor.libcommon.uiutil.BaseDialog;

/**
 * Edits a name: a title, an input filled with the current name, and ok and cancel. Ok with an
 * empty input shows the empty tip; else the listener gets the text and decides whether to close.
 */
public class ModifyNameDialog extends BaseDialog {

    private static final String KEY_TITLE = "title";
    private static final String KEY_NAME = "name";
    private static final String KEY_HINT = "hint";
    private static final String KEY_EMPTY_TIP = "empty_tip";
    private static final String KEY_OK = "ok";
    private static final String KEY_CANCEL = "cancel";

    public interface OkClickListener {
        void onOkClicked(String name);
    }

    private OkClickListener okClickListener;
    private int etMaxLength = 20;
    private TextView failView;

    public Bundle getArgumentsBundle(String title, String name, String hint, String emptyTip,
                                     String okText, String cancelText) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_NAME, name);
        bundle.putString(KEY_HINT, hint);
        bundle.putString(KEY_EMPTY_TIP, emptyTip);
        bundle.putString(KEY_OK, okText);
        bundle.putString(KEY_CANCEL, cancelText);
        return bundle;
    }

    public void setEtMaxLength(int etMaxLength) {
        this.etMaxLength = etMaxLength;
    }

    public void setOkClickListener(OkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public void setFailText(String failText) {
        if (failView != null) {
            failView.setText(failText);
            failView.setVisibility(TextUtils.isEmpty(failText) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void initBefore() {
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_dialog_modify_name;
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
        final Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(args.getString(KEY_TITLE));
        final EditText nameView = view.findViewById(R.id.et_dialog_name);
        nameView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(etMaxLength)});
        nameView.setHint(args.getString(KEY_HINT));
        String name = args.getString(KEY_NAME);
        if (name != null) {
            nameView.setText(name.length() > etMaxLength ? name.substring(0, etMaxLength) : name);
            nameView.setSelection(nameView.getText().length());
        }
        failView = view.findViewById(R.id.tv_dialog_fail);
        TextView okView = view.findViewById(R.id.tv_dialog_ok);
        TextView cancelView = view.findViewById(R.id.tv_dialog_cancel);
        if (!TextUtils.isEmpty(args.getString(KEY_OK))) {
            okView.setText(args.getString(KEY_OK));
        }
        if (!TextUtils.isEmpty(args.getString(KEY_CANCEL))) {
            cancelView.setText(args.getString(KEY_CANCEL));
        }
        okView.setOnClickListener(v -> {
            String text = nameView.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                setFailText(args.getString(KEY_EMPTY_TIP));
            } else if (okClickListener != null) {
                setFailText(null);
                okClickListener.onOkClicked(text);
            }
        });
        cancelView.setOnClickListener(v -> dismiss());
    }
}
