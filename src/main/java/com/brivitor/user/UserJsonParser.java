/*
 * Static helpers that turn user-module JSON responses, each read from the "resultInfo" key, into
 * beans or caller-supplied lists. parseUserData and parseUserLevel return a bean, and
 * parseGrowthRecords refills a list. parseProvinces appends to three index-aligned lists of
 * provinces, cities and districts. Except in parseUserData, failures are caught and either logged
 * or turned into null instead of being thrown.
 */
package com.brivitor.user;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.bean.ProvinceBean;
import com.brivitor.basic.global.ApiParseException;
import com.brivitor.bizlibrary.utils.SystemPrintUtil;
import com.brivitor.libcommon.commonutil.jsonutil.JsonParser;
import com.brivitor.user.bean.GrowthRecordBean;
import com.brivitor.user.bean.UserDataBean;
import com.brivitor.user.bean.UserLevelBean;

import java.util.ArrayList;
import java.util.List;

public class UserJsonParser {
    /**
     * 解析user_data
     *
     * @param dataJson
     * @return UserDataBean
     */
    public static UserDataBean parseUserData(JSONObject dataJson) {
        // No guard here: if resultInfo is missing, the next line throws to the caller. The other
        // fields stay null when absent, while sex falls back to "0" through
        // JsonParser.parserString.
        JSONObject resultInfo = dataJson.getJSONObject("resultInfo");
        String sex = JsonParser.parserString(resultInfo.getString("sex"), "0");
        String personBirthDate = resultInfo.getString("birthday");
        String personLocation = resultInfo.getString("userLocation");
        String personCareer = resultInfo.getString("occupation");
        String personEducation = resultInfo.getString("qualifications");
        return new UserDataBean(sex, personBirthDate, personLocation, personCareer, personEducation);
    }

    public static void parseGrowthRecords(JSONObject dataJson, @NonNull List<GrowthRecordBean> beanList) {
        try {
            JSONArray jsonArray = dataJson.getJSONArray("resultInfo");
            if (jsonArray == null) {
                throw new ApiParseException("parse message error with KEY resultInfo");
            } else {
                // The list is cleared only after the array is found. A missing key therefore
                // leaves the caller's previous records untouched once the exception is logged.
                beanList.clear();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String name = jsonObject.getString("taskName");
                    String addPoint = jsonObject.getString("score");
                    String time = jsonObject.getString("createTimestr");
                    beanList.add(new GrowthRecordBean(name, addPoint, time));
                }
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    public static UserLevelBean parseUserLevel(JSONObject dataJson) {
        try {
            // Returns null when resultInfo is missing or any parse step fails. A single Integer
            // field comes back null when its key is absent, so unboxing it can throw.
            JSONObject resultInfo = dataJson.getJSONObject("resultInfo");
            if (resultInfo == null) {
                throw new ApiParseException("parse pad list error with KEY resultInfo");
            }
            Integer currentGrade = resultInfo.getInteger("currentGradeScore");
            Integer currentScoreMount = resultInfo.getInteger("scoreAmount");
            Integer score2NextName = resultInfo.getInteger("scoreGrade");
            Integer next1Score = resultInfo.getInteger("nextFirstScore");
            Integer next1Reward = resultInfo.getInteger("nextFirstRbc");
            Integer next2Reward = resultInfo.getInteger("nextSecondRbc");
            Integer next3Reward = resultInfo.getInteger("nextThirdRbc");
            return new UserLevelBean(currentGrade, currentScoreMount, score2NextName, next1Score, next1Reward, next2Reward, next3Reward);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Appends without clearing. For province i, provinceList[i] is the province, list[i] holds its
     * city names and arrayListArrayList[i][k] holds the districts of city k.
     */
    public static void parseProvinces(JSONObject responseJson, ArrayList<ProvinceBean> provinceList, ArrayList<ArrayList<String>> list, ArrayList<ArrayList<ArrayList<ProvinceBean>>> arrayListArrayList) {
        try {
            JSONArray jsonArray = responseJson.getJSONArray("resultInfo");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // getIntValue yields 0 for a missing id, and the ids are stored as strings.
                    int provinceId = jsonObject.getIntValue("id");
                    String name = jsonObject.getString("name");
                    JSONArray childrenArray = jsonObject.getJSONArray("children");

                    ArrayList<String> tempNames = new ArrayList<>();
                    ArrayList<ArrayList<ProvinceBean>> temps = new ArrayList<>();
                    // A province without children gets one placeholder city "--" holding one "--"
                    // district, so every province has at least one entry at each level.
                    if (childrenArray == null) {
                        ArrayList<ProvinceBean> temp = new ArrayList<>();
                        temp.add(new ProvinceBean("--", "", ""));
                        temps.add(temp);
                        tempNames.add("--");
                    }
                    for (int k = 0; childrenArray != null && k < childrenArray.size(); k++) {
                        JSONObject childrenObject = childrenArray.getJSONObject(k);
                        int cityId = childrenObject.getIntValue("id");
                        String cityName = childrenObject.getString("name");
                        JSONArray children1Array = childrenObject.getJSONArray("children");
                        ArrayList<ProvinceBean> temp = new ArrayList<>();
                        // A city without districts keeps its real name but gets a single "--"
                        // district with an empty id. Example: cities A (districts d1, d2) and B
                        // (none) give list[i] = [A, B] and arrayListArrayList[i] = [[d1, d2],
                        // [--]].
                        if (children1Array != null) {
                            for (int m = 0; m < children1Array.size(); m++) {
                                JSONObject districtObject = children1Array.getJSONObject(m);
                                int districtId = districtObject.getIntValue("id");
                                String districtName = districtObject.getString("name");
                                ProvinceBean districtModel = new ProvinceBean(districtName, "", districtId + "");
                                temp.add(districtModel);
                            }
                        } else {
                            ProvinceBean districtModel = new ProvinceBean("--", "", "");
                            temp.add(districtModel);
                        }
                        temps.add(temp);
                        tempNames.add(cityName);
                    }
                    // The city and district lists are added before the province bean. An exception
                    // partway through leaves whatever was already appended in place.
                    arrayListArrayList.add(temps);
                    list.add(tempNames);

                    ProvinceBean provinceModel = new ProvinceBean(name, "", provinceId + "");
                    provinceList.add(provinceModel);

                }
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }
}
