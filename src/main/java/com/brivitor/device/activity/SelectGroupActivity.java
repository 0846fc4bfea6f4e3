/*
 * Lists pad groups in one of two modes chosen by the launch intent. In select mode, tapping a
 * group returns it to the caller as the result. In move mode, tapping a group opens a confirmation
 * dialog and then asks the presenter to move the pads in padIds into it. onCreate reads the extras
 * and asks the presenter to load groups; results come back through the public callbacks
 * getGroupListSuccess/Error and movePadToGroupSuccess/Fail. Each row gets this activity as its
 * listener, plus the mode and the preselected group id.
 */
package com.brivitor.device.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.bean.GroupBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.dialog.NewCommonDialog;
import com.brivitor.bizlibrary.uibase.activity.BaseMvpActivity;
import com.brivitor.bizlibrary.uibase.adapter.AdapterItem;
import com.brivitor.bizlibrary.uibase.adapter.BaseRvAdapter;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.bizlibrary.utils.GlobalUtil;
import com.brivitor.bizlibrary.widget.LinearItemDecoration;
import com.brivitor.device.R;
import com.brivitor.device.adapter.PadMoveGroupItem;
import com.brivitor.device.presenter.SelectGroupPresenter;
import com.brivitor.device.presenter.impl.SelectGroupPresenterImpl;
import com.brivitor.device.view.MoveGroupView;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

import java.util.List;

public class SelectGroupActivity extends BaseMvpActivity implements PadMoveGroupItem.MoveGroupListener, MoveGroupView {
    /**
     * KEY_IS_LOCATION_PAD is set by neither factory method below, so it stays false unless a
     * caller adds it.
     */
    public static final String KEY_PAD_IDS = "PAD_IDS";
    public static final String KEY_PAGE_MODEL = "PAGE_STATE";
    public static final String KEY_SELECT_GROUP_ID = "SELECT_GROUP_ID";
    public static final String KEY_IS_LOCATION_PAD = "IS_LOCATION_PAD";
    public static final String SELECT_MODEL = "SELECT";
    public static final String MOVE_MODEL = "MOVE";
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    private BaseRvAdapter<GroupBean> adapter;
    private String pageState = SELECT_MODEL;
    private String padIds;
    /**
     * Only when true does a successful move also save the target group and the pad ids in per-user
     * preferences.
     */
    private boolean locationPad = false;

    /**
     * 已选择的分组
     */
    private int selectGroupId = 0;

    @Override
    protected AbsPresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Builds a move-mode intent; onCreate closes the screen at once if padIds is null or empty.
     */
    public static Intent getStartIntent(Context context, String padIds) {
        Intent intent = new Intent(context, SelectGroupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PAD_IDS, padIds);
        bundle.putString(KEY_PAGE_MODEL, MOVE_MODEL);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent getStartIntent(Context context, int selectGroupId) {
        Intent intent = new Intent(context, SelectGroupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SELECT_GROUP_ID, selectGroupId);
        bundle.putString(KEY_PAGE_MODEL, SELECT_MODEL);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Subclasses can override this to supply another SelectGroupPresenter; onCreate and movePad
     * cast mPresenter to that type.
     */
    protected SelectGroupPresenter createPresenter() {
        return new SelectGroupPresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "选择分组");
        if (getIntent() != null) {
            padIds = getIntent().getStringExtra(KEY_PAD_IDS);
            selectGroupId = getIntent().getIntExtra(KEY_SELECT_GROUP_ID, 0);
            pageState = getIntent().getStringExtra(KEY_PAGE_MODEL);
            locationPad = getIntent().getBooleanExtra(KEY_IS_LOCATION_PAD, false);
        }
        // Move mode needs pad ids, so the screen finishes before the list or the presenter is
        // touched; the return stops the rest of onCreate from running.
        if (MOVE_MODEL.equals(pageState)) {
            if (TextUtils.isEmpty(padIds)) {
                finish();
                return;
            }
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new LinearItemDecoration(LinearLayoutManager.VERTICAL, 0, getResources().getColor(com.brivitor.basic.R.color.base_translucent)));
        if (mPresenter != null) {
            ((SelectGroupPresenter) mPresenter).loadGroups();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_activity_pad_move_group;
    }

    /**
     * Creates and attaches the adapter on the first result and only swaps its data on later loads.
     * Rows read pageState and selectGroupId when they are created, so later changes to those
     * fields do not reach rows that already exist.
     */
    private void showGroups(List<GroupBean> groups) {
        if (adapter == null) {
            adapter = new BaseRvAdapter<GroupBean>(groups) {
                @Override
                public int getItemCount() {
                    return super.getItemCount();
                }

                @Override
                public int getItemViewType(int position) {
                    return super.getItemViewType(position);
                }

                @NonNull
                @Override
                public AdapterItem<GroupBean> onCreateItem(int position) {
                    return new PadMoveGroupItem(SelectGroupActivity.this, pageState, selectGroupId);
                }
            };
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setData(groups);
        }
    }

    public void getGroupListSuccess(List<GroupBean> groups) {
        showGroups(groups);
    }

    public void getGroupListError(String error) {
        ToastHelper.show(error);
    }

    public void movePadToGroupSuccess(JSONObject jsonObject, GroupBean groupBean) {
        ToastHelper.show(String.format("已成功移入%s分组", groupBean.getGroupName()));
        if (locationPad) {
            // Preference keys are prefixed with the stored user id, e.g. user 42 writes
            // 42_key_select_dev_group_id; a missing id gives the prefix 0.
            int userId = (int) CCSPUtil.get(this, "userId", 0);
            CCSPUtil.put(this, userId + "_key_select_dev_group_id", groupBean.getGroupId());
            CCSPUtil.put(this, userId + "_key_refresh_end_location_pad_id", padIds);
        }
        // Raises the shared refresh flag and returns RESULT_OK with no data, unlike
        // clickGroupItem, which returns the chosen group.
        GlobalUtil.needRefreshPadGroup = true;
        setResult(RESULT_OK);
        finish();
    }

    public void movePadToGroupFail(JSONObject jsonObject) {
        // Shows nothing when the response has no resultInfo key.
        if (jsonObject.containsKey("resultInfo")) {
            ToastHelper.show(jsonObject.getString("resultInfo"));
        }
    }

    @Override
    public void clickMoveGroup(GroupBean groupBean) {
        NewCommonDialog newCommonDialog = new NewCommonDialog();
        newCommonDialog.isContentCenter(true);
        newCommonDialog.setOkClickeListener(() -> movePad(groupBean));
        openDialog(newCommonDialog, newCommonDialog.getArgumentsBundle("提示", String.format("是否确认移动到%s分组中？", groupBean.getGroupName()), null, null));
    }

    private void movePad(GroupBean groupBean) {
        if (mPresenter != null) {
            ((SelectGroupPresenter) mPresenter).movePadToGroup2(padIds, groupBean);
        }
    }

    @Override
    public void clickGroupItem(GroupBean groupBean) {
        Intent intent = new Intent();
        intent.putExtra("selectGroupBean", groupBean);
        setResult(RESULT_OK, intent);
        finish();
    }

}
