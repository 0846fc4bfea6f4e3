package com.brivitor.user.biz.register.registertype;

import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.user.view.impl.RegisterFragment;

/**
 * 注册方式：手机号注册或邮箱注册
 */
public class RegisterTypePresenter extends BaseFragBizPresenter {

    private boolean emailType = false;

    @Override
    protected BaseFragBizModel getBizModel() {
        return null;
    }

    public boolean isEmailType() {
        return emailType;
    }

    /**
     * 手机号需满11位，邮箱不为空即可
     */
    public boolean checkUserNameLength(int length) {
        return emailType ? length > 0 : length == 11;
    }

    /**
     * 切换注册方式，清空已输入的账号
     */
    public void changeRegisterType() {
        emailType = !emailType;
        RegisterFragment fragment = (RegisterFragment) mHostFragment;
        if (fragment == null || fragment.mAtUserName == null) {
            return;
        }
        if (emailType) {
            fragment.mChangeRegisterTypeTv.setText("手机号注册");
            fragment.mAtUserName.setHint("请输入邮箱地址");
        } else {
            fragment.mChangeRegisterTypeTv.setText("邮箱注册");
            fragment.mAtUserName.setHint("请输入手机号码");
        }
        fragment.mAtUserName.setText("");
        fragment.setBackground();
    }

    /**
     * 验证码方式：1图形验证码，3极验
     */
    public int caseCodeStyle(int type) {
        return type == 3 ? 3 : 1;
    }
}
