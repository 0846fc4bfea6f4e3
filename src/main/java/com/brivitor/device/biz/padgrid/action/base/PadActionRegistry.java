/*
 * Maps action type strings to helper instances. registerActions builds one helper per action for a
 * given PadView, getAction looks one up by key, and clearActions drops them all.
 */
package com.brivitor.device.biz.padgrid.action.base;

import com.brivitor.device.biz.padgrid.option.action.ModifyHelper;
import com.brivitor.device.biz.padgrid.option.action.MoveHelper;
import com.brivitor.device.biz.padgrid.option.action.NewPhoneHelper;
import com.brivitor.device.biz.padgrid.option.action.RebootHelper;
import com.brivitor.device.biz.padgrid.option.action.RecoveryHelper;
import com.brivitor.device.biz.padgrid.option.action.RenewHelper;
import com.brivitor.device.biz.padgrid.option.action.UploadHelper;
import com.brivitor.device.helper.PadView;

import java.util.HashMap;
import java.util.Map;

/**
 * 操作注册中心
 */
public class PadActionRegistry {


    /**
     * A second registerActions call replaces each entry with a fresh helper bound to the new
     * PadView.
     */
    private Map<String, BasePadActionHelper> actions = new HashMap<>();


    public void registerActions(PadView deviceHelper) {
        actions.put("reboot", new RebootHelper(deviceHelper));
        actions.put("recovery", new RecoveryHelper(deviceHelper));
        actions.put("upload", new UploadHelper(deviceHelper));
        actions.put("modify", new ModifyHelper(deviceHelper));
        actions.put("newPhone", new NewPhoneHelper(deviceHelper));
        actions.put("renew", new RenewHelper(deviceHelper));
        actions.put("move", new MoveHelper(deviceHelper));
    }


    /**
     * Returns null for an unknown key, or when registerActions has not run or clearActions has
     * emptied the map, so callers must check.
     */
    public BasePadActionHelper getAction(String actionType) {
        return actions.get(actionType);
    }


    public void clearActions() {
        actions.clear();
    }
}
