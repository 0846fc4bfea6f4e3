/*
 * Builds statistics reports and sends them through DataManager, each as a fact string in plain
 * JSON plus a body string encrypted by AesUtils. Public entry points pick a report type such as
 * STAT_INFO, APP_ERROR or ANR_ERROR, fill a small data map, wrap it with getFactJson and
 * getBodyJson (or their ANR and network-delay variants) and hand both strings to one of four
 * senders. The senders differ only in what they do with the reply: ignore it, forward success or
 * failure to a StatisticsCallBack, write failed network-delay records to a local file, or keep the
 * stored set anr_recent_unreported_log_files in step with each ANR upload. patchUpgradeLog stands
 * apart, posting hot-fix details through its own DataManager call and only logging the outcome.
 */
package com.brivitor.basic.helper.statistics;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.leonxtp.libblockmonitor.c;
import com.leonxtp.libnetwork.b.a;
import com.leonxtp.libnetwork.okhttp.upload.a.d;
import com.leonxtp.libnetwork.okhttp.upload.b_2;
import com.brivitor.basic.AppBuildConfig;
import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.bean.ErrorBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.BaseJSONObserver;
import com.brivitor.basic.global.HttpConfig;
import com.brivitor.basic.helper.UMeng_Util;
import com.brivitor.basic.listener.StatisticsCallBack;
import com.brivitor.basic.report.LogBody;
import com.brivitor.basic.report.LogFact;
import com.brivitor.basic.report.LogNetDelayBean;
import com.brivitor.bizlibrary.utils.AesUtils;
import com.brivitor.bizlibrary.utils.LocationUtile;
import com.brivitor.libcommon.RFThreadPool;
import com.brivitor.libcommon.commonutil.FileUtils;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.sys.PhoneMessageUtil;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StatisticsHelper {

    private static final String TAG = "StatisticsHelper";

    /**
     * A null params becomes an empty JSONObject, so the data map always carries a params entry
     * next to keyword. The reply is ignored.
     */
    public static void statisticsStatInfo(String keyword, JSONObject params) {
        if (params == null) {
            params = new JSONObject();
        }
        statisticsInfo(getFactJson("STAT_INFO"), getBodyJson("STAT_INFO", getStartInfoLogData(keyword, params)));
    }

    /**
     * Builds the same report as the two-argument form, but each reply is parsed and turned into
     * onUpSuccess or onUpFail on callBack.
     */
    public static void statisticsStatInfo(String keyword, JSONObject params, StatisticsCallBack callBack) {
        if (params == null) {
            params = new JSONObject();
        }
        statisticsInfo(getFactJson("STAT_INFO"), getBodyJson("STAT_INFO", getStartInfoLogData(keyword, params)), callBack);
    }

    /**
     * netInfo is a JSON record shaped like LogNetDelayBean. Both the fact and the body are rebuilt
     * from its fields, not from the current device and session.
     */
    public static void statisticsAppNetDelayInfo(String netInfo) {
        String fact = getNetDelayFactJson("APP_NET_DELAY", netInfo);
        // An empty fact means netInfo did not parse, parsed to null, or no application is set.
        // Returning here keeps getNetDelayBodyJson, whose own parse has no guard, from ever seeing
        // such input.
        if (TextUtils.isEmpty(fact)) {
            return;
        }
        statisticsDelayInfo(fact, getNetDelayBodyJson("APP_NET_DELAY", netInfo), netInfo);
    }

    public static void statisticsAppError(String etyp, String einf) {
        statisticsInfo(getFactJson("APP_ERROR"), getBodyJson("APP_ERROR", getAppErrorData(etyp, einf)));
    }

    public static void statisticsCrashInfo(String einf) {
        statisticsInfo(getFactJson("CRASH_INFO"), getBodyJson("CRASH_INFO", getCrashInfoData(einf)));
    }

    /**
     * filePath serves twice: getANRBodyJson reads the report time from it, and getUploadInfo
     * attaches the file itself. The upload's outcome then goes to onReportFileSuccess or
     * onReportFileFailed.
     */
    public static void statisticsAnrError(String filePath, String anr) {
        statisticsFileInfo(getFactJson("ANR_ERROR"),
                getANRBodyJson("ANR_ERROR", filePath, getAnrErrorData(anr)),
                getUploadInfo(filePath));
    }

    public static void statisticsDebError(String deb) {
        statisticsInfo(getFactJson("DEB_ERROR"), getBodyJson("DEB_ERROR", getDebErrorData(deb)));
    }

    /**
     * Play errors are the only error report here that answers through a callback. Their data map
     * has ftyp "1", as in the LOG_INFO data.
     */
    public static void statisticsPlayError(String play, StatisticsCallBack callBack) {
        statisticsInfo(getFactJson("PLAY_CODE"), getBodyJson("PLAY_CODE", getPlayInfoData(play)), callBack);
    }

    public static void statisticsLogInfo(String einf) {
        statisticsInfo(getFactJson("LOG_INFO"), getBodyJson("LOG_INFO", getLogInfoData(einf)));
    }

    /**
     * 不接收上报成功返回
     */
    private static void statisticsInfo(String fact, String body) {
        // The result is never inspected, and a failed report is only logged; it is neither retried
        // nor stored.
        DataManager.instance().gatherCollect(fact, body)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResponse((a) o);
                    }

                    public void handleResponse(a<String> response) throws Exception {
                        // 不处理上报结果
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // getMessage can be null, in which case the log line reads "throwable is:
                        // null".
                        Rlog.e(TAG, "throwable is: " + ((Throwable) o).getMessage());
                    }
                });


    }

    /**
     * 接收上报返回
     */
    private static void statisticsInfo(String fact, String body, final StatisticsCallBack callBack) {
        DataManager.instance().gatherCollect(fact, body)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResponse((a) o);
                    }

                    public void handleResponse(a<String> response) throws Exception {
                        // With no callback the reply is not even read, so nothing is logged for it
                        // either.
                        if (callBack == null) {
                            return;
                        }
                        try {
                            String responseString = response.b();
                            Rlog.d(TAG, "response is: " + responseString);

                            JSONObject jsonObject = JSONObject.parseObject(responseString);
                            // getInteger yields an Integer, so a reply without code unboxes null
                            // and throws. Like unparsable text, that lands in the catch blocks,
                            // which means a non-null callBack always hears onUpFail rather than
                            // nothing.
                            int code = jsonObject.getInteger("code");
                            if (code == 0) {
                                callBack.onUpSuccess();
                            } else {
                                callBack.onUpFail();
                            }

                        } catch (JSONException e) {
                            callBack.onUpFail();
                        } catch (Exception e) {
                            callBack.onUpFail();
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Transport errors end in onUpFail just as a non-zero code does, so the
                        // callback cannot tell the two apart.
                        Rlog.e(TAG, "throwable is: " + ((Throwable) o).getMessage());
                        if (callBack != null) {
                            callBack.onUpFail();
                        }
                    }
                });
    }

    /**
     * 统计网络信息，失败时写入本地文件
     */
    private static void statisticsDelayInfo(String fact, String body, final String netInfo) {
        // Unlike the other senders, a failure here is kept: onReportNetDelayFailed writes netInfo
        // to the network-delay report file.
        DataManager.instance().gatherCollect(fact, body)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResponse((a) o);
                    }

                    public void handleResponse(a<String> response) throws Exception {
                        try {
                            String responseString = response.b();
                            Rlog.d(TAG, "response is: " + responseString);

                            JSONObject jsonObject = JSONObject.parseObject(responseString);
                            int code = jsonObject.getInteger("code");
                            // Code 0 needs nothing further. A non-zero code, an unparsable reply
                            // or a transport error each hand the record once to
                            // onReportNetDelayFailed.
                            if (code != 0) {
                                onReportNetDelayFailed(netInfo);
                            }

                        } catch (JSONException e) {
                            onReportNetDelayFailed(netInfo);
                        } catch (Exception e) {
                            onReportNetDelayFailed(netInfo);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) throws Exception {
                        Rlog.e(TAG, "throwable is: " + throwable.getMessage());
                        onReportNetDelayFailed(netInfo);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        Rlog.e(TAG, "onCompleted");
                    }
                });
    }

    /**
     * 统计文件信息
     */
    public static void statisticsFileInfo(String fact, String body, final d uploadInfo) {
        // Sends through generalDomesticDataCollect with uploadInfo attached instead of
        // gatherCollect. The reply handling mirrors the callback sender, but outcomes go to
        // onReportFileSuccess and onReportFileFailed.
        DataManager.instance().generalDomesticDataCollect(fact, body, uploadInfo)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResponse((a) o);
                    }

                    public void handleResponse(a<String> response) throws Exception {

                        try {
                            String responseString = response.b();
                            Rlog.d(TAG, "response is: " + responseString);

                            JSONObject jsonObject = JSONObject.parseObject(responseString);
                            int code = jsonObject.getInteger("code");
                            if (code == 0) {
                                onReportFileSuccess(uploadInfo);
                            } else {
                                onReportFileFailed(uploadInfo);
                            }
                        } catch (JSONException e) {
                            onReportFileFailed(uploadInfo);
                        } catch (Exception e) {
                            onReportFileFailed(uploadInfo);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) throws Exception {
                        Rlog.e(TAG, "throwable is: " + throwable.getMessage());
                        onReportFileFailed(uploadInfo);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        Rlog.e(TAG, "onCompleted");
                    }
                });
    }

    /**
     * Describes the device and build rather than the event: model, channel, version, network type
     * and SIM operator are read at call time, and btyp carries the same report type as the body so
     * the two agree.
     */
    private static String getFactJson(String key) {
        // Without an application, an empty string is returned before any device lookup, and the
        // callers send it unchanged as the fact.
        if (SingletonHolder.APPLICATION == null)
            return "";

        LogFact fact = new LogFact();
        fact.setBtyp(key);//日志类型
        fact.setCtyp("2");
        fact.setStyp("2");
        fact.setMd(Build.MODEL);//机型
        fact.setSv("android");//操作系统
        fact.setSrc(AppBuildConfig.CHANNEL_ID);//来源
        fact.setVer(AppBuildConfig.VERSION_NAME);//app版本号
        fact.setNw(UMeng_Util.getCurrentNetworkType()); //网络类型
        fact.setCop(UMeng_Util.getSimOperatorInfo(SingletonHolder.APPLICATION));//运营商
        return JSON.toJSONString(fact);
    }

    /**
     * 加密
     */
    private static String getBodyJson(String key, Map<String, Object> data) {
        // Wraps the data map in a LogBody carrying HttpConfig.CUID, version, channel and the
        // current time as ct. The body is serialised with fastjson and returned encrypted; the
        // plain JSON is logged first.
        LogBody body = new LogBody();
        body.setBtyp(key);
        body.setCtyp("2");
        body.setStyp("2");

        body.setCuid(HttpConfig.CUID);
        body.setVer(AppBuildConfig.VERSION_NAME);
        body.setSrc(AppBuildConfig.CHANNEL_ID);
        body.setCt(System.currentTimeMillis());//当前时间

        // uid is set only for a logged-in user. The stored userId defaults to 0, so a missing key
        // would be sent as "0".
        if (!DataManager.instance().getSpFetcher().isUserNotLogin()) {
            body.setUid(String.valueOf(CCSPUtil.get(SingletonHolder.APPLICATION, "userId", 0)));
        }

        body.setData(data);

        String bodyJson = JSON.toJSONString(body);
        Rlog.d("getBodyJson", "bodyJsonPlain:" + bodyJson);
        return AesUtils.encrypt(bodyJson);
    }

    /**
     * 加密
     */
    private static String getANRBodyJson(String key, String filePath, Map<String, Object> data) {
        // Works like getBodyJson, except that ct comes from the ANR file when possible and the
        // plain JSON is not logged.
        LogBody body = new LogBody();
        body.setBtyp(key);
        body.setCtyp("2");
        body.setStyp("2");

        body.setCuid(HttpConfig.CUID);
        body.setVer(AppBuildConfig.VERSION_NAME);
        body.setSrc(AppBuildConfig.CHANNEL_ID);

        if (!DataManager.instance().getSpFetcher().isUserNotLogin()) {
            body.setUid(String.valueOf(CCSPUtil.get(SingletonHolder.APPLICATION, "userId", 0)));
        }


        // anr异常文件创建时间
        String[] anrFileName = c.a(filePath);
        // The second element of the array that c.a returns for the path is passed with the pattern
        // yyyy-MM-dd HH:mm:ss to d.a, and the result becomes ct. A null array or an empty second
        // element falls back to the current time.
        if (anrFileName != null && !TextUtils.isEmpty(anrFileName[1])) {
            body.setCt(com.leonxtp.libblockmonitor.d.a(anrFileName[1], "yyyy-MM-dd HH:mm:ss"));
        } else {
            body.setCt(System.currentTimeMillis());//当前时间
        }

        body.setData(data);

        String bodyJson = JSON.toJSONString(body);
        return AesUtils.encrypt(bodyJson);
    }

    /**
     * Rebuilds a fact from a stored record: every device field comes from netInfo, not from the
     * running device, so each record keeps its own values.
     */
    private static String getNetDelayFactJson(String key, String netInfo) {
        LogNetDelayBean netDelayBean = null;
        try {
            netDelayBean = new Gson().fromJson(netInfo, LogNetDelayBean.class);
        } catch (JsonSyntaxException e) {
            // A syntax error runs FileUtils.clearInfoForFile on NETWORK_DELAY_REPORT_PATH, the
            // same file onReportNetDelayFailed appends to, and then returns empty.
            FileUtils.clearInfoForFile(LocationUtile.getInstance(SingletonHolder.APPLICATION).NETWORK_DELAY_REPORT_PATH);
            return "";
        }
        // The application check comes after parsing, so the clear above can run even when no
        // application is set.
        if (SingletonHolder.APPLICATION == null) {
            return "";
        }
        if (netDelayBean == null) {
            return "";
        }
        LogFact fact = new LogFact();
        fact.setBtyp(key);//日志类型
        fact.setCtyp("2");
        fact.setStyp("2");
        fact.setMd(netDelayBean.getMd());//机型
        fact.setSv(netDelayBean.getSv());//操作系统
        fact.setSrc(netDelayBean.getSrc());//来源
        fact.setVer(netDelayBean.getVer());//app版本号
        fact.setNw(netDelayBean.getNw()); //网络类型
        fact.setCop(netDelayBean.getCop());//运营商
        return JSON.toJSONString(fact);
    }


    /**
     * Body fields, including ct and uid, are copied from the stored record, so the report keeps
     * its original timestamp and user. The data map takes the seven remaining fields icd, ls, mt,
     * at, mxt, imei and mac.
     */
    private static String getNetDelayBodyJson(String key, String netInfo) {
        LogNetDelayBean netDelayBean = new Gson().fromJson(netInfo, LogNetDelayBean.class);
        LogBody body = new LogBody();
        body.setBtyp(key);
        body.setCtyp("2");
        body.setStyp("2");
        body.setCuid(netDelayBean.getCuid());
        body.setVer(netDelayBean.getVer());
        body.setSrc(netDelayBean.getSrc());
        body.setCt(netDelayBean.getCt());
        body.setUid(netDelayBean.getUid());
        Map<String, Object> map = new HashMap<>();
        map.put("icd", netDelayBean.getIcd());
        map.put("ls", netDelayBean.getLs());
        map.put("mt", netDelayBean.getMt());
        map.put("at", netDelayBean.getAt());
        map.put("mxt", netDelayBean.getMxt());
        map.put("imei", netDelayBean.getImei());
        map.put("mac", netDelayBean.getMac());
        body.setData(map);

        String bodyJson = JSON.toJSONString(body);
        return AesUtils.encrypt(bodyJson);
    }

    /**
     * Builder chain for the upload: it receives filePath, the literal "file" and a fixed path
     * string, and its final call produces the d passed to the sender.
     */
    private static d getUploadInfo(String filePath) {
        return new d.a()
                .c(filePath)
                .b("file")
                .a("/bd-collector/deme/collect.html")
                .a();
    }

    private static void onReportNetDelayFailed(final String netInfo) {
        // Runs on RFThreadPool, so the encryption and file writes do not happen on the thread that
        // delivered the reply.
        RFThreadPool.runInPool(new Runnable() {
            @Override
            public void run() {
                // Nothing is written unless com.leonxtp.libnetwork.d.d.a returns true for the
                // application.
                boolean checked = com.leonxtp.libnetwork.d.d.a(SingletonHolder.APPLICATION);
                if (!checked) {
                    return;
                }
                Rlog.d("statisticsNetworkDelayInfo", "加密  netInfo:" + netInfo);
                // netInfo is logged once in plain form and once after encryption. Only the
                // encrypted text reaches the file.
                String encrypt = AesUtils.encrypt(netInfo);
                Rlog.d("statisticsNetworkDelayInfo", "写  netInfo:" + encrypt);
                FileUtils.writeTextToFile(encrypt, LocationUtile.getInstance(SingletonHolder.APPLICATION).NETWORK_DELAY_REPORT_PATH);
                // The result of the check taken before the record was written also decides the
                // "\r\n", so a written record always ends its own line.
                if (!checked) {
                    return;
                }
                FileUtils.writeTextToFile("\r\n", LocationUtile.getInstance(SingletonHolder.APPLICATION).NETWORK_DELAY_REPORT_PATH);
            }
        });
    }

    /**
     * On success the uploaded file is deleted and its path is dropped from the stored unreported
     * set. Only the first entry of the file list is handled.
     */
    private static void onReportFileSuccess(d uploadInfo) {
        Rlog.d(TAG, "onReportSuccess");
        if (uploadInfo == null) {
            return;
        }
        List<b_2> fileInfos = uploadInfo.a();
        if (fileInfos != null && fileInfos.size() > 0) {
            String path = fileInfos.get(0).a();
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            // The set is rewritten only if it exists and is non-empty. For example, stored {p1,
            // p2} with p1 uploaded leaves {p2}.
            Set<String> uploadFiles = CCSPUtil.get(SingletonHolder.APPLICATION, "anr_recent_unreported_log_files");
            if (uploadFiles != null && uploadFiles.size() > 0) {
                uploadFiles.remove(path);
                CCSPUtil.put(SingletonHolder.APPLICATION, "anr_recent_unreported_log_files", uploadFiles);
            }
        }
    }

    /**
     * On failure the file is kept and its path is added to the unreported set. Because it is a
     * set, repeated failures of the same file record it once.
     */
    private static void onReportFileFailed(d uploadInfo) {
        Rlog.d(TAG, "onReportFailed");
        if (uploadInfo == null) {
            return;
        }
        List<b_2> fileInfos = uploadInfo.a();
        if (fileInfos != null && fileInfos.size() > 0) {
            String path = fileInfos.get(0).a();
            Set<String> uploadFiles = CCSPUtil.get(SingletonHolder.APPLICATION, "anr_recent_unreported_log_files");
            // With nothing stored yet a new set is started, so a first failure for p1 saves {p1}.
            if (uploadFiles == null) {
                uploadFiles = new HashSet<>();
            }
            uploadFiles.add(path);
            CCSPUtil.put(SingletonHolder.APPLICATION, "anr_recent_unreported_log_files", uploadFiles);
        }
    }

    /**
     * Crash data snapshots the device at report time: et holds the current time, alongside model,
     * system version, network, operator, IMEI, MAC, memory info and the crash text.
     */
    private static Map<String, Object> getCrashInfoData(String einf) {
        Map<String, Object> data = new HashMap<>();
        data.put("et", System.currentTimeMillis());
        data.put("md", PhoneMessageUtil.getSystemModel());
        data.put("rv", PhoneMessageUtil.getSystemVersion());
        data.put("nw", UMeng_Util.getCurrentNetworkType());
        data.put("cop", UMeng_Util.getSimOperatorInfo(SingletonHolder.APPLICATION));
        data.put("imei", PhoneMessageUtil.getPhoneImei(SingletonHolder.APPLICATION));
        data.put("mac", PhoneMessageUtil.getPhoneMobileMAC(SingletonHolder.APPLICATION));
        data.put("ms", UMeng_Util.getMemoryInfo());
        data.put("einf", einf);
        return data;
    }

    private static Map<String, Object> getStartInfoLogData(String keyword, JSONObject params) {
        Map<String, Object> data = new HashMap<>();
        data.put("keyword", keyword);
        data.put("params", params);
        return data;
    }

    /**
     * LOG_INFO and PLAY_CODE build the same map, ftyp "1" plus einf. ANR and DEB errors carry only
     * einf.
     */
    private static Map<String, Object> getLogInfoData(String einf) {
        Map<String, Object> data = new HashMap<>();
        data.put("ftyp", "1");
        data.put("einf", einf);
        return data;
    }

    private static Map<String, Object> getAnrErrorData(String einf) {
        Map<String, Object> data = new HashMap<>();
        data.put("einf", einf);
        return data;
    }

    private static Map<String, Object> getDebErrorData(String einf) {
        Map<String, Object> data = new HashMap<>();
        data.put("einf", einf);
        return data;
    }

    private static Map<String, Object> getPlayInfoData(String einf) {
        Map<String, Object> data = new HashMap<>();
        data.put("ftyp", "1");
        data.put("einf", einf);
        return data;
    }

    /**
     * App errors repeat most of the crash device fields but add etyp and a fixed ftyp, with no et
     * or memory info. The body's ct still records the time.
     */
    private static Map<String, Object> getAppErrorData(String etyp, String einf) {
        Map<String, Object> data = new HashMap<>();
        data.put("ftyp", "APP_ERROR");
        data.put("md", PhoneMessageUtil.getSystemModel());
        data.put("rv", PhoneMessageUtil.getSystemVersion());
        data.put("nw", UMeng_Util.getCurrentNetworkType());
        data.put("cop", UMeng_Util.getSimOperatorInfo(SingletonHolder.APPLICATION));
        data.put("imei", PhoneMessageUtil.getPhoneImei(SingletonHolder.APPLICATION));
        data.put("mac", PhoneMessageUtil.getPhoneMobileMAC(SingletonHolder.APPLICATION));
        data.put("etyp", etyp);
        data.put("einf", einf);
        return data;
    }

    /**
     * 上报热修复信息
     *
     * @param HotFixVersion 热修复版本
     * @param md5Url
     * @param jarUrl
     */
    public static void patchUpgradeLog(int HotFixVersion, String md5Url, String jarUrl) {
        Rlog.d("checkMend", "-------------------add Patch UpgradeLog---------------");
        // The observer is tagged hotFix_log and only logs success, failure and error-code replies;
        // nothing is retried or stored.
        BaseJSONObserver observer = new BaseJSONObserver("hotFix_log") {
            @Override
            public void onSuccess(JSONObject result) {
                Rlog.d("checkMend","patch log" + result.toString());
            }

            @Override
            public void onFail(ErrorBean bean) {
                Rlog.d("checkMend","patch log" + bean.getErrorMsg());
            }

            @Override
            public void onErrorCode(JSONObject result) {
                Rlog.d("checkMend","patch log" + result.toString());
            }
        };
        // safeSubscribe is RxJava's subscribe variant that routes exceptions thrown inside the
        // observer's callbacks instead of letting them propagate to the caller.
        DataManager.instance().addPatchUpgradeLog(HotFixVersion, md5Url, jarUrl).safeSubscribe(observer);
    }

}
