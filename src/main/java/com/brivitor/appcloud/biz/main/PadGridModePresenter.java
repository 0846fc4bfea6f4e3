/*
 * Manages the grid-size picker popup of MainActivity and the per-user grid mode (2, 3 or 4) that
 * it selects, stored under key_dev_grid_model_ plus the userId. onCreate must run first: it
 * inflates the popup and caches its three rows and labels, which onClick, showPopup and
 * updateGridModeColors then use. A row click checks the host's device count, saves the new mode
 * and recolors the labels. It also copies the chosen label into the host's tvPadGridMode and
 * passes a call_pad_grid_N purpose into the a.a chain for DeviceComponent. switchGridMode is the
 * reverse path, stepping a saved mode down when the device count no longer supports it.
 */
package com.brivitor.appcloud.biz.main;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.billy.cc.core.component.a;
import com.brivitor.appcloud.R;
import com.brivitor.appcloud.activity.MainActivity;
import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.helper.statistics.StatisticsHelper;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseActBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseActBizPresenter;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.commonutil.DpToPxUtil;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

public class PadGridModePresenter extends BaseActBizPresenter<MainActivity, BaseActBizModel> implements View.OnClickListener {

    private View popupView;
    private PopupWindow popupWindow;
    /**
     * The rows receive the clicks, while the matching text views below carry the labels that get
     * recolored and copied into the host.
     */
    private LinearLayout gridLayout2;
    private LinearLayout gridLayout3;
    private LinearLayout gridLayout4;
    private TextView gridText2;
    private TextView gridText3;
    private TextView gridText4;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        initPopupView();
        bindClickListeners();
    }

    private void initPopupView() {

        popupView = LayoutInflater.from(mHostActivity).inflate(R.layout.app_popup_window_dev_grid_manage, null, false);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        //设置点击事件必须加上点击背景色,否则无效
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setAnimationStyle(R.style.basic_anim_popup_window);

        gridLayout2 = popupView.findViewById(R.id.ll_dev_grid_2);
        gridLayout3 = popupView.findViewById(R.id.ll_dev_grid_3);
        gridLayout4 = popupView.findViewById(R.id.ll_dev_grid_4);

        gridText2 = popupView.findViewById(R.id.tv_dev_grid_2);
        gridText3 = popupView.findViewById(R.id.tv_dev_grid_3);
        gridText4 = popupView.findViewById(R.id.tv_dev_grid_4);
    }

    private void bindClickListeners() {
        gridLayout2.setOnClickListener(this);
        gridLayout3.setOnClickListener(this);
        gridLayout4.setOnClickListener(this);
    }

    private void updateGridModeColors(int currentGridMode) {
        // All three labels are reset to the same unselected color before one is highlighted. For a
        // mode outside 2..4 (for example 0), all three stay unselected and tvPadGridMode keeps its
        // old text.
        gridText2.setTextColor(0xff67686e);
        gridText3.setTextColor(0xff67686e);
        gridText4.setTextColor(0xff67686e);

        if (currentGridMode == 2) {
            gridText2.setTextColor(0xff517aeb);
            // The host header then shows the same text as the picked row, so it follows the popup
            // layout's label rather than a separate string.
            mHostActivity.tvPadGridMode.setText(gridText2.getText());
        } else if (currentGridMode == 3) {
            gridText3.setTextColor(0xff517aeb);
            mHostActivity.tvPadGridMode.setText(gridText3.getText());
        } else if (currentGridMode == 4) {
            gridText4.setTextColor(0xff517aeb);
            mHostActivity.tvPadGridMode.setText(gridText4.getText());
        }
    }

    @Override
    public void onClick(View view) {

        // Ignores a tap that ClickUtil judges too close to the previous one, so one gesture cannot
        // switch twice.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        int currentGridMode = 0;
        String purposeName = "call_pad_grid_2";

        // The mode is keyed per user. With nothing saved, the reads fall back to userId 0 and mode
        // 2, so a fresh user starts at mode 2.
        int userId = (int) CCSPUtil.get(SingletonHolder.APPLICATION, "userId", 0);
        int prevGridMode = (int) CCSPUtil.get(SingletonHolder.APPLICATION, "key_dev_grid_model_" + userId, 2);

        if (view.getId() == R.id.ll_dev_grid_2) {

            // Tapping the row that is already active returns early: nothing is saved, recolored or
            // sent, and the popup stays open.
            if (prevGridMode == 2) {
                return;
            }

            currentGridMode = 2;
            purposeName = "call_pad_grid_2";

        } else if (view.getId() == R.id.ll_dev_grid_3) {

            if (prevGridMode == 3) {
                return;
            }

            // The statistics event is sent before the count check, so it is recorded even when the
            // switch is refused.
            StatisticsHelper.statisticsStatInfo("click_switch_pad_grid_9", null);
            // Mode 3 needs at least 5 devices from getCountByStatusMode. A count of 4 shows a
            // toast and leaves the popup open; a count of 5 proceeds.
            if (mHostActivity.getCountByStatusMode() <= 4) {
                ToastHelper.show("您的云手机不足5台，无法切换9宫格展示方式");
                return;
            }

            currentGridMode = 3;
            purposeName = "call_pad_grid_3";

        } else if (view.getId() == R.id.ll_dev_grid_4) {

            if (prevGridMode == 4) {
                return;
            }

            StatisticsHelper.statisticsStatInfo("click_switch_pad_grid_16", null);
            // Mode 4 needs at least 10 devices: a count of 9 is refused with a toast, while 10 is
            // accepted.
            if (mHostActivity.getCountByStatusMode() <= 9) {
                ToastHelper.show("您的云手机不足10台，无法切换16宫格展示方式");
                return;
            }

            currentGridMode = 4;
            purposeName = "call_pad_grid_4";

        }

        // The new mode is saved before the labels are updated and the chain is built, so
        // switchGridMode later reads the mode chosen here. The popup is closed last.
        CCSPUtil.put(SingletonHolder.APPLICATION, "key_dev_grid_model_" + userId, currentGridMode);
        updateGridModeColors(currentGridMode);
        a.a("DeviceComponent")
                .a("pad_grid_list_fragment")
                .a(mHostActivity)
                .a("purpose_name", purposeName)
                .c()
                .s();
        popupWindow.dismiss();
    }

    public void showPopup() {

        // Returns quietly if onCreate has not built the popup yet or the host's anchor view is
        // missing.
        if (popupView == null || popupWindow == null || mHostActivity == null || mHostActivity.tvPadGridMode == null) {
            return;
        }

        // The popup is shown only when hidden, so repeated calls do not stack. It drops below
        // tvPadGridMode, shifted 28dp toward the start and 8px down.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(mHostActivity.tvPadGridMode, -DpToPxUtil.dip2px(SingletonHolder.APPLICATION, 28), 8, Gravity.START);
        }
    }

    /**
     * Takes a device count and lowers the saved mode if that count is too small for it, returning
     * true only when the mode was lowered. For example, a saved 4 with count 7 becomes 3, and a
     * saved 4 with count 3 becomes 2. A saved 3 with count 12 stays 3 and returns false. Mode 2,
     * or any other stored value, is never changed.
     */
    public boolean switchGridMode(int statusMode) {
        int userId = (int) CCSPUtil.get(SingletonHolder.APPLICATION, "userId", 0);
        int currentGridMode = (int) CCSPUtil.get(SingletonHolder.APPLICATION, "key_dev_grid_model_" + userId, 2);
        boolean isGridModeChanged = true;
        if (currentGridMode == 4) {

            if (statusMode <= 9 && statusMode > 4) {
                CCSPUtil.put(SingletonHolder.APPLICATION, "key_dev_grid_model_" + userId, 3);
                currentGridMode = 3;
                isGridModeChanged = true;
            } else if (statusMode <= 4) {
                CCSPUtil.put(SingletonHolder.APPLICATION, "key_dev_grid_model_" + userId, 2);
                currentGridMode = 2;
                isGridModeChanged = true;
            } else {
                isGridModeChanged = false;
            }

        } else if (currentGridMode == 3) {

            if (statusMode <= 4) {
                CCSPUtil.put(SingletonHolder.APPLICATION, "key_dev_grid_model_" + userId, 2);
                currentGridMode = 2;
                isGridModeChanged = true;
            } else {
                isGridModeChanged = false;
            }
        } else {
            isGridModeChanged = false;
        }

        // Labels are refreshed even when nothing changed, which keeps tvPadGridMode in step with
        // the stored mode.
        updateGridModeColors(currentGridMode);

        if (isGridModeChanged) {
            // The purpose is built from the new mode, for example call_pad_grid_3, matching the
            // names onClick uses.
            a.a("DeviceComponent")
                    .a("pad_grid_list_fragment")
                    .a(mHostActivity)
                    .a("purpose_name", "call_pad_grid_" + currentGridMode)
                    .c()
                    .s();
        }

        return isGridModeChanged;
    }
}
