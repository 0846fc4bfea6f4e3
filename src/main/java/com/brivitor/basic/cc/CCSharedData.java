/*
 * Lets the rest of the app read and write named data owned by other components, and fetch two
 * device fragments. Each public getter and setter fixes a component name and passes the info name
 * to getDataFromComponent or setDataToComponent. Those build a "data_access" request on a, using
 * the application context from SingletonHolder. The info name goes out as "purpose_name", so the
 * receiving component decides by that name what it returns or accepts. setControlDiscover first
 * writes a preference through CCSPUtil and then notifies "AppComponent".
 */
package com.brivitor.basic.cc;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.billy.cc.core.component.a;
import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.bean.ControlItemBean;
import com.brivitor.libcommon.commonutil.Rlog;

public class CCSharedData {

    /**
     * Returns what the app component gives back for infoName; this can be null, and
     * getDataFromComponent logs that case.
     */
    public static Object getAppData(String infoName) {
        return getDataFromComponent(SingletonHolder.APPLICATION, "AppComponent", infoName);
    }

    public static void setAppData(String infoName, Object info) {
        setDataToComponent(SingletonHolder.APPLICATION, "AppComponent", infoName, info);
    }

    public static Object getDeviceData(String infoName) {
        return getDataFromComponent(SingletonHolder.APPLICATION, "DeviceComponent", infoName);
    }

    public static void setDeviceData(String infoName, Object info) {
        setDataToComponent(SingletonHolder.APPLICATION, "DeviceComponent", infoName, info);
    }

    public static Object getTransactionData(String infoName) {
        return getDataFromComponent(SingletonHolder.APPLICATION, "TransactionComponent", infoName);
    }

    public static void setTransactionData(String infoName, Object info) {
        setDataToComponent(SingletonHolder.APPLICATION, "TransactionComponent", infoName, info);
    }

    public static Object getMessageData(String infoName) {
        return getDataFromComponent(SingletonHolder.APPLICATION, "MessageComponent", infoName);
    }

    public static void setMessageData(String infoName, Object info) {
        setDataToComponent(SingletonHolder.APPLICATION, "MessageComponent", infoName, info);
    }

    public static Object getUserData(String infoName) {
        return getDataFromComponent(SingletonHolder.APPLICATION, "UserComponent", infoName);
    }

    public static void setUserData(String infoName, Object info) {
        setDataToComponent(SingletonHolder.APPLICATION, "UserComponent", infoName, info);
    }

    public static void setWebViewData(String infoName, Object info) {
        setDataToComponent(SingletonHolder.APPLICATION, "WebViewComponent", infoName, info);
    }

    public static Object getWebViewData(String infoName) {
        return getDataFromComponent(SingletonHolder.APPLICATION, "WebViewComponent", infoName);
    }

    /**
     * Builds a get request for infoName on the named component and reads the value under
     * "key_get_item_result".
     */
    private static Object getDataFromComponent(Context context, String components, String infoName) {
        Object object = a.a(components)
                .a("data_access")
                .a(context)
                .a("purpose_name", infoName)
                .a("operate_name", "get")
                .c()
                .s()
                .getDataItem("key_get_item_result");
        // A null result is logged as an error naming both the component and the data, and is still
        // returned, so callers must check for null themselves.
        if (object == null) {
            Rlog.e("CCSharedData", "get data return null,  componentName: " + components + " dataName: " + infoName);
        }
        return object;
    }

    /**
     * Sends the value as "key_item_request" with operate "put". Nothing is returned, so the caller
     * cannot tell whether the component accepted the name.
     */
    private static void setDataToComponent(Context context, String components, String infoName, Object object) {
        a.a(components)
                .a("data_access")
                .a(context)
                .a("purpose_name", infoName)
                .a("operate_name", "put")
                .a("key_item_request", object)
                .c()
                .s();
    }

    /**
     * Saves the bean's contact link under the preference "key_contact_link", then sends the whole
     * bean to "AppComponent" as "key_control_discover".
     */
    public static void setControlDiscover(Context context, ControlItemBean infoBean) {
        String contactLink;
        if (infoBean != null && !TextUtils.isEmpty(infoBean.getContactLink())) {
            contactLink = infoBean.getContactLink();
        } else {
            contactLink = "";
        }
        CCSPUtil.put(context, "key_contact_link", contactLink);
        // Unlike setDataToComponent, this request carries no "operate_name", only the purpose
        // "setControlDiscover".
        a.a("AppComponent")
                .a("data_access")
                .a(context)
                .a("purpose_name", "setControlDiscover")
                .a("key_control_discover", infoBean)
                .c()
                .s();
    }

    /**
     * Unlike the data getters, this uses the caller's context rather than the application
     * singleton. The item under "key_get_pad_fragment_result" is cast to Fragment, so a null item
     * yields null and an object of another type throws ClassCastException.
     */
    public static Fragment getPadFragment(Context context) {
        Fragment padFragment = (Fragment) a.a("DeviceComponent")
                .a("pad_fragment")
                .a(context)
                .a("purpose_name", "get_pad_fragment")
                .c()
                .s()
                .getDataItem("key_get_pad_fragment_result");
        return padFragment;
    }

    /**
     * Same lookup as getPadFragment, but with action "pad_list_fragment" and result item
     * "key_get_pad_list_fragment_result".
     */
    public static Fragment gtPadListFragment(Context context) {
        Fragment padListFragment = (Fragment) a.a("DeviceComponent")
                .a("pad_list_fragment")
                .a(context)
                .a("purpose_name", "get_pad_list_fragment")
                .c()
                .s()
                .getDataItem("key_get_pad_list_fragment_result");
        return padListFragment;
    }
}
