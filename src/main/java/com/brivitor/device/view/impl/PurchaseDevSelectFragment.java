/*
 * Shows three tabbed device lists (VIP, GVIP, KVIP). Each tab page has its own RecyclerView,
 * PurchaseSelectPadAdapter and XRefreshView, and the user picks devices there and submits the
 * current tab's picks to the renew screen. getDataFromServer and loadMore request a 20-item page
 * through the presenter with the tab's type code. onDeviceListLoaded and onDeviceListFailed handle
 * a response by tab index and type code, driving the success, failure and load-more view states
 * and feeding pads into the matching adapter. Per-tab page counters are shared by both paths: set
 * to 1 on a fresh load, raised before a load-more and lowered on failure.
 */
package com.brivitor.device.view.impl;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.bizlibrary.uibase.base.BaseTabListFragment;
import com.brivitor.bizlibrary.uibase.base.WrapContentLinearLayoutManager;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.bizlibrary.widget.CustomGifFooter;
import com.brivitor.device.R;
import com.brivitor.device.R2;
import com.brivitor.device.adapter.PurchaseSelectPadAdapter;
import com.brivitor.device.presenter.PurchaseDevSelectPresenter;
import com.brivitor.device.view.DevSelectView;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class PurchaseDevSelectFragment extends BaseTabListFragment implements DevSelectView {

    /**
     * Last page requested per tab. It is 0 until the first load, set to 1 by getDataFromServer,
     * raised by loadMore and lowered again by onDeviceListFailed.
     */
    private int vipPage = 0;
    private int gvipPage = 0;
    private int kvipPage = 0;

    /**
     * Records whether auto load-more is already on for that tab, so updateLoadMoreState switches
     * it on at most once per tab.
     */
    private boolean vipAutoLoadSet = false;
    private boolean gvipAutoLoadSet = false;
    private boolean kvipAutoLoadSet = false;

    @Override
    protected AbsPresenter initPresenter() {
        return createPresenter();
    }

    @NonNull
    @Override
    protected List<String> initTabs() {
        // This order fixes the tab index used everywhere else: 0 VIP, 1 GVIP, 2 KVIP. initTabViews
        // reads these titles by position.
        List<String> titles = new ArrayList<>();
        titles.add("VIP");
        titles.add("GVIP");
        titles.add("KVIP");
        return titles;
    }

    @Override
    protected int getTabsId() {
        return 0;
    }

    @Override
    protected int listLayoutId() {
        return R.layout.device_fragment_dev_select_page;
    }

    @Override
    protected int getViewPagerId() {
        return R.id.view_pager;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_fragment_dev_select_list;
    }

    /**
     * initPresenter uses this factory, and every cast of mPresenter in this class relies on it
     * returning a PurchaseDevSelectPresenter.
     */
    protected PurchaseDevSelectPresenter createPresenter() {
        return new com.brivitor.device.presenter.impl.PurchaseDevSelectPresenter();
    }

    // Device type codes sent to the server: "1" = VIP, "5" = GVIP, "6" = KVIP
    @Override
    protected void getDataFromServer(int index) {
        // setLoading only hides the tab's load layout; see setLoading below.
        setLoading(index);
        // Any index other than 0 or 1 falls through to the KVIP branch.
        if (index == 0) {
            // A fresh load always restarts at page 1 with 20 items; for example, refreshing the
            // GVIP tab requests type "5", page 1.
            vipPage = 1;
            ((PurchaseDevSelectPresenter) mPresenter).loadPadList(vipRefresh, index, "1", vipPage, 20);
        } else if (index == 1) {
            gvipPage = 1;
            ((PurchaseDevSelectPresenter) mPresenter).loadPadList(gvipRefresh, index, "5", gvipPage, 20);
        } else {
            kvipPage = 1;
            ((PurchaseDevSelectPresenter) mPresenter).loadPadList(kvipRefresh, index, "6", kvipPage, 20);
        }
    }

    @Override
    protected void loadMore(int index) {
        if (index == 0) {
            // The counter is raised before the request. If the request fails, onDeviceListFailed
            // lowers it again, so for example a failed VIP page 2 drops the counter back to 1 and
            // the next load-more asks for page 2 again.
            vipPage++;
            ((PurchaseDevSelectPresenter) mPresenter).loadPadList(vipRefresh, index, "1", vipPage, 20);
        } else if (index == 1) {
            gvipPage++;
            ((PurchaseDevSelectPresenter) mPresenter).loadPadList(gvipRefresh, index, "5", gvipPage, 20);
        } else {
            kvipPage++;
            ((PurchaseDevSelectPresenter) mPresenter).loadPadList(kvipRefresh, index, "6", kvipPage, 20);
        }
    }

    /**
     * Per-tab views and adapters, taken from mContentViews in tab order by initRecyclerViews and
     * initRefreshViews; they are null until inflateView runs.
     */
    private RecyclerView vipList;
    private RecyclerView gvipList;
    private RecyclerView kvipList;
    private XRefreshView vipRefresh;
    private XRefreshView gvipRefresh;
    private XRefreshView kvipRefresh;
    private PurchaseSelectPadAdapter vipAdapter;
    private PurchaseSelectPadAdapter gvipAdapter;
    private PurchaseSelectPadAdapter kvipAdapter;

    /**
     * Bottom selection bar and its children, bound by PurchaseDevSelectFragment_ViewBinding and
     * cleared by its unbind.
     */
    @BindView(R2.id.ll_pad_renew_select)
    LinearLayout mLlPadRenewSelect;
    @BindView(R2.id.tv_selected_tip)
    TextView mTvSelectedTip;
    @BindView(R2.id.tv_selected_max_tip)
    TextView mTvSelectedMaxTip;
    @BindView(R2.id.tv_submit)
    TextView mTvSubmit;

    @Override
    public void inflateView(View root) {
        // The three init steps below use the inherited mRootView, viewPager, mTitles and
        // mContentViews. initTabViews also needs at least three titles.
        super.inflateView(root);

        initTabViews();
        initRecyclerViews();
        initRefreshViews();

        mTvSubmit.setOnClickListener(v -> onSubmitClick(v));
    }

    /**
     * Submits only the selection of the tab now shown, not of all tabs. A tap that ClickUtil
     * reports as a fast double click is ignored.
     */
    private void onSubmitClick(View v) {
        if (ClickUtil.isFastDoubleClick()) return;
        if (viewPager != null) {
            int position = viewPager.getCurrentItem();
            if (position == 0) {
                if (vipAdapter != null) {
                    GlobalJumpUtil.launchRenewActivationsPad(getActivity(), vipAdapter.getSelectedPads());
                }
            } else if (position == 1) {
                if (gvipAdapter != null) {
                    GlobalJumpUtil.launchRenewActivationsPad(getActivity(), gvipAdapter.getSelectedPads());
                }
            } else {
                if (kvipAdapter != null) {
                    GlobalJumpUtil.launchRenewActivationsPad(getActivity(), kvipAdapter.getSelectedPads());
                }
            }
        }
    }

    /**
     * Fills three fixed tab views with titles by index and keeps their selected state and typeface
     * in step with the ViewPager.
     */
    private void initTabViews() {
        View vipTab = mRootView.findViewById(R.id.tab_vip);
        View gvipTab = mRootView.findViewById(R.id.tab_gvip);
        View kvipTab = mRootView.findViewById(R.id.tab_kvip);
        View[] tabs = new View[]{vipTab, gvipTab, kvipTab};
        for (int i = 0; i < tabs.length; i++) {
            TextView title = tabs[i].findViewById(R.id.indicator_text);
            ImageView underline = tabs[i].findViewById(R.id.tab_underline);
            title.setText(mTitles.get(i));
            // Only the first tab starts out selected; its bold typeface is applied only later, by
            // onPageSelected.
            if (i == 0) {
                title.setSelected(true);
                underline.setSelected(true);
            }
            // Copied into an effectively final local so each click lambda captures its own index.
            int finalI = i;
            tabs[i].setOnClickListener(v -> onTabClick(finalI, v));
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabs.length; i++) {
                    TextView tabtitle = tabs[i].findViewById(R.id.indicator_text);
                    ImageView basetabunderline = tabs[i].findViewById(R.id.tab_underline);
                    if (i == position) {
                        tabtitle.setSelected(true);
                        basetabunderline.setSelected(true);
                        tabtitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        tabtitle.setSelected(false);
                        basetabunderline.setSelected(false);

                        tabtitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }

                // After a page switch the tip shows that tab's own count, with the max warning
                // hidden, since each adapter keeps its selection separately.
                int selectCount = 0;
                String title = "";
                if (position == 0) {
                    selectCount = vipAdapter != null ? vipAdapter.getSelectedPads().size() : 0;
                    title = "VIP";
                } else if (position == 1) {
                    selectCount = gvipAdapter != null ? gvipAdapter.getSelectedPads().size() : 0;
                    title = "GVIP";
                } else {
                    selectCount = kvipAdapter != null ? kvipAdapter.getSelectedPads().size() : 0;
                    title = "KVIP";
                }
                updateSelectedTip(selectCount, false, title);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void onTabClick(int index, View v) {
        if (ClickUtil.isFastDoubleClick()) return;
        viewPager.setCurrentItem(index);
    }

    /**
     * mContentViews is read at positions 0 to 2 to match tab order, and each page must contain
     * R.id.list.
     */
    private void initRecyclerViews() {
        vipList = mContentViews.get(0).findViewById(R.id.list);
        gvipList = mContentViews.get(1).findViewById(R.id.list);
        kvipList = mContentViews.get(2).findViewById(R.id.list);

        vipList.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        gvipList.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        kvipList.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        vipAdapter = new PurchaseSelectPadAdapter(mContext);
        gvipAdapter = new PurchaseSelectPadAdapter(mContext);
        kvipAdapter = new PurchaseSelectPadAdapter(mContext);

        // Each tab can hold at most 200 selected pads; updateSelectedTip repeats the same 200 in
        // its warning text.
        vipAdapter.setMaxSelectCount(200);
        gvipAdapter.setMaxSelectCount(200);
        kvipAdapter.setMaxSelectCount(200);

        // Each listener passes on the new count and whether the limit was hit; the tab name only
        // changes the tip text.
        vipAdapter.setListener((selectCount, limitCount) -> onVipSelectChanged(selectCount, limitCount));
        gvipAdapter.setListener((selectCount, limitCount) -> onGvipSelectChanged(selectCount, limitCount));
        kvipAdapter.setListener((selectCount, limitCount) -> onKvipSelectChanged(selectCount, limitCount));

        vipList.setAdapter(vipAdapter);
        gvipList.setAdapter(gvipAdapter);
        kvipList.setAdapter(kvipAdapter);
    }

    private void onVipSelectChanged(int selectCount, boolean limitCount) {
        updateSelectedTip(selectCount, limitCount, "VIP");
    }

    private void onGvipSelectChanged(int selectCount, boolean limitCount) {
        updateSelectedTip(selectCount, limitCount, "GVIP");
    }

    private void onKvipSelectChanged(int selectCount, boolean limitCount) {
        updateSelectedTip(selectCount, limitCount, "KVIP");
    }

    /**
     * Release-to-load-more starts on and auto load-more starts off. updateLoadMoreState turns auto
     * load-more on once a response shows more pages.
     */
    private void initRefreshViews() {
        vipRefresh = mContentViews.get(0).findViewById(R.id.x_refresh_container);
        gvipRefresh = mContentViews.get(1).findViewById(R.id.x_refresh_container);
        kvipRefresh = mContentViews.get(2).findViewById(R.id.x_refresh_container);

        CustomGifFooter vipfooter = new CustomGifFooter(getActivity());
        vipRefresh.setCustomFooterView(vipfooter);
        CustomGifFooter gvipfooter = new CustomGifFooter(getActivity());
        gvipRefresh.setCustomFooterView(gvipfooter);
        CustomGifFooter kvipfooter = new CustomGifFooter(getActivity());
        kvipRefresh.setCustomFooterView(kvipfooter);

        vipRefresh.enableReleaseToLoadMore(true);
        vipRefresh.setAutoLoadMore(false);

        gvipRefresh.enableReleaseToLoadMore(true);
        gvipRefresh.setAutoLoadMore(false);

        kvipRefresh.enableReleaseToLoadMore(true);
        kvipRefresh.setAutoLoadMore(false);
    }

    /**
     * Rewrites the bottom bar for one tab: the count text, the submit button's colour and
     * clickability (grey and not clickable at 0), and the max warning, shown only when limitCount
     * is true. For example, (3, false, "GVIP") gives a count text with 3 and GVIP, an active
     * button and a hidden warning.
     */
    private void updateSelectedTip(int selectCount, boolean limitCount, String title) {
        mTvSelectedTip.setText(String.format("已选择%s台%s云手机", selectCount, title));

        if (selectCount == 0) {
            mTvSubmit.setBackgroundColor(getResources().getColor(R.color.base_gray_b2b4ba));
            mTvSubmit.setClickable(false);
        } else {
            mTvSubmit.setBackgroundColor(getResources().getColor(R.color.base_app_common_color));
            mTvSubmit.setClickable(true);
        }

        if (limitCount) {
            mTvSelectedMaxTip.setVisibility(View.VISIBLE);
            mTvSelectedMaxTip.setText(String.format("最多选择%d台云手机", 200));
        } else {
            mTvSelectedMaxTip.setVisibility(View.GONE);
            mTvSelectedMaxTip.setText(String.format("最多选择%d台云手机", 200));
        }
    }

    /**
     * Returns early on a null list or an index outside mContentViews; otherwise it only hides the
     * load layout.
     */
    @Override
    public void setLoading(int index) {
        if (mContentViews == null || mContentViews.size() <= index || index < 0) return;;
        LinearLayout loadLayout = mContentViews.get(index).findViewById(R.id.load_layout);
        if (loadLayout == null) return;
        loadLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the list and shows the loading hint; if the page has no load layout, it stops after
     * hiding the list.
     */
    @Override
    public void startLoad(int index) {
        if (mContentViews == null || mContentViews.size() <= index || index < 0) return;;
        RecyclerView listView = mContentViews.get(index).findViewById(R.id.list);
        if (listView != null) listView.setVisibility(View.GONE);

        LinearLayout loadLayout = mContentViews.get(index).findViewById(R.id.load_layout);
        if (loadLayout == null) return;
        loadLayout.setVisibility(View.VISIBLE);
        TextView hintText = mContentViews.get(index).findViewById(R.id.text_hint);
        if (hintText != null) hintText.setText("正在加载……");
    }

    /**
     * Reveals the refresh container, ends the pull-refresh with a short pin time and hides the
     * load layout.
     */
    @Override
    public void setLoadSuccess(int index) {
        if (mContentViews == null || mContentViews.size() <= index || index < 0) return;

        XRefreshView refreshContainer = mContentViews.get(index).findViewById(R.id.x_refresh_container);
        if (refreshContainer != null) {
            refreshContainer.setVisibility(View.VISIBLE);
            refreshContainer.setPinnedTime(100);
            refreshContainer.stopRefresh();
        }

        LinearLayout loadLayout = mContentViews.get(index).findViewById(R.id.load_layout);
        if (loadLayout != null) {
            loadLayout.setVisibility(View.GONE);
            // Replaces the touch-consuming listener set by setLoadFailure, so the hidden layout
            // lets touches through again.
            loadLayout.setOnTouchListener((v, event) -> ignoreTouch(v, event));
        }
    }

    @Override
    public void setLoadFailure(int index, String msg) {
        if (mContentViews == null || mContentViews.size() <= index || index < 0) return;
        // Does nothing while the bound views are null, that is, before binding or after unbind.
        if (mLlPadRenewSelect == null) return;

        XRefreshView refreshContainer = mContentViews.get(index).findViewById(R.id.x_refresh_container);
        if (refreshContainer != null) {
            refreshContainer.setPinnedTime(700);
            refreshContainer.stopRefresh(false);
            refreshContainer.setVisibility(View.GONE);
        }

        LinearLayout loadLayout = mContentViews.get(index).findViewById(R.id.load_layout);
        if (loadLayout != null) {
            loadLayout.setVisibility(View.VISIBLE);
            // Swallow touches so the list underneath cannot be interacted with
            loadLayout.setOnTouchListener((v, event) -> consumeTouch(v, event));
        }

        TextView hintText = mContentViews.get(index).findViewById(R.id.text_hint);
        if (hintText != null) hintText.setText(msg);

        // Hides the selection bar; onDeviceListLoaded shows it again only after a non-empty first
        // page.
        mLlPadRenewSelect.setVisibility(View.GONE);
    }

    /**
     * Ends a load-more. Unlike the set* methods, this does not range-check index.
     */
    public void finishLoadMore(int index) {
        XRefreshView refreshContainer = mContentViews.get(index).findViewById(R.id.x_refresh_container);
        if (refreshContainer != null) {
            refreshContainer.setPinnedTime(1010);
            refreshContainer.stopLoadMore();
        }
    }

    public void finishLoadMoreFailure(int index, String msg) {
        XRefreshView refreshContainer = mContentViews.get(index).findViewById(R.id.x_refresh_container);
        if (refreshContainer != null) {
            refreshContainer.stopLoadMore(false);
        }
    }

    /**
     * When isAutoMore is true, auto load-more is enabled once per tab, guarded by the *AutoLoadSet
     * flags; when it is false, the list is marked fully loaded.
     */
    private void updateLoadMoreState(int index, boolean isAutoMore) {
        XRefreshView refreshContainer = mContentViews.get(index).findViewById(R.id.x_refresh_container);
        if (refreshContainer != null) {
            if (isAutoMore) {
                if (index == 0 && !vipAutoLoadSet) {
                    refreshContainer.setAutoLoadMore(true);
                    vipAutoLoadSet = true;
                } else if (index == 1 && !gvipAutoLoadSet) {
                    refreshContainer.setAutoLoadMore(true);
                    gvipAutoLoadSet = true;
                } else if (index == 2 && !kvipAutoLoadSet) {
                    refreshContainer.setAutoLoadMore(true);
                    kvipAutoLoadSet = true;
                }
            } else {
                refreshContainer.setLoadComplete(true);
            }
        }
    }

    public void onDeviceListLoaded(DeviceBean data, int index, String type, int page, int size) {
        // The response is dropped if the fragment is no longer alive or data is null.
        if (!LifeCycleChecker.isFragmentSurvival(this) || data == null) return;
        // Page 1 is a fresh load. An empty list shows the empty-state message on that tab and
        // stops; otherwise the bar and the refresh container are shown.
        if (page == 1) {
            if (data.getPadList() == null || data.getPadList().size() == 0) {
                setLoadFailure(index, "暂无设备哦");
                return;
            }
            mLlPadRenewSelect.setVisibility(View.VISIBLE);
            setLoadSuccess(index);
        } else {
            finishLoadMore(index);
        }

        // More pages remain only while currentPage is below totalPage. For example, total 3 and
        // current 3 marks the list complete, while total 3 and current 2 enables auto load-more.
        if (data.getTotalPage() <= data.getCurrentPage()) {
            updateLoadMoreState(index, false);
        } else {
            updateLoadMoreState(index, true);
        }

        // The type code picks the adapter. A later page with no pads has still ended load-more
        // above but adds nothing, and an unknown code is only logged.
        if ("1".equals(type)) {
            if (data.getPadList() == null || data.getPadList().size() == 0) return;
            vipAdapter.updatePads(data.getPadList(), data.getCurrentPage());
            vipList.setVisibility(View.VISIBLE);
        } else if ("5".equals(type)) {
            if (data.getPadList() == null || data.getPadList().size() == 0) return;
            gvipAdapter.updatePads(data.getPadList(), data.getCurrentPage());
            gvipList.setVisibility(View.VISIBLE);
        } else if ("6".equals(type)) {
            if (data.getPadList() == null || data.getPadList().size() == 0) return;
            kvipAdapter.updatePads(data.getPadList(), data.getCurrentPage());
            kvipList.setVisibility(View.VISIBLE);
        } else {
            Rlog.e("PurchaseDevSelectFragment", "getDeviceList Data Error");
        }
    }

    /**
     * Undoes the page increment made for the failed request. A first-page failure takes the
     * counter from 1 to 0, which the next getDataFromServer resets to 1.
     */
    public void onDeviceListFailed(String msg, int index, String type, int page, int size) {
        if ("1".equals(type)) {
            vipPage--;
        } else if ("5".equals(type)) {
            gvipPage--;
        } else if ("6".equals(type)) {
            kvipPage--;
        }
        // A first-page failure shows the message inside the page. A load-more failure keeps the
        // list, stops the footer and shows a toast instead.
        if (page == 1) {
            setLoadFailure(index, msg);
        } else {
            finishLoadMoreFailure(index, msg);
            ToastHelper.show(msg);
        }
    }

    /**
     * Shows the message, then opens login only if a context is still available.
     */
    public void handleLoginError(String toastMsg) {
        ToastHelper.show(toastMsg);
        if (mContext != null) {
            GlobalJumpUtil.launchLogin(mContext);
        }
    }

    /**
     * Touch listeners for the load layout: returning true consumes events, and returning false
     * lets them pass to the views below.
     */
    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    private static boolean ignoreTouch(View v, MotionEvent event) {
        return false;
    }
}
