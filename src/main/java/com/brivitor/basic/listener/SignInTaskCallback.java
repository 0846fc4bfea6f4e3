package com.brivitor.basic.listener;

/**
 * Result of the daily sign-in task.
 */
public interface SignInTaskCallback {

    void getSignInTaskFail();

    void resultSignState(boolean signSuccess);
}
