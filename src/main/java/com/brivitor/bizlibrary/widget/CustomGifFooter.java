/*
 * Footer view for an XRefreshView list that inflates a layout with a hint label and reports
 * load-more progress as text. The refresh view calls its state callbacks as the user pulls,
 * releases and the load runs. Each callback rewrites mHintTextView and logs through Rlog, while
 * show switches visibility between VISIBLE and GONE. mConnectFailHint is looked up but none of
 * these methods changes it.
 */
package com.brivitor.bizlibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.a.a;
import com.brivitor.bizlibrary.R;
import com.brivitor.libcommon.commonutil.Rlog;

public class CustomGifFooter extends LinearLayout implements a {

    private static final String TAG = "CustomGifFooter";
    private TextView mHintTextView;
    private TextView mConnectFailHint;

    public CustomGifFooter(Context context) {
        super(context);
        // A fully transparent background, with alpha 0, lets the list behind show through.
        setBackgroundColor(Color.parseColor("#00000000"));
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated with this view as root, so the findViewById calls below find its
        // children. Both ids must exist in base_footer_refresh, or the fields stay null and later
        // setText calls fail.
        LayoutInflater.from(context).inflate(R.layout.base_footer_refresh, this);
        mHintTextView = (TextView) findViewById(R.id.tv_footer_hint);
        mConnectFailHint = (TextView) findViewById(R.id.connect_fail_hint);
    }

    @Override
    public void callWhenNotAutoLoadMore(final XRefreshView xrefreshview) {
        Rlog.d(TAG, "callWhenNotAutoLoadMore");
        mHintTextView.setText("点击加载更多");
        mHintTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                xrefreshview.notifyLoadMore();
            }
        });
    }

    @Override
    public void onStateReady() {
        mHintTextView.setText("下拉加载更多");

        Rlog.d(TAG, "onStateReady ");
    }

    @Override
    public void onStateRefreshing() {
        Rlog.d(TAG, "onStateRefreshing");
        mHintTextView.setText("正在加载...");

        // Only onStateRefreshing makes the footer visible; the other states change only the text.
        show(true);
    }

    @Override
    public void onReleaseToLoadMore() {
        Rlog.d(TAG, "onReleaseToLoadMore");
        mHintTextView.setText("松开手指即可加载更多");
    }

    @Override
    public void onStateFinish(boolean success) {
        mHintTextView.setText("加载完成");

        Rlog.d(TAG, "onStateFinish " + success);
    }

    @Override
    public void onStateComplete() {
        mHintTextView.setText("已经到底了哦~");

        Rlog.d(TAG, "onStateComplete ");
    }


    @Override
    public void show(boolean show) {
        // GONE frees the footer's space in the layout, which INVISIBLE would keep.
        setVisibility(show ? View.VISIBLE : View.GONE);
        Rlog.d(TAG, "show  " + show);
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public int getFooterHeight() {
        // This is 0 before the first measure pass.
        return getMeasuredHeight();
    }


}
