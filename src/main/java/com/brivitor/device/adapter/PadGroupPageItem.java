/*
 * Shows one page of groups as a list inside a non-scrolling RecyclerView; each row is drawn by a
 * PadGroupItem that shares the same item listener. initItemViews must run before onSetViews, which
 * uses the root view it stores. The divider spacing is worked out after layout: the page height,
 * minus 42 dp and eight rows of 30 dp, is spread over eight gaps. Taps on the page itself go to
 * the PageActionListener.
 */
package com.brivitor.device.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.bean.GroupBean;
import com.brivitor.bizlibrary.uibase.adapter.AdapterItem;
import com.brivitor.bizlibrary.uibase.adapter.BaseRvAdapter;
import com.brivitor.bizlibrary.widget.NewDividerItemDecoration;
import com.brivitor.bizlibrary.widget.NoTouchRecyclerView;
import com.brivitor.device.R;
import com.brivitor.libcommon.commonutil.DpToPxUtil;
import com.brivitor.libcommon.commonutil.Rlog;

import java.util.Arrays;

public class PadGroupPageItem implements AdapterItem<GroupBean[]> {
    @BindView(R.id.rv_list)
    NoTouchRecyclerView rvList;
    private PadGroupItem.GroupItemListener itemListener;
    private PageActionListener pageListener;

    public PadGroupPageItem(@NonNull PadGroupItem.GroupItemListener itemListener, PageActionListener listener) {
        this.itemListener = itemListener;
        this.pageListener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_layout_pad_list;
    }

    private View rootView;

    @Override
    public void initItemViews(View view) {
        rootView = view;
        // Scrolling is turned off, so the page shows a fixed set of rows.
        rvList.setScrollable(false);
        rvList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // This is posted so the height is read after the view has been laid out; read at once, it
        // could still be 0.
        view.post(() -> {
            addDivider(view);
        });
    }

    private void addDivider(View view) {
        // The binding may already have been cleared by the time the posted task runs.
        if (rvList == null) return;
        // Example at density 2.0 with a 600 px page: 600 − 84 − 480 = 36, and 36 / 8 = 4 px, which
        // is passed on as 2 dp.
        int itemMargin = (view.getHeight() - DpToPxUtil.dip2px(SingletonHolder.APPLICATION, 42.0F) - DpToPxUtil.dip2px(SingletonHolder.APPLICATION, 30.0F) * 8) / 8;
        Rlog.d("itemMargin", "" + itemMargin);
        rvList.addItemDecoration(new NewDividerItemDecoration(view.getContext(), LinearLayoutManager.VERTICAL,
                DpToPxUtil.px2dip(SingletonHolder.APPLICATION, itemMargin)));
    }

    @Override
    public void onSetViews() {
        rootView.setOnClickListener(v -> onPageClick(v));
    }

    private void onPageClick(View v) {
        if (pageListener != null) {
            pageListener.onPageAction();
        }
    }

    @Override
    public void onUpdateViews(GroupBean[] model, int position) {
        bindGroups(model, position);
    }

    public void bindGroups(GroupBean[] groupBeans, int groupPos) {
        // A new adapter is built on every update. Arrays.asList wraps the array, so the list reads
        // through to that same array.
        rvList.setAdapter(new BaseRvAdapter<GroupBean>(Arrays.asList(groupBeans)) {
            @NonNull
            @Override
            public AdapterItem<GroupBean> onCreateItem(int viewType) {
                return new PadGroupItem(itemListener);
            }
        });

    }

    public interface PageActionListener {
        void onPageAction();
    }
}
