/*
 * Static helpers for poster advertisements: they group ads by module code, check whether the
 * user's grades block an ad, download a poster image, and report poster clicks to statistics.
 * isShield depends on sUserPadGrades, a comma-separated grade string that callers must fill before
 * use.
 */
package com.brivitor.device.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.bean.AdvertisementImage;
import com.brivitor.basic.helper.statistics.StatisticsHelper;
import com.brivitor.libcommon.commonutil.Rlog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostAdListUtil {

    /**
     * These are the known module codes; classifyPostAdTypes keys its result by them and ignores
     * any other code.
     */
    private static final String[] moduleCodes = new String[]{"LBGG", "SCREEN_AD"};

    public static Map<String, List<AdvertisementImage>> classifyPostAdTypes(@Nullable List<AdvertisementImage> list){
        Map<String, List<AdvertisementImage>> result;
        // Null or empty input, or a list that is not an ArrayList, gives an empty map. Otherwise
        // the map always holds one entry per module code, even when that code's list is empty.
        if (list == null || list.size() == 0) {
            result = new HashMap<>(0);
        } else {
            if (list instanceof ArrayList) {
                result = new HashMap<>(list.size());
            } else {
                return new HashMap<>(0);
            }
            List<ArrayList<AdvertisementImage>> moduleLists = new ArrayList<>(moduleCodes.length);
            for (int i = 0; i < moduleCodes.length; i++) {
                moduleLists.add(new ArrayList<>(0));
            }
            String tempCode;
            // Ads keep their input order within each module, and any ad with an empty or unknown
            // code is dropped. For example, ads coded LBGG, SCREEN_AD, empty and XYZ give LBGG
            // with one ad and SCREEN_AD with one ad.
            for (AdvertisementImage ad : list) {
                tempCode = ad.getModuleCode();
                if (TextUtils.isEmpty(tempCode)) {
                    continue;
                }
                for (int i = 0; i < moduleCodes.length; i++) {
                    if (moduleCodes[i].equals(tempCode)) {
                        moduleLists.get(i).add(ad);
                        break;
                    }
                }

            }
            for (int i = 0; i < moduleCodes.length; i++) {
                result.put(moduleCodes[i], moduleLists.get(i));
            }

        }
        return result;
    }

    public static boolean isPostAdDataReady;
    public static String sUserPadGrades = "";//玩机等级
    public static boolean isUserGradesUpdated;

    public static boolean isShield(AdvertisementImage ad){
        if (ad == null) return false;
        String shields = ad.getShieldGrades();
        if (TextUtils.isEmpty(shields)) return false;
        // With no user grades set, nothing is shielded.
        if (TextUtils.isEmpty(sUserPadGrades)) return false;
        Rlog.d("SCREENAD_", "server shields: "+shields);
        String[] shieldArray = TextUtils.split(shields, ",");
        Rlog.d("SCREENAD_", "user local grades: "+sUserPadGrades);
        // Only the whole grade string is trimmed, and items are compared exactly. Shields "2,3"
        // against user grades "1,3" match on 3, while user grades "1, 3" give " 3", which matches
        // nothing.
        String[] userLevelArray = TextUtils.split(sUserPadGrades.trim(), ",");
        for (String shield: shieldArray){
            for (String level: userLevelArray){
                if (shield == null || level == null){
                    continue;
                }
                if (shield.equals(level)) {
                    Rlog.d("SCREENAD_", "SHIELD!");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 读取海报图片
     */
    public static Bitmap readScreenAdFromServer(String url) {
        // This performs blocking network I/O, so it must run off the main thread, where Android
        // rejects network calls; every failure below yields null.
        if (url == null) return null;

        // Skips the download when memory is tight: either the heap is above 80% of the maximum, or
        // it is above 70% with less than 30% of it free. With a 256 MB maximum, a 200 MB heap
        // (about 78%) and 50 MB free (25%), the second test holds and null is returned.
        long totalMemory = Runtime.getRuntime().totalMemory();
        long maxMemory = Runtime.getRuntime().maxMemory();
        long freeMemory = Runtime.getRuntime().freeMemory();
        double usedRatio = (double) totalMemory / maxMemory;
        if (usedRatio > 0.8 || (usedRatio > 0.7 && (((double) freeMemory / totalMemory) < 0.3))) {
            return null;
        }
        URL imageUrl = null;
        try {
            // A malformed URL is logged and leads to a null result below.
            imageUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        if (imageUrl == null) return null;

        Bitmap bitmap = null;
        InputStream is = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
            if (conn != null) {
                // Connecting and reading each give up after six seconds.
                conn.setConnectTimeout(6000);
                conn.setReadTimeout(6000);
                conn.setDoInput(true);
                conn.connect();
                is = conn.getInputStream();

            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Decodes at full size with RGB_565, which uses two bytes per pixel instead of four
            // for ARGB_8888 and so halves memory at the cost of alpha.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            if (is != null) {
                bitmap = BitmapFactory.decodeStream(is, (Rect) null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            // Once opened, the stream is closed on success and on failure alike.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * 海报点击跳转统计
     */
    public static void reportScreenAdStat(String actionId, AdvertisementImage advertisementImage) {
        // Nothing is reported without a link bean; the link type, app id, web link and page type
        // are sent under the keys shown.
        if (advertisementImage == null || advertisementImage.getImageLinkBean() == null) {
            return;
        }
        String linkType = advertisementImage.getImageLinkBean().getLinkType();
        String gameId = advertisementImage.getImageLinkBean().getApkId();
        String weblink = advertisementImage.getImageLinkBean().getWebLink();
        String pageType = advertisementImage.getImageLinkBean().getAppPageType();
        StatisticsHelper.statisticsStatInfo(actionId,
                new JSONObject().fluentPut("linkType", linkType)
                        .fluentPut("gameId", gameId)
                        .fluentPut("weblink", weblink)
                        .fluentPut("appPageType", pageType));
    }
}
