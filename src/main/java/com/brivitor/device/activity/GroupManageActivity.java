/*
 * Manages pad groups. It loads the group list through the presenter, shows it in an expandable
 * list, and fetches a group's pads when it is expanded with none cached. Users can add, rename or
 * delete groups through dialogs, or move selected pads via SelectGroupActivity. The presenter
 * reports back through the public show and on methods, and each successful add, rename or delete
 * sets GlobalUtil.needRefreshPadGroup and reloads the groups.
 */
package com.brivitor.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.GroupBean;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.dialog.LoadingDialog;
import com.brivitor.basic.dialog.ModifyNameDialog;
import com.brivitor.basic.dialog.NewCommonDialog;
import com.brivitor.basic.helper.statistics.StatisticsHelper;
import com.brivitor.bizlibrary.uibase.activity.BaseMvpActivity;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.bizlibrary.utils.GlobalUtil;
import com.brivitor.bizlibrary.utils.SystemPrintUtil;
import com.brivitor.device.R;
import com.brivitor.device.R2;
import com.brivitor.device.adapter.GroupManageAdapter;
import com.brivitor.device.presenter.GroupManagePresenter;
import com.brivitor.device.presenter.impl.GroupManagePresenterImpl;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.sys.InputMethodUtil;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class GroupManageActivity extends BaseMvpActivity {
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;
    @BindView(R2.id.tv_add_group)
    TextView mTvAddGroup;
    @BindView(R2.id.tv_warn)
    TextView tvWarn;
    @BindView(R2.id.expan_group)
    ExpandableListView mListView;
    @BindView(R2.id.ll_delete_group)
    LinearLayout mLlPadMoveGroup;
    @BindView(R2.id.tv_selected_nums)
    TextView tvSelectedTip;

    private GroupManageAdapter adapter;
    /**
     * This same list instance is given to the adapter; showGroups refills it in place.
     */
    private ArrayList<GroupBean> groups = new ArrayList<>();
    private LoadingDialog loadingDialog = new LoadingDialog();

    @Override
    protected AbsPresenter initPresenter() {
        return createPresenter();
    }

    protected GroupManagePresenter createPresenter() {
        return new GroupManagePresenterImpl();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_activity_group_manage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "分组管理");
        // Dividers and the default group indicator are removed.
        mListView.setDivider(null);
        mListView.setChildDivider(null);
        mListView.setGroupIndicator(null);
        mListView.setOnGroupExpandListener(GroupManageActivity.this::onGroupExpand);
        adapter = new GroupManageAdapter(this, groups);
        adapter.setListener(new GroupManageAdapter.GroupActionListener() {

            @Override
            public void onChangeGroup(final GroupBean group) {
                final ModifyNameDialog mondifyDialog = new ModifyNameDialog();
                // The dialog's OK passes the entered name together with the group being renamed.
                mondifyDialog.setOkClickListener(name -> renameGroup(mondifyDialog, group, name));
                Bundle bundle = mondifyDialog.getArgumentsBundle("修改分组名", group.getGroupName(), "请输入分组名称", "分组名称不能为空", null, null);
                openDialog(mondifyDialog, bundle);
            }

            private void renameGroup(ModifyNameDialog mondifyDialog, final GroupBean group, String name) {
                //隐藏键盘
                try {
                    // Hiding the keyboard may throw; the error is only printed, so the dialog
                    // still closes and the rename request is still sent.
                    InputMethodUtil.hideActivitySoftInput(GroupManageActivity.this);
                } catch (Exception e) {
                    SystemPrintUtil.out(e.getMessage());
                }
                mondifyDialog.dismiss();

                if (mPresenter != null) {
                    ((GroupManagePresenter) mPresenter).renameGroup(group.getGroupId(), name);
                }
            }

            @Override
            public void onDeleteGroup(final GroupBean group) {
                NewCommonDialog dialog = new NewCommonDialog();
                dialog.isContentCenter(true);
                dialog.setOkClickeListener(() -> deleteGroup(group));
                // A confirmation dialog; only its OK button sends deleteGroup2 for this group.
                openDialog(dialog, dialog.getArgumentsBundle("删除分组", GroupManageActivity.this.getResources().getString(R.string.device_group_delete_tip), "确认", "取消"));

            }

            private void deleteGroup(GroupBean group) {
                if (mPresenter != null) {
                    ((GroupManagePresenter) mPresenter).deleteGroup2(group.getGroupId());
                }
            }

            @Override
            public void onCountChanged(int count) {

                // The adapter may report a count after the activity is gone, so the UI is touched
                // only while it is still alive.
                if (!LifeCycleChecker.isActivitySurvival(GroupManageActivity.this)) {
                    return;
                }
                // The move bar shows only while at least one pad is selected; for example, a count
                // of 3 shows 已选择3台云手机.
                mLlPadMoveGroup.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
                tvSelectedTip.setText(String.format("已选择%d台云手机", count));
            }
        });
        mListView.setAdapter(adapter);
        loadGroups();
        StatisticsHelper.statisticsStatInfo("GroupManageActivity", null);
    }

    private void onGroupExpand(int groupPosition) {
        Rlog.d("select_pad", "setOnGroupExpandListener");
        GroupBean groupBean = (GroupBean) adapter.getGroup(groupPosition);
        if (groupBean == null) return;
        // Pads are fetched only when the adapter has none cached for the group, so later
        // expansions reuse them. showPads or showError closes the loading dialog opened here.
        PadBean[] groupPads = adapter.getGroupPads(groupBean.getGroupId());
        if (groupPads == null || groupPads.length == 0) {
            if (loadingDialog != null && !loadingDialog.isAdded()) {
                openDialog(loadingDialog, null);
            }
            ((GroupManagePresenter) mPresenter).loadPadsByGroup(groupBean.getGroupId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child result of RESULT_OK, such as a return from SelectGroupActivity, clears the
        // adapter state and reloads all groups.
        if (resultCode == Activity.RESULT_OK) {
            if (adapter != null) {
                adapter.reset();
            }
            loadGroups();
        }
    }

    private void loadGroups() {
        if (mPresenter != null) {
            ((GroupManagePresenter) mPresenter).loadGroups();
        }
    }

    @OnClick({R2.id.tv_submit, R2.id.tv_add_group})
    public void onClick(View v) {
        // Fast repeated taps are ignored for both buttons.
        if (ClickUtil.isFastDoubleClick()) return;
        int i = v.getId();
        if (i == R.id.tv_submit) {
            if (adapter == null) return;
            List<PadBean> padList = adapter.getSelectedPads();
            if (padList == null || padList.size() == 0) return;
            // Selected pad ids are joined with commas; pads 12, 15 and 20 give "12,15,20".
            String padIds = String.valueOf(padList.get(0).getPadId());
            for (int n = 1; n < padList.size(); n++) {
                padIds = padIds + "," + padList.get(n).getPadId();
            }
            Intent iGroupChooseToSelect = SelectGroupActivity.getStartIntent(this, padIds);
            // Request code 200; the result is handled in onActivityResult.
            ActivityCompat.startActivityForResult(this, iGroupChooseToSelect, 200, null);

        } else if (i == R.id.tv_add_group) {
            final ModifyNameDialog addDialog = new ModifyNameDialog();
            addDialog.setOkClickListener(name -> addGroup(addDialog, name));
            Bundle bundle = addDialog.getArgumentsBundle(getResources().getString(R.string.device_group_add_title), "", getResources().getString(R.string.device_group_add_edit_hint),
                    getResources().getString(R.string.device_group_add_empty_hint), null, null);
            openDialog(addDialog, bundle);

        }
    }

    private void addGroup(ModifyNameDialog addDialog, String name) {
        //隐藏键盘
        try {
            InputMethodUtil.hideActivitySoftInput(this);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        addDialog.dismiss();
        if (mPresenter != null) {
            ((GroupManagePresenter) mPresenter).addGroup2(name);
        }
    }

    /**
     * 加载完成特定类型数据
     */
    public void showGroups(List<GroupBean> groups) {
        if (!LifeCycleChecker.isActivitySurvival(this)) {
            return;
        }
        // The list is refilled in place rather than replaced, so it stays the one the adapter was
        // built with.
        this.groups.clear();
        this.groups.addAll(groups);
        adapter.setGroups(this.groups);
    }

    /**
     * 加载操作结果提示数据
     */
    public void showToast(String message) {
        ToastHelper.show(message);
    }

    /**
     * 加载完指定分组的云手机列表
     */
    public void showPads(DeviceBean deviceBean, int groupId) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (adapter != null) {
            // The loaded pads are stored under groupId in the adapter, and the whole list is
            // redrawn.
            adapter.setGroupPads(deviceBean.getPadList(), groupId);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载分组的获取云手机出错
     */
    public void showError(String message, int groupPosition) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        ToastHelper.show(message);
    }

    /**
     * 添加分组事件的成功响应
     */
    public void onAddGroupSuccess(JSONObject jsonObject, String groupName) {
        // The global flag records that the groups changed, and the list is then fetched again.
        GlobalUtil.needRefreshPadGroup = true;
        ToastHelper.show(String.format("分组%s新增成功", groupName));
        loadGroups();
    }

    /**
     * 添加分组事件的错误
     */
    public void onAddGroupFailed(JSONObject jsonObject) {
        showResultInfo(jsonObject);
    }

    /**
     * 重命名分组事件的成功响应
     */
    public void onRenameGroupSuccess(JSONObject jsonObject, String groupName) {
        GlobalUtil.needRefreshPadGroup = true;
        ToastHelper.show(String.format("分组名称已修改为%s", groupName));
        loadGroups();
    }

    /**
     * 重命名分组事件的错误
     */
    public void onRenameGroupFailed(JSONObject jsonObject) {
        showResultInfo(jsonObject);
    }

    /**
     * 删除分组事件的成功响应
     */
    public void onDeleteGroupSuccess(JSONObject jsonObject) {
        GlobalUtil.needRefreshPadGroup = true;
        loadGroups();
    }

    /**
     * 删除分组事件的错误
     */
    public void onDeleteGroupFailed(JSONObject jsonObject) {
        showResultInfo(jsonObject);
    }

    private void showResultInfo(JSONObject result) {
        // The toast is shown only when the response carries resultInfo; otherwise a failure shows
        // nothing.
        if (result.containsKey("resultInfo")) {
            ToastHelper.show(result.getString("resultInfo"));
        }
    }
}
