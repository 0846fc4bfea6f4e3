package com.brivitor.bizlibrary.uibase.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * RecyclerView adapter over a list; each row is an AdapterItem from onCreateItem. The list is
 * used as given (not copied). Rows past the end of the list get a null model.
 */
public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<BaseRvAdapter.ItemHolder> {

    private List<T> mData;

    public BaseRvAdapter(List<T> data) {
        this.mData = data != null ? data : new ArrayList<T>();
    }

    @NonNull
    public abstract AdapterItem<T> onCreateItem(int viewType);

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterItem<T> item = onCreateItem(viewType);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false);
        return new ItemHolder(itemView, item);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.item.onUpdateViews(position < mData.size() ? mData.get(position) : null, position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        this.mData = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void removeItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void itemsClear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {

        final AdapterItem item;

        ItemHolder(View itemView, AdapterItem item) {
            super(itemView);
            this.item = item;
            ButterKnife.bind(item, itemView);
            item.initItemViews(itemView);
            item.onSetViews();
        }
    }
}
