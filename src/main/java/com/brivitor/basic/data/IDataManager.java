package com.brivitor.basic.data;

import com.leonxtp.libnetwork.b.a;
import com.leonxtp.libnetwork.okhttp.upload.a.d;
import com.brivitor.basic.bean.ActivatePadRequestBean;
import com.brivitor.basic.bean.CheckLoginRequestBean;
import com.brivitor.basic.bean.SendEmailRequestBean;
import com.brivitor.basic.bean.SendSMSRequestBean;
import com.brivitor.basic.bean.UnReadBean;

import io.reactivex.v;

import java.io.File;

import okhttp3.t;

/**
 * Every request method returns v<a<String>>; only the two dialogLoadImage overloads (v<t>) and
 * destroyInstance (void) differ. Most parameters are Strings matched only by position, so swapped
 * arguments still compile.
 */
public interface IDataManager {
    v<a<String>> getUserInfo(int padId, String token, String padCode);

    v<a<String>> getValidIdcDomainName(String token, int transmitId, String padCode);

    v<a<String>> getUserData(int userId, String token);

    v<a<String>> checkLogin(CheckLoginRequestBean checkLoginRequestBean, boolean autologin);

    v<a<String>> renewalPad(int rentType, String Token, String padCode);

    v<a<String>> sendSMS(SendSMSRequestBean sendSMSRequestBean);

    v<a<String>> register(String account, String password, String code, String from, String token);

    v<a<String>> resetPassword(String phone, String password, String code, String from);

    v<a<String>> getGroupList(String randStr, String token, String sign);

    v<a<String>> getPadListByGroup(String randStr, String token, String sign, int page, int size);

    v<a<String>> getPadCount(String randStr, String token);

    v<a<String>> addGroup(String randStr, String token, String sign);


    v<a<String>> getPadDetail(String randStr, int from, String token, String sign);

    v<a<String>> checkVersion(String random,String sign);

    v<a<String>> activatePad(ActivatePadRequestBean activatePadRequestBean);


    v<a<String>> bindExperienceDevice(int type, String mobileNumber, String sign);

    v<a<String>> bindExperienceDeviceManual(int type, String mobileNumber, String sign);

    v<a<String>> controlDiscover(int rentType, String Token, String padCode);

    v<a<String>> getRbcRecord(String randStr, String sign, String snid, String usertime);

    v<a<String>> verifyCodeStyle();

    v<a<String>> generalDomesticDataCollect(String mobileNumber, String sign, d progressListener);


    v<a<String>> getEventMessage(String random, int type,  String sign);
    v<a<String>> getPadListByGroupGrade(String randStr, String sign, String name, String group, int type, int grade);
    v<a<String>> getPadListByGrade(String randStr, String token, String sign,String name,int page,int size);

    v<a<String>> bindEmail(int type, String mobileNumber, String sign, String random);

    v<a<String>> scriptStateList(String randStr, String sign, int from,String mobileNumber,String random);

    v<a<String>> updateEventMessageState(String random,int id,String sign);

    v<a<String>> sendEmailCode(String email, String scene, String sign);
    /**
     * Overload of the three-String sendEmailCode that takes a request bean instead of separate
     * fields. Changing one does not change the other.
     */
    v<a<String>> sendEmailCode(SendEmailRequestBean sendEmailRequestBean);

    v<a<String>> updateNick(String token, int type, String sgin);

    v<a<String>> updatePadName(String mobileNumber, int type, String sign, String snid);

    v<a<String>> addPatchUpgradeLog(int t, String sign, String random);

    v<a<String>> bindPhone(String randStr, String mobileNumber, String sign, String pad_id, String tag);

    v<a<String>> changePassword(String random, int userId, String oldPassword, String newPassword, String sign);

    v<a<String>> unBindEmail(String random, int type, String sign);

    /**
     * Nine positional parameters, eight of them Strings. Keep call sites in this exact order.
     */
    v<a<String>> speedUpload(String broadcast, String sign, int envelop, String snid, String soft_id, String ia, String machineId,
                             String package_Name, String packge);
    v<a<String>> getLikeApkList(String randStr, String sign, int mobileNumber);

    v<a<String>> rebootDevice(String randStr, int versionName, String sign, int lctionId);

    v<a<String>> resetDevice(String simSerialNumber, int name, String sign);

    v<a<String>> deleteUploadRecord(String simSerialState, String sign,int state, String networkOperatorName);

    v<a<String>> getControlCodeList(int akamaiuse, String sign, String snid);

    v<a<String>> tsyLogout(String mobileNumber);

    v<a<String>> getDeviceList(String randStr, int mobileNumber, String from, String sign);

    v<a<String>> getPadMountStatus(String simOperatorName, String sign, String snid);

    v<a<String>> getPadUpdateInfo(String date, String sign, String machine, String mobileNumber);

    /**
     * Nine String parameters, including the price, order and duration fields, all matched only by
     * position.
     */
    v<a<String>> renewPadInfo(String randStr, String sign, String snid, String title, String startTime, String price, String orderId, String paySource, String duration);

    v<a<String>> getAdvertisingImages(String token, int deviceType,String snid, String version);

    v<a<String>> getEnableStatus(String randStr, int size,String sign, String from);

    v<a<String>> getMyGiftBag(String token, int pageSize, int page);

    v<a<String>> updateReadState(String mobileNumber, String sign, int snid,String random);

    v<a<String>> getUnBindValidCode(String mobileNumber, int scene, String sign);
    v<a<String>> getArea(int level, String sign);

    v<a<String>> setGiftTag(String randStr, int id);

    v<a<String>> emailResetPassword(String email, String code, String password, String sign);
    v<a<String>> authCode(String account, boolean isEmail);

    v<a<String>> deleteGroup(String token, String sign, String snid);

    v<a<String>> getMessageList(String token,int page);

    v<a<String>> getMessage(String token,int id);

    v<a<String>> updateMessageData(String token,int msgId, UnReadBean msgStatus);

    v<a<String>> cloudFuncPermSwitch(String randStr, String sign, String snid);

    v<a<String>> getScreenShareNum(String simSerialNumber, String sign, String from);

    v<a<String>> changeGroup(String randStr, String sign, String snid, String group_id);

    v<a<String>> movePadToGroup(String randStr, String sign, String snid, String group_id);

    /**
     * The int and the File are separate arguments. The int named file is not the file being sent.
     */
    v<a<String>> upLoadPhoto(String token, int file, File file1);

    v<a<String>> getNoticeMsg(String token, int type);

    v<a<String>> bindMobile(String randStr, String mobileNumber, String sign, String type, String random);

    v<a<String>> updatePadOfflineRemindStatus(String token, int snid, int status);

    v<a<String>> updateUserOfflineRemindStatus(String token, int status);

    v<a<String>> getOfflineRemindStatus(String token, int snid);

    /**
     * The sign comes before randStr here, the reverse of most methods in this interface. Since
     * both are Strings, swapping them compiles without error.
     */
    v<a<String>> getConfigValue(String sign, String randStr, String getProperty,String version);

    v<a<String>> getConfigByUser(String randStr, int akamaiTime, String properties);

    /**
     * Same parameter list and order as getConfigValue. The two can only be told apart by name, so
     * keep their argument order the same when changing either.
     */
    v<a<String>> getConfigValueTimeOut(String sign, String randStr, String getProperty, String version);

    /**
     * The two ints come first and last, with six Strings between them whose order only position
     * enforces.
     */
    v<a<String>> checkValidCode(int userId, String account, String pwd, String padCode, String from, String hot_version, String packageVersion, int type);

    v<a<String>> getAnnouncementList(String token, int page);

    v<a<String>> updateAnnouncementData(String affectedDeviceId, int iof, int raResId, int rivnTypeId);

    v<t> dialogLoadImage(int imageId);

    /**
     * Overload of dialogLoadImage(int) that takes a URL String. Both return v<t>, not the
     * v<a<String>> used by the other requests.
     */
    v<t> dialogLoadImage(String imageUrl);

    /**
     * The only method here that returns nothing. Callers get no stream back from it to subscribe
     * to.
     */
    void destroyInstance();

    v<a<String>> gatherCollect(String collect, String dic);

    v<a<String>> gatherRequestFail(String dataCollect, long threadID);

    v<a<String>> gatherControlFail(String dataCollect, long threadID);

    v<a<String>> getScreenshot(String randStr, String sign, int lType,String mobileNumber);

    v<a<String>> uploadScriptCount(String from, String sign, int id,String soft_id);

    v<a<String>> getGroupListByGrade(String from, String like, String name,String sign);

    /**
     * 修改用户基本信息
     */
    v<a<String>> saveUserInfo(String sState, int saveChanges, String toXML, String subtract, String consumerType, String array, String toString, String superState);


    v<a<String>> getDeviceInfo(String simState, String cellular, String typeState);

    v<a<String>> checkHotFix(String mobileNumber,String random);

    v<a<String>> getUserLevelInfo(String token, int user_id);

    v<a<String>> getUserLevelGrowthRecord(String token,int cloudUserId, int page, int size);

}
