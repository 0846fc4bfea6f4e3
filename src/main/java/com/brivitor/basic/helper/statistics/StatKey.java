/*
 * Gathers the string constants used as statistics keys: page and screen names, purchase-flow
 * screens, start-up ad events, clicks and diagnostic report names. Every field is a public static
 * final String, so each value is a compile-time constant copied into the classes that read it, and
 * changing a value means recompiling those classes.
 */
package com.brivitor.basic.helper.statistics;

/**
 * 统计关键字
 *
 */
public class StatKey {

    /**
     * Page keys follow the screen's own naming style: lower camel case for fragments and
     * class-name form for activities. Matching these strings is case-sensitive.
     */
    public static final String PAGE_PAD_FRAGMENT = "padFragment";//Pad列表界面
    public static final String PAGE_SETTINGS_ACTIVITY = "SettingsActivity";//设置界面
    public static final String PAGE_LOGIN_FRAGMENT = "loginFragment";//登录界面
    public static final String PAGE_REGISTER_ACTIVITY = "RegisterActivity";//注冊
    public static final String PAGE_MY_MESSAGE_ACTIVITY = "MyMessageActivity";//消息
    public static final String PAGE_PERSONAL_INFO_ACTIVITY = "PersonalInfoActivity";//个人信息
    //新购买流程
    public static final String ACTIVATION_MANAGE_ACTIVITY = "ActivationManageActivity";//激活码
    public static final String ACTIVATION_RESULT_STATUS_ACTIVITY = "ActivationResultStatusActivity";//激活失败换一个
    public static final String ADD_ACTIVATIONS_PAD_ACTIVITY = "AddActivationsPadActivity";//激活成功创建pad
    public static final String GROUP_MANAGE_ACTIVITY = "GroupManageActivity";//组管理
    public static final String PURCHASE_DEV_SELECT_ACTIVITY = "PurchaseDevSelectActivity";//设备购买选择
    // 开机广告
    public static final String HOME_VIDEO_ADS_SHOW = "HomeTopVideoAdsShow"; // 弹出广告打点
    /**
     * The three ad keys share the HomeTopVideoAds prefix and differ only in the Show, Click or
     * Complete suffix.
     */
    public static final String HOME_VIDEO_ADS_CLICK = "HomeTopVideoAdsClick"; // 点击广告打点
    public static final String HOME_VIDEO_ADS_COMPLETE = "HomeTopVideoAdsComplete"; // 播放广告打点

    /**
     * Click keys are snake case, unlike the page keys above, and the two grid keys differ only in
     * their trailing size.
     */
    public static final String CLICK_REGISTER_NEXT = "click_register_next";//点击注册下一步
    public static final String CLICK_NO_DEVICE_TO_BUY_NEW_ONE = "click_no_device_to_by_new_one";
    public static final String CLICK_SWITCH_PAD_GRID_9 = "click_switch_pad_grid_9";
    public static final String CLICK_SWITCH_PAD_GRID_16 = "click_switch_pad_grid_16";

    public static final String CONFIG_NEW_PAY_PROCESS = "AllToNewPayProcess";//所有流程走向新购买流程转化率
    //三线轮播打点
    public static final String THREE_LINE_SWITCH_CLICK = "lineSwitching";

    /**
     * START_APP, USER_TRAJECTORY and GEOGRAPHICAL mix lower camel, snake and capitalised forms, so
     * each value must be copied exactly rather than derived from its field name.
     */
    public static final String START_APP="startApp";//app启动打点
   public static final String USER_TRAJECTORY="user_trajectory";//用户轨迹打点
   public static final String GEOGRAPHICAL="Geographical";//地理位置打点

    public static final String DOWNLOAD_CLIENT_INFO="downloadInfo";//插件下载监控打点

    public static final String PIC_QUALITY_AND_CONTROL_MODE="PicQualityAndControlMode";//屏幕质量和控制模式的交互打点

    public static final String  CLIPBOARD_RESULTS="clipboardResults";//剪贴板统计
    /**
     * From here on the values often do not spell the field name: KEEP_ALIVE is data_collection and
     * DATA_JSON_ERROR is HSZRequestDataPaser, for example. Search by value when tracing a key.
     */
    public static final String UP_USER_APPS = "userApps";//up user apps
    public static final String WEB_RF_FINISHED = "fingeractivity";//推送深链管理
    public static final String KEEP_ALIVE = "data_collection";//后台保活dubug日志上报
    public static final String SPILT_SCREEN_PLAY = "spiltScreenPlay";
    public static final String PAD_PLAY = "padPlay";
    public static final String PAD_FRESH = "PadRefresh";
    public static final String CUID_RULE = "upCuidRule";
    public static final String CLICK_PLAYER_VC_CONTACT_SERVICE = "clickPlayerVCContactService";//云机界面点击虚拟货币跳转至在线客服打点
    public static final String DATA_JSON_ERROR = "HSZRequestDataPaser";
    public static final String AUDIO_RECORD = "AudioRecord";//录音参数打点
    public static final String CAMERA_RECORD = "cameraRecord";//相机参数打点

    public static final String GET_BUY_CONFIG_ERROR = "getBuyFlowVersionError";//购买配置请求异常

    public static final String UNINSTALL_SCAN_ERROR="uninstallScanError";//卸载监测异常

}
