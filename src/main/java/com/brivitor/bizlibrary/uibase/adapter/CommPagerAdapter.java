package com.brivitor.bizlibrary.uibase.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * ViewPager adapter over a list; each page is an AdapterItem from onCreateItem. A data change
 * rebuilds every page.
 */
public abstract class CommPagerAdapter<T> extends PagerAdapter {

    private List<T> mData;

    public CommPagerAdapter(List<T> data) {
        this.mData = data != null ? data : new ArrayList<T>();
    }

    @NonNull
    public abstract AdapterItem<T> onCreateItem(int viewType);

    @Override
    public int getCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        AdapterItem<T> item = onCreateItem(position);
        View itemView = LayoutInflater.from(container.getContext()).inflate(item.getLayoutResId(), container, false);
        ButterKnife.bind(item, itemView);
        item.initItemViews(itemView);
        item.onSetViews();
        item.onUpdateViews(mData.get(position), position);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        this.mData = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void itemsClear() {
        mData.clear();
        notifyDataSetChanged();
    }
}
