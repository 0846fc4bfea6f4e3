package com.brivitor.basic.data.sp;

/**
 * Values kept in preferences.
 */
public interface SpFetcher {

    /**
     * Whether no user is logged in, that is no session is stored.
     */
    boolean isUserNotLogin();
}
