package com.brivitor.device.biz.padgrid.screenshot;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brivitor.basic.bean.PadBean;
import com.brivitor.bizlibrary.utils.SystemPrintUtil;
import com.brivitor.device.biz.padgrid.BasePadGridPresenter;
import com.brivitor.device.biz.padgrid.PadGridHost;
import com.brivitor.libcommon.RFThreadPool;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载一张卡片的截图，解码后交给卡片展示（卡片已换成别的云手机时丢弃）
 */
public class ScreenshotHelper extends BasePadGridPresenter {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean released;

    public ScreenshotHelper(PadGridHost host) {
        super(host);
    }

    @Override
    public void onDestroy() {
        released = true;
        handler.removeCallbacksAndMessages(null);
    }

    public void load(String padCode, String url) {
        onResult(padCode, url);
    }

    public void onResult(final String padCode, final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        released = false;
        final int sampleSize = Math.max(1, host.getScreenshotSampleSize());
        RFThreadPool.runInPool(() -> {
            Bitmap bitmap = download(url, sampleSize);
            handler.post(() -> deliver(padCode, bitmap));
        });
    }

    private Bitmap download(String url, int sampleSize) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sampleSize;
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void deliver(String padCode, Bitmap bitmap) {
        PadBean pad = host.getSelectedPad();
        if (released || bitmap == null || pad == null || !TextUtils.equals(pad.getPadCode(), padCode)
                || !host.isHostAlive()) {
            return;
        }
        host.onScreenshotLoaded(padCode, bitmap);
    }
}
