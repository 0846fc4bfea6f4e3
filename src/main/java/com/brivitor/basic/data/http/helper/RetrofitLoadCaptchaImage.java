package com.brivitor.basic.data.http.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivitor.basic.data.DataManager;
import com.brivitor.libcommon.commonutil.Rlog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Loads a captcha image into a dialog: the progress shows while it loads, and the "obtain again"
 * text when it fails.
 */
public class RetrofitLoadCaptchaImage {

    public static void dialogLoadImage(int type, ImageView imageView, ProgressBar progressBar, TextView obtainAgain) {
        load(DataManager.instance().dialogLoadImage(type), imageView, progressBar, obtainAgain);
    }

    public static void dialogLoadImage(String url, ImageView imageView, ProgressBar progressBar, TextView obtainAgain) {
        load(DataManager.instance().dialogLoadImage(url), imageView, progressBar, obtainAgain);
    }

    private static void load(Observable<ResponseBody> request, final ImageView imageView,
                             final ProgressBar progressBar, final TextView obtainAgain) {
        progressBar.setVisibility(View.VISIBLE);
        obtainAgain.setVisibility(View.GONE);
        request.subscribeOn(Schedulers.io())
                .map(body -> {
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                        if (bitmap == null) {
                            throw new IllegalStateException("not an image");
                        }
                        return bitmap;
                    } finally {
                        body.close();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    progressBar.setVisibility(View.GONE);
                    imageView.setImageBitmap(bitmap);
                }, throwable -> {
                    Rlog.e("captcha", "load image failed: " + throwable);
                    progressBar.setVisibility(View.GONE);
                    obtainAgain.setVisibility(View.VISIBLE);
                });
    }
}
