/*
 * Renders one page of pad connection states. initItemViews sets up the inner list and defers
 * divider sizing until after layout. onSetViews sends a tap anywhere on the page to
 * PadStatusPageListener. onUpdateViews installs a new inner adapter with one PadStatusItem per
 * Bundle. initItemViews must run before onSetViews, which uses the rootView that initItemViews
 * stores.
 */
package com.brivitor.device.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.brivitor.basic.SingletonHolder;
import com.brivitor.bizlibrary.uibase.adapter.AdapterItem;
import com.brivitor.bizlibrary.uibase.adapter.BaseRvAdapter;
import com.brivitor.bizlibrary.widget.NewDividerItemDecoration;
import com.brivitor.bizlibrary.widget.NoTouchRecyclerView;
import com.brivitor.device.R;
import com.brivitor.device.R2;
import com.brivitor.libcommon.commonutil.DpToPxUtil;
import com.brivitor.libcommon.commonutil.Rlog;

import java.util.Arrays;

public class PadStatusPageItem implements AdapterItem<Bundle[]> {


    @BindView(R2.id.rv_list)
    NoTouchRecyclerView rvList;

    private View rootView;
    private PadStatusPageListener listener;

    public PadStatusPageItem(PadStatusPageListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_layout_pad_status;
    }

    @Override
    public void initItemViews(View root) {
        rootView = root;
        rvList.setScrollable(false);
        rvList.setLayoutManager(new LinearLayoutManager(root.getContext()));
        // Posted so that getHeight reads the laid-out height instead of 0.
        root.post(() -> addItemDividers(root));
    }

    private void addItemDividers(View root) {
        // Stops the posted task from touching rvList after unbind has set it to null.
        if (rvList == null) {
            return;
        }
        int viewHeight = root.getHeight();
        int itemTopHeight = DpToPxUtil.dip2px(SingletonHolder.APPLICATION, 154);
        int itemBottomHeight = DpToPxUtil.dip2px(SingletonHolder.APPLICATION, 45);
        // Eight 45 dp rows and a 154 dp top block are subtracted, and the rest is shared among
        // eight gaps. If dip2px scales by a density of 2, a 1600 px page gives (1600 - 308 - 720)
        // / 8 = 71 px after integer division of 572.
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
            if (listener != null) {
                listener.onPageClick();
            }
        });
    }

    @Override
    public void onUpdateViews(Bundle[] model, int position) {
        bindStatuses(model, position);
    }

    public void bindStatuses(Bundle[] models, int position) {
        // Each update replaces the adapter, and a null array makes Arrays.asList throw
        // NullPointerException.
        rvList.setAdapter(new BaseRvAdapter<Bundle>(Arrays.asList(models)) {
            @NonNull
            @Override
            public AdapterItem<Bundle> onCreateItem(int index) {
                return new PadStatusItem();
            }
        });
    }

    public interface PadStatusPageListener {
        void onPageClick();
    }
}
