package com.brivitor.bizlibrary.uibase.adapter;

import android.view.View;

/**
 * One row (or page) of BaseRvAdapter / CommPagerAdapter: its layout, set up once after the
 * ButterKnife binding, then filled with a model on every bind.
 */
public interface AdapterItem<T> {

    int getLayoutResId();

    void initItemViews(View itemView);

    void onSetViews();

    void onUpdateViews(T model, int position);
}
