/*
 * Shows the outcome of using activation codes to add or renew devices. initData reads the mode
 * flag and the result list from the intent, counts successes and failures, and builds results with
 * a header row in front of the real entries. updateViews then uses those counts and the mode to
 * pick the icon, texts and toolbar title, and fills the RecyclerView. onCreate reports the counts
 * to statistics only after initData has set them. finish sets two flags in GlobalUtil before
 * closing.
 */
package com.brivitor.transaction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.helper.statistics.StatisticsHelper;
import com.brivitor.bizlibrary.uibase.activity.BaseLayoutActivity;
import com.brivitor.bizlibrary.uibase.adapter.AdapterItem;
import com.brivitor.bizlibrary.uibase.adapter.BaseRvAdapter;
import com.brivitor.bizlibrary.utils.GlobalUtil;
import com.brivitor.bizlibrary.widget.LinearItemDecoration;
import com.brivitor.transaction.R;
import com.brivitor.transaction.R2;
import com.brivitor.transaction.adapter.ActivationResultItem;
import com.brivitor.transaction.bean.ActivationResultBean;

import java.util.ArrayList;

/**
 * describe : 激活码激活或续费结果页
 */
public class ActivationResultStatusActivity extends BaseLayoutActivity {
    @BindView(R2.id.iv_top_img)
    ImageView ivTopImg;
    @BindView(R2.id.tv_activation_status)
    TextView tvActivationStatus;
    @BindView(R2.id.tv_activation_status_fail)
    TextView tvActivationStatusFail;
    @BindView(R2.id.tv_success_pad_num)
    TextView tvSuccessPadNum;
    @BindView(R2.id.iv_detail_status)
    ImageView ivDetailStatus;
    @BindView(R2.id.rl_check_detail)
    RelativeLayout rlCheckDetail;
    @BindView(R2.id.rcv_activation_result_list)
    RecyclerView rcvActivationResultList;
    @BindView(R2.id.ll_activation_result_status)
    RelativeLayout llActivationResultStatus;
    @BindView(R2.id.btn_submit)
    Button btnSubmit;

    private BaseRvAdapter adapter;
    /**
     * 1 means adding new devices and any other value means renewal. It defaults to 1 when the
     * extra is absent.
     */
    private int model;
    /**
     * Adapter data: the header row at position 0, followed by the entries from the intent.
     */
    private ArrayList<ActivationResultBean> results = new ArrayList<>();
    private int successCount = 0;
    private int failCount = 0;
    /**
     * True exactly when countResults saw at least one failed entry, that is, when failCount > 0.
     */
    private boolean hasFailure = false;//标识是否含有异常数据

    /**
     * @param results 结果列表
     * @param model   新加或续费
     */
    public static Intent createIntent(Context context, ArrayList<ActivationResultBean> results, int model) {
        Intent intent = new Intent(context, ActivationResultStatusActivity.class);
        Bundle bundle = new Bundle();
        // These two keys must match the names read back in initData.
        bundle.putSerializable("ACTIVATION_RESULT_LIST", results);
        bundle.putInt("ACTIVATION_RESULT_MODEL", model);
        intent.putExtras(bundle);
        return intent;
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.transaction_activity_activation_result_activation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the JSON is built, because the counts stay at 0 until countResults runs.
        initData();

        JSONObject jsonObject = new JSONObject()
                .fluentPut("model", model)
                .fluentPut("successActivationPadNum", successCount)
                .fluentPut("failActivationPadNum", failCount);
        StatisticsHelper.statisticsStatInfo(ActivationResultStatusActivity.class.getSimpleName(), jsonObject);
    }

    @Override
    public void finish() {
        // Both flags are set before super.finish, so any path that finishes this page sets them.
        GlobalUtil.needRefreshPadGroup = true;
        GlobalUtil.needFinishPurchaseSelectPage = true;
        super.finish();
    }

    /**
     * 初始化数据
     */
    private void initData() {

        if (getIntent() != null) {
            Intent intent = getIntent();
            model = intent.getIntExtra("ACTIVATION_RESULT_MODEL", 1);//默认是新加
            ArrayList<ActivationResultBean> list = (ArrayList<ActivationResultBean>) getIntent().getSerializableExtra("ACTIVATION_RESULT_LIST");
            // The counts come from the raw list before the header row is added, so the header is
            // never counted.
            countResults(list);
            // A column-title row stored as a bean with success true. It becomes position 0, so 3
            // results give results.size() of 4.
            results.add(new ActivationResultBean("云手机", "激活码", "激活状态", true));
            if (list != null && list.size() != 0) {
                results.addAll(list);
            }
        }
        updateViews();
    }

    /**
     * 统计结果
     */
    private void countResults(ArrayList<ActivationResultBean> list) {
        // The counters are reset first, so counting starts from zero each time this runs.
        successCount = 0;
        failCount = 0;
        hasFailure = false;
        // Each entry adds to exactly one counter. For example, two successes and one failure give
        // successCount 2, failCount 1 and hasFailure true.
        for (ActivationResultBean activationResultBean : list) {
            if (activationResultBean.isSuccess()) {
                successCount++;
            } else {
                hasFailure = true;
                failCount++;
            }
        }

    }

    /**
     * 更新视图
     */
    private void updateViews() {
        String detailStatus = "";
        String top_status = "";
        // With failures, the summary shows both counts (2 and 1 give "成功2台、失败1台") and the fail
        // icon and fail text appear. Otherwise only the success count is shown.
        if (hasFailure) {
            tvActivationStatusFail.setVisibility(View.VISIBLE);
            ivTopImg.setImageDrawable(getDrawable(R.drawable.transaction_icon_activation_status_fail));
            top_status = String.format("成功%d台、失败%d台", successCount, failCount);
            detailStatus = "异常";
        } else {
            tvActivationStatusFail.setVisibility(View.GONE);
            ivTopImg.setImageDrawable(getDrawable(R.drawable.transaction_icon_activation_status_success));
            top_status = String.format("成功%d台", successCount);
            detailStatus = "成功";
        }
        tvSuccessPadNum.setText(top_status);
        // The mode picks the prefix and the toolbar title. For example, model 2 with no failures
        // gives "续费成功".
        if (model == 1) {
            detailStatus = "新增" + detailStatus;
            setUpToolBar(R.id.title, "使用激活码新增");
        } else {
            detailStatus = "续费" + detailStatus;
            setUpToolBar(R.id.title, "使用激活码续费");
        }
        tvActivationStatus.setText(detailStatus);
        rcvActivationResultList.setLayoutManager(new LinearLayoutManager(mContext));
        rcvActivationResultList.addItemDecoration(new
                LinearItemDecoration(1, 0,
                getResources().getColor(com.brivitor.basic.R.color.base_translucent)));
        adapter = new BaseRvAdapter<ActivationResultBean>(results) {
            @NonNull
            @Override
            public AdapterItem onCreateItem(int viewType) {
                // Each item receives the mode and the full size of results, and that size includes
                // the header row.
                return new ActivationResultItem(model, results.size());
            }
        };
        rcvActivationResultList.setAdapter(adapter);
    }

    @OnClick({R2.id.rl_check_detail, R2.id.btn_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        //查看/隐藏详情
        if (id == R.id.rl_check_detail) {
            //展开
            if (llActivationResultStatus.getVisibility() == View.VISIBLE) {
                llActivationResultStatus.setVisibility(View.GONE);
                ivDetailStatus.setImageDrawable(getDrawable(R.drawable.basic_icon_side_arrow));
            } else {
                //关闭
                llActivationResultStatus.setVisibility(View.VISIBLE);
                ivDetailStatus.setImageDrawable(getDrawable(R.drawable.basic_icon_upward));
            }
        //激活码激活结果
        } else if (id == R.id.btn_submit) {
            // Closing through finish also sets the GlobalUtil flags.
            finish();
        }
    }
}
