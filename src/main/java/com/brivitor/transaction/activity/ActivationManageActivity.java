/*
 * Lets the user review, edit and delete a list of activation codes passed in through the start
 * intent, and hands the current list back as the activity result. onCreate copies the incoming
 * codes into activationCodes and gives that list to the RecyclerView adapter. Each change edits
 * the list and then calls notifyDataSetChanged. Row items call back into changeActivation and
 * deleteActivation through ActivationCodeItem.ActivationListener. finish returns the list under
 * "activationList" whether or not anything changed.
 */
package com.brivitor.transaction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivitor.basic.dialog.ModifyNameDialog;
import com.brivitor.basic.dialog.NewCommonDialog;
import com.brivitor.basic.helper.statistics.StatisticsHelper;
import com.brivitor.bizlibrary.uibase.activity.BaseLayoutActivity;
import com.brivitor.bizlibrary.uibase.adapter.AdapterItem;
import com.brivitor.bizlibrary.uibase.adapter.BaseRvAdapter;
import com.brivitor.bizlibrary.utils.SystemPrintUtil;
import com.brivitor.bizlibrary.widget.LinearItemDecoration;
import com.brivitor.libcommon.sys.InputMethodUtil;
import com.brivitor.transaction.R;
import com.brivitor.transaction.R2;
import com.brivitor.transaction.adapter.ActivationCodeItem;

import java.util.ArrayList;

/**
 * describe : 激活码管理
 */
public class ActivationManageActivity extends BaseLayoutActivity implements ActivationCodeItem.ActivationListener {
    /**
     * Bundle key written by getStartIntent and read back in onCreate.
     */
    public static final String KEY_ACTIVATION_LIST = "ACTIVATION_LIST";

    @BindView(R2.id.rcv_activation_list)
    RecyclerView rcvActivationList;
    @BindView(R2.id.ll_activation_page)
    LinearLayout llActivationPage;
    @BindView(R2.id.ll_activation_data_empty)
    LinearLayout llActivationDataEmpty;

    private BaseRvAdapter adapter;
    /**
     * Backing list handed to the adapter in onCreate. Every edit below changes this list first and
     * then notifies the adapter.
     */
    private ArrayList<String> activationCodes = new ArrayList<>();

    public static Intent getStartIntent(Context context, ArrayList<String> activations) {
        Intent intent = new Intent(context, ActivationManageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(KEY_ACTIVATION_LIST, activations);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "已添加激活码");
        if (getIntent() != null) {
            ArrayList<String> list = getIntent().getStringArrayListExtra(KEY_ACTIVATION_LIST);
            // updateEmptyView runs only when the extra is present. If the list is missing, the
            // empty and page layouts keep the visibility set in the layout file.
            if (list != null) {
                activationCodes.addAll(list);
                updateEmptyView();
            }
        }
        rcvActivationList.setLayoutManager(new LinearLayoutManager(mContext));
        rcvActivationList.addItemDecoration(new LinearItemDecoration(1, 0, getResources().getColor(com.brivitor.basic.R.color.base_translucent)));

        // Every row is an ActivationCodeItem whose listener is this activity, so viewType is not
        // used.
        adapter = new BaseRvAdapter<String>(activationCodes) {
            @NonNull
            @Override
            public AdapterItem onCreateItem(int viewType) {
                return new ActivationCodeItem(ActivationManageActivity.this);
            }
        };
        rcvActivationList.setAdapter(adapter);

        StatisticsHelper.statisticsStatInfo(ActivationManageActivity.class.getSimpleName(), null);
    }

    /**
     * The result is set before super.finish so the caller receives the edited list. The key
     * "activationList" is not KEY_ACTIVATION_LIST, so callers must read this exact name.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("activationList", activationCodes);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.transaction_activity_activation_manage;
    }

    /**
     * Clearing happens only after the dialog's OK. The steps run in order: clear the list, refresh
     * the adapter, then switch to the empty layout.
     */
    @OnClick({R2.id.btn_delete_all})
    public void onViewClicked(View view) {
        //清空激活码
        if (view.getId() == R.id.btn_delete_all) {
            final NewCommonDialog newCommonDialog = new NewCommonDialog();
            newCommonDialog.isContentCenter(true);
            newCommonDialog.setOkClickeListener(new NewCommonDialog.OkClickeListener() {
                @Override
                public void onOkClicked() {
                    activationCodes.clear();
                    adapter.notifyDataSetChanged();
                    updateEmptyView();
                }
            });
            openDialog(newCommonDialog, newCommonDialog.getArgumentsBundle("删除",
                    getResources().getString(R.string.transaction_delete_all_activation),
                    null, null));
        }
    }

    /**
     * 更新空视图
     */
    private void updateEmptyView() {
        // A null or empty list shows the empty layout and hides the list page. Any entry reverses
        // this.
        if (activationCodes == null || activationCodes.size() == 0) {
            llActivationDataEmpty.setVisibility(View.VISIBLE);
            llActivationPage.setVisibility(View.GONE);
        } else {
            llActivationDataEmpty.setVisibility(View.GONE);
            llActivationPage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void changeActivation(final String activation) {
        // indexOf finds the first equal code. The index is captured now and used later, when the
        // user confirms the new text.
        final int index = activationCodes.indexOf(activation);
        // If the code is no longer in the list, no dialog opens.
        if (index == -1) {
            return;
        }
        final ModifyNameDialog modifyNameDialog = new ModifyNameDialog();
        modifyNameDialog.setEtMaxLength(999);
        modifyNameDialog.setOkClickListener(new ModifyNameDialog.OkClickListener() {
            @Override
            public void onOkClicked(String name) {
                // A failure to hide the keyboard is only printed, so the edit still goes ahead.
                try {
                    InputMethodUtil.hideActivitySoftInput(ActivationManageActivity.this);

                } catch (Exception e) {
                    SystemPrintUtil.out(e.getMessage());
                }
                // The new text is checked against every entry, including the one being edited. For
                // example, editing "A" and confirming "A" unchanged shows the error, and the
                // dialog stays open.
                if (activationCodes.contains(name)) {
                    modifyNameDialog.setFailText("已经存在相同的激活码");
                    return;
                }
                modifyNameDialog.dismiss();
                // Removing and then inserting at the same index replaces the code in place, so its
                // row position is kept. The count does not change, so the empty view is not
                // updated.
                activationCodes.remove(index);
                activationCodes.add(index, name);
                adapter.notifyDataSetChanged();

            }
        });
        openDialog(modifyNameDialog,
                modifyNameDialog.getArgumentsBundle(
                        "编辑激活码", activation,
                        "请输入激活码", "激活码不能为空",
                        null, null));
    }

    @Override
    public void deleteActivation(String activation) {
        // remove(Object) drops only the first equal entry. The empty check follows because this
        // may remove the last code.
        activationCodes.remove(activation);
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }
}
