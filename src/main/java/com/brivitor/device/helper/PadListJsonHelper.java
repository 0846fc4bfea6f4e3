package com.brivitor.device.helper;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.gson.GsonFactory;

/**
 * 把云手机列表整理成交给播放器的JSON
 */
public class PadListJsonHelper {

    /**
     * 新格式的回复 {code, msg, response}：播放器只要 response 里的列表数据
     */
    public static JSONObject regroup(JSONObject response) throws JSONException {
        return response.getJSONObject("response");
    }

    public static String toPlayerJson(DeviceBean deviceBean) {
        return GsonFactory.getGson().toJson(deviceBean);
    }
}
