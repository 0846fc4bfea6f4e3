/*
 * Shows a full-screen startup overlay with a timed progress bar and status text, and swaps its
 * background for an advertisement image when one loads. startup() sends an ad request and starts a
 * Timer whose task runs on the timer thread. That task updates the shared atomic counters and
 * posts each view update to the main thread. The bar climbs to 90 and holds there until
 * setLoadFinished(true), then runs to 100, after which the overlay detaches and resets itself. The
 * caller must attachTo() a container for the overlay to be seen, and reset() or destroy() cancel
 * the timer and dispose the ad request.
 */
package com.brivitor.device.helper;

import android.app.Activity;
import android.view.ViewGroup;

import com.brivitor.basic.bean.AdvertisementImage;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.brivitor.device.R;
import com.brivitor.device.widget.PadSplashLayout;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.sys.DisplayUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 开机动画辅助类
 */

public class PadSplashHelper {

    private static final String TAG = "PadSplashHelper";
    private Activity activity;
    private PadSplashLayout splashLayout;
    private CompositeDisposable disposables;
    /**
     * Threshold in tickCount units. tickCount grows by tickStep once every tickStep milliseconds,
     * so this is roughly how many milliseconds of ticking pass before the bar reaches 90.
     */
    private final int defaultTarget = 3000;
    /**
     * Serves both as the timer period in milliseconds and as the amount added to tickCount on each
     * tick, which keeps tickCount close to the elapsed time.
     */
    private final int tickStep = 67;
    /**
     * These counters are atomic because the timer thread updates them while main-thread code
     * (reset, setLoadFinished and the posted view updates) reads or resets them.
     */
    private final AtomicInteger targetProgress;
    private final AtomicBoolean loadFinished;
    private final AtomicInteger tickCount;
    /**
     * Raw bar value before clamping; it can go past 100, and reaching 110 is what ends the splash.
     */
    private final AtomicInteger displayProgress;
    private Timer timer;
    private ViewGroup container;
    /**
     * Set by attachTo and cleared by detach, so the layout is added to at most one container at a
     * time.
     */
    private boolean attached;

    public PadSplashHelper(Activity activity) {
        this.activity = activity;
        targetProgress = new AtomicInteger(defaultTarget);
        loadFinished = new AtomicBoolean(false);
        tickCount = new AtomicInteger(0);
        displayProgress = new AtomicInteger(0);
        disposables = new CompositeDisposable();
        // The overlay is built right away, so the bundled background is in place before any ad
        // arrives.
        initSplashLayout();
    }

    private void initSplashLayout() {
        splashLayout = new PadSplashLayout(activity);
        splashLayout.setProgress(0);
        splashLayout.setStatusTip("");
        loadBackground();
        splashLayout.setInterceptTouch(true);
    }

    public boolean isAttached() {
        return attached;
    }

    public void attachTo(ViewGroup group) {
        if (group == null) {
            return;
        }
        // Repeated calls while attached are ignored, so the layout is never added twice; -1 in
        // both LayoutParams dimensions is MATCH_PARENT, so the overlay fills the group.
        if (!attached) {
            this.container = group;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
            group.addView(splashLayout, params);
            attached = true;
        }
    }

    public void detach() {
        // Acts only when attachTo stored a container, so calling it again after a detach does
        // nothing.
        if (container != null) {
            container.removeView(splashLayout);
            container = null;
            attached = false;
        }
    }

    /**
     * Returns the helper to its state before startup: timer stopped, counters zeroed, loadFinished
     * cleared and any pending ad request disposed; startup() must run again for the bar to move.
     */
    public void reset() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        resetProgress();
        disposables.clear();
        if (splashLayout != null) {
            splashLayout.setProgress(0);
            splashLayout.setStatusTip("");
        }
    }

    /**
     * Unlike reset, this also removes the overlay and drops the Activity reference, but it leaves
     * the counters as they are.
     */
    public void destroy() {
        Rlog.d(TAG, "destroy");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        disposables.clear();
        detach();
        activity = null;
    }

    /**
     * The first tick fires 800 ms after this call and then every tickStep ms; the timer field
     * holds only the latest Timer, so reset() and destroy() cancel only that one.
     */
    public void startup() {
        Rlog.d(TAG, "startup");
        splashLayout.setProgress(0);
        loadAds("IPH_YD");
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 计时未到目标前进度最多到 90，加载完成后再走到 100
                int ticks = tickCount.getAndAdd(tickStep);
                int targetValue = targetProgress.get();
                int progress;
                // With a target of 3000, the first 45 ticks (ticks 0 to 2948) land here and each
                // adds 2. The bar shows 88 on the 44th tick and 90 on the 45th, when tickCount
                // becomes 3015 and the snap to 90 also fires.
                if (ticks < targetValue) {
                    displayProgress.getAndAdd(2);
                    if (tickCount.get() >= targetProgress.get()) {
                        displayProgress.set(90);
                    }
                    if (displayProgress.get() < 90) {
                        progress = displayProgress.get();
                    } else {
                        progress = 90;
                    }
                } else {
                    // Past the target the bar is pinned at 90 until loadFinished is true. After
                    // that it gains 2 per tick, shown capped at 100, while the raw counter keeps
                    // rising.
                    if (!loadFinished.get()) {
                        displayProgress.set(90);
                        progress = 90;
                    } else {
                        displayProgress.getAndAdd(2);
                        if (displayProgress.get() > 100) {
                            progress = 100;
                        } else {
                            progress = displayProgress.get();
                        }
                    }
                }
                final int percent = progress;
                final String statusText;
                // The status text follows the shown percent: 0 to 30, 31 to 60, and above 60 each
                // get their own message.
                if (percent <= 30) {
                    statusText = "正在加载基础服务…";
                } else if (percent <= 60) {
                    statusText = "正在构建运行环境…";
                } else {
                    statusText = "正在连接至服务器…";
                }
                // The view is touched only inside this task, which subscribeOn(mainThread) runs on
                // the main thread, because the TimerTask itself runs on the Timer's background
                // thread.
                subscribeAsync(new ObservableOnSubscribe() {
                    @Override
                    public void subscribe(ObservableEmitter e) throws Exception {
                        if (splashLayout != null) {
                            splashLayout.setProgress(percent);
                            splashLayout.setStatusTip(statusText);
                        }
                        //手动消失
                        if (displayProgress.get() >= 110) {
                            // The counter reaches 110 because it steps by 2 from 90: five
                            // ticks to reach 100, then five more with 100 shown, after which the
                            // splash detaches and resets itself (later ticks may push it past 110).
                            detach();
                            reset();
                        }
                    }
                });
            }
        }, 800, tickStep);
    }

    /**
     * Scales the bundled startup image to the full screen size; the constructor also calls this
     * through initSplashLayout.
     */
    public void loadBackground() {
        int width = DisplayUtil.getScreenWidth(splashLayout.getContext());
        int height = DisplayUtil.getScreenHeight(splashLayout.getContext());
        splashLayout.setBackgroundRes(R.mipmap.device_bg_startup, width, height);
    }

    /**
     * This is the only way to let progress pass 90. Until it is set to true, the timer keeps the
     * bar at 90 and the overlay never detaches itself.
     */
    public void setLoadFinished(boolean loadFinished) {
        this.loadFinished.set(loadFinished);
    }

    /**
     * Only the first image is used, and a null or empty list keeps the bundled background.
     */
    private void showAdImage(List<AdvertisementImage> images) {
        if (images == null || images.size() == 0) {
            return;
        }
        AdvertisementImage image = images.get(0);
        String url = image.getSixPictureUrl();
        int width = DisplayUtil.getScreenWidth(splashLayout.getContext());
        int height = DisplayUtil.getScreenHeight(splashLayout.getContext());
        targetProgress.set(defaultTarget);
        splashLayout.setBackgroundUrl(url, width, height);
    }

    private void resetTargetProgress() {
        targetProgress.set(defaultTarget);
    }

    /**
     * subscribe() is given no error consumer, so an exception thrown in the task goes to RxJava's
     * global error handler.
     */
    private void subscribeAsync(ObservableOnSubscribe task) {
        Observable.create(task)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    private void resetProgress() {
        targetProgress.set(defaultTarget);
        loadFinished.set(false);
        tickCount.set(0);
        displayProgress.set(0);
    }

    /**
     * Credentials are read from CCSPUtil, which falls back to 0 or an empty string when a value is
     * missing. Success swaps the background, while an error code or a logout only restores the
     * default target.
     */
    private void loadAds(String positionCode) {
        int userId = (int) CCSPUtil.get(activity, "userId", 0);
        String token = CCSPUtil.get(activity, "access_token", "").toString();
        String uid = CCSPUtil.get(activity, "session_id", "").toString();
        Disposable disposable = DataManager.instance().getAdvertisingImages(positionCode,
                userId, token, uid).subscribeWith(new ListObserver<AdvertisementImage>("getAd", AdvertisementImage.class) {
            @Override
            public void onErrorCode(String errorCode) {
                resetTargetProgress();
            }

            @Override
            protected void onLoginOut(String loginMsg) {
                resetTargetProgress();
            }

            @Override
            public void onSuccess(List<AdvertisementImage> value) {
                showAdImage(value);
            }
        });
        // Tracked so that reset() and destroy() can dispose a request that is still in flight.
        disposables.add(disposable);
    }



}
