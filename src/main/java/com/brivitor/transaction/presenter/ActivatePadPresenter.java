/*
 * MVP presenter contract, bound to ActivatePadView, for checking activation codes with the server.
 * One call targets a group id, the other a list of user pads; both carry the same captcha fields
 * and verifyCodeStyle.
 */
package com.brivitor.transaction.presenter;

import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.transaction.view.ActivatePadView;

public abstract class ActivatePadPresenter extends AbsPresenter<ActivatePadView> {
    /**
     * 分组校验激活码
     *
     * @param groupId
     * @param codeList
     */
    public abstract void activateByGroup(int groupId, String codeList,
                                         String verificationCode, String challenge, String secCode, String validate, int verifyCodeStyle);

    /**
     * 非分组校验激活码
     *
     * @param codeList
     * @param padList
     */
    public abstract void activateByUserPads(String codeList, String verificationCode, String padList,
                                            String challenge, String secCode, String validate, int verifyCodeStyle);
}
