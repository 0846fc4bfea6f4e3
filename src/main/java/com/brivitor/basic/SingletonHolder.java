package com.brivitor.basic;

import android.app.Application;
import android.support.v4.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide objects: the Application (set once at start) and the list of switchable hosts.
 */
public class SingletonHolder {

    public static Application APPLICATION;

    /**
     * Each entry maps "play" to a host base URL that BriviTorURL.setHOST can switch to.
     */
    public static List<ArrayMap<String, String>> HOST_LIST = new ArrayList<>();
}
