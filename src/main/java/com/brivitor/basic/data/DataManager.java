/*
 * Fronts the app's data sources as one lazily created, process-wide object: the private
 * constructor builds an HTTP fetcher, a database fetcher, a shared-preferences fetcher and an
 * image loader, and callers reach them through instance(). Most interface methods pass their
 * arguments to the HTTP fetcher and return its Observable unchanged. A few assemble request maps
 * first: login adds device identifiers and, for third-party accounts, a 3DES-encrypted and
 * MD5-signed payload; patch reporting gathers device facts and clears a stored product id; SMS,
 * email and pad activation pick fields by business type. Device data is read through the
 * application context held in SingletonHolder.
 */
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

    /**
     * Volatile so that a thread reading this field outside the lock in instance() sees either null
     * or a fully constructed manager, never one whose constructor has not finished writing its
     * fields.
     */
    private static volatile DataManager sInstance;
    /**
     * Target of nearly every request method below. It is created once in the constructor and no
     * shown code replaces it, so all requests from the app go through this single fetcher.
     */
    private HttpFetcher httpFetcher;
    /**
     * Exposed by dbFetcher(), so callers share this instance with the manager rather than building
     * their own.
     */
    private DbFetcher dbFetcher;
    /**
     * Exposed by getSpFetcher(). It comes from SpFetcherImpl's own instance() call, so it is the
     * same object other code gets from that factory.
     */
    private SpFetcher spFetcher;
    private ImageLoader imageLoader;


    /**
     * Private so instance() is the only way to obtain a manager. The database, image and HTTP
     * helpers are created with new here, but the preferences helper is borrowed from its own
     * shared instance.
     */
    private DataManager() {
        httpFetcher = new HttpFetcher();
        dbFetcher = new DBFetcherImpl();
        spFetcher =SpFetcherImpl.instance();
        imageLoader = new ImageLoaderImpl();
    }

    /**
     * Double-checked locking: the first null test skips the lock on every call after creation, and
     * the second test inside the lock stops two threads that both saw null from each building a
     * manager. Without the inner check, two racing callers could end up holding different managers
     * with different fetchers.
     */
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

    /**
     * Returns the same database fetcher on every call; nothing here copies or recreates it.
     */
    public DbFetcher dbFetcher() {
        return dbFetcher;
    }

    /**
     * Returns the shared preferences fetcher created in the constructor, the same object on each
     * call.
     */
    public SpFetcher getSpFetcher() {
        return spFetcher;
    }

    /**
     * Only asks the Room database, reached through the application context, to destroy its
     * instance. sInstance is not cleared here, so instance() keeps returning this manager and its
     * fetchers afterwards.
     */
    @Override
    public void destroyInstance() {
        RFDatabase.getDatabase(SingletonHolder.APPLICATION).destroyInstance();
    }

    @Override
    public Observable<a<String>> register(String account, String verification, String pwd, String verificationType, String imei) {
        return httpFetcher.register(account, verification, pwd, verificationType, imei);
    }

    @Override
    public Observable<a<String>> authCode(String userName, boolean voiceFlag) {
        return httpFetcher.authCode(userName, voiceFlag);
    }

    /**
     * Builds one parameter map and sends it to one of two endpoints. A thirdType of 0 takes the
     * plain login request; any other value also adds an encrypted and signed parameter block and
     * goes to the third-party login request. The isThirdLogin flag is forwarded only on the plain
     * path.
     */
    @Override
    public Observable<a<String>> checkLogin(CheckLoginRequestBean checkLoginBean, boolean isThirdLogin) {
        Map<String, String> parmMap = new ArrayMap<>();
        parmMap.put("signPwd", checkLoginBean.getSignPwd());
        parmMap.put("userName", checkLoginBean.getUserName());
        parmMap.put("sign", checkLoginBean.getSignPwd());
        parmMap.put("authCode", checkLoginBean.getAuthCode());
        parmMap.put("winSt", "true");
        parmMap.put("winSt", "true");

        // The style is turned into text by concatenation. Style 3 adds the challenge, seccode and
        // validate trio; any other style adds validCode only when it is non-empty. For example,
        // style 1 with an empty validCode sends neither validCode nor the trio.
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
        // Starts as "_" so the imei key always carries a non-empty value: an empty result and any
        // exception thrown while reading the IMEI both leave the placeholder in place.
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
        // TextUtils.isEmpty treats null as empty, so a missing IMSI on either SIM slot is sent as
        // "-" and never as null or an empty string.
        String imsi1 = PhoneUtils.getIMSI1(SingletonHolder.APPLICATION);
        parmMap.put("imsi1", TextUtils.isEmpty(imsi1) ? "-" : imsi1);
        String imsi2 = PhoneUtils.getIMSI2(SingletonHolder.APPLICATION);
        parmMap.put("imsi2", TextUtils.isEmpty(imsi2) ? "-" : imsi2);
        Rlog.d("DataManager_checkLogin", "imsi1=" + parmMap.get("imsi1") + ", imsi2=" + parmMap.get("imsi2"));
        parmMap.put("clientType", "android");

        // Adds provider-specific fields: 1 sends the WeChat code with the Weibo uid, 2 the QQ open
        // id and token, and 3 the Weibo token. Any other value, including 0, adds nothing here.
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
        // Compares the text form of thirdType with "0", so only a value of exactly 0 takes the
        // plain path. Values the switch above ignored, such as 4, still go to the third-party
        // request, but without provider fields in the map.
        if ("0".equals(String.valueOf(checkLoginBean.getThirdType()))) {
            return httpFetcher.checkLogin(parmMap, isThirdLogin);
        } else {  //第三方账号登录
            // These fields are added only on the third-party path. mobileModel is written again
            // with the same bean value, so the map keeps one mobileModel entry, and isAuto is
            // added only when it is non-empty.
            parmMap.put("thirdType", String.valueOf(checkLoginBean.getThirdType()));
            parmMap.put("mobileModel", checkLoginBean.getMobileModel());
            parmMap.put("opid", checkLoginBean.getOpid());
            if (!TextUtils.isEmpty(checkLoginBean.getIsAuto())) {
                parmMap.put("isAuto", checkLoginBean.getIsAuto());
            }

            // Built by string concatenation, so a null getter is written as the text null inside
            // quotes. Inside this block weiboTocken and mobileModel are always empty strings,
            // while the map entries above still carry the bean's values. Version, channel, device
            // id and MAC come from build and HTTP configuration instead of the bean, and padUnique
            // here comes from UMeng_Util rather than the bean.
            String paramStr = "{\"padUnique\":\"" + UMeng_Util.getCUID() + "\",\"weixinCode\":\"" +
                    checkLoginBean.getWeixinCode() + "\",\"weiboUid\":\"" + checkLoginBean.getWeiboUid() +
                    "\",\"weiboTocken\":\"" + "" + "\",\"qqopenid\":\"" + checkLoginBean.getQqopenid() +
                    "\",\"qqTocken\":\"" + checkLoginBean.getQqTocken() + "\",\"thirdType\":\"" +
                    checkLoginBean.getThirdType() + "\",\"v\":\"" + AppBuildConfig.VERSION_NAME + "\",\"client\":\"android" + "\",\"source\":\"" + AppBuildConfig.CHANNEL_ID +
                    "\",\"imei\":\"" + HttpConfig.DEVICE + "\",\"mac\":\"" + HttpConfig.MAC + "\",\"os\":\"android" + "\",\"mobileModel\":\"" + "" + "\",\"opid\":\"" + checkLoginBean.getOpid() + "\",\"isAuto\":\"" + checkLoginBean.getIsAuto() + "\"}";
            // A single clock reading is used both as input to get3DES and as the timestamp field
            // sent in the map, so the two always match. Reading the clock a second time could give
            // different values.
            long timestamp = System.currentTimeMillis();
            String parm = TripleDesUtil.get3DES(paramStr, timestamp, "YOUR_3DES_KEY");
            // The signature is the MD5 of the encrypted text followed by a fixed salt string. It
            // covers parm exactly as sent, so any change made to parm after this line would leave
            // s not matching it.
            String s = XnMd5Util.encode(parm + "YOUR_SIGN_SALT");

            parmMap.put("parm", parm);
            parmMap.put("s", s);
            parmMap.put("timestamp", String.valueOf(timestamp));


            // thirdType is also passed as text beside the map, which already holds it under the
            // thirdType key.
            return httpFetcher.thirdCheckLogin(String.valueOf(checkLoginBean.getThirdType()), parmMap);
        }

    }

    @Override
    public Observable<a<String>> getUserInfo(int userId, String sessionId, String accessToken) {
        return httpFetcher.findUserInfo(userId, accessToken, sessionId);
    }

    /**
     * Unlike checkLogin, a null IMEI becomes an empty string rather than "_", and nothing catches
     * an exception from reading it, so such an exception reaches the caller before any request is
     * built.
     */
    @Override
    public Observable<a<String>> checkVersion(String cpuMessage, String installType) {
        String imei = PhoneMessageUtil.getPhoneImei(SingletonHolder.APPLICATION);
        if (imei == null)
            imei = "";
        // Falls back to "1" when no value is stored under validNewClient. The cast assumes any
        // stored value is a String.
        String validNewClient = (String) CCSPUtil.get(SingletonHolder.APPLICATION, "validNewClient", "1");
        Rlog.d("checkVersion", "validNewClient:" + validNewClient);
        return httpFetcher.checkVersion(cpuMessage, installType, imei, validNewClient);
    }

    @Override
    public Observable<a<String>> verifyCodeStyle() {
        return httpFetcher.verifyCodeStyle();
    }

    /**
     * Reads the token bean that other code stores in CCSharedData under tao_access_token_bean.
     * When no bean is present, the request still goes out with an empty refresh token and user id
     * "0". The client id and secret come from build configuration.
     */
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
    public Observable<a<String>> getRbcRecord(String sessionId, String userId, String pageIndex, String pageSize) {
        return httpFetcher.getRbcRecord(sessionId, userId, pageIndex, pageSize);
    }

    @Override
    public Observable<a<String>> resetPassword(String mobile, String mobileCode, String pwd, String pwdRepeat) {
        return httpFetcher.resetPassword(mobile, mobileCode, pwd, pwdRepeat);
    }

    @Override
    public Observable<a<String>> emailResetPassword(String email, String emailCode, String pwd, String pwdRepeat) {
        return httpFetcher.emailResetPassword(email, emailCode, pwd, pwdRepeat);
    }

    @Override
    public Observable<a<String>> upLoadPhoto(String sessionId, int userId, File file) {
        // The absolute form of the file is passed on; a null file throws a NullPointerException
        // here, before any request is made.
        return httpFetcher.upLoadPhoto(sessionId, userId, file.getAbsoluteFile());
    }

    @Override
    public Observable<a<String>> updateNick(String sessionId, int userId, String nick) {
        return httpFetcher.updateNick(sessionId, userId, nick);
    }

    @Override
    public Observable<a<String>> updatePadName(String sessionId, int userId, String padName, String padCode) {
        return httpFetcher.updatePadName(sessionId, userId, padName, padCode);
    }

    @Override
    public Observable<a<String>> saveUserInfo(String sessionId, int userId, String sex, String birthday, String location,
                                     String countyId, String occupation, String qualifications) {
        return httpFetcher.saveUserInfo(sessionId, userId, sex, birthday, location, countyId, occupation, qualifications);
    }

    @Override
    public Observable<a<String>> getUserData(int userId, String sessionId) {
        return httpFetcher.getUserData(userId, sessionId);
    }

    @Override
    public Observable<a<String>> getArea(int userId, String sessionId) {
        return httpFetcher.getArea(userId, sessionId);
    }

    /**
     * Returns the raw ResponseBody rather than the wrapped result type, so the caller reads the
     * image bytes itself. The overload below selects the image by an int type instead of a URL.
     */
    @Override
    public Observable<ResponseBody> dialogLoadImage(String codeUrl) {
        return this.httpFetcher.dialogLoadImage(codeUrl);
    }

    @Override
    public Observable<ResponseBody> dialogLoadImage(int type) {
        return this.httpFetcher.dialogLoadImage(type);
    }

    @Override
    public Observable<a<String>> checkValidCode(int userId, String sessionId, String userEmail,
                                       String validCode, String userChallenge, String userSeccode, String userValidate,
                                       int verifyCodeStyle) {
        // All three verification styles' fields are forwarded together; which of them matter
        // depends on verifyCodeStyle on the fetcher side.
        return httpFetcher.checkValidCode(userId, sessionId, userEmail,
                validCode, userChallenge, userSeccode, userValidate, verifyCodeStyle);
    }

    @Override
    public Observable<a<String>> bindMobile(String userId, String sessionId, String accessToken, String mobile, String mobileCode) {
        return httpFetcher.bindMobile(userId, sessionId, accessToken, mobile, mobileCode);
    }

    @Override
    public Observable<a<String>> bindPhone(String userId, String sessionId, String mobile, String mobileCode, String pwd) {
        return httpFetcher.bindPhone(userId, sessionId, mobile, mobileCode, pwd);
    }

    @Override
    public Observable<a<String>> bindEmail(int userId, String sessionId, String email, String code) {
        return httpFetcher.bindEmail(userId, sessionId, email, code);
    }


    @Override
    public Observable<a<String>> getUnBindValidCode(String sessionId, int userId, String email) {
        return httpFetcher.getUnBindValidCode(sessionId, userId, email);
    }

    @Override
    public Observable<a<String>> unBindEmail(String sessionId, int userId, String validCode) {
        return httpFetcher.unBindEmail(sessionId, userId, validCode);
    }

    @Override
    public Observable<a<String>> changePassword(String sessionId, int userId, String oldPwd, String newPwd, String confirmNewPwd) {
        return httpFetcher.changePassword(sessionId, userId, oldPwd, newPwd, confirmNewPwd);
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
    public Observable<a<String>> getMyGiftBag(String sessionId, int userId, int myStatus) {
        return httpFetcher.getMyGiftBag(sessionId, userId, myStatus);
    }

    @Override
    public Observable<a<String>> setGiftTag(String sessionId, int userId) {
        return httpFetcher.setGiftTag(sessionId, userId);
    }

    @Override
    public Observable<a<String>> getNoticeMsg(String sessionId, int userId) {
        return httpFetcher.getNoticeMsg(sessionId, userId);
    }

    @Override
    public Observable<a<String>> getAnnouncementList(String sessionId, int userId) {
        return httpFetcher.getAnnouncementList(sessionId, userId);
    }

    @Override
    @Deprecated
    public Observable<a<String>> getControlCodeList(int userId, String accessToken, String sessionId) {
        return httpFetcher.getControlCodeList(userId, accessToken, sessionId);
    }

    @Override
    public Observable<a<String>> getEventMessage(String sessionId, int userId, String accessToken) {
        return httpFetcher.getEventMessage(sessionId, userId, accessToken);
    }

    @Override
    public Observable<a<String>> getMessageList(String sessionId, int userId) {
        return httpFetcher.getMessageList(sessionId, userId);
    }

    /**
     * A userNoticeId of 1 is sent as an empty type, and any other value is sent as its decimal
     * text. For example, 1 gives "", 2 gives "2" and 0 gives "0".
     */
    @Override
    public Observable<a<String>> updateAnnouncementData(String sessionId, int userId, int noticeId, int userNoticeId) {
        String type = "";
        if (userNoticeId != 1) type = String.valueOf(userNoticeId);
        return httpFetcher.updateAnnouncementData(sessionId, userId, noticeId, type);
    }

    /**
     * A null bean sends an empty record string. Otherwise fastjson serializes the bean's
     * properties to JSON text, which is logged and sent as the record.
     */
    @Override
    public Observable<a<String>> updateMessageData(String sessionId, int userId, UnReadBean unReadBean) {
        String record = "";
        if (unReadBean != null) {
            record = JSON.toJSONString(unReadBean);
            Rlog.d("NoticeMsg", "updateMessageData:" + record);
        }


        return httpFetcher.updateMessageData(sessionId, userId, record);
    }

    @Override
    public Observable<a<String>> updateEventMessageState(String sessionId, int userId, String ids) {
        return httpFetcher.updateEventMessageState(sessionId, userId, ids);
    }

    @Override
    public Observable<a<String>> getMessage(String sessionId, int userId) {
        return httpFetcher.getMessage(sessionId, userId);
    }

    /**
     * The error text is AES-encrypted and Base64-encoded before sending. If encryption throws, the
     * message is printed and info stays empty, so the report is still sent with an empty info
     * value. The report host with a trailing slash is passed as the base address.
     */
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

    /**
     * Same encryption and fallback as gatherControlFail. The two differ only in the fetcher call
     * they make and the extra timestamp log line here.
     */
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
    public Observable<a<String>> getAdvertisingImages(String moduleCode, int userId, String accToken, String sessionId) {
        return httpFetcher.getAdvertisingImages(moduleCode, userId, accToken, sessionId);
    }

    @Override
    public Observable<a<String>> getOfflineRemindStatus(String sessionId, int userId) {
        return httpFetcher.getOfflineRemindStatus(sessionId, userId);
    }

    @Override
    public Observable<a<String>> updateUserOfflineRemindStatus(String sessionId, int userId) {
        return httpFetcher.updateUserOfflineRemindStatus(sessionId, userId);
    }

    @Override
    public Observable<a<String>> updatePadOfflineRemindStatus(String sessionId, int userId, int userPadId) {
        return httpFetcher.updatePadOfflineRemindStatus(sessionId, userId, userPadId);
    }

    @Override
    public Observable<a<String>> getEnableStatus(String sessionId, int userId, String padCode, String functionType) {
        return httpFetcher.getEnableStatus(sessionId, userId, padCode, functionType);
    }

    @Override
    public Observable<a<String>> resetDevice(String sessionId, int userId, String padCode) {
        return httpFetcher.resetDevice(sessionId, userId, padCode);
    }

    @Override
    public Observable<a<String>> rebootDevice(String sessionId, int userId, String padCode, int restartType) {
        return httpFetcher.rebootDevice(sessionId, userId, padCode, restartType);
    }

    @Override
    public Observable<a<String>> getPadDetail(String sessionId, int userId, String padCode, String clickHome) {
        return httpFetcher.getPadDetail(sessionId, userId, padCode, clickHome);
    }

    /**
     * The endpoint URL is supplied by the caller as the first argument, as it is in the next four
     * upload-record methods.
     */
    @Override
    public Observable<a<String>> scriptStateList(String scriptStateListUrl, String sessionId, int userId, String padCode, String pageSize) {
        return httpFetcher.scriptStateList(scriptStateListUrl, sessionId, userId, padCode, pageSize);
    }

    @Override
    public Observable<a<String>> updateReadState(String updateReadStateUrl, String sessionId, int userId, String uploadIds) {
        return httpFetcher.updateReadState(updateReadStateUrl, sessionId, userId, uploadIds);
    }

    @Override
    public Observable<a<String>> deleteUploadRecord(String deleteUploadRecordUrl, String sessionId, int userId, String uploadIds) {
        return httpFetcher.deleteUploadRecord(deleteUploadRecordUrl, sessionId, userId, uploadIds);
    }

    @Override
    public Observable<a<String>> getLikeApkList(String getLikeListUrl, String sessionId, int userId) {
        return httpFetcher.getLikeList(getLikeListUrl, sessionId, userId);
    }

    @Override
    public Observable<a<String>> uploadScriptCount(String uploadScriptCountUrl, String sessionId, int userId, String padCode) {
        return httpFetcher.uploadScriptCount(uploadScriptCountUrl, sessionId, userId, padCode);
    }

    @Override
    public Observable<a<String>> speedUpload(String speedUploadUrl, String sessionId, int userId, String padCode, String fileName, String md5,
                                    String sha, String autoInstall, String packageName) {
        return httpFetcher.speedUpload(speedUploadUrl, sessionId, userId, padCode, fileName, md5, sha, autoInstall, packageName);
    }

    @Override
    public Observable<a<String>> getDeviceList(String sessionId, int userId, String pageNumber, String accessToken) {
        return httpFetcher.getDeviceList(sessionId, userId, pageNumber, accessToken);
    }

    @Override
    public Observable<a<String>> bindExperienceDevice(int userId, String sessionId, String accessToken) {
        return httpFetcher.bindExperienceDevice(userId, sessionId, accessToken);
    }

    @Override
    public Observable<a<String>> bindExperienceDeviceManual(int userId, String sessionId, String accessToken) {
        return httpFetcher.bindExperienceDeviceManual(userId, sessionId, accessToken);
    }

    @Override
    public Observable<a<String>> getScreenshot(String accessToken, String sessionId, int userId, String padCode) {
        // The last two arguments are fixed at 0 and 60 for every call made through this method.
        return httpFetcher.getScreenshot(accessToken, sessionId, userId, padCode, 0, 60);
    }

    @Override
    public Observable<a<String>> controlDiscover(int userId, String accessToken, String sessionId) {
        return httpFetcher.controlDiscover(userId, accessToken, sessionId);
    }

    @Override
    public Observable<a<String>> checkHotFix(String productVersion, String channelCode) {
        return httpFetcher.checkHotFix(productVersion, channelCode);
    }

    /**
     * Reports the result of a patch upgrade. A status of 0 reads the patch MD5 saved under
     * LocalPatchMD5Code (empty if none). Any non-zero status is normalized to 1 and reads the MD5
     * from LocationUtile. For example, a status of 5 is sent as "1", and its error_msg ends with "
     * code:1".
     */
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
        // The stored product id is read first and then overwritten with an empty string, so it is
        // reported once. A later call sends an empty product_id unless something stores a new
        // value in between. Reversing these two lines would always report an empty id.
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
        // pre_product_version is the version currently running, and pre_patch_md5 is the caller's
        // old patch MD5. The new patch MD5 chosen above goes in patch_md5.
        params.put("pre_product_version", product_version);
        params.put("pre_patch_md5", oldPatchMd5);
        params.put("product_id", productVersion);
        params.put("company", company);
        params.put("imei", imei);
        params.put("memory", memory);
        params.put("storage_free", storage_free);
        // error_msg is added only for a non-null error. Its code suffix uses the normalized
        // status, never the caller's original value.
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
    public Observable<a<String>> gatherCollect(String fact, String body) {
        return httpFetcher.gatherCollect(fact, body);
    }

    @Override
    public Observable<a<String>> renewalPad(int userId, String sessionId, String padCode) {
        // Wraps the three values in a map; the user id is sent as its decimal text.
        Map<String, String> requestMap = new ArrayMap<>();
        requestMap.put("userId", String.valueOf(userId));
        requestMap.put("sessionId", sessionId);
        requestMap.put("padCode", padCode);
        return httpFetcher.renewalPad(requestMap);
    }

    @Override
    public Observable<a<String>> tsyLogout(String cookie) {
        return httpFetcher.tsyLogout(cookie);
    }

    @Override
    public Observable<a<String>> getPadUpdateInfo(String sessionId, String userId, String userPadId, String accessToken) {
        return httpFetcher.getPadUpdateInfo(sessionId, userId, userPadId, accessToken);
    }

    @Override
    public Observable<a<String>> renewPadInfo(String sessionId, String userId, String padId, String isReboot, String imei,
                                     String androidId, String wifiMac, String serial, String phoneModel) {
        return httpFetcher.renewPadInfo(sessionId, userId, padId, isReboot, imei, androidId, wifiMac, serial, phoneModel);
    }

    @Override
    public Observable<a<String>> getDeviceInfo(String sessionId, String userId, String padId) {
        return httpFetcher.getDeviceInfo(sessionId, userId, padId);
    }

    @Override
    public Observable<a<String>> getConfigValue(String configCode, String userId, String sessionId, String accessToken) {
        return httpFetcher.getConfigValue(configCode, userId, sessionId, accessToken);
    }

    @Override
    public Observable<a<String>> getConfigValueTimeOut(String configCode, String userId, String sessionId, String accessToken) {
        return httpFetcher.getConfigValueTimeOut(configCode, userId, sessionId, accessToken);
    }

    @Override
    public Observable<a<String>> getPadMountStatus(String sessionId, String userId, String userPadId) {
        return httpFetcher.getPadMountStatus(sessionId, userId, userPadId);
    }

    @Override
    @Deprecated
    public Observable<a<String>> getValidIdcDomainName(String sessionId, int userId, String accessToken) {
        return httpFetcher.getValidIdcDomainName(sessionId, userId, accessToken);
    }

    @Override
    public Observable<a<String>> getScreenShareNum(String sessionId, String userId, String padCode) {
        return httpFetcher.getScreenShareNum(sessionId, userId, padCode);
    }

    @Override
    public Observable<a<String>> generalDomesticDataCollect(String fact, String body, d upload) {
        return httpFetcher.generalDomesticDataCollect(fact, body, upload);
    }

    @Override
    public Observable<a<String>> getConfigByUser(String sessionId, int userId, String accessToken) {
        return httpFetcher.getConfigByUser(sessionId, userId, accessToken);
    }

    @Override
    public Observable<a<String>> cloudFuncPermSwitch(String userId, String accessToken, String sessionId) {
        return httpFetcher.cloudFuncPermSwitch(userId, accessToken, sessionId);
    }

    @Override
    public Observable<a<String>> getGroupList(String userId, String sessionId, String accessToken) {
        return httpFetcher.getGroupList(userId, sessionId, accessToken);
    }

    @Override
    public Observable<a<String>> getGroupListByGrade(String userId, String sessionId, String accessToken, String padGrade) {
        return httpFetcher.getGroupListByGrade(userId, sessionId, accessToken, padGrade);
    }

    @Override
    public Observable<a<String>> getPadCount(String userId, String sessionId) {
        return httpFetcher.getPadCount(userId, sessionId);
    }

    @Override
    public Observable<a<String>> getPadListByGroup(String userId, String sessionId, String groupId, int pageNum, int pageSize) {
        // Uses the same fetcher call as getPadListByGroupGrade below, with a null grade, so both
        // list groups through one request.
        return httpFetcher.getPadListByGroup(userId, sessionId, groupId,null, pageNum, pageSize);
    }

    @Override
    public Observable<a<String>> getPadListByGroupGrade(String userId, String sessionId, String groupId, String padGrade, int pageNum, int pageSize) {
        return httpFetcher.getPadListByGroup(userId, sessionId, groupId, padGrade,pageNum, pageSize);
    }

    @Override
    public Observable<a<String>> getPadListByGrade(String userId, String sessionId, String padGrade, String leftOnlineOrderBy, int pageNum, int pageSize) {
        return httpFetcher.getPadListByGrade(userId, sessionId, padGrade, leftOnlineOrderBy, pageNum, pageSize);
    }

    @Override
    public Observable<a<String>> addGroup(String userId, String sessionId, String groupName) {
        return httpFetcher.addGroup(userId, sessionId, groupName);
    }

    @Override
    public Observable<a<String>> changeGroup(String userId, String sessionId, String groupId, String groupName) {
        return httpFetcher.changeGroup(userId, sessionId, groupId, groupName);
    }

    @Override
    public Observable<a<String>> deleteGroup(String userId, String sessionId, String groupIds) {
        return httpFetcher.deleteGroup(userId, sessionId, groupIds);
    }

    @Override
    public Observable<a<String>> movePadToGroup(String userId, String sessionId, String targetGroupId, String padIds) {
        return httpFetcher.movePadToGroup(userId, sessionId, targetGroupId, padIds);
    }

    /**
     * Chooses fields by the SMS business code. REGISTER adds the five verification fields only
     * when verifyCodeStyle is non-empty. BACK_PASSWORD and BIND_PHONE always add all five.
     * RISK_LOGIN adds only the style and code, and only when a style is present. UNBIND_EMAIL
     * sends user id and session instead of a phone number. Any other code sends an empty map, and
     * a null code throws a NullPointerException at the switch.
     */
    @Override
    public Observable<a<String>> sendSMS(SendSMSRequestBean sendSMSRequestBean) {
        // A HashMap accepts null values, so getters that return null are stored as null entries
        // rather than being skipped.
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
            // The only case that sends session details, and the only one without mobilePhone. Its
            // verification fields are added unconditionally.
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

    /**
     * Sends the account, activation codes and group id for pad activation. The five verification
     * fields are added only when verifyCodeStyle is non-empty. A group id is always sent as text
     * through String.valueOf.
     */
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
        // Type 1 adds only the activation type. Type 2 also sends userPadIds. Any other value adds
        // neither key, so the request then carries no activationType.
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

    /**
     * Passes the three strings straight through. The bean overload below builds its own map
     * instead.
     */
    @Override
    public Observable<a<String>> sendEmailCode(String email, String imageCode, String emailSendType) {
        return httpFetcher.sendEmailCode(email, imageCode, emailSendType);
    }

    /**
     * Only emailSendType 1 fills the map: email, the verification fields when verifyCodeStyle is
     * non-empty, and the type itself. Any other type sends an empty map.
     */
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
