package com.brivitor.bizlibrary.uibase.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseMvpFragment whose logic also sits in the biz presenters of getLifeCyclePresenters(): each is
 * attached to this fragment in onAttach and gets every lifecycle call after the fragment's own.
 */
public abstract class BaseMvpFragment2<P extends AbsPresenter> extends BaseMvpFragment<P> {

    private final List<BaseFragBizPresenter> mLifeCyclePresenters = new ArrayList<>();

    protected abstract List<? extends BaseFragBizPresenter> getLifeCyclePresenters();

    @Override
    @SuppressWarnings("unchecked")
    public void onAttach(Context context) {
        super.onAttach(context);
        mLifeCyclePresenters.clear();
        List<? extends BaseFragBizPresenter> presenters = getLifeCyclePresenters();
        if (presenters != null) {
            for (BaseFragBizPresenter presenter : presenters) {
                if (presenter != null) {
                    presenter.attach(this, context);
                    mLifeCyclePresenters.add(presenter);
                }
            }
        }
        for (BaseFragBizPresenter presenter : mLifeCyclePresenters) {
            presenter.onAttach(context);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (BaseFragBizPresenter presenter : mLifeCyclePresenters) {
            presenter.onCreate(savedInstanceState);
        }
    }

    @Override
    void onViewBound(LayoutInflater inflater, View rootView, Bundle savedInstanceState) {
        for (BaseFragBizPresenter presenter : mLifeCyclePresenters) {
            presenter.onCreateView(inflater, rootView, savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (BaseFragBizPresenter presenter : mLifeCyclePresenters) {
            presenter.onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        for (BaseFragBizPresenter presenter : mLifeCyclePresenters) {
            presenter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (BaseFragBizPresenter presenter : mLifeCyclePresenters) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (BaseFragBizPresenter presenter : mLifeCyclePresenters) {
            presenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (BaseFragBizPresenter presenter : mLifeCyclePresenters) {
            presenter.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        for (BaseFragBizPresenter presenter : mLifeCyclePresenters) {
            presenter.onDestroyView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        for (BaseFragBizPresenter presenter : mLifeCyclePresenters) {
            presenter.onDestroy();
        }
        mLifeCyclePresenters.clear();
        super.onDestroy();
    }
}
