/*
 * Renders one page of pads as a vertical list inside a larger paged adapter. initItemViews sets up
 * the inner RecyclerView and defers divider sizing until the page has been laid out. onSetViews
 * makes a tap anywhere on the page go to PadListPageListener. onUpdateViews installs a new inner
 * adapter with one PadListItem per PadBean, and every row shares the same PadListItemListener.
 * onSetViews uses the rootView stored by initItemViews, so initItemViews must run first.
 */
package com.brivitor.device.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.bizlibrary.uibase.adapter.AdapterItem;
import com.brivitor.bizlibrary.uibase.adapter.BaseRvAdapter;
import com.brivitor.bizlibrary.widget.NewDividerItemDecoration;
import com.brivitor.bizlibrary.widget.NoTouchRecyclerView;
import com.brivitor.device.R;
import com.brivitor.device.R2;
import com.brivitor.libcommon.commonutil.DpToPxUtil;
import com.brivitor.libcommon.commonutil.Rlog;

import java.util.Arrays;

/**
 * Describe：云机列表页
 */

public class PadListPageItem implements AdapterItem<PadBean[]> {

    /**
     * Filled by PadListPageItem_ViewBinding and set back to null by its unbind.
     */
    @BindView(R2.id.rv_list)
    NoTouchRecyclerView rvList;

    private View rootView;

    private PadListItem.PadListItemListener itemListener;
    private PadListPageListener pageListener;

    public PadListPageItem(PadListPageListener pageListener, PadListItem.PadListItemListener itemListener) {
        this.pageListener = pageListener;
        this.itemListener = itemListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_layout_pad_list;
    }

    @Override
    public void initItemViews(View root) {
        rootView = root;
        rvList.setScrollable(false);
        rvList.setLayoutManager(new LinearLayoutManager(root.getContext()));
        // The divider size is computed from getHeight, which is still 0 before the first layout
        // pass, so the work is posted until after layout.
        root.post(() -> addItemDividers(root));

    }

    private void addItemDividers(View root) {
        // The posted task can run after unbind has already cleared rvList.
        if (rvList == null) {
            return;
        }
        int viewHeight = root.getHeight();
        int itemTopHeight = DpToPxUtil.dip2px(SingletonHolder.APPLICATION, 42);
        int itemBottomHeight = DpToPxUtil.dip2px(SingletonHolder.APPLICATION, 30);
        // One 42 dp top block and eight 30 dp row bodies are subtracted, and the rest is shared
        // among eight gaps. If dip2px scales by a density of 2, a 1000 px page gives (1000 - 84 -
        // 480) / 8 = 54 px after integer division of 436.
        int itemMargin = (viewHeight - itemTopHeight - itemBottomHeight * 8) / 8;
        Rlog.d("itemMargin", itemMargin + "");
        rvList.addItemDecoration(new NewDividerItemDecoration(
                root.getContext(),
                DividerItemDecoration.VERTICAL,
                DpToPxUtil.px2dip(SingletonHolder.APPLICATION, itemMargin)));
    }

    @Override
    public void onSetViews() {
        rootView.setOnClickListener((v) -> {
            if (pageListener != null) {
                pageListener.onPageClick();
            }
        });
    }

    @Override
    public void onUpdateViews(PadBean[] model, int position) {
        bindPads(model, position);
    }

    public void bindPads(PadBean[] beans, int position) {
        // A new adapter is built on every update. Arrays.asList wraps the array without copying
        // it, and a null array makes it throw NullPointerException.
        rvList.setAdapter(new BaseRvAdapter<PadBean>(Arrays.asList(beans)) {
            @NonNull
            @Override
            public AdapterItem<PadBean> onCreateItem(int index) {
                return new PadListItem(itemListener);
            }
        });
    }

    public interface PadListPageListener {
        void onPageClick();
    }
}
