/*
 * Reads, writes and removes preference data for callers holding a Context, in one of two ways.
 * Each method first returns early on a null context, then branches on
 * AppBuildConfig.IS_BUILD_ALL_COMPONENTS. When the flag is true it calls SPUtils directly.
 * Otherwise it packs the operation as named parameters into a chained request on a, addressed to
 * "CommonComponent" with action "data_access". The "purpose_name" picks the kind of value:
 * "sp_data" for plain values, "sp_data_set" for string sets and "sp_data_bean" for beans. Read
 * results come back under "key_get_item_result".
 */
package com.brivitor.basic.cc;

import android.content.Context;

import com.billy.cc.core.component.a;
import com.brivitor.basic.AppBuildConfig;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.commonutil.SPUtils;

import java.util.HashSet;
import java.util.Set;

public class CCSPUtil {

    /**
     * Stores one value under key; a null context writes nothing and logs nothing. In the request
     * path the key travels as "sp_data_key" and the value as "SP_data", the same names that remove
     * and the bean methods use.
     */
    public static void put(Context context, String key, Object object) {
        if (context == null) {
            return;
        }
        if (AppBuildConfig.IS_BUILD_ALL_COMPONENTS) {
            SPUtils.put(context, key, object);
        } else {
            a.a("CommonComponent")
                    .a("data_access")
                    .a(context)
                    .a("operate_name", "put")
                    .a("purpose_name", "sp_data")
                    .a("sp_data_key", key)
                    .a("SP_data", object)
                    .c().s();
        }

    }

    /**
     * Returns the stored value or defaultObject, and a null context logs "context=null" and
     * returns the default. In the request path the default is also sent as
     * "key_default_item_request".
     */
    public static Object get(Context context, String key, Object defaultObject) {
        if (context == null) {
            Rlog.d("sputil", "context=null");
            return defaultObject;
        }
        if (AppBuildConfig.IS_BUILD_ALL_COMPONENTS) {
            return SPUtils.get(context, key, defaultObject);
        } else {
            Object object = a.a("CommonComponent")
                    .a("data_access")
                    .a(context)
                    .a("operate_name", "get")
                    .a("purpose_name", "sp_data")
                    .a("sp_data_key", key)
                    .a("key_default_item_request", defaultObject)
                    .c()
                    .s()
                    .getDataItem("key_get_item_result");
            // A missing result is replaced by the default, so on this path null comes back only
            // when defaultObject is null.
            if (object == null) {
                object = defaultObject;
            }
            return object;
        }
    }


    /**
     * Chosen over put(Context, String, Object) when the argument's static type is Set<String>. Its
     * request uses purpose "sp_data_set" and the keys "sp_data_set_key" and "SP_data_set", which
     * keeps sets apart from plain values.
     */
    public static void put(Context context, String key, Set<String> object) {
        if (context == null) {
            return;
        }
        if (AppBuildConfig.IS_BUILD_ALL_COMPONENTS) {
            SPUtils.put(context, key, object);
        } else {
            a.a("CommonComponent")
                    .a("data_access")
                    .a(context)
                    .a("operate_name", "put")
                    .a("purpose_name", "sp_data_set")
                    .a("sp_data_set_key", key)
                    .a("SP_data_set", object)
                    .c().s();
        }

    }

    /**
     * Returns the string set under key. A null context gives null here, not an empty set, so
     * callers must handle both.
     */
    public static Set<String> get(Context context, String key) {
        if (context == null) {
            Rlog.d("sputil", "context=null");
            return null;
        }
        if (AppBuildConfig.IS_BUILD_ALL_COMPONENTS) {
            return SPUtils.get(context, key);
        } else {
            Set<String> set = (Set<String>) a.a("CommonComponent")
                    .a("data_access")
                    .a(context)
                    .a("operate_name", "get")
                    .a("purpose_name", "sp_data_set")
                    .a("sp_data_set_key", key)
                    .c()
                    .s()
                    .getDataItem("key_get_item_result");
            // On the request path a missing result becomes a new empty HashSet, so this path never
            // returns null.
            if (set == null) {
                set = new HashSet<>();
            }
            return set;
        }
    }

    /**
     * Saves a bean as a whole under name. The request reuses "sp_data_key" and "SP_data" from put,
     * so only the purpose "sp_data_bean" tells the receiver to treat the value as a bean.
     */
    public static void saveBeanToPreference(Context context, String name, Object bean) {
        if (context == null) {
            return;
        }
        if (AppBuildConfig.IS_BUILD_ALL_COMPONENTS) {
            SPUtils.saveBeanToPrefences(context, name, bean);
        } else {
            a.a("CommonComponent")
                    .a("data_access")
                    .a(context)
                    .a("operate_name", "put")
                    .a("purpose_name", "sp_data_bean")
                    .a("sp_data_key", name)
                    .a("SP_data", bean)
                    .c().s();
        }

    }

    /**
     * Returns the bean saved under name, or null for a null context. There is no default and no
     * null substitution: whatever sits under "key_get_item_result", null included, is returned for
     * the caller to cast.
     */
    public static Object getBeanFromPreferences(Context context, String name) {
        if (context == null) {
            return null;
        }
        if (AppBuildConfig.IS_BUILD_ALL_COMPONENTS) {
            return SPUtils.getBeanFromPrefences(context, name);
        } else {
            return a.a("CommonComponent")
                    .a("data_access")
                    .a(context)
                    .a("operate_name", "get")
                    .a("purpose_name", "sp_data_bean")
                    .a("sp_data_key", name)
                    .c()
                    .s()
                    .getDataItem("key_get_item_result");
        }
    }

    /**
     * Deletes the entry under key. The request path sends purpose "sp_data", which matches the
     * plain-value put and get; no set or bean purpose is sent.
     */
    public static void remove(Context context, String key) {
        if (context == null) {
            return;
        }
        if (AppBuildConfig.IS_BUILD_ALL_COMPONENTS) {
            SPUtils.remove(context, key);
        } else {
            a.a("CommonComponent")
                    .a("data_access")
                    .a(context)
                    .a("operate_name", "remove")
                    .a("purpose_name", "sp_data")
                    .a("sp_data_key", key)
                    .c().s();
        }
    }
}
