/*
 * Finds the control entry that applies to a pad or to a cloud game. For a device, a pad code is
 * first mapped to its control code through the pad list, and that code is then matched in the
 * control list. A cloud game carries its control code directly. Both lookups return null when
 * input is missing or nothing matches.
 */
package com.brivitor.device.biz.play;

import android.text.TextUtils;

import com.brivitor.basic.bean.CloudGameBean;
import com.brivitor.basic.bean.ControlBean;
import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.PadBean;

public class PlayControlFinder {

    public static ControlBean findControlByPadCode(DeviceBean deviceBean, String code) {
        if (deviceBean == null) {
            return null;
        }
        if (deviceBean.getControlList() == null || deviceBean.getPadList() == null) {
            return null;
        }
        if (TextUtils.isEmpty(code)) {
            return null;
        }

        String mControlCode = null;
        // The loop does not stop at the first hit, so if several pads share the code, the last
        // one's control code is used.
        for (PadBean padBean : deviceBean.getPadList()) {
            if (code.equals(padBean.getPadCode())) {
                mControlCode = padBean.getControlCode();
            }
        }
        if (mControlCode == null || mControlCode.length() == 0) {
            return null;
        }

        // The first control whose code matches is returned.
        for (ControlBean bean : deviceBean.getControlList()) {
            if (mControlCode.equals(bean.getControlCode())) {
                return bean;
            }
        }
        return null;
    }

    public static ControlBean findCloudGameControl(CloudGameBean cloudGameBean) {
        if (cloudGameBean == null) {
            return null;
        }

        // A null or empty control code on the game ends the search at once.
        if (TextUtils.isEmpty(cloudGameBean.getControlCode())) {
            return null;
        }

        if (cloudGameBean.getControlList() == null
                || cloudGameBean.getControlList().size() == 0) {
            return null;
        }

        for (ControlBean controlBean : cloudGameBean.getControlList()) {
            if (cloudGameBean.getControlCode().equals(controlBean.getControlCode())) {
                return controlBean;
            }
        }
        return null;
    }
}
