package com.brivitor.bizlibrary.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 1px line of a colour between the rows of a list (orientation as in LinearLayoutManager),
 * indented by margin px at both ends.
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int margin;
    private final Paint paint = new Paint();

    public LinearItemDecoration(int orientation, int margin, int color) {
        this.orientation = orientation;
        this.margin = margin;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, 1);
        } else {
            outRect.set(0, 0, 1, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                c.drawRect(parent.getPaddingLeft() + margin, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight() - margin, child.getBottom() + 1, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop() + margin,
                        child.getRight() + 1, parent.getHeight() - parent.getPaddingBottom() - margin, paint);
            }
        }
    }
}
