/*
 * Backs an ExpandableListView whose group rows are GroupBeans and whose child rows are their pads,
 * each row with a checkbox for picking pads. A group's pads load lazily: a tap on an unloaded
 * group, while the limit has room, or selectAll records the wanted state in pendingSelections and
 * asks the SelectListener to load. That state takes effect once setGroupPads stores the pads and
 * applyPendingSelections runs. Picks live in selectedPads, keyed by group id. Most changes end in
 * notifySelectionChanged, which recounts them into selectedCount for the maxCount limit.
 */
package com.brivitor.device.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitor.basic.bean.GroupBean;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.device.R;
import com.brivitor.device.helper.PadStatusHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Adapter for ExpandableListView to select pads grouped by GroupBean.
 * When the pads of a group are not loaded yet, the listener is asked to load them.
 */
public class SelectPadAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<GroupBean> groups;
    /**
     * A missing entry means the group's pads are not loaded yet, so a tap or selectAll asks the
     * listener to load them.
     */
    private SparseArray<PadBean[]> groupPads;  //分组下所有云机
    //记录组Id对应的待应用选中状态，在组内云机加载完成后生效
    private SparseArray<String> pendingSelections;
    //已经选中的云机
    private SparseArray<List<PadBean>> selectedPads;
    /**
     * Receives load requests, the running picked count, and rejections of unmounted or fake pads.
     */
    private SelectListener listener;

    /**
     * When false, each flag keeps that kind of pad out of single-pad taps and out of the filtered
     * picks made by selectGroupPads.
     */
    private boolean allowOffline;
    private boolean allowFake;
    private boolean allowUnmounted;
    /**
     * Negative means no limit, and 0 makes isSelectionFull report full at once.
     */
    private int maxCount = -1; // 允许最大选择个数
    /**
     * Only notifySelectionChanged updates this, and only while a listener is set, so limit checks
     * read the count from the last notification.
     */
    private int selectedCount = 0; // 已经选择个数

    public SelectPadAdapter(Context context, List<GroupBean> groups) {
        this.context = context;
        this.groups = groups;
        this.groupPads = new SparseArray<>();
        this.selectedPads = new SparseArray<>();
        this.pendingSelections = new SparseArray<>();
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setAllowOffline(boolean allowOffline) {
        this.allowOffline = allowOffline;
    }

    public void setAllowFake(boolean allowFake) {
        this.allowFake = allowFake;
    }

    public void setAllowUnmounted(boolean allowUnmounted) {
        this.allowUnmounted = allowUnmounted;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An unloaded group reports no children, so it expands empty until setGroupPads fills it.
        GroupBean group = groups.get(groupPosition);
        PadBean[] pads = groupPads.get(group.getGroupId());
        return pads != null ? pads.length : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reached only for loaded groups, since unloaded ones report zero children and their array
        // is null.
        PadBean[] pads = groupPads.get(groups.get(groupPosition).getGroupId());
        return pads[childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groups.get(groupPosition).getGroupId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is built from the two positions, not from the pad's own id.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupBeanHolder holder;
        // Recycled rows reuse the holder kept in the view's tag; new rows are inflated and bound
        // once.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.device_item_group_select, parent, false);
            holder = new GroupBeanHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupBeanHolder) convertView.getTag();
        }
        GroupBean group = groups.get(groupPosition);
        holder.tvGroupName.setText(group.getGroupName());
        // Example: with getPadCount 5 and 3 pads picked, the count line shows the total 5 followed
        // by the picked 3, and the box stays unchecked; with all 5 picked, it is checked.
        List<PadBean> selectedPad = selectedPads.get(group.getGroupId());
        int selectPadCount = selectedPad != null ? selectedPad.size() : 0;
        holder.tvCount.setText(String.format("共%s台 %s", group.getPadCount(), selectPadCount > 0 ? "(已选" + selectPadCount + "台)" : ""));
        holder.cbSelect.setOnCheckedChangeListener(null); // 先移除监听，setChecked时不触发回调
        // The box is checked only when the picked list size equals the group's reported pad count,
        // so a group with 0 pads shows checked once an empty list is stored for it.
        holder.cbSelect.setChecked(selectedPad != null && group.getPadCount() == selectPadCount);
        // Taps on the frame go through onGroupClick, which applies the limit and filters; only a
        // change of the checkbox itself selects or clears the whole group.
        holder.flSelect.setOnClickListener(v -> onGroupClick(group, holder, v));
        holder.cbSelect.setOnCheckedChangeListener((btn, checked) -> onGroupChecked(group, btn, checked));
        holder.llGroup.setSelected(isExpanded);
        return convertView;
    }

    /**
     * Picks a group tap's effect in this order: load an unloaded group, fit a partial pick under
     * maxCount, pick only eligible pads, or else toggle the checkbox and let onGroupChecked select
     * or clear everything.
     */
    private void onGroupClick(GroupBean group, GroupBeanHolder holder, View v) {
        // 查看是否加载组内云机的数据，如果没有，则通知监听加载组内云机
        PadBean[] pads = groupPads.get(group.getGroupId());
        // An unloaded group stores the opposite of its current check state as pending, but only
        // while the limit has room, then asks for its pads; applyPendingSelections applies it
        // after loading.
        if (group.getPadCount() > 0 && pads == null) {
            // 如果groupId对应PadBean数组为空，则表示该组没有加载数据，所以进行数据加载
            if (!isSelectionFull()) {
                //未满，保存待选中状态，数据返回后应用
                pendingSelections.put(group.getGroupId(), String.valueOf(!holder.cbSelect.isChecked()));
            }
            if (listener != null) {
                listener.onLoadGroupPads(group.getGroupId());
            }
            return;
        }
        //超量的情况，选择部分
        if (maxCount >= 0 && !holder.cbSelect.isChecked() && pads != null) {
            // When the limit is already reached, the tap can only clear this group's partial pick,
            // never add to it.
            if (isSelectionFull()) {
                // 已选满时再点已选了部分云机的组，清除该组的选择
                if (selectedPads.get(group.getGroupId()) != null) {
                    onGroupChecked(group, holder.cbSelect, false);
                }
                return;
            }
            List<PadBean> selectedPad = selectedPads.get(group.getGroupId());
            int selectedSize = selectedPad != null ? selectedPad.size() : 0;
            // Overflow if the whole group were added: picks outside this group plus all its pads
            // minus maxCount. Example: maxCount 10, 8 picked with 2 of them here, and 6 pads give
            // 8 - 2 + 6 - 10 = 2, so the first 4 eligible pads are picked and the total becomes
            // 10.
            int count = selectedCount - selectedSize + pads.length - maxCount;
            // A count of 0 or less means the whole group fits, so the tap falls through to the
            // later steps.
            if (count > 0 && count < pads.length) {
                selectGroupPads(group.getGroupId(), pads.length - count);
                notifySelectionChanged();
                return;
            }
        }
        //是否存在不可选云机，存在那么按照顺序选中可选云机
        if (pads != null && !holder.cbSelect.isChecked() && !canSelectAllPads(group.getGroupId())) {
            // selectGroupPads stops at pads.length, so this picks every pad that passes the
            // filters. When those were all selected already, the tap clears the group instead.
            List<PadBean> selectedPad = selectedPads.get(group.getGroupId());
            selectGroupPads(group.getGroupId(), pads.length);
            if (selectedPad != null && selectedPad.size() == selectedPads.get(group.getGroupId()).size()) {
                selectedPads.remove(group.getGroupId());
            }
            notifySelectionChanged();
            return;
        }
        // Toggling fires the listener set in getGroupView, so onGroupChecked applies the change.
        holder.cbSelect.setChecked(!holder.cbSelect.isChecked());
    }

    private void onGroupChecked(GroupBean group, CompoundButton btn, boolean checked) {
        // Checking stores every loaded pad with no limit or eligibility filter; unchecking drops
        // the group's entry.
        PadBean[] ps = groupPads.get(group.getGroupId());
        if (checked) {
            // 选中所有的云机，条件1已经加载云机，条件2即不存在加载云机
            List<PadBean> pad;
            if (ps != null) {
                // A separate ArrayList is needed because later add and remove calls on this list
                // would fail on a fixed-size Arrays.asList view.
                pad = new ArrayList<>(Arrays.asList(ps));
            } else {
                // An unloaded or empty group still gets an empty list, so getGroupView can show a
                // zero-pad group as checked.
                pad = new ArrayList<>();
            }
            selectedPads.put(group.getGroupId(), pad);
        } else {
            selectedPads.remove(group.getGroupId());
        }
        // Redraws rows first, then recounts so the listener and selectedCount see the new total.
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PadHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.device_item_pad_select, parent, false);
            holder = new PadHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PadHolder) convertView.getTag();
        }
        GroupBean group = groups.get(groupPosition);
        PadBean[] pads = groupPads.get(group.getGroupId());

        // Child rows exist only for loaded groups, so pads is non-null here.
        PadBean padBean = pads[childPosition];
        holder.tvPadName.setText(padBean.getPadName());
        holder.tvTime.setText(String.format("剩余时间：%s", padBean.getLeftTime()));
        holder.ivVip.setImageDrawable(context.getResources().getDrawable(PadStatusHelper.getPadGradeIcon(padBean)));
        boolean isSelected = false;
        List<PadBean> selectedPad = selectedPads.get(group.getGroupId());
        if (selectedPad != null) {
            for (PadBean bean : selectedPad) {
                // Matches by padId rather than by object, so a picked pad that is a different
                // object with the same id still shows checked.
                if (padBean.getPadId() == bean.getPadId()) {
                    isSelected = true;
                    break;
                }
            }
        }
        holder.cbSelect.setOnCheckedChangeListener(null); // 先移除监听，setChecked时不触发回调
        holder.cbSelect.setChecked(isSelected);
        // Row taps go through onPadClick's checks; only its toggle of the checkbox changes the
        // picks, through onPadChecked.
        convertView.setOnClickListener(v -> onPadClick(holder, padBean, v));
        holder.cbSelect.setOnCheckedChangeListener((btn, checked) -> onPadChecked(group, padBean, btn, checked));
        // Divider and background are set in both cases because recycled rows keep the previous
        // row's state; only the last child gets the rounded bottom background.
        holder.ivDivider.setVisibility(childPosition == 0 ? View.VISIBLE : View.GONE);
        if (childPosition == pads.length - 1) {
            convertView.setBackground(context.getResources().getDrawable(R.drawable.basic_bg_fillet_white_7_bottom));
        } else {
            convertView.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }

    private void onPadClick(PadHolder holder, PadBean padBean, View v) {
        // Only adding is guarded, so unchecking a picked pad is always allowed. Checks run in
        // order: a full limit ignores the tap silently, an unusable pad shows a status toast, and
        // unmounted or fake pads are reported through onPadRejected.
        if (!holder.cbSelect.isChecked() && isSelectionFull()) {
            return;
        }
        if (!holder.cbSelect.isChecked() && !allowOffline && !PadStatusHelper.isPadUsable(padBean)) {
            PadStatusHelper.showPadStatusToast(padBean);
            return;
        }
        if (!holder.cbSelect.isChecked() && !allowUnmounted && !isMounted(padBean)) {
            if (listener != null) {
                listener.onPadRejected();
            }
            return;
        }
        if (!holder.cbSelect.isChecked() && !allowFake && isFake(padBean)) {
            if (listener != null) {
                listener.onPadRejected();
            }
            return;
        }
        // Toggling fires onPadChecked, which records the change.
        holder.cbSelect.setChecked(!holder.cbSelect.isChecked());
    }

    private void onPadChecked(GroupBean group, PadBean pad, CompoundButton btn, boolean checked) {
        // The group's live list is changed in place; a new list is made only when the group had
        // none.
        List<PadBean> selectedPad = selectedPads.get(group.getGroupId());
        if (selectedPad == null) {
            selectedPad = new ArrayList<>();
        }
        if (checked) {
            selectedPad.add(pad);
        } else {
            selectedPad.remove(pad);
        }
        // An emptied list drops its key, so the group stops counting as picked in
        // getSelectedGroupIds and getGroupView.
        if (selectedPad.size() > 0) {
            selectedPads.put(group.getGroupId(), selectedPad);
        } else {
            selectedPads.remove(group.getGroupId());
        }

        notifyDataSetChanged();
        notifySelectionChanged();
    }

    public void setGroupPads(List<PadBean> pads, int groupId) {
        // Stores an array copy of the list, which marks the group as loaded. Nothing is redrawn
        // here, and pending picks wait for applyPendingSelections.
        groupPads.put(groupId, pads.toArray(new PadBean[0]));
    }

    public PadBean[] getGroupPads(int groupId) {
        return groupPads.get(groupId);
    }

    /**
     * @return 所有选中的内容
     */
    public List<PadBean> getSelectedPads() {
        // Collects all picks in ascending group-id order, since SparseArray keeps its keys sorted.
        List<PadBean> pads = new ArrayList<>();
        for (int i = 0, size = selectedPads.size(); i < size; i++) {
            List<PadBean> ps = selectedPads.valueAt(i);
            if (ps != null) {
                int groupId = selectedPads.keyAt(i);
                for (PadBean p :
                        ps) {
                    // Each returned pad is stamped with the group it was picked under, which
                    // changes the bean itself.
                    p.setGroupId(groupId);
                }
                pads.addAll(ps);
            }
        }
        return pads;
    }

    /**
     * @return 获取被选中了至少一台机器的的组ID
     */
    public List<Integer> getSelectedGroupIds() {
        List<Integer> groupIds = new ArrayList<>();
        for (int i = 0, size = selectedPads.size(); i < size; i++) {
            List<PadBean> ps = selectedPads.valueAt(i);
            // Groups left with an empty list, as onGroupChecked can store, are not reported.
            if (ps == null || ps.isEmpty()) {
                continue;
            }
            int groupId = selectedPads.keyAt(i);
            groupIds.add(groupId);
        }

        return groupIds;
    }

    /**
     * @return 返回新添加的结果对应的组ID
     */
    public List<Integer> addSelectedPads(List<PadBean> pads) {
        // Appends each pad under its own getGroupId with no duplicate check, and returns the
        // distinct group ids in no set order. Rows are not redrawn, and selectedCount stays
        // unchanged until the next notifySelectionChanged.
        Set<Integer> ids = new HashSet<>();
        for (PadBean pad :
                pads) {
            List<PadBean> ps = selectedPads.get(pad.getGroupId());
            if (ps == null) {
                ps = new ArrayList<>();
            }
            ps.add(pad);
            selectedPads.put(pad.getGroupId(), ps);

            ids.add(pad.getGroupId());
        }
        return new ArrayList<>(ids);
    }

    /**
     * Linear search by group id, giving -1 when no group matches.
     */
    public int indexOfGroup(int groupId) {
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getGroupId() == groupId) {
                return i;
            }
        }

        return -1;
    }

    public void applyPendingSelections() {
        // Applies each stored pending state to groups whose pads are now loaded; entries for
        // groups still unloaded stay for a later call.
        int pendingSize = pendingSelections.size();
        // 本次没有应用任何待选状态时清空全部记录
        boolean empty = true;
        for (int i = 0; i < pendingSize; i++) {
            int groupId = pendingSelections.keyAt(i);
            String pendingSelected = pendingSelections.get(groupId);
            // A null entry was applied on an earlier pass and is skipped.
            if (TextUtils.isEmpty(pendingSelected)) {
                continue;
            }
            boolean selected = Boolean.parseBoolean(pendingSelected);
            PadBean[] pads = groupPads.get(groupId);
            if (pads == null) {
                continue;
            }
            if (selected) {
                // Remaining room. For example, maxCount 10 with 7 selected gives 3, so only the
                // first 3 eligible pads are picked when the group has more than 3. A diff of 0 or
                // less leaves the group's selection unchanged.
                int diff = maxCount - selectedCount;
                // The partial pick applies only under a limit and when the room is smaller than
                // the group; otherwise the whole group is taken, filtered when some pads are
                // ineligible.
                if (maxCount >= 0 && diff < pads.length) {
                    selectGroupPads(groupId, diff);
                } else {
                    if (!canSelectAllPads(groupId)) {
                        selectGroupPads(groupId, pads.length);
                    } else {
                        selectedPads.put(groupId, new ArrayList<>(Arrays.asList(pads)));
                    }
                }
            } else {
                selectedPads.remove(groupId);
            }
            // Marking with null keeps the key in place while the loop walks indices, so later
            // entries are not shifted.
            pendingSelections.put(groupId, null);
            empty = false;
            // 下一组按更新后的已选个数计算
            notifySelectionChanged();
        }
        if (empty) {
            pendingSelections.clear();
        }
        // This final notification also runs when nothing was pending.
        notifySelectionChanged();
    }

    public boolean isAllSelected() {
        for (GroupBean group :
                groups) {
            PadBean[] pads = groupPads.get(group.getGroupId());
            List<PadBean> selectPads = selectedPads.get(group.getGroupId());
            // A group with pads counts as fully picked only when it is loaded and its pick size
            // equals the loaded array length; groups with 0 pads are skipped.
            if (group.getPadCount() > 0 && (pads == null || selectPads == null || selectPads.size() == 0 || selectPads.size() != pads.length)) {
                return false;
            }
        }
        return true;
    }

    public void selectAll(boolean selected) {
        for (GroupBean group :
                groups) {
            int groupId = group.getGroupId();
            PadBean[] pads = groupPads.get(groupId);
            // Unloaded groups get a pending state and a load request instead of a pick; loaded
            // ones are set whole or cleared, with no limit or eligibility check.
            if (group.getPadCount() > 0 && pads == null) {
                pendingSelections.put(groupId, String.valueOf(selected));
                if (listener != null) {
                    listener.onLoadGroupPads(groupId);
                }
                continue;
            }
            List<PadBean> pad;
            if (pads != null) {
                pad = new ArrayList<>(Arrays.asList(pads));
            } else {
                pad = new ArrayList<>();
            }
            if (selected) {
                selectedPads.put(groupId, pad);
            } else {
                selectedPads.remove(groupId);
            }
        }
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    public void removeSelectedPadsByCode(List<String> codes) {
        // Example: codes A and B against a group that picked A, B and C leave C; a group that
        // picked only A is dropped after the loop.
        int selectedSize = selectedPads.size();
        List<Integer> removeIndexes = new ArrayList<>();
        for (int i = 0; i < selectedSize; i++) {
            List<PadBean> pads = selectedPads.valueAt(i);
            int key = selectedPads.keyAt(i);
            if (pads == null) {
                continue;
            }
            for (String code : codes) {
                for (PadBean pad :
                        pads) {
                    if (TextUtils.equals(code, pad.getPadCode())) {
                        pads.remove(pad);
                        // Stopping after the first match removes at most one pad per code per
                        // group, and it avoids continuing to iterate a list just changed, which
                        // would throw ConcurrentModificationException.
                        break;
                    }
                }
            }
            if (pads.size() == 0) {
                removeIndexes.add(key);
            }
        }
        // Empty groups are removed only after the loop so the indices being walked do not shift;
        // the stored values are group keys.
        for (Integer index :
                removeIndexes) {
            selectedPads.remove(index);
        }
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    private void notifySelectionChanged() {
        if (listener != null) {
            // Sums all picked lists and caches the total for the limit checks.
            int size = selectedPads.size();
            int count = 0;
            for (int i = 0; i < size; i++) {
                List<PadBean> pads = selectedPads.valueAt(i);
                if (pads != null) {
                    count += pads.size();
                }
            }
            selectedCount = count;
            listener.onSelectedCountChanged(count);
        }
    }

    private boolean isSelectionFull() {
        if (maxCount < 0) {
            return false;
        }
        if (maxCount == 0) {
            return true;
        }
        // Example: maxCount 3 with 3 picked is full, while with 2 picked it is not.
        return selectedCount >= maxCount;
    }

    /**
     * Replaces the group's pick with its first count eligible pads in array order. Example: count
     * 2 with pads unusable, usable, usable, usable and allowOffline false picks the second and
     * third. With fewer eligible pads than count, it picks all of them. A count of 0 or less, or
     * above the group size, leaves the pick unchanged, but rows are always redrawn.
     */
    private void selectGroupPads(int groupId, int count) {
        PadBean[] pads = groupPads.get(groupId);
        if (pads != null && count > 0 && pads.length >= count) {
            List<PadBean> ps = new ArrayList<>();
            int selectCount = 0;
            for (PadBean pad :
                    pads) {
                if ((allowOffline || PadStatusHelper.isPadUsable(pad))
                        && (allowUnmounted || isMounted(pad))
                        && (allowFake || !isFake(pad))) {
                    ps.add(pad);
                    if (count == ++selectCount) {
                        break;
                    }
                }
            }
            selectedPads.put(groupId, ps);
        }
        notifyDataSetChanged();
    }

    private boolean canSelectAllPads(int groupId) {
        // With all flags on, every pad qualifies without checking; an unloaded group also returns
        // true.
        if (allowOffline && allowUnmounted && allowFake) {
            return true;
        }
        PadBean[] pads = groupPads.get(groupId);
        if (pads != null) {
            for (PadBean pad :
                    pads) {
                if (!allowOffline && !PadStatusHelper.isPadUsable(pad)) {
                    return false;
                }
                if (!allowUnmounted && !isMounted(pad)) {
                    return false;
                }
                if (!allowFake && isFake(pad)) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean isMounted(PadBean pad) {
        // A missing mount status or the value 2 counts as mounted; any other value does not.
        return pad.getMountStatus() == null || pad.getMountStatus() == 2;
    }

    private boolean isFake(PadBean pad) {
        // Only a value of 1 from getIsFack marks the pad as fake.
        return pad.getIsFack() == 1;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable as list items; taps reach onPadClick through the row's own
        // click listener.
        return false;
    }

    /**
     * Holder kept in a child row's tag; its constructor fills the fields through the ButterKnife
     * binding.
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
     * Holder kept in a group row's tag; its constructor fills the fields through the ButterKnife
     * binding.
     */
    static class GroupBeanHolder {
        @BindView(R.id.tv_group_name)
        TextView tvGroupName;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.cb_select)
        CheckBox cbSelect;
        @BindView(R.id.fl_select)
        FrameLayout flSelect;
        @BindView(R.id.ll_group)
        LinearLayout llGroup;

        GroupBeanHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Pending states for a requested group apply only after its pads arrive through setGroupPads
     * and applyPendingSelections is called.
     */
    public interface SelectListener {
        void onLoadGroupPads(int groupId);

        /**
         * Receives the total picked across all groups after each recount.
         */
        void onSelectedCountChanged(int count);

        /**
         * Called when a tap tries to pick an unmounted or fake pad that the flags disallow.
         */
        void onPadRejected();
    }
}
