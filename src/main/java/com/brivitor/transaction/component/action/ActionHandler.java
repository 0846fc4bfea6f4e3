package com.brivitor.transaction.component.action;

import com.billy.cc.core.component.CC;

/**
 * 交易组件中一个action的处理者，按getName()注册到TransactionComponent
 */
public interface ActionHandler {

    boolean handle(CC cc);

    String getName();
}
