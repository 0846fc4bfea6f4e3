/*
 * Runs the two collapsible lists on UploadingGroupListActivity: upload groups still in progress,
 * and upload history. It also runs one edit mode and the row selection that goes with it. The
 * constructor creates both adapters over empty lists, and initViews attaches them to the
 * activity's RecyclerViews. The update methods swap in new data and then redraw each section's
 * empty state, title count and select-all bar. Each row item is given this object as its selection
 * listener, so rows call back here for isEditMode, isSelected and onItemChecked. Every selection
 * change sends the combined selected count to the optional SelectionListener.
 */
package com.brivitor.device.helper;

import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;

import com.brivitor.basic.data.db.room.entity.UploadFileHistoryEntity;
import com.brivitor.basic.data.db.room.entity.UploadingFileGroupEntity;
import com.brivitor.bizlibrary.uibase.adapter.AdapterItem;
import com.brivitor.bizlibrary.uibase.adapter.BaseRvAdapter;
import com.brivitor.bizlibrary.uibase.base.WrapContentLinearLayoutManager;
import com.brivitor.device.activity.UploadingGroupListActivity;
import com.brivitor.device.adapter.UploadFileGroupItem;
import com.brivitor.device.adapter.UploadFileHistoryItem;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;

import java.util.ArrayList;
import java.util.List;

public class UploadListManager implements UploadFileGroupItem.GroupSelectionListener,UploadFileHistoryItem.HistorySelectionListener {

    /**
     * Owning screen; its public view fields are read and written directly, and most methods return
     * early when LifeCycleChecker.isActivitySurvival rejects it.
     */
    private UploadingGroupListActivity activity;
    /**
     * Only toggleEditMode flips this; rows read it through isEditMode, and the editor-state
     * methods use it to show or hide the select-all bars.
     */
    private boolean editMode;
    /**
     * Selected groups keyed by get_id(), so selecting the same id twice keeps one entry; its size
     * is compared with the adapter count to decide the select-all checkbox.
     */
    private SparseArray<UploadingFileGroupEntity> selectedGroups=new SparseArray<>();
    private SparseArray<UploadFileHistoryEntity> selectedHistories = new SparseArray<>();

    /**
     * Created once in the constructor; later data changes go through setData on the same
     * instances.
     */
    private BaseRvAdapter<UploadingFileGroupEntity> groupAdapter;
    private BaseRvAdapter<UploadFileHistoryEntity> historyAdapter;
    /**
     * Read in onCreateItem, so each group row receives whatever value this held when that row was
     * created.
     */
    private  UploadFileGroupItem.UploadTaskControl groupItemListener;

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * May stay null; every place that reports a count checks it first.
     */
    private SelectionListener selectionListener;
    public UploadListManager(UploadingGroupListActivity activity) {
        this.activity = activity;

        // Empty lists let both adapters exist before initViews or any update call touches them.
        groupAdapter = createUploadingAdapter(new ArrayList<UploadingFileGroupEntity>(0));
        historyAdapter = createHistoryAdapter(new ArrayList<UploadFileHistoryEntity>(0));
    }

    public void setGroupItemListener(UploadFileGroupItem.UploadTaskControl groupItemListener) {
        this.groupItemListener = groupItemListener;
    }

    public void initViews(){

        if (!LifeCycleChecker.isActivitySurvival(activity)) {
            return;
        }

        // Both lists are set up the same way: wrap-content vertical layout, no nested scrolling of
        // their own, and change animations turned off so notifyItemChanged rebinds a row in place.
        activity.rvUploadingChild.setHasFixedSize(true);
        activity.rvUploadingChild.setLayoutManager(new WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        activity.rvUploadingChild.setItemAnimator(new DefaultItemAnimator());
        activity.rvUploadingChild.setNestedScrollingEnabled(false);  // 禁止RV自主滑动
        ((SimpleItemAnimator) activity.rvUploadingChild.getItemAnimator()).setSupportsChangeAnimations(false);  // 去除改变动画
        activity.rvUploadingChild.setAdapter(groupAdapter);

        activity.rvHistoryChild.setHasFixedSize(true);
        activity.rvHistoryChild.setLayoutManager(new WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        activity.rvHistoryChild.setItemAnimator(new DefaultItemAnimator());
        activity.rvHistoryChild.setNestedScrollingEnabled(false);  // 禁止RV自主滑动
        ((SimpleItemAnimator) activity.rvHistoryChild.getItemAnimator()).setSupportsChangeAnimations(false);  // 去除改变动画
        activity.rvHistoryChild.setAdapter(historyAdapter);

        // Both sections start expanded, which matches the expanded branch of the toggle methods
        // (title bar selected, arrow at 180 degrees).
        activity.rlTitleBar.setSelected(true);
        activity.uploadGroupArrow.setRotation(180);
        activity.rlTitleBar2.setSelected(true);
        activity.uploadGroupArrow2.setRotation(180);
    }


    /*=============================================================
     *                          正在上传栏
     * ========================================================== */


    public void toggleUploadingGroup() {
        if (!LifeCycleChecker.isActivitySurvival(activity)) {
            return;
        }
        // Visible content collapses to GONE with the arrow back at 0; any other visibility counts
        // as collapsed and is expanded.
        if (activity.flUploadingContent.getVisibility() == View.VISIBLE) {
            activity.flUploadingContent.setVisibility(View.GONE);
            activity.rlTitleBar.setSelected(false);
            activity.uploadGroupArrow.setRotation(0);
        } else {
            activity.flUploadingContent.setVisibility(View.VISIBLE);
            activity.rlTitleBar.setSelected(true);
            activity.uploadGroupArrow.setRotation(180);
        }
    }

    /**
     * 更新正在上传列表数据
     *
     * @param newList 最新数据
     */
    public void updateUploadingList(List<UploadingFileGroupEntity> newList) {
        // Empty state and title are both derived from the adapter count, so they must run after
        // setData.
        groupAdapter.setData(newList);
        // 更新状态
        updateUploadingEmptyState();
        updateUploadingTitle();
    }

    /**
     * 获取全部数据
     */
    public List<UploadingFileGroupEntity> getUploadingList() {
        return groupAdapter.getData();
    }

    /**
     * 更新adapter中的单个tab数据
     */
    public void updateUploadingItem(UploadingFileGroupEntity fileGroup) {
        // 更新adapter
        for (int i = 0; i < groupAdapter.getItemCount(); i++) {
            // Copies the new state and file list onto the row object already held by the adapter
            // instead of replacing it. The loop does not stop, so every row with that id is
            // updated: id 5 at position 2 gets its fields copied and notifyItemChanged(2).
            if (fileGroup.get_id() == groupAdapter.getItem(i).get_id()) {
                groupAdapter.getItem(i).setUpLoadFileState(fileGroup.getUpLoadFileState());
                groupAdapter.getItem(i).setUploadingFileEntities(fileGroup.getUploadingFileEntities());
                refreshUploadingItem(i);
            }
        }
    }

    /**
     * 删除adapter中的单个tab数据
     */
    public void removeUploadingItem(UploadingFileGroupEntity fileGroup) {
        if (!LifeCycleChecker.isActivitySurvival(activity)) {
            return;
        }
        // 更新adapter
        for (int i = 0; i < groupAdapter.getItemCount(); i++) {
            // Unlike updateUploadingItem, only the first row with a matching id is removed before
            // returning.
            if (fileGroup.get_id() == groupAdapter.getItem(i).get_id()) {
                // 移除
                groupAdapter.removeItem(i);
                // Drops the group from the selection and reports the new count, so a removed group
                // is not still counted as selected.
                onItemChecked(fileGroup, false);

                updateUploadingEmptyState();
                updateUploadingTitle();
                // 刷新
                activity.rvUploadingChild.post(() -> refreshUploadingAdapter());
                return;
            }
        }
    }

    private void refreshUploadingAdapter() {
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * 仅刷新adapter中某个tab数据
     * 注意：执行此操作前必须更新过groupAdapter的最新数据
     *
     * @param position 待刷新项
     */
    public void refreshUploadingItem(int position) {
        // Positions at or beyond the item count are ignored: with 3 items, position 3 is skipped.
        if (groupAdapter != null && groupAdapter.getItemCount() > position) {
            groupAdapter.notifyItemChanged(position);
        }
    }


    /**
     * 更新全部数量
     */
    private void updateUploadingTitle() {
        if (!LifeCycleChecker.isActivitySurvival(activity)) {
            return;
        }
        // With 4 groups in the adapter the title reads 正在上传(4).
        activity.uploadGroupText.setText(String.format("正在上传(%s)", groupAdapter.getItemCount()));
    }

    /**
     * 更新空数据状态
     */
    private void updateUploadingEmptyState() {
        if (!LifeCycleChecker.isActivitySurvival(activity)) {
            return;
        }
        if (groupAdapter.getItemCount() > 0) {
            activity.rvUploadingChild.setVisibility(View.VISIBLE);
            activity.rlLoadEmpty.setVisibility(View.GONE);
        } else {
            activity.rvUploadingChild.setVisibility(View.GONE);
            activity.rlLoadEmpty.setVisibility(View.VISIBLE);
            activity.tvDefaultHint.setText("暂无进行中的任务");
        }
    }

    /**
     * 更新列表栏编辑状态
     */
    private void updateEditorState() {
        if (!LifeCycleChecker.isActivitySurvival(activity)) {
            return;
        }
        // The listener is detached before setChecked so that setting the box from code does not
        // fire onUploadingSelectAllChanged and select or clear every group. The box is checked
        // only when the list is non-empty and every row is selected: 3 rows with 3 selected is
        // checked, and 0 rows is unchecked.
        activity.cbEditor.setOnCheckedChangeListener(null);
        activity.cbEditor.setChecked(groupAdapter.getItemCount() > 0 && groupAdapter.getItemCount() == selectedGroups.size());
        // The listeners are reattached only in edit mode, so outside it the bar is hidden and the
        // box reacts to nothing.
        if (editMode) {
            activity.flEditor.setVisibility(View.VISIBLE);
            activity.flEditor.setOnClickListener(this::toggleUploadingSelectAll);
            activity.cbEditor.setOnCheckedChangeListener(this::onUploadingSelectAllChanged);
        } else {
            activity.flEditor.setOnClickListener(null);
            activity.flEditor.setVisibility(View.GONE);
        }
    }

    // 全选栏点击
    private void toggleUploadingSelectAll(View v) {
        // Flipping the box fires the checked listener attached in updateEditorState, which then
        // runs selectAllGroups.
        activity.cbEditor.setChecked(!activity.cbEditor.isChecked());

    }

    // 全选checkbox 监听
    private void onUploadingSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
        selectAllGroups(isChecked);
    }

    /**
     * 创建正在上传列表adapter
     */
    private BaseRvAdapter<UploadingFileGroupEntity> createUploadingAdapter(List<UploadingFileGroupEntity> data) {
        // Each row created here gets this manager as its GroupSelectionListener.
        return new BaseRvAdapter<UploadingFileGroupEntity>(data) {
            @NonNull
            @Override
            public AdapterItem<UploadingFileGroupEntity> onCreateItem(int type) {
                UploadFileGroupItem uploadFileGroupItem = new UploadFileGroupItem(UploadListManager.this);
                uploadFileGroupItem.setTaskListener(groupItemListener);
                return uploadFileGroupItem;
            }
        };
    }

    /**
     * Same expand and collapse logic as toggleUploadingGroup, applied to the history section's
     * views.
     */
    public void toggleHistoryGroup() {
        if (!LifeCycleChecker.isActivitySurvival(activity)) {
            return;
        }
        if (activity.flHistoryContent.getVisibility() == View.VISIBLE) {
            activity.flHistoryContent.setVisibility(View.GONE);
            activity.rlTitleBar2.setSelected(false);
            activity.uploadGroupArrow2.setRotation(0);
        } else {
            activity.flHistoryContent.setVisibility(View.VISIBLE);
            activity.rlTitleBar2.setSelected(true);
            activity.uploadGroupArrow2.setRotation(180);
        }
    }

    /**
     * Also recomputes the history select-all checkbox against the new item count.
     */
    public void updateHistoryList(List<UploadFileHistoryEntity> newList){
        historyAdapter.setData(newList);
        updateHistoryEmptyState();
        updateHistoryTitle();
        updateHistoryEditorState();
    }

    /**
     * 更新全部数量
     */
    private void updateHistoryTitle() {
        if (!LifeCycleChecker.isActivitySurvival(activity)) {
            return;
        }
        activity.uploadGroupText2.setText(
                String.format("上传历史(%s)", historyAdapter.getItemCount()));
        // The unread dot shows when at least one history entry is not read.
        boolean hasUnreadMessage = hasUnreadHistory();
        activity.ivUnreadTag2.setVisibility(hasUnreadMessage ? View.VISIBLE : View.GONE);
    }


    private void updateHistoryEmptyState() {
        if (!LifeCycleChecker.isActivitySurvival(activity)) {
            return;
        }
        if (historyAdapter.getItemCount() > 0) {
            activity.rvHistoryChild.setVisibility(View.VISIBLE);
            activity.rlLoadEmpty2.setVisibility(View.GONE);
        } else {
            activity.rvHistoryChild.setVisibility(View.GONE);
            activity.rlLoadEmpty2.setVisibility(View.VISIBLE);
            // Shown only when the history adapter has no items.
            activity.tvDefaultHint2.setText("暂无上传历史");
        }
    }

    /**
     * 更新列表栏编辑状态
     */
    private void updateHistoryEditorState() {
        if (!LifeCycleChecker.isActivitySurvival(activity)) {
            return;
        }
        activity.cbEditor2.setOnCheckedChangeListener(null);
        // Same rule as the uploading bar: the listener is detached first, and the box is checked
        // only when the list is non-empty and fully selected.
        activity.cbEditor2.setChecked(historyAdapter.getItemCount() > 0 && historyAdapter.getItemCount() == selectedHistories.size());
        if (editMode) {
            activity.flEditor2.setVisibility(View.VISIBLE);
            activity.flEditor2.setOnClickListener(this::toggleHistorySelectAll);
            activity.cbEditor2.setOnCheckedChangeListener(this::onHistorySelectAllChanged);
        } else {
            activity.flEditor2.setOnClickListener(null);
            activity.flEditor2.setVisibility(View.GONE);
        }
    }

    // 全选栏点击
    private void toggleHistorySelectAll(View v) {
        // Flipping the box triggers onHistorySelectAllChanged through the listener set in edit
        // mode.
        activity.cbEditor2.setChecked(!activity.cbEditor2.isChecked());

    }

    // 全选checkbox 监听
    private void onHistorySelectAllChanged(CompoundButton buttonView, boolean isChecked) {
        selectAllHistories(isChecked);
    }

    private BaseRvAdapter<UploadFileHistoryEntity> createHistoryAdapter(List<UploadFileHistoryEntity> data) {
        return new BaseRvAdapter<UploadFileHistoryEntity>(data) {
            @NonNull
            @Override
            public AdapterItem<UploadFileHistoryEntity> onCreateItem(int type) {
                // History rows get this manager as their HistorySelectionListener.
                return new UploadFileHistoryItem(UploadListManager.this);
            }
        };
    }

    /**
     * 判断是否有未读消息
     */
    private boolean hasUnreadHistory() {
        // Returns at the first unread entry; an empty list gives false.
        for (UploadFileHistoryEntity t : historyAdapter.getData()) {
            if (!t.isRead()) return true;
        }
        return false;
    }


    /*=============================================================
     *                          实现GroupSelectionListener
     * ========================================================== */
    @Override
    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public boolean isSelected(UploadFileHistoryEntity historyEntity) {
        // Membership is decided by id, not by object identity.
        return selectedHistories.get(historyEntity.get_id()) != null;
    }

    @Override
    public void onItemChecked(UploadFileHistoryEntity historyEntity, boolean checked) {
        // Every single-row change sends the combined group and history count, not just the history
        // count.
        updateHistorySelection(historyEntity, checked, true);
        if (selectionListener != null){
            selectionListener.selectedCount(getSelectedCount());
        }
    }

    @Override
    public boolean isSelected(UploadingFileGroupEntity groupTab) {
        return selectedGroups.get(groupTab.get_id()) != null;
    }

    @Override
    public void onItemChecked(UploadingFileGroupEntity groupTab, boolean checked) {
        // Same flow as the history overload, applied to the group selection map.
        updateGroupSelection(groupTab, checked, true);
        if (selectionListener != null){
            selectionListener.selectedCount(getSelectedCount());
        }
    }


    /**
     * Leaving edit mode clears both selections and reports 0. Both bars are then redrawn and both
     * lists fully rebound, so every row redraws its checkbox for the new mode.
     */
    public void toggleEditMode() {
        editMode = !editMode;
        if (!editMode) {
            clearSelection(); // 退出编辑模式清除之前选中的
        }
        updateEditorState();
        updateHistoryEditorState();
        // 刷新
        groupAdapter.notifyDataSetChanged();
        historyAdapter.notifyDataSetChanged();
    }


    public int getSelectedCount() {
        // For example, 2 selected groups and 3 selected histories give 5.
        return selectedGroups.size() + selectedHistories.size();
    }

    /**
     * 清空选中
     */
    public void clearSelection() {
        // The editor checkboxes are recomputed after clearing, so both select-all boxes end up
        // unchecked.
        selectedGroups.clear();
        selectedHistories.clear();
        updateEditorState();
        updateHistoryEditorState();
        if (selectionListener != null){
            selectionListener.selectedCount(0);
        }

    }


    // 获取选中的上传项
    public List<UploadingFileGroupEntity> getSelectedGroups() {
        // Builds a new list in SparseArray order, which is ascending id; changing the returned
        // list does not change the selection.
        List<UploadingFileGroupEntity> selectedList = new ArrayList<>();
        int size = selectedGroups.size();
        for (int i = 0; i < size; i++) {
            selectedList.add(selectedGroups.valueAt(i));
        }
        return selectedList;
    }

    // 获取选中的历史项
    public List<UploadFileHistoryEntity> getSelectedHistories() {
        // Same as getSelectedGroups: a new list in ascending id order.
        List<UploadFileHistoryEntity> selectedList = new ArrayList<>();
        int size = selectedHistories.size();
        for (int i = 0; i < size; i++) {
            selectedList.add(selectedHistories.valueAt(i));
        }
        return selectedList;
    }

    /**
     * 更新上传组项的选中状态
     */
    private void updateGroupSelection(UploadingFileGroupEntity group, boolean selected, boolean notify) {
        // put replaces any entry with the same id, and remove of an absent id does nothing; the
        // select-all box is recomputed after each call.
        if (selected) {
            selectedGroups.put(group.get_id(), group);
        } else {
            selectedGroups.remove(group.get_id());
        }
        updateEditorState();
    }

    /**
     * 更新历史组项的选中状态
     */
    private void updateHistorySelection(UploadFileHistoryEntity history, boolean selected, boolean notify) {
        if (selected) {
            selectedHistories.put(history.get_id(), history);
        } else {
            selectedHistories.remove(history.get_id());
        }
        updateHistoryEditorState();
    }

    // 全选/反选上传列表
    private void selectAllGroups(boolean select) {
        // Each per-row call recomputes the editor state, but the list rebind and the count report
        // run only once, after the loop.
        for (UploadingFileGroupEntity group : groupAdapter.getData()) {
            updateGroupSelection(group, select, false);
        }
        groupAdapter.notifyDataSetChanged();
        if (selectionListener != null){
            selectionListener.selectedCount(getSelectedCount());
        }
    }

    // 全选/反选历史列表
    private void selectAllHistories(boolean select) {
        // Same pattern as selectAllGroups: rows update one at a time, then one rebind and one
        // count report.
        for (UploadFileHistoryEntity history : historyAdapter.getData()) {
            updateHistorySelection(history, select, false);
        }
        historyAdapter.notifyDataSetChanged();
        if (selectionListener !=null){
            selectionListener.selectedCount(getSelectedCount());
        }

    }
    /**
     * Receives the total of selected groups plus selected histories after each change, and 0 after
     * clearSelection.
     */
    public interface SelectionListener {
        void selectedCount(int count);
    }
}
