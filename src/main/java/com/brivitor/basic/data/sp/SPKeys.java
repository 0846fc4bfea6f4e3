/*
 * Defines string constants that name stored key-value entries, grouped by feature: screen size,
 * login and tokens, ads, update dialogs, patch state, device checks and purchase flow. Nothing
 * here reads or writes; callers pass these strings as keys. Each value must stay distinct and
 * unchanged, since renaming one leaves entries saved under the old string unread. Values follow no
 * single style (snake_case, camelCase, mixed), so a key cannot be derived from its constant's
 * name.
 */
package com.brivitor.basic.data.sp;

/**
 * des:SharePreference的key
 */
public class SPKeys {


    /**
     * Width and height are kept under separate keys, so they are written and read as a pair.
     */
    public static final String STARTUP_SCREEN_WIDTH = "app_startup_screen_width";
    public static final String STARTUP_SCREEN_HEIGHT = "app_startup_screen_height";

    /**
     * 是否展示私密协议
     */
    public final static String HAS_SHOW_PRIVATE_AGREEMENT = "has_show_private_agreement";

    /**
     * 当前控制模式
     */
    public static final String USER_LAST_CONTROL_MODE = "PAD_USE_MODE";

    /**
     * 随机生成的UUID
     */
    public static final String UUID_CODE_TAG = "uuid_code";

    /**
     * 登录方式
     */
    public static final String LOGIN_TYPE = "login_type";

    /**
     * 保存用户ID
     */
    public final static String USER_ID_TAG = "userId";

    /**
     * 保存登录之后的sessionId
     */
    public final static String SESSION_ID_TAG = "session_id";
    /**
     * 保存refresh token
     */
    public final static String REFRESH_TOKEN_TAG = "refresh_token";

    /**
     * 保存access token
     */
    public final static String ACCESS_TOKEN_TAG = "access_token";

    /**
     * 登录用户名
     */
    public static final String USERNAME_TAG = "username";
    /**
     * 登录密码
     */
    public static final String PASSWORD_TAG = "password";
    /**
     * 自动登录
     */
    public static final String AUTO_LOGIN_TAG = "Auto_login";
    /**
     * 第一次登陆状态
     */
    public final static String ONE_START_APP_TAG = "oneStartApp";
    /**
     * A separate key from ONE_START_APP_TAG, so the two flags are tracked independently.
     */
    public final static String ONE_INSTALL_TAG = "oneInstall";
    /**
     * 是否应用內的试用
     */
    public final static String IS_APPLY_TASTE_TAG = "is_apply";

    /**
     * Pairs with NO_WIFI_NET_TIP_START_TIME: one holds the dialog setting, the other when its
     * countdown began.
     */
    public final static String NO_WIFI_NET_TIP_DIALOG_CONFIG
            = "no_wifi_net_tip_dialog_config";//No Wi-Fi网络环境下提示框展示配置
    public final static String NO_WIFI_NET_TIP_START_TIME
            = "no_wifi_net_tip_start_time";//No Wi-Fi网络环境下提示框倒计时开始时间
    /**
     * 每天第一次启动当日开启广告
     */
    public final static String FIRST_OF_DAY_ADS_TIME = "first_of_day_ads_time";


    public final static String USER_NICKNAME_TAG = "user_nickname";//用户昵称
    public final static String USER_AVATAR_TAG = "user_avatar";


    /**
     * 更新
     */
    public final static String SAVED_VERSION_NAME = "versionName";
    public final static String FULLY_SCREEN_SHOW = "fully_screen_show";//全面屏UI是否展示

    public final static String HOME_NOTICE_SHOW = "home_notice_show";//首页公告栏是否展示


    /**
     * Distinct from BASE_URL_HOST ("hostUrl"), so a debug host and the current host are stored
     * apart.
     */
    public final static String DEBUG_URL_HOST_MODE = "debugHostUrl";
    public final static String IS_CLOSE_PICTURE_BY_DAY_TAG = "close_picture";//动画图片是否跟随当天关闭

    /**
     * 开机广告
     **/
    public final static String FIRST_ADS_TIME = "first_ads_time";//日账户开机广告曝光次数
    /**
     * These five keys hold the boot-ad counters and last-shown state; they are read together.
     */
    public final static String LAST_PARTY_ADS_TIME = "last_ads_time";//最近一次保存开机广告的时间
    public final static String FIRST_INSTALL_ADS_TIME = "first_install_ads_time";//首次安装App首次启动时间
    public final static String DAY_ADS_COUNT = "day_ads_count";//日账户总开机广告数
    public final static String LAST_ADS_PRIORITY = "last_ads_priority";//日账户上次开机广告展示的优先级

    public final static String SCREENSHOT_DEFINITION_CONFIG
            = "screenshot_definition_config";//截屏清晰度配置

    /**
     * The value ends in an uppercase L; lookups must use this constant, not a retyped string.
     */
    public static final String CHANNEL_NEED_DEAL = "channelNeedDeaL";

    public static final String CHANNEL_NEED_DISCOVER = "channelNeedDiscover";
    public static final String CHANNEL_NEED_TASK = "channelNeedTask";
    public static final String USER_BIND_PHONE = "userBindPhone";

    public final static String VALID_NEW_CLIENT = "validNewClient";// 新版上手机唯一验证的标志

    /**
     * The five renew checks share one prefix, one key each for serial, Android ID, phone model,
     * IMEI and Wi-Fi MAC.
     */
    public final static String RENEW_PAD_INFO_CHECK_SERIAL = "renew_pad_info_check_serial";
    public final static String RENEW_PAD_INFO_CHECK_ANDROID_ID = "renew_pad_info_check_android_id";
    public final static String RENEW_PAD_INFO_CHECK_PHONE_MODE = "renew_pad_info_check_phone_mode";
    public final static String RENEW_PAD_INFO_CHECK_IMEI = "renew_pad_info_check_imei";
    public final static String RENEW_PAD_INFO_CHECK_WIFI_MAC = "renew_pad_info_check_wifi_mac";

    public static final String ANR_RECENT_UNREPORTED_LOG_FILES = "anr_recent_unreported_log_files";
    public static final String USER_PAD_NUM = "userPadNum";

    public static final String VIRTUAL_KEY_KEEP_LEFT = "virtual_key_keep_left";

    public static final String DEV_LIST_VIEW_MODEL = "dev_list_view_model";

    public final static String BASE_URL_HOST = "hostUrl";//当前使用的域名

    public final static String SHOW_UPDATE_VERSION_DIALOG_TIME =
            "showUpdateVersionDialogTime";//展示更新弹框次数
    public final static String SHOW_UPDATE_VERSION_DIALOG_VERSION =
            "showUpdateVersionDialogVersion";//展示弹框版本号
    public static final String USER_GRADES = "userGrades";
    public static final String LAST_SUCCESSFUL_PAY_MODE_CODE = "last_successful_pay_mode_code";
    public static final String GET_UNREAD_COUPON = "getUnreadCoupon";//获得未读优惠券标记
    /**
     * The value ends with an underscore, unlike most keys here.
     */
    public static final String KEY_DEV_GRID_MODEL = "key_dev_grid_model_";
    public static final String WENDAO_TASK_AWARD_STATE = "wendao_task_award_state";
    public static final String USER_HOME_ADS_REWARD_TAG = "userHomeAdsOrReward";
    public static final String GAME_VIDEO_AD_REWARD_TIME = "gameVideoAdRewardTime";
    public static final String NEW_TASK_VIDEO_AD_REWARD_TIME = "newTaskVideoAdRewardTime";

    /**
     * Constant names and stored strings do not line up one to one (the ID constants hold "verison"
     * strings and the version constants hold "id" strings), so match by value when reading saved
     * patch data.
     */
    public static final String TINKER_LOCAL_MD5_CODE = "LocalPatchMD5Code";
    public static final String TINKER_PATCH_ID_TEMP = "api_patch_verison_temp";
    public static final String TINKER_PATCH_PRODUCT_ID = "api_patch_product_id_temp";
    public static final String TINKER_PATCH_VERSION_TEMP = "api_patch_id_temp";
    public static final String TINKER_PATCH_VERSION_MERGED = "api_patch_id_merged";
    public static final String TINKER_PATCH_ID_MERGED = "api_patch_verison_merged";

    /**
     * The failed-status key's string says json although the constant says STATUS.
     */
    public final static String SPLASH_ADS_JSON = "splash_ads_json";
    public final static String SPLASH_ADS_FAILED_STATUS = "splash_ads_failed_json";
    public final static String NOT_SHOW_NO_WIFI_DIALOG = "dialogNO_WIFI";
    public final static String SHOW_ENTER_CONTROL_DIALOG = "dialogplay";

    public static final String PURCHASE_BUY_TYPE = "purchase_type";
    public static final String PURCHASE_BUY_FROM = "purchase_from";

    public static final String KEY_CONTACT_LINK = "key_contact_link";
    public static final String SAVE_READ_UNINSTALL_APK_ERROR_FILES = "save_read_uninstall_apk_error_files";
    public static final String READ_USER_UNINSTALL_APK_FILE_PATH_ERROR = "read_user_uninstall_apk_file_path_error";
    public static final String PURCHASE_PROCESS_BUY_FLOW_VERSION = "purchase_process_buy_flow_version";
    public static final String ICON_RESOURCE_ZIP_PATH = "icon_resource_zip_path";
    public static final String NET_CHECK_PACKAGE_SIZE = "net_test_package_size";
    public static final String SCREENSHOT_ONLY_WIFI = "networkSetting";
    public static final String NETWORK_DELAY_STATISTICS_TIME = "net_delay_statistics_time";
    public static final String LIU_HAI_SCREEN_LIST = "liu_hai_screen_list";
    /**
     * app展示开屏广告
     */
    public final static String SPLASH_ADVERTISING_SHOW = "splash_ advertising_show";


    public static final String UP_USER_APPS = "upAllApp";//授权完所有的APP
    /**
     * Ends with an underscore, like KEY_DEV_GRID_MODEL and KEY_NOT_SHOW_EXPIRE_HINT_TIME.
     */
    public static final String CURRENT_PAD_LINE = "current_pad_line_";//当前线路
    public final static String THIRD_OPEN_ID = "third_open_id";
    public static final String USER_RENEWAL_PAD_NUM = "canRenewPadCount";//可续费的设备个数
    /**
     * Starts with an underscore, as does KEY_REFRESH_END_LOCATION_PAD_ID below.
     */
    public static final String KEY_DEV_GROUP_ID = "_key_select_dev_group_id";
    public static final String KEY_NOT_SHOW_EXPIRE_HINT_TIME = "key_not_show_expire_hint_time_";
    public static final String KEY_REFRESH_END_LOCATION_PAD_ID = "_key_refresh_end_location_pad_id";

    /**
     * Last key added here; a new constant needs a string no other key uses.
     */
    public static final String NEW_CLIP_BOARD_ITEM = "new_clip_board_item";
}
