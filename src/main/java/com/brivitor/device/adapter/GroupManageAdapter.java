/*
 * Shows groups of pads in an expandable list, lets the user tick pads, and reports the selection
 * and group actions to a GroupActionListener. Group rows come from the groups list. Each group's
 * pads arrive separately through setGroupPads and are kept in groupPads by group id, so a group
 * has no children until its pads are set. Ticks are stored in selectedPads, also by group id. Each
 * change recounts the selection, turns edit mode on when anything is ticked and off when nothing
 * is, and rebinds every row so the checkboxes and the group action bar follow that mode.
 */
package com.brivitor.device.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitor.basic.bean.GroupBean;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.device.R;
import com.brivitor.device.helper.PadStatusHelper;

import java.util.ArrayList;
import java.util.List;

public class GroupManageAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<GroupBean> groups;
    /**
     * Pad arrays keyed by group id; only setGroupPads fills it and only reset empties it.
     */
    private SparseArray<PadBean[]> groupPads;
    private int maxSelectable = -1;//可选择的最大数量；小于0时不限制
    /**
     * Total number of ticked pads across all groups, refreshed by notifySelectionChanged.
     */
    private int selectedCount = 0;
    /**
     * Ticked pads keyed by group id; a group with no ticks has null stored rather than an empty
     * list.
     */
    private SparseArray<List<PadBean>> selectedPads = new SparseArray<>();
    /**
     * Changed only by notifySelectionChanged, from whether any pad is ticked, and by reset.
     */
    private boolean inEditMode = false;//是否允许编辑标识。
    private GroupActionListener listener;

    public GroupManageAdapter(Context context, List<GroupBean> groups) {
        this.context = context;
        this.groups = groups;
        groupPads = new SparseArray<>();
    }

    public void setListener(GroupActionListener listener) {
        this.listener = listener;
    }

    public void setGroups(List<GroupBean> groups) {
        this.groups = groups;
        // Refreshes the rows; groupPads keeps any pads already set, and the new groups find them
        // again by group id.
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        final GroupBean bean = groups.get(groupPosition);
        // A group whose pads have not been set yet shows zero children.
        PadBean[] pads = groupPads.get(bean.getGroupId());
        return pads != null ? pads.length : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        GroupBean bean = groups.get(groupPosition);
        PadBean[] padBeans = groupPads.get(bean.getGroupId());
        return padBeans[childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groups.get(groupPosition).getGroupId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are built by the base class from the two positions, not from pad ids.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupBeanHolder holder;
        // When the list recycles a row, the holder stored in its tag is reused, so views are
        // looked up only on first inflation.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.device_layout_pad_move_group, parent, false);
            holder = new GroupBeanHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupBeanHolder) convertView.getTag();
        }
        final GroupBean bean = groups.get(groupPosition);
        holder.tvGroupName.setText(bean.getGroupName());
        holder.tvCount.setText(String.format("共%s台", bean.getPadCount()));
        holder.tvMoreGroup.setVisibility(View.GONE);
        // The listeners are set again on every bind because a recycled row may have shown another
        // group before.
        holder.ivChangeGroup.setOnClickListener(v -> onChangeGroup(bean, v));
        holder.ivDeleteGroup.setOnClickListener(v -> onDeleteGroup(bean, v));
        // The change/delete bar shows only outside edit mode and never for group id 0. For
        // example, a group with id 5 shows it while no pad is ticked and hides it once any pad is
        // ticked.
        if (!inEditMode && bean.getGroupId() != 0) {
            holder.rlOptGroup.setVisibility(View.VISIBLE);
        } else {
            holder.rlOptGroup.setVisibility(View.GONE);
        }
        // Marks the row container as selected while the group is expanded, so a state-dependent
        // background can follow it.
        holder.mRlGroup.setSelected(isExpanded);
        return convertView;
    }

    private void onChangeGroup(GroupBean bean, View v) {
        if (listener != null) {
            listener.onChangeGroup(bean);
        }
    }

    private void onDeleteGroup(GroupBean bean, View v) {
        if (listener != null) {
            listener.onDeleteGroup(bean);
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final PadHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.device_item_pad_select, parent, false);
            holder = new PadHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PadHolder) convertView.getTag();
        }
        GroupBean groupBean = groups.get(groupPosition);
        PadBean[] padBeans = groupPads.get(groupBean.getGroupId());
        PadBean padBean = padBeans[childPosition];
        holder.tvPadName.setText(padBean.getPadName());
        holder.tvTime.setText(String.format("剩余时间：%s", padBean.getLeftTime()));
        holder.ivVip.setImageDrawable(context.getResources().getDrawable(PadStatusHelper.getPadGradeIcon(padBean)));
        boolean isChecked = false;
        // A pad counts as ticked when its pad id matches a stored one for this group, so a
        // different PadBean instance with the same id still shows as checked.
        List<PadBean> selectedPadBeans = selectedPads.get(groupBean.getGroupId());
        if (selectedPadBeans != null && selectedPadBeans.size() > 0) {
            for (PadBean selected : selectedPadBeans) {
                if (padBean.getPadId() == selected.getPadId()) {
                    isChecked = true;
                    break;
                }
            }
        }
        // The old listener is removed before setChecked. Otherwise, restoring the state of a
        // recycled checkbox would fire onPadChecked for the pad this row showed before, changing
        // the selection and starting another full rebind.
        holder.cbSelect.setOnCheckedChangeListener(null);
        holder.cbSelect.setChecked(isChecked);
        convertView.setOnClickListener(v -> onPadItemClick(holder, v));
        holder.cbSelect.setOnCheckedChangeListener((buttonView, isChecked1) -> onPadChecked(groupBean, padBean, buttonView, isChecked1));
        holder.cbSelect.setVisibility(inEditMode ? View.VISIBLE : View.GONE);
        // Only the first child shows the divider, and only the last gets the rounded-bottom
        // background. With three pads, row 0 gets the divider and white, row 1 gets white only,
        // and row 2 gets the rounded bottom.
        holder.ivDivider.setVisibility(childPosition == 0 ? View.VISIBLE : View.GONE);
        if (childPosition == padBeans.length - 1) {
            convertView.setBackground(context.getResources().getDrawable(R.drawable.basic_bg_fillet_white_7_bottom));
        } else {
            convertView.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }

    private void onPadItemClick(PadHolder holder, View v) {
        // Toggling the checkbox goes on through onPadChecked. With maxSelectable left at -1,
        // canSelectMore returns false, so every click toggles.
        if (holder.cbSelect.isChecked() || !canSelectMore()) {
            holder.cbSelect.setChecked(!holder.cbSelect.isChecked());
        }
    }

    private void onPadChecked(GroupBean groupBean, PadBean padBean, CompoundButton buttonView, boolean isChecked) {
        List<PadBean> selectedPadBeans = selectedPads.get(groupBean.getGroupId());
        // Creates the group's list on the first tick; the list is stored back below in either
        // case.
        selectedPadBeans = selectedPadBeans == null ? new ArrayList<PadBean>() : selectedPadBeans;
        if (isChecked) {
            selectedPadBeans.add(padBean);
        } else {
            // remove(Object) finds the pad through PadBean's equals.
            selectedPadBeans.remove(padBean);
        }
        // Empty lists are replaced by null, which getSelectedPads and notifySelectionChanged skip.
        selectedPads.put(groupBean.getGroupId(), selectedPadBeans.size() > 0 ? selectedPadBeans : null);
        // The selection is recounted before the rebind, so the rows are drawn with the new edit
        // mode.
        notifySelectionChanged();
        notifyDataSetChanged();
    }

    public void setGroupPads(List<PadBean> pads, int groupId) {
        // Copies the list into a new array, so later changes to the passed list are not seen. This
        // does not refresh the view by itself.
        groupPads.put(groupId, pads.toArray(new PadBean[0]));
    }

    public PadBean[] getGroupPads(int groupId) {
        return groupPads.get(groupId);
    }

    public List<PadBean> getSelectedPads() {
        List<PadBean> pads = new ArrayList<>();
        for (int i = 0, size = selectedPads.size(); i < size; i++) {
            List<PadBean> selected = selectedPads.valueAt(i);
            if (selected != null) {
                // Each ticked pad is stamped with the id of the group it was ticked under, which
                // changes the PadBean objects themselves; a pad ticked in group 3 comes back with
                // group id 3.
                int moveToGroupId = selectedPads.keyAt(i);
                for (PadBean selectedPad : selected) {
                    selectedPad.setGroupId(moveToGroupId);
                }
                pads.addAll(selected);
            }
        }
        return pads;
    }

    /**
     * This also empties the list passed to the constructor or to setGroups, because the adapter
     * holds that same list.
     */
    public void reset() {
        inEditMode = false;
        selectedPads.clear();
        groupPads.clear();
        groups.clear();
        notifyDataSetChanged();
        // Recounting after the clear reports zero to the listener.
        notifySelectionChanged();
    }

    private void notifySelectionChanged() {
        // Without a listener nothing is recounted, so selectedCount and edit mode keep their
        // previous values.
        if (listener != null) {
            int count = 0;
            for (int i = 0, size = selectedPads.size(); i < size; i++) {
                List<PadBean> selected = selectedPads.valueAt(i);
                if (selected != null) {
                    count += selected.size();
                }
            }
            selectedCount = count;
            if (selectedCount == 0) {
                inEditMode = false;
            } else {
                inEditMode = true;
            }
            listener.onCountChanged(count);
        }
    }

    private boolean canSelectMore() {
        if (maxSelectable < 0) return false;
        if (maxSelectable == 0) return true;
        return selectedCount >= maxSelectable;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable in the list's own sense; ticking works through the checkbox
        // and row clicks instead.
        return false;
    }


    /**
     * Views of one pad row, bound when the row is first inflated and then kept in the row's tag.
     */
    static class PadHolder {
        @BindView(R.id.tv_pad_name)
        TextView tvPadName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.cb_select)
        CheckBox cbSelect;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.fl_select)
        FrameLayout flSelect;
        @BindView(R.id.iv_divider)
        ImageView ivDivider;

        PadHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of one group header row, bound the same way and reused through the row's tag.
     */
    static class GroupBeanHolder {
        @BindView(R.id.rl_group)
        RelativeLayout mRlGroup;
        @BindView(R.id.tv_group_name)
        TextView tvGroupName;
        @BindView(R.id.tv_group_pad_num)
        TextView tvCount;
        @BindView(R.id.tv_more_group)
        TextView tvMoreGroup;
        @BindView(R.id.rl_opt_group)
        RelativeLayout rlOptGroup;
        @BindView(R.id.iv_delete_group)
        ImageView ivDeleteGroup;
        @BindView(R.id.iv_change_group)
        ImageView ivChangeGroup;

        GroupBeanHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Callbacks from the adapter: the selection total after every change or reset, and taps on a
     * group's change and delete icons.
     */
    public interface GroupActionListener {
        void onCountChanged(int selectedCount);

        void onChangeGroup(GroupBean bean);

        void onDeleteGroup(GroupBean groupBean);
    }
}
