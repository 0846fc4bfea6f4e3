/*
 * Sends CC component calls to ActionHandler instances chosen by action name, and registers the
 * handlers lazily on the first onCall. If no handler matches, an error result is sent at once and
 * false is returned. Otherwise the handler's own return value is passed back.
 */
package com.brivitor.transaction.component;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.brivitor.transaction.component.action.ActionHandler;
import com.brivitor.transaction.component.action.DataAccessAction;
import com.brivitor.transaction.component.action.DevRenewAction;
import com.brivitor.transaction.component.action.JumpIntoComponentAction;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 交易模块，cc组件实现
 */
public class TransactionComponent implements IComponent {

    /**
     * 初始化标识
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Handler容器
     */
    private final HashMap<String, ActionHandler> actions = new HashMap<>(4);

    /**
     * 注册支持的各种action
     */
    private void registerActions() {
        // Each handler is keyed by its getName, so two handlers with the same name would keep only
        // the later one.
        registerAction(new DevRenewAction());
        registerAction(new DataAccessAction());
        registerAction(new JumpIntoComponentAction());
    }

    private void registerAction(ActionHandler handler) {
        actions.put(handler.getName(), handler);
    }

    @Override
    public boolean onCall(CC cc) {
        // 延迟初始化action
        if (!initialized.get()) {
            // A double check: the flag is tested again while holding the lock on actions, so
            // concurrent first calls register only once. The flag is set only after the map is
            // filled.
            synchronized (actions) {
                if (!initialized.get()) {
                    registerActions();
                    initialized.set(true);
                }
            }
        }

        String actionName = cc.getActionName();
        ActionHandler handler = actions.get(actionName);
        if (handler != null) {
            return handler.handle(cc);
        }

        // The reply names the unknown action so the caller can see which one failed.
        CC.sendCCResult(cc.getCallId(), CCResult.error("has not support for action:" + cc.getActionName()));
        return false;
    }

    @Override
    public String getName() {
        return "TransactionComponent";
    }
}
