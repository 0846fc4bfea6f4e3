package com.brivitor.baseui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 由Builder配置布局、位置与大小的对话框；配置随arguments保存
 */
public class BaseDialogFragment extends DialogFragment {
    private static final String KEY_LAYOUT_ID = "base_dialog_layout_id";
    private static final String KEY_GRAVITY = "base_dialog_gravity";
    private static final String KEY_WIDTH = "base_dialog_width";
    private static final String KEY_HEIGHT = "base_dialog_height";

    /**
     * 调用方传入的参数
     */
    protected Bundle arguments;
    protected View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getArguments().getInt(KEY_LAYOUT_ID), container, false);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = getArguments().getInt(KEY_GRAVITY, lp.gravity);
        lp.width = getArguments().getInt(KEY_WIDTH, lp.width);
        lp.height = getArguments().getInt(KEY_HEIGHT, lp.height);
        window.setAttributes(lp);
    }

    public static class Builder {
        private Class<? extends BaseDialogFragment> dialogClass = BaseDialogFragment.class;
        private Bundle bundle = new Bundle();
        private boolean cancelable = true;

        public Builder setDialogClass(Class<? extends BaseDialogFragment> dialogClass) {
            this.dialogClass = dialogClass;
            return this;
        }

        public Builder setLayoutId(int layoutId) {
            bundle.putInt(KEY_LAYOUT_ID, layoutId);
            return this;
        }

        public Builder setGravity(int gravity) {
            bundle.putInt(KEY_GRAVITY, gravity);
            return this;
        }

        public Builder setWidth(int width) {
            bundle.putInt(KEY_WIDTH, width);
            return this;
        }

        public Builder setHeight(int height) {
            bundle.putInt(KEY_HEIGHT, height);
            return this;
        }

        public Builder setArguments(Bundle arguments) {
            if (arguments != null) {
                arguments.putAll(bundle);
                bundle = arguments;
            }
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public BaseDialogFragment build() {
            try {
                BaseDialogFragment fragment = dialogClass.newInstance();
                fragment.setArguments(bundle);
                fragment.setCancelable(cancelable);
                return fragment;
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + dialogClass, e);
            }
        }
    }
}
