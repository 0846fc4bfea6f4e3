/*
 * Runs the more-actions popup anchored to MainActivity's ivPadMore, offering a view-mode toggle,
 * group management and batch operations. onCreate builds the popup and wires the three rows, and
 * showPopup refreshes the toggle row before showing it. The view-mode row flips the
 * dev_list_view_model preference between listing_model and review_model, then has the host
 * re-check its list and group state. The other two rows close the popup and open their screens
 * through GlobalJumpUtil.
 */
package com.brivitor.appcloud.biz.main;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivitor.appcloud.R;
import com.brivitor.appcloud.activity.MainActivity;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseActBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseActBizPresenter;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;

public class PadMoreMenuPresenter extends BaseActBizPresenter<MainActivity, BaseActBizModel> {

    private View popupView;
    private PopupWindow popupWindow;
    private ImageView viewModelIcon;
    private TextView viewModelText;
    private LinearLayout viewModelLayout;
    private LinearLayout groupManageLayout;
    private LinearLayout batchOptLayout;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        initPopupView();
        bindClickListeners();
    }

    private void initPopupView() {
        popupView = LayoutInflater.from(mHostActivity).inflate(R.layout.app_pad_more_manage_popup_window, null, false);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        //设置点击事件必须加上点击背景色,否则无效
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setAnimationStyle(R.style.basic_anim_popup_window);

        viewModelIcon = popupView.findViewById(R.id.iv_dev_view_model);
        viewModelText = popupView.findViewById(R.id.tv_dev_view_model);
        viewModelLayout = popupView.findViewById(R.id.ll_dev_view_model);
        groupManageLayout = popupView.findViewById(R.id.ll_group_manage);
        batchOptLayout = popupView.findViewById(R.id.ll_batch_opt);

        // Sets the toggle row once at creation. showPopup calls it again because the host's mode
        // can change while the popup is hidden.
        updateViewModelItem();
    }

    /**
     * The row offers the mode a tap would switch to: while the host reports review mode it shows
     * the listing text and icon, otherwise the preview text and icon.
     */
    private void updateViewModelItem() {

        // Guards against a host that is no longer alive, and against a call made before the views
        // have been looked up.
        if (!LifeCycleChecker.isActivitySurvival(mHostActivity) || viewModelText == null || viewModelIcon == null) {
            return;
        }

        if (mHostActivity.isPadListShowReviewModel()) {
            viewModelText.setText("列表模式");
            viewModelIcon.setImageDrawable(mHostActivity.getDrawable(R.drawable.app_dev_more_listing_icon_selector));
        } else {
            viewModelText.setText("预览模式");
            viewModelIcon.setImageDrawable(mHostActivity.getDrawable(R.drawable.app_dev_more_preview_icon_selector));
        }
    }

    private void bindClickListeners() {
        PadMoreMenuPresenter presenter = this;
        viewModelLayout.setOnClickListener(view -> presenter.onViewModelClick(view));
        groupManageLayout.setOnClickListener(view -> presenter.onGroupManageClick(view));
        batchOptLayout.setOnClickListener(view -> presenter.onBatchOptClick(view));
    }

    private void onViewModelClick(View view) {

        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        // Writes the opposite of the current mode, so each tap toggles. The write comes before
        // checkDevViewModel and checkGroupDeviceEmpty, so both run after the preference has
        // changed.
        if (mHostActivity.isPadListShowReviewModel()) {
            CCSPUtil.put(mHostActivity, "dev_list_view_model", "listing_model");
        } else {
            CCSPUtil.put(mHostActivity, "dev_list_view_model", "review_model");
        }

        mHostActivity.checkDevViewModel();
        mHostActivity.checkGroupDeviceEmpty();
        popupWindow.dismiss();
    }

    private void onGroupManageClick(View view) {

        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        // The popup is closed first, so it is gone before the jump to the group screen starts.
        popupWindow.dismiss();
        GlobalJumpUtil.launchDeviceGroupManageActivity(mHostActivity);
    }

    private void onBatchOptClick(View view) {

        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        popupWindow.dismiss();
        GlobalJumpUtil.launchDeviceBatchOpActivity(mHostActivity);
    }


    public void showPopup() {

        // Does nothing until onCreate has built the popup, or while the host's ivPadMore anchor is
        // missing.
        if (popupView == null || popupWindow == null || mHostActivity == null || mHostActivity.ivPadMore == null) {
            return;
        }

        updateViewModelItem();

        if (!popupWindow.isShowing()) {
            // The popup is shown only when hidden. It drops 8px below ivPadMore, aligned to the
            // right.
            popupWindow.showAsDropDown(mHostActivity.ivPadMore, 0, 8, Gravity.RIGHT);
        }
    }

    /**
     * Reports false before the popup exists, so callers can query it at any point in the
     * lifecycle.
     */
    public boolean isPopupShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }
}
