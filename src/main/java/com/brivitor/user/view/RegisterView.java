package com.brivitor.user.view;

import com.brivitor.bizlibrary.uibase.mvp.IBaseView;

public interface RegisterView extends IBaseView {
}
