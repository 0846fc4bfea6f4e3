/*
 * Presenter that starts the permission fetch through its model and writes each returned switch
 * into preferences. getBizModel delegates to createBizModel, and loadPermissions relies on mModel
 * being that model type.
 */
package com.brivitor.device.biz.padgrid.permission;

import com.brivitor.basic.bean.ManagePadPermissionBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.view.impl.PadGridListFragment;

import java.util.List;

public class PadGridPermissionPresenter extends BaseFragBizPresenter {

    @Override
    protected BaseFragBizModel getBizModel() {
        return createBizModel();
    }

    /**
     * Subclasses can override this to supply another model.
     */
    protected PadGridPermissionModel createBizModel() {
        return new PadGridPermissionModel();
    }

    /**
     * The cast assumes mModel came from createBizModel.
     */
    public void loadPermissions() {
        ((PadGridPermissionModel) mModel).loadManagePadPermissions();
    }

    /**
     * A null list is ignored. Keys are "permission_pad_" plus the function name, e.g.
     * "permission_pad_x", so a later entry with the same name overwrites an earlier one.
     */
    void savePermissions(List<ManagePadPermissionBean> result) {
        if (result == null) {
            return;
        }
        // Each cloud function switch is cached under its own key
        for (ManagePadPermissionBean bean : result) {
            // The host fragment must be a PadGridListFragment, since it supplies the Context.
            CCSPUtil.put(((PadGridListFragment) mHostFragment).getContext(), "permission_pad_" + bean.getFuncName(), bean.getFuncSwitch());
        }
    }

}
