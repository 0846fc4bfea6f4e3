// Stand-in for the VerticalPagerLayout library (com.leonxtp.verticalpagerlayout.VerticalPagerLayout): its children stacked one below the other as pages; a vertical swipe moves to the next or previous page and snaps there.
package com.leonxtp.verticalpagerlayout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class VerticalPagerLayout extends ViewGroup {

    private final Scroller scroller;
    private final int baseTouchSlop;
    private int touchSlop;
    private boolean lastItemBottomSticky = true;
    private boolean verticalMoveEnabled = true;
    private int selectedItem;
    private boolean laidOut;

    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;

    public VerticalPagerLayout(Context context) {
        this(context, null);
    }

    public VerticalPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        baseTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        touchSlop = baseTouchSlop;
    }

    /** Scales the distance a finger must move before the layout takes the swipe. */
    public void setTouchSlopSclae(float scale) {
        touchSlop = Math.max(1, (int) (baseTouchSlop * scale));
    }

    /** When true, the last page rests with its bottom on the layout's bottom instead of its top on the top. */
    public void setIsLastItemBottomSticky(boolean sticky) {
        lastItemBottomSticky = sticky;
    }

    /** The page shown first (or at once, if already laid out). */
    public void setDefaultSelectedItem(int index) {
        selectedItem = index;
        if (laidOut) {
            scrollTo(0, pageScroll(index));
        }
    }

    public void setVerticalMoveEnabled(boolean enabled) {
        verticalMoveEnabled = enabled;
        if (!enabled && dragging) {
            dragging = false;
            snapTo(nearestPage());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int childHeightSpec = lp.height == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(0, top, r - l, top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
        if (!laidOut || changed) {
            scroller.forceFinished(true);
            scrollTo(0, pageScroll(selectedItem));
        }
        laidOut = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    dragging = verticalMoveEnabled;
                }
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (!verticalMoveEnabled) {
                    return false;
                }
                float dy = ev.getY() - downY;
                float dx = ev.getX() - downX;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)
                        && !canScrollUnder(this, (int) ev.getX(), (int) ev.getY() + getScrollY(), dy > 0 ? -1 : 1)) {
                    dragging = true;
                    lastY = ev.getY();
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!verticalMoveEnabled) {
                    return true;
                }
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                }
                if (dragging) {
                    int target = getScrollY() + (int) (lastY - ev.getY());
                    scrollTo(0, Math.max(0, Math.min(target, maxScroll())));
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // A swipe of a sixth of the height moves one page on; a shorter one snaps back.
                    float moved = downY - ev.getY();
                    int page = selectedItem;
                    if (moved > getHeight() / 6f) {
                        page = Math.min(selectedItem + 1, lastPage());
                    } else if (moved < -getHeight() / 6f) {
                        page = Math.max(selectedItem - 1, 0);
                    }
                    snapTo(page);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    private void snapTo(int page) {
        selectedItem = page;
        int target = pageScroll(page);
        scroller.startScroll(0, getScrollY(), 0, target - getScrollY(), 300);
        postInvalidateOnAnimation();
    }

    private int nearestPage() {
        int best = 0;
        for (int i = 1; i <= lastPage(); i++) {
            if (Math.abs(pageScroll(i) - getScrollY()) < Math.abs(pageScroll(best) - getScrollY())) {
                best = i;
            }
        }
        return best;
    }

    private int lastPage() {
        return Math.max(0, getChildCount() - 1);
    }

    /** Scroll offset that shows the page: its top at the top, the last page's bottom at the bottom when sticky. */
    private int pageScroll(int index) {
        if (getChildCount() == 0) {
            return 0;
        }
        int page = Math.max(0, Math.min(index, lastPage()));
        int top = getChildAt(page).getTop();
        if (page == lastPage() && lastItemBottomSticky) {
            top = getChildAt(page).getBottom() - getHeight();
        }
        return Math.max(0, Math.min(top, maxScroll()));
    }

    private int maxScroll() {
        if (getChildCount() == 0) {
            return 0;
        }
        View last = getChildAt(lastPage());
        return Math.max(0, lastItemBottomSticky ? last.getBottom() - getHeight() : last.getTop());
    }

    /** Whether a view under the point (in the group's content coordinates) can still scroll that way. */
    private static boolean canScrollUnder(ViewGroup group, int x, int y, int direction) {
        Rect frame = new Rect();
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            child.getHitRect(frame);
            if (!frame.contains(x, y)) {
                continue;
            }
            if (child.canScrollVertically(direction)) {
                return true;
            }
            if (child instanceof ViewGroup) {
                int cx = x - child.getLeft() + child.getScrollX();
                int cy = y - child.getTop() + child.getScrollY();
                if (canScrollUnder((ViewGroup) child, cx, cy, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
