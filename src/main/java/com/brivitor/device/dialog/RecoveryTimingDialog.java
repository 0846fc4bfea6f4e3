/*
 * Shows a bottom-anchored dialog with a title, a message and cancel/OK buttons, where the OK
 * button can stay disabled for a countdown of whole seconds. A caller builds the arguments with
 * getArgumentsBundle and hands them to setArguments. onActivityCreated then reads them, fills the
 * bound views and, when the countdown is positive, starts a one-second tick loop that
 * handleMessage keeps running until OK is re-enabled. A tap on either button dismisses the dialog,
 * calls the matching listener, then the protected hook. The static DialogisShow flag is shared by
 * every instance; this class only ever clears it, and callers set it through setDialogisShow.
 */
package com.brivitor.device.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivitor.device.R;
import com.brivitor.device.R2;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.uiutil.BaseDialog;
import com.brivitor.libcommon.uiutil.handler.BaseOuterHandler;

public class RecoveryTimingDialog extends BaseDialog implements BaseOuterHandler.IMsgCallback {
    /**
     * Key used for the title in both the arguments bundle and the saved-instance bundle;
     * CONTENT_TAG does the same for the message text.
     */
    public static final String TITLE_TAG = "title";
    public static final String CONTENT_TAG = "content";
    @BindView(R2.id.title_content)
    TextView titleContent;
    @BindView(R2.id.msg_content)
    TextView msgContent;
    @BindView(R2.id.cancel)
    TextView cancelView;
    @BindView(R2.id.ok)
    TextView okView;
    /**
     * Argument-only keys read in onActivityCreated; OK_BUTTON_TIME holds the countdown as a long
     * number of seconds, one per handler tick.
     */
    public static final String OK_BUTTON = "OK_BUTTON";
    public static final String CANCEL_BUTTON = "CANCEL_BUTTON";
    public static final String OK_BUTTON_TIME = "OK_BUTTON_TIME";
    private String title;
    private String content;
    private String okText;
    private String cancelText;
    /**
     * Seconds left before OK becomes tappable; 0 or less means no countdown is started and OK is
     * enabled from the start.
     */
    private long countdown = 0L;
    /**
     * Carried through saved state and the arguments under the key "isCancel", defaulting to true
     * when absent.
     */
    private boolean cancelable = true;
    private OkClickListener okClickListener;
    private CancelClickListener cancelClickListener;
    private DismissListener dismissListener;
    /**
     * Built with this dialog as its IMsgCallback; the 10001 ticks posted to it are handled in
     * handleMessage.
     */
    private BaseOuterHandler<RecoveryTimingDialog> handler = new BaseOuterHandler<>(this);
    /**
     * Static, so every instance reads and writes the same flag.
     */
    public static boolean DialogisShow;
    private boolean enabled = true;

    public static boolean isDialogisShow() {
        return DialogisShow;
    }

    public static void setDialogisShow(boolean dialogisShow) {
        DialogisShow = dialogisShow;
    }

    /**
     * Only builds the bundle and does not attach it; pass the result to setArguments before
     * showing, or onActivityCreated finds no arguments and the fields keep their current values.
     */
    public Bundle getArgumentsBundle(String title, String content, String okText, String cancelText, long countdown) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_TAG, title);
        bundle.putString(CONTENT_TAG, content);
        bundle.putString(OK_BUTTON, okText);
        bundle.putString(CANCEL_BUTTON, cancelText);
        bundle.putLong(OK_BUTTON_TIME, countdown);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Retaining the instance keeps fields such as okText and countdown across a configuration
        // change, because the fragment object itself is not recreated.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        // A non-null bundle means the fragment was recreated; title and content read here are
        // overwritten in onActivityCreated if arguments exist.
        if (savedInstanceState != null) {
            cancelable = savedInstanceState.getBoolean("isCancel", true);
            content = savedInstanceState.getString(CONTENT_TAG);
            title = savedInstanceState.getString(TITLE_TAG);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("isCancel", cancelable);
            outState.putString(TITLE_TAG, title);
            outState.putString(CONTENT_TAG, content);
        }
    }

    @Override
    public void setWindow() {
        if (getDialog() == null) {
            return;
        }

        if (getDialog().getWindow() == null) {
            return;
        }

        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        // 设置背景透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置弹出动画
        window.setWindowAnimations(R.style.base_ui_style_anim_dialog_bottom);
        // Always passes true, independent of the cancelable field.
        setCancelable(true); // 是否可以通过back取消dialog
    }

    @Override
    public void initBefore() {
        // requestWindowFeature has to be called before the dialog's content is set, otherwise the
        // platform throws.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_dialog_recovery_timing;
    }

    @Override
    public void inflateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    /**
     * Runs for every dismissal path (button taps, back press, dismiss()), so the dismiss listener
     * fires once per close, after the button listener on a tap.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogisShow = false;
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    @Override
    public void dismiss() {
        DialogisShow = false;
        super.dismiss();
    }

    /**
     * Arguments take priority over restored state. Example: okText "Confirm", countdown 3 shows a
     * disabled "Confirm(3)" and posts the first tick one second later.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle argument = getArguments();
        if (argument != null) {
            title = argument.getString(TITLE_TAG);
            content = argument.getString(CONTENT_TAG);
            okText = argument.getString(OK_BUTTON);
            cancelText = argument.getString(CANCEL_BUTTON);
            countdown = argument.getLong(OK_BUTTON_TIME);
        }
        titleContent.setText(title);
        msgContent.setText(content);
        // The default is stored back into okText so the countdown labels and the final re-enabled
        // text use it; the cancel default is only displayed.
        if (TextUtils.isEmpty(okText)) {
            okText = "确定";
            okView.setText(okText);
        } else {
            okView.setText(okText);
        }
        if (TextUtils.isEmpty(cancelText)) {
            cancelView.setText("取消");
        } else {
            cancelView.setText(cancelText);
        }
        if (countdown > 0) {
            okView.setEnabled(false);
            okView.setText(okText + "(" + countdown + ")");
            // Drops any pending tick before posting a new one, so a second pass through here does
            // not make the countdown run twice as fast.
            handler.removeMessages(10001);
            handler.sendEmptyMessageDelayed(10001, 1000);

        }
    }

    /**
     * Hook for subclasses, called after the OK listener; onCancelled is its counterpart for the
     * cancel button.
     */
    protected void onConfirmed() {

    }

    protected void onCancelled() {

    }

    /**
     * Writes title, content and cancelable back into the arguments so a recreated view shows them;
     * OK_BUTTON_TIME is left unchanged, so a recreated view starts the countdown again from its
     * original value.
     */
    @Override
    public void onDestroyView() {
        Bundle argument = getArguments();
        if (argument != null) {
            argument.putBoolean("isCancel", cancelable);
            argument.putString(TITLE_TAG, title);
            argument.putString(CONTENT_TAG, content);
        }
        super.onDestroyView();
    }

    public void setOkClickeListener(OkClickListener listener) {
        this.okClickListener = listener;
    }

    public void setonDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public void setonCancelClickedListener(CancelClickListener listener) {
        this.cancelClickListener = listener;
    }


    /**
     * Both branches return early when ClickUtil.isFastDoubleClick reports a repeat tap, then
     * dismiss before notifying, so listeners run with the dialog already closing.
     */
    @OnClick({R2.id.cancel, R2.id.ok})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.cancel) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (cancelClickListener != null) {
                cancelClickListener.onCancelClicked();
            }
            onCancelled();

        } else if (id == R.id.ok) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (okClickListener != null) {
                okClickListener.onOkClicked();
            }
            onConfirmed();
        }
    }

    /**
     * Each tick subtracts one and either re-posts itself or finishes. Example from 3: shows "(2)",
     * then "(1)", then at 0 restores okText and enables OK. No further tick is posted, so the loop
     * stops.
     */
    @Override
    public void handleMessage(Message message) {
        int i = message.what;
        if (10001 == i) {
            countdown--;
            if (countdown == 0) {
                okView.setText(okText);
                okView.setEnabled(true);
            } else {
                okView.setText(okText + "(" + countdown + ")");
                handler.sendEmptyMessageDelayed(10001, 1000);
            }
        }
    }

    /**
     * Dismisses only while attached to an activity.
     */
    @Override
    public void requestComplete() {
        if (getActivity() != null) {
            this.dismiss();
        }
    }

    /**
     * Callback for the OK button; DismissListener and CancelClickListener below cover dismissal
     * and the cancel button.
     */
    public interface OkClickListener {
        void onOkClicked();
    }

    public interface DismissListener {
        void onDismissed();
    }

    public interface CancelClickListener {
        void onCancelClicked();
    }
}
