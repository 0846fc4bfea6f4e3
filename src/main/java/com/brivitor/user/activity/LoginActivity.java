package com.brivitor.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivitor.bizlibrary.uibase.activity.BaseLayoutActivity;
import com.brivitor.user.R;
import com.brivitor.user.view.impl.LoginFragment;

/**
 * 登录页，承载LoginFragment
 */
public class LoginActivity extends BaseLayoutActivity {

    private LoginFragment loginFragment;

    public static Intent getStartIntent(Context context, String from) {
        return new Intent(context, LoginActivity.class).putExtra("from", from);
    }

    public static Intent getStartIntent(Context context, boolean isFromThirdClientAuthLogin) {
        return new Intent(context, LoginActivity.class).putExtra("isFromThirdClientAuthLogin", isFromThirdClientAuthLogin);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentById(R.id.login_container);
        if (loginFragment == null) {
            loginFragment = new LoginFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.login_container, loginFragment).commitNow();
        }
    }

    /**
     * 注册成功后带回账号密码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LoginFragment.REQUEST_REGISTER && resultCode == Activity.RESULT_OK && data != null) {
            loginFragment.setAccount(data.getStringExtra("username"), data.getStringExtra("password"));
        }
    }
}
