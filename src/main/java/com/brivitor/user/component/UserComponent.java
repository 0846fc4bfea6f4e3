package com.brivitor.user.component;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.brivitor.user.component.action.DataAccessAction;
import com.brivitor.user.component.action.JumpIntoComponentAction;
import com.brivitor.user.component.action.MyInfoFragmentAction;
import com.brivitor.transaction.component.action.ActionHandler;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * cc组件实现，按action名分发给各ActionHandler
 */
public class UserComponent implements IComponent {

    private AtomicBoolean initialized = new AtomicBoolean(false);
    private final HashMap<String, ActionHandler> actions = new HashMap<>(4);

    private void registerActions() {
        registerAction(new DataAccessAction());
        registerAction(new JumpIntoComponentAction());
        registerAction(new MyInfoFragmentAction());
    }

    private void registerAction(ActionHandler handler) {
        actions.put(handler.getName(), handler);
    }

    @Override
    public boolean onCall(CC cc) {
        if (!initialized.get()) {
            synchronized (actions) {
                if (!initialized.get()) {
                    registerActions();
                    initialized.set(true);
                }
            }
        }
        ActionHandler handler = actions.get(cc.getActionName());
        if (handler != null) {
            return handler.handle(cc);
        }
        CC.sendCCResult(cc.getCallId(), CCResult.error("has not support for action:" + cc.getActionName()));
        return false;
    }

    @Override
    public String getName() {
        return "UserComponent";
    }
}
