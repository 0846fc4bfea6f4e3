package com.brivitor.bizlibrary.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Empty space of spaceDp dp after every row but the last (below it, or right of it when
 * orientation is horizontal).
 */
public class NewDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int spacePx;

    public NewDividerItemDecoration(Context context, int orientation, int spaceDp) {
        this.orientation = orientation;
        this.spacePx = Math.round(spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, spacePx);
        } else {
            outRect.set(0, 0, spacePx, 0);
        }
    }
}
