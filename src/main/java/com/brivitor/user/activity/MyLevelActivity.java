package com.brivitor.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.brivitor.bizlibrary.uibase.activity.BaseLayoutActivity;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;
import com.brivitor.user.R;
import com.brivitor.user.UserJsonParser;
import com.brivitor.user.adapter.LevelGrowthAdapter;
import com.brivitor.user.bean.GrowthRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的等级与成长值记录
 */
public class MyLevelActivity extends BaseLayoutActivity {

    private LevelGrowthAdapter adapter = new LevelGrowthAdapter();

    @Override
    protected int getContentLayoutId() {
        return R.layout.basic_activity_new_layout;
    }

    @Override
    public int getMainViewLayoutId() {
        return R.layout.user_activity_my_level;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "我的等级");
        RecyclerView rvLevel = findViewById(R.id.rv_level);
        rvLevel.setLayoutManager(new LinearLayoutManager(mContext));
        rvLevel.setAdapter(adapter);
        int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        String sessionId = (String) CCSPUtil.get(mContext, "session_id", "");
        DataManager.instance().getUserLevelInfo(sessionId, userId).subscribeWith(new ObjectObserver("getUserLevelInfo") {
            @Override
            protected void onSuccessJson(JSONObject jsonObject, boolean isNew) {
                if (LifeCycleChecker.isActivitySurvival(MyLevelActivity.this)) {
                    adapter.setLevel(UserJsonParser.parseUserLevel(jsonObject));
                }
            }

            @Override
            protected void onSuccess(Object response) {
            }

            @Override
            protected void onErrorCode(String msg) {
                ToastHelper.show(msg);
            }
        });
        DataManager.instance().getUserLevelGrowthRecord(sessionId, userId, 1, 20).subscribeWith(new ObjectObserver("getUserLevelGrowthRecord") {
            @Override
            protected void onSuccessJson(JSONObject jsonObject, boolean isNew) {
                if (LifeCycleChecker.isActivitySurvival(MyLevelActivity.this)) {
                    List<GrowthRecordBean> records = new ArrayList<>();
                    UserJsonParser.parseGrowthRecords(jsonObject, records);
                    adapter.setRecords(records);
                }
            }

            @Override
            protected void onSuccess(Object response) {
            }

            @Override
            protected void onErrorCode(String msg) {
                ToastHelper.show(msg);
            }
        });
    }
}
