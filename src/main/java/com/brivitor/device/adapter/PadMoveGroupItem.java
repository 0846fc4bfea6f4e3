/*
 * Binds one GroupBean row for a group list that works in one of two modes, chosen at construction.
 * In "MOVE" mode a separate text view is the tap target, and it hands the group to clickMoveGroup.
 * In any other mode the whole row is tappable, taps go to clickGroupItem, and a checkbox marks the
 * group whose id equals selectedGroupId. Both click paths drop taps that ClickUtil reports as a
 * fast repeat.
 */
package com.brivitor.device.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivitor.basic.bean.GroupBean;
import com.brivitor.bizlibrary.uibase.adapter.AdapterItem;
import com.brivitor.device.R;
import com.brivitor.device.R2;
import com.brivitor.libcommon.commonutil.ClickUtil;

public class PadMoveGroupItem implements AdapterItem {

    @BindView(R2.id.tv_group_name)
    TextView mTvGroupName;
    @BindView(R2.id.tv_group_pad_num)
    TextView mTvGroupPadNum;
    @BindView(R2.id.tv_more_group)
    TextView mTvMoreGroup;
    @BindView(R2.id.rl_group)
    RelativeLayout mRlGroup;
    @BindView(R2.id.cb_select)
    CheckBox mCbSelect;
    private MoveGroupListener listener;
    /**
     * Compared against "MOVE" with equals, so null or any other value takes the checkbox branch.
     */
    private String mode;
    private int selectedGroupId;
    //=============生命周期===========

    public PadMoveGroupItem(MoveGroupListener listener, String mode, int selectedGroupId) {
        this.listener = listener;
        this.mode = mode;
        this.selectedGroupId = selectedGroupId;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_layout_pad_move_group;
    }

    @Override
    public void initItemViews(View root) {

    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(Object model, int position) {
        // The model must be a GroupBean, otherwise the cast throws ClassCastException.
        bind((GroupBean) model, position);
    }

    //===============业务逻辑===========
    public void bind(GroupBean groupBean, int position) {
        mTvGroupName.setText(groupBean.getGroupName());
        mTvGroupPadNum.setText(String.format("共%d台", groupBean.getPadCount()));
        if ("MOVE".equals(mode)) {
            mTvMoreGroup.setOnClickListener(v -> onMoveClick(groupBean, v));
            // Each branch clears the click listener on the tap target it does not use, so only one
            // target responds.
            mRlGroup.setOnClickListener(null);
            mTvMoreGroup.setVisibility(View.VISIBLE);
            mCbSelect.setVisibility(View.GONE);
        } else {
            mRlGroup.setOnClickListener(v -> onGroupClick(groupBean, v));
            mTvMoreGroup.setOnClickListener(null);
            // Every bind sets the box explicitly, checked or unchecked, so a reused view does not
            // keep a check left from an earlier group.
            if (selectedGroupId == groupBean.getGroupId()) {
                mCbSelect.setChecked(true);
            } else {
                mCbSelect.setChecked(false);
            }
            mTvMoreGroup.setVisibility(View.GONE);
            mCbSelect.setVisibility(View.VISIBLE);
        }
    }

    //=============View 响应================
    private void onMoveClick(GroupBean groupBean, View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (listener != null) {
            listener.clickMoveGroup(groupBean);
        }
    }

    private void onGroupClick(GroupBean groupBean, View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // The box is checked before the listener runs. selectedGroupId is not updated, so binding
        // this row again sets the box from the id given to the constructor.
        mCbSelect.setChecked(true);
        if (listener != null) {
            listener.clickGroupItem(groupBean);
        }
    }

    public interface MoveGroupListener {
        void clickMoveGroup(GroupBean groupBean);

        void clickGroupItem(GroupBean groupBean);
    }
}
