package com.brivitor.bizlibrary.uibase.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every fragment: inflates getContentLayoutId() as mRootView, binds the ButterKnife views
 * (unbound in onDestroyView) and hands the view to inflateView.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected Activity mActivity;
    protected View mRootView;
    private Unbinder mUnbinder;

    protected abstract int getContentLayoutId();

    /**
     * Sets up the freshly inflated and bound view.
     */
    protected abstract void inflateView(View view);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        onViewBound(inflater, mRootView, savedInstanceState);
        inflateView(mRootView);
        return mRootView;
    }

    /**
     * Runs between binding the views and inflateView.
     */
    void onViewBound(LayoutInflater inflater, View rootView, Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    public void launchActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
