/*
 * Holds the string constants that the cc component calls share, grouped into nested holder
 * classes: DataKeys for keys into parameter maps, Bundles and Intents, PURPOSE for purpose texts,
 * Components for component names, Actions for action names and ACTIVITY_NAMES for screen names.
 * Every member is a public static final String, so nothing here has state or behaviour. CCJumper
 * in this package reads ACTIVITY_PATH, KEY_PARAM_BUNDLE, KEY_REQUEST_CODE, the two transition keys
 * and Actions.JUMP_IN from here. Lookups go by the string text, so two constants with equal text
 * address the same Bundle or Intent entry.
 */
package com.brivitor.basic.cc;

/**
 * Acts only as a namespace for the nested holders and declares no fields or methods of its own.
 */
public class CCConfig {
    //cc相关的配置
    public static class DataKeys {
        /**
         * Key for the target screen string; every launch chain in CCJumper sends its activityPath
         * argument under this key.
         */
        public static final String ACTIVITY_PATH = "activity_path";
        /**
         * Key for the caller's Bundle of extras; CCJumper sends it with each launch chain and
         * reads it back from data.d() to find a request code, so the value stored under it may be
         * a Bundle or null.
         */
        public static final String KEY_PARAM_BUNDLE = "key_param_bundle";

        /**
         * The texts that travel are "operate_name" here and "key_item_request" on the next line;
         * lookups match these strings, not the constant names.
         */
        public static final String DATA_ACCESS_TYPE = "operate_name";
        public static final String DATA_ACCESS_VALUE = "key_item_request";

        /**
         * A bare "from" text; in one Bundle a second write under the same key replaces the first
         * value.
         */
        public static final String KEY_FROM = "from";
        public static final String KEY_GROUP_BEAN = "key_group_bean";
        /**
         * The keys from here through KEY_FRAGMENT_PAD_GRID_LIST_RESULT all have distinct texts, so
         * none of these entries overwrites another in a shared Bundle or map.
         */
        public static final String KEY_PAD_BEAN_LIST_RESULT = "key_get_pad_bean_list_result";
        public static final String KEY_FRAGMENT_PAD_LIST_RESULT = "key_get_pad_list_fragment_result";
        public static final String KEY_FRAGMENT_PAD_RESULT = "key_get_pad_fragment_result";
        public static final String KEY_ITEM_RESULT = "key_get_item_result";
        public static final String KEY_FRAGMENT_SERVICE_RESULT = "key_get_service_fragment_result";
        public static final String KEY_FRAGMENT_DISCOVER_RESULT = "key_get_discover_fragment_result";
        public static final String KEY_FRAGMENT_MY_INFO_RESULT = "key_get_my_info_fragment_result";
        public static final String KEY_FRAGMENT_TASK_RESULT = "key_get_task_fragment_result";
        public static final String KEY_FRAGMENT_GAME_RESULT="key_get_game_fragment_result";
        public static final String KEY_FRAGMENT_TAO_GAME_RESULT="key_get_tao_game_result";
        public static final String KEY_FRAGMENT_PAD_GRID_LIST_RESULT = "key_fragment_pad_grid_list_result";

        /**
         * These three keys and the two below are separate texts, so each value placed under them
         * is looked up independently.
         */
        public static final String KEY_DEV_MANAGE_DIALOG_PAD_BEAN_VALUE="key_dev_manage_dialog_pad_bean_value";
        public static final String KEY_DEV_RENEW_DIALOG_FRAGMENT_MANAGER_VALUE="key_dev_renew_dialog_fragment_manger_value";
        public static final String KEY_DEV_RENEW_DEV_DATA_VALUE="key_dev_renew_dev_data_value";
        public static final String KEY_GET_SIGN_IN_DIALOG_RESULT="key_get_sign_in_dialog_result";
        public static final String KEY_GET_SIGN_IN_DIALOG_BUNBLE_RESULT="key_get_sign_in_dialog_bundle_result";

        /**
         * Short generic texts ("start_param", "index"); keep them unique within whichever Bundle
         * or Intent carries them, since a repeated key replaces the earlier value.
         */
        public static final String MAIN_START_PARAM="start_param";
        public static final String MAIN_INDEX="index";

        /**
         * Keys are case-sensitive, so "SP_data" here and "sp_data" in PURPOSE.PURPOSE_SP_DATA are
         * different keys, and "SP_data_set" differs from KEY_SP_DATA_SET_KEY's "sp_data_set_key".
         */
        public static final String KEY_SP_DATA_SET_VALUE = "SP_data_set";
        public static final String KEY_SP_DATA_VALUE = "SP_data";
        /**
         * Text is "key_default_item_request", close to DATA_ACCESS_VALUE's "key_item_request" but
         * a separate key.
         */
        public static final String KEY_SP_DEFAULT_DATA = "key_default_item_request";
        public static final String KEY_SP_DATA_KEY = "sp_data_key";
        public static final String KEY_SP_DATA_SET_KEY = "sp_data_set_key";

        /**
         * Same text as KEY_REQUEST_CODE, so either constant reads or writes the very entry that
         * CCJumper.launchActivityForResult fills and launchActivity reads with -999 as default.
         */
        public static final String REQUEST_CODE_FOR_RESULT = "request_code";

        /**
         * The web keys use short or camelCase texts ("titleState", "url",
         * "isFromThirdClientAuthLogin"); the reading side must use the same text, case included.
         */
        public static final String COMMON_WEB_TITLE_STATE = "titleState";
        public static final String COMMON_WEB_URL="url";
        public static final String COMMON_WEB_TYPE="type";
        public static final String COMMON_WEB_TAG="tag";
        public static final String COMMON_WEB_FROM_AUTH_LOGIN="isFromThirdClientAuthLogin";

        /**
         * Each of these texts differs from the PURPOSE CALL_* text of similar name, for example
         * "key_no_pad_show" here and "call_no_pad_show" there, so a key and a purpose of the same
         * topic cannot be confused by value.
         */
        public static final String KEY_NO_PAD_SHOW = "key_no_pad_show";
        public static final String KEY_NO_GROUP_PAD_SHOW = "key_no_group_pad_show";
        public static final String KEY_PAD_GRID_ON_OFF = "key_pad_grid_on_of";
        public static final String KEY_PAD_GRID_LOADING_SHOW = "key_pad_grid_loading_show";

        /**
         * "key_device_property" is distinct from PURPOSE's "call_device_property" and
         * "call_set_device_property", and "key_control_discover" from "setControlDiscover".
         */
        public static final String KEY_DEVICE_PROPERTY = "key_device_property";
        public static final String KEY_CONTROL_DISCOVER = "key_control_discover";

        public static final String PURPOSE_NAME = "purpose_name";
        public static final String SET_IDC_DOMAIN_INFO = "idc_domain_info";

        /**
         * "data" is the most generic key here; any other writer of "data" into the same Bundle
         * replaces it.
         */
        public static final String KEY_DATA = "data";
        public static final String KEY_MUTE_STATE = "key_mute_state";
        public static final String KEY_SHARE_INTENT = "share_activity_intent";
        /**
         * Equal in text to REQUEST_CODE_FOR_RESULT; KEY_RESULT_CODE below is a different key,
         * "result_code".
         */
        public static final String KEY_REQUEST_CODE = "request_code";
        public static final String KEY_RESULT_CODE = "result_code";

        //页面的进场和出场动画
        public static final String KEY_TRANSITION_ANIM_ID_IN = "override_pending_transition_anim_id_in";
        /**
         * These two keys carry animation resource ids as ints; CCJumper reads them with
         * getIntExtra and treats -1 as not set, so -1 cannot serve as a real id.
         */
        public static final String KEY_TRANSITION_ANIM_ID_OUT = "override_pending_transition_anim_id_out";
    }

    /**
     * Purpose texts, compared by value only. Every CALL_* constant's text starts with "call_", and
     * so do SET_SELECTED_DEVICE and SET_IS_NEW_CLIENT; a few others are camelCase, such as
     * "getSignInTask" and "customerBadge".
     */
    public static class PURPOSE {

        public static final String GAME_SET_RED_DOT = "set_red_dot";
        public static final String GET_MY_USER_FRAGMENT = "get_my_info_fragment";
        public static final String GET_PAD_FRAGMENT = "get_pad_fragment";
        /**
         * Its text extends GET_PAD_FRAGMENT's text, so only an exact comparison tells the two
         * apart; a prefix test on "get_pad_fragment" would match both, and
         * GET_PAD_FRAGMENT_PAD_LIST as well.
         */
        public static final String GET_PAD_FRAGMENT_FROM_MAIN_ACTIVITY = "get_pad_fragment_from_main_activity";
        public static final String GET_PAD_GRID_LIST_FRAGMENT = "get_pad_grid_list_fragment";
        /**
         * The GET_NEW_* texts are separate from their GET_* counterparts, e.g.
         * "get_new_pad_grid_list_fragment" versus "get_pad_grid_list_fragment".
         */
        public static final String GET_NEW_PAD_GRID_LIST_FRAGMENT = "get_new_pad_grid_list_fragment";
        public static final String GET_PAD_LIST_FRAGMENT = "get_pad_list_fragment";
        public static final String PURPOSE_PAD_GROUP_LIST = "pad_group_list";
        public static final String PURPOSE_PAD_FRAGMENT_LOGIN = "pad_fragment_login";
        public static final String GET_NEW_PAD_LIST_FRAGMENT = "get_new_pad_list_fragment";
        public static final String GET_PAD_FRAGMENT_PAD_LIST = "get_pad_fragment_pad_list";
        public static final String GET_SERVICE_FRAGMENT = "get_service_fragment";
        public static final String GET_DISCOVER_FRAGMENT = "get_discover_fragment";
        public static final String GET_TASK_FRAGMENT = "get_task_fragment";
        public static final String GET_TAO_GAME_FRAGMENT = "get_tao_game_fragment";
        /**
         * "sp_data" is a prefix of "sp_data_set" and of PURPOSE_SP_BEAN_DATA's "sp_data_bean", so
         * these three also need exact matching.
         */
        public static final String PURPOSE_SP_DATA = "sp_data";
        public static final String PURPOSE_SP_DATA_SET = "sp_data_set";
        /**
         * The text is "call_selected_device", not a set_ text, despite the constant name.
         */
        public static final String SET_SELECTED_DEVICE = "call_selected_device";
        public static final String GAME_UPDATE_DOWNLOAD_COUNT="update_download_count";
        /**
         * camelCase text, unlike the snake_case texts around it.
         */
        public static final String GET_SIGN_IN_TASK="getSignInTask";

        public static final String SET_IS_NEW_CLIENT="call_setIsNewClient";
        public static final String PURPOSE_IS_EVENT_DIALOG_SHOW = "is_event_dialog_show";
        /**
         * The set and get forms of the device property differ only by "set_" in the text; the same
         * pattern holds for the device group pair below.
         */
        public static final String CALL_SET_DEVICE_PROPERTY = "call_set_device_property";
        public static final String CALL_DEVICE_PROPERTY = "call_device_property";
        public static final String PURPOSE_SET_CONTROL_DISCOVER="setControlDiscover";
        public static final String PURPOSE_DISCOVER_INIT="discover_init";
        public static final String PURPOSE_START_CLIPBOARD_SERVICE="start_clipboard_service";
        /**
         * The text is "play_init_success" while the constant name says status; the text is what
         * gets compared.
         */
        public static final String PURPOSE_DEVICE_PLAY_INIT_STATUS="play_init_success";
        public static final String START_DOWNLOAD_SERVICE="start_download_service";
        public static final String TSY_WEB_CHROME_CLIENT_RESULT="tsy_web_chrome_client_result";
        public static final String PURPOSE_START_CHAT="start_chat";

        public static final String CALL_DEVICE_GROUP="call_device_group";
        public static final String  CALL_SET_DEVICE_GROUP="call_set_device_group";
        //第一次登入
        public static final String PURPOSE_IS_FIST_LOGIN = "is_fist_login";
        //call_pad_grid_on_off
        public static final String CALL_PAD_GRID_ON_OFF="call_pad_grid_on_off";
        /**
         * The digit is part of each text, so "call_pad_grid_2", "_3" and "_4" are three separate
         * purposes, with "call_pad_grid_clear" a fourth.
         */
        public static final String CALL_PAD_GRID_2="call_pad_grid_2";
        public static final String CALL_PAD_GRID_3="call_pad_grid_3";
        public static final String CALL_PAD_GRID_4="call_pad_grid_4";
        public static final String CALL_PAD_GRID_CLEAR="call_pad_grid_clear";
        //传数据用
        public static final String PURPOSE_DEVICE_BEAN = "pad_control_bean";

        //用以通知列表刷新
        public static final String CALL_PAD_REFRESH="call_pad_refresh";
        /**
         * A separate text from CALL_PAD_REFRESH, so a listener for one does not receive the other
         * by value.
         */
        public static final String CALL_PAD_LIST_REFRESH="call_pad_list_refresh";
        //表示　本地用户自己退出登入时表示为丢弃　其它值　表示被踢时为丢弃
        public static final String PURPOSE_NORMAL_EXIT = "normal_exit";

        public static final String TASK_REFRESH_DATA = "task_refresh_data";

        /**
         * Text is "need_close_drawer".
         */
        public static final String PURPOSE_NEED_CLOSE_DRAWER="need_close_drawer";

        /**
         * The three user texts share the "user_" start but differ after it, so each names its own
         * value.
         */
        public static final String PURPOSE_USER_INFO="user_info";
        public static final String PURPOSE_USER_LEVEL="user_level";
        public static final String PURPOSE_USER_NICK_NAME="user_nick_name";
        //获取是否手机号绑定状态
        public static final String PURPOSE_USER_BIND_PHONE="user_bind_phone";
        //登入退出的时候会用到销毁h5的localStorage
        public static final String PURPOSE_ON_USER_LOGOUT="on_user_logout";

        /**
         * The text keeps "HTML" in upper case; since comparison is case-sensitive,
         * "call_html_login_success" would not match.
         */
        public static final String CALL_HTML_LOGIN_SUCCESS="call_HTML_login_success";
        //如下是loading类别
        //第一页主页卡片展示　无卡片页面
        public static final String CALL_NO_PAD_SHOW="call_no_pad_show";

        public static final String CALL_NO_GROUP_PAD_SHOW="call_no_group_pad_show";

        //pad_grid_loadingshow
        public static final String CALL_PAD_GRID_LOADING="call_pad_grid_loading";
        /**
         * These three texts differ only in their final digit.
         */
        public static final String PURPOSE_XN_SETTING_1="xn_setting_1";
        public static final String PURPOSE_XN_SETTING_2="xn_setting_2";
        public static final String PURPOSE_XN_SETTING_3="xn_setting_3";

        //客服小能存放未读的消息条数
        public static final String PURPOSE_XN_MESSAGE="xn_message";
        //是否是第三方登入，根据第三方登入，判断是否需要修改密码
        public static final String PURPOSE_IS_THIRD_PARTY="is_third_party";
        //用户活动声明的角标,根据id,然后选择客服角标显示隐藏使用
        public static final String PURPOSE_CUSTOMER_BADGE="customerBadge";

        //用以更新首页群控按钮
        public static final String CALL_USER_PAD_COUNT_REFRESH="call_user_pad_count_refresh";

        /**
         * The first two texts are camelCase ("applyTasteInfo", "applyTasteStatus") and the next
         * two snake_case ("apply_info", "apply_type"); all four are distinct.
         */
        public static final String PURPOSE_APPLY_TASTE_INFO="applyTasteInfo";
        public static final String PURPOSE_APPLY_TASTE_STATUS="applyTasteStatus";
        public static final String PURPOSE_APPLY_INFO="apply_info";
        public static final String PURPOSE_APPLY_TYPE="apply_type";

        /**
         * 点击群控 群控结果
         */
        public static final String CALL_SHOW_LOAD_GROUP_PAD_ERROR="call_show_load_group_pad_error";
        /**
         * Start and stop are separate texts and share only the "discover_" start with
         * PURPOSE_DISCOVER_MUTE_STATE and PURPOSE_DISCOVER_INIT.
         */
        public static final String PURPOSE_DISCOVER_START_PLAYING="discover_start_playing";
        public static final String PURPOSE_DISCOVER_STOP_PLAYING="discover_stop_playing";
        //发现页面的开关的状态
        public static final String PURPOSE_DISCOVER_MUTE_STATE="discover_mute_state";

        /*插入队列后，需要显示loading,并且在这个页面点击back之后，取消队列*/
        public static final String PURPOSE_SERVICE_CANCEL_QUEUE="service_cancel_queue";

        /**
         * Text is "show_dev_increment_select"; the renew constant below uses its own
         * "show_dev_renew_selecr" text.
         */
        public static final String PURPOSE_SHOW_DEV_INCREMENT_SELECT="show_dev_increment_select";

        /**
         * 检测有无待续费设备回调
         */
        public static final String PURPOSE_SHOW_DEV_RENEW_SELECR="show_dev_renew_select";

        /**
         * Both tao texts start with "tao_", and neither equals
         * DataKeys.KEY_FRAGMENT_TAO_GAME_RESULT's text.
         */
        public static final String PURPOSE_TAO_ACCESS_TOKEN_BEAN="tao_access_token_bean";
        public static final String PURPOSE_TAO_GAME_LOGIN_OUT="tao_game_login_out";

        public static final String PURPOSE_SP_BEAN_DATA="sp_data_bean";

    }

    //组件名称
    public static class Components {
        /**
         * Each value ends in "Component". CCJumper's launch helpers take a component name as their
         * second argument and pass it unchanged as the first call in each chain.
         */
        public static final String COMPONENT_COMMON = "CommonComponent";
        public static final String COMPONENT_DEVICE = "DeviceComponent";
        public static final String COMPONENT_DISCOVER = "DiscoverComponent";
        public static final String COMPONENT_TRANSACTION = "TransactionComponent";
        public static final String COMPONENT_USER = "UserComponent";
        public static final String COMPONENT_TASK = "TaskComponent";
        public static final String COMPONENT_APP = "AppComponent";
        public static final String COMPONENT_MESSAGE = "MessageComponent";
        public static final String COMPONENT_YOUYIN = "YouYinComponent";
        /**
         * WebView跳转封装成模块
         * */
        public static final String COMPONENT_WEBVIEW = "WebViewComponent";
    }

    //组件行为
    //字符串常量命名:能表示语义化就行了
    public static class Actions {
        /**
         * The only action CCJumper uses; every launch chain passes it right after the component
         * name.
         */
        public static final String JUMP_IN = "action_jump_into_component";
        /**
         * Snake_case texts like this one are separate from the PURPOSE texts, for example
         * "pad_fragment" here and "get_pad_fragment" there.
         */
        public static final String DATA_ACCESS = "data_access";
        public static final String PAD_FRAGMENT = "pad_fragment";
        public static final String PAD_LIST_FRAGMENT = "pad_list_fragment";
        public static final String PAD_GRID_LIST_FRAGMENT = "pad_grid_list_fragment";
        public static final String SERVICE_FRAGMENT = "service_fragment";
        public static final String DISCOVER_FRAGMENT = "discover_fragment";
        public static final String MY_INFO_FRAGMENT = "my_info_fragment";
        public static final String TASK_FRAGMENT = "task_fragment";
        public static final String TAO_GAME_FRAGMENT = "tao_game_fragment";

        /**
         * This text and DOWN_LOAD_SERVICE's "DownloadService" are CamelCase, unlike the other
         * action texts.
         */
        public static final String DEV_RENEW="DevRenew";

        public static final String DOWN_LOAD_SERVICE="DownloadService";

        /**
         * The text is "sign_in_dialog", distinct from PURPOSE.GET_SIGN_IN_TASK's "getSignInTask".
         */
        public static final String SIGN_IN_TASK="sign_in_dialog";
    }

    /**
     * Screen name texts, each without a package prefix; the comment lines group them by area.
     */
    public static class ACTIVITY_NAMES {
        //common
        public static final String MAIN_ACTIVITY = "MainActivity";
        public static final String LOGIN_ACTIVITY = "LoginActivity";
        public static final String REGISTER_ACTIVITY = "RegisterActivity";
        public static final String WEB_ACTIVITY = "WebActivity";
        public static final String SETTINGS_ACTIVITY = "SettingsActivity";
        public static final String ABOUT_US_ACTIVITY = "AboutUsActivity";
        public static final String SHARE_ACTIVITY = "ShareActivity";
        public static final String MODIFY_ACTIVITY = "ModifyActivity";
        public static final String PERSONAL_DATA_ACTIVITY="PersonalDataActivity";
        public static final String PERSONAL_INFO_ACTIVITY="PersonalInfoActivity";
        public static final String AUTHORIZATION_MANAGE_ACTIVITY="AuthorizationManageActivity";
        public static final String AUTHORIZATION_INFO_ACTIVITY="AuthorizationInfoActivity";
        public static final String MY_LEVEL_ACTIVITY = "MyLevelActivity";
        public static final String CUSTOMER_SERVICE_ACTIVITY = "CustomerServiceActivity";
        public static final String MESSAGE_LIST_ACTIVITY="MessageListActivity";
        public static final String NETWORK_SPEED_ACTIVITY="NetworkSpeedActivity";
        /**
         * The text "OffLineRemindControllerActivity" is longer than the constant name suggests;
         * the text is what is compared.
         */
        public static final String OFFLINE_CONTROL_ACTIVITY="OffLineRemindControllerActivity";
        public static final String AUTO_RENEWAL_PAD_LIST_ACTIVITY="AutoRenewalPadListActivity";

        //pad
        public static final String DEVICE_PLAY_ACTIVITY = "PlayActivity";
        /**
         * The text is "WeChatShareProgramActivity" although the constant says share screen.
         */
        public static final String DEVICE_SHARE_SCREEN = "WeChatShareProgramActivity";

        //云手机的界面,用来分辨是群控还是单控打开的
        public static final String DEVICE_BATCH_OP_ACTIVITY="BatchOpActivity";

        //设备分组界面
        public static final String DEVICE_GROUP_MANAGE_ACTIVITY="GroupManageActivity";

        //申请授权码界面
        public static final String AUTHORIZATION_ACTIVITY="AuthorizationActivity";

        //选择申请授权设备界面
        public static final String ADD_AUTHORIZATION_PAD_ACTIVITY="AddAuthorizationPadActivity";

        //选择分组界面
        public static final String  SELECT_GROUP_ACTIVITY="SelectGroupActivity";

        /**
         * Text matches the constant name apart from case and underscores.
         */
        public static final String SELECT_PADS_ACTIVITY="SelectPadsActivity";

        //授权引导界面
        public static final String PAD_AUTH_GUIDE_ACTIVITY="PadAuthorGuideActivity";

        /**
         * Text is "OfflineBindActivity", spelled with a lower-case "line", unlike
         * OFFLINE_CONTROL_ACTIVITY's "OffLine".
         */
        public static final String OFFLINE_BIND_ACTIVITY="OfflineBindActivity";


        //service
        public static final String SERVICE_CENTER_ACTIVITY = "ServiceCenterActivity";
        public static final String HELP_ACTIVITY = "HelpActivity";

        //discover
        public static final String WEB_TAO_GAME_ACTIVITY = "WebTaoGameActivity";
        public static final String PURCHASE_PAD_ACTIVITY = "PurchasePadActivity";
        public static final String PURCHASE_GUIDE_ACTIVITY="PurchaseGuideActivity";
        /**
         * Text is "VideoActivity".
         */
        public static final String VIDEO_ACTIVITY = "VideoActivity";

        //common adv
        public static final String ADS_ACTIVITY = "AdsActivity";

        //mine
        public static final String MY_MESSAGE_ACTIVITY = "MyMessageActivity";
        public static final String ORDER_LIST_ACTIVITY = "OrderListActivity";
        /**
         * The text is "MyGiftBagActivty"; any comparison must use this exact spelling.
         */
        public static final String MY_GIFT_BAG_ACTIVITY = "MyGiftBagActivty";
        public static final String WALLET_ACTIVITY = "WalletActivity";
        public static final String RED_COIN_RECHARGE_ACTIVITY = "RedCoinRechargeActivity";
        public static final String BIND_PHONE_ACTIVITY = "BindPhoneActivity";
        public static final String PAD_EXCHANGE_ACTIVITY = "PadExchangeActivity";

        //message
        public static final String MESSAGE_DETAIL_ACTIVITY = "MessageDetailActivity";

        //task
        public static final String ADD_ACTIVATION_PAD_ACTIVITY= "AddActivationPadActivity";
        /**
         * Differs from ADD_ACTIVATION_PAD_ACTIVITY only by an "s" in both name and text, so the
         * two are separate screens by value.
         */
        public static final String ADD_ACTIVATIONS_PAD_ACTIVITY = "AddActivationsPadActivity";

        //transaction
        public static final String PURCHASE_ACTIVITY = "PurchaseActivity";
        public static final String PURCHASE_DEV_SELECT_ACTIVITY = "PurchaseDevSelectActivity";
        public static final String FLOW_RECHARGE_ACTIVITY = "FlowRechargeActivity";
        //超级VIP
        public static final String PAY_ORIGIN_SUPER_VIP_ACTIVITY = "PayOrderSuperVipActivity";
        /**
         * PAY_ORIGIN_SUPER_VIP_ACTIVITY above has the text "PayOrderSuperVipActivity", which
         * shares its "PayOrder" start with this text.
         */
        public static final String PAY_ORDER_ACTIVITY = "PayOrderActivity";
        public static final String PAY_RESULT_ACTIVITY = "PayResultActivity";
        //超级VIP申请退款
        public static final String SUPER_VIP_REFUND_ACTIVITY = "SuperVipRefundActivity";

        //客户自定义客服
        public static final String XIAO_NENG_TRANSITION_ACTIVITY="XiaoNengTransitionActivity";
    }

}
