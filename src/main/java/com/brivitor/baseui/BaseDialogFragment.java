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
 * 由Builder配置的弹窗：弹窗类、布局、位置和大小，以及交给弹窗的参数和对象
 */
public class BaseDialogFragment extends DialogFragment {

    private static final String KEY_LAYOUT_ID = "base_dialog_layout_id";
    private static final String KEY_GRAVITY = "base_dialog_gravity";
    private static final String KEY_WIDTH = "base_dialog_width";
    private static final String KEY_HEIGHT = "base_dialog_height";

    protected Bundle arguments;
    protected View rootView;
    protected Object object;

    public void setObject(Object object) {
        this.object = object;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        rootView = inflater.inflate(getArguments().getInt(KEY_LAYOUT_ID), container, false);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = getArguments().getInt(KEY_GRAVITY);
            params.width = getArguments().getInt(KEY_WIDTH);
            params.height = getArguments().getInt(KEY_HEIGHT);
            window.setAttributes(params);
        }
    }

    public static class Builder {
        private Class<? extends BaseDialogFragment> dialogClass = BaseDialogFragment.class;
        private int layoutId;
        private int gravity;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private Bundle arguments;
        private boolean cancelable = true;

        public Builder setDialogClass(Class<? extends BaseDialogFragment> dialogClass) {
            this.dialogClass = dialogClass;
            return this;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setArguments(Bundle arguments) {
            this.arguments = arguments;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public BaseDialogFragment build() {
            BaseDialogFragment dialog;
            try {
                dialog = dialogClass.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("cannot create " + dialogClass, e);
            }
            Bundle bundle = arguments != null ? new Bundle(arguments) : new Bundle();
            bundle.putInt(KEY_LAYOUT_ID, layoutId);
            bundle.putInt(KEY_GRAVITY, gravity);
            bundle.putInt(KEY_WIDTH, width);
            bundle.putInt(KEY_HEIGHT, height);
            dialog.setArguments(bundle);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
