package com.brivitor.basic.helper;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.data.DataManager;
import com.brivitor.libcommon.commonutil.Rlog;

/**
 * Reports failures to reach a pad's control server, naming the server last set.
 */
public class NetworkReportedHelper {

    private static String controlIp;
    private static int controlPort;
    private static String domain;

    public static void setHost(String ip, int port, String idcDomain) {
        controlIp = ip;
        controlPort = port;
        domain = idcDomain;
    }

    public static void gatherControlFail(int errorCode, String padCode, String errorMsg) {
        JSONObject info = new JSONObject();
        info.put("errorCode", errorCode);
        info.put("padCode", padCode);
        info.put("errorMsg", errorMsg);
        info.put("controlIp", controlIp);
        info.put("controlPort", controlPort);
        info.put("domain", domain);
        info.put("nw", UMeng_Util.getCurrentNetworkType());
        DataManager.instance().gatherControlFail(info.toJSONString(), System.currentTimeMillis())
                .subscribe(result -> Rlog.d("netWork", "gatherControlFail: " + result.b()),
                        throwable -> Rlog.e("netWork", "gatherControlFail: " + throwable));
    }
}
