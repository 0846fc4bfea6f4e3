/*
 * Full-screen dialog that pages a list of pad status Bundles, eight per page, with one numbered
 * tab per page. setPadPages splits the list and builds or refreshes the CommPagerAdapter, and
 * inflateView attaches that adapter to the ViewPager. For that reason pages need to be set before
 * the view is created, and later calls only replace the adapter's data. updatePadStatus changes
 * the "status" flag of one Bundle in place and redraws. A click on any page dismisses the dialog.
 */
package com.brivitor.device.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.brivitor.basic.SingletonHolder;
import com.brivitor.bizlibrary.uibase.adapter.AdapterItem;
import com.brivitor.bizlibrary.uibase.adapter.CommPagerAdapter;
import com.brivitor.device.R;
import com.brivitor.device.R2;
import com.brivitor.device.adapter.PadStatusPageItem;
import com.brivitor.libcommon.commonutil.DpToPxUtil;
import com.brivitor.libcommon.uiutil.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class PadStatusDialog extends BaseDialog implements PadStatusPageItem.PadStatusPageListener {

    @BindView(R2.id.vp_device_status)
    ViewPager vpDeviceStatus;
    @BindView(R2.id.tb_page)
    TabLayout tabPage;
    private CommPagerAdapter<Bundle[]> pagerAdapter;

    @Override
    protected void initOrRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void initBefore() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Returns early without a window or context. Otherwise it fills the screen and uses the device
     * dialog background color.
     */
    @Override
    public void setWindow() {
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        ColorDrawable colorDrawable = new ColorDrawable(getContext().getResources().getColor(R.color.device_dialog_bg));
        window.setBackgroundDrawable(colorDrawable);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_dialog_pad_status;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelable(true);

        tabPage.setupWithViewPager(vpDeviceStatus);
        vpDeviceStatus.setAdapter(pagerAdapter);
        // Tab views exist only after layout, so margin adjustment is posted.
        scheduleTabAdjust();
        tabPage.setOnClickListener(this::onTabClick);
    }

    private void onTabClick(View view) {

    }

    private void scheduleTabAdjust() {
        if (tabPage != null) {
            tabPage.post(this::adjustTabMargins);
        }

    }

    /**
     * Zeroes each tab's padding and sets a 10 dp margin on each side. The cast assumes the tabs
     * sit in a LinearLayout.
     */
    private void adjustTabMargins() {
        for (int i = 0, count = tabPage.getTabCount(); i < count; i++) {
            TabLayout.Tab tabTemp = tabPage.getTabAt(i);

            assert tabTemp != null;
            View tab = tabTemp.view;
            tab.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            params.setMarginStart(DpToPxUtil.dip2px(SingletonHolder.APPLICATION, 10));
            params.setMarginEnd(DpToPxUtil.dip2px(SingletonHolder.APPLICATION, 10));
            tab.setLayoutParams(params);
        }
    }

    /**
     * The first call only builds the adapter; later calls replace the data and repost the tab
     * margin adjustment, since the tab count may change.
     */
    private void updatePagerAdapter(List<Bundle[]> data) {
        if (pagerAdapter == null) {
            pagerAdapter = new CommPagerAdapter<Bundle[]>(data) {
                @NonNull
                @Override
                public AdapterItem<Bundle[]> onCreateItem(int viewType) {
                    return new PadStatusPageItem(PadStatusDialog.this);
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return String.valueOf(position + 1);
                }
            };
        } else {
            pagerAdapter.setData(data);
            scheduleTabAdjust();
        }
    }

    /**
     * Example: 9 Bundles give pages of 8 and 1, titled "1" and "2". An empty list gives no pages,
     * and a null list throws.
     */
    public void setPadPages(List<Bundle> padList) {
        int pageSize = 8;
        List<Bundle[]> pages = new ArrayList<>();
        List<Bundle> currentPage = new ArrayList<>();
        for (Bundle pad : padList) {
            currentPage.add(pad);
            if (currentPage.size() == pageSize) {
                pages.add(currentPage.toArray(new Bundle[0]));
                currentPage = new ArrayList<>();
            }
        }
        if (currentPage.size() > 0) {
            pages.add(currentPage.toArray(new Bundle[0]));
        }

        updatePagerAdapter(pages);
    }

    /**
     * Scans pages in order and updates only the first Bundle whose "padCode" equals padCode, then
     * redraws and stops. An unknown code, or a missing adapter, changes nothing. padCode must be
     * non-null.
     */
    public void updatePadStatus(String padCode, boolean status) {

        if (pagerAdapter != null) {
            for (Bundle[] data : pagerAdapter.getData()) {
                for (Bundle bundle : data) {
                    String code = bundle.getString("padCode", "");
                    if (padCode.equals(code)) {
                        bundle.putBoolean("status", status);
                        pagerAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    public CommPagerAdapter<Bundle[]> getPagerAdapter() {
        return pagerAdapter;
    }

    @Override
    public void onPageClick() {
        dismiss();
    }
}
