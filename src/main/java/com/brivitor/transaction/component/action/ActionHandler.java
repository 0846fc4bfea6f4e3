package com.brivitor.transaction.component.action;

import com.billy.cc.core.component.CC;

/**
 * 组件action处理者：组件按getName()分发CC调用
 */
public interface ActionHandler {

    boolean handle(CC cc);

    String getName();
}
