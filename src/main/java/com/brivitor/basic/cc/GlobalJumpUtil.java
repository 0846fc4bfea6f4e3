/*
 * Opens screens in other components by component name and activity name, so callers never refer to
 * those activity classes. Most methods pass a component, an activity and, when needed, a Bundle
 * from BundleBuilder to CCJumper.launchActivity or launchActivityForResult. The bundle keys are
 * the contract with the receiving activity, so any key renamed here must be renamed there as well.
 * The renew dialog is the one path that builds its request on a directly. All launchWeb overloads
 * lead into the six-argument version, and each shorter overload fills in fixed defaults.
 */
package com.brivitor.basic.cc;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.billy.cc.core.component.a;
import com.brivitor.basic.BundleBuilder;
import com.brivitor.basic.bean.CloudGameBean;
import com.brivitor.basic.bean.PadBean;

import java.util.ArrayList;
import java.util.List;

public class GlobalJumpUtil {

    /**
     * 调转至主界面
     *
     * @param context
     */
    public static void launchMain(Context context) {
        // Starts MainActivity with no extras.
        CCJumper.launchActivity(context, "AppComponent", "MainActivity");
    }

    public static void launchMain(Context context, String options) {
        // The options string goes under "opt"; launchMainServiceCenter uses the same key with the
        // value "jump_service_center".
        CCJumper.launchActivity(context, "AppComponent", "MainActivity", new BundleBuilder()
                .param("opt", options).build());
    }

    public static void launchMain(Context context, int fragPosition) {
        // The position goes under "index" with no range check here, so any int is passed as given.
        CCJumper.launchActivity(context, "AppComponent", "MainActivity", new BundleBuilder()
                .param("index", fragPosition).build());
    }


    public static void launchMain(Context context, String defaultPadCode, boolean isNeedRefreshPadList) {
        // The default pad code and the refresh flag travel together in one bundle, so the main
        // screen gets both in a single launch.
        CCJumper.launchActivity(context, "AppComponent", "MainActivity",
                new BundleBuilder()
                        .param("defaultPadCode", defaultPadCode)
                        .param("isNeedRefreshPadList", isNeedRefreshPadList)
                        .build());
    }


    public static void launchMainServiceCenter(Context context) {
        CCJumper.launchActivity(context, "AppComponent", "MainActivity", new BundleBuilder()
                .param("opt", "jump_service_center").build());
    }

    public static void launchLogin(Context context) {
        CCJumper.launchActivity(context, "UserComponent", "LoginActivity");
    }

    /**
     * 修改用户信息
     *
     * @param context
     * @param f
     * @param requestCode
     */
    public static void launchPersonalInfoForResult(Context context, boolean f, int requestCode) {
        // The flag is passed under "f" unchanged, and requestCode is handed through so the caller
        // can match the returned result.
        CCJumper.launchActivityForResult(context, "UserComponent", "PersonalInfoActivity"
                , new BundleBuilder().param("f", f).build(), requestCode);
    }

    /**
     * 绑定手机
     *
     * @param context
     * @param requestCode
     */
    public static void launchBindPhoneForResult(Context context, int requestCode) {
        // Goes through the private helper, which supplies an empty bundle for the for-result
        // launch.
        launchuUserActivity(context, "BindPhoneActivity", requestCode);
    }

    /**
     * 注册
     *
     * @param context
     * @param tag
     * @param requestCode
     */
    public static void launchRegisterForResult(Context context, String tag, int requestCode) {
        // The tag is forwarded under "tag" for the register screen to read.
        CCJumper.launchActivityForResult(context, "UserComponent", "RegisterActivity"
                , new BundleBuilder().param("tag", tag).build(), requestCode);
    }

    /**
     * 跳转User组件中activity
     *
     * @param context
     * @param activityName
     */
    private static void launchuUserActivity(Context context, String activityName) {
        // Plain launch of a UserComponent activity, with no extras and no request code.
        CCJumper.launchActivity(context, "UserComponent", activityName);
    }


    private static void launchuUserActivity(Context context, String activityName, int requestCode) {
        // An empty bundle is built because launchActivityForResult takes a Bundle alongside the
        // request code.
        CCJumper.launchActivityForResult(context, "UserComponent", activityName, new BundleBuilder().build(), requestCode);
    }

    /**
     * 跳转Device组件中activity
     *
     * @param context
     * @param cloudGameBean
     */
    public static void launchDevicePlayActivity(Context context, CloudGameBean cloudGameBean, int requestCode) {
        // PlayActivity receives the game bean under "cloud_phone_bean" and is started for a result
        // with requestCode.
        CCJumper.launchActivityForResult(context, "DeviceComponent", "PlayActivity", new BundleBuilder()
                .param("cloud_phone_bean", cloudGameBean).build(), requestCode);
    }

    public static void launchDeviceBatchOpActivity(Context context) {
        // Plain launch with no extras.
        CCJumper.launchActivity(context, "DeviceComponent", "BatchOpActivity");
    }

    public static void launchDeviceGroupManageActivity(Context context) {
        // Plain launch with no extras.
        CCJumper.launchActivity(context, "DeviceComponent", "GroupManageActivity");
    }


    public static void launchDevicePurchaseSelectActivity(Context context) {
        // Plain launch with no extras.
        CCJumper.launchActivity(context, "DeviceComponent", "PurchaseDevSelectActivity");
    }

    /**
     * 启动移动分组界面
     *
     * @param context
     * @param activateIds       激活的设备ID列表
     * @param isForLocationPads 是否为迁移云机界面
     */
    public static void launchMoveGroupActivity(Context context, String activateIds, boolean isForLocationPads) {
        // SelectGroupActivity serves both moving and selecting. "PAGE_STATE" set to "MOVE" picks
        // the move mode, and the IDs travel as one string under "PAD_IDS".
        CCJumper.launchActivity(context, "DeviceComponent", "SelectGroupActivity"
                , new BundleBuilder()
                        .param("PAD_IDS", activateIds)
                        .param("PAGE_STATE", "MOVE")
                        .param("IS_LOCATION_PAD", isForLocationPads)
                        .build());
    }

    /**
     * 选择分组
     *
     * @param context
     * @param curGroupId  当前分组ID
     * @param requestCode 返回码
     */
    public static void launchSelectGroupActivity(Context context, int curGroupId, int requestCode) {
        // Same activity as launchMoveGroupActivity, but with "PAGE_STATE" set to "SELECT" and the
        // current group under "SELECT_GROUP_ID", started for a result.
        CCJumper.launchActivityForResult(context, "DeviceComponent", "SelectGroupActivity"
                , new BundleBuilder()
                        .param("SELECT_GROUP_ID", curGroupId)
                        .param("PAGE_STATE", "SELECT")
                        .build(), requestCode);
    }

    public static void launchSelectPadsActivity(Context context, List<PadBean> selectPads) {
        // The list goes under "selectPads"; no request code is used, so nothing is returned to the
        // caller.
        CCJumper.launchActivity(context, "DeviceComponent", "SelectPadsActivity"
                , new BundleBuilder()
                        .param("selectPads", selectPads)
                        .build());
    }

    public static void openDevRenewDialog(Context context, FragmentManager fragmentManager, String from) {
        // Short form that passes a null pad and -1 as the request code.
        openDevRenewDialog(context, fragmentManager, null, -1, from);
    }

    public static void openDevRenewDialog(Context context, FragmentManager fragmentManager, PadBean padBean, int requestCode, String from) {
        // The bundle is filled by hand. putSerializable requires PadBean to be Serializable and
        // accepts a null pad from the short form.
        Bundle bundle = new BundleBuilder()
                .build();
        bundle.putSerializable("key_dev_renew_dev_data_value", padBean);
        bundle.putInt("request_code", requestCode);
        bundle.putString("from", from);
        // The FragmentManager goes as its own parameter beside the bundle, because a Bundle cannot
        // hold it. The request is addressed to "TransactionComponent" with action "DevRenew".
        a.a("TransactionComponent")
                .a("DevRenew")
                .a(context)
                .a("purpose_name", "show_dev_renew_select")
                .a("key_dev_renew_dialog_fragment_manger_value", fragmentManager)
                .a("key_param_bundle", bundle)
                .c()
                .s();
    }

    public static void launchAddActivationsPad(Context context) {
        // Same activity as launchRenewActivationsPad, but with no extras, so no "activation_model"
        // is sent.
        CCJumper.launchActivity(context, "TransactionComponent", "AddActivationsPadActivity");
    }

    public static void launchRenewActivationsPad(Context context, ArrayList<PadBean> padBeans) {
        // Reuses AddActivationsPadActivity with the pads under "select_pad_list" and
        // "activation_model" set to 2, which sets it apart from the plain add launch.
        CCJumper.launchActivity(context, "TransactionComponent", "AddActivationsPadActivity"
                , new BundleBuilder()
                        .param("select_pad_list", padBeans)
                        .param("activation_model", 2)
                        .build());
    }


    /**
     * 跳转Message组件Activity
     *
     * @param context
     */
    public static void launchMyMsgForResult(Context context) {
        // Plain launch of MyMessageActivity, with no request code.
        CCJumper.launchActivity(context, "MessageComponent", "MyMessageActivity");
    }

    public static void launchCustomService(Context context) {
        // Customer service is shown as a web page of type "service".
        launchWeb(context, "service");
    }

    /**
     * 跳转Common组件Activity
     *
     * @param context
     */
    public static void launchSettings(Context context) {
        // Plain launch with no extras.
        CCJumper.launchActivity(context, "CommonComponent", "SettingsActivity");
    }

    public static void launchNetworkSpeed(Context context) {
        // Plain launch with no extras.
        CCJumper.launchActivity(context, "CommonComponent", "NetworkSpeedActivity");
    }

    public static void launchAboutUs(Context context) {
        // Shown as a web page of type "about".
        launchWeb(context, "about");
    }

    public static void launchHelp(Context context) {
        // Shown as a web page of type "help".
        launchWeb(context, "help");
    }

    /**
     * 跳转webview
     *
     * @param context
     * @param type
     */
    public static void launchWeb(Context context, String type) {
        // Defaults to no tag, no URL, needParams true and no third-party login.
        launchWeb(context, type, null, null, true);
    }


    public static void launchWeb(Context context, String type, boolean isFromThirdClientAuthLogin) {
        // Same defaults as launchWeb(Context, String), but it carries the third-party login flag
        // through.
        launchWeb(context, type, null, null, true, isFromThirdClientAuthLogin);
    }


    public static void launchWeb(Context context, String type, String tag, String url) {
        // Keeps needParams true while the caller supplies tag and url.
        launchWeb(context, type, tag, url, true);
    }


    public static void launchWeb(Context context, String type, String tag, String url, boolean needParams) {
        // Sets the third-party login flag to false.
        launchWeb(context, type, tag, url, needParams, false);
    }


    public static void launchWeb(Context context, String type, String tag, String url, boolean needParams, boolean isFromThirdClientAuthLogin) {
        // needParams is sent under "titleState", not under a key of its own name. The shorter
        // overloads pass null for tag and url.
        CCJumper.launchActivity(context, "WebViewComponent", "WebActivity", new BundleBuilder()
                .param("type", type)
                .param("tag", tag)
                .param("url", url)
                .param("isFromThirdClientAuthLogin", isFromThirdClientAuthLogin)
                .param("titleState", needParams).build());
    }
}
