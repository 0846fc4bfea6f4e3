package com.brivitor.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brivitor.basic.XnMd5Util;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.brivitor.bizlibrary.uibase.activity.BaseLayoutActivity;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.commonutil.StringHelper;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;
import com.brivitor.user.R;

/**
 * 修改登录密码
 */
public class ChangePasswordActivity extends BaseLayoutActivity {

    private EditText etOldPassword;
    private EditText etNewPassword;
    private EditText etConfirmPassword;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, ChangePasswordActivity.class);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.basic_activity_new_layout;
    }

    @Override
    public int getMainViewLayoutId() {
        return R.layout.user_activity_change_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "修改密码");
        etOldPassword = findViewById(R.id.et_old_password);
        etNewPassword = findViewById(R.id.et_new_password);
        etConfirmPassword = findViewById(R.id.et_confirm_password);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                changePassword();
            }
        });
    }

    private void changePassword() {
        String oldPassword = etOldPassword.getText().toString();
        final String newPassword = etNewPassword.getText().toString();
        String confirmPassword = etConfirmPassword.getText().toString();
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
            ToastHelper.show(getResources().getString(R.string.user_must_fill_in_password));
            return;
        }
        if (!StringHelper.checkPassWordNO(newPassword)) {
            ToastHelper.show(getResources().getString(R.string.user_check_password_number));
            return;
        }
        if (!newPassword.equals(confirmPassword)) {
            ToastHelper.show("两次输入的密码不一致");
            return;
        }
        final int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        String sessionId = (String) CCSPUtil.get(mContext, "session_id", "");
        DataManager.instance().changePassword(sessionId, userId, oldPassword, newPassword, confirmPassword)
                .subscribeWith(new ObjectObserver("changePassword") {
                    @Override
                    protected void onSuccess(Object response) {
                        if (!LifeCycleChecker.isActivitySurvival(ChangePasswordActivity.this)) {
                            return;
                        }
                        CCSPUtil.put(mContext, "password", XnMd5Util.encode(newPassword));
                        DataManager.instance().dbFetcher().updateUserPassword(mContext, String.valueOf(userId),
                                StringHelper.convertMD5(newPassword));
                        ToastHelper.show("密码修改成功");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        ToastHelper.show(msg);
                    }
                });
    }
}
