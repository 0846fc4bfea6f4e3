package com.brivitor.basic.data.http.helper;

import com.brivitor.basic.helper.statistics.StatisticsHelper;

/**
 * Reports a reply that could not be parsed, with the interface it came from and its text.
 */
public class JsonErrorReport {

    public static void reportJsonError(String interfaceName, String httpResult, Throwable throwable) {
        StatisticsHelper.statisticsAppError("JSON_PARSE_ERROR",
                interfaceName + " " + throwable + " " + httpResult);
    }
}
