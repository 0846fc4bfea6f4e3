/*
 * Base fragment that ties a presenter to the fragment lifecycle and offers helpers for showing
 * dialogs. onAttach asks the subclass for a presenter through initPresenter and passes it to
 * setPresenter, which attaches this view and gives the presenter the host activity. onDestroy
 * detaches the presenter and drops it, so mPresenter is non-null only between those two callbacks.
 * Network cancellation and dialog display both go through this state.
 */
package com.brivitor.bizlibrary.uibase.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;

import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.bizlibrary.uibase.mvp.IBaseView;
import com.brivitor.libcommon.uiutil.BaseDialog;
import com.brivitor.libcommon.uiutil.FragmentUtil;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;

public abstract class BaseMvpFragment<P extends AbsPresenter> extends BaseFragment implements IBaseView<P> {

    protected P mPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This runs after super.onAttach, so getActivity already returns the host when
        // setPresenter hands it to initContext. A null presenter from initPresenter is allowed and
        // skips attaching.
        setPresenter(initPresenter());
    }

    protected abstract P initPresenter();

    @Override
    public void setPresenter(P presenter) {
        this.mPresenter = presenter;
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.initContext(getActivity());
        }
    }

    /**
     * 执行开始加载操作
     */
    @Override
    public void startLoad() {

    }

    /**
     * 执行加载结束操作
     */
    @Override
    public void endLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Clearing the field after detachView turns later cancelRequests calls into no-ops.
        this.mPresenter = null;
    }

    /**
     * 取消网络请求
     */
    @CallSuper
    public void cancelRequests() {
        // Overrides must call this through super, because of CallSuper.
        if (mPresenter != null) {
            mPresenter.cancelNetworkRequests();
        }
    }

    /**
     * 封装的弹出框
     */
    public void openDialog(BaseMvpFragment fragment, BaseDialog baseDialog, Bundle args) {
        FragmentUtil.openDialog(fragment, baseDialog, args);
    }

    public void openDialog(BaseDialog baseDialog, Bundle args) {
        if (!LifeCycleChecker.isFragmentSurvival(this)) {
            return;
        }
        if (baseDialog == null) return;
        // Arguments and the target fragment are set only while this fragment is visible and the
        // dialog is not shown, added or being removed. The target request code is -1.
        if (args != null && isVisible()
                && !baseDialog.isVisible()
                && !baseDialog.isAdded()
                && !baseDialog.isRemoving()) {
            baseDialog.setArguments(args);
            baseDialog.setTargetFragment(this, -1);
        }
        // The same added, visible and removing check guards show, so a dialog already on screen is
        // not shown a second time. It is tagged in the child fragment manager with its simple
        // class name.
        if (!baseDialog.isAdded() && !baseDialog.isVisible() && !baseDialog.isRemoving()) {
            baseDialog.show(getChildFragmentManager(), baseDialog.getClass()
                    .getSimpleName());
        }
    }

    /**
     * Defaults to the runtime subclass's simple name, so a subclass HomeFragment yields
     * "HomeFragment". Subclasses may override it.
     */
    protected String getUmengStatisticsName() {
        return getClass().getSimpleName();
    }
}
