package com.brivitor.bizlibrary.uibase.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brivitor.libcommon.commonutil.Rlog;

/**
 * LinearLayoutManager that survives a data change the adapter was not told about: the layout
 * pass that finds positions out of range is dropped instead of crashing.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Rlog.e("WrapContentLinearLayoutManager", "onLayoutChildren: " + e.getMessage());
        }
    }
}
