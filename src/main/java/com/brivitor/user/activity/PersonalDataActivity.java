package com.brivitor.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.brivitor.bizlibrary.uibase.activity.BaseLayoutActivity;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;
import com.brivitor.user.R;
import com.brivitor.user.UserJsonParser;
import com.brivitor.user.bean.UserDataBean;

/**
 * 个人资料：性别、生日、所在地、职业、学历
 */
public class PersonalDataActivity extends BaseLayoutActivity {

    private RadioGroup rgSex;
    private EditText etBirthday;
    private EditText etLocation;
    private EditText etOccupation;
    private EditText etEducation;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, PersonalDataActivity.class);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.basic_activity_new_layout;
    }

    @Override
    public int getMainViewLayoutId() {
        return R.layout.user_activity_personal_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "个人资料");
        rgSex = findViewById(R.id.rg_sex);
        etBirthday = findViewById(R.id.et_birthday);
        etLocation = findViewById(R.id.et_location);
        etOccupation = findViewById(R.id.et_occupation);
        etEducation = findViewById(R.id.et_education);
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                saveUserData();
            }
        });
        loadUserData();
    }

    private void loadUserData() {
        int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        String sessionId = (String) CCSPUtil.get(mContext, "session_id", "");
        DataManager.instance().getUserData(userId, sessionId).subscribeWith(new ObjectObserver("getUserData") {
            @Override
            protected void onSuccessJson(JSONObject jsonObject, boolean isNew) {
                if (!LifeCycleChecker.isActivitySurvival(PersonalDataActivity.this)) {
                    return;
                }
                showUserData(UserJsonParser.parseUserData(jsonObject));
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

    private void showUserData(UserDataBean bean) {
        if ("1".equals(bean.getSex())) {
            rgSex.check(R.id.rb_male);
        } else if ("2".equals(bean.getSex())) {
            rgSex.check(R.id.rb_female);
        } else {
            rgSex.check(R.id.rb_secret);
        }
        etBirthday.setText(bean.getBirthDate());
        etLocation.setText(bean.getLocation());
        etOccupation.setText(bean.getCareer());
        etEducation.setText(bean.getEducation());
    }

    private void saveUserData() {
        String sex = "0";
        if (rgSex.getCheckedRadioButtonId() == R.id.rb_male) {
            sex = "1";
        } else if (rgSex.getCheckedRadioButtonId() == R.id.rb_female) {
            sex = "2";
        }
        int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        String sessionId = (String) CCSPUtil.get(mContext, "session_id", "");
        DataManager.instance().saveUserInfo(sessionId, userId, sex, etBirthday.getText().toString(),
                etLocation.getText().toString(), "", etOccupation.getText().toString(), etEducation.getText().toString())
                .subscribeWith(new ObjectObserver("saveUserData") {
                    @Override
                    protected void onSuccess(Object response) {
                        if (!LifeCycleChecker.isActivitySurvival(PersonalDataActivity.this)) {
                            return;
                        }
                        ToastHelper.show("保存成功");
                        finish();
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        ToastHelper.show(msg);
                    }
                });
    }
}
