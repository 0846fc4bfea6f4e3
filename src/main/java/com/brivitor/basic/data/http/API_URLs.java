/*
 * Gathers the relative request paths the app calls, as string constants grouped by feature under
 * banner comments. Each value begins with a slash and holds no scheme or host. Most belong to a
 * few service prefixes: /hsz paths carry a get or post segment and no suffix, while /fingerauth,
 * /fingerlogin and /fingercommand paths end in .html. NetworkInitor joins GATHER_COLLECT with
 * AppBuildConfig.STATISTICS_HOST to name the one address its global-parameter interceptor skips.
 */
package com.brivitor.basic.data.http;

/**
 * Holds only public static final String fields and no methods or state, so callers read the paths
 * by class name. Renaming a constant means changing every caller. Changing a value changes the
 * request path sent for it.
 */
public class API_URLs {

    /*******************************基础层接口*********************************/

    public static final String SEND_EMAIL_CODE = "/hsz/oauth/post/sendEmailCode";

    /*登录*/
    public static final String CHECK_LOGIN = "/hsz/oauth/post/checkLogin";
    /*注册*/
    public static final String REGISTER = "/hsz/oauth/post/signUp";
    /*获取授权码,用于忘记密码*/
    public static final String AUTH_CODE = "/hsz/oauth/get/authCode";
    /*邮箱登录则重置密码*/
    public static final String RESET_EMAIL_PASSWORD = "/hsz/oauth/post/resetPasswordByEmail";
    /*手机登录则重置密码*/
    public static final String RESET_PHONE_PASSWORD = "/hsz/oauth/post/resetPassword";

    /*获取最新的版本*/
    public static final String CHECK_VERSION = "/hsz/market/post/checkNewVersion";

    /**
     * This path and the next sit under a /hotfixpatch prefix that no other constant uses. Their
     * names are in camelCase with no .html suffix. The patch id and patch version sent as global
     * parameters come from HttpConfig.PATCH_ID and PATCH_VERSION, not from these constants.
     */
    public static final String ADD_PATCH_UPGRADE_LOG = "/hotfixpatch/patch/addPatchUpgradeLogV2";
    /**
     * Shares the /hotfixpatch/patch prefix with the upgrade-log path above. The two differ only in
     * their last segment.
     */
    public static final String CHECK_PATCH_UPGRADE = "/hotfixpatch/patch/getRecentPatch";
    /*获取发现内容*/
    public static final String GET_DISCOVER = "/hsz/market/get/discover";

    /*发送手机验证码*/
    public static final String SEND_SMS = "/hsz/sms/post/send";

    /*获取云机分组*/
    public static final String GET_GROUP_LIST = "/hsz/pad/post/findGroupList";
    /*获取云机列表*/
    public static final String FIND_PAD_LIST = "/hsz/pad/post/allPadList";

    /*解除邮箱绑定*/
    public static final String UNBIND_EMAIL = "/fingerauth/email/unBundEmail.html";
    /*发送解绑邮箱验证码*/
    public static final String SEND_UNBIND_EMAIL_VALIDE_CODE = "/fingerauth/email/sendUnBundEmailVaildCode.html";
    /**
     * 校验邮箱验证码
     */
    public static final String CHECK_VALID_CODE_RS = "/fingerauth/email/checkVaildCodeRs.html";

    /**
     * A /hsz/pad path with a get segment, like the other cloud-device paths under /hsz/pad. Unlike
     * its neighbours it has no comment of its own.
     */
    public static final String GET_VALID_IDC_DOMAIN_NAME = "/hsz/pad/get/idcDomainInfo";

    /***第三方绑定***/
    /*绑定手机号码*/
    public static final String BIND_MOBILE_RS = "/fingerlogin/platform/bindMobileRs.html";
    /**
     * A second mobile-binding path, distinct from BIND_MOBILE_RS just above. That one lives under
     * /fingerlogin/platform with an .html suffix, while this one lives under /hsz/oauth/post.
     * Callers pick one by constant name, because the two strings are not interchangeable.
     */
    public static final String BIND_MOBILE = "/hsz/oauth/post/bindMobile";

    /*修改密码*/
    public static final String UPDATE_PASSWORD = "/fingerlogin/user/updatePassword.html";
    /*云机授权码*/
    public static final String FIND_CONTRIL_CODE = "/fingerauth/pad/getControlCode.html";
    /*获取分组下的云机列表*/
    public static final String GET_PAD_LIST_BY_GRADE = "/fingerlogin/group/getPadList.html";
    /*获取用户已续费的最高等级*/
    public static final String GET_USER_GRADE_INFO = "/fingerauth/user/getUserGradeInfo.html";
    /*获取用户可以续费的最高等级*/
    public static final String GET_USER_NEXT_GRADE_INFO = "/fingerauth/user/getUserNextGradeInfo.html";
    /*获取云机列表信息  true(全部云机列表)    false（需要指定的云机列表）  按等级和按到期时间的排列 互斥*/
    public static final String GET_PAD_LIST_BY_GROUP = "/fingerlogin/group/getWinStPadList.html";
    /*新建分组*/
    public static final String ADD_GROUP = "/fingerlogin/group/addGroup.html";
    /*修改分组名称*/
    public static final String CHANGE_GROUP = "/fingerlogin/group/updateGroup.html";
    /*删除分组*/
    public static final String DELETE_GROUP = "/fingerlogin/group/delGroup.html";
    /*移动云机到分组*/
    public static final String MOVE_PAD_TO_GROUP = "/fingerlogin/group/movePadToGroup.html";
    /*增加通用采集*/
    public static final String GATHER_COLLECT = "/bd-collector/deme/collect.html";

    /**
     * 以下接口是需要token的
     */
    /*获取用户信息*/
    public static final String GET_USER_DATA = "/fingerauth/user/getUserData.html";
    /*保存用户数据*/
    public static final String SAVE_USER_DATA = "/fingerauth/user/saveUserData.html";
    /*修改用户信息*/
    public static final String UPDATE_USER_DATA = "/fingerauth/user/updateUserDate.html";
    /*修改昵称*/
    public static final String UPDATE_NICK_NAME = "/fingerauth/user/updateNickName.html";
    /*获取地区*/
    public static final String GET_AREA = "/fingerauth/user/getArea.html";
    /*查看通知have_read  已读   is_deleted  删除*/
    public static final String UPDATE_USER_NOTICE = "/fingerauth/notice/updateUserNotice.html";
    /*查看公告*/
    public static final String GET_NOTICE_MSG = "/fingerauth/notice/getNoticeMsg.html";
    /*更新公告*/
    public static final String UPDATE_NOTICE_MSG = "/fingerauth/notice/updateNoticeMsg.html";
    /*云机状态*/
    public static final String GET_MOUNT_STATUS = "/fingerauth/pad/padMountStatus.html";
    /*云机续费*/
    public static final String RENEW_PAD = "/fingerlogin/pad/renewalPad.html";
    /*修改云机名称*/
    public static final String UP_PAD_NAME = "/fingerauth/pad/upPadName.html";
    /*后台立即升级*/
    public static final String SETUP_INFORMATION = "/fingerauth/information/setUpInformation.html";
    /*站内信查看已读   isRead  是否已读（true，false）*/
    public static final String GET_MESSSAGE = "/fingerauth/message/getMessage.html";

    /******************************************************************/
    /**
     * 安全验证接口
     */
    public static final String URL_VERIFY_IMAGE = "/hsz/resource/get/imageCode";
    /*检验邮箱验证合法性*/
    public static final String CHECK_EMAIL_VALID_CODE = "/fingerauth/email/checkEmailValidCode.html";

    /**
     * 用户中心页接口相关
     */
    public static final String FIND_INFORMATION_LIST = "/hsz/resource/post/getInformationList";
    /**
     * This path and the next start at the root and end in .json, with no service prefix. Whatever
     * host they are joined with therefore receives them directly under its root.
     */
    public static final String GATHER_CONTROL_FAIL = "/gatherControlFail.json";
    /**
     * Pairs with GATHER_CONTROL_FAIL. The two differ only in the word before Fail.
     */
    public static final String GATHER_REQUEST_FAIL = "/gatherRequestFail.json";
    /*取云机数量*/
    public static final String GET_PAD_COUNT = "/fingerlogin/pad/getPadCount.html";
    /*获取广告列表*/
    public static final String GET_AD = "/hsz/resource/get/ad";
    /*获取用户信息列表*/
    public static final String FIND_USER_INFO = "/hsz/user/post/findUserInfo";

    /*验证图片码样式*/
    public static final String VERIFY_CODE_STYLE = "/hsz/oauth/get/verifyCodeStyle";
    /**退出登录*/
    public static final String TSY_LOGOUT = "/oauth/authorize/logout";
    /*刷新令牌*/
    public static final String GET_REFRESH_TOKEN = "/oauth/authorize/refreshToken";

    /***********************首页相关接口***********************/
    /*获取任务列表*/
    public static final String GET_RBC_RECORD = "/fingerauth/rbcRecord/getRbcRecord.html";
    /*计算任务有效值*/
    public static final String RENEW_PAD_INFO = "/fingerauth/pad/renewPadInfo.html";
    /*获得当前礼物信息*/
    public static final String MY_GIFT_LIST = "/fingerauth/gift/myGiftList.html";
    /*保存礼物提醒*/
    public static final String SAVE_GIFT_REMIND = "/fingerauth/reminded/saveGiftReminded.html";
    /*获取某个云机的详细信息*/
    public static final String GET_PAD_INFO_BY_PAD_ID = "/fingerauth/pad/getPadInfoByUserPadId.html";
    /*获取用户的没有过期的云机列表*/
    public static final String GET_PAD_DETAIL = "/fingerlogin/pad/getPadDetail.html";

    /*获取系统消息列表-分页映射*/
    public static final String GET_USER_NOTICE_PAGE_RS = "/fingerauth/userNotice/getUserNoticePageRs.html";
    /*获取公告消息列表-分页映射*/
    public static final String GET_MSG_LIST_RS = "/fingerauth/message/getMessageListRs.html";

    /*获取“启用”的信息*/
    public static final String GET_ENABLE_STATUS = "/fingerlogin/pad/getEnableStatus.html";

    /*获取设备信息*/
    public static final String GET_DEVICE_INFO = "/fingerauth/pad/getPhoneInfo.html";

    /*绑定体验云机*/
    public static final String BIND_TASTE_PAD = "/hsz/pad/post/bindTastePad";
    /*获取配置值*/
    public static final String GET_CONFIG_VALUE = "/hsz/config/get/configValue";

    /*获取用户相关配置*/
    public static final String GET_CONFIG_BY_USER = "/hsz/config/get/configByUser";
    /*激活云机*/
    public static final String ACTIVATE_PAD = "/hsz/assets/post/activatePad";

    /*云机功能权限开关*/
    public static final String CLOUD_FUNC_PERM_SWITCH = "/hsz/config/get/cloudFuncPermSwitch";

    /***********************分享礼物***********************/
    /*获取分享的次数*/
    public static final String GET_SCREEN_SHARE_NUM = "/fingerauth/share/getShareNumber.html";

    /******************************截屏******************************/
    /*截屏验证接口*/
    public static final String SCREENSHOT = "/hsz/pad/post/app/screenshot";

    /**
     * 物理按键控制
     */
    public static final String REBOOT = "/fingercommand/command/reboot.html";
    /**
     * Belongs to the physical-key control group with REBOOT. Both use the /fingercommand/command
     * prefix, which no other group uses.
     */
    public static final String RESET_PAD = "/fingercommand/command/resetPad.html";

    /***********************云机离线提醒***********************/
    /*查询云机离线提醒开关状态*/
    public static final String GET_OFFLINE_REMIND_STATUS = "/fingerauth/offlineNotice/getOfflineRemindStatus.html";
    /*用户设置云机离线提醒（全局开关和用户单台云机离线提醒开关）*/
    public static final String UPDATE_USER_OFFLINE_REMIND_STATUS = "/fingerauth/offlineNotice/updateUserOfflineRemindStatus.html";
    /*云机单台开关，设置云机离线提醒*/
    public static final String UPDATE_PAD_OFFLINE_REMIND_STATUS = "/fingerauth/offlineNotice/updatePadOfflineRemindStatus.html";
}
