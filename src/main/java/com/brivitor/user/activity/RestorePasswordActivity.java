/*
 * Runs a password-recovery screen that shows three panels in one layout in turn: a choice of phone
 * or email recovery, an account field, then a code input with a new-password field. onViewClicked
 * validates the account through checkAccountAndNext and opens an image-captcha dialog, whose OK
 * callback asks the presenter to send an SMS or email code. The presenter reports back through the
 * public callbacks, which start a resend countdown and move to the next panel, or reset the dialog
 * on failure. submitNewPassword then sends the account, code and password, and a successful reset
 * finishes with RESULT_OK. The fields account, verifyCode, password and isPhoneMode carry state
 * between these steps.
 */
package com.brivitor.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.geetest.sdk.c;
import com.brivitor.basic.dialog.CommValidCodeDialog;
import com.brivitor.basic.helper.StringUtil;
import com.brivitor.basic.helper.statistics.StatisticsHelper;
import com.brivitor.bizlibrary.uibase.activity.BaseMvpActivity;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.bizlibrary.widget.UIUtils;
import com.brivitor.bizlibrary.widget.VerificationCodeInputView;
import com.brivitor.libcommon.commonutil.AbstractNetworkHelper;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.commonutil.StringHelper;
import com.brivitor.libcommon.sys.InputMethodUtil;
import com.brivitor.libcommon.sys.KeyBoardHelper;
import com.brivitor.libcommon.uiutil.BaseTimeCountUtil;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;
import com.brivitor.user.R;
import com.brivitor.user.R2;
import com.brivitor.user.presenter.RestorePasswordPresenter;
import com.brivitor.user.presenter.impl.RestorePasswordPresenterImpl;
import com.brivitor.user.util.UserValidator;

public class RestorePasswordActivity extends BaseMvpActivity {
    /**
     * Copied from the username field when "next" is clicked, then used to send the code, fill the
     * sent-to prompt and make the reset request.
     */
    private String account;
    /**
     * Replaced each time a code is sent, with the old one cancelled first so only one timer drives
     * mAdTime; also cancelled when going back from the code panel and in onDestroy.
     */
    private BaseTimeCountUtil countDownTimer;
    private KeyBoardHelper keyBoardHelper;
    private c geeTestHelper;
    /**
     * Set by the code input's onComplete and cleared to empty on any further input, so
     * submitNewPassword only sees a value while the code is complete.
     */
    private String verifyCode;
    private String password;
    /**
     * Kept so that the send callbacks can dismiss it or reset it after a wrong image captcha, and
     * so that showImageCaptchaDialog skips opening a second one while this one is still added.
     */
    private CommValidCodeDialog validCodeDialog;
    /**
     * The view handed over by the dialog's OK callback. It is made unclickable while a send
     * request is pending, and the error callbacks make it clickable again.
     */
    private View clickableView;
    @BindView(R2.id.delete_name)
    ImageView mDeleteName;
    @BindView(R2.id.tv_count_down)
    TextView mAdTime;
    @BindView(R2.id.ll_user_account)
    LinearLayout mUserAccountLayout;
    @BindView(R2.id.ll_verfication)
    LinearLayout mLayoutVerfication;
    @BindView(R2.id.tv_username_script)
    TextView mUsernameScript;
    @BindView(R2.id.delete_psd)
    ImageView mDeletePsd;
    @BindView(R2.id.tv_sms_prompt)
    TextView mSmsPrompt;
    @BindView(R2.id.password_is_visible)
    ImageView mPasswordVisible;
    @BindView(R2.id.password_bar)
    LinearLayout mPasswordBar;
    @BindView(R2.id.next)
    Button mNxtButton;
    @BindView(R2.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R2.id.vcivCode)
    VerificationCodeInputView mVcivCode;
    @BindView(R2.id.password)
    AutoCompleteTextView mPasswordText;
    @BindView(R2.id.username)
    AutoCompleteTextView mUsernameText;
    @BindView(R2.id.ll_select_type)
    LinearLayout mSelectTypeLayout;
    @BindView(R2.id.rl_email_type)
    RelativeLayout mEmailType;
    @BindView(R2.id.rl_phone_type)
    RelativeLayout mPhoneType;
    @BindView(R2.id.fragment_login)
    RelativeLayout mLayoutAll;
    @BindView(R2.id.content)
    RelativeLayout mLayoutContent;

    /**
     * 是否为手机号找回模式
     */
    private boolean isPhoneMode = false;
    /**
     * Comes from the intent extra, or from saved state when the extra is absent or false, and is
     * written back in onSaveInstanceState.
     */
    private boolean isFromThirdClientAuthLogin = false;
    private boolean isLoading = false;
    /**
     * When true, the send and verify callbacks call geeTestHelper instead of dismissing or
     * resetting the image-captcha dialog.
     */
    private boolean isCaptchaVerifying = false;

    /**
     * Keeps the active button clear of the soft keyboard. It sets the content panel's top margin
     * to a distance that UIUtils computes from the keyboard height, and puts the margin back to
     * zero when the keyboard closes.
     */
    private final KeyBoardHelper.OnKeyBoardStatusChangeListener keyBoardStatusListener =
            new KeyBoardHelper.OnKeyBoardStatusChangeListener() {
                @Override
                public void onKeyBoardPop(int keyboardHeight) {
                    if (mLayoutContent == null || mLayoutVerfication == null) {
                        return;
                    }
                    // Keyboard heights below 250 are ignored and leave the margin unchanged.
                    if (keyboardHeight < 250) {
                        return;
                    }
                    Button targetView;
                    // The confirm button is measured while the code panel is showing; otherwise
                    // the next button is measured.
                    if (mLayoutVerfication != null && mLayoutVerfication.getVisibility() == View.VISIBLE) {
                        targetView = mBtnConfirm;
                    } else {
                        targetView = mNxtButton;
                    }
                    int distance =
                            UIUtils.viewBottomDistanceKeyBoardSize(RestorePasswordActivity.this, targetView,
                                                                   keyboardHeight);
                    ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) mLayoutContent.getLayoutParams();
                    // The margin is only set while it is zero, so further pop events keep the
                    // first distance until onKeyBoardClose resets it.
                    if (param.topMargin == 0) {
                        param.topMargin = distance;
                    }
                    mLayoutContent.setLayoutParams(param);
                }

                @Override
                public void onKeyBoardClose(int oldKeyboardHeight) {
                    if (mLayoutContent == null) {
                        return;
                    }
                    ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) mLayoutContent.getLayoutParams();
                    // A new layout is only requested when the margin actually changes.
                    if (param.topMargin != 0) {
                        param.topMargin = 0;
                        mLayoutContent.setLayoutParams(param);
                    }
                }
            };

    @Override
    protected AbsPresenter initPresenter() {
        return createPresenter();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, RestorePasswordActivity.class);
    }

    /**
     * Stores the account under "userName". onCreate reads it back and pre-fills the field only if
     * UserValidator accepts it.
     */
    public static Intent newIntentWithUserName(Context context, String account) {
        Intent intent = new Intent(context, RestorePasswordActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("userName", account);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpToolBar(R.id.title, "");
        findViewById(R.id.toolbar).setBackgroundColor(getResources().getColor(R.color.basic_white));

        // The intent extra takes priority; saved state is only consulted when the extra is false.
        isFromThirdClientAuthLogin = getIntent().getBooleanExtra("isFromThirdClientAuthLogin", false);
        // 如果上述没有获取到，再从保存的状态中取
        if (!isFromThirdClientAuthLogin && savedInstanceState != null) {
            isFromThirdClientAuthLogin = savedInstanceState.getBoolean("isFromThirdClientAuthLogin");
        }

        initView();

        geeTestHelper = new c(mContext);

        /*带入传入的用户名*/
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Missing or invalid names leave the field empty. Because setText fires the username
            // TextWatcher, a pre-filled name also updates the next button and the delete icon at
            // once.
            String userName = getIntent().getExtras().getString("userName", "");

            if (mUsernameText != null && UserValidator.isValid(userName)) {
                mUsernameText.setText(userName);
                mUsernameText.setSelection(userName.length());
            }
        }
        // The listener is attached after the views and the presenter are set up, because its
        // callbacks read the content and button views.
        keyBoardHelper = new KeyBoardHelper(this);
        keyBoardHelper.onCreate();
        keyBoardHelper.setOnKeyBoardStatusChangeListener(keyBoardStatusListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存第三方登录的状态
        outState.putBoolean("isFromThirdClientAuthLogin", isFromThirdClientAuthLogin);
    }

    /**
     * The keyboard is hidden first. On the account or code panel, back steps one panel backwards;
     * only on the type-selection panel does it leave the activity.
     */
    @Override
    public void onBackPressed() {
        InputMethodUtil.hideActivitySoftInput(RestorePasswordActivity.this);
        if (mSelectTypeLayout != null && mSelectTypeLayout.getVisibility() != View.VISIBLE) {
            goBackStep();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.basic_activity_new_layout;
    }

    @Override
    public int getMainViewLayoutId() {
        return R.layout.user_fragment_restore_password;
    }

    /**
     * initPresenter uses this factory, and mPresenter is later cast to RestorePasswordPresenter,
     * so an override must keep returning that type.
     */
    protected RestorePasswordPresenter createPresenter() {
        return new RestorePasswordPresenterImpl();
    }

    private void initView() {
        bindListeners();
    }

    private void bindListeners() {
        mUsernameText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // In phone mode, "next" is enabled only at exactly 11 characters; in email mode,
                // any non-empty text enables it. For example, 7 digits in phone mode fall to the
                // third branch: the delete icon shows but next stays disabled and brown. The
                // delete icon shows whenever there is text.
                if (mUsernameText.getText().toString().length() == 11 && isPhoneMode) {
                    mNxtButton.setEnabled(true);
                    mNxtButton.setBackgroundResource(R.drawable.basic_common_blue_button_bg);
                    mDeleteName.setVisibility(View.VISIBLE);
                } else if (mUsernameText.getText().toString().length() > 0 && !isPhoneMode) {
                    mNxtButton.setEnabled(true);
                    mNxtButton.setBackgroundResource(R.drawable.basic_common_blue_button_bg);
                    mDeleteName.setVisibility(View.VISIBLE);
                } else if (mUsernameText.getText().toString().length() > 0) {
                    mDeleteName.setVisibility(View.VISIBLE);
                    mNxtButton.setEnabled(false);
                    mNxtButton.setBackgroundResource(R.drawable.basic_bg_fillet_brown);
                } else {
                    mDeleteName.setVisibility(View.GONE);
                    mNxtButton.setEnabled(false);
                    mNxtButton.setBackgroundResource(R.drawable.basic_bg_fillet_brown);
                }
            }
        });
        mPasswordText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The delete and visibility icons use INVISIBLE rather than GONE, so the row keeps its
            // width while the field is empty.
            public void afterTextChanged(Editable s) {
                if (mPasswordText.getText().toString().length() > 0) {
                    mDeletePsd.setVisibility(View.VISIBLE);
                    mPasswordVisible.setVisibility(View.VISIBLE);
                } else {
                    mDeletePsd.setVisibility(View.INVISIBLE);
                    mPasswordVisible.setVisibility(View.INVISIBLE);
                }
            }
        });

        mPasswordText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mPasswordText == null || mPasswordVisible == null) {
                    return;
                }
                // The code input view is told the opposite of the password field's focus. The
                // visibility icon stays shown while the field is focused even if it is empty, and
                // after focus leaves it shows only if text remains.
                if (hasFocus) {
                    mVcivCode.setIsHasFocus(false);
                    mPasswordVisible.setVisibility(View.VISIBLE);
                } else {
                    mVcivCode.setIsHasFocus(true);
                    if (TextUtils.isEmpty(mPasswordText.getText().toString())) {
                        mPasswordVisible.setVisibility(View.INVISIBLE);
                    } else {
                        mPasswordVisible.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        mVcivCode.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String code) {
                // A complete code enables confirm; any later edit through onInput clears
                // verifyCode and disables it again.
                verifyCode = code;
                mBtnConfirm.setEnabled(true);
                mBtnConfirm.setBackgroundResource(R.drawable.basic_common_blue_button_bg);
            }

            @Override
            public void onInput() {
                verifyCode = "";
                mBtnConfirm.setEnabled(false);
                mBtnConfirm.setBackgroundResource(R.drawable.basic_bg_fillet_brown);
            }
        });
    }

    @OnClick({R2.id.tv_count_down, R2.id.password_is_visible, R2.id.next, R2.id.btn_confirm, R2.id.delete_name,
            R2.id.delete_psd, R2.id.rl_email_type, R2.id.rl_phone_type})
    public void onViewClicked(View view) {
        // Fast repeated clicks are dropped before any branch runs.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        // The resend text reuses the account stored by the last "next" click instead of reading
        // the field again.
        if (id == R.id.tv_count_down) {
            checkAccountAndNext();
        } else if (id == R.id.password_is_visible) {
            // Toggles between a visible-password input type and a masked text-password type.
            // Changing the input type can move the cursor, so the selection is put back at the end
            // afterwards.
            if (mPasswordText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                mPasswordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mPasswordVisible.setImageResource(R.drawable.user_icon_password_gone);
            } else {
                mPasswordText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                mPasswordVisible.setImageResource(R.drawable.user_icon_password_visible);
            }
            mPasswordText.setSelection(mPasswordText.length());
        } else if (id == R.id.next) {
            account = mUsernameText.getText().toString();
            checkAccountAndNext();
        } else if (id == R.id.btn_confirm) {
            password = mPasswordText.getText().toString();
            submitNewPassword();
        } else if (id == R.id.delete_name) {
            // Clearing the text fires the username watcher, which hides this icon and disables
            // "next".
            mUsernameText.requestFocus();
            mUsernameText.setSelection(mUsernameText.length());
            mUsernameText.setText("");
        } else if (id == R.id.delete_psd) {
            mPasswordVisible.setVisibility(View.VISIBLE);
            mPasswordText.setText("");
        } else if (id == R.id.rl_email_type) {
            /*点击邮箱*/
            isPhoneMode = false;
            mUsernameText.setHint("输入邮箱地址");
            mUsernameScript.setText("账号");
            showVerificationStep();
        } else if (id == R.id.rl_phone_type) {

            /*点击手机类型*/
            isPhoneMode = true;
            mUsernameText.setHint("输入手机号码");
            mUsernameScript.setText("+86");
            showVerificationStep();
        }
    }


    /**
     * Checks run in order (network, empty account, then format), and only an account that passes
     * all of them opens the captcha dialog. In phone mode, a valid mobile number passes the outer
     * test and the inner test passes on isPhoneMode alone. In email mode, the outer test passes on
     * !isPhoneMode and the inner test checks the email format. An invalid phone number reaches the
     * last branch.
     */
    private void checkAccountAndNext() {
        if (!AbstractNetworkHelper.isConnected(this)) {
            ToastHelper.show(getResources().getString(
                    R.string.user_no_available_network));

        } else if (StringUtil.isEmpty(account)) {
            ToastHelper.show(
                    getResources().getString(isPhoneMode ? R.string.user_must_fill_in_phone_number :
                                                     R.string.user_must_fill_in_email));

        } else if (!isPhoneMode || StringHelper.isMobileNO(account)) {
            if (isPhoneMode || StringHelper.emailFormat(account)) {
                showImageCaptchaDialog();
            } else {
                ToastHelper.show("格式错误，请输入正确的邮箱地址");
            }
        } else {
            ToastHelper.show(
                    getResources().getString(R.string.user_check_phone_number));
        }
    }

    /**
     * From the code panel it returns to the account panel, clearing the entered code and stopping
     * the countdown. From the account panel it returns to type selection and clears the username,
     * which disables "next" through the watcher.
     */
    private void goBackStep() {
        if (mLayoutVerfication.getVisibility() == View.VISIBLE) {
            mUserAccountLayout.setVisibility(View.VISIBLE);
            mLayoutVerfication.setVisibility(View.GONE);
            mSelectTypeLayout.setVisibility(View.GONE);
            mVcivCode.clearCode();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } else if (mUserAccountLayout.getVisibility() == View.VISIBLE) {
            mUserAccountLayout.setVisibility(View.GONE);
            mLayoutVerfication.setVisibility(View.GONE);
            mSelectTypeLayout.setVisibility(View.VISIBLE);
            mUsernameText.setText("");
        }
    }

    /**
     * Moves forward one panel per call: type to account, or account to code, and only the second
     * move logs the statistics event. With the code panel already showing it does nothing, so a
     * resend leaves the screen where it is.
     */
    private void showVerificationStep() {
        if (mSelectTypeLayout.getVisibility() == View.VISIBLE) {
            mUserAccountLayout.setVisibility(View.VISIBLE);
            mLayoutVerfication.setVisibility(View.GONE);
            mSelectTypeLayout.setVisibility(View.GONE);
        } else if (mUserAccountLayout.getVisibility() == View.VISIBLE) {
            mUserAccountLayout.setVisibility(View.GONE);
            mLayoutVerfication.setVisibility(View.VISIBLE);
            mSelectTypeLayout.setVisibility(View.GONE);

            StatisticsHelper.statisticsStatInfo("click_register_next", null);
        }
    }

    private void showImageCaptchaDialog() {
        // password is refreshed here as well as on confirm.
        password = mPasswordText.getText().toString();
        // Returns early while a dialog is still added, so a repeated check cannot stack two
        // captcha dialogs.
        if (validCodeDialog != null && validCodeDialog.isAdded()) {
            return;
        }
        validCodeDialog = new CommValidCodeDialog();
        validCodeDialog.setOkClickeListener(new CommValidCodeDialog.OkClickeListener() {
            @Override
            public void onOkClicked(String imageCaptcha, View view) {

                // Stored before validation so that the presenter's error callbacks can make the
                // view clickable again.
                clickableView = view;

                if (!AbstractNetworkHelper.isConnected(RestorePasswordActivity.this)) {
                    ToastHelper.show(getResources().getString(
                            R.string.user_no_available_network));

                } else if (StringUtil.isEmpty(imageCaptcha)) {
                    ToastHelper.show(
                            getResources().getString(R.string.user_must_fill_in_image_captcha));

                } else {
                    // The OK view is disabled only once the request is actually sent; the network
                    // and empty-captcha failures above leave it clickable.
                    if (clickableView != null) {
                        clickableView.setClickable(false);
                    }
                    if (isPhoneMode) {
                        ((RestorePasswordPresenter) mPresenter).sendSmsCode(account, imageCaptcha, "", "", "", 1);
                    } else {
                        ((RestorePasswordPresenter) mPresenter).sendEmailCode3(account, imageCaptcha);
                    }
                }
            }
        });

        String tips;
        if (isPhoneMode) {
            tips = "点击确认你将收到一个免费短信验证码";
        } else {
            tips = "点击确认你将收到一个邮箱验证码";
        }
        // The dialog cannot be cancelled, so it closes only through dismiss in the send callbacks.
        validCodeDialog.setCancelable(false);
        openDialog(validCodeDialog, validCodeDialog.getArgumentsBundle(tips, isPhoneMode ? 5 : 4));
    }

    /**
     * Checks run in order: network, a complete code, a non-empty password, then the password rule
     * from StringHelper. Only when all pass does the presenter get the request, with the same
     * password passed as both password arguments.
     */
    private void submitNewPassword() {
        if (!AbstractNetworkHelper.isConnected(this)) {
            ToastHelper.show(
                    getResources().getString(R.string.user_no_available_network));
        } else if (StringUtil.isEmpty(verifyCode)) {
            ToastHelper.show(getResources().getString(
                    R.string.user_must_fill_in_captcha));

        } else if (StringUtil.isEmpty(password)) {
            ToastHelper.show(getResources().getString(
                    R.string.user_must_fill_in_password));

        } else if (!StringHelper.checkPassWordNO(password)) {
            ToastHelper.show(
                    getResources().getString(R.string.user_check_password_number));
        } else {
            if (mPresenter != null) {
                if (isPhoneMode) {
                    ((RestorePasswordPresenter) mPresenter).resetPassword2(account, verifyCode, password, password);
                } else {
                    ((RestorePasswordPresenter) mPresenter).emailResetPassword2(account, verifyCode, password, password);
                }
            }
        }
    }

    /**
     * Outside captcha-verification mode, the dialog's OK view becomes clickable again and "next"
     * is disabled.
     */
    public void showVerifyError(String message) {
        if (geeTestHelper != null && isCaptchaVerifying) {
            geeTestHelper.e();
        } else {
            if (clickableView != null) {
                clickableView.setClickable(true);
            }
            if (mNxtButton != null) {
                mNxtButton.setEnabled(false);
            }
        }
        ToastHelper.show(message);
    }

    /**
     * After a code is sent: close the dialog, show whom it went to, lock the resend text and start
     * a fresh countdown on it. showVerificationStep then moves from the account panel to the code
     * panel, or changes nothing if the code panel is already showing.
     */
    public void onCodeSent(String s) {
        if (isCaptchaVerifying) {
            geeTestHelper.d();
        } else {
            if (validCodeDialog != null) {
                validCodeDialog.dismiss();
            }
        }

        ToastHelper.show(s);

        mSmsPrompt.setVisibility(View.VISIBLE);
        mSmsPrompt.setText("已发送验证码至" + account);

        mAdTime.setEnabled(false);
        mAdTime.setTextColor(getResources().getColor(R.color.basic_brivitor_text_copy));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Built with 60000 and 1000. afFinish turns mAdTime back into a red, enabled resend
        // control, and it null-checks mAdTime first.
        countDownTimer =
                new BaseTimeCountUtil(BaseTimeCountUtil.SECOND,
                                      "秒后重新发送",
                                      mAdTime,
                                      mAdTime,
                                      60000,
                                      1000) {
                    @Override
                    protected void afFinish() {
                        if (mAdTime != null) {
                            mAdTime.setTextColor(getResources().getColor(
                                    R.color.basic_color_f96d6f));
                            mAdTime.setVisibility(View.VISIBLE);
                            mAdTime.setEnabled(true);
                            mAdTime.setText("重新发送");
                        }
                    }
                };

        countDownTimer.start();
        showVerificationStep();
    }

    /**
     * The sent-to prompt is hidden. With isValidError true, the dialog stays open, marks the
     * captcha as wrong, loads a new image, clears the old entry and reopens the keyboard;
     * otherwise the dialog is dismissed.
     */
    public void onSmsSendError(String s, boolean isValidError) {
        mSmsPrompt.setVisibility(View.INVISIBLE);
        if (geeTestHelper != null && isCaptchaVerifying) {
            geeTestHelper.e();
        }

        ToastHelper.show(s);
        if (!isCaptchaVerifying) {
            if (clickableView != null) {
                clickableView.setClickable(true);
            }
            if (validCodeDialog != null) {
                if (isValidError) {
                    validCodeDialog.verifyError();
                    validCodeDialog.setImageCode();
                    validCodeDialog.emptyImageCode();
                    validCodeDialog.showSoftInput();
                } else {
                    validCodeDialog.dismiss();
                }
            }
        }
    }

    /**
     * Runs checkAccountAndNext again, which reopens the captcha dialog when the stored account
     * still passes the checks; the guard in showImageCaptchaDialog prevents a duplicate.
     */
    public void onVerifyFailed(String message) {
        mSmsPrompt.setVisibility(View.INVISIBLE);
        if (geeTestHelper != null && isCaptchaVerifying) {
            geeTestHelper.e();
        }
        if (mPresenter != null) {
            checkAccountAndNext();
        }
        ToastHelper.show(message);
    }

    public void onPasswordResetSuccess() {
        // The reset may finish after the activity is gone; in that case no toast, result or finish
        // happens.
        if (!LifeCycleChecker.isActivitySurvival(this)) {
            return;
        }
        ToastHelper.show("密码找回并修改成功");

        Intent intent = new Intent();
        // The caller receives RESULT_OK with an empty intent and no extras.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void showResetError(String message) {
        ToastHelper.show(message);
    }

    /**
     * Does the same steps as onCodeSent, but with a fixed toast text instead of the server
     * message.
     */
    public void onCodeResent() {
        if (isCaptchaVerifying) {
            geeTestHelper.d();
        } else {
            if (validCodeDialog != null) {
                validCodeDialog.dismiss();
            }
        }

        mSmsPrompt.setVisibility(View.VISIBLE);
        mSmsPrompt.setText("已发送验证码至" + account);

        ToastHelper.show("验证码已发送");

        mAdTime.setEnabled(false);
        mAdTime.setTextColor(getResources().getColor(R.color.basic_brivitor_text_copy));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer =
                new BaseTimeCountUtil(BaseTimeCountUtil.SECOND,
                                      "秒后重新发送",
                                      mAdTime,
                                      mAdTime,
                                      60000,
                                      1000) {
                    @Override
                    protected void afFinish() {
                        if (mAdTime != null) {
                            mAdTime.setTextColor(getResources().getColor(
                                    R.color.basic_color_f96d6f));
                            mAdTime.setVisibility(View.VISIBLE);
                            mAdTime.setEnabled(true);
                            mAdTime.setText("重新发送");
                        }
                    }
                };

        countDownTimer.start();
        showVerificationStep();
    }

    /**
     * Does the same as onSmsSendError: hides the prompt, reports the message, and either resets
     * the dialog for a new captcha or dismisses it.
     */
    public void onSmsSendFailure(String s, boolean isValidError) {
        mSmsPrompt.setVisibility(View.INVISIBLE);
        if (geeTestHelper != null && isCaptchaVerifying) {
            geeTestHelper.e();
        }
        ToastHelper.show(s);
        if (!isCaptchaVerifying) {
            if (clickableView != null) {
                clickableView.setClickable(true);
            }
            if (validCodeDialog != null) {
                if (isValidError) {
                    validCodeDialog.verifyError();
                    validCodeDialog.setImageCode();
                    validCodeDialog.emptyImageCode();
                    validCodeDialog.showSoftInput();
                } else {
                    validCodeDialog.dismiss();
                }
            }
        }
    }

    /**
     * Does the same as onPasswordResetSuccess, including the lifecycle guard.
     */
    public void onPasswordResetDone() {
        if (!LifeCycleChecker.isActivitySurvival(this)) {
            return;
        }
        ToastHelper.show("密码找回并修改成功");

        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void showResetFailure(String message) {
        ToastHelper.show(message);
    }

    /**
     * The timer is cancelled so that it does not keep updating mAdTime after the screen is
     * destroyed, and the keyboard helper is shut down through its onDestory method.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        keyBoardHelper.onDestory();

        if (geeTestHelper != null) {
            geeTestHelper.c();
        }
    }
}
