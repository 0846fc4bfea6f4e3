/*
 * Shows a captcha dialog with a message line, a captcha image loaded through
 * RetrofitLoadCaptchaImage, a text field for the typed code, and cancel and OK buttons. Arguments
 * built by getArgumentsBundle are read in initOrRestoreState. inflateView then fills the message
 * and starts the first image load, using the numeric type when it is set and otherwise the url. OK
 * only hands the typed code to OkClickeListener, and the host drives the dialog afterwards through
 * verifyError, emptyImageCode, setImageCode and showSoftInput. The isVerifyError flag links
 * verifyError to the text watcher, which undoes the red error state once a non-empty code is
 * typed.
 */
package com.brivitor.basic.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivitor.basic.R;
import com.brivitor.basic.R2;
import com.brivitor.basic.data.http.helper.RetrofitLoadCaptchaImage;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.uiutil.BaseDialog;

import java.util.Timer;
import java.util.TimerTask;

public class CommValidCodeDialog extends BaseDialog {
    public static final String CONTENT_TAG = "content";
    public static final String URL_TAG = "url";

    private String content;
    private String url;
    private OkClickeListener listener;
    private String imageCode;
    private onDismissListener dismissListener;
    public static final String TYPE_TAG = "type";
    /**
     * Captcha type. DEFAULT_TYPE_V (-1) means no type was given, so every image load falls back to
     * the url.
     */
    private int type;

    @BindView(R2.id.valid_code)
    ImageView mImageCode;
    @BindView(R2.id.obtain_again)
    TextView mObtainAgain;
    @BindView(R2.id.progress)
    ProgressBar mProgress;
    @BindView(R2.id.et_image_code)
    EditText mEtImageCode;
    @BindView(R2.id.content)
    TextView mContentView;
    @BindView(R2.id.cancel)
    TextView mCancelView;
    @BindView(R2.id.ok)
    TextView mOkView;
    @BindView(R2.id.tv_error_hint)
    TextView mTvErrorHint;
    /**
     * Set by verifyError and cleared by the text watcher once a non-empty code is typed. While it
     * is false, typing leaves the hint, message and background alone.
     */
    private boolean isVerifyError = false;
    private static final int DEFAULT_TYPE_V = -1;

    /**
     * Arguments for a type-based captcha. No url key is stored, so initOrRestoreState reads url as
     * null and every load uses the type.
     */
    public Bundle getArgumentsBundle(String content, int type) {
        Bundle bundle = new Bundle();
        bundle.putString(CONTENT_TAG, content);
        bundle.putInt(TYPE_TAG, type);
        return bundle;
    }

    /**
     * Arguments for a url-based captcha. With no type key, the type reads back as DEFAULT_TYPE_V
     * and loads fall through to the url; for example, getArgumentsBundle("msg", someUrl) gives
     * type -1 and url someUrl.
     */
    public Bundle getArgumentsBundle(String content, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(URL_TAG, url);
        bundle.putString(CONTENT_TAG, content);
        return bundle;
    }

    @Override
    public void initBefore() {

        // Android requires window features to be requested before content is added, so this runs
        // in initBefore rather than after the layout is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getDialog().getWindow();
        if (null != window) {
            //去掉dialog边界
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_dialog_valid_code;
    }

    @Override
    protected void initOrRestoreState(Bundle savedInstanceState) {
        content = savedInstanceState.getString(CONTENT_TAG);
        // The default is DEFAULT_TYPE_V, so a url-only bundle is not taken as a type request.
        type = savedInstanceState.getInt(TYPE_TAG, DEFAULT_TYPE_V);
        url = savedInstanceState.getString(URL_TAG, null);
    }

    @Override
    protected void inflateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        // With no message, the view is made INVISIBLE rather than GONE, so it keeps its space;
        // verifyError swaps it with the error hint the same way.
        if (content == null || "".equals(content)) {
            mContentView.setVisibility(View.INVISIBLE);
        } else {
            mContentView.setText(content);
        }
        mEtImageCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The field is checked because unbind sets the bound views to null while this
                // watcher can still exist.
                if (mEtImageCode != null) {
                    String code = mEtImageCode.getText().toString();
                    // Only a non-empty code clears the error. emptyImageCode sets the text to "",
                    // which fires this watcher with an empty string, so the red state stays until
                    // the user types; for example, after verifyError, typing "a" hides the hint,
                    // shows the message again and restores the white background.
                    if (!TextUtils.isEmpty(code) && isVerifyError) {
                        mTvErrorHint.setVisibility(View.INVISIBLE);
                        mContentView.setVisibility(View.VISIBLE);
                        mEtImageCode.setBackground(getContext().getResources().getDrawable(R.drawable.basic_bg_fillet_edittext_white));
                        isVerifyError = false;
                    }
                }
            }
        });
        // A set type takes precedence over the url. With type -1 and an empty url, no image is
        // requested at all.
        if (type != DEFAULT_TYPE_V) {
            RetrofitLoadCaptchaImage.dialogLoadImage(type, mImageCode, mProgress, mObtainAgain);
        } else {
            if (!TextUtils.isEmpty(url)) {
                RetrofitLoadCaptchaImage.dialogLoadImage(url, mImageCode, mProgress, mObtainAgain);
            }
        }
    }


    @OnClick({R2.id.valid_code, R2.id.obtain_again, R2.id.cancel, R2.id.ok})
    public void onViewClicked(View view) {
        // Presses that ClickUtil.isFastDoubleClick reports as too fast return before any branch
        // runs, so quick repeat taps do not start another reload.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int viewId = view.getId();
        // Tapping the image or the retry text both show the progress bar, hide the image and retry
        // text, then reload using the same type-over-url rule as inflateView.
        if (viewId == R.id.valid_code) {
            mProgress.setVisibility(View.VISIBLE);
            mImageCode.setVisibility(View.GONE);
            mObtainAgain.setVisibility(View.GONE);
            if (type != DEFAULT_TYPE_V) {
                RetrofitLoadCaptchaImage.dialogLoadImage(type, mImageCode, mProgress, mObtainAgain);
            } else {
                if (!TextUtils.isEmpty(url)) {
                    RetrofitLoadCaptchaImage.dialogLoadImage(url, mImageCode, mProgress, mObtainAgain);
                }
            }

        } else if (viewId == R.id.obtain_again) {
            mProgress.setVisibility(View.VISIBLE);
            mImageCode.setVisibility(View.GONE);
            mObtainAgain.setVisibility(View.GONE);
            if (type != DEFAULT_TYPE_V) {
                RetrofitLoadCaptchaImage.dialogLoadImage(type, mImageCode, mProgress, mObtainAgain);
            } else {
                if (!TextUtils.isEmpty(url)) {
                    RetrofitLoadCaptchaImage.dialogLoadImage(url, mImageCode, mProgress, mObtainAgain);
                }
            }
        } else if (viewId == R.id.cancel) {
            // The dialog is dismissed before the onCancelClicked hook runs, so a subclass reacting
            // to cancel finds the dialog already closing.
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            onCancelClicked();
        } else if (viewId == R.id.ok) {
            // OK neither dismisses nor checks the input. The code, which may be empty, goes to the
            // listener together with mOkView, and the listener can answer with verifyError,
            // emptyImageCode or setImageCode.
            imageCode = mEtImageCode.getText().toString();
            if (listener != null) {
                listener.onOkClicked(imageCode, mOkView);
            }
        }
    }

    /**
     * Empty hook for subclasses, called only from the cancel button after dismiss has been
     * requested.
     */
    protected void onCancelClicked() {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for any dismissal, not just the cancel button, and notifies dismissListener after
        // the base class has handled it.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void setOkClickeListener(OkClickeListener listener) {
        this.listener = listener;
    }

    public interface OkClickeListener {
        void onOkClicked(String imageCode, View view);
    }

    public void setonDismissListener(onDismissListener listener) {
        this.dismissListener = listener;
    }

    public interface onDismissListener {
        void onDismiss();
    }

    /**
     * Reloads the captcha from outside the dialog, for example after a wrong code. Each view is
     * checked before its visibility changes, since the host may call this while the views are not
     * bound.
     */
    public void setImageCode() {
        if (mProgress != null) {
            mProgress.setVisibility(View.VISIBLE);
        }
        if (mObtainAgain != null) {
            mObtainAgain.setVisibility(View.GONE);
        }
        if (mImageCode != null) {
            mImageCode.setVisibility(View.GONE);
        }
        if (type != DEFAULT_TYPE_V) {
            RetrofitLoadCaptchaImage.dialogLoadImage(type, mImageCode, mProgress, mObtainAgain);
        } else {
            if (!TextUtils.isEmpty(url)) {
                RetrofitLoadCaptchaImage.dialogLoadImage(url, mImageCode, mProgress, mObtainAgain);
            }
        }
    }

    public void emptyImageCode() {
        if (mEtImageCode != null) {
            mEtImageCode.setText("");
        }
    }

    /**
     * Shows the error hint in place of the message and turns the input background red. The flag is
     * set even when the views are absent, so the next non-empty input still runs the watcher's
     * reset branch.
     */
    public void verifyError() {
        if (mTvErrorHint != null) {
            if (mContentView != null) {
                if (mEtImageCode != null) {
                    mTvErrorHint.setVisibility(View.VISIBLE);
                    mContentView.setVisibility(View.INVISIBLE);
                    mEtImageCode.setBackground(getContext().getResources().getDrawable(R.drawable.basic_bg_fillet_edittext_red));
                }
            }
        }
        isVerifyError = true;
    }

    /**
     * Focuses the input right away and opens the keyboard later from a one-shot Timer task. The
     * task cancels its own timer so the timer thread ends after one run.
     */
    public void showSoftInput() {
        if (mEtImageCode == null) {
            return;
        }
        mEtImageCode.setFocusable(true);
        mEtImageCode.setFocusableInTouchMode(true);
        mEtImageCode.requestFocus();

        final Timer timer = new Timer();
        // After the 1998 ms delay, the task runs on the timer's thread and reads mEtImageCode
        // again, returning if the views were cleared in the meantime.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                final EditText editText = mEtImageCode;
                if (editText == null) {
                    return;
                }
                InputMethodManager inputManager = (InputMethodManager) editText.
                        getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.showSoftInput(editText, 0);
            }
        }, 1998);
    }
}
