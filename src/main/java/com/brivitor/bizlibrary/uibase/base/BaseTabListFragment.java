package com.brivitor.bizlibrary.uibase.base;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.andview.refreshview.XRefreshView;
import com.brivitor.bizlibrary.uibase.fragment.BaseMvpFragment;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment of tabbed lists: one page of listLayoutId() per title of initTabs() in the
 * ViewPager getViewPagerId() (with the TabLayout getTabsId(), if not 0). A page loads its first
 * data (getDataFromServer) when it is first shown and on a pull-down; a pull-up or reaching the
 * end of its list asks loadMore.
 */
public abstract class BaseTabListFragment extends BaseMvpFragment {

    protected List<String> mTitles = new ArrayList<>();
    protected List<View> mContentViews = new ArrayList<>();
    protected ViewPager viewPager;
    private final List<Integer> loadedPages = new ArrayList<>();

    @NonNull
    protected abstract List<String> initTabs();

    /**
     * Id of the TabLayout over the pages; 0 for none.
     */
    protected abstract int getTabsId();

    protected abstract int listLayoutId();

    protected abstract int getViewPagerId();

    protected abstract void getDataFromServer(int index);

    protected abstract void loadMore(int index);

    @Override
    protected void inflateView(View root) {
        mTitles = initTabs();
        mContentViews = new ArrayList<>();
        loadedPages.clear();
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        viewPager = root.findViewById(getViewPagerId());
        for (int i = 0; i < mTitles.size(); i++) {
            View page = inflater.inflate(listLayoutId(), viewPager, false);
            XRefreshView refreshView = findRefreshView(page);
            if (refreshView != null) {
                final int index = i;
                refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
                    @Override
                    public void onRefresh(boolean isPullDown) {
                        getDataFromServer(index);
                    }

                    @Override
                    public void onLoadMore(boolean isSilence) {
                        loadMore(index);
                    }
                });
            }
            mContentViews.add(page);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mContentViews.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = mContentViews.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }
        });
        viewPager.setOffscreenPageLimit(Math.max(1, mContentViews.size()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                loadFirstTime(position);
            }
        });
        if (getTabsId() != 0) {
            ((TabLayout) root.findViewById(getTabsId())).setupWithViewPager(viewPager);
        }
        // posted, so a subclass's inflateView has set up its pages before the first load
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                if (!mContentViews.isEmpty()) {
                    loadFirstTime(viewPager.getCurrentItem());
                }
            }
        });
    }

    private void loadFirstTime(int index) {
        if (!loadedPages.contains(index)) {
            loadedPages.add(index);
            getDataFromServer(index);
        }
    }

    private static XRefreshView findRefreshView(View view) {
        if (view instanceof XRefreshView) {
            return (XRefreshView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                XRefreshView found = findRefreshView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
