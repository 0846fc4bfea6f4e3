/*
 * Drives a two-step account registration screen: the first step takes a phone number or email plus
 * a password, and the second takes a verification code and submits the registration. After that,
 * the fragment logs the new account in and saves the session. Clicks go through onViewClicked.
 * registerTypePresenter.isEmailType() picks the route each time: phone flows go to the
 * RegisterPresenter held in mPresenter, email flows go to emailRegisterBiz, and both call back
 * into the public success and failure methods here. Asking for a code may first look up a code
 * style, which opens either a Geetest check or an image-captcha dialog; both paths end in
 * sendRegisterCode. The username and password fields are captured on the Next click and reused by
 * the captcha, register and login steps. A successful login runs checkLoginSuccess, then a
 * taste-binding or control-discover request, then finishLogin.
 */
package com.brivitor.user.view.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gc.new_brivitor.NewPlayer;
import com.geetest.sdk.c;
import com.brivitor.basic.GeetestConfigUtils;
import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.XnMd5Util;
import com.brivitor.basic.bean.CheckLoginRequestBean;
import com.brivitor.basic.bean.ControlItemBean;
import com.brivitor.basic.bean.VerifyCodeStyleBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.cc.CCSharedData;
import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.db.DbFetcher;
import com.brivitor.basic.data.db.room.entity.UserEntity;
import com.brivitor.basic.dialog.CommValidCodeDialog;
import com.brivitor.basic.global.GlobalDataHolder;
import com.brivitor.basic.global.HttpConfig;
import com.brivitor.basic.global.BriviTorURL;
import com.brivitor.basic.helper.StringUtil;
import com.brivitor.basic.helper.UMeng_Util;
import com.brivitor.basic.helper.statistics.StatisticsHelper;
import com.brivitor.bizlibrary.uibase.fragment.BaseMvpFragment2;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.bizlibrary.utils.GlobalUtil;
import com.brivitor.bizlibrary.utils.SystemPrintUtil;
import com.brivitor.bizlibrary.widget.UIUtils;
import com.brivitor.bizlibrary.widget.VerificationCodeInputView;
import com.brivitor.libcommon.commonutil.AbstractNetworkHelper;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.commonutil.StringHelper;
import com.brivitor.libcommon.commonutil.TimeUtil;
import com.brivitor.libcommon.sys.InputMethodUtil;
import com.brivitor.libcommon.sys.KeyBoardHelper;
import com.brivitor.libcommon.sys.PhoneMessageUtil;
import com.brivitor.libcommon.uiutil.BaseTimeCountUtil;
import com.brivitor.libcommon.uiutil.LoadingUtils;
import com.brivitor.libcommon.uiutil.handler.BaseOuterHandler;
import com.brivitor.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;
import com.brivitor.libversion.VersionManager;
import com.brivitor.user.R;
import com.brivitor.user.R2;
import com.brivitor.user.activity.LoginActivity;
import com.brivitor.basic.bean.LoginBean;
import com.brivitor.user.biz.register.registertype.RegisterTypePresenter;
import com.brivitor.user.presenter.RegisterPresenter;
import com.brivitor.user.util.UserValidator;
import com.brivitor.user.session.UserSession;
import com.brivitor.user.view.RegisterView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RegisterView so the presenters can call the result methods below, and IMsgCallback so
 * the handler field delivers its Messages to handleMessage.
 */
public class RegisterFragment extends BaseMvpFragment2 implements BaseOuterHandler.IMsgCallback, RegisterView {
    @BindView(2131624066)
    LinearLayout mRegisterLayout;
    @BindView(2131624258)
    public AutoCompleteTextView mAtUserName;
    @BindView(2131624027)
    ImageView mDeleteName;
    @BindView(2131624259)
    public AutoCompleteTextView mPassword;
    @BindView(2131624253)
    ImageView mPasswordIsVisible;
    @BindView(2131624254)
    ImageView mDeletePsd;
    @BindView(2131624029)
    RelativeLayout mLayoutARegister;
    @BindView(2131624260)
    Button mNext;
    @BindView(R2.id.content)
    RelativeLayout mLayoutContent;
    @BindView(2131624249)
    LinearLayout mLayoutVerfication;
    @BindView(2131624251)
    TextView mSmsPrompt;
    @BindView(2131624252)
    TextView mTvCountDown;
    @BindView(2131624257)
    VerificationCodeInputView mVcivCode;
    @BindView(2131624255)
    Button mRegisterLogin;
    @BindView(2131624256)
    RelativeLayout mHaveNotRecevice;
    @BindView(2131624262)
    TextView mTvLogin;
    @BindView(2131624263)
    LinearLayout mLlAgreement;
    @BindView(2131624265)
    TextView tvUserAgreement;
    @BindView(2131624466)
    public TextView mChangeRegisterTypeTv;
    @BindView(R2.id.load_gif_view)
    AVLoadingIndicatorView mLoadGifView;
    @BindView(R2.id.load_layout)
    RelativeLayout mLoadLayout;
    @BindView(R2.id.text_hint)
    TextView mLoadTv;
    /**
     * Loading overlay: starLoad is called before most network requests, and the matching callbacks
     * close it with successLoad.
     */
    public LoadingUtils loadingUtils;
    private Tencent tencent;
    /**
     * Holds a back reference to this fragment, set in onCreate, so its callbacks can reach
     * tencent, loadingUtils and the presenter.
     */
    private QqLoginListener uiListener;
    /**
     * Captured from the input fields on the Next click; later steps read these fields, not the
     * EditTexts, so edits made after Next are not seen until Next is pressed again.
     */
    public String password;
    public String username;
    /**
     * Set only through setUserName and applied once in loadInitialData, so it must be set before
     * the view is inflated to take effect.
     */
    private String presetUserName = "";
    private int codeStyleCache = 0;
    private IntentFilter authLoginFilter;
    private AuthLoginReceiver authLoginReceiver;
    /**
     * Recreated by every getSmsCaptch call; the captcha error callbacks use whichever dialog was
     * created last.
     */
    private CommValidCodeDialog captchaDialog;
    private DbFetcher dbFetcher;
    private BaseTimeCountUtil countDownTimer;
    /**
     * Filled by the code input view when all digits are entered, and emptied on any further input,
     * so submitRegister only sees a complete code.
     */
    private String verifyCode;
    /**
     * Snapshot of locally stored users, loaded once in loadInitialData; isNewUser searches only
     * this snapshot.
     */
    private List<UserEntity> userEntities;
    /**
     * Gate for repeat captcha submissions: cleared when a send starts, and set back to true on
     * success or on a recoverable captcha error.
     */
    private boolean canRequestSms = true;
    /**
     * Records whether authLoginReceiver has been unregistered, because both the login link and
     * onDestroyView try to unregister it and a second unregister is not allowed.
     */
    private boolean receiverUnregistered = false;
    /**
     * Read by createPresenter when the presenter is built, and by the finishing methods to decide
     * between returning a result and launching the main screen.
     */
    private boolean fromThirdClientAuth = false;
    /**
     * Set only in onChangeVerifyMode and never reset here, so once the user switches mode,
     * verifyCodeStyleSuccess stops starting Geetest for this fragment.
     */
    private boolean verifyModeChanged = false;
    /**
     * Tells the SMS result callbacks whether the Geetest flow started by verifyCodeStyleSuccess is
     * still in progress.
     */
    private boolean geetestActive = false;
    private c geetestManager;
    private com.geetest.sdk.b geetestConfig;
    private KeyBoardHelper keyBoardHelper;
    private boolean resumeReady;

    /**
     * Handles the email registration flow, while mPresenter handles the phone flow.
     */
    private com.brivitor.user.biz.register.verification.RegisterPresenter emailRegisterBiz =
            new com.brivitor.user.biz.register.verification.RegisterPresenter();
    /**
     * Decides whether the screen is in email or phone mode, checks name length and maps captcha
     * types to style codes.
     */
    private RegisterTypePresenter registerTypePresenter = new RegisterTypePresenter();

    @Override
    protected AbsPresenter initPresenter() {
        return createPresenter();
    }

    public void setIsFromThirClientAuthLogin(boolean authLogin) {
        this.fromThirdClientAuth = authLogin;
    }

    @Override
    protected List<? extends BaseFragBizPresenter> getLifeCyclePresenters() {
        // Hands both business presenters to the base class so they follow this fragment's
        // lifecycle.
        return Arrays.asList(emailRegisterBiz, registerTypePresenter);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_fragment_register;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Geetest helper and the Tencent instance are created here so that later callbacks and
        // the listener can use them.
        geetestManager = new c(mContext);
        tencent = Tencent.createInstance("", mContext.getApplicationContext());
        uiListener = new QqLoginListener();
        // The listener reaches the fragment only through this field, so it must be set before the
        // listener receives a callback.
        uiListener.fragment = this;
    }

    @Override
    protected void inflateView(View view) {
        // dbFetcher must be assigned before loadInitialData, which queries the stored users
        // through it.
        dbFetcher = DataManager.instance().dbFetcher();
        loadInitialData();
        hostList = SingletonHolder.HOST_LIST;
        authLoginReceiver = new AuthLoginReceiver();
        authLoginFilter = new IntentFilter();
        authLoginFilter.addAction("authlogin");
        // 只收本应用（同签名）发出的授权登录广播
        getActivity().registerReceiver(authLoginReceiver, authLoginFilter, getActivity().getPackageName() + ".permission.AUTH_LOGIN", null);
        // Resets the flag for the receiver just registered so the login link or onDestroyView can
        // unregister it later.
        receiverUnregistered = false;
        keyBoardHelper = new KeyBoardHelper(getActivity());
        keyBoardHelper.onCreate();
        keyBoardHelper.setOnKeyBoardStatusChangeListener(keyBoardStatusListener);
        // Completing the code enables the Register button; any further edit disables it and clears
        // verifyCode until the code is complete again.
        mVcivCode.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String content) {
                verifyCode = content;
                mRegisterLogin.setEnabled(true);
                mRegisterLogin.setBackgroundResource(R.drawable.basic_common_blue_button_bg);
            }

            @Override
            public void onInput() {
                verifyCode = "";
                mRegisterLogin.setEnabled(false);
                mRegisterLogin.setBackgroundResource(R.drawable.basic_bg_fillet_brown);
            }
        });
    }

    protected RegisterPresenter createPresenter() {
        RegisterPresenter presenter = new com.brivitor.user.presenter.impl.RegisterPresenter(
                fromThirdClientAuth
        );
        return presenter;
    }

    /**
     * The text watchers are added last, so writing the preset name does not fire them; that is why
     * setBackground and the delete icon are updated by hand first.
     */
    private void loadInitialData() {
        statisticsRegisterPageInfo();
        if (!TextUtils.isEmpty(presetUserName)) {
            mAtUserName.setText(presetUserName);
            setBackground();
            mDeleteName.setVisibility(View.VISIBLE);
        }
        loadingUtils = new LoadingUtils(mLoadLayout, null, mLoadTv, mLoadGifView, "") {
            @Override
            public void onSuccess() {
            }
        };
        // Loaded once per inflate; users saved later in this session are not picked up until the
        // view is rebuilt.
        userEntities = dbFetcher.queryUserInfoFromDatabase(getActivity());
        addTextWatchers();
    }

    /**
     * True only while the fragment is attached and the second (verification) step is visible.
     */
    public boolean isShowRegister() {
        if (isAdded() && mLayoutVerfication != null && mLayoutVerfication.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    /**
     * Names that fail UserValidator are ignored and leave any earlier preset unchanged.
     */
    public void setUserName(String userName) {
        if (UserValidator.isValidUserName(userName)) {
            presetUserName = userName;
        }
    }

    private void addTextWatchers() {
        mAtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setBackground();
                if(mAtUserName.getText().toString().length()>0) {
                    mDeleteName.setVisibility(View.VISIBLE);
                }else{
                    mDeleteName.setVisibility(View.INVISIBLE);
                    mDeletePsd.setVisibility(View.INVISIBLE);
                    mPassword.setText("");
                }
            }
        });
        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The password delete icon shows only while the field has text.
                if (mPassword.getText().toString().length() > 0) {
                    mDeletePsd.setVisibility(View.VISIBLE);
                } else {
                    mDeletePsd.setVisibility(View.INVISIBLE);
                }
            }
        });
        mPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 输入框有焦点或输入框中有内容时显示明文按钮
                if (mPassword == null || mPasswordIsVisible == null) {
                    return;
                }
                if (hasFocus) {
                    mPasswordIsVisible.setVisibility(View.VISIBLE);
                } else {
                    if (TextUtils.isEmpty(mPassword.getText().toString())) {
                        mPasswordIsVisible.setVisibility(View.INVISIBLE);
                    } else {
                        mPasswordIsVisible.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Enables Next only when registerTypePresenter accepts the current name length; the same check
     * serves both phone and email modes.
     */
    public void setBackground() {
        if (registerTypePresenter.checkUserNameLength(mAtUserName.getText().toString().length())) {
            mNext.setEnabled(true);
            mNext.setBackgroundResource(R.drawable.basic_common_blue_button_bg);
        } else {
            mNext.setEnabled(false);
            mNext.setBackgroundResource(R.drawable.basic_bg_fillet_brown);
        }
    }

    @OnClick({R2.id.tv_login, R2.id.delete_psd, R2.id.password_is_visible, R2.id.next,
            R2.id.register_login, R2.id.have_not_recevice,R2.id.tv_count_down, R2.id.delete_name,
            R2.id.tv_user_agreement, R2.id.tv_change_register_type})
    public void onViewClicked(View view) {
        // Fast repeat clicks are dropped before any branch runs, so none of the actions below can
        // fire twice in quick succession.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int len;
        int id = view.getId();
        if (id == R.id.tv_login) {
            InputMethodUtil.hideActivitySoftInput(getActivity());
            // The flag is set before unregistering so onDestroyView will not try a second
            // unregister.
            if (authLoginReceiver != null && !receiverUnregistered) {
                receiverUnregistered = true;
                getActivity().unregisterReceiver(authLoginReceiver);
            }
            // With tag "isFromLogin" the screen just goes back; any other non-null tag opens
            // LoginActivity and finishes; with no tag the click only hides the keyboard and
            // unregisters the receiver.
            String from = getActivity().getIntent().getStringExtra("tag");
            if (from != null) {
                if ("isFromLogin".equals(from)) {
                    getActivity().onBackPressed();   //直接返回即可
                } else {
                    launchActivity(LoginActivity.getStartIntent(mContext, "-1"));
                    super.finishActivity();
                }
            }
        } else if (id == R.id.delete_psd) {
            mPasswordIsVisible.setVisibility(View.VISIBLE);
            mPassword.setText("");
        } else if (id == R.id.password_is_visible) {

            // Switches the field between two input types and swaps the eye icon to match, so the
            // icon always shows the current state.
            if (mPassword.getInputType() == 0x0090) {

                mPassword.setInputType(0x0081);
                mPasswordIsVisible.setImageResource(R.drawable.user_icon_password_gone);
            } else {
                mPassword.setInputType(0x0090);
                mPasswordIsVisible.setImageResource(R.drawable.user_icon_password_visible);
            }
            // Puts the cursor back at the end of the text after the type switch.
            len = mPassword.length();
            mPassword.setSelection(len);


        } else if (id == R.id.next) { // 注册页面"下一步"按钮
            // Captures the entered credentials into the shared fields before either flow runs;
            // email input is validated by emailRegisterBiz, phone input by requestVerifyCode.
            username = mAtUserName.getText().toString();
            password = mPassword.getText().toString();

            if (registerTypePresenter.isEmailType()) {
                emailRegisterBiz.validateRegisterInput();
            } else {
                requestVerifyCode();
            }
        } else if (id == R.id.register_login) { // 验证码页面“注册”按钮
            submitRegister();
        } else if (id == R.id.have_not_recevice) {
            InputMethodUtil.hideActivitySoftInput(getActivity());
            GlobalJumpUtil.launchCustomService(mContext);
        } else if (id == R.id.tv_count_down) { // "发送验证码"
            // The countdown text doubles as the resend button; it is disabled while the timer runs
            // and re-enabled in afFinish.
            requestSmsCode();
        } else if (id == R.id.delete_name) {
            // Clearing the name also fires the name watcher, which empties the password.
            mAtUserName.requestFocus();
            len = mAtUserName.length();
            mAtUserName.setSelection(len);
            mAtUserName.setText("");
            mPasswordIsVisible.setVisibility(View.INVISIBLE);
        } else if (id == R.id.tv_user_agreement) { // 用户协议对应的内容
            GlobalJumpUtil.launchWeb(mContext, "agreement", fromThirdClientAuth);
        } else if (id == R.id.tv_change_register_type) {
            registerTypePresenter.changeRegisterType();
        }
    }

    /**
     * A repeat request: gated by canRequestSms, with no loading message.
     */
    public void getSmsCaptchAgain() {
        getSmsCaptch(true, null);
    }

    /**
     * Opens the image-captcha dialog. On OK, a first request (again false) always goes through; a
     * repeat only goes through while canRequestSms is true. For example, with again true, after
     * one tap has cleared canRequestSms a second tap does nothing until a callback sets it back.
     * Type 1 is passed to sendRegisterCode, which maps it to a style code.
     */
    public void getSmsCaptch(final boolean again, final String countingMessage) {
        captchaDialog = new CommValidCodeDialog();
        captchaDialog.setOkClickeListener(new CommValidCodeDialog.OkClickeListener() {
            @Override
            public void onOkClicked(String codeValue, View v) {
                if (canRequestSms || !again) {
                    if ("".equals(codeValue)) {
                        ToastHelper.show(getResources().getString(R.string.user_must_fill_in_image_captcha));
                        return;
                    }
                    if (StringUtil.isEmpty(codeValue)) {
                        ToastHelper.show(getResources().getString(R.string.user_must_fill_in_image_captcha));
                        return;
                    }
                    canRequestSms = false;
                    // The loading overlay appears only when the caller passed a message;
                    // getSmsCaptchAgain passes null.
                    if (StringUtil.isNotEmpty(countingMessage)) {
                        loadingUtils.starLoad(countingMessage);
                    }
                    sendRegisterCode(username, codeValue, "", "", "", 1, again);
                }
            }
        });
        captchaDialog.setCancelable(false);
        // The prompt text differs for email and SMS; the second argument is passed to the dialog
        // as given.
        if (registerTypePresenter.isEmailType()) {
            openDialog(RegisterFragment.this, captchaDialog, captchaDialog.getArgumentsBundle("点击确认你将收到一个邮箱验证码", 14));
        } else {
            openDialog(RegisterFragment.this, captchaDialog, captchaDialog.getArgumentsBundle("点击确认你将收到一个免费短信验证码", 5));
        }
    }

    /**
     * Wires the Geetest helper to a listener built by GeetestConfigUtils. A finished check sends
     * the code with type 3 and the three geetest_ values from the result; a mode change falls back
     * to the image captcha; a button click applies the server JSON given here.
     */
    private void initGeetest(final JSONObject jsonObject) {
        geetestConfig = GeetestConfigUtils.getGTDefaultConfigBean(
                new GeetestConfigUtils.GTResultListener() {
                    @Override
                    public void onDialogResult(String result) {
                        String key_challenge = "geetest_challenge";
                        String key_seccode = "geetest_seccode";
                        String key_validate = "geetest_validate";
                        try {
                            // Parse errors and missing keys are only printed, so a bad result
                            // sends nothing and leaves the user on the check.
                            com.alibaba.fastjson.JSONObject jsonObject =
                                    com.alibaba.fastjson.JSONObject.parseObject(result);
                            String challenge = jsonObject.getString(key_challenge);
                            String seccode = jsonObject.getString(key_seccode);
                            String validate = jsonObject.getString(key_validate);
                            if (mPresenter != null) {
                                sendRegisterCode(username, "", challenge, seccode, validate, 3, true);
                            }
                        } catch (Exception exc) {
                            SystemPrintUtil.out(exc.getMessage());
                        }
                    }

                    @Override
                    public void onChangeVerifyMode() {
                        if (geetestManager != null) {
                            geetestManager.e();
                        }
                        // Marking the mode as changed makes later style lookups skip Geetest, and
                        // clearing geetestActive sends the SMS callbacks down their normal paths.
                        verifyModeChanged = true;
                        geetestActive = false;
                        // If the captcha dialog is already showing, it is not opened a second
                        // time.
                        if (captchaDialog != null && captchaDialog.isAdded()) {
                            return;
                        }
                        getSmsCaptchAgain();
                    }

                    @Override
                    public void onButtonClick() {
                        try {
                            geetestConfig.a(jsonObject);
                            geetestManager.a();
                        } catch (Exception exc) {
                            SystemPrintUtil.out(exc.getMessage());
                        }
                    }
                });
        geetestManager.a(geetestConfig);
        geetestManager.b();
    }

    /**
     * Checks run in order: network, non-empty name, email or mobile format depending on mode, then
     * a non-empty code. Only then is register2 called, with "3" as the last argument for email and
     * "1" for phone. For example, an email account with a full code calls register2(email, code,
     * password, "3").
     */
    private void submitRegister() {
        if (!AbstractNetworkHelper.isConnected(getActivity())) {
            ToastHelper.show(getResources().getString(R.string.user_no_available_network));
            return;
        }
        if (StringUtil.isEmpty(username)) {
            ToastHelper.show(getResources().getString(R.string.user_must_fill_in_phone_number));
            return;
        }
        if (registerTypePresenter.isEmailType()) {
            if (!UserValidator.isValidEmail(username)) {
                ToastHelper.show(getResources().getString(R.string.user_check_email_number));
                return;
            }
        } else {
            if (!StringHelper.isMobileNO(username)) {
                ToastHelper.show(getResources().getString(R.string.user_check_phone_number));
                return;
            }
        }
        if (StringUtil.isEmpty(verifyCode)) {
            ToastHelper.show(getResources().getString(R.string.user_must_fill_in_sms_captcha));
            return;
        }
        loadingUtils.starLoad("注册中");
        ((RegisterPresenter) mPresenter).register2(username, verifyCode, password, registerTypePresenter.isEmailType() ? "3" : "1");
    }

    /**
     * 执行自动登录功能
     */
    private void loginAccount(String username, String password) {
        if (StringUtil.isEmpty(username)) {
            loadingUtils.successLoad();
            ToastHelper.show(getResources().getString(R.string.user_must_fill_in_username));
            return;
        }
        if (StringUtil.isEmpty(password)) {
            loadingUtils.successLoad();
            return;
        }
        if (!AbstractNetworkHelper.isConnected(getActivity())) {
            /**
             * 这里注册完毕要登录，当前无网情况到达这里一定是登录失败
             */
            loadingUtils.successLoad();
            finishWithResult(false);
            return;
        }
        if (mPresenter != null) {
            ((RegisterPresenter) mPresenter).verifyAuthCode(this, username, password);
        }
    }

    /**
     * Returns the captured credentials to the calling activity. The success extra is added only
     * when login succeeded and the screen was opened for third-party client authorization. Does
     * nothing if the fragment is detached.
     */
    private void finishWithResult(boolean loginSuccess) {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("username", username);
        intent.putExtra("password", password);
        if (loginSuccess && fromThirdClientAuth) {
            intent.putExtra("is_login_success_after_register", true);
        }
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().onBackPressed();
        super.finishActivity();
    }

    /**
     * 请求获取验证码
     */
    private void requestVerifyCode() {
        if (!AbstractNetworkHelper.isConnected(getActivity())) {
            ToastHelper.show(getResources().getString(R.string.user_no_available_network));
            return;
        }
        if (!StringHelper.isMobileNO(username)) {
            ToastHelper.show(getResources().getString(R.string.user_check_phone_number));
            return;
        }
        if (StringUtil.isEmpty(username)) {
            ToastHelper.show(getResources().getString(R.string.user_must_fill_in_phone_number));
            return;
        }
        if (StringUtil.isEmpty(password)) {
            ToastHelper.show(getResources().getString(R.string.user_must_fill_in_password));
            return;
        }
        if (!StringHelper.checkPassWordNO(password)) {
            ToastHelper.show(getResources().getString(R.string.user_check_password_number));
            return;
        }
        loadingUtils.starLoad("获取验证码中");
        ((RegisterPresenter) mPresenter).sendSmsCode(username, "", "", "", "", 0);
    }

    /**
     * true shows the verification step and records the Next click for statistics; false goes back
     * to the first step, clears any typed code and cancels the resend countdown.
     */
    public void registerPage(boolean select) {
        if (select) {
            // 注册第二步：验证码页面
            mRegisterLayout.setVisibility(View.GONE);
            mLayoutVerfication.setVisibility(View.VISIBLE);
            StatisticsHelper.statisticsStatInfo("click_register_next", null);
        } else {
            // 注册第一步：填写手机号页面
            mRegisterLayout.setVisibility(View.VISIBLE);
            mLayoutVerfication.setVisibility(View.GONE);
            mVcivCode.clearCode();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    /**
     * A null snapshot counts as new; otherwise the user is new only if no stored entity has the
     * same user id string.
     */
    private boolean isNewUser(String userId) {
        if (userEntities == null) {
            return true;
        }
        for (UserEntity user : userEntities) {
            if (userId.equals(user.getUserid())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Flags several global screens to refresh and allows the screen ad. A normal registration then
     * opens the main screen; a third-party authorization returns a success result instead.
     */
    private void finishLogin() {
        endLoad();
        GlobalUtil.needRefreshPadList = true;
        GlobalUtil.needRefreshTaskList = true;
        GlobalUtil.needRefreshPersonalInfo = true;
        GlobalUtil.needRefreshMessageList = true;
        GlobalDataHolder.instance().setNeedShowScreenAd(true);
        if (getActivity() != null) {
            InputMethodUtil.hideActivitySoftInput(getActivity());
            getActivity().setResult(Activity.RESULT_OK);
        }
        if (!fromThirdClientAuth) {
            GlobalJumpUtil.launchMain(mContext, "isFromLogin");
            super.finishActivity();
        } else {
            finishWithResult(true);
        }
    }

    private List<ArrayMap<String, String>> hostList;

    /**
     * msg.obj is a 1-based index into hostList; values of 0 or less keep the current host. For
     * example, obj 2 sets the host to the "play" entry of hostList.get(1). Only what 0 goes on to
     * log in with the captured credentials; what 3 only switches the host.
     */
    @Override
    public void handleMessage(Message msg) {
        hostList = SingletonHolder.HOST_LIST;
        if (msg.what == 0) {
            int resultCode = (int) msg.obj;
            if (resultCode > 0) {
                BriviTorURL.setHOST(hostList.get(resultCode - 1).get("play"));
            }
            Rlog.d("poll", "username:" + username + "password:" + username);
            loginAccount(username, password);
        } else if (msg.what == 3) {
            int resultCode = (int) msg.obj;
            if (resultCode > 0) {
                BriviTorURL.setHOST(hostList.get(resultCode - 1).get("play"));
            }
        }
    }


    /**
     * Called when a code was sent. While Geetest is active, only the loading and Geetest state are
     * handled. Otherwise an empty errMsg closes loading, shows the verification step and dismisses
     * any dialog, and a non-empty errMsg shows a success toast. Every path then shows the prompt
     * and restarts the countdown.
     */
    public void getSMSSuccess(String errMsg) {
        UIUtils.hideActivitySoftInput(getActivity());
        if (geetestActive && geetestManager != null) {
            loadingUtils.successLoad();
            geetestManager.d();
        } else if (TextUtils.isEmpty(errMsg)) {
            loadingUtils.successLoad();
            mLayoutVerfication.setVisibility(View.VISIBLE);
            mTvLogin.setVisibility(View.GONE);
            if (captchaDialog != null) {
                captchaDialog.dismiss();
            }
        } else {
            if (registerTypePresenter.isEmailType()) {
                ToastHelper.show("验证码发送成功");
            } else {
                ToastHelper.show("短信发送成功");
            }

            captchaDialog.dismiss();
        }
        mSmsPrompt.setVisibility(View.VISIBLE);
        mSmsPrompt.setText("验证码已经发送至" + username);
        mTvCountDown.setTextColor(getResources().getColor(R.color.basic_brivitor_text_copy));
        mTvCountDown.setEnabled(false);
        // Cancels the previous countdown so two timers never update the same TextView.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs 60 * 1000 = 60000 ms in 1000 ms ticks, i.e. 60 ticks, after which afFinish turns
        // the text back into a resend button.
        countDownTimer = new BaseTimeCountUtil(BaseTimeCountUtil.SECOND, "秒后可重新获取", mTvCountDown, mTvCountDown, 60 * 1000, 1 * 1000) {
            @SuppressLint("ResourceAsColor")
            @Override
            protected void afFinish() {
                // The view may be unbound by the time the timer ends, hence the null check.
                if (mTvCountDown != null) {
                    mTvCountDown.setTextColor(getResources().getColor(R.color.basic_color_f96d6f));
                    mTvCountDown.setVisibility(View.VISIBLE);
                    mTvCountDown.setEnabled(true);
                    mTvCountDown.setText("重新发送");
                }
            }
        };
        registerPage(true);
        countDownTimer.start();
        // A successful send allows the next captcha submission.
        canRequestSms = true;
    }

    /**
     * An empty msg marks a failure of the first request: loading is closed and the login link
     * returns. A non-empty msg marks a failure at the captcha stage: the toast is shown and
     * another submission is allowed.
     */
    public void getSMSFail(String errorMessage, String msg) {
        if (geetestManager != null && geetestActive) {
            geetestManager.e();
        }
        if (TextUtils.isEmpty(msg)) {
            loadingUtils.successLoad();
            mTvLogin.setVisibility(View.VISIBLE);
            ToastHelper.show(errorMessage);
        } else {
            ToastHelper.show(errorMessage);
            canRequestSms = true;
        }
        mSmsPrompt.setVisibility(View.INVISIBLE);
    }

    /**
     * An empty errMsg restarts the whole code request through requestSmsCode. Otherwise the image
     * captcha is refreshed and emptied for another try.
     */
    public void getVerifyCodeStyle(String errMsg) {
        mSmsPrompt.setVisibility(View.INVISIBLE);
        if (geetestManager != null && geetestActive) {
            geetestManager.e();
        }
        if (TextUtils.isEmpty(errMsg)) {
            loadingUtils.successLoad();
            mTvLogin.setVisibility(View.VISIBLE);
            requestSmsCode();
        } else {
            canRequestSms = true;
            ToastHelper.show("验证码失效");
            captchaDialog.setImageCode();
            captchaDialog.emptyImageCode();
            captchaDialog.showSoftInput();
        }
    }

    /**
     * The image captcha was rejected: allows another submission, marks the dialog as failed and
     * gives it a fresh, empty image code with the keyboard shown.
     */
    public void smsGetImageCaptcha(String errMsg) {
        ToastHelper.show(errMsg);
        mSmsPrompt.setVisibility(View.INVISIBLE);
        if (geetestManager != null && geetestActive) {
            geetestManager.e();
        }
        canRequestSms = true;
        ToastHelper.show(errMsg);
        captchaDialog.verifyError();
        captchaDialog.setImageCode();
        captchaDialog.emptyImageCode();
        captchaDialog.showSoftInput();
    }

    public void getSMSErrorCode(String errMsg, String msg) {
        mSmsPrompt.setVisibility(View.INVISIBLE);
        if (geetestManager != null && geetestActive) {
            geetestManager.e();
        }
        // 根据msg是否为空区分错误类型
        if (TextUtils.isEmpty(msg)) {
            // 是初始验证码有误，重新获取
            loadingUtils.successLoad();
            mTvLogin.setVisibility(View.VISIBLE);
            ToastHelper.show(errMsg);
        } else {
            // 是图片验证码有误，用户重新输入直到正确
            canRequestSms = true;
            ToastHelper.show(errMsg);
            captchaDialog.verifyError();
            captchaDialog.setImageCode();
            captchaDialog.emptyImageCode();
            captchaDialog.showSoftInput();
        }
    }

    /**
     * The same split on msg as getSMSErrorCode, but an empty msg shows the "user exists" message
     * instead of the server text.
     */
    public void getSMSRegisterPhoneUsed(String errMsg, String msg) {
        mSmsPrompt.setVisibility(View.INVISIBLE);
        if (geetestManager != null && geetestActive) {
            geetestManager.e();
        }

        // 根据msg是否为空区分错误类型
        if (TextUtils.isEmpty(msg)) {
            loadingUtils.successLoad();
            mTvLogin.setVisibility(View.VISIBLE);
            ToastHelper.show(getResources().getString(R.string.user_register_user_exist));
        } else {
            canRequestSms = true;
            ToastHelper.show(errMsg);
            captchaDialog.verifyError();
            captchaDialog.setImageCode();
            captchaDialog.emptyImageCode();
            captchaDialog.showSoftInput();
        }
    }

    /**
     * Whatever the arguments, the code request is restarted from the style lookup.
     */
    public void getSMSVerifyCodeIdentError(String errMsg, String msg) {
        mSmsPrompt.setVisibility(View.INVISIBLE);
        if (geetestManager != null && geetestActive) {
            geetestManager.e();
        }
        // 验证码标识符错误，重新获取验证码
        loadingUtils.successLoad();
        mTvLogin.setVisibility(View.VISIBLE);
        requestSmsCode();
    }

    /**
     * 注册成功返回的消息
     *
     * @param jsonObject
     */
    public void registerSuccess(com.alibaba.fastjson.JSONObject jsonObject) {
        loadingUtils.starLoad("注册成功,正在为您登录...");
        loginAccount(username, password);
    }

    /**
     * For the two listed error codes, the typed code is cleared and the keyboard is reopened on
     * the code view after 1998 ms on a Timer; other codes only show the toast.
     */
    public void registerFail(String errorMessage, int errorCode) {
        loadingUtils.successLoad();
        ToastHelper.show(errorMessage);
        if (errorCode == 1102026 ||
                errorCode == 1101072) {
            if (mVcivCode != null) {
                mVcivCode.clearCode();
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (mVcivCode == null) {
                            return;
                        }
                        InputMethodManager inputManager =
                                (InputMethodManager) mVcivCode.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(mVcivCode, 0);
                    }
                }, 1998);
            }
        }
    }

    public void registerErrorCode(com.alibaba.fastjson.JSONObject jsonObject) {
        loadingUtils.successLoad();
        ToastHelper.show("注册失败");
    }

    /**
     * Saves the login. loginType 0 is the account-and-password path: it writes the user to the
     * local database and stores the name and encoded password. Other types store the cached
     * account, an empty password, the login type and the third-party open id. Shared keys and
     * tokens follow. Then taste binding or the control-discover load runs, each ending in
     * finishLogin. Any exception ends in checkLoginFail.
     */
    public void checkLoginSuccess(LoginBean loginBean, int loginType) {
        CCSPUtil.put(mContext, "getUnreadCoupon", true);
        GlobalUtil.needGetBadge = true;
        Rlog.e("tao_game","loginOut register...");
        com.billy.cc.core.component.a.a("WebViewComponent").a("tao_game_fragment").a(mContext).a("purpose_name", "tao_game_login_out").c().s();
        try {
            // The id is narrowed to int here, and that int is what goes into the preferences, the
            // database and the native login data.
            int userId = (int) loginBean.getUserId();
            String sessionId = loginBean.getSessionId();
            String refresh_access_token = loginBean.getAccessToken();
            String refresh_open_session = loginBean.getRefreshToken();
            if(!TextUtils.isEmpty(loginBean.getMobilePhone())){
                UserSession.getInstance().setAccount(loginBean.getMobilePhone());
                CCSPUtil.put(mActivity,"userBindPhone",loginBean.getMobilePhone());
            }else {
                UserSession.getInstance().setAccount("");
                CCSPUtil.put(mActivity,"userBindPhone","");
            }
            // With no captured username, the string "1" is passed in its place.
            if (username==null||username.isEmpty()) {
                NewPlayer.javaUpdateLoginData(userId, "1", sessionId);
            } else {
                NewPlayer.javaUpdateLoginData(userId, username, sessionId);
            }
            int is_close_picture_day = loginBean.getIsClosePictureByDay();
            int is_first_login = loginBean.getIsFirstLogin();
            UserSession.getInstance().setState(is_first_login);
            if (loginType == 0) {
                UserSession.getInstance().setFromCache(false);
                // The database gets the StringHelper.convertMD5 form, while the preferences get
                // the XnMd5Util.encode form of the same password.
                String encode_pwd = StringHelper.convertMD5(password);
                if (isNewUser(String.valueOf(userId))) {
                    dbFetcher.insertNewUserIntoDataBase(getActivity(), new UserEntity(String.valueOf(userId), username, encode_pwd));
                } else {
                    dbFetcher.updateUseRloginTime(getActivity(), String.valueOf(userId), System.currentTimeMillis());
                    dbFetcher.updateUserPassword(getActivity(), String.valueOf(userId), encode_pwd);
                }
                CCSPUtil.put(mContext, "username", username);
                CCSPUtil.put(mContext, "password", XnMd5Util.encode(password));
                CCSPUtil.put(mContext, "login_type", "0");
            } else {
                UserSession.getInstance().setFromCache(true);
                if (!TextUtils.isEmpty(UserSession.getInstance().getAccount())) {
                    CCSPUtil.put(mContext, "username", UserSession.getInstance().getAccount());
                } else {
                    CCSPUtil.put(mContext, "username", "");
                }
                CCSPUtil.put(mContext, "password","");
                if (loginType == 1) {
                    CCSPUtil.put(mContext, "login_type", "1");
                } else if (loginType == 2) {
                    CCSPUtil.put(mContext, "login_type", "2");
                }
                String open_id = loginBean.getOpid();
                CCSPUtil.put(mContext, "third_open_id", open_id);
            }
            CCSPUtil.put(mContext, "Auto_login", true);
            CCSPUtil.put(mContext, "userId", userId);
            CCSPUtil.put(mContext, "session_id", sessionId);
            CCSPUtil.put(mActivity, "access_token", refresh_access_token);
            CCSPUtil.put(mActivity, "refresh_token", refresh_open_session);
            Integer isApply = loginBean.getIsApplyTaste();
            //当accessToken不为空的时候并且之前未申请过用户体验，就表示有权限申请用户体验
            CCSPUtil.put(mContext, "is_apply", isApply);
            CCSPUtil.put(mContext, "close_picture", is_close_picture_day);
            CCSPUtil.put(mContext, "PAD_ADS_NEED_SHOW" + userId, 1);
            GlobalUtil.needGetReceiveRedBean = true;
            // FIRSTLOGIN holds the last first-login time per user. The ad flag is set when it is 0
            // or when TimeUtil.LongToDate gives a different result for now than for the stored
            // time. For example, a stored value from an earlier day is overwritten and
            // ISFIRSTSHOWAD is set to 1; a value from the same day leaves both keys alone.
            long isLogin = (long) CCSPUtil.get(mContext, "FIRSTLOGIN" + userId, 0L);
            if (isLogin == 0 || !TimeUtil.LongToDate(System.currentTimeMillis()).equals(TimeUtil.LongToDate(isLogin))) {
                CCSPUtil.put(mContext, "FIRSTLOGIN" + userId, System.currentTimeMillis());
                CCSPUtil.put(mContext, "ISFIRSTSHOWAD" + userId, 1);
            }
            // Binding is attempted only when the user has not applied before, has an access token
            // and the server flags auto-binding; bindTasteFinish then continues with the
            // control-discover load.
            if (isApply == 0 && !TextUtils.isEmpty(refresh_access_token)
                    && loginBean.getAutoBindTaste() == 1) {
                if (mPresenter != null) {
                    ((RegisterPresenter) mPresenter).bindTasteDevice();
                }
            } else {
                if (mPresenter != null) {
                    ((RegisterPresenter) mPresenter).loadControlDiscover();
                }
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
            loadingUtils.successLoad();
            checkLoginFail(loginType);
        }
    }

    /**
     * For loginType 2, logs out any valid Tencent session and closes loading. Every type then
     * shows the failure toast and returns a failed result.
     */
    public void checkLoginFail(int loginType) {
        if (2 == loginType) {
            if (tencent.isSessionValid()) {
                tencent.logout(mActivity);
            }
            loadingUtils.successLoad();
        }
        ToastHelper.show(getResources().getString(R.string.user_login_fail));
        finishWithResult(false);
    }

    public void authCodeFail(String error) {
        ToastHelper.show(getResources().getString(R.string.user_login_fail));
        finishWithResult(false);
    }

    /**
     * Both outcomes of the control-discover load end in finishLogin; only success stores the data
     * and flags the main item for refresh.
     */
    public void controlDiscoverSuccess(ControlItemBean controlItemBean) {
        GlobalUtil.needRefreshMainItem = true;
        CCSharedData.setControlDiscover(mContext, controlItemBean);
        finishLogin();
    }

    public void controlDiscoverFail() {
        finishLogin();
    }

    public void bindTasteFinish() {
        if (mPresenter != null) {
            ((RegisterPresenter) mPresenter).loadControlDiscover();
        }
    }

    /**
     * A null bean, a style other than 3, or an earlier mode change leads to the image captcha.
     * Style 3 builds the Geetest start JSON from the bean, with success fixed at 1. geetestActive
     * is set only after all puts succeed, so a JSONException leaves it unchanged and shows
     * nothing.
     */
    public void verifyCodeStyleSuccess(VerifyCodeStyleBean verifyCodeStyleBean) {
        if (verifyCodeStyleBean == null) {
            geetestActive = false;
            getSmsCaptchAgain();
        } else {
            if (verifyCodeStyleBean.getVerifyCodeStyle() == 3 && !verifyModeChanged) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("gt", verifyCodeStyleBean.getGt());
                    jsonObject.put("challenge", verifyCodeStyleBean.getChallenge());
                    jsonObject.put("success", 1);
                    jsonObject.put("new_captcha", verifyCodeStyleBean.isNewFailback());
                    geetestActive = true;
                    initGeetest(jsonObject);
                } catch (JSONException exc) {
                    SystemPrintUtil.out(exc.getMessage());
                }
            } else {
                geetestActive = false;
                getSmsCaptchAgain();
            }
        }
    }

    /**
     * A failed style lookup falls back to the image captcha.
     */
    public void verifyCodeStyleError(String error) {
        geetestActive = false;
        getSmsCaptchAgain();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on each resume; nothing shown here reads it.
        resumeReady = false;
    }

    @Override
    public void startLoad() {

    }

    @Override
    public void endLoad() {
        loadingUtils.successLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only if the login link has not already done so, so the receiver is never
        // unregistered twice.
        if (getActivity() != null && authLoginReceiver != null && !receiverUnregistered) {
            getActivity().unregisterReceiver(authLoginReceiver);
            receiverUnregistered = true;
        }
        VersionManager.getInstance().release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not touch views after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Drops pending host and login messages so handleMessage cannot run after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        keyBoardHelper.onDestory();
        if (geetestManager != null) {
            geetestManager.c();
        }
    }

    /**
     * Receives the "authlogin" broadcast registered in inflateView, takes the weixin_code extra
     * and starts a third-party login with type 1 through checkLogin3.
     */
    class AuthLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String code = intent.getStringExtra("weixin_code");
            loadingUtils.starLoad("正在登录");
            CheckLoginRequestBean loginRequestBean = new CheckLoginRequestBean();
            loginRequestBean.setPadUnique(HttpConfig.CUID);
            loginRequestBean.setWeixinCode(code);
            loginRequestBean.setThirdType(1);
            loginRequestBean.setIsAuto("0");
            loginRequestBean.setFragment(RegisterFragment.this);
            if (mPresenter != null) {
                ((RegisterPresenter) mPresenter).checkLogin3(loginRequestBean);
            }
        }
    }

    /**
     * Tencent login callback. On completion, it reads the token, open id and expiry, and any empty
     * value stops it quietly. It then sets them on the fragment's tencent instance and starts a
     * type 2 login through checkLogin3.
     */
    public class QqLoginListener implements IUiListener {
        RegisterFragment fragment;

        @Override
        public void onComplete(Object response) {
            try {
                String accessToken = ((JSONObject) response).getString("access_token");
                String openId = ((JSONObject) response).getString("openid");
                String expiresIn = ((JSONObject) response).getString("expires_in");
                // A missing key throws JSONException and is only printed, like the empty case, so
                // nothing reaches the presenter.
                if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(openId) || TextUtils.isEmpty(expiresIn)) {
                    return;
                }
                fragment.tencent.setOpenId(openId);
                fragment.tencent.setAccessToken(accessToken, expiresIn);

                fragment.loadingUtils.starLoad("正在登录");
                CheckLoginRequestBean loginRequestBean = new CheckLoginRequestBean();
                loginRequestBean.setPadUnique(HttpConfig.CUID);
                loginRequestBean.setThirdType(2);
                loginRequestBean.setQqopenid(openId);
                loginRequestBean.setQqTocken(accessToken);
                loginRequestBean.setIsAuto("0");
                loginRequestBean.setFragment(fragment);
                if (fragment.mPresenter != null) {
                    ((RegisterPresenter) (fragment.mPresenter)).checkLogin3(loginRequestBean);
                }
                // The local Tencent session is logged out right after the request is sent; the
                // server login no longer depends on it.
                fragment.tencent.logout(fragment.mActivity);
            } catch (JSONException e) {
                SystemPrintUtil.out(e.getMessage());
            }
        }

        @Override
        public void onError(UiError uiError) {
            ToastHelper.show("授权失败");
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Returns the listener created in onCreate, or null before onCreate has run.
     */
    public QqLoginListener getUiIListener() {
        return uiListener;
    }

    @Override
    protected String getUmengStatisticsName() {
        return getClass().getName();
    }

    /**
     * Reports the page view with device metrics and SIM operator info under the "RegisterActivity"
     * event name.
     */
    public void statisticsRegisterPageInfo() {
        // 获取手机头信息
        String info = UMeng_Util.getMetrics(getActivity());
        // 获取手机运营商状态
        String simOperatorInfo = PhoneMessageUtil.getPhoneSimOperator(mContext);
        StatisticsHelper.statisticsStatInfo("RegisterActivity",
                new com.alibaba.fastjson.JSONObject()
                        .fluentPut("metrics", info)
                        .fluentPut("simOperatorInfo", simOperatorInfo)
        );
    }

    /**
     * Pops under 250 are ignored. The button of the visible step is the target, and its overlap
     * with the keyboard becomes the content's top margin. The margin is set only while it is 0, so
     * repeated pops do not stack.
     */
    private KeyBoardHelper.OnKeyBoardStatusChangeListener keyBoardStatusListener = new KeyBoardHelper.OnKeyBoardStatusChangeListener() {
        @Override
        public void onKeyBoardPop(int keyboardHeight) {
            if (mLayoutVerfication == null || mLayoutContent == null) {
                return;
            }
            if (keyboardHeight < 250) {
                return;
            }
            View view;
            if (mLayoutVerfication != null && mLayoutVerfication.getVisibility() == View.VISIBLE) {
                view = mRegisterLogin;
            } else {
                view = mNext;
            }
            int dis = UIUtils.viewBottomDistanceKeyBoardSize(getActivity(), view, keyboardHeight);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLayoutContent.getLayoutParams();
            if (layoutParams.topMargin == 0) {
                layoutParams.topMargin = dis;
            }
            mLayoutContent.setLayoutParams(layoutParams);
        }

        @Override
        public void onKeyBoardClose(int oldKeyboardHeight) {
            if (mLayoutContent == null) {
                return;
            }
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLayoutContent.getLayoutParams();
            if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0;
                mLayoutContent.setLayoutParams(layoutParams);
            }
        }
    };
    /**
     * Created with this fragment as its callback target; onDestroy removes its pending messages
     * and nulls it.
     */
    private BaseOuterHandler<RegisterFragment> handler = new BaseOuterHandler<>(this);

    /**
     * Email mode asks emailRegisterBiz for a new captcha. Phone mode first looks up the code
     * style, whose result arrives in verifyCodeStyleSuccess or verifyCodeStyleError.
     */
    private void requestSmsCode() {
        if (registerTypePresenter.isEmailType()) {
            emailRegisterBiz.requestCaptchaAgain();
        } else {
            // 手机
            if (mPresenter != null) {
                ((RegisterPresenter) mPresenter).loadVerifyCodeStyle();
            }
        }
    }

    /**
     * The caller's type (1 for image captcha, 3 for Geetest) is mapped by caseCodeStyle before
     * sending. Email mode sends through emailRegisterBiz with the reset flag; phone mode sends
     * through mPresenter, which has no reset flag.
     */
    public void sendRegisterCode(String username, String verifyCode, String challenge, String seccode, String validate, int type, boolean captchaPhoneReset) {
        int styleCode = registerTypePresenter.caseCodeStyle(type);
        if (registerTypePresenter.isEmailType()) {
            emailRegisterBiz.sendEmailCode(username, verifyCode, challenge, seccode, validate, styleCode, captchaPhoneReset);
        } else {
            if (mPresenter != null) {
                ((RegisterPresenter) mPresenter).sendSmsCode(username, verifyCode, challenge, seccode, validate, styleCode);
            }
        }
    }
}
