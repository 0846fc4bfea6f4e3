package com.brivitor.basic.data;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.leonxtp.libnetwork.b.a;
import com.leonxtp.libnetwork.okhttp.upload.a.d;
import com.brivitor.basic.AppBuildConfig;
import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.XnMd5Util;
import com.brivitor.basic.bean.ActivatePadRequestBean;
import com.brivitor.basic.bean.CheckLoginRequestBean;
import com.brivitor.basic.bean.SendEmailRequestBean;
import com.brivitor.basic.bean.SendSMSRequestBean;
import com.brivitor.basic.bean.TaoAccessTokenBean;
import com.brivitor.basic.bean.UnReadBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.cc.CCSharedData;
import com.brivitor.basic.data.db.DBFetcherImpl;
import com.brivitor.basic.data.db.DbFetcher;
import com.brivitor.basic.data.db.room.database.RFDatabase;
import com.brivitor.basic.data.http.HttpFetcher;
import com.brivitor.basic.data.image.ImageLoader;
import com.brivitor.basic.data.image.ImageLoaderImpl;
import com.brivitor.basic.data.sp.SpFetcher;
import com.brivitor.basic.data.sp.SpFetcherImpl;
import com.brivitor.basic.global.HttpConfig;
import com.brivitor.basic.global.BriviTorURL;
import com.brivitor.basic.helper.UMeng_Util;
import com.brivitor.bizlibrary.utils.LocationUtile;
import com.brivitor.bizlibrary.utils.PhoneUtils;
import com.brivitor.bizlibrary.utils.SystemPrintUtil;
import com.brivitor.libcommon.aesc.AESCoder;
import com.brivitor.libcommon.aesc.TripleDesUtil;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.commonutil.SPUtils;
import com.brivitor.libcommon.commonutil.TimeUtil;
import com.brivitor.libcommon.sys.PhoneMessageUtil;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 各业务数据操作管理
 */
public class DataManager implements IDataManager {

    private static volatile DataManager sInstance;
    private HttpFetcher httpFetcher;
    private DbFetcher dbFetcher;
    private SpFetcher spFetcher;
    private ImageLoader imageLoader;


    private DataManager() {
        httpFetcher = new HttpFetcher();
        dbFetcher = new DBFetcherImpl();
        spFetcher =SpFetcherImpl.instance();
        imageLoader = new ImageLoaderImpl();
    }

    public static DataManager instance() {
        if (sInstance == null) {
            synchronized (DataManager.class) {
                if (sInstance == null) {
                    sInstance = new DataManager();
                }
            }
        }
        return sInstance;
    }

    public DbFetcher dbFetcher() {
        return dbFetcher;
    }

    public SpFetcher getSpFetcher() {
        return spFetcher;
    }

    @Override
    public void destroyInstance() {
        RFDatabase.getDatabase(SingletonHolder.APPLICATION).destroyInstance();
    }

    @Override
    public Observable<a<String>> register(String verifyCodeStyle, String mobileAuthCode, String mobileNumber, String emailAddress, String password) {
        return httpFetcher.register(verifyCodeStyle, mobileAuthCode, mobileNumber, emailAddress, password);
    }

    @Override
    public Observable<a<String>> authCode(String mobile, boolean voiceFlag) {
        return httpFetcher.authCode(mobile, voiceFlag);
    }

    @Override
    public Observable<a<String>> checkLogin(CheckLoginRequestBean checkLoginBean, boolean isThirdLogin) {
        Map<String, String> parmMap = new ArrayMap<>();
        parmMap.put("signPwd", checkLoginBean.getSignPwd());
        parmMap.put("userName", checkLoginBean.getUserName());
        parmMap.put("sign", checkLoginBean.getSignPwd());
        parmMap.put("authCode", checkLoginBean.getAuthCode());
        parmMap.put("winSt", "true");
        parmMap.put("winSt", "true");

        parmMap.put("verifyCodeStyle", checkLoginBean.getVerifyCodeStyle() + "");
        if (checkLoginBean.getVerifyCodeStyle() == 3) {
            parmMap.put("challenge", checkLoginBean.getChallenge());
            parmMap.put("seccode", checkLoginBean.getSeccode());
            parmMap.put("validate", checkLoginBean.getValidate());
        } else {
            if (!TextUtils.isEmpty(checkLoginBean.getValidCode())) {
                parmMap.put("validCode", checkLoginBean.getValidCode());
            }
        }
        parmMap.put("padUnique", checkLoginBean.getPadUnique());
        parmMap.put("mobileModel", checkLoginBean.getMobileModel());
        String imei = "_";
        try {
            imei = PhoneMessageUtil.getPhoneImei(SingletonHolder.APPLICATION);
            if (TextUtils.isEmpty(imei)) {
                imei = "_";
            }
        } catch (Exception e) {
            // keep the "_" placeholder when the IMEI cannot be read
        }
        parmMap.put("imei", imei);
        String imsi1 = PhoneUtils.getIMSI1(SingletonHolder.APPLICATION);
        parmMap.put("imsi1", TextUtils.isEmpty(imsi1) ? "-" : imsi1);
        String imsi2 = PhoneUtils.getIMSI2(SingletonHolder.APPLICATION);
        parmMap.put("imsi2", TextUtils.isEmpty(imsi2) ? "-" : imsi2);
        Rlog.d("DataManager_checkLogin", "imsi1=" + parmMap.get("imsi1") + ", imsi2=" + parmMap.get("imsi2"));
        parmMap.put("clientType", "android");

        switch (checkLoginBean.getThirdType()) {
            //微信
            case 1:
                parmMap.put("weixinCode", checkLoginBean.getWeixinCode());
                parmMap.put("weiboUid", checkLoginBean.getWeiboUid());
                break;
            case 2:
                parmMap.put("qqopenid", checkLoginBean.getQqopenid());
                parmMap.put("qqTocken", checkLoginBean.getQqTocken());
                break;
            case 3:
                parmMap.put("weiboTocken", checkLoginBean.getWeiboTocken());
                break;
        }
        Rlog.d("bindTaste", "thirdType " + String.valueOf(checkLoginBean.getThirdType()));
        if ("0".equals(String.valueOf(checkLoginBean.getThirdType()))) {
            return httpFetcher.checkLogin(parmMap, isThirdLogin);
        } else {  //第三方账号登录
            parmMap.put("thirdType", String.valueOf(checkLoginBean.getThirdType()));
            parmMap.put("mobileModel", checkLoginBean.getMobileModel());
            parmMap.put("opid", checkLoginBean.getOpid());
            if (!TextUtils.isEmpty(checkLoginBean.getIsAuto())) {
                parmMap.put("isAuto", checkLoginBean.getIsAuto());
            }

            String paramStr = "{\"padUnique\":\"" + UMeng_Util.getCUID() + "\",\"weixinCode\":\"" +
                    checkLoginBean.getWeixinCode() + "\",\"weiboUid\":\"" + checkLoginBean.getWeiboUid() +
                    "\",\"weiboTocken\":\"" + "" + "\",\"qqopenid\":\"" + checkLoginBean.getQqopenid() +
                    "\",\"qqTocken\":\"" + checkLoginBean.getQqTocken() + "\",\"thirdType\":\"" +
                    checkLoginBean.getThirdType() + "\",\"v\":\"" + AppBuildConfig.VERSION_NAME + "\",\"client\":\"android" + "\",\"source\":\"" + AppBuildConfig.CHANNEL_ID +
                    "\",\"imei\":\"" + HttpConfig.DEVICE + "\",\"mac\":\"" + HttpConfig.MAC + "\",\"os\":\"android" + "\",\"mobileModel\":\"" + "" + "\",\"opid\":\"" + checkLoginBean.getOpid() + "\",\"isAuto\":\"" + checkLoginBean.getIsAuto() + "\"}";
            long timestamp = System.currentTimeMillis();
            String parm = TripleDesUtil.get3DES(paramStr, timestamp, "YOUR_3DES_KEY");
            String s = XnMd5Util.encode(parm + "YOUR_SIGN_SALT");

            parmMap.put("parm", parm);
            parmMap.put("s", s);
            parmMap.put("timestamp", String.valueOf(timestamp));


            return httpFetcher.thirdCheckLogin(String.valueOf(checkLoginBean.getThirdType()), parmMap);
        }

    }

    @Override
    public Observable<a<String>> getUserInfo(int userId, String sessionId, String accessToken) {
        return httpFetcher.findUserInfo(userId, accessToken, sessionId);
    }

    @Override
    public Observable<a<String>> checkVersion(String clientId, String type) {
        String imei = PhoneMessageUtil.getPhoneImei(SingletonHolder.APPLICATION);
        if (imei == null)
            imei = "";
        String validNewClient = (String) CCSPUtil.get(SingletonHolder.APPLICATION, "validNewClient", "1");
        Rlog.d("checkVersion", "validNewClient:" + validNewClient);
        return httpFetcher.checkVersion(clientId, type, imei, validNewClient);
    }

    @Override
    public Observable<a<String>> verifyCodeStyle() {
        return httpFetcher.verifyCodeStyle();
    }

    public Observable<a<String>> refreshToken() {
        String refreshToken = "";
        long userId = 0;
        TaoAccessTokenBean tokenBean = (TaoAccessTokenBean) CCSharedData.getWebViewData("tao_access_token_bean");
        if (tokenBean != null) {
            refreshToken = tokenBean.getRefreshToken();
            userId = tokenBean.getUserId();
        }
        return httpFetcher.refreshToken(refreshToken, String.valueOf(userId), AppBuildConfig.CLIENT_ID, AppBuildConfig.CLIENT_SECRET);
    }

    @Override
    public Observable<a<String>> getRbcRecord(String userId, String sessionId, String fgcTime, String sign) {
        return httpFetcher.getRbcRecord(userId, sessionId, fgcTime, sign);
    }

    @Override
    public Observable<a<String>> resetPassword(String mobilePhone, String dynamicCode, String passWord, String sign) {
        return httpFetcher.resetPassword(mobilePhone, dynamicCode, passWord, sign);
    }

    @Override
    public Observable<a<String>> emailResetPassword(String emailAddress, String mobileAuthCode, String passWord, String sign) {
        return httpFetcher.emailResetPassword(emailAddress, mobileAuthCode, passWord, sign);
    }

    @Override
    public Observable<a<String>> upLoadPhoto(String accessToken, int userId, File file) {
        return httpFetcher.upLoadPhoto(accessToken, userId, file.getAbsoluteFile());
    }

    @Override
    public Observable<a<String>> updateNick(String accessToken, int userId, String nickName) {
        return httpFetcher.updateNick(accessToken, userId, nickName);
    }

    @Override
    public Observable<a<String>> updatePadName(String accessToken, int userId, String padCode, String padName) {
        return httpFetcher.updatePadName(accessToken, userId, padCode, padName);
    }

    @Override
    public Observable<a<String>> saveUserInfo(String accessToken, int userId, String birthday, String nickName, String headImage,
                                     String sex, String signature, String title) {
        return httpFetcher.saveUserInfo(accessToken, userId, birthday, nickName, headImage, sex, signature, title);
    }

    @Override
    public Observable<a<String>> getUserData(int userId, String accessToken) {
        return httpFetcher.getUserData(userId, accessToken);
    }

    @Override
    public Observable<a<String>> getArea(int userId, String accessToken) {
        return httpFetcher.getArea(userId, accessToken);
    }

    @Override
    public Observable<ResponseBody> dialogLoadImage(String url) {
        return this.httpFetcher.dialogLoadImage(url);
    }

    @Override
    public Observable<ResponseBody> dialogLoadImage(int resId) {
        return this.httpFetcher.dialogLoadImage(resId);
    }

    @Override
    public Observable<a<String>> checkValidCode(int userId, String sessionId, String oldMobilePhoneOrEmail,
                                       String mobileAuthCode, String areaNum, String smsSign, String oldValidCode,
                                       int type) {
        return httpFetcher.checkValidCode(userId, sessionId, oldMobilePhoneOrEmail,
                mobileAuthCode, areaNum, smsSign, oldValidCode, type);
    }

    @Override
    public Observable<a<String>> bindMobile(String mobilePhone, String mobileAuthCode, String oldMobilePhone, String areaNum, String smsSign) {
        return httpFetcher.bindMobile(mobilePhone, mobileAuthCode, oldMobilePhone, areaNum, smsSign);
    }

    @Override
    public Observable<a<String>> bindPhone(String userId, String sessionId, String phoneNumber, String verificationCode, String oldVerificationCode) {
        return httpFetcher.bindPhone(userId, sessionId, phoneNumber, verificationCode, oldVerificationCode);
    }

    @Override
    public Observable<a<String>> bindEmail(int userId, String accessToken, String emailAddress, String emailAuthCode) {
        return httpFetcher.bindEmail(userId, accessToken, emailAddress, emailAuthCode);
    }


    @Override
    public Observable<a<String>> getUnBindValidCode(String userId, int bindType, String sessionId) {
        return httpFetcher.getUnBindValidCode(userId, bindType, sessionId);
    }

    @Override
    public Observable<a<String>> unBindEmail(String userId, int verificationCode, String sessionId) {
        return httpFetcher.unBindEmail(userId, verificationCode, sessionId);
    }

    @Override
    public Observable<a<String>> changePassword(String accessToken, int userId, String oldPassWord, String passWord, String repeatPassWord) {
        return httpFetcher.changePassword(accessToken, userId, oldPassWord, passWord, repeatPassWord);
    }


    @Override
    public Observable<a<String>> getUserLevelGrowthRecord(String sessionId, int userId, int pageIndex, int pageSize) {
        return httpFetcher.getUserLevelGrowthRecord(sessionId, userId, pageIndex, pageSize);
    }

    @Override
    public Observable<a<String>> getUserLevelInfo(String sessionId, int userId) {
        return httpFetcher.getUserLevelInfo(sessionId, userId);
    }

    @Override
    public Observable<a<String>> getMyGiftBag(String accessToken, int id, int type) {
        return httpFetcher.getMyGiftBag(accessToken, id, type);
    }

    @Override
    public Observable<a<String>> setGiftTag(String accessToken, int id) {
        return httpFetcher.setGiftTag(accessToken, id);
    }

    @Override
    public Observable<a<String>> getNoticeMsg(String accessToken, int id) {
        return httpFetcher.getNoticeMsg(accessToken, id);
    }

    @Override
    public Observable<a<String>> getAnnouncementList(String accessToken, int id) {
        return httpFetcher.getAnnouncementList(accessToken, id);
    }

    @Override
    @Deprecated
    public Observable<a<String>> getControlCodeList(int userId, String accessToken, String padCode) {
        return httpFetcher.getControlCodeList(userId, accessToken, padCode);
    }

    @Override
    public Observable<a<String>> getEventMessage(String accessToken, int id, String eventId) {
        return httpFetcher.getEventMessage(accessToken, id, eventId);
    }

    @Override
    public Observable<a<String>> getMessageList(String accessToken, int id) {
        return httpFetcher.getMessageList(accessToken, id);
    }

    @Override
    public Observable<a<String>> updateAnnouncementData(String accessToken, int id, int annId, int eventType) {
        String type = "";
        if (eventType != 1) type = String.valueOf(eventType);
        return httpFetcher.updateAnnouncementData(accessToken, id, annId, type);
    }

    @Override
    public Observable<a<String>> updateMessageData(String accessToken, int id, UnReadBean unReadBean) {
        String record = "";
        if (unReadBean != null) {
            record = JSON.toJSONString(unReadBean);
            Rlog.d("NoticeMsg", "updateMessageData:" + record);
        }


        return httpFetcher.updateMessageData(accessToken, id, record);
    }

    @Override
    public Observable<a<String>> updateEventMessageState(String accessToken, int id, String eventId) {
        return httpFetcher.updateEventMessageState(accessToken, id, eventId);
    }

    @Override
    public Observable<a<String>> getMessage(String userId, int accessToken) {
        return httpFetcher.getMessage(userId, accessToken);
    }

    @Override
    public Observable<a<String>> gatherControlFail(String errorInfo, long timestamp) {
        String info = "";
        try {
            info = AESCoder.encryptWithBase64(errorInfo, "YOUR_AES_KEY");
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        Rlog.d("netWork", "errorInfo加密：" + info);
        Rlog.d("netWork", "开始请求");
        return httpFetcher.gatherControlFail(BriviTorURL.URL_REPORT_HOST + "/", info, timestamp);
    }

    @Override
    public Observable<a<String>> gatherRequestFail(String errorInfo, long timestamp) {
        String info = "";
        try {
            info = AESCoder.encryptWithBase64(errorInfo, "YOUR_AES_KEY");
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }

        Rlog.d("netWork", "errorInfo加密：" + info);
        Rlog.d("netWork", "timestamp:" + timestamp);
        Rlog.d("netWork", "开始请求");
        return httpFetcher.gatherRequestFail(BriviTorURL.URL_REPORT_HOST + "/", info, timestamp);
    }

    @Override
    public Observable<a<String>> getAdvertisingImages(String accessToken, int id, String createTime, String sign) {
        return httpFetcher.getAdvertisingImages(accessToken, id, createTime, sign);
    }

    @Override
    public Observable<a<String>> getOfflineRemindStatus(String accessToken, int id) {
        return httpFetcher.getOfflineRemindStatus(accessToken, id);
    }

    @Override
    public Observable<a<String>> updateUserOfflineRemindStatus(String accessToken, int id) {
        return httpFetcher.updateUserOfflineRemindStatus(accessToken, id);
    }

    @Override
    public Observable<a<String>> updatePadOfflineRemindStatus(String accessToken, int id, int status) {
        return httpFetcher.updatePadOfflineRemindStatus(accessToken, id, status);
    }

    @Override
    public Observable<a<String>> getEnableStatus(String accessToken, int id, String slotIds, String slotRegion) {
        return httpFetcher.getEnableStatus(accessToken, id, slotIds, slotRegion);
    }

    @Override
    public Observable<a<String>> resetDevice(String accessToken, int id, String slotIds) {
        return httpFetcher.resetDevice(accessToken, id, slotIds);
    }

    @Override
    public Observable<a<String>> rebootDevice(String accessToken, int id, String slotIds, int restartType) {
        return httpFetcher.rebootDevice(accessToken, id, slotIds, restartType);
    }

    @Override
    public Observable<a<String>> getPadDetail(String accessToken, int id, String slotIds, String region) {
        return httpFetcher.getPadDetail(accessToken, id, slotIds, region);
    }

    @Override
    public Observable<a<String>> scriptStateList(String accessToken, String slotId, int userId, String slotRegion, String sessionId) {
        return httpFetcher.scriptStateList(accessToken, slotId, userId, slotRegion, sessionId);
    }

    @Override
    public Observable<a<String>> updateReadState(String accessToken, String recordId, int userId, String sessionId) {
        return httpFetcher.updateReadState(accessToken, recordId, userId, sessionId);
    }

    @Override
    public Observable<a<String>> deleteUploadRecord(String accessToken, String recordId, int userId, String sessionId) {
        return httpFetcher.deleteUploadRecord(accessToken, recordId, userId, sessionId);
    }

    @Override
    public Observable<a<String>> getLikeApkList(String accessToken, String slotId, int userId) {
        return httpFetcher.getLikeList(accessToken, slotId, userId);
    }

    @Override
    public Observable<a<String>> uploadScriptCount(String accessToken, String slotId, int userId, String sessionId) {
        return httpFetcher.uploadScriptCount(accessToken, slotId, userId, sessionId);
    }

    @Override
    public Observable<a<String>> speedUpload(String accessToken, String slotId, int userId, String scriptId, String sign, String timestamp,
                                    String version, String networkType, String sessionId) {
        return httpFetcher.speedUpload(accessToken, slotId, userId, scriptId, sign, timestamp, version, networkType, sessionId);
    }

    @Override
    public Observable<a<String>> getDeviceList(String accessToken, int userId, String appId, String sessionId) {
        return httpFetcher.getDeviceList(accessToken, userId, appId, sessionId);
    }

    @Override
    public Observable<a<String>> bindExperienceDevice(int userId, String accessToken, String appId) {
        return httpFetcher.bindExperienceDevice(userId, accessToken, appId);
    }

    @Override
    public Observable<a<String>> bindExperienceDeviceManual(int userId, String accessToken, String appId) {
        return httpFetcher.bindExperienceDeviceManual(userId, accessToken, appId);
    }

    @Override
    public Observable<a<String>> getScreenshot(String accessToken, String slotId, int userId, String sessionId) {
        return httpFetcher.getScreenshot(accessToken, slotId, userId, sessionId, 0, 60);
    }

    @Override
    public Observable<a<String>> controlDiscover(int userId, String accessToken, String type) {
        return httpFetcher.controlDiscover(userId, accessToken, type);
    }

    @Override
    public Observable<a<String>> checkHotFix(String version, String accessToken) {
        return httpFetcher.checkHotFix(version, accessToken);
    }

    @Override
    public Observable<a<String>> addPatchUpgradeLog(int status, String error, String oldPatchMd5) {
        Map<String, String> params = new ArrayMap<>();
        String productVersion = null;
        String patch_md5 = "";
        if (status == 0) {
            patch_md5 = (String) SPUtils.get(SingletonHolder.APPLICATION, "LocalPatchMD5Code", "");
        } else {
            status = 1;
            patch_md5 = LocationUtile.getInstance(SingletonHolder.APPLICATION).getLocalPatchMD5Code();
        }
        productVersion = (String) CCSPUtil.get(SingletonHolder.APPLICATION, "api_patch_product_id_temp", "");
        CCSPUtil.put(SingletonHolder.APPLICATION, "api_patch_product_id_temp", "");

        params.put("status", String.valueOf(status));
        String upgrade_time = TimeUtil.getStringDate();
        String client_mac = PhoneMessageUtil.getPhoneMobileMAC(SingletonHolder.APPLICATION);
        String client_os_version = PhoneMessageUtil.getSystemVersion();
        String phone_model = PhoneMessageUtil.getSystemModel();
        String product_version = AppBuildConfig.VERSION_NAME;
        String company = PhoneMessageUtil.getDeviceBrand();
        String imei = PhoneMessageUtil.getPhoneImei(SingletonHolder.APPLICATION);
        String memory = PhoneMessageUtil.getInternalMemorySize(SingletonHolder.APPLICATION);
        String storage_free = PhoneMessageUtil.getAvailableInternalMemorySize(SingletonHolder.APPLICATION);

        params.put("patch_md5", patch_md5);
        params.put("upgrade_time", upgrade_time);
        params.put("client_mac", client_mac);
        params.put("client_os_version", client_os_version);
        params.put("channel_code", AppBuildConfig.CHANNEL_ID);
        params.put("phone_model", phone_model);
        params.put("pre_product_version", product_version);
        params.put("pre_patch_md5", oldPatchMd5);
        params.put("product_id", productVersion);
        params.put("company", company);
        params.put("imei", imei);
        params.put("memory", memory);
        params.put("storage_free", storage_free);
        if (error != null)
            params.put("error_msg", error + " code:" + status);

        Rlog.d("checkMend", "patch_md5:" + patch_md5);
        Rlog.d("checkMend", "upgrade_time:" + upgrade_time);
        Rlog.d("checkMend", "client_mac:" + client_mac);
        Rlog.d("checkMend", "client_os_version:" + client_os_version);
        Rlog.d("checkMend", "phone_model:" + phone_model);
        Rlog.d("checkMend", "pre_product_version:" + product_version);
        Rlog.d("checkMend", "pre_patch_md5:" + oldPatchMd5);
        Rlog.d("checkMend", "company:" + company);
        Rlog.d("checkMend", "imei:" + imei);
        Rlog.d("checkMend", "memory:" + memory);
        Rlog.d("checkMend", "storage_free:" + storage_free);
        Rlog.d("checkMend", "status:" + status);
        Rlog.d("checkMend", "error_msg:" + error);

        return httpFetcher.addPatchUpgradeLog(params);
    }

    @Override
    public Observable<a<String>> gatherCollect(String uCode, String accessToken) {
        return httpFetcher.gatherCollect(uCode, accessToken);
    }

    @Override
    public Observable<a<String>> renewalPad(int userId, String accessToken, String padCode) {
        Map<String, String> requestMap = new ArrayMap<>();
        requestMap.put("userId", String.valueOf(userId));
        requestMap.put("sessionId", accessToken);
        requestMap.put("padCode", padCode);
        return httpFetcher.renewalPad(requestMap);
    }

    @Override
    public Observable<a<String>> tsyLogout(String sign) {
        return httpFetcher.tsyLogout(sign);
    }

    @Override
    public Observable<a<String>> getPadUpdateInfo(String accessToken, String userId, String padType, String padVersion) {
        return httpFetcher.getPadUpdateInfo(accessToken, userId, padType, padVersion);
    }

    @Override
    public Observable<a<String>> renewPadInfo(String accessToken, String orderNos, String userId, String androidId, String shopId,
                                     String sign, String timestamp, String paySubject, String payBody) {
        return httpFetcher.renewPadInfo(accessToken, orderNos, userId, androidId, shopId, sign, timestamp, paySubject, payBody);
    }

    @Override
    public Observable<a<String>> getDeviceInfo(String accessToken, String userId, String smart) {
        return httpFetcher.getDeviceInfo(accessToken, userId, smart);
    }

    @Override
    public Observable<a<String>> getConfigValue(String validateRegion, String accessToken, String userId, String notifyType) {
        return httpFetcher.getConfigValue(validateRegion, accessToken, userId, notifyType);
    }

    @Override
    public Observable<a<String>> getConfigValueTimeOut(String validateRegion, String accessToken, String userId, String notifyType) {
        return httpFetcher.getConfigValueTimeOut(validateRegion, accessToken, userId, notifyType);
    }

    @Override
    public Observable<a<String>> getPadMountStatus(String accessToken, String userId, String deviceId) {
        return httpFetcher.getPadMountStatus(accessToken, userId, deviceId);
    }

    @Override
    @Deprecated
    public Observable<a<String>> getValidIdcDomainName(String accessToken, int userId, String deviceId) {
        return httpFetcher.getValidIdcDomainName(accessToken, userId, deviceId);
    }

    @Override
    public Observable<a<String>> getScreenShareNum(String accessToken, String userId, String deviceId) {
        return httpFetcher.getScreenShareNum(accessToken, userId, deviceId);
    }

    @Override
    public Observable<a<String>> generalDomesticDataCollect(String accessToken, String userId, d data) {
        return httpFetcher.generalDomesticDataCollect(accessToken, userId, data);
    }

    @Override
    public Observable<a<String>> getConfigByUser(String accessToken, int userId, String moduleCodes) {
        return httpFetcher.getConfigByUser(accessToken, userId, moduleCodes);
    }

    @Override
    public Observable<a<String>> cloudFuncPermSwitch(String accessToken, String userId, String totalPermCode) {
        return httpFetcher.cloudFuncPermSwitch(accessToken, userId, totalPermCode);
    }

    @Override
    public Observable<a<String>> getGroupList(String accessToken, String userId, String validateRegion) {
        return httpFetcher.getGroupList(accessToken, userId, validateRegion);
    }

    @Override
    public Observable<a<String>> getGroupListByGrade(String accessToken, String userId, String validateRegion, String grade) {
        return httpFetcher.getGroupListByGrade(accessToken, userId, validateRegion, grade);
    }

    @Override
    public Observable<a<String>> getPadCount(String accessToken, String userId) {
        return httpFetcher.getPadCount(accessToken, userId);
    }

    @Override
    public Observable<a<String>> getPadListByGroup(String accessToken, String userId, String validateRegion, int groupId, int page) {
        return httpFetcher.getPadListByGroup(accessToken, userId, validateRegion,null, groupId, page);
    }

    @Override
    public Observable<a<String>> getPadListByGroupGrade(String accessToken, String userId, String validateRegion, String grade, int groupId, int page) {
        return httpFetcher.getPadListByGroup(accessToken, userId, validateRegion, grade,groupId, page);
    }

    @Override
    public Observable<a<String>> getPadListByGrade(String accessToken, String userId, String validateRegion, String grade, int page, int order) {
        return httpFetcher.getPadListByGrade(accessToken, userId, validateRegion, grade, page, order);
    }

    @Override
    public Observable<a<String>> addGroup(String accessToken, String name, String userId) {
        return httpFetcher.addGroup(accessToken, name, userId);
    }

    @Override
    public Observable<a<String>> changeGroup(String accessToken, String userId, String name, String groupId) {
        return httpFetcher.changeGroup(accessToken, userId, name, groupId);
    }

    @Override
    public Observable<a<String>> deleteGroup(String accessToken, String userId, String groupId) {
        return httpFetcher.deleteGroup(accessToken, userId, groupId);
    }

    @Override
    public Observable<a<String>> movePadToGroup(String accessToken, String userId, String slotIds, String groupName) {
        return httpFetcher.movePadToGroup(accessToken, userId, slotIds, groupName);
    }

    @Override
    public Observable<a<String>> sendSMS(SendSMSRequestBean sendSMSRequestBean) {
        Map<String, String> paramMap = new HashMap<>();
        switch (sendSMSRequestBean.getSmsBusinessCode()) {
            //注册发送短信
            case "REGISTER":
                paramMap.put("mobilePhone", sendSMSRequestBean.getMobilePhone());
                if (!TextUtils.isEmpty(sendSMSRequestBean.getVerifyCodeStyle())) {
                    paramMap.put("verifyCodeStyle", sendSMSRequestBean.getVerifyCodeStyle());
                    paramMap.put("verificationCode", sendSMSRequestBean.getVerificationCode());
                    paramMap.put("challenge", sendSMSRequestBean.getChallenge());
                    paramMap.put("validate", sendSMSRequestBean.getValidate());
                    paramMap.put("secCode", sendSMSRequestBean.getSecCode());
                }
                paramMap.put("smsBusinessCode", "REGISTER");
                break;
            //找回密码发送短信
            case "BACK_PASSWORD":
                paramMap.put("mobilePhone", sendSMSRequestBean.getMobilePhone());
                paramMap.put("verifyCodeStyle", sendSMSRequestBean.getVerifyCodeStyle());
                paramMap.put("verificationCode", sendSMSRequestBean.getVerificationCode());
                paramMap.put("challenge", sendSMSRequestBean.getChallenge());
                paramMap.put("validate", sendSMSRequestBean.getValidate());
                paramMap.put("secCode", sendSMSRequestBean.getSecCode());
                paramMap.put("smsBusinessCode", "BACK_PASSWORD");
                break;
            //绑定手机发送短信
            case "BIND_PHONE":
                paramMap.put("mobilePhone", sendSMSRequestBean.getMobilePhone());
                paramMap.put("verifyCodeStyle", sendSMSRequestBean.getVerifyCodeStyle());
                paramMap.put("verificationCode", sendSMSRequestBean.getVerificationCode());
                paramMap.put("challenge", sendSMSRequestBean.getChallenge());
                paramMap.put("validate", sendSMSRequestBean.getValidate());
                paramMap.put("secCode", sendSMSRequestBean.getSecCode());
                paramMap.put("smsBusinessCode", "BIND_PHONE");
                break;
            //风险登录发送短信
            case "RISK_LOGIN":
                paramMap.put("mobilePhone", sendSMSRequestBean.getMobilePhone());
                if (!TextUtils.isEmpty(sendSMSRequestBean.getVerifyCodeStyle())) {
                    paramMap.put("verifyCodeStyle", sendSMSRequestBean.getVerifyCodeStyle());
                    paramMap.put("verificationCode", sendSMSRequestBean.getVerificationCode());
                }
                paramMap.put("smsBusinessCode", "RISK_LOGIN");
                break;
            case "UNBIND_EMAIL":
                paramMap.put("userId", String.valueOf(sendSMSRequestBean.getUserId()));
                paramMap.put("sessionId", sendSMSRequestBean.getSessionId());
                paramMap.put("challenge", sendSMSRequestBean.getChallenge());
                paramMap.put("validate", sendSMSRequestBean.getValidate());
                paramMap.put("secCode", sendSMSRequestBean.getSecCode());
                paramMap.put("verifyCodeStyle", sendSMSRequestBean.getVerifyCodeStyle());
                paramMap.put("verificationCode", sendSMSRequestBean.getVerificationCode());
                paramMap.put("smsBusinessCode", "UNBIND_EMAIL");
                break;
        }
        return httpFetcher.sendSMS(paramMap);
    }

    @Override
    public Observable<a<String>> activatePad(ActivatePadRequestBean activatePadRequestBean) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("userId", String.valueOf(activatePadRequestBean.getUserId()));
        paramMap.put("sessionId", activatePadRequestBean.getSessionId());
        paramMap.put("accessToken", activatePadRequestBean.getAccessToken());
        paramMap.put("activationCodes", activatePadRequestBean.getActivationCodes());
        paramMap.put("groupId", String.valueOf(activatePadRequestBean.getGroupId()));
        if (!TextUtils.isEmpty(activatePadRequestBean.getVerifyCodeStyle())) {
            paramMap.put("verifyCodeStyle", activatePadRequestBean.getVerifyCodeStyle());
            paramMap.put("verificationCode", activatePadRequestBean.getVerificationCode());
            paramMap.put("challenge", activatePadRequestBean.getChallenge());
            paramMap.put("validate", activatePadRequestBean.getValidate());
            paramMap.put("secCode", activatePadRequestBean.getSecCode());
        }
        switch (activatePadRequestBean.getActivationType()) {
            case 1:
                paramMap.put("activationType", String.valueOf(1));
                break;
            case 2:
                paramMap.put("activationType", String.valueOf(2));
                paramMap.put("userPadIds", activatePadRequestBean.getUserPadIds());
                break;
            default:
        }
        return httpFetcher.activatePad(paramMap);
    }

    @Override
    public Observable<a<String>> sendEmailCode(String emailAddress, String emailSendType, String accessToken) {
        return httpFetcher.sendEmailCode(emailAddress, emailSendType, accessToken);
    }

    @Override
    public Observable<a<String>> sendEmailCode(SendEmailRequestBean sendEmailRequestBean) {
        Map<String, String> paramMap = new HashMap<>();
        if (sendEmailRequestBean.getEmailSendType() == 1) {
            paramMap.put("email", sendEmailRequestBean.getEmail());
            if (!TextUtils.isEmpty(sendEmailRequestBean.getVerifyCodeStyle())) {
                paramMap.put("verifyCodeStyle", sendEmailRequestBean.getVerifyCodeStyle());
                paramMap.put("imageCode", sendEmailRequestBean.getImageCode());
                paramMap.put("challenge", sendEmailRequestBean.getChallenge());
                paramMap.put("validate", sendEmailRequestBean.getValidate());
                paramMap.put("secCode", sendEmailRequestBean.getSeccode());
            }
            paramMap.put("emailSendType", String.valueOf(1));
        }
        return httpFetcher.sendEmailCode(paramMap);
    }
}
