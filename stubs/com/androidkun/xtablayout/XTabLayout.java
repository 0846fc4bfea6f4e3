// Stand-in for the XTabLayout library (com.androidkun.xtablayout.XTabLayout): a row of tabs with custom views sharing the width; a tap selects a tab and the selection listener hears of it.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static final class Tab {
        private final XTabLayout parent;
        private final FrameLayout view;
        private View customView;
        private Object tag;

        private Tab(XTabLayout parent) {
            this.parent = parent;
            this.view = new FrameLayout(parent.getContext());
            this.view.setOnClickListener(v -> select());
        }

        public Tab setCustomView(@LayoutRes int layoutResId) {
            View custom = LayoutInflater.from(view.getContext()).inflate(layoutResId, view, false);
            view.removeAllViews();
            view.addView(custom);
            customView = custom;
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        public Tab setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Object getTag() {
            return tag;
        }

        public void select() {
            parent.selectTab(this);
        }

        public boolean isSelected() {
            return parent.selectedTab == this;
        }
    }

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private Tab selectedTab;
    private OnTabSelectedListener listener;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        super.addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab(this);
    }

    /** Adds the tab at the end; the first tab added is selected. */
    public void addTab(Tab tab) {
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        if (tabs.size() == 1) {
            tab.select();
        }
    }

    public void removeAllTabs() {
        strip.removeAllViews();
        tabs.clear();
        selectedTab = null;
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    private void selectTab(Tab tab) {
        if (!tabs.contains(tab)) {
            return;
        }
        Tab previous = selectedTab;
        if (previous == tab) {
            if (listener != null) {
                listener.onTabReselected(tab);
            }
            return;
        }
        selectedTab = tab;
        if (previous != null) {
            previous.view.setSelected(false);
            if (listener != null) {
                listener.onTabUnselected(previous);
            }
        }
        tab.view.setSelected(true);
        smoothScrollTo(tab.view.getLeft(), 0);
        if (listener != null) {
            listener.onTabSelected(tab);
        }
    }
}
