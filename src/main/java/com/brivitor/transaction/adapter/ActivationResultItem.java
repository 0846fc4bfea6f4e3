/*
 * Fills one row of an activation result list from an ActivationResultBean: pad name, code and
 * message text, with text colours chosen by outcome and row position, and a background that
 * alternates by position. displayMode and lastIndex are fixed per item at construction, so
 * whatever creates the items has to pass the last index that matches the data shown.
 */
package com.brivitor.transaction.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivitor.basic.SingletonHolder;
import com.brivitor.bizlibrary.uibase.adapter.AdapterItem;
import com.brivitor.transaction.R;
import com.brivitor.transaction.bean.ActivationResultBean;

public class ActivationResultItem implements AdapterItem {

    @BindView(R.id.tv_pad_name)
    TextView tvPadName;
    @BindView(R.id.tv_activation_code)
    TextView tvActivationCode;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    /**
     * 1 hides the pad name column; any other value shows it.
     */
    private int displayMode;
    /**
     * Position of the final row, which receives the bottom background drawable only when that
     * position is odd.
     */
    private int lastIndex;

    public ActivationResultItem(int displayMode, int lastIndex) {
        this.displayMode = displayMode;
        this.lastIndex = lastIndex;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.transaction_layout_activation_result;
    }

    @Override
    public void initItemViews(View itemView) {
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(Object model, int position) {
        // The model must be an ActivationResultBean or the cast throws ClassCastException.
        bindResult((ActivationResultBean) model, position);
    }

    public void bindResult(ActivationResultBean bean, int position) {
        tvPadName.setText(bean.getPadName());
        tvActivationCode.setText(bean.getActivationCode());
        tvStatus.setText(bean.getActivationMsg());
        // Visibility is set in both branches because a reused row may still carry the other state.
        if (displayMode == 1) {
            tvPadName.setVisibility(View.GONE);
        } else {
            tvPadName.setVisibility(View.VISIBLE);
        }
        // Success and failure each give all three texts the same colour.
        if (bean.isSuccess()) {
            tvPadName.setTextColor(SingletonHolder.APPLICATION.getColor(R.color.transaction_activation_item_success_color));
            tvActivationCode.setTextColor(SingletonHolder.APPLICATION.getColor(R.color.transaction_activation_item_success_color));
            tvStatus.setTextColor(SingletonHolder.APPLICATION.getColor(R.color.transaction_activation_item_success_color));
        } else {
            tvPadName.setTextColor(SingletonHolder.APPLICATION.getColor(R.color.base_text_common_error_color));
            tvActivationCode.setTextColor(SingletonHolder.APPLICATION.getColor(R.color.base_text_common_error_color));
            tvStatus.setTextColor(SingletonHolder.APPLICATION.getColor(R.color.base_text_common_error_color));
        }
        // The even check wins before lastIndex is tested: with lastIndex 5, position 5 gets the
        // bottom drawable, but with lastIndex 4, position 4 is translucent like the other even
        // rows; odd rows that are not last are white.
        if (position % 2 == 0) {
            mLlRootView.setBackgroundColor(SingletonHolder.APPLICATION.getColor(R.color.base_translucent));
        } else if (lastIndex == position) {
            mLlRootView.setBackground(SingletonHolder.APPLICATION.getDrawable(R.drawable.transaction_bg_result_list_bottom));
        } else {
            mLlRootView.setBackgroundColor(SingletonHolder.APPLICATION.getColor(R.color.base_white));
        }
        // Runs after the outcome colours, so row 0 always shows the bar colour whatever isSuccess
        // returns.
        if (position == 0) {
            tvPadName.setTextColor(SingletonHolder.APPLICATION.getColor(R.color.transaction_activation_item_bar_color));
            tvActivationCode.setTextColor(SingletonHolder.APPLICATION.getColor(R.color.transaction_activation_item_bar_color));
            tvStatus.setTextColor(SingletonHolder.APPLICATION.getColor(R.color.transaction_activation_item_bar_color));
        }
    }
}
