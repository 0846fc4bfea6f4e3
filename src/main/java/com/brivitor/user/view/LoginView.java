package com.brivitor.user.view;

import com.brivitor.bizlibrary.uibase.mvp.IBaseView;

/**
 * 登录页视图
 */
public interface LoginView extends IBaseView {
}
