package com.brivitor.libcommon.uiutil;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's dialogs: initBefore, then the layout of getContentLayoutId inflated and its
 * ButterKnife views bound, then initOrRestoreState and inflateView; setWindow when shown.
 */
public abstract class BaseDialog extends DialogFragment {

    private Unbinder unbinder;
    /** The activity the dialog is shown over, for dialogs that keep it. */
    protected Activity mActivity;
    /** The dialog's view, set before inflateView. */
    protected View mRootView;

    public abstract void initBefore();

    public abstract int getContentLayoutId();

    protected abstract void inflateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    protected abstract void initOrRestoreState(Bundle savedInstanceState);

    /**
     * Sizes and places the dialog's window.
     */
    public void setWindow() {
    }

    /**
     * Called when the request the dialog waits for has finished.
     */
    public void requestComplete() {
    }

    /**
     * Does nothing when the dialog was never shown, as the callers dismiss dialogs that may not be.
     */
    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            super.dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initBefore();
        View view = inflater.inflate(getContentLayoutId(), container, false);
        mRootView = view;
        unbinder = ButterKnife.bind(this, view);
        // the dialogs read their state (the arguments they were opened with) in inflateView
        initOrRestoreState(getArguments() != null ? getArguments()
                : savedInstanceState != null ? savedInstanceState : new Bundle());
        inflateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        setWindow();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
