/*
 * Draws one group name in a group list and highlights it when its id equals the id of the group
 * the listener reports as selected. Tapping the name hands that group to the listener. tvGroupName
 * is filled by ButterKnife from the layout, so it must be bound before onUpdateViews runs.
 */
package com.brivitor.device.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brivitor.basic.bean.GroupBean;
import com.brivitor.bizlibrary.uibase.adapter.AdapterItem;
import com.brivitor.device.R;

public class PadGroupItem implements AdapterItem {
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    private GroupItemListener listener;

    public PadGroupItem(GroupItemListener listener) {
        this.listener = listener;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.device_item_group;
    }

    @Override
    public void initItemViews(View view) {

    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(Object bean, int position) {
        bindGroup((GroupBean) bean, position);
    }

    public void bindGroup(GroupBean bean, int position) {
        tvGroupName.setText(bean.getGroupName());
        // Selection is decided by comparing group ids, so another GroupBean object with the same
        // id still counts. With no listener, or no selected group, nothing is highlighted.
        boolean isSelected = listener != null && listener.getSelectedGroup() != null && listener.getSelectedGroup().getGroupId() == bean.getGroupId();
        tvGroupName.setSelected(isSelected);
        tvGroupName.setTextColor(tvGroupName.getResources().getColor(isSelected ? R.color.base_app_common_color : R.color.device_menu_default_txt));
        // The click listener is replaced on each update, so a tap reports the group currently
        // shown.
        tvGroupName.setOnClickListener(v -> onGroupClick(bean, v));
    }

    private void onGroupClick(GroupBean bean, View v) {
        if (listener != null) {
            listener.onGroupSelected(bean);
        }
    }

    public interface GroupItemListener {
        void onGroupSelected(GroupBean data);

        GroupBean getSelectedGroup();
    }


}
