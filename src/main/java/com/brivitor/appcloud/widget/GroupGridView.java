package com.brivitor.appcloud.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 分组网格：最多显示showLine行，其余收起
 */
public class GroupGridView extends GridView {

    private int showLine = 3;

    public GroupGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowLine(int showLine) {
        this.showLine = showLine;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 先按全部展开测量，再截到showLine行的高度
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        if (getChildCount() > 0) {
            int lineHeight = getChildAt(0).getMeasuredHeight() + getVerticalSpacing();
            setMeasuredDimension(getMeasuredWidth(), Math.min(getMeasuredHeight(), lineHeight * showLine));
        }
    }
}
