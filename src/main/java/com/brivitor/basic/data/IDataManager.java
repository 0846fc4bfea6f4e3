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
    Observable<a<String>> getUserInfo(int padId, String token, String padCode);

    Observable<a<String>> getValidIdcDomainName(String token, int transmitId, String padCode);

    Observable<a<String>> getUserData(int userId, String token);

    Observable<a<String>> checkLogin(CheckLoginRequestBean checkLoginRequestBean, boolean autologin);

    Observable<a<String>> renewalPad(int rentType, String Token, String padCode);

    Observable<a<String>> sendSMS(SendSMSRequestBean sendSMSRequestBean);

    Observable<a<String>> register(String account, String password, String code, String from, String token);

    Observable<a<String>> resetPassword(String phone, String password, String code, String from);

    Observable<a<String>> getGroupList(String randStr, String token, String sign);

    Observable<a<String>> getPadListByGroup(String randStr, String token, String sign, int page, int size);

    Observable<a<String>> getPadCount(String randStr, String token);

    Observable<a<String>> addGroup(String randStr, String token, String sign);


    Observable<a<String>> getPadDetail(String randStr, int from, String token, String sign);

    Observable<a<String>> checkVersion(String random,String sign);

    Observable<a<String>> activatePad(ActivatePadRequestBean activatePadRequestBean);


    Observable<a<String>> bindExperienceDevice(int type, String mobileNumber, String sign);

    Observable<a<String>> bindExperienceDeviceManual(int type, String mobileNumber, String sign);

    Observable<a<String>> controlDiscover(int rentType, String Token, String padCode);

    Observable<a<String>> getRbcRecord(String randStr, String sign, String snid, String usertime);

    Observable<a<String>> verifyCodeStyle();

    Observable<a<String>> generalDomesticDataCollect(String mobileNumber, String sign, d progressListener);


    Observable<a<String>> getEventMessage(String random, int type,  String sign);
    Observable<a<String>> getPadListByGroupGrade(String randStr, String sign, String name, String group, int type, int grade);
    Observable<a<String>> getPadListByGrade(String randStr, String token, String sign,String name,int page,int size);

    Observable<a<String>> bindEmail(int type, String mobileNumber, String sign, String random);

    Observable<a<String>> scriptStateList(String randStr, String sign, int from,String mobileNumber,String random);

    Observable<a<String>> updateEventMessageState(String random,int id,String sign);

    Observable<a<String>> sendEmailCode(String email, String scene, String sign);
    /**
     * Overload of the three-String sendEmailCode that takes a request bean instead of separate
     * fields. Changing one does not change the other.
     */
    Observable<a<String>> sendEmailCode(SendEmailRequestBean sendEmailRequestBean);

    Observable<a<String>> updateNick(String token, int type, String sgin);

    Observable<a<String>> updatePadName(String mobileNumber, int type, String sign, String snid);

    Observable<a<String>> addPatchUpgradeLog(int t, String sign, String random);

    Observable<a<String>> bindPhone(String randStr, String mobileNumber, String sign, String pad_id, String tag);

    Observable<a<String>> changePassword(String random, int userId, String oldPassword, String newPassword, String sign);

    Observable<a<String>> unBindEmail(String random, int type, String sign);

    /**
     * Nine positional parameters, eight of them Strings. Keep call sites in this exact order.
     */
    Observable<a<String>> speedUpload(String broadcast, String sign, int envelop, String snid, String soft_id, String ia, String machineId,
                             String package_Name, String packge);
    Observable<a<String>> getLikeApkList(String randStr, String sign, int mobileNumber);

    Observable<a<String>> rebootDevice(String randStr, int versionName, String sign, int lctionId);

    Observable<a<String>> resetDevice(String simSerialNumber, int name, String sign);

    Observable<a<String>> deleteUploadRecord(String simSerialState, String sign,int state, String networkOperatorName);

    Observable<a<String>> getControlCodeList(int akamaiuse, String sign, String snid);

    Observable<a<String>> tsyLogout(String mobileNumber);

    Observable<a<String>> getDeviceList(String randStr, int mobileNumber, String from, String sign);

    Observable<a<String>> getPadMountStatus(String simOperatorName, String sign, String snid);

    Observable<a<String>> getPadUpdateInfo(String date, String sign, String machine, String mobileNumber);

    /**
     * Nine String parameters, including the price, order and duration fields, all matched only by
     * position.
     */
    Observable<a<String>> renewPadInfo(String randStr, String sign, String snid, String title, String startTime, String price, String orderId, String paySource, String duration);

    Observable<a<String>> getAdvertisingImages(String token, int deviceType,String snid, String version);

    Observable<a<String>> getEnableStatus(String randStr, int size,String sign, String from);

    Observable<a<String>> getMyGiftBag(String token, int pageSize, int page);

    Observable<a<String>> updateReadState(String mobileNumber, String sign, int snid,String random);

    Observable<a<String>> getUnBindValidCode(String mobileNumber, int scene, String sign);
    Observable<a<String>> getArea(int level, String sign);

    Observable<a<String>> setGiftTag(String randStr, int id);

    Observable<a<String>> emailResetPassword(String email, String code, String password, String sign);
    Observable<a<String>> authCode(String account, boolean isEmail);

    Observable<a<String>> deleteGroup(String token, String sign, String snid);

    Observable<a<String>> getMessageList(String token,int page);

    Observable<a<String>> getMessage(String token,int id);

    Observable<a<String>> updateMessageData(String token,int msgId, UnReadBean msgStatus);

    Observable<a<String>> cloudFuncPermSwitch(String randStr, String sign, String snid);

    Observable<a<String>> getScreenShareNum(String simSerialNumber, String sign, String from);

    Observable<a<String>> changeGroup(String randStr, String sign, String snid, String group_id);

    Observable<a<String>> movePadToGroup(String randStr, String sign, String snid, String group_id);

    /**
     * The int and the File are separate arguments. The int named file is not the file being sent.
     */
    Observable<a<String>> upLoadPhoto(String token, int file, File file1);

    Observable<a<String>> getNoticeMsg(String token, int type);

    Observable<a<String>> bindMobile(String randStr, String mobileNumber, String sign, String type, String random);

    Observable<a<String>> updatePadOfflineRemindStatus(String token, int snid, int status);

    Observable<a<String>> updateUserOfflineRemindStatus(String token, int status);

    Observable<a<String>> getOfflineRemindStatus(String token, int snid);

    /**
     * The sign comes before randStr here, the reverse of most methods in this interface. Since
     * both are Strings, swapping them compiles without error.
     */
    Observable<a<String>> getConfigValue(String sign, String randStr, String getProperty,String version);

    Observable<a<String>> getConfigByUser(String randStr, int akamaiTime, String properties);

    /**
     * Same parameter list and order as getConfigValue. The two can only be told apart by name, so
     * keep their argument order the same when changing either.
     */
    Observable<a<String>> getConfigValueTimeOut(String sign, String randStr, String getProperty, String version);

    /**
     * The two ints come first and last, with six Strings between them whose order only position
     * enforces.
     */
    Observable<a<String>> checkValidCode(int userId, String account, String pwd, String padCode, String from, String hot_version, String packageVersion, int type);

    Observable<a<String>> getAnnouncementList(String token, int page);

    Observable<a<String>> updateAnnouncementData(String affectedDeviceId, int iof, int raResId, int rivnTypeId);

    Observable<ResponseBody> dialogLoadImage(int imageId);

    /**
     * Overload of dialogLoadImage(int) that takes a URL String. Both return Observable<ResponseBody>, not the
     * Observable<a<String>> used by the other requests.
     */
    Observable<ResponseBody> dialogLoadImage(String imageUrl);

    /**
     * The only method here that returns nothing. Callers get no stream back from it to subscribe
     * to.
     */
    void destroyInstance();

    Observable<a<String>> gatherCollect(String collect, String dic);

    Observable<a<String>> gatherRequestFail(String dataCollect, long threadID);

    Observable<a<String>> gatherControlFail(String dataCollect, long threadID);

    Observable<a<String>> getScreenshot(String randStr, String sign, int lType,String mobileNumber);

    Observable<a<String>> uploadScriptCount(String from, String sign, int id,String soft_id);

    Observable<a<String>> getGroupListByGrade(String from, String like, String name,String sign);

    /**
     * 修改用户基本信息
     */
    Observable<a<String>> saveUserInfo(String sState, int saveChanges, String toXML, String subtract, String consumerType, String array, String toString, String superState);


    Observable<a<String>> getDeviceInfo(String simState, String cellular, String typeState);

    Observable<a<String>> checkHotFix(String mobileNumber,String random);

    Observable<a<String>> getUserLevelInfo(String token, int user_id);

    Observable<a<String>> getUserLevelGrowthRecord(String token,int cloudUserId, int page, int size);

}
