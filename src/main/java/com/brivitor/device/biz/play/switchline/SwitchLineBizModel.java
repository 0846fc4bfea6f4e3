/*
 * Business model type bound to LineSwitcher that adds no members of its own.
 */
package com.brivitor.device.biz.play.switchline;

import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;

public class SwitchLineBizModel extends BaseFragBizModel<LineSwitcher> {
}
