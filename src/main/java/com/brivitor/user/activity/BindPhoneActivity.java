/*
 * Runs a two-step phone binding screen. Step one takes a phone number and, after an image-code
 * dialog, asks the presenter to send an SMS code. Step two takes that code and asks the presenter
 * to bind the number. The public callback methods handle the results of those requests: they
 * switch steps, run a resend countdown, and on success store the number and finish with RESULT_OK.
 * phoneNumber is captured when the code is requested and reused for binding, and a keyboard
 * listener lifts the visible step's button above the soft keyboard.
 */
package com.brivitor.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.cc.CCSharedData;
import com.brivitor.basic.dialog.CommValidCodeDialog;
import com.brivitor.bizlibrary.uibase.activity.BaseMvpActivity;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.bizlibrary.utils.GlobalUtil;
import com.brivitor.bizlibrary.utils.SystemPrintUtil;
import com.brivitor.bizlibrary.widget.UIUtils;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.commonutil.StringHelper;
import com.brivitor.libcommon.sys.InputMethodUtil;
import com.brivitor.libcommon.sys.KeyBoardHelper;
import com.brivitor.libcommon.uiutil.BaseTimeCountUtil;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.libcommon.uiutil.LoadingUtils;
import com.brivitor.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;
import com.brivitor.user.R;
import com.brivitor.user.R2;
import com.brivitor.user.presenter.BindPhonePresenter;
import com.brivitor.user.presenter.BindPhonePresenterImpl;
import com.brivitor.user.session.UserSession;
import com.brivitor.user.view.BindPhoneView;

/**
 * Implements BindPhoneView for the presenter returned by initPresenter; mPresenter is cast to
 * BindPhonePresenter before each request.
 */
public class BindPhoneActivity extends BaseMvpActivity implements BindPhoneView {



    @BindView(R2.id.fl_parent)
    FrameLayout mFlParentLayout;

    @BindView(R2.id.step_1)
    RelativeLayout step1;
    @BindView(R2.id.step_2)
    RelativeLayout step2;
    @BindView(R2.id.phone)
    EditText etPhone;
    @BindView(R2.id.send_sms)
    Button btnSendSMS;
    @BindView(R2.id.verify_code)
    EditText etVerifyCode;
    @BindView(R2.id.time)
    TextView tvTime;
    @BindView(R2.id.bind_phone)
    Button btnBindPhone;
    @BindView(R2.id.load_gif_view)
    AVLoadingIndicatorView mLoadGifView;
    @BindView(R2.id.text_hint)
    TextView mLoadTv;
    @BindView(R2.id.load_layout)
    RelativeLayout mLoadLayout;
    @BindView(R2.id.content)
    FrameLayout mLayoutContent;

    private boolean isSendEnabled = true;

    private CommValidCodeDialog imageCodeDialog;
    private LoadingUtils loadingUtils;
    /**
     * Trimmed and validated when a code is requested; binding sends this value rather than the
     * current field text, so editing the field after requesting a code does not change what is
     * bound or saved.
     */
    private String phoneNumber;
    /**
     * Replaced on each successful send and cancelled in onDestroy, so at most one countdown writes
     * to tvTime.
     */
    private BaseTimeCountUtil timeCounter;

    private KeyBoardHelper keyBoardHelper;
    private boolean isKeyboardVisible = false;
    /**
     * Written by switchStep to mirror which step is shown.
     */
    private boolean isStep1Visible = true;

    /**
     * This stays -999 when the starting intent carries no "request_code" extra, as with newIntent.
     */
    private int requestCode = -999;
    private String verifyCode;
    private ImageView customServiceIcon;

    // Moves the active step's button above the soft keyboard and back when it closes
    private KeyBoardHelper.OnKeyBoardStatusChangeListener keyBoardListener = new KeyBoardHelper.OnKeyBoardStatusChangeListener() {
        @Override
        public void onKeyBoardPop(int height) {

            // Returns when the bound views have been cleared, as unbind does, so a late keyboard
            // event does not touch null views.
            if (mLayoutContent == null || step2 == null) {
                return;
            }

            // Heights below 250 are ignored, so small inset changes are not treated as the
            // keyboard opening.
            if (height < 250) {
                return;
            }

            // When step two is shown the bind button must stay visible; otherwise it is the send
            // button.
            View targetBtn = step2.getVisibility() == View.VISIBLE ? btnBindPhone : btnSendSMS;
            int bottomDistance = UIUtils.viewBottomDistanceKeyBoardSize(BindPhoneActivity.this, targetBtn, height);

            RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) targetBtn.getLayoutParams();

            int originMargin = getResources().getDimensionPixelSize(R.dimen.px_30);
            // Only shifts a button that still has its resting margin, so repeated pop events do
            // not stack offsets; e.g. a resting margin of 30 and a distance of 200 give -200 + 30
            // = -170.
            if (lps.bottomMargin == originMargin) {
                int finalMargin = -bottomDistance + getResources().getDimensionPixelSize(R.dimen.px_30);
                lps.bottomMargin = finalMargin;
            }

            targetBtn.setLayoutParams(lps);

       }

        @Override
        public void onKeyBoardClose(int height) {
            // Restores the resting margin on whichever button is visible now, and only when it
            // differs, avoiding a needless relayout.
            View targetBtn = step2.getVisibility() == View.VISIBLE ? btnBindPhone : btnSendSMS;
            RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) targetBtn.getLayoutParams();
            int originMargin = getResources().getDimensionPixelSize(R.dimen.px_30);
            if (lps.bottomMargin != originMargin) {
                lps.bottomMargin = getResources().getDimensionPixelSize(R.dimen.px_30);
                targetBtn.setLayoutParams(lps);
            }
        }
    };

    @Override
    protected AbsPresenter initPresenter() {
        return createPresenter();
    }

    /**
     * The extras bundle is empty, so onCreate finds extras but no request_code.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "绑定手机");
        // The calls below use the bound view fields, so they come after super.onCreate.
        setupTouchListeners();

        keyBoardHelper = new KeyBoardHelper(this);
        keyBoardHelper.onCreate();
        keyBoardHelper.setOnKeyBoardStatusChangeListener(keyBoardListener);

        // The empty onSuccess means successLoad needs no extra work on this screen.
        loadingUtils = new LoadingUtils(mLoadLayout, null, mLoadTv, mLoadGifView, "") {
            @Override
            public void onSuccess() {

            }
        };

        initTextWatchers();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            requestCode = extras.getInt("request_code", -999);
        }

        // Sets the send button's first state from the phone field, since the watcher only reacts
        // to later edits.
        updateSendButtonState();
    }

    private void initTextWatchers() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                updateSendButtonState();
            }
        });
        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty code enables binding; onViewClicked still checks for empty text
                // before sending.
                if (TextUtils.isEmpty(s)) {
                    btnBindPhone.setEnabled(false);
                    btnBindPhone.setBackgroundResource(R.drawable.basic_bg_fillet_brown);
                } else {
                    btnBindPhone.setEnabled(true);
                    btnBindPhone.setBackgroundResource(R.drawable.basic_common_blue_button_bg);
                }
            }
        });
    }

    /**
     * Only the untrimmed length is checked here: exactly 11 characters enable sending, while 10 or
     * 12 disable it. The format is checked with StringHelper.isMobileNO on click.
     */
    private void updateSendButtonState() {
        String phone = etPhone.getText().toString();
        if (phone.length() == 11) {
            btnSendSMS.setEnabled(true);
            btnSendSMS.setBackgroundResource(R.drawable.basic_common_blue_button_bg);
        } else {
            btnSendSMS.setEnabled(false);
            btnSendSMS.setBackgroundResource(R.drawable.basic_bg_fillet_brown);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.basic_activity_new_layout;
    }

    @Override
    public int getMainViewLayoutId() {
        return R.layout.user_fragment_bind_phone;
    }

    protected BindPhonePresenter createPresenter() {
        return new BindPhonePresenterImpl();
    }


    private void hideLoading() {
        if (loadingUtils != null) {
            loadingUtils.successLoad();
        }
    }

    @OnClick({
            R2.id.send_sms,

            R2.id.time,

            R2.id.bind_phone,
    })
    public void onViewClicked(View view) {

        // Drops taps that ClickUtil reports as too quick a repeat, on top of the debouncing
        // listeners attached by the binding class.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        int id = view.getId();
        // The send button and the countdown text both start a new request, so tvTime acts as the
        // resend control once afFinish re-enables it.
        if (id == R.id.send_sms || id == R.id.time) {
            phoneNumber = etPhone.getText().toString().trim();
            // Empty input shows a toast and stops before the format check.
            if ("".equals(phoneNumber) || phoneNumber.length() == 0) {
                ToastHelper.show("请输入手机号码");
                return;
            }
            if (!StringHelper.isMobileNO(phoneNumber)) {
                ToastHelper.show(getResources().getString(R.string.user_check_phone_number));
                return;
            }

             // The SMS request itself is only sent from the dialog's OK handler.
             showImageCodeDialog();
        } else if (id == R.id.bind_phone) {
            verifyCode = etVerifyCode.getText().toString();
            if ("".equals(verifyCode) || verifyCode.length() == 0) {
                ToastHelper.show("请输入验证码");
                return;
            }
            if (loadingUtils != null) {
                // The overlay is hidden again by onBindSuccess or onBindFailed through
                // hideLoading.
                loadingUtils.starLoad("保存");
            }

            ((BindPhonePresenter) mPresenter).bindPhone(phoneNumber, verifyCode);
        }
    }

    /**
     * A touch on either step container hides the keyboard, and returning true consumes the event.
     * Errors from hiding are logged and ignored.
     */
    private void setupTouchListeners() {
        step1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    InputMethodUtil.hideActivitySoftInput(BindPhoneActivity.this);
                } catch (Exception e) {
                    SystemPrintUtil.out(e.getMessage());
                }
                return true;
            }
        });
        step2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    InputMethodUtil.hideActivitySoftInput(BindPhoneActivity.this);
                } catch (Exception e) {
                    SystemPrintUtil.out(e.getMessage());
                }
                return true;
            }
        });
    }

    /**
     * A new dialog is built for each request, and imageCodeDialog holds the latest one so the
     * result callbacks can dismiss or reset it.
     */
    private void showImageCodeDialog() {
        imageCodeDialog = new CommValidCodeDialog();
        imageCodeDialog.setOkClickeListener(new CommValidCodeDialog.OkClickeListener() {
            @Override
            public void onOkClicked(String imageCode, View sendBtn) {
                // An empty image code shows a toast and leaves the dialog open; otherwise sendBtn
                // is passed along so the callbacks can make it clickable again.
                if ("".equals(imageCode)) {
                    ToastHelper.show("请填写图像验证码");
                    return;
                }
                ((BindPhonePresenter) mPresenter).sendVerifyCode(sendBtn, phoneNumber, imageCode, "", "", "", 1);
            }
        });
        // Not cancelable, so the dialog closes through the result callbacks rather than by the
        // user.
        imageCodeDialog.setCancelable(false);
        openDialog(imageCodeDialog, imageCodeDialog.getArgumentsBundle("点击确认你将收到一个免费短信验证码", 7));
    }

    public void onSmsSent(String message, View button) {
        // Skips all UI work if the activity is no longer alive when the result arrives.
        if (!LifeCycleChecker.isActivitySurvival(this)) return;

        switchStep(false);
        if (button != null) button.setClickable(true);
        if (imageCodeDialog != null) {
            imageCodeDialog.dismiss();
        }
        ToastHelper.show("验证码已发送");
        tvTime.setTextColor(getResources().getColor(R.color.basic_brivitor_text_copy));
        // Disabled while counting, so tvTime cannot trigger onViewClicked until afFinish
        // re-enables it.
        tvTime.setEnabled(false);
        if (timeCounter != null) {
            // The old counter is cancelled first so two counters never write to tvTime.
            timeCounter.cancel();
        }
        // 60 * 1000 is 60 000 ms; with 1000 ms per tick that makes 60 ticks.
        timeCounter = new BaseTimeCountUtil(BaseTimeCountUtil.SECOND, "s", tvTime, tvTime, 60 * 1000, 1000) {
            @Override
            protected void afFinish() {
                // The countdown can finish after the activity is gone, so the UI is only touched
                // while it is alive.
                if (!LifeCycleChecker.isActivitySurvival(BindPhoneActivity.this)) return;

                if (tvTime != null) {
                    tvTime.setTextColor(getResources().getColor(R.color.base_app_common_color));
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setEnabled(true);
                    tvTime.setText("重新发送");
                }
            }
        };
        timeCounter.setText("获取语音验证码");
        timeCounter.start();
    }

    /**
     * Leaves the dialog open and the step unchanged, so the user can retry.
     */
    public void onSmsSendFailed(String message, View button) {
        if (button != null) button.setClickable(true);
        ToastHelper.show(message);
    }

    public void onRequestFinished(String message, View button) {
        if (button != null) button.setClickable(true);
    }



    /**
     * With showError the dialog stays open for another try and runs verifyError, emptyImageCode,
     * setImageCode and showSoftInput in that order; without it the dialog is dismissed.
     */
    public void onImageCodeFailed(String message, View button, boolean showError) {
        if (button != null) button.setClickable(true);
        ToastHelper.show(message);
        if (imageCodeDialog != null) {
            if (showError) {
                imageCodeDialog.verifyError();
                imageCodeDialog.emptyImageCode();
                imageCodeDialog.setImageCode();
                imageCodeDialog.showSoftInput();
            } else {
                imageCodeDialog.dismiss();
            }
        }
    }

    /**
     * Stores phoneNumber, the value captured when the code was requested, as the session account
     * and under both the userBindPhone and username keys. It then sets both refresh flags and
     * returns RESULT_OK to the caller.
     */
    public void onBindSuccess() {
        hideLoading();
        GlobalUtil.needRefreshPersonalInfo = true;
        UserSession.getInstance().setAccount(phoneNumber);
        CCSPUtil.put(mContext, "userBindPhone", phoneNumber);
        CCSPUtil.put(mContext, "username", phoneNumber);
        ToastHelper.show("绑定手机号码成功");
        GlobalUtil.needRefreshUserInfo=true;
        setResult(RESULT_OK);
        finish();
    }

    public void onBindFailed(String message) {
        hideLoading();
        ToastHelper.show(message);
    }

    public boolean isOnStep1() {
        // A null step1, as after unbind, counts as not being on step one.
        return step1 != null && step1.getVisibility() == View.VISIBLE;
    }

    /**
     * Going back to step one clears the code field, which through its watcher disables the bind
     * button. It also restores the send button's resting margin in case the keyboard had lifted
     * it.
     */
    public void switchStep(boolean showStep1) {
        if (showStep1) {
            step1.setVisibility(View.VISIBLE);
            step2.setVisibility(View.GONE);
            isStep1Visible = true;
            etVerifyCode.setText("");
            RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) btnSendSMS.getLayoutParams();
            int originMargin = getResources().getDimensionPixelSize(R.dimen.px_30);
            if (lps.bottomMargin != originMargin) {
                lps.bottomMargin = getResources().getDimensionPixelSize(R.dimen.px_30);
                btnSendSMS.setLayoutParams(lps);
            }
        } else {
            step1.setVisibility(View.GONE);
            step2.setVisibility(View.VISIBLE);
            isStep1Visible = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateCustomServiceIcon();
    }

    private void updateCustomServiceIcon() {
        // Uses the badge icon only when the stored customerBadge value reads as the string 0; null
        // or any other value gives the plain icon.
        Object badgeObj = CCSharedData.getUserData("customerBadge");
        if (badgeObj != null && "0".equals(badgeObj.toString())) {
            if (customServiceIcon != null) {
                customServiceIcon.setImageResource(R.drawable.basic_icon_custom_service_with_badge);
            }
        } else {
            if (customServiceIcon != null) {
                customServiceIcon.setImageResource(R.drawable.base_icon_custom_service);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timeCounter != null) {
            timeCounter.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // In step two, back returns to step one instead of closing; in step one it closes only if
        // the activity is not already finishing.
        InputMethodUtil.hideActivitySoftInput(this);

        if (!isOnStep1()) {
            switchStep(true);
        } else {
            if (!isFinishing()) {
                super.onBackPressed();
            }
        }
    }
}
