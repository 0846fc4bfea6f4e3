package com.brivitor.device.presenter;

import com.brivitor.basic.bean.GroupBean;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.device.activity.SelectGroupActivity;

public abstract class SelectGroupPresenter extends AbsPresenter<SelectGroupActivity> {
    public abstract void loadGroups();
    /**
     * groupBean must be non-null, and the same bean is handed back to the view on success.
     */
    public abstract void movePadToGroup2(String padIds, GroupBean groupBean);
}
