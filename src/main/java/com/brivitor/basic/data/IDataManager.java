/*
 * Declares the request contract of a data layer. Each method turns one account, pad, group,
 * message, config or collection request into an RxJava Observable, and the caller subscribes to it
 * to get the result. Most methods take the session and user values, and often an access token, as
 * arguments, so every call site must pass them again. The parameter order of these values changes
 * from method to method.
 */
package com.brivitor.basic.data;

import com.leonxtp.libnetwork.b.a;
import com.leonxtp.libnetwork.okhttp.upload.a.d;
import com.brivitor.basic.bean.ActivatePadRequestBean;
import com.brivitor.basic.bean.CheckLoginRequestBean;
import com.brivitor.basic.bean.SendEmailRequestBean;
import com.brivitor.basic.bean.SendSMSRequestBean;
import com.brivitor.basic.bean.UnReadBean;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.ResponseBody;

/**
 * Every request method returns Observable<a<String>>; only the two dialogLoadImage overloads (Observable<ResponseBody>) and
 * destroyInstance (void) differ. Most parameters are Strings matched only by position, so swapped
 * arguments still compile.
 */
public interface IDataManager {
    /**
     * userId comes first here as an int, then sessionId and accessToken. The next method puts
     * sessionId first, so check each signature before calling.
     */
    Observable<a<String>> getUserInfo(int userId, String sessionId, String accessToken);

    Observable<a<String>> getValidIdcDomainName(String sessionId, int userId, String accessToken);

    /**
     * Unlike getUserInfo, this takes no access token, only userId and sessionId.
     */
    Observable<a<String>> getUserData(int userId, String sessionId);

    /**
     * Login details travel in a request bean, while autologin is a separate flag beside it.
     */
    Observable<a<String>> checkLogin(CheckLoginRequestBean checkLoginRequestBean, boolean autologin);

    Observable<a<String>> renewalPad(int userId, String sessionId, String padCode);

    Observable<a<String>> sendSMS(SendSMSRequestBean sendSMSRequestBean);

    /**
     * Five positional Strings. account, verification and pwd sit next to each other, so a swapped
     * pair still compiles.
     */
    Observable<a<String>> register(String account, String verification, String pwd, String verificationType, String imei);

    Observable<a<String>> resetPassword(String phone, String mobileCode, String pwd, String pwdRepeat);

    /**
     * The group methods take userId as a String, while many other methods take an int. A caller
     * holding an int must convert it first.
     */
    Observable<a<String>> getGroupList(String userId, String sessionId, String accessToken);

    /**
     * Paging uses int pageNum and pageSize here. getRbcRecord passes its paging values as Strings
     * instead.
     */
    Observable<a<String>> getPadListByGroup(String userId, String sessionId, String groupId, int pageNum, int pageSize);

    Observable<a<String>> getPadCount(String userId, String sessionId);

    Observable<a<String>> addGroup(String userId, String sessionId, String groupName);


    /**
     * clickHome is passed as a String, not a boolean.
     */
    Observable<a<String>> getPadDetail(String sessionId, int userId, String padCode, String clickHome);

    Observable<a<String>> checkVersion(String cpuMessage,String installType);

    Observable<a<String>> activatePad(ActivatePadRequestBean activatePadRequestBean);


    /**
     * This has the same signature as bindExperienceDeviceManual. Only the method name tells the
     * two requests apart.
     */
    Observable<a<String>> bindExperienceDevice(int userId, String sessionId, String accessToken);

    Observable<a<String>> bindExperienceDeviceManual(int userId, String sessionId, String accessToken);

    /**
     * The order here is userId, accessToken, sessionId, unlike the bind methods above, which take
     * sessionId before accessToken.
     */
    Observable<a<String>> controlDiscover(int userId, String accessToken, String sessionId);

    Observable<a<String>> getRbcRecord(String sessionId, String userId, String pageIndex, String pageSize);

    Observable<a<String>> verifyCodeStyle();

    /**
     * This takes the same fact and body Strings as gatherCollect, plus a third argument of type d.
     */
    Observable<a<String>> generalDomesticDataCollect(String fact, String body, d upload);


    Observable<a<String>> getEventMessage(String sessionId, int userId,  String accessToken);
    /**
     * There are two grade-filtered list variants. This one adds groupId and padGrade, while
     * getPadListByGrade adds padGrade and leftOnlineOrderBy.
     */
    Observable<a<String>> getPadListByGroupGrade(String userId, String sessionId, String groupId, String padGrade, int pageNum, int pageSize);
    Observable<a<String>> getPadListByGrade(String userId, String sessionId, String padGrade,String leftOnlineOrderBy,int pageNum,int pageSize);

    Observable<a<String>> bindEmail(int userId, String sessionId, String email, String code);

    /**
     * The first argument is a URL String supplied by the caller. speedUpload, getLikeApkList,
     * deleteUploadRecord, updateReadState and uploadScriptCount follow the same pattern.
     */
    Observable<a<String>> scriptStateList(String scriptStateListUrl, String sessionId, int userId,String padCode,String pageSize);

    Observable<a<String>> updateEventMessageState(String sessionId,int userId,String ids);

    /**
     * This overload takes three positional Strings. The next one takes a single
     * SendEmailRequestBean instead.
     */
    Observable<a<String>> sendEmailCode(String email, String imageCode, String emailSendType);
    Observable<a<String>> sendEmailCode(SendEmailRequestBean sendEmailRequestBean);

    Observable<a<String>> updateNick(String sessionId, int userId, String nick);

    Observable<a<String>> updatePadName(String sessionId, int userId, String padName, String padCode);

    /**
     * No session or user arguments; status is an int and the old patch value is a String.
     */
    Observable<a<String>> addPatchUpgradeLog(int status, String error, String oldPatchMd5);

    Observable<a<String>> bindPhone(String userId, String sessionId, String mobile, String mobileCode, String pwd);

    Observable<a<String>> changePassword(String sessionId, int userId, String oldPassword, String newPassword, String confirmNewPwd);

    Observable<a<String>> unBindEmail(String sessionId, int userId, String validCode);

    Observable<a<String>> speedUpload(String speedUploadUrl, String sessionId, int userId, String padCode, String fileName, String md5, String sha,
                             String autoInstall, String packageName);
    Observable<a<String>> getLikeApkList(String getLikeListUrl, String sessionId, int userId);

    /**
     * restartType is an int, the only extra argument beyond the pad identifiers.
     */
    Observable<a<String>> rebootDevice(String sessionId, int userId, String padCode, int restartType);

    Observable<a<String>> resetDevice(String sessionId, int userId, String padCode);

    Observable<a<String>> deleteUploadRecord(String deleteUploadRecordUrl, String sessionId,int userId, String uploadIds);

    Observable<a<String>> getControlCodeList(int userId, String accessToken, String sessionId);

    /**
     * The only argument is a cookie String. No sessionId or userId is passed.
     */
    Observable<a<String>> tsyLogout(String cookie);

    Observable<a<String>> getDeviceList(String sessionId, int userId, String pageNumber, String accessToken);

    /**
     * userPadId is a String here. updatePadOfflineRemindStatus takes userPadId as an int.
     */
    Observable<a<String>> getPadMountStatus(String sessionId, String userId, String userPadId);

    Observable<a<String>> getPadUpdateInfo(String sessionId, String userId, String userPadId, String accessToken);

    /**
     * Nine String parameters, all matched only by position.
     */
    Observable<a<String>> renewPadInfo(String sessionId, String userId, String padId, String isReboot, String imei, String androidId, String wifiMac, String serial, String phoneModel);

    Observable<a<String>> getAdvertisingImages(String moduleCode, int userId,String accToken, String sessionId);

    Observable<a<String>> getEnableStatus(String sessionId, int userId,String padCode, String functionType);

    Observable<a<String>> getMyGiftBag(String sessionId, int userId, int myStatus);

    Observable<a<String>> updateReadState(String updateReadStateUrl, String sessionId, int userId,String uploadIds);

    Observable<a<String>> getUnBindValidCode(String sessionId, int userId, String email);
    Observable<a<String>> getArea(int userId, String sessionId);

    Observable<a<String>> setGiftTag(String sessionId, int userId);

    Observable<a<String>> emailResetPassword(String email, String code, String password, String pwdRepeat);
    /**
     * The single isEmail boolean decides how account is treated, so the same String serves for
     * both kinds of account.
     */
    Observable<a<String>> authCode(String account, boolean isEmail);

    Observable<a<String>> deleteGroup(String userId, String sessionId, String groupIds);

    Observable<a<String>> getMessageList(String sessionId,int userId);

    Observable<a<String>> getMessage(String sessionId,int userId);

    /**
     * The status is passed as an UnReadBean rather than as separate values.
     */
    Observable<a<String>> updateMessageData(String sessionId,int userId, UnReadBean msgStatus);

    Observable<a<String>> cloudFuncPermSwitch(String userId, String accessToken, String sessionId);

    Observable<a<String>> getScreenShareNum(String sessionId, String userId, String padCode);

    Observable<a<String>> changeGroup(String userId, String sessionId, String groupId, String groupName);

    Observable<a<String>> movePadToGroup(String userId, String sessionId, String targetGroupId, String padIds);

    /**
     * The photo is passed as a java.io.File, not as a String path.
     */
    Observable<a<String>> upLoadPhoto(String sessionId, int userId, File file);

    Observable<a<String>> getNoticeMsg(String sessionId, int userId);

    Observable<a<String>> bindMobile(String userId, String sessionId, String accessToken, String mobile, String mobileCode);

    Observable<a<String>> updatePadOfflineRemindStatus(String sessionId, int userId, int userPadId);

    Observable<a<String>> updateUserOfflineRemindStatus(String sessionId, int userId);

    Observable<a<String>> getOfflineRemindStatus(String sessionId, int userId);

    /**
     * This has the same four-String signature as getConfigValueTimeOut. Only the name separates
     * the two.
     */
    Observable<a<String>> getConfigValue(String configCode, String userId, String sessionId,String accessToken);

    Observable<a<String>> getConfigByUser(String sessionId, int userId, String accessToken);

    Observable<a<String>> getConfigValueTimeOut(String configCode, String userId, String sessionId, String accessToken);

    /**
     * Eight parameters mixing ints and Strings. verifyCodeStyle is an int passed last, and is
     * separate from the verifyCodeStyle() request declared above.
     */
    Observable<a<String>> checkValidCode(int userId, String sessionId, String userEmail, String validCode, String userChallenge, String userSeccode, String userValidate, int verifyCodeStyle);

    Observable<a<String>> getAnnouncementList(String sessionId, int userId);

    Observable<a<String>> updateAnnouncementData(String sessionId, int userId, int noticeId, int userNoticeId);

    /**
     * The image is chosen by an int type, and the result is a raw okhttp3 ResponseBody that the
     * caller must read.
     */
    Observable<ResponseBody> dialogLoadImage(int type);

    /**
     * Overload of dialogLoadImage(int) that takes a URL String. Both return Observable<ResponseBody>, not the
     * Observable<a<String>> used by the other requests.
     */
    Observable<ResponseBody> dialogLoadImage(String imageUrl);

    /**
     * destroyInstance is the only member with no return value.
     */
    void destroyInstance();

    Observable<a<String>> gatherCollect(String fact, String body);

    /**
     * Failure reports pair an error String with a long timestamp. gatherControlFail uses the same
     * shape.
     */
    Observable<a<String>> gatherRequestFail(String errorInfo, long timestamp);

    Observable<a<String>> gatherControlFail(String errorInfo, long timestamp);

    /**
     * accessToken comes first, before sessionId and userId, unlike most other methods here.
     */
    Observable<a<String>> getScreenshot(String accessToken, String sessionId, int userId,String padCode);

    Observable<a<String>> uploadScriptCount(String uploadScriptCountUrl, String sessionId, int userId,String padCode);

    Observable<a<String>> getGroupListByGrade(String userId, String sessionId, String accessToken,String padGrade);

    /**
     * 修改用户基本信息
     */
    Observable<a<String>> saveUserInfo(String sessionId, int userId, String sex, String birthday, String location, String countyId, String occupation, String qualifications);


    Observable<a<String>> getDeviceInfo(String sessionId, String userId, String padId);

    /**
     * Only a product version and a channel code are sent. No session or user arguments are needed.
     */
    Observable<a<String>> checkHotFix(String productVersion,String channelCode);

    /**
     * The int parameter is named user_id here, while the next method calls its user parameter
     * cloudUserId.
     */
    Observable<a<String>> getUserLevelInfo(String sessionId, int user_id);

    /**
     * page and size are ints following sessionId and cloudUserId.
     */
    Observable<a<String>> getUserLevelGrowthRecord(String sessionId,int cloudUserId, int page, int size);

}
