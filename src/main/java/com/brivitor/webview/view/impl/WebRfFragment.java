/*
 * Hosts a web page in a WebView inside a Fragment and lets the page's script drive native
 * features. Script calls arrive through JsBridge, and most calls that touch the WebView or the
 * host activity are turned into numbered messages for handler, which handleMessage carries out.
 * WebClient follows page loads: it keeps lastUrl for reloads, swaps in bundled error pages, and
 * reports back-key state to a WebActivity host. The fragment also pushes results back into the
 * page by loading "javascript:" URLs, and runs a version check. The version check runs on a thread
 * pool, returns through message 16, and ends in onVersionChecked.
 */
package com.brivitor.webview.view.impl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.brivitor.basic.AppBuildConfig;
import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.bean.CloudGameBean;
import com.brivitor.basic.bean.VersionBean;
import com.brivitor.basic.bean.WebFunctionBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.cc.CCSharedData;
import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.NetworkInitor;
import com.brivitor.basic.helper.ApkUtils;
import com.brivitor.basic.helper.NavigationBarHelper;
import com.brivitor.basic.helper.StringUtil;
import com.brivitor.basic.helper.statistics.StatisticsHelper;
import com.brivitor.basic.listener.SignInTaskCallback;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.bizlibrary.utils.GlobalUtil;
import com.brivitor.bizlibrary.utils.SystemPrintUtil;
import com.brivitor.bizlibrary.widget.UIUtils;
import com.brivitor.libcommon.RFThreadPool;
import com.brivitor.libcommon.commonutil.AbstractNetworkHelper;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.commonutil.StringHelper;
import com.brivitor.libcommon.commonutil.TimeUtil;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.libcommon.uiutil.handler.BaseOuterHandler;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;
import com.brivitor.libversion.VersionManager;
import com.brivitor.libversion.bean.UpdateInfo;
import com.brivitor.webview.R;
import com.brivitor.webview.activity.WebActivity;
import com.brivitor.webview.activity.WebImageActivity;
import com.brivitor.webview.fragment.WebFragment;
import com.brivitor.webview.presenter.WebPresenter;
import com.brivitor.webview.presenter.impl.WebPresenterImpl;
import com.brivitor.webview.util.BaseWebViewClient;
import com.brivitor.webview.util.VibratorUtil;
import com.brivitor.webview.view.WebRfView;

import java.util.UUID;

/**
 * The fragment is its own message callback for handler and its own sign-in and WebRfView callback.
 * Its mutable flags (fullScreen, backProhibited, needReload) are written from bridge calls and
 * read by back handling, onStart and handleMessage.
 */
public class WebRfFragment extends WebFragment implements SignInTaskCallback,
        BaseOuterHandler.IMsgCallback,
        WebRfView {

    /**
     * Last URL loaded by a real page start, recorded only while isLoadingLoaclHtml is false.
     * Message 2 reloads it, so a retry after an error page goes back to the failed page rather
     * than the bundled error asset.
     */
    private String lastUrl;
    /**
     * Filled as a side effect of getConsultUrl. onPageFinished reads it to find the starting
     * page's path.
     */
    private String consultUrl;
    /**
     * These page keys are private final fields set from string literals, which makes them
     * compile-time constants. That is what lets launchFunction use them as switch case labels;
     * making them non-final or computed would stop the switch from compiling.
     */
    private final String signInPage = "sgin_in";
    private final String jumpPage = "jump";
    private final String addPadPage = "addPad";
    private final String renewalPage = "renewal";
    private final String homePage = "homePage";
    private final String payOrderPage = "payOrder";
    private final String paySvipOrderPage = "paySvipOrder";
    private final String shareScreenPage = "shareScreen";
    private final String userLoginPage = "userLogin";
    private final String userBindPhonePage = "userBindPhone";
    private final String gameDetailPage = "gameDetail";
    /**
     * True between messages 9 and 8. While true, setFullScreen applies immersive flags and
     * handleBackPressed keeps the back key for the page.
     */
    private boolean fullScreen = false;
    /**
     * Set and cleared only by the page through prohibitOnGoBack and permitOnGoBack. While true,
     * every back press is swallowed.
     */
    private boolean backProhibited = false;
    /**
     * Set when the page asks for the pad list while logged out, so onStart reloads the page next
     * time the fragment starts. It is cleared once a logged-in request goes to the presenter.
     */
    private boolean needReload = false;
    private final String notLoggedInScript = "javascript:fail('未登录')";
    /**
     * Written by checkApkUpdate before the presenter version check and read by onVersionChecked.
     * The check therefore has to pass through message 16 first, or this is still null.
     */
    private String apkType;
    /**
     * Passes this fragment as the callback, so every message sent here lands in handleMessage.
     * onDestroy drops all pending messages.
     */
    private BaseOuterHandler<WebRfFragment> handler = new BaseOuterHandler<WebRfFragment>(this);

    /**
     * Delegates to createPresenter. JsBridge and checkApkUpdate cast mPresenter to WebPresenter,
     * so the override point is typed to return one.
     */
    @Override
    protected AbsPresenter initPresenter() {
        return createPresenter();
    }

    protected WebPresenter createPresenter() {
        return new WebPresenterImpl();
    }

    /**
     * Dispatches on msg.what. Codes 2, 6, 8 and 9 come from JsBridge, 5 and 7 from
     * WebClient.onReceivedError, and 16 from checkAppVersion. Codes with an obj expect a String in
     * it.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Trims the text and shows a toast only if something is left, so whitespace-only text
            // is dropped.
            case 1:
                String msg1 = (String) msg.obj;
                if (!StringUtil.isEmpty(msg1.trim())) {
                    ToastHelper.show(msg1);
                }
                break;
            case 2:
                // Clearing isLoadingLoaclHtml first means the coming onPageStarted records the
                // reloaded page as lastUrl again.
                if (null != webView) {
                    isLoadingLoaclHtml = false;
                    webView.loadUrl(lastUrl);
                }
                break;
            case 3:
                String url = (String) msg.obj;
                // Loads whatever URL string the sender put in obj, including "javascript:" URLs.
                webView.loadUrl(url);
                break;
            case 4:
                // The obj string is placed inside single quotes as the argument of the page
                // function rechargeCallback.
                String paySucess = (String) msg.obj;
                webView.loadUrl("javascript:rechargeCallback('" + paySucess + "')");
                break;
            case 5:
                // Stopping first keeps the failing load from finishing after the replacement asset
                // page is shown.
                webView.stopLoading();
                webView.loadUrl("file:///android_asset/no_data/tsy_no_wifi.html");
                break;
            case 6:
                Rlog.d("web_jump", notLoggedInScript);
                // Tells the page, through its fail function, that the user is not logged in.
                // getPadList sends this when the user is logged out.
                webView.loadUrl(notLoggedInScript);
                break;
            case 7:
                webView.stopLoading();
                webView.loadUrl("file:///android_asset/no_data/web_error.html");
                break;
            case 8:
                // Leaves full-screen mode: clears the flag, sets back state 0, and shows the
                // toolbar and bottom menu. It acts only while the host is a living WebActivity.
                if (LifeCycleChecker.isActivitySurvival(mActivity)) {
                    if (mActivity instanceof WebActivity) {
                        fullScreen = false;
                        setBackKeyState(0);
                        ((WebActivity) mActivity).showTitleToolBar();
                        //显示底部menu
                        NavigationBarHelper.showBottomMenu(mActivity);

                        //获取到webview，设置webframelayout和webview的layoutparams
                        FrameLayout.LayoutParams fillWrapParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // Both container and WebView are reset to MATCH_PARENT in each direction
                        // after the toolbar change, so the page fills the space the bars leave.
                        WebView webView = getWebView();
                        if (webView != null && frameLayout != null) {
                            frameLayout.setLayoutParams(fillWrapParams);
                            webView.setLayoutParams(fillWrapParams);
                        }
                    }
                }
                break;
            case 9:
                // Mirror of message 8: sets the flag, sets back state 1, and hides the bottom menu
                // and toolbar. This only marks the mode; the window flags come from setFullScreen.
                if (LifeCycleChecker.isActivitySurvival(mActivity)) {
                    if (mActivity instanceof WebActivity) {
                        fullScreen = true;
                        setBackKeyState(1);
                        //隐藏底部menu
                        NavigationBarHelper.hideBottomMenu(mActivity);
                        ((WebActivity) mActivity).hideTitleToolBar();

                        FrameLayout.LayoutParams fillWrapParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        WebView webView = getWebView();
                        if (webView != null && frameLayout != null) {
                            frameLayout.setLayoutParams(fillWrapParams);
                            webView.setLayoutParams(fillWrapParams);
                        }
                    }
                }
                break;
            case 16:
                // obj carries the apk type found by ApkUtils.checkApkType on the pool thread. It
                // is passed on here on the handler's side.
                String type = (String) msg.obj;
                Rlog.d("ApkCondition", "checkForUpdate  time:" + SystemClock.currentThreadTimeMillis() + "  apkType:" + type);
                checkApkUpdate(type);
                break;
            default:
                break;
        }
    }

    /**
     * The "url" argument is what getConsultUrl later reads. "changeTitle" is stored for the base
     * fragment.
     */
    public static WebRfFragment newInstance(String url, boolean changeTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("changeTitle", changeTitle);
        WebRfFragment webRfFragment = new WebRfFragment();
        webRfFragment.setArguments(bundle);
        return webRfFragment;
    }

    /**
     * 沉浸式全屏
     */
    public void setFullScreen(boolean hasFocus) {
        // Acts only when the window has focus and message 9 has set fullScreen, so normal pages
        // keep their system bars. A finished or missing activity returns early.
        if (hasFocus && fullScreen) {
            if (!LifeCycleChecker.isActivitySurvival(getActivity())) {
                return;
            }

            View decorView = getActivity().getWindow().getDecorView();
            if (decorView != null) {
                // API 12 to 18 gets hide-navigation plus full-screen. API 19 and up also gets
                // immersive sticky, so bars swiped in hide again by themselves. API 11 and below
                // is left unchanged.
                if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
            }
        }
    }

    public class JsBridge {
        @JavascriptInterface
        public void CallPay(final String url, String payMode, String signPro) {
            // Only logs the order URL and pay mode; no payment is started.
            Rlog.d("CallNewPay", "CallPay  orderId: " + url + "payMode:" + payMode + "payMode :" + payMode);
        }

        @JavascriptInterface
        public void CallNewPay(String json) {
            Rlog.d("CallNewPay", "CallNewPay  json: " + json);
        }

        @JavascriptInterface
        public void CallReload() {
            // Reloads lastUrl through message 2 only when a network is connected. Otherwise it
            // shows a toast asking the user to check network settings.
            boolean isConnected = AbstractNetworkHelper.isConnected(mActivity);
            if (isConnected) {
                if (null != handler) {
                    handler.sendEmptyMessage(2);
                }
            } else {
                ToastHelper.show("请检查网络设置");
            }
        }


        @JavascriptInterface
        public void CallShare(final String json) {
            Rlog.d("showImage", "js调用CallShare    :" + json);
        }


        @JavascriptInterface
        public void showImage(final String imageUrl) {
            // Returns silently before attachment or after detachment, when mActivity is null.
            // Otherwise it opens WebImageActivity on the UI thread with the URL under
            // "webimageurl".
            if (mActivity == null) {
                return;
            }

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Rlog.d("showImage", "js调用showImage");
                    Intent intent = new Intent(mActivity, WebImageActivity.class);
                    intent.putExtra("webimageurl", imageUrl);
                    startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void callPhoto(String jsFunction) {
            Rlog.d("callPhoto", "js调用startActivity");
            // Keeps the name of the page function passed in mJsFunction before opening the picker.
            // The picker result, delivered with request code 121, can then be routed back to that
            // function.
            mJsFunction = jsFunction;
            openImagePicker();
        }

        @JavascriptInterface
        public void callPhotoAlbum(String mJsFunction, String param) {
            Rlog.d("tao_game", "js调用callPhotoAlbum");
        }


        @JavascriptInterface
        public void onImageLongClick(String param) {
            Rlog.d("onImageLongClick", "js调用onImageLongClick");
        }

        @JavascriptInterface
        public void launchFunction(String jsonString) {
            Rlog.d("web_jump", "launchFunction jsonObject：" + jsonString);
            // Parses with fastjson into WebFunctionBean. Only the "jump" type is handled; any
            // other type falls out of the switch and does nothing.
            JSONObject jsonObject = JSONObject.parseObject(jsonString);
            WebFunctionBean webFunctionBean = jsonObject.toJavaObject(WebFunctionBean.class);
            switch (webFunctionBean.getType()) {
                case jumpPage:
                    Rlog.d("web_jump", "launchFunction OPEN_JUMP：");
                    // A logged-out user gets the "pad_fragment_login" device flag set and is sent
                    // to login. The host activity is finished unless getFrom() is "WenDao".
                    if (DataManager.instance().getSpFetcher().isUserNotLogin()) {
                        Rlog.d("web_jump", "OPEN_JUMP——未登录");
                        CCSharedData.setDeviceData("pad_fragment_login", true);
                        if ("WenDao".equals(webFunctionBean.getFrom())) {
                            GlobalJumpUtil.launchLogin(mContext);
                        } else {
                            GlobalJumpUtil.launchLogin(mContext);
                            getActivity().finish();
                        }
                    } else {
                        Rlog.d("web_jump", "OPEN_JUMP——webFunctionBean.getPageName()：" + webFunctionBean.getPageName());
                        // An empty page name does nothing. Several page keys only log that the
                        // jump is not supported, and the "sgin_in" key has no case, so it hits
                        // default.
                        if (!StringUtil.isEmpty(webFunctionBean.getPageName())) {
                            switch (webFunctionBean.getPageName()) {
                                // Both branches launch login here, and the host activity is
                                // finished either way.
                                case userLoginPage:
                                    if ("WenDao".equals(webFunctionBean.getFrom())) {
                                        GlobalJumpUtil.launchLogin(mContext);
                                    } else {
                                        GlobalJumpUtil.launchLogin(mContext);
                                    }
                                    getActivity().finish();
                                    break;
                                case addPadPage:
                                    Rlog.d("web_jump", "不支持跳转购买新增");
                                    break;
                                case renewalPage:
                                    Rlog.d("web_jump", "不支持跳转购买续费");
                                    break;
                                case payOrderPage:
                                    Rlog.d("web_jump", "不支持跳转订单列表");
                                    break;
                                case paySvipOrderPage:
                                    Rlog.d("web_jump", "不支持跳转购买SVIP");
                                    break;
                                case shareScreenPage:
                                    Rlog.d("web_jump", "不支持跳转屏幕分享");
                                    break;
                                case userBindPhonePage:
                                    Rlog.d("web_jump", "launchFunction BindPhoneActivity");
                                    GlobalJumpUtil.launchBindPhoneForResult(mContext, 2454);
                                    break;
                                case homePage:
                                    Rlog.d("web_jump", "launchFunction MainActivity");
                                    // Setting needRefreshPadList before launching main marks the
                                    // pad list for refresh.
                                    GlobalUtil.needRefreshPadList = true;
                                    GlobalJumpUtil.launchMain(mContext);
                                    break;
                                default:
                                    Rlog.d("web_jump", "default");
                                    break;
                            }
                        }
                    }
                    break;
            }
        }

        @JavascriptInterface
        public void getPadList() {
            // Logged out: marks needReload and sends message 6 so the page's fail function runs.
            // Logged in: clears the flag and asks the presenter for the list.
            if (DataManager.instance().getSpFetcher().isUserNotLogin()) {
                needReload = true;
                if (null != handler) {
                    handler.sendEmptyMessage(6);
                }
            } else {
                needReload = false;
                ((WebPresenter) mPresenter).getPadList();
            }
        }

        @JavascriptInterface
        public void callToast(String msg) {
            ToastHelper.show(msg);
        }

        @JavascriptInterface
        public void callPlay(String json) {
            Rlog.d("playDemo", "callPlay:" + json);
            // Gson returns null for null or empty input, and that case becomes a toast instead of
            // a launch. The parsed bean is passed on with request code 123.
            CloudGameBean cloudGameBean = new Gson().fromJson(json, CloudGameBean.class);
            if (cloudGameBean == null) {
                ToastHelper.show("试玩数据异常，请联系客服");
                return;
            }
            Rlog.d("playDemo", "cloudGameBean:" + cloudGameBean.getPadCode());
            Rlog.d("playDemo", "cloudGameBean  control time:" + cloudGameBean.getControlTime());
            GlobalJumpUtil.launchDevicePlayActivity(mContext, cloudGameBean, 123);
        }

        /**
         * 单次震动
         */
        @JavascriptInterface
        public void startVibrate(long milliseconds) {
            try {
                // Any exception from the vibrator helper is caught and printed, so a failure never
                // reaches the page script.
                VibratorUtil.vibrateOnce(mActivity, milliseconds);
            } catch (Exception e) {
                SystemPrintUtil.out(e.getMessage());
            }
        }

        /**
         * 震动--> 时间，间隔时间，次数
         */
        @JavascriptInterface
        public void startVibrate(long milliseconds, long milliseconds1, int n) {
            // Zero or negative counts return before any array is built. Example: n=2,
            // milliseconds=100, milliseconds1=50 gives index 5. Loop i=0 fills slots 1 and 2, i=1
            // fills slots 3 and 4, so the pattern is [0,100,50,100,50].
            if (!(n > 0)) {
                return;
            }
            try {
                int loopTime = n;
                // leading zero delay followed by one pair of entries per repetition
                int index = 2 * loopTime + 1;
                long[] mPattern = new long[index];
                mPattern[0] = 0;
                for (int i = 0; i < n; i++) {
                    int base = i + 1;
                    int half = 2 * base - 1;
                    int latter = half + 1;
                    mPattern[half] = milliseconds;
                    mPattern[latter] = milliseconds1;
                }

                // The false argument is passed through to the helper along with the pattern.
                VibratorUtil.vibratePattern(mActivity, mPattern, false);
            } catch (Exception e) {
                SystemPrintUtil.out(e.getMessage());
            }
        }


        @JavascriptInterface
        public void stopVibrate() {
            try {
                // Cancels any vibration started by either startVibrate overload. onDestroy makes
                // the same call when the fragment goes away.
                VibratorUtil.cancel();
            } catch (Exception e) {
                SystemPrintUtil.out(e.getMessage());
            }
        }


        @JavascriptInterface
        public void showTitleToolBar(){
            if (handler != null){
                handler.sendEmptyMessage(8);
            }
        }


        @JavascriptInterface
        public void hideTitleToolBar(){
            if (handler != null){
                handler.sendEmptyMessage(9);
            }
        }

        @JavascriptInterface
        public int getStatusBarHeight() {
            // Returns the host activity's status bar height as an int, so the page can lay itself
            // out around it.
            return UIUtils.getStatusBarHeight(mActivity);
        }

        @JavascriptInterface
        public void prohibitOnGoBack(){
            // After this call every back press is consumed until the page calls permitOnGoBack.
            backProhibited = true;
        }

        @JavascriptInterface
        public void permitOnGoBack(){
            backProhibited = false;
        }

        @JavascriptInterface
        public void checkVersion(){
            checkAppVersion();
        }
    }

    /**
     * Finding the apk type runs on RFThreadPool, and the result goes back through message 16. The
     * task quits if the fragment is no longer alive when it runs, so no update check starts for a
     * dead fragment.
     */
    private void checkAppVersion() {
        Rlog.d("ApkCondition", "time:" + SystemClock.currentThreadTimeMillis() + "  checkVersion");
        RFThreadPool.runInPool(new Runnable() {
            @Override
            public void run() {
                if (!LifeCycleChecker.isFragmentSurvival(WebRfFragment.this)) {
                    return;
                }
                String type = ApkUtils.checkApkType(mActivity);
                if (handler != null) {
                    Message message = handler.obtainMessage();
                    message.what = 16;
                    message.obj = type;
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Stores apkType first because onVersionChecked reads it. The presenter is sent the CPU ABI
     * and the type only when one exists.
     */
    private void checkApkUpdate(String apkType) {
        this.apkType = apkType;
        if (null != mPresenter) {
            ((WebPresenter) mPresenter).checkVersion(Build.CPU_ABI, apkType);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.webview_fragment_web_refresh;
    }

    @Override
    protected BaseWebViewClient createWebViewClient() {
        return new WebClient();
    }

    /**
     * Follows each load to keep the timer, lastUrl and the host's back-key state current.
     */
    public class WebClient extends BaseWebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Rlog.d("webUrl", "onPageStarted_url:" + url);
            // Every page start except the no-wifi asset restarts the base timer. The asset page
            // therefore never starts a new timeout of its own.
            if (!("file:///android_asset/no_data/tsy_no_wifi.html".equals(url))) {
                timerCancel();
                timerStart();
            }
            if (!isLoadingLoaclHtml) {
                lastUrl = url;
            }
            // A new load starts with back state 0. onPageFinished then decides the final state
            // once the URL is known.
            setBackKeyState(0);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Skips all work when the activity is gone or finishing.
            if (null != mActivity && !mActivity.isFinishing()) {
                if (!("file:///android_asset/no_data/tsy_no_wifi.html".equals(url))) {
                    timerCancel();
                }

                // Logs a "fingeractivity" statistics event when the starting URL contains that
                // word. Note that it checks the consult URL, not the finished one.
                if (consultUrl.contains("fingeractivity")) {
                    Rlog.d("fingeractivity", "fingeractivity statisticsLog");
                    StatisticsHelper.statisticsStatInfo("fingeractivity", null);
                }

                String baackUrl = "";
                String originalUrl = "";

                if (consultUrl.contains(":") && consultUrl.contains("?")) {
                    originalUrl = consultUrl.substring(consultUrl.indexOf(":"), consultUrl.indexOf("?"));
                }

                Rlog.d("web_url_back", "onPageFinished url:" + url);
                if (url.contains(":") && url.contains("?")) {
                    baackUrl = url.substring(url.indexOf(":"), url.indexOf("?"));
                    Rlog.d("web_url_back", "onPageFinished baackUrl:     " + baackUrl);
                    Rlog.d("web_url_back", "onPageFinished originalUrl:     " + originalUrl);
                    // A finished page whose path differs from the starting page gets state 1
                    // ("GO_BACK" in the logs). The starting page, or a URL without both ':' and
                    // '?', gets state 0 ("GO_FINISH").
                    if (!baackUrl.equals(originalUrl)) {
                        Rlog.d("web_url_back", "1 GO_BACK");
                        setBackKeyState(1);
                    } else {
                        Rlog.d("web_url_back", "2 GO_FINISH");
                        setBackKeyState(0);
                    }
                } else {
                    Rlog.d("web_url_back", "3 GO_FINISH");
                    setBackKeyState(0);
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Rlog.d("webUrl", "shouldOverrideUrlLoading_url:" + url);
            // Every link navigation sets back state 1 before the URL is checked.
            setBackKeyState(1);
            if (url != null) {
                if(url.startsWith("mqqwpa://")){
                    onOpenQQ(url);
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            timerCancel();
            if (webView != null) {
                // Marks that a local page is coming, so its onPageStarted does not overwrite
                // lastUrl. Error code -1 shows the no-wifi asset; any other code shows the general
                // error asset.
                isLoadingLoaclHtml = true;
                if (errorCode == -1) {
                    handler.sendEmptyMessage(5);
                } else {
                    handler.sendEmptyMessage(7);
                }
            }

            Rlog.d("tao_game", "webview receive error:" + description);
            // Error pages get back state 0.
            setBackKeyState(0);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // pages with an invalid certificate are not loaded
            handler.cancel();
        }

    }

    @Override
    public boolean handleBackPressed() {
        if (backProhibited) {
            return true;
        }
        if (fullScreen) {
            if (null != handler) {
                webView.loadUrl("javascript:videoModeOnChange(true)");
            }
            return true;
        }
        return false;
    }

    @Override
    protected Object getJsObject() {
        Rlog.d("CallNewPay", "getJsObject  : ");
        // A new JsBridge is built on each call; it reads the fragment's fields through the
        // inner-class link.
        return new JsBridge();
    }

    @Override
    protected void onWebReady() {
    }

    @Override
    protected String getConsultUrl() {
        // Returns an empty string without arguments and leaves consultUrl unchanged. Otherwise it
        // refreshes consultUrl from the "url" argument on each call.
        if (null == getArguments()) {
            return "";
        }
        consultUrl = getArguments().getString("url");
        Rlog.d("web_url_back", " consultUrl:" + consultUrl);
        return consultUrl;
    }

    @Override
    public void getSignInTaskFail() {
    }

    @Override
    public void resultSignState(boolean signSuccess) {
    }

    /**
     * Acts only for a logged-in user with a non-empty bound phone. It passes uid, phone, session
     * id and access token, each quoted, to the page function onBindPhoneSuccess.
     */
    public void notifyBindPhoneSuccess() {
        if (!DataManager.instance().getSpFetcher().isUserNotLogin()) {
            // CCSPUtil.get returns Object. The int cast unboxes it, so the stored "userId" must be
            // an Integer.
            int tempUid = (int) CCSPUtil.get(mContext, "userId", 0);
            Object phoneValues = CCSharedData.getUserData("user_bind_phone");
            String sessionId = (String) CCSPUtil.get(mContext, "session_id", "");
            String accessToken = (String) CCSPUtil.get(mContext, "access_token", "");
            if (phoneValues != null && !TextUtils.isEmpty((String) phoneValues)) {
                Rlog.d("javascript", "onBindPhoneSuccess");
                webView.loadUrl("javascript:onBindPhoneSuccess(" + tempUid + ", '" + phoneValues.toString() + "','" + sessionId + "','" + accessToken + "')");
            }
        }
    }

    public void notifyLoginSuccess() {
        if (!DataManager.instance().getSpFetcher().isUserNotLogin()) {
            int tempUid = (int) CCSPUtil.get(mContext, "userId", 0);
            Object phoneValues = CCSharedData.getUserData("user_bind_phone");
            String sessionId = (String) CCSPUtil.get(mContext, "session_id", "");
            String accessToken = (String) CCSPUtil.get(mContext, "access_token", "");
            // Unlike notifyBindPhoneSuccess, a missing or empty phone is replaced with "" and the
            // page is still notified.
            if (phoneValues == null || TextUtils.isEmpty((String) phoneValues)) {
                phoneValues = "";
            }
            webView.loadUrl("javascript:onLoginSuccess(" + tempUid + ", '" + phoneValues.toString() + "','" + sessionId + "','" + accessToken + "')");
        }
    }

    private void openImagePicker() {
        if (mActivity == null) {
            return;
        }
        // Request code 121 goes through the activity, so the result arrives at the host activity's
        // onActivityResult.
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
        openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mActivity.startActivityForResult(openAlbumIntent, 121);
    }

    public void loadUrl(String url) {
        if (null != webView) {
            webView.loadUrl(url);
        }
    }

    public void onVersionChecked(VersionBean versionBean) {
        // Nothing happens for a dead fragment or a null bean. The update prompt is offered before
        // the install marker and uuid are stored.
        if (!LifeCycleChecker.isFragmentSurvival(this)) {
            return;
        }
        if (null == versionBean) {
            return;
        }
        String tempUuid = versionBean.getUuid();
        startAppUpdate(versionBean);
        // For any type other than "0", including a null apkType, it stores the install marker, the
        // apk MD5 and the "updateApk" flag.
        if (!"0".equals(apkType)) {
            ApkUtils.saveUniqueIdentification(mActivity);
            CCSPUtil.put(mActivity, "apkMd5", ApkUtils.getmApkMd5());
            CCSPUtil.put(mActivity, "updateApk", true);
        }
        Rlog.d("upClient", "checkVersionSuccess:" + tempUuid);
        // Falls back to a random UUID when the server sends none. The chosen value is saved as
        // "uuid_code" and added to both the POST and GET parameter interceptors, so later requests
        // carry it.
        if (TextUtils.isEmpty(tempUuid)) {
            tempUuid = UUID.randomUUID().toString();
        }
        CCSPUtil.put(mActivity, "uuid_code", tempUuid);
        NetworkInitor.setPostParamsInterceptor("uuid", tempUuid);
        NetworkInitor.setGetParamsInterceptor("uuid", tempUuid);
    }

    public void refreshUuid() {
        if (!LifeCycleChecker.isFragmentSurvival(this)) {
            return;
        }
        // Always makes a new random uuid and updates the stored value and both interceptors the
        // same way onVersionChecked does.
        String uuid = UUID.randomUUID().toString();
        CCSPUtil.put(mActivity, "uuid_code", uuid);
        NetworkInitor.setPostParamsInterceptor("uuid", uuid);
        NetworkInitor.setGetParamsInterceptor("uuid", uuid);
    }

    private void startAppUpdate(VersionBean versionBean) {
        // "validNewClient" is reset to "0" on every check, before the versions are compared.
        CCSPUtil.put(SingletonHolder.APPLICATION, "validNewClient", "0");
        final String currentVersion = AppBuildConfig.VERSION_NAME;
        Rlog.d("upClient", "currentVersion:" + currentVersion);
        //判断有没有新版本
        int versionInt = StringHelper.stringToInt(versionBean.getVersionCode());
        int currentVersionInt = StringHelper.stringToInt(currentVersion);
        if (!TextUtils.isEmpty(currentVersion)) {
            if (versionInt > currentVersionInt) {
                UpdateInfo updateInfo = new UpdateInfo();
                updateInfo.setUpdateLevel(versionBean.getUpdateMust());
                updateInfo.setDownloadUrl(versionBean.getUpdateUrl());
                updateInfo.setPackageSize(versionBean.getFileSize());
                updateInfo.setUpdateContent(versionBean.getVersionDesc());
                updateInfo.setVersionName(versionBean.getVersionCode());
                VersionManager.getInstance().showUpdate(getActivity(), updateInfo);
                // The update listener is cleared, and only a download listener that reports
                // statistics is installed.
                VersionManager.getInstance().setUpdateListener((VersionManager.UpdateListener) null);
                VersionManager.getInstance().setDownloadListener(new VersionManager.DownloadListener() {
                    @Override
                    public void DownloadDone(long downloadStartTime, long downloadEndTime, long size, boolean result, String msg) {
                        // Times are in milliseconds and size in bytes. Example: 1000 to 5000 with
                        // 2048000 bytes gives interval 4.0 s, speed 2000/4 = 500 kb/s, and
                        // downloadSize 2000kb by integer division. Equal times make the float
                        // speed Infinity rather than throw.
                        float interval = (float) (downloadEndTime - downloadStartTime) / 1000F;
                        float speed = ((float) size / 1024F) / interval;
                        String resultToStr = result ? "成功" : "失败";
                        JSONObject downloadLog = new JSONObject();
                        downloadLog.put("downloadStartTime", TimeUtil.LongToDateTime(downloadStartTime));
                        downloadLog.put("timeConsuming", interval + "s");
                        downloadLog.put("currentVersion", currentVersion);
                        downloadLog.put("netWorkSpeed", speed + "kb/s");
                        downloadLog.put("downloadSize", size / 1024 + "kb");
                        downloadLog.put("downloadResult", resultToStr);
                        downloadLog.put("failureCause", msg);
                        Rlog.d("AppVersionManager", "DownloadDone  downloadLog:" + downloadLog.toString());
                        StatisticsHelper.statisticsStatInfo("downloadInfo", downloadLog);
                    }
                });
            }
        }
    }


    public void loadUserUrl() {
        // Only for a logged-in user. Each value is joined with '&', so the consult URL must
        // already hold a '?' query. For example, "…/p?a=1" becomes "…/p?a=1&userId=42&…". Logged
        // out, nothing loads.
        StringBuilder urlBuilder = new StringBuilder();
        if (!DataManager.instance().getSpFetcher().isUserNotLogin()) {
            urlBuilder.append(getConsultUrl())
                    .append("&userId=").append(CCSPUtil.get(mContext, "userId", 0))
                    .append("&sessionId=").append(CCSPUtil.get(mContext, "session_id", ""))
                    .append("&mobilePhone=").append(CCSharedData.getUserData("user_bind_phone"))
                    .append("&accessToken=").append(CCSPUtil.get(mContext, "access_token", ""))
                    .append("&userName=").append((String) CCSharedData.getUserData("user_nick_name"))
                    .append("&android_toolbar_height=").append(getResources().getDimensionPixelSize(R.dimen.base_toolbar_item_height))
                    .append("&android_status_toolbar_height=").append(getResources().getDimensionPixelSize(R.dimen.base_toolbar_padding_top));
            webView.loadUrl(urlBuilder.toString());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads a page whose pad-list request was refused while logged out, so it asks again
        // when the fragment comes back.
        if (needReload && webView != null) {
            webView.reload();
        }
    }

    public void showPage() {
        if (webView != null) {
            // The page function web_showPage is called only when a WebView exists; hidePage below
            // does the same for web_hidePage, catching any exception.
            webView.loadUrl("javascript:web_showPage()");
        }
    }

    public void hidePage() {
        try {
            if (webView != null) {
                webView.loadUrl("javascript:web_hidePage()");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void notifyPlayFinish() {
        if (webView != null) {
            // Tells the page, through playFinish, that play has ended; nothing happens without a
            // WebView.
            webView.loadUrl("javascript:playFinish()");
        }
    }


    private void setBackKeyState(int backState) {
        // Does nothing unless the host is a WebActivity. The value is passed on as is.
        if (mActivity instanceof WebActivity) {
            ((WebActivity) mActivity).setmBackKeyState(backState);
        }
    }

    @Override
    public void onDestroy() {
        // Pending messages are removed before super.onDestroy, so no queued WebView or toolbar
        // work runs after teardown.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        try {
            // Stops any running vibration so it does not outlast the page.
            VibratorUtil.cancel();
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        super.onDestroy();
    }
}
