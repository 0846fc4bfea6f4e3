// Stand-in for the XRefreshView library (com.andview.refreshview.XRefreshView): a vertical layout around one content view (e.g. a RecyclerView) with pull-down refresh, pull-up / auto / click load-more and a custom footer, calling its listener.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.andview.refreshview.a.a;

public class XRefreshView extends LinearLayout {

    public interface XRefreshViewListener {
        /** A pull-down released past the threshold. */
        void onRefresh(boolean isPullDown);

        /** More items are wanted: silently (auto load at the end of the list) or by the user. */
        void onLoadMore(boolean isSilence);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }

    private static final int PULL_THRESHOLD_DP = 60;
    private static final int RESET_DURATION_MS = 200;

    private View content;
    private View footerView;
    private a footer;
    private XRefreshViewListener listener;

    private boolean releaseToLoadMore = true;
    private boolean autoLoadMore = true;
    private int pinnedTime = 1000;

    private boolean refreshing;
    private boolean loadingMore;
    private boolean loadComplete;
    private boolean atBottom;

    private final int touchSlop;
    private final int pullThreshold;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dragDirection;
    private boolean releaseReached;

    private final Runnable resetContent = () -> {
        View c = content();
        if (c != null) {
            c.animate().translationY(0).setDuration(RESET_DURATION_MS);
        }
    };
    private final Runnable resetFooter = () -> {
        if (footer != null && !loadingMore && !loadComplete) {
            footer.onStateReady();
            footer.show(false);
        }
    };
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::onContentScrolled;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullThreshold = (int) (PULL_THRESHOLD_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void enableReleaseToLoadMore(boolean enable) {
        releaseToLoadMore = enable;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /** How long the finished state stays before the view goes back to rest, in ms. */
    public void setPinnedTime(int pinnedTime) {
        this.pinnedTime = pinnedTime;
    }

    /** Puts the footer below the content; the view must implement the footer callback (a.a). */
    public void setCustomFooterView(View footerView) {
        if (this.footerView != null) {
            removeView(this.footerView);
        }
        this.footerView = footerView;
        this.footer = (a) footerView;
        fitContent();
        addView(footerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.show(false);
    }

    /** Starts a load-more now, as if the user asked for it (the footer's "click to load"). */
    public void notifyLoadMore() {
        startLoadMore(false);
    }

    public void stopRefresh() {
        stopRefresh(true);
    }

    /** Ends a refresh; a successful one starts a new list, so load-more is open again. */
    public void stopRefresh(boolean success) {
        boolean wasRefreshing = refreshing;
        refreshing = false;
        if (success && loadComplete) {
            loadComplete = false;
            resetFooter.run();
        }
        removeCallbacks(resetContent);
        if (wasRefreshing) {
            postDelayed(resetContent, pinnedTime);
        } else {
            resetContent.run();
        }
    }

    public void stopLoadMore() {
        stopLoadMore(true);
    }

    public void stopLoadMore(boolean success) {
        loadingMore = false;
        if (footer != null) {
            footer.onStateFinish(success);
        }
        removeCallbacks(resetFooter);
        postDelayed(resetFooter, pinnedTime);
    }

    /** Marks that no more items exist (the footer says so), or that more may come again. */
    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        removeCallbacks(resetFooter);
        if (complete) {
            loadingMore = false;
            if (footer != null) {
                footer.show(true);
                footer.onStateComplete();
            }
        } else {
            resetFooter.run();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        fitContent();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        removeCallbacks(resetContent);
        removeCallbacks(resetFooter);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return decideDrag(ev.getY() - downY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View c = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (c == null || dragDirection == 0 && !decideDrag(ev.getY() - downY)) {
                    return true;
                }
                float dy = ev.getY() - downY;
                // Half the finger's travel, so the pull feels resisted.
                if (dragDirection > 0) {
                    c.setTranslationY(Math.max(0, dy / 2));
                } else {
                    float offset = Math.min(0, dy / 2);
                    c.setTranslationY(offset);
                    boolean reached = -offset >= loadThreshold();
                    if (footer != null && !footer.isShowing()) {
                        footer.show(true);
                        footer.onStateReady();
                    }
                    if (footer != null && reached != releaseReached) {
                        if (reached) {
                            footer.onReleaseToLoadMore();
                        } else {
                            footer.onStateReady();
                        }
                    }
                    releaseReached = reached;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (c != null && dragDirection != 0) {
                    float offset = c.getTranslationY();
                    if (dragDirection > 0 && offset >= pullThreshold && listener != null) {
                        refreshing = true;
                        c.animate().translationY(pullThreshold).setDuration(RESET_DURATION_MS);
                        listener.onRefresh(true);
                    } else {
                        if (dragDirection < 0 && -offset >= loadThreshold()) {
                            startLoadMore(false);
                        } else if (dragDirection < 0 && !loadingMore) {
                            resetFooter.run();
                        }
                        resetContent.run();
                    }
                }
                dragDirection = 0;
                releaseReached = false;
                return true;
            default:
                return true;
        }
    }

    /** Takes the gesture when the content can't scroll any further in the pull's direction. */
    private boolean decideDrag(float dy) {
        View c = content();
        if (c == null || refreshing || loadingMore) {
            return false;
        }
        if (dy > touchSlop && !c.canScrollVertically(-1)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && releaseToLoadMore && !loadComplete && !c.canScrollVertically(1)) {
            dragDirection = -1;
        }
        if (dragDirection != 0) {
            downY += dragDirection * touchSlop;
        }
        return dragDirection != 0;
    }

    private int loadThreshold() {
        int footerHeight = footer != null ? footer.getFooterHeight() : 0;
        return Math.max(footerHeight, pullThreshold);
    }

    private void startLoadMore(boolean silence) {
        if (loadingMore || refreshing || loadComplete || listener == null) {
            return;
        }
        loadingMore = true;
        removeCallbacks(resetFooter);
        if (footer != null) {
            footer.show(true);
            footer.onStateRefreshing();
        }
        listener.onLoadMore(silence);
    }

    /** When the content scrolls to its end: loads more by itself, or lets the footer offer it. */
    private void onContentScrolled() {
        View c = content();
        if (c == null) {
            return;
        }
        boolean bottom = c.canScrollVertically(-1) && !c.canScrollVertically(1);
        if (bottom && !atBottom && !refreshing && !loadingMore && !loadComplete) {
            if (autoLoadMore) {
                startLoadMore(true);
            } else if (footer != null) {
                footer.show(true);
                footer.callWhenNotAutoLoadMore(this);
            }
        }
        atBottom = bottom;
    }

    /** The content takes the height the footer leaves. */
    private void fitContent() {
        View c = content();
        if (c != null && footerView != null && c.getLayoutParams() instanceof LayoutParams) {
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
            c.setLayoutParams(lp);
        }
    }

    private View content() {
        if (content == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != footerView) {
                    content = getChildAt(i);
                    break;
                }
            }
        }
        return content;
    }
}
