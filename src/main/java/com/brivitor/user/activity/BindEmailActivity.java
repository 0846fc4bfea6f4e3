package com.brivitor.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.brivitor.basic.dialog.CommValidCodeDialog;
import com.brivitor.bizlibrary.uibase.activity.BaseLayoutActivity;
import com.brivitor.bizlibrary.utils.GlobalUtil;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;
import com.brivitor.user.R;
import com.brivitor.user.util.UserValidator;

/**
 * 绑定邮箱：图形验证码 -> 邮箱验证码 -> 绑定
 */
public class BindEmailActivity extends BaseLayoutActivity {

    private EditText etEmail;
    private EditText etCode;
    private CommValidCodeDialog validCodeDialog;

    public static Intent getStartIntent(Context context, String email) {
        Intent intent = new Intent(context, BindEmailActivity.class);
        intent.putExtra("email", email);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.basic_activity_new_layout;
    }

    @Override
    public int getMainViewLayoutId() {
        return R.layout.user_activity_bind_email;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "绑定邮箱");
        etEmail = findViewById(R.id.et_email);
        etCode = findViewById(R.id.et_code);
        etEmail.setText(getIntent().getStringExtra("email"));
        findViewById(R.id.btn_send_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (!UserValidator.isValidEmail(etEmail.getText().toString().trim())) {
                    ToastHelper.show(getResources().getString(R.string.user_check_email_number));
                    return;
                }
                showImageCaptchaDialog(etEmail.getText().toString().trim());
            }
        });
        findViewById(R.id.btn_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                bindEmail(etEmail.getText().toString().trim(), etCode.getText().toString().trim());
            }
        });
    }

    private void showImageCaptchaDialog(final String email) {
        validCodeDialog = new CommValidCodeDialog();
        validCodeDialog.setOkClickeListener(new CommValidCodeDialog.OkClickeListener() {
            @Override
            public void onOkClicked(String imageCode, View view) {
                if (TextUtils.isEmpty(imageCode)) {
                    ToastHelper.show(getResources().getString(R.string.user_must_fill_in_image_captcha));
                    return;
                }
                sendEmailCode(email, imageCode);
            }
        });
        validCodeDialog.setCancelable(false);
        openDialog(validCodeDialog, validCodeDialog.getArgumentsBundle("点击确认你将收到一个邮箱验证码", 4));
    }

    private void sendEmailCode(String email, String imageCode) {
        DataManager.instance().sendEmailCode(email, imageCode, "3").subscribeWith(new ObjectObserver("sendEmailCode") {
            @Override
            protected void onSuccess(Object response) {
                if (!LifeCycleChecker.isActivitySurvival(BindEmailActivity.this)) {
                    return;
                }
                validCodeDialog.dismiss();
                ToastHelper.show("验证码已发送");
            }

            @Override
            protected void onErrorCode(String msg) {
                if (!LifeCycleChecker.isActivitySurvival(BindEmailActivity.this)) {
                    return;
                }
                ToastHelper.show(msg);
                validCodeDialog.verifyError();
                validCodeDialog.setImageCode();
                validCodeDialog.emptyImageCode();
            }
        });
    }

    private void bindEmail(final String email, String code) {
        if (!UserValidator.isValidEmail(email)) {
            ToastHelper.show(getResources().getString(R.string.user_check_email_number));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastHelper.show(getResources().getString(R.string.user_must_fill_in_captcha));
            return;
        }
        int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        String sessionId = (String) CCSPUtil.get(mContext, "session_id", "");
        DataManager.instance().bindEmail(userId, sessionId, email, code).subscribeWith(new ObjectObserver("bindEmail") {
            @Override
            protected void onSuccess(Object response) {
                if (!LifeCycleChecker.isActivitySurvival(BindEmailActivity.this)) {
                    return;
                }
                GlobalUtil.needRefreshUserInfo = true;
                ToastHelper.show("绑定邮箱成功");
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
