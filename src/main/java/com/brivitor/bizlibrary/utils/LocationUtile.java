/*
 * Builds fixed paths under an app directory taken from FileUtils, one for a patch file and several
 * for log files, and computes the MD5 of the patch file. Every path is worked out once in the
 * constructor. getInstance creates a new object on each call and caches nothing.
 */
package com.brivitor.bizlibrary.utils;

import android.content.Context;

import com.brivitor.libcommon.commonutil.FileUtils;

import java.io.File;

public class LocationUtile {

    public final String HOTFIX_PATH;
    public final String CONTROL_REPORT_PATH;
    public final String NETWORK_REPORT_PATH;
    public final String BURIED_POINT_PATH;
    public final String NETWORK_DELAY_REPORT_PATH;
    public final String THREE_LINE_SWITCH_PATH;

    private Context context;

    public LocationUtile(Context context) {
        this.context = context;
        // context must be assigned first because getFilePath reads it. Each final field calls
        // getFilePath once and keeps the result.
        HOTFIX_PATH = getFilePath() + "patch/patch_signed_7zip.apk";
        CONTROL_REPORT_PATH = getFilePath() + "log/control_report.txt";
        NETWORK_REPORT_PATH = getFilePath() + "log/net_report.txt";
        BURIED_POINT_PATH = getFilePath() + "log/trajectory.txt";
        NETWORK_DELAY_REPORT_PATH = getFilePath() + "log/net_delay_report.txt";
        THREE_LINE_SWITCH_PATH = getFilePath() + "log/three_line_switch.txt";
    }

    public static LocationUtile getInstance(Context context) {
        return new LocationUtile(context);
    }

    public String getFilePath() {
        // The fields append names such as patch/... straight onto this value, so they rely on it
        // ending with a separator.
        return FileUtils.getSpecifyFileForPath(context, "/CloudControlApp/");
    }

    public String getLocalPatchMD5Code() {
        File file = new File(HOTFIX_PATH);
        // Returns whatever FileUtils.getFileMD5 gives for the patch path, including when that file
        // is absent.
        return FileUtils.getFileMD5(file);
    }

}
