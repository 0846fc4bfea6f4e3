package com.brivitor.user.activity;

import android.os.Bundle;

import com.brivitor.bizlibrary.uibase.activity.BaseLayoutActivity;
import com.brivitor.user.R;
import com.brivitor.user.view.impl.RegisterFragment;

/**
 * 注册界面，承载RegisterFragment
 */
public class RegisterActivity extends BaseLayoutActivity {

    private RegisterFragment registerFragment;

    @Override
    protected int getContentLayoutId() {
        return R.layout.basic_activity_new_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "注册");
        registerFragment = new RegisterFragment();
        registerFragment.setIsFromThirClientAuthLogin(getIntent().getBooleanExtra("isFromThirdClientAuthLogin", false));
        registerFragment.setUserName(getIntent().getStringExtra("userName"));
        setUpFragment(registerFragment);
    }

    @Override
    public void onBackPressed() {
        // 验证码页面返回到填写手机号页面
        if (registerFragment != null && registerFragment.isShowRegister()) {
            registerFragment.registerPage(false);
        } else {
            super.onBackPressed();
        }
    }
}
