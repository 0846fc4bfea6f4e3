/*
 * Binds the host fragment's pad RecyclerView to a PadListAdapter and routes the adapter's add,
 * select and manage events to dialogs or to the fragment. It also reloads the list from the
 * fragment's pad data. onCreateView must run first, because it creates the adapter and layout
 * manager that refreshPadData and scrollToLastLocation rely on. After a reload the list scrolls
 * once to a pad id saved per user in shared preferences. That saved id is then cleared, so later
 * reloads do not jump again.
 */
package com.brivitor.device.biz.padlist;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.brivitor.baseui.BaseDialogFragment;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.bizlibrary.uibase.base.WrapContentLinearLayoutManager;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.R;
import com.brivitor.device.adapter.PadListAdapter;
import com.brivitor.device.dialog.DevManageDialog;
import com.brivitor.device.view.impl.PadListFragment;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;

import java.util.ArrayList;
import java.util.List;

public class PadListPresenter extends BaseFragBizPresenter<PadListFragment, BaseFragBizModel> {

    /**
     * Initial backing list handed to the adapter. It stays empty here; real data arrives through
     * adapter.setData in refreshPadData.
     */
    private ArrayList<PadBean> padList = new ArrayList<>();
    private PadListAdapter adapter;

    @Override
    public void onCreateView(@NonNull LayoutInflater inflater, View rootView, @Nullable Bundle arguments) {
        super.onCreateView(inflater, rootView, arguments);
        adapter = new PadListAdapter(mHostFragment.getContext(), padList);
        mHostFragment.mRcvPadList.setHasFixedSize(true);
        // This layout manager type is required, because scrollToLastLocation casts
        // getLayoutManager() back to WrapContentLinearLayoutManager.
        mHostFragment.mRcvPadList.setLayoutManager(new WrapContentLinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        mHostFragment.mRcvPadList.setFocusable(false);
        mHostFragment.mRcvPadList.setItemAnimator(new DefaultItemAnimator());
        mHostFragment.mRcvPadList.setAdapter(adapter);

        mHostFragment.mBtnRefresh.setOnClickListener(view -> PadListPresenter.this.onRefreshClick(view));
        adapter.setPadItemCheckListener(new PadListAdapter.PadListListener() {
            @Override
            public void onAddClick() {
                GlobalJumpUtil.openDevRenewDialog(mContext, mHostFragment.getFragmentManager(), "mainPadListTop");
            }

            @Override
            public void onPadSelected(int position) {
                mHostFragment.onEnterControlClick(position);
            }

            @Override
            public void onPadManage(PadBean padBean) {
                Bundle argumentsBundle = new Bundle();
                argumentsBundle.putSerializable("key_dev_manage_dialog_pad_bean_value", padBean);
                // Builds a bottom-aligned dialog where width -1 is MATCH_PARENT and height -2 is
                // WRAP_CONTENT. The pad travels in the arguments bundle, and the fragment's manage
                // listener is attached as the dialog object.
                BaseDialogFragment dialogFragment = new BaseDialogFragment.Builder().setDialogClass(DevManageDialog.class).setLayoutId(R.layout.device_dialog_pad_manage).setGravity(
                        Gravity.BOTTOM).setWidth(-1).setHeight(-2
                ).setArguments(argumentsBundle).setCancelable(true).build();
                dialogFragment.setObject(mHostFragment.getPadManageListener());
                dialogFragment.show(mHostFragment.getFragmentManager(), "DevRenewDialog");
            }
        });
    }

    /*刷新*/
    private void onRefreshClick(View view) {
        // Returns early when ClickUtil reports a fast double click, so rapid repeated taps do not
        // each call padRefresh.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        mHostFragment.padRefresh();
    }

    public void refreshPadData() {
        // Does nothing if the fragment is gone, the list view is null or the fragment has no pad
        // data. The scroll must follow setData so that positions refer to the new list.
        if (LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            if (adapter != null && mHostFragment.mRcvPadList != null && mHostFragment.getPadData() != null) {
                adapter.setData(mHostFragment.getPadData());
                scrollToLastLocation();
            }
        }
    }

    private void scrollToLastLocation() {
        int userId = (int) CCSPUtil.get(mContext,
                "userId", 0);
        String endRefreshPadId = (String) CCSPUtil.get(mContext,
                userId + "_key_refresh_end_location_pad_id", "");
        if (TextUtils.isEmpty(endRefreshPadId)) {
            return;
        }
        if (mHostFragment.getPadData() == null) {
            return;
        }
        // The saved id is cleared before searching, so the jump happens at most once per saved id,
        // even when no pad matches.
        CCSPUtil.put(mContext, userId + "_key_refresh_end_location_pad_id", "");
        List<PadBean> padData = mHostFragment.getPadData();
        int position = -1;
        // Compares ids as strings and keeps the last match. For example, pad ids 5, 9, 12 with
        // saved id "9" give position 1, and offset 0 puts that row at the top.
        for (int i = 0; i < padData.size(); i++) {
            PadBean bean = padData.get(i);
            if (bean != null) {
                if (endRefreshPadId.equals(String.valueOf(bean.getPadId()))) {
                    position = i;
                }
            }
        }

        if (position != -1) {

            ((WrapContentLinearLayoutManager) mHostFragment.mRcvPadList.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }


}
