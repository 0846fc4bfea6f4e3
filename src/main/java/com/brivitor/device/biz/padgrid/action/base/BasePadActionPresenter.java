/*
 * Base for presenters paired with an action helper. The constructor reads the helper's context
 * through getContext2, so the helper must be built first. Subscriptions given to addDisposable are
 * collected and cleared together in onDestroy.
 */
package com.brivitor.device.biz.padgrid.action.base;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePadActionPresenter<F extends BasePadActionHelper> {

    protected F helper;

    protected Context context;

    private CompositeDisposable compositeDisposable;

    public BasePadActionPresenter(F helper) {
        this.helper = helper;
        this.context = helper.getContext2();
    }


    protected void addDisposable(Disposable disposable) {
        // Created lazily, so onDestroy before any addition does nothing.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * Disposes every subscription added so far. Call when the host is destroyed.
     */
    public void onDestroy() {
        if (compositeDisposable != null) {
            // clear disposes the held subscriptions but leaves the container usable for later
            // additions.
            compositeDisposable.clear();
        }
    }
}
