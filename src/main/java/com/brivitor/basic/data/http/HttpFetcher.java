/*
 * Builds HTTP requests for an account, device and configuration server, one method per request, by
 * starting a fresh chain from a_2.a() and returning the Observable that chain yields. Most methods
 * name a fixed path with c(path) and then add text values, converting ints with String.valueOf.
 * Some instead take the path, the base host or a whole Map of values from the caller. Several
 * methods copy the client from a_2.a().d() with newBuilder(), set their own connect, read and
 * write limits, and hand that copy to the chain with a(client). The class has no fields, so no
 * call depends on an earlier one.
 */
package com.brivitor.basic.data.http;

import android.os.Build;

import com.leonxtp.libnetwork.a.c;
import com.leonxtp.libnetwork.a.e;
import com.leonxtp.libnetwork.a.g;
import com.leonxtp.libnetwork.a_2;
import com.leonxtp.libnetwork.b.a;
import com.leonxtp.libnetwork.okhttp.upload.a.d;
import com.brivitor.basic.AppBuildConfig;
import com.brivitor.basic.global.BriviTorURL;
import com.brivitor.libcommon.commonutil.Rlog;

import io.reactivex.Observable;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

/**
 * Stateless wrapper around the a_2.a() request chains. It holds no fields, so any instance works
 * the same. Every method returns an Observable that wraps either a<String> or ResponseBody. In chains started from h()
 * or j(), parameters go in with a(key, value); in chains from e(), f() and i(), they go in with
 * c(key, value).
 */
public class HttpFetcher {

	/**
	 * 获取注册的手机验证码
	 *
	 * @param account          手机号码（或邮箱）
	 * @param verification     图形验证码
	 * @param pwd              登陆密码
	 * @param verificationType 注册类型（1：手机验证码注册 2：图形验证码注册3：邮箱注册）
	 * @param imei             手机设备码
	 */
	public Observable<a<String>> register(String account, String verification, String pwd,
														String verificationType, String imei) {
		// "3".equals(verificationType) is false for null and for any other value. So only "3"
		// sends account and verification as "account" and "verificationCode"; "1", "2" or null
		// send them as "mobile" and "mobileCode". Both branches use the same path and add pwd,
		// imei and verificationType. Here every value goes in through c(key, value), even though
		// this is an h() chain.
		if ("3".equals(verificationType)) {
			return a_2.a().h()
					.c("/hsz/oauth/post/signUp")
					.c("account", account)
					.c("verificationCode", verification)
					.c("pwd", pwd)
					.c("imei", imei)
					.c("verificationType", verificationType)
					.a();
		} else {
			return a_2.a().h()
					.c("/hsz/oauth/post/signUp")
					.c("mobile", account)
					.c("mobileCode", verification)
					.c("pwd", pwd)
					.c("imei", imei)
					.c("verificationType", verificationType)
					.a();
		}
	}

	/**
	 * 获取token
	 */
	public Observable<a<String>> authCode(String userName, boolean authToken) {
		// authToken only chooses the client. True uses the one a_2.a() already holds; false uses a
		// copy limited to 1300 ms per phase. Both requests carry the same path and userName.
		if (authToken) {
			return a_2.a().e()
					.c("/hsz/oauth/get/authCode")
					.c("userName", userName)
					.a();
		} else {
			// newBuilder() starts from the existing client's settings, so its interceptors and
			// other configuration carry over and only the three timeouts change. OkHttp clients
			// derived this way share the source's connection pool and dispatcher, so building one
			// per call does not create a separate pool.
			OkHttpClient.Builder builder = a_2.a().d().newBuilder();
			// Each limit is checked on its own. The read and write limits apply to each wait
			// during transfer, not to the whole exchange, so a reply that arrives in small pieces
			// can take well over 1300 ms without failing.
			builder.connectTimeout(1300, TimeUnit.MILLISECONDS);
			builder.readTimeout(1300, TimeUnit.MILLISECONDS);
			builder.writeTimeout(1300, TimeUnit.MILLISECONDS);
			// build() makes a new client on every call; nothing here keeps or reuses it.
			OkHttpClient client = builder.build();
			// The copy is passed with a(client) before the path and values, the same order used by
			// every other method that tunes timeouts.
			return a_2.a().e()
					.a(client)
					.c("/hsz/oauth/get/authCode")
					.c("userName", userName)
					.a();
		}
	}

	/**
	 * 登陆
	 * 综合版
	 */
	public Observable<a<String>> checkLogin(Map<String, String> params, boolean hasHeader) {
		// hasHeader only decides which client is used. Both branches send the same path and the
		// caller's map, unchanged. False selects the 1300 ms copy built below.
		if (hasHeader) {
			return a_2.a().h()
					.c("/hsz/oauth/post/checkLogin")
					.a(params)
					.a();
		} else {
			// Same 1300 ms copy as authCode with authToken false.
			OkHttpClient.Builder builder = a_2.a().d().newBuilder();
			builder.connectTimeout(1300, TimeUnit.MILLISECONDS);
			builder.readTimeout(1300, TimeUnit.MILLISECONDS);
			builder.writeTimeout(1300, TimeUnit.MILLISECONDS);
			OkHttpClient client = builder.build();
			return a_2.a().h()
					.a(client)
					.c("/hsz/oauth/post/checkLogin")
					.a(params)
					.a();
		}
	}


	/**
	 * 第三方登录
	 */
	public Observable<a<String>> thirdCheckLogin(String thirdType, Map<String, String> params) {

		// Uses checkLogin's path, but thirdType is added as its own value ahead of the caller's
		// map, and the default client is kept.
		return a_2.a().h()
				.c("/hsz/oauth/post/checkLogin")
				.c("thirdType", thirdType)
				.a(params)
				.a();
	}


	/**
	 * 获取用户相关信息
	 */
	public Observable<a<String>> findUserInfo(int userId, String accessToken, String sessionId) {

		// String.valueOf turns userId 1024 into "1024"; the token and session id go as given.
		return a_2.a().h()
				.c("/hsz/user/post/findUserInfo")
				.a("userId", String.valueOf(userId))
				.a("accessToken", accessToken)
				.a("sessionId", sessionId)
				.a();
	}

	/**
	 * 检查最新版本
	 */
	public Observable<a<String>> checkVersion(String cpuMessage, String installType, String imei, String checkNewClientFlag) {

		// Besides the caller's four values, device facts are read at call time: Build.MODEL,
		// Build.VERSION.RELEASE, the fixed client type "android", and the channel id and version
		// name from AppBuildConfig. checkNewClientFlag is sent under the key "validNewClient".
		return a_2.a().h().c("/hsz/market/post/checkNewVersion")
				.a("cpuMessage", cpuMessage)
				.a("installType", installType)
				.a("clientType", "android")
				.a("imei", imei)
				.a("systemName", Build.MODEL)
				.a("systemVersion", Build.VERSION.RELEASE)
				.a("clientSource", AppBuildConfig.CHANNEL_ID)
				.a("clientVersion", AppBuildConfig.VERSION_NAME)
				.a("validNewClient", checkNewClientFlag)
				.a();
	}

	/**
	 * 获取验证码图形样式
	 */
	public Observable<a<String>> verifyCodeStyle() {

		// Takes no parameters: only the path, on an e() chain with the default client.
		return a_2.a().e()
				.c("/hsz/oauth/get/verifyCodeStyle")
				.a();
	}

	/**
	 * 刷新 token
	 */
	public Observable<a<String>> refreshToken(String refreshToken, String userId, String clientId, String clientSecret) {

		// All four values pass as given. This path, like tsyLogout's, lacks the "/hsz" prefix that
		// the other login calls use.
		return a_2.a().h()
				.c("/oauth/authorize/refreshToken")
				.a("refreshToken", refreshToken)
				.a("userId", userId)
				.a("clientId", clientId)
				.a("clientSecret", clientSecret)
				.a();
	}

	/**
	 * 获取账单列表
	 */
	public Observable<a<String>> getRbcRecord(String sessionId, String userId, String pageIndex, String pageSize) {

		// pageIndex goes under the key "pageNum". Both paging values are already strings, so the
		// caller formats them, for example "1" and "20".
		return a_2.a().h()
				.c("/fingerauth/rbcRecord/getRbcRecord.html")
				.a("sessionId", sessionId)
				.a("userId", userId)
				.a("pageNum", pageIndex)
				.a("pageSize", pageSize)
				.a();
	}

	/**
	 * 重置密码
	 */
	public Observable<a<String>> resetPassword(String mobile, String mobileCode, String pwd, String pwdRepeat) {

		// pwd and pwdRepeat are both sent as given; this method does not compare them.
		return a_2.a().h()
				.c("/hsz/oauth/post/resetPassword")
				.a("mobile", mobile)
				.a("mobileCode", mobileCode)
				.a("pwd", pwd)
				.a("pwdRepeat", pwdRepeat)
				.a();
	}

	/**
	 * Same shape as resetPassword, but on the email path and with "email" and "emailCode" in place
	 * of the mobile keys.
	 */
	public Observable<a<String>> emailResetPassword(String email, String emailCode, String pwd, String pwdRepeat) {

		return a_2.a().h()
				.c("/hsz/oauth/post/resetPasswordByEmail")
				.a("email", email)
				.a("emailCode", emailCode)
				.a("pwd", pwd)
				.a("pwdRepeat", pwdRepeat)
				.a();
	}


	/**
	 * 上传头像
	 */
	public Observable<a<String>> upLoadPhoto(String sessionId, int userId, File file) {

		// file.getAbsolutePath() throws NullPointerException for a null file before any request is
		// built. The d builder gets the same path string that the chain gets below, plus the file
		// path and the field name "imageFile".
		d upload = new d.a().a("/fingerauth/user/updateUserDate.html")
				.c(file.getAbsolutePath())
				.b("imageFile")
				.a();
		// The built upload object is attached with a(upload) after the two text values. Only this
		// method and generalDomesticDataCollect start from j().
		return a_2.a().j()
				.c("/fingerauth/user/updateUserDate.html")
				.a("sessionId", sessionId)//安全验证 非常重要
				.a("userId", String.valueOf(userId))
				.a(upload)
				.a();
	}

	/**
	 * 更改昵称
	 */
	public Observable<a<String>> updateNick(String sessionId, int userId, String nick) {

		// userId 7 is sent as "7"; nick passes as given, with no length or empty check here.
		return a_2.a().h()
				.c("/fingerauth/user/updateNickName.html")
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a("nickName", nick)
				.a();
	}

	/**
	 * 更改设备名称
	 * padCode  设备ID
	 * padName  需要变更的设备名称
	 */
	public Observable<a<String>> updatePadName(String sessionId, int userId, String padName, String padCode) {

		// padCode names the device and padName is its new name; both pass as given.
		return a_2.a().h()
				.c("/fingerauth/pad/upPadName.html")
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a("padName", padName)
				.a("padCode", padCode)
				.a();
	}


	/**
	 * 保存用户基本资料
	 */
	public Observable<a<String>> saveUserInfo(String sessionId, int userId, String sex, String birthday, String location, String countyId, String occupation, String qualifications) {

		// All eight values go in one request. Empty or null strings reach a(key, value) unchanged;
		// nothing is checked here.
		return a_2.a().h()
				.c("/fingerauth/user/saveUserData.html")
				.a("sessionId", sessionId)//安全验证 非常重要
				.a("userId", String.valueOf(userId))
				.a("sex", sex)
				.a("birthday", birthday)
				.a("location", location)
				.a("countyId", countyId)
				.a("occupation", occupation)
				.a("qualifications", qualifications)
				.a();
	}

	/**
	 * 获取用户基本资料
	 */
	public Observable<a<String>> getUserData(int userId, String sessionId) {

		// Same two values as getArea, on a different path.
		return a_2.a().h()
				.c("/fingerauth/user/getUserData.html")
				.a("userId", String.valueOf(userId))
				.a("sessionId", sessionId)
				.a();
	}

	/**
	 * 获取区域
	 */
	public Observable<a<String>> getArea(int userId, String sessionId) {

		// Same two values as getUserData, on a different path.
		return a_2.a().h()
				.c("/fingerauth/user/getArea.html")
				.a("userId", String.valueOf(userId))
				.a("sessionId", sessionId)
				.a();
	}

	/**
	 * 加载验证码图片
	 */
	public Observable<ResponseBody> dialogLoadImage(String codeUrl) {
		// codeUrl is used in the slot where other methods pass a fixed path. The result is Observable<ResponseBody>,
		// not Observable<a<String>>, so callers get the raw ResponseBody rather than a parsed string.
		return a_2.a().f()
				.c(codeUrl)
				.a();
	}

	/**
	 * This overload takes a number, not a URL: type 2 becomes "2" under "type". The value is added
	 * with c before the fixed path is set with c, the reverse of the order the other methods use.
	 */
	public Observable<ResponseBody> dialogLoadImage(int type) {
		return a_2.a().f()
				.c("type", String.valueOf(type))
				.c("/hsz/resource/get/imageCode")
				.a();
	}

	/**
	 * 校验验证码--机验
	 */
	public Observable<a<String>> checkValidCode(int userId,
																		 String sessionId,
																		 String userEmail,
																		 String validCode,
																		 String userChallenge,
																		 String userSeccode,
																		 String userValidate,
																		 int verifyCodeStyle) {

		// verifyCodeStyle is turned into text with + "", so 3 goes out as "3". The three user*
		// values are sent under the shorter keys "challenge", "seccode" and "validate".
		return a_2.a().h()
				.c("/fingerauth/email/checkVaildCodeRs.html")
				.a("userId", String.valueOf(userId))
				.a("sessionId", sessionId)
				.a("userEmail", userEmail)
				.a("validCode", validCode)
				.a("challenge", userChallenge)
				.a("seccode", userSeccode)
				.a("validate", userValidate)
				.a("verifyCodeStyle", verifyCodeStyle + "")
				.a();
	}

	/**
	 * 综合版绑定手机号
	 *
	 * @param sessionId   sessionId
	 * @param accessToken accessToken
	 * @param mobile      mobile
	 * @param mobileCode  mobileCode
	 */
	public Observable<a<String>> bindMobile(String userId, String sessionId, String accessToken, String mobile, String mobileCode) {

		// userId is already a String here, so it passes through unchanged, including null.
		return a_2.a().h()
				.c("/hsz/oauth/post/bindMobile")
				.a("userId", userId)
				.a("sessionId", sessionId)
				.a("accessToken", accessToken)
				.a("mobile", mobile)
				.a("mobileCode", mobileCode)
				.a();
	}

	/**
	 * 单版绑定手机号
	 *
	 * @param userId 用户id
	 */
	public Observable<a<String>> bindPhone(String userId, String sessionId, String mobile, String mobileCode, String pwd) {
		// Unlike bindMobile, this path takes the password and no access token.
		return a_2.a().h()
				.c("/fingerlogin/platform/bindMobileRs.html")
				.a("userId", userId)
				.a("sessionId", sessionId)
				.a("mobile", mobile)
				.a("mobileCode", mobileCode)
				.a("pwd", pwd)
				.a();
	}

	/**
	 * 验证邮箱
	 */
	public Observable<a<String>> bindEmail(int userId, String sessionId, String email, String code) {

		// The email goes under "userEmail" and the code under "code".
		return a_2.a().h()
				.c("/fingerauth/email/checkEmailValidCode.html")
				.a("userId", String.valueOf(userId))
				.a("sessionId", sessionId)
				.a("userEmail", email)
				.a("code", code)
				.a();
	}


	/**
	 * 获取解绑邮箱验证码
	 */
	public Observable<a<String>> getUnBindValidCode(String sessionId, int userId, String email) {

		// The address goes under "userEmail"; unBindEmail later sends the code the user received.
		return a_2.a().h()
				.c("/fingerauth/email/sendUnBundEmailVaildCode.html")
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a("userEmail", email)
				.a();
	}

	/**
	 * 解绑邮箱
	 */
	public Observable<a<String>> unBindEmail(String sessionId, int userId, String validCode) {

		// validCode is the code obtained after getUnBindValidCode; the two calls share sessionId
		// and userId.
		return a_2.a().h()
				.c("/fingerauth/email/unBundEmail.html")
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a("validCode", validCode)
				.a();
	}

	/**
	 * 修改密码
	 */
	public Observable<a<String>> changePassword(String sessionId, int userId, String oldPwd, String newPwd, String confirmNewPwd) {

		// The three passwords go under the keys "oldPassword", "newPassword" and "conPassword".
		// Whether the new and confirm values match is not checked here.
		return a_2.a().h()
				.c("/fingerlogin/user/updatePassword.html")
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a("oldPassword", oldPwd)
				.a("newPassword", newPwd)
				.a("conPassword", confirmNewPwd)
				.a();
	}

	/**
	 * 获取用户等级变化记录
	 */
	public Observable<a<String>> getUserLevelGrowthRecord(String sessionId, int userId, int pageIndex, int pageSize) {

		// pageIndex is sent as "pageStart". The two paging values use c(key, value), while
		// sessionId and userId use a(key, value), so this one chain mixes both ways of adding
		// values.
		return a_2.a().h()
				.c("/fingerauth/user/getUserGradeInfo.html")
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.c("pageStart", String.valueOf(pageIndex))
				.c("pageSize", String.valueOf(pageSize))
				.a();
	}

	/**
	 * 获取用户等级信息
	 */
	public Observable<a<String>> getUserLevelInfo(String sessionId, int userId) {

		// Takes only the two identity values; getUserLevelGrowthRecord is the paged counterpart.
		return a_2.a().h()
				.c("/fingerauth/user/getUserNextGradeInfo.html")
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a();
	}

	/**
	 * 获取礼包列表
	 */
	public Observable<a<String>> getMyGiftBag(String sessionId, int userId, int myStatus) {

		// myStatus is sent under "giftStatus", so 0 becomes "0".
		return a_2.a().h()
				.c("/fingerauth/gift/myGiftList.html")
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a("giftStatus", String.valueOf(myStatus))
				.a();
	}


	/**
	 * 设置用户是否领取礼包
	 */
	public Observable<a<String>> setGiftTag(String sessionId, int userId) {
		// Takes only the two identity values; nothing says which gift it refers to.
		return a_2.a().h()
				.c("/fingerauth/reminded/saveGiftReminded.html")
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a();
	}


	/**
	 * 获取公告(告示)
	 */
	public Observable<a<String>> getNoticeMsg(String sessionId, int userId) {

		// Same identity pair as getMessage, on a different path.
		return a_2.a().h()
				.c("/fingerauth/notice/getNoticeMsg.html")
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a();
	}

	/**
	 * 获取通知公告列表数据
	 */
	public Observable<a<String>> getAnnouncementList(String sessionId, int userId) {

		// Not paged: no page values are sent.
		return a_2.a().h()
				.c("/fingerauth/userNotice/getUserNoticePageRs.html")
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a();
	}

	/**
	 * 获取虚拟按键列表
	 */
	public Observable<a<String>> getControlCodeList(int userId, String accessToken, String sessionId) {
		// Same three values, in the same order, as findUserInfo, on a different path.
		return a_2.a().h()
				.c("/fingerauth/pad/getControlCode.html")
				.a("userId", String.valueOf(userId))
				.a("accessToken", accessToken)
				.a("sessionId", sessionId)
				.a();
	}

	/**
	 * 获取活动信息
	 */
	public Observable<a<String>> getEventMessage(String sessionId, int userId, String accessToken) {
		// clientType is fixed to "android", as in checkVersion.
		return a_2.a().h()
				.c("/hsz/resource/post/getInformationList")
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a("accessToken", accessToken)
				.a("clientType", "android")
				.a();
	}


	/**
	 * 获取消息列表
	 */
	public Observable<a<String>> getMessageList(String sessionId, int userId) {

		// Same identity pair as getNoticeMsg, on a different path.
		return a_2.a().h()
				.c("/fingerauth/message/getMessageListRs.html")
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a();
	}


	/**
	 * 修改通知公告状态
	 */
	public Observable<a<String>> updateAnnouncementData(String sessionId, int userId, int noticeId, String userNoticeId) {

		// noticeId is an int turned into text, while userNoticeId is already a String and passes
		// as given.
		return a_2.a().h()
				.c("/fingerauth/notice/updateUserNotice.html")
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a("noticeId", String.valueOf(noticeId))
				.a("userNoticeId", userNoticeId)
				.a();
	}

	/**
	 * 修改公告状态
	 */
	public Observable<a<String>> updateMessageData(String sessionId, int userId, String body) {

		// Only this method starts from i(). It passes the pair "Accept" and "application/json"
		// through b and hands body over whole with a(body). sessionId and userId go in with c(key,
		// value).
		return a_2.a().i()
				.c("/fingerauth/notice/updateNoticeMsg.html")
				.b("Accept", "application/json")
				.c("sessionId", sessionId)
				.c("userId", String.valueOf(userId))
				.a(body)
				.a();
	}


	/**
	 * 修改活动消息状态
	 */
	public Observable<a<String>> updateEventMessageState(String sessionId, int userId, String ids) {

		// ids is a single string; any joining of several ids is left to the caller.
		return a_2.a().h()
				.c("/fingerauth/information/setUpInformation.html")
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a("informationIds", ids)
				.a();
	}


	/**
	 * 获取公告信息(旧)
	 */
	public Observable<a<String>> getMessage(String sessionId, int userId) {

		// Same identity pair as getNoticeMsg, on another path.
		return a_2.a().h()
				.c("/fingerauth/message/getMessage.html")
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a();
	}

	/**
	 * 上传控制失败
	 *
	 * @param baseUrl   当前环境
	 * @param errorInfo 错误信息
	 * @param now       当前时间
	 */
	public Observable<a<String>> gatherControlFail(String baseUrl, String errorInfo, long now) {

		// b(baseUrl) comes before the path, so each call chooses its own host; gatherRequestFail
		// follows the same pattern. now is sent as decimal text, so 12345 becomes "12345".
		return a_2.a().h()
				.b(baseUrl)
				.c("/gatherControlFail.json")
				.a("errorInfo", errorInfo)
				.a("timestamp", String.valueOf(now))
				.a();
	}

	/**
	 * 上传开机bug信息
	 *
	 * @param baseUrl   当前环境
	 * @param errorInfo 错误信息
	 * @param now       当前时间
	 */
	public Observable<a<String>> gatherRequestFail(String baseUrl, String errorInfo, long now) {

		// Identical to gatherControlFail except for the path.
		return a_2.a().h()
				.b(baseUrl)
				.c("/gatherRequestFail.json")
				.a("errorInfo", errorInfo)
				.a("timestamp", String.valueOf(now))
				.a();
	}


	/**
	 * 获取广告图片
	 */
	public Observable<a<String>> getAdvertisingImages(String moduleCode, int userId, String accToken, String sessionId) {

		// Same 1300 ms copy as authCode with authToken false. All four values then go in with c on
		// an e() chain.
		OkHttpClient.Builder builder = a_2.a().d().newBuilder();
		builder.connectTimeout(1300, TimeUnit.MILLISECONDS);
		builder.readTimeout(1300, TimeUnit.MILLISECONDS);
		builder.writeTimeout(1300, TimeUnit.MILLISECONDS);
		OkHttpClient client = builder.build();
		return a_2.a().e()
				.a(client)
				.c("/hsz/resource/get/ad")
				.c("moduleCode", moduleCode)
				.c("userId", String.valueOf(userId))
				.c("accessToken", accToken)
				.c("sessionId", sessionId)
				.a();
	}


	/**
	 * 获取离线提示状态
	 */
	public Observable<a<String>> getOfflineRemindStatus(String sessionId, int userId) {

		// Reads the status that updateUserOfflineRemindStatus changes, using the same identity
		// pair.
		return a_2.a().h()
				.c("/fingerauth/offlineNotice/getOfflineRemindStatus.html")
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a();
	}


	/**
	 * 修改离线状态
	 */
	public Observable<a<String>> updateUserOfflineRemindStatus(String sessionId, int userId) {

		// Sends no status value; only the two identity values go with the path.
		return a_2.a().h()
				.c("/fingerauth/offlineNotice/updateUserOfflineRemindStatus.html")
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a();
	}


	/**
	 * 修改离线状态
	 */
	public Observable<a<String>> updatePadOfflineRemindStatus(String sessionId, int userId, int userPadId) {

		// Adds userPadId, so the change targets one device; 15 is sent as "15".
		return a_2.a().h()
				.c("/fingerauth/offlineNotice/updatePadOfflineRemindStatus.html")
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a("userPadId", String.valueOf(userPadId))
				.a();
	}


	/**
	 * 获取陀螺仪状态
	 *
	 * @param sessionId    sessionId
	 * @param userId       userId
	 * @param padCode      设备id
	 * @param functionType 功能控制类型
	 */
	public Observable<a<String>> getEnableStatus(String sessionId, int userId, String padCode, String functionType) {

		// functionType passes as given; the caller decides which function it names.
		return a_2.a().h()
				.c("/fingerlogin/pad/getEnableStatus.html")
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a("padCode", padCode)
				.a("functionType", functionType)
				.a();
	}


	/**
	 * 重置远程设备接口
	 *
	 * @param sessionId sessionId
	 * @param userId    userId
	 * @param padCode   设备id
	 */
	public Observable<a<String>> resetDevice(String sessionId, int userId, String padCode) {
		// Sends only identity and padCode; there are no options.
		return a_2.a().h()
				.c("/fingercommand/command/resetPad.html")
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a("padCode", padCode)
				.a();
	}


	/**
	 * 重启远程设备
	 *
	 * @param sessionId   sessionId
	 * @param userId      userId
	 * @param padCode     设备id
	 * @param restartType 重启类型
	 */
	public Observable<a<String>> rebootDevice(String sessionId, int userId, String padCode, int restartType) {
		// restartType is sent as text, so 1 becomes "1"; rebootDevice and resetDevice share the
		// other three values.
		return a_2.a().h()
				.c("/fingercommand/command/reboot.html")
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a("padCode", padCode)
				.a("restartType", String.valueOf(restartType))
				.a();
	}


	/**
	 * 获取单个设备信息
	 *
	 * @param sessionId sessionId
	 * @param userId    userId
	 * @param padCode   设备id
	 * @param clickHome 是否拉起控制
	 */
	public Observable<a<String>> getPadDetail(String sessionId, int userId, String padCode, String clickHome) {

		// clickHome is already a string and passes unchanged.
		return a_2.a().h()
				.c("/fingerlogin/pad/getPadDetail.html")
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a("padCode", padCode)
				.a("clickHome", clickHome)
				.a();
	}


	/**
	 * 获取脚本列表状态
	 */
	public Observable<a<String>> scriptStateList(String scriptStateListUrl, String sessionId, int userId, String padCode, String pageSize) {

		// The caller gives the whole path, so the caller picks the endpoint. pageSize is a string
		// here, unlike the int page sizes elsewhere.
		return a_2.a().h()
				.c(scriptStateListUrl)
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a("padCode", padCode)
				.a("pageSize", pageSize)
				.a();
	}


	/**
	 * 上传记录是否已读
	 */
	public Observable<a<String>> updateReadState(String updateReadStateUrl, String sessionId, int userId, String uploadIds) {

		// The caller chooses the path; uploadIds is one string, in whatever joined form the caller
		// builds.
		return a_2.a().h()
				.c(updateReadStateUrl)
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a("uploadIds", uploadIds)
				.a();
	}

	/**
	 * 上传记录删除
	 */
	public Observable<a<String>> deleteUploadRecord(String deleteUploadRecordUrl, String sessionId, int userId, String uploadIds) {

		// Same values as updateReadState; only the caller-given path differs.
		return a_2.a().h()
				.c(deleteUploadRecordUrl)
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a("uploadIds", uploadIds)
				.a();
	}


	/**
	 * 获取喜欢数据
	 */
	public Observable<a<String>> getLikeList(String getLikeListUrl, String sessionId, int userId) {

		// Caller-given path; only the identity pair is sent.
		return a_2.a().h()
				.c(getLikeListUrl)
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a();
	}


	/**
	 * 上传脚本统计
	 */
	public Observable<a<String>> uploadScriptCount(String uploadScriptCountUrl, String sessionId, int userId, String padCode) {


		// Caller-given path, with padCode added to the identity pair.
		return a_2.a().h()
				.c(uploadScriptCountUrl)
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a("padCode", padCode)
				.a();
	}


	/**
	 * 极速上传
	 */
	public Observable<a<String>> speedUpload(String speedUploadUrl, String sessionId, int userId, String padCode, String fileName, String md5, String sha, String autoInstall, String packageName) {


		// md5 and sha are digests the caller already computed; this method neither reads nor sends
		// the file itself. All nine values pass as strings.
		return a_2.a().h()
				.c(speedUploadUrl)
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a("padCode", padCode)
				.a("fileName", fileName)
				.a("md5", md5)
				.a("sha", sha)
				.a("autoInstall", autoInstall)
				.a("packageName", packageName)
				.a();
	}


	/**
	 * 获取设备列表
	 *
	 * @param sessionId   sessionId
	 * @param userId      userId
	 * @param pageNumber  页码
	 * @param accessToken accessToken
	 */
	public Observable<a<String>> getDeviceList(String sessionId, int userId, String pageNumber, String accessToken) {


		// pageNumber is sent under "pageNo".
		return a_2.a().h()
				.c("/hsz/pad/post/allPadList")
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a("accessToken", accessToken)
				.a("pageNo", pageNumber)
				.a();
	}


	/**
	 * 绑定体验机
	 *
	 * @param userId      userId
	 * @param sessionId   sessionId
	 * @param accessToken accessToken
	 */
	public Observable<a<String>> bindExperienceDevice(int userId, String sessionId, String accessToken) {


		// This method and bindExperienceDeviceManual send the same path and values. Only this one
		// uses the 1300 ms copy, so it fails sooner on a slow server, while the manual variant
		// waits for the default limits.
		OkHttpClient.Builder builder = a_2.a().d().newBuilder();
		builder.connectTimeout(1300, TimeUnit.MILLISECONDS);
		builder.readTimeout(1300, TimeUnit.MILLISECONDS);
		builder.writeTimeout(1300, TimeUnit.MILLISECONDS);
		OkHttpClient client = builder.build();
		return a_2.a().h()
				.a(client)
				.c("/hsz/pad/post/bindTastePad")
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a("accessToken", accessToken)
				.a();
	}

	/**
	 * 绑定机器（使用默认超时时间）
	 * 用于用户手动申请体验机
	 *
	 * @param userId      userId
	 * @param sessionId   sessionId
	 * @param accessToken accessToken
	 */
	public Observable<a<String>> bindExperienceDeviceManual(int userId, String sessionId, String accessToken) {


		// Same request as bindExperienceDevice, but with the client a_2.a() already holds.
		return a_2.a().h()
				.c("/hsz/pad/post/bindTastePad")
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a("accessToken", accessToken)
				.a();
	}


	/**
	 * 获取设备截图
	 *
	 * @param accessToken accessToken
	 * @param sessionId   sessionId
	 * @param userId      userId
	 * @param padCode     设备加（逗号分隔）（最好控制在20个以内）
	 * @param rotate      旋转角度
	 * @param quality     0-2
	 */
	public Observable<a<String>> getScreenshot(String accessToken, String sessionId, int userId, String padCode, int rotate, int quality) {

		// Logs the target before building the request.
		Rlog.d("screenshot", "getScreenshot: " + BriviTorURL.URL_SCREEN_HOST + "//hsz/pad/post/app/screenshot");
		// b sets the host to BriviTorURL.URL_SCREEN_HOST plus "/", so this call uses its own host
		// rather than the chain's usual one. padCode goes under "padCodes". The 0-2 range that the
		// javadoc gives for quality is not checked here: 5 would go out as "5".
		return a_2.a().h()
				.b(BriviTorURL.URL_SCREEN_HOST + "/")
				.c("/hsz/pad/post/app/screenshot")
				.a("accessToken", accessToken)
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a("padCodes", padCode)
				.a("rotate", String.valueOf(rotate))
				.a("quality", String.valueOf(quality))
				.a();
	}


	/**
	 * 发现数据请求
	 *
	 * @param userId      userId
	 * @param accessToken accessToken
	 * @param sessionId   sessionId
	 */
	public Observable<a<String>> controlDiscover(int userId, String accessToken, String sessionId) {
		// 1300 ms copy again, used on an e() chain whose three values go in with c.
		OkHttpClient.Builder builder = a_2.a().d().newBuilder();
		builder.connectTimeout(1300, TimeUnit.MILLISECONDS);
		builder.readTimeout(1300, TimeUnit.MILLISECONDS);
		builder.writeTimeout(1300, TimeUnit.MILLISECONDS);
		OkHttpClient client = builder.build();
		return a_2.a().e()
				.a(client)
				.c("/hsz/market/get/discover")
				.c("userId", String.valueOf(userId))
				.c("accessToken", accessToken)
				.c("sessionId", sessionId)
				.a();
	}

	/**
	 * 热修复  检测补丁信息
	 *
	 * @param productVersion
	 * @param channelCode
	 */
	public Observable<a<String>> checkHotFix(String productVersion, String channelCode) {

		// The keys use underscores ("product_version", "channel_code"), unlike the camel-case keys
		// elsewhere.
		return a_2.a().h()
				.c("/hotfixpatch/patch/getRecentPatch")
				.a("product_version", productVersion)
				.a("channel_code", channelCode)
				.a();

	}


	/**
	 * 添加补丁升级记录
	 */
	public Observable<a<String>> addPatchUpgradeLog(Map<String, String> params) {
		// Every value comes from the caller's map; nothing is added here.
		return a_2.a().h()
				.c("/hotfixpatch/patch/addPatchUpgradeLogV2")
				.a(params)
				.a();
	}

	/**
	 * 供给http 数据统计
	 *
	 * @param fact
	 * @param body
	 */

	public Observable<a<String>> gatherCollect(String fact, String body) {

		// b sets the host to BriviTorURL.URL_STATISTICS_HOST plus "/". generalDomesticDataCollect
		// uses the same host and path, but with a j() chain and an upload.
		return a_2.a().h()
				.b(BriviTorURL.URL_STATISTICS_HOST + "/")
				.c("/bd-collector/deme/collect.html")
				.a("fact", fact)
				.a("body", body)
				.a();

	}

	/**
	 * 拉活连接
	 *
	 * @param params
	 */
	public Observable<a<String>> renewalPad(Map<String, String> params) {

		// Every value comes from the caller's map; the path takes no fixed values.
		return a_2.a().h()
				.c("/fingerlogin/pad/renewalPad.html")
				.a(params)
				.a();
	}


	/**
	 * 版(原版)登出
	 */
	public Observable<a<String>> tsyLogout(String cookie) {
		// The cookie string goes under the plural key "cookies".
		return a_2.a().h()
				.c("/oauth/authorize/logout")
				.a("cookies", cookie)
				.a();
	}


	/**
	 * 获取设备更新信息接口
	 *
	 * @param sessionId   sessionId
	 * @param userId      userId
	 * @param userPadId   设备IMEI md5index
	 * @param accessToken accessToken
	 */
	public Observable<a<String>> getPadUpdateInfo(String sessionId, String userId, String userPadId, String accessToken) {

		// All three settings here are 10000 ms, not the 1300 ms triple used by the other tuned
		// calls. The client is rebuilt on every call,
		// so these values apply only to this request.
		OkHttpClient.Builder builder = a_2.a().d().newBuilder();
		builder.connectTimeout(10000, TimeUnit.MILLISECONDS);
		builder.readTimeout(10000, TimeUnit.MILLISECONDS);
		builder.writeTimeout(10000, TimeUnit.MILLISECONDS);
		OkHttpClient client = builder.build();
		// userId is already a String, so String.valueOf returns it unchanged, except null, which
		// becomes the four-letter text "null".
		return a_2.a().h()
				.a(client)
				.c("/fingerauth/pad/getPadInfoByUserPadId.html")
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a("accessToken", accessToken)
				.a("userPadId", userPadId)
				.a();
	}


	/**
	 * 更新设备参数信息
	 *
	 * @param sessionId   sessionId
	 * @param userId      userId
	 * @param padId       设备padid
	 * @param isReboot    是否重启
	 * @param imei        传一个新的imei
	 * @param androidId   传一个androidId
	 * @param wifiMac     传一个wifiMac
	 * @param serial      serial
	 * @param phoneModel  phone_model
	 */
	public Observable<a<String>> renewPadInfo(String sessionId, String userId, String padId, String isReboot, String imei, String androidId, String wifiMac, String serial, String phoneModel) {

		// As in getPadUpdateInfo, a null userId goes out as the text "null".
		return a_2.a().h()
				.c("/fingerauth/pad/renewPadInfo.html")
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a("padId", padId)
				.a("isReboot", isReboot)
				.a("imei", imei)
				.a("androidId", androidId)
				.a("wifiMac", wifiMac)
				.a("serial", serial)
				.a("phoneModel", phoneModel)
				.a();

	}

	/**
	 * 获取设备信息
	 *
	 * @param sessionId sessionId
	 * @param userId    用户id
	 * @param padId     设备id
	 */
	public Observable<a<String>> getDeviceInfo(String sessionId, String userId, String padId) {
		// userId passes straight through. Unlike in renewPadInfo, a null here reaches a(key,
		// value) as null, not as "null".
		return a_2.a().h()
				.c("/fingerauth/pad/getPhoneInfo.html")
				.a("sessionId", sessionId)
				.a("userId", userId)
				.a("padId", padId)
				.a();
	}

	/**
	 * 获取配置值
	 *
	 * @param configCode  配置码
	 * @param userId      用户id
	 * @param accessToken
	 */
	public Observable<a<String>> getConfigValue(String configCode, String userId, String sessionId, String accessToken) {
		// Same path and values as getConfigValueTimeOut, but with the client a_2.a() already
		// holds.
		return a_2.a().e()
				.c("/hsz/config/get/configValue")
				.c("configCode", configCode)
				.c("userId", userId)
				.c("sessionId", sessionId)
				.c("accessToken", accessToken)
				.a();
	}

	/**
	 * 获取配置值（超时时间 1s）
	 *
	 * @param configCode  配置码
	 * @param userId      用户id
	 * @param accessToken
	 */
	public Observable<a<String>> getConfigValueTimeOut(String configCode, String userId, String sessionId, String accessToken) {
		// Like the 1300 ms methods, but each phase is limited to 1000 ms.
		OkHttpClient.Builder builder = a_2.a().d().newBuilder();
		builder.connectTimeout(1000, TimeUnit.MILLISECONDS);
		builder.readTimeout(1000, TimeUnit.MILLISECONDS);
		builder.writeTimeout(1000, TimeUnit.MILLISECONDS);
		OkHttpClient client = builder.build();
		return a_2.a().e()
				.a(client)
				.c("/hsz/config/get/configValue")
				.c("configCode", configCode)
				.c("userId", userId)
				.c("sessionId", sessionId)
				.c("accessToken", accessToken)
				.a();
	}


	/**
	 * 成员权限接口
	 */

	public Observable<a<String>> getPadMountStatus(String sessionId, String userId, String userPadId) {

		// All three values are strings and pass unchanged.
		return a_2.a().h()
				.c("/fingerauth/pad/padMountStatus.html")
				.a("sessionId", sessionId)
				.a("userId", userId)
				.a("userPadId", userPadId)
				.a();
	}


	/**
	 * 机房接口
	 *
	 * @param sessionId   sessionId
	 * @param userId      用户id
	 * @param accessToken
	 */
	public Observable<a<String>> getValidIdcDomainName(String sessionId, int userId, String accessToken) {
		// Only userId is converted: 88 becomes "88". All values go in with c on an e() chain.
		return a_2.a().e()
				.c("/hsz/pad/get/idcDomainInfo")
				.c("sessionId", sessionId)
				.c("userId", String.valueOf(userId))
				.c("accessToken", accessToken)
				.a();
	}


	/**
	 * 屏幕共享接口
	 *
	 * @param sessionId sessionId
	 * @param userId    用户id
	 * @param padCode
	 */
	public Observable<a<String>> getScreenShareNum(String sessionId, String userId, String padCode) {
		// Strings only, passed unchanged.
		return a_2.a().h()
				.c("/fingerauth/share/getShareNumber.html")
				.a("sessionId", sessionId)
				.a("userId", userId)
				.a("padCode", padCode)
				.a();
	}


	/**
	 * 供给国内数据
	 *
	 * @param fact     标识
	 * @param body     数据
	 * @param upload    文件
	 */
	public Observable<a<String>> generalDomesticDataCollect(String fact, String body, d upload) {
		// Combines the statistics host from gatherCollect with the j() upload chain from
		// upLoadPhoto. It ends with a(false), the only boolean argument in this class.
		return a_2.a().j()
				.b(BriviTorURL.URL_STATISTICS_HOST + "/")
				.c("/bd-collector/deme/collect.html")
				.a("fact", fact)
				.a("body", body)
				.a(upload)
				.a(false)
				.a();
	}


	/**
	 * 根据用户信息获取是否能用
	 */
	public Observable<a<String>> getConfigByUser(String sessionId, int userId, String accessToken) {
		// userId is converted to text; the other two pass as given.
		return a_2.a().h()
				.c("/hsz/config/get/configByUser")
				.a("sessionId", sessionId)
				.a("userId", String.valueOf(userId))
				.a("accessToken", accessToken)
				.a();
	}

	/**
	 * 获取云功能权限开关
	 */
	public Observable<a<String>> cloudFuncPermSwitch(String userId, String accessToken, String sessionId) {
		// String userId passes unchanged; the three values go in with c on an e() chain.
		return a_2.a().e()
				.c("/hsz/config/get/cloudFuncPermSwitch")
				.c("userId", userId)
				.c("accessToken", accessToken)
				.c("sessionId", sessionId)
				.a();
	}



	//分组相关接口

	/**
	 * 获取拉活分组数目
	 */
	public Observable<a<String>> getPadCount(String userId, String sessionId) {
		// Only userId and sessionId are sent, both as given.
		return a_2.a().h()
				.c("/fingerlogin/pad/getPadCount.html")
				.a("userId", userId)
				.a("sessionId", sessionId)
				.a();
	}


	/**
	 * 获取拉活设备分组数目
	 */
	public Observable<a<String>> getGroupList(String userId, String sessionId, String accessToken) {
		// padType is fixed to "ALL"; getGroupListByGrade adds padGrade to the same request.
		return a_2.a().h()
				.c("/hsz/pad/post/findGroupList")
				.a("userId", userId)
				.a("sessionId", sessionId)
				.a("accessToken", accessToken)
				.a("padType", "ALL")
				.a();
	}

	/**
	 * 获取拉活设备分组数目
	 */
	public Observable<a<String>> getGroupListByGrade(String userId, String sessionId, String accessToken, String padGrade) {
		// Same path and values as getGroupList, plus padGrade.
		return a_2.a().h()
				.c("/hsz/pad/post/findGroupList")
				.a("userId", userId)
				.a("sessionId", sessionId)
				.a("accessToken", accessToken)
				.a("padGrade", padGrade)
				.a("padType", "ALL")
				.a();
	}


	/**
	 * 绑定其他机器时 获取分组数据
	 */
	public Observable<a<String>> getPadListByGrade(String userId, String sessionId, String padGrade, String leftOnlineOrderBy, int pageNum, int pageSize) {
		// The paging ints are converted, so pageNum 2 and pageSize 20 become "2" and "20".
		return a_2.a().h()
				.c("/fingerlogin/group/getPadList.html")
				.a("userId", userId)
				.a("sessionId", sessionId)
				.a("padGrade", padGrade)
				.a("leftOnlineOrderBy", leftOnlineOrderBy)
				.a("pageNum", String.valueOf(pageNum))
				.a("pageSize", String.valueOf(pageSize))
				.a();
	}

	/**
	 * 添加设备分组
	 */
	public Observable<a<String>> addGroup(String userId, String sessionId, String groupName) {
		// groupName passes as given; nothing here prevents duplicates.
		return a_2.a().h()
				.c("/fingerlogin/group/addGroup.html")
				.a("userId", userId)
				.a("sessionId", sessionId)
				.a("groupName", groupName)
				.a();
	}

	/**
	 * 修改设备分组
	 */
	public Observable<a<String>> changeGroup(String userId, String sessionId, String groupId, String groupName) {
		// groupId names the group to change and groupName is its new name.
		return a_2.a().h()
				.c("/fingerlogin/group/updateGroup.html")
				.a("userId", userId)
				.a("sessionId", sessionId)
				.a("groupId", groupId)
				.a("groupName", groupName)
				.a();
	}

	/**
	 * 删除设备分组（可以多选）
	 */
	public Observable<a<String>> deleteGroup(String userId, String sessionId, String groupIds) {
		// groupIds is one string, so several groups can be removed in one call.
		return a_2.a().h()
				.c("/fingerlogin/group/delGroup.html")
				.a("userId", userId)
				.a("sessionId", sessionId)
				.a("groupIds", groupIds)
				.a();
	}


	/**
	 * 移动设备到分组
	 */
	public Observable<a<String>> movePadToGroup(String userId, String sessionId, String targetGroupId, String padIds) {
		// padIds is one string listing the devices to move into targetGroupId.
		return a_2.a().h()
				.c("/fingerlogin/group/movePadToGroup.html")
				.a("userId", userId)
				.a("sessionId", sessionId)
				.a("targetGroupId", targetGroupId)
				.a("padIds", padIds)
				.a();
	}

	/**
	 * 根据分组 id 更新版本规格获取最新分组数据
	 */
	public Observable<a<String>> getPadListByGroup(String userId, String sessionId, String groupId, String padGrade, int pageNum, int pageSize) {
		// Same paging conversion as getPadListByGrade, with groupId narrowing the list.
		return a_2.a().h()
				.c("/fingerlogin/group/getWinStPadList.html")
				.a("userId", userId)
				.a("sessionId", sessionId)
				.a("groupId", groupId)
				.a("padGrade", padGrade)
				.a("pageNum", String.valueOf(pageNum))
				.a("pageSize", String.valueOf(pageSize))
				.a();
	}

	/**
	 * 发送短信验证码公共方法
	 * @param params
	 */
	public Observable<a<String>> sendSMS(Map<String, String> params) {
		// Every value comes from the caller's map.
		return a_2.a().h()
				.c("/hsz/sms/post/send")
				.a(params)
				.a();
	}

	/**
	 * 激活设备
	 */
	public Observable<a<String>> activatePad(Map<String, String> params) {
		// Every value comes from the caller's map.
		return a_2.a().h()
				.c("/hsz/assets/post/activatePad")
				.a(params)
				.a();
	}

	/**
	 * 获取邮箱验证码
	 */
	public Observable<a<String>> sendEmailCode(String email, String imageCode, String emailSendType) {
		// verifyCodeStyle is always "1", whatever the caller passes.
		return a_2.a().h()
				.c("/hsz/oauth/post/sendEmailCode")
				.a("email", email)
				.a("imageCode", imageCode)
				.a("verifyCodeStyle", "1")
				.a("emailSendType", emailSendType)
				.a();
	}

	/**
	 * 获取邮箱验证码
	 */
	public Observable<a<String>> sendEmailCode(Map<String, String> params) {
		// Map overload: unlike the other sendEmailCode, it adds no fixed verifyCodeStyle, so the
		// caller's map decides every value.
		return a_2.a().h()
				.c("/hsz/oauth/post/sendEmailCode")
				.a(params)
				.a();
	}

}
