package com.brivitor.bizlibrary.uibase.mvp.biz;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.brivitor.bizlibrary.uibase.fragment.BaseFragment;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;

/**
 * One piece of a fragment's logic that follows the fragment's lifecycle. The host
 * (BaseMvpFragment2) attaches it and forwards onAttach ... onDestroy to it.
 */
public abstract class BaseFragBizPresenter<F extends BaseFragment, M extends BaseFragBizModel> {

    protected F mHostFragment;
    protected Context mContext;
    protected M mModel;

    @SuppressWarnings("unchecked")
    public void attach(F hostFragment, Context context) {
        this.mHostFragment = hostFragment;
        this.mContext = context;
        this.mModel = (M) getBizModel();
        if (mModel != null) {
            mModel.attach(this, context);
        }
    }

    /**
     * The model of this presenter; null for none.
     */
    protected BaseFragBizModel getBizModel() {
        return null;
    }

    public boolean isHostSurvival() {
        return LifeCycleChecker.isFragmentSurvival(mHostFragment);
    }

    public void onAttach(Context context) {
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    public void onCreateView(@NonNull LayoutInflater inflater, View rootView, @Nullable Bundle savedInstanceState) {
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
        if (mModel != null) {
            mModel.onDestroy();
        }
    }
}
