/*
 * Shows a full-screen floating menu dialog and forwards its button presses to a PlayMenuCallback.
 * The caller builds an arguments Bundle with buildArguments. On inflation the dialog binds the
 * content views, reads the arguments, sizes, rotates and places the content in flContent, and
 * derives which controls are enabled. An enter animation then grows the content out of the
 * floating button's position. The host pushes live values through setDelay, setNetworkDelay and
 * setFps, and animateDismiss shrinks the content back toward the button before dismissing, which
 * reports onMenuDismiss. The callback is expected to be set before inflation, because the enter
 * animation reads the button location from it.
 */
package com.brivitor.device.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.device.R;
import com.brivitor.device.R2;
import com.brivitor.device.ScreenSizeUtil;
import com.brivitor.device.activity.PlayActivity;
import com.brivitor.device.biz.play.menu.PlayMenuCallback;
import com.brivitor.libcommon.commonutil.AbstractNetworkHelper;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.commonutil.DpToPxUtil;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.uiutil.BaseDialog;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;

public class FloatMenuHorizontalDialog extends BaseDialog implements View.OnClickListener, VideoQualityDialog.QualityListener {

    /**
     * Container that receives the inflated menu content; it is bound by the generated binding
     * class and emptied and refilled on every attach or rotation.
     */
    @BindView(R2.id.fl_content)
    ViewGroup flContent;
    View dialogContainer;
    View padStatusLayout;
    TextView padStatusText;
    View moduleLayout;
    View functionMenuBar;
    View bottomFunctionBar;
    View exitGamePlayBar;
    View exitGameLayout;
    ImageView networkSpeedIcon;
    TextView networkSpeedText;
    TextView networkFpsText;

    View qualityLayout;
    TextView qualityText;
    TextView qualityTitleText;
    View menuLayout;
    ImageView taskIcon;
    TextView taskText;

    View homeLayout;
    ImageView homeIcon;
    TextView homeText;

    View backLayout;
    ImageView backIcon;
    TextView backText;
    TextView statusNumText;
    /**
     * Receives every menu action and supplies the floating button's screen location used by both
     * animations; while it is null, clicks are ignored.
     */
    private PlayMenuCallback listener;
    private Context context;
    /**
     * Mount state read from the arguments; after readArguments it is never null, since
     * Bundle.getInt returns 0 for a missing key, and 0 counts as a value other than 2, so the
     * controls are disabled.
     */
    private Integer mountState;
    /**
     * Last value passed to setDelay, kept so updateState can reapply it once the views exist.
     */
    private int delay;
    private View contentView;
    /**
     * Network icons decoded lazily, one per network kind (Wi-Fi or not) and delay band, and reused
     * on later updates instead of being decoded again.
     */
    private Bitmap wifiSmoothBitmap;
    private Bitmap flowSmoothBitmap;
    private Bitmap wifiSlowBitmap;
    private Bitmap flowSlowBitmap;
    private Bitmap wifiBlockBitmap;
    private Bitmap flowBlockBitmap;
    private String lineName;
    private String padGrade;
    private boolean groupControl;

    public FloatMenuHorizontalDialog() {

    }


    /**
     * @param padGradeStr     云机等级
     * @param lineName        线路名称
     * @param mountState      挂载状态
     * @param shareScreen     投屏
     * @param pauseShare      暂停投屏
     * @param direction       方向
     * @param isGroupControl  是否群控
     */
    public Bundle buildArguments(String padGradeStr, String lineName, Integer mountState, int shareScreen, boolean pauseShare, int direction, boolean isGroupControl) {
        Rlog.d("enterDialog", "getArgumentsBundle");
        Bundle bundle = new Bundle();
        // Unboxing a null mountState throws NullPointerException inside putInt, so a null argument
        // is stored as 2, the value updateState treats as enabling the controls.
        try {
            bundle.putInt("mountState", mountState);

        } catch (NullPointerException e) {
            bundle.putInt("mountState", 2);
        }
        bundle.putInt("isShareScreen", shareScreen);
        bundle.putBoolean("pauseShare", pauseShare);
        bundle.putInt("direction", direction);
        bundle.putString("padGrade", padGradeStr);
        bundle.putString("lineName", lineName);
        bundle.putBoolean("isGroupControl", isGroupControl);
        return bundle;
    }

    public void setListener(PlayMenuCallback listener) {
        this.listener = listener;
    }


    /**
     * Removes the title bar and gives the window a fully transparent background (ARGB 0), so only
     * the layout's own views are drawn.
     */
    @Override
    public void initBefore() {
        Dialog mDialog = getDialog();
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window mWindow = mDialog.getWindow();
        if (mWindow != null) {
            mWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    /**
     * Sizes the dialog window to the activity display's full pixel size; if no activity is set,
     * the metrics keep their zero defaults and those are applied.
     */
    @Override
    public void setWindow() {
        DisplayMetrics dm = new DisplayMetrics();
        //获取screen的宽高
        if (mActivity != null) {
            mActivity.getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(dm);
        }
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setLayout(dm.widthPixels, dm.heightPixels);
            }
        }

    }


    @Override
    public int getContentLayoutId() {
        return R.layout.device_play_float_menu_dxva_horizontal;
    }

    /**
     * The host context must be an Activity, since it is cast directly; both references are kept
     * for inflation, resources and screen-size lookups.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.mActivity = (Activity) context;
    }


    /**
     * The steps run in a fixed order: views must be bound before readArguments because updateState
     * writes to them, and the content must be attached to flContent before the enter animation
     * scales that container. The method returns without inflating when onAttach has not supplied a
     * context.
     */
    @Override
    protected void inflateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (context == null) {
            return;
        }
        // Inflated with no parent, so attachContent supplies its layout params before adding it to
        // flContent.
        contentView = LayoutInflater.from(context).inflate(R.layout.device_layout_play_float_menu_dxva_horizontal, null);
        bindViews();
        readArguments();
        playEnterAnimation();
    }

    /**
     * Looks up each menu view in the freshly inflated content and registers this dialog as click
     * listener for the buttons, the container and the dialog background; the background view is
     * found in mRootView rather than in the content.
     */
    private void bindViews() {
        dialogContainer = contentView.findViewById(R.id.rl_dialog_container);
        padStatusLayout = contentView.findViewById(R.id.ll_pad_status);
        padStatusText = (TextView) contentView.findViewById(R.id.tv_pad_status);
        moduleLayout = contentView.findViewById(R.id.rl_module_horizontal);
        functionMenuBar = contentView.findViewById(R.id.ll_function_menu_bar);
        bottomFunctionBar = contentView.findViewById(R.id.ll_bottom_function_bar);
        exitGamePlayBar = contentView.findViewById(R.id.ll_exit_game_play_bar);
        exitGameLayout = contentView.findViewById(R.id.ll_exit_game_horizontal);
        networkSpeedIcon = (ImageView) contentView.findViewById(R.id.icon_network_speed_horizontal);
        networkSpeedText = (TextView) contentView.findViewById(R.id.tv_network_speed_horizontal);
        networkFpsText = (TextView) contentView.findViewById(R.id.tv_network_fps_horizontal);
        qualityText = (TextView) contentView.findViewById(R.id.tv_quality_horizontal);
        qualityTitleText = (TextView) contentView.findViewById(R.id.tv_quality_title_horizontal);
        menuLayout = contentView.findViewById(R.id.layout_menu_horizontal);
        taskIcon = (ImageView) contentView.findViewById(R.id.iv_float_menu_task_horizontal);
        taskText = (TextView) contentView.findViewById(R.id.tv_float_menu_task_horizontal);
        homeLayout = contentView.findViewById(R.id.layout_home_horizontal);
        homeIcon = (ImageView) contentView.findViewById(R.id.iv_float_menu_home_horizontal);
        homeText = (TextView) contentView.findViewById(R.id.tv_float_menu_home_horizontal);
        backLayout = contentView.findViewById(R.id.layout_back_horizontal);
        backIcon = (ImageView) contentView.findViewById(R.id.iv_float_menu_back_horizontal);
        backText = (TextView) contentView.findViewById(R.id.tv_float_menu_back_horizontal);
        qualityLayout = contentView.findViewById(R.id.ll_quality_horizontal);
        statusNumText = (TextView) contentView.findViewById(R.id.tv_status_num);
        padStatusLayout.setOnClickListener(this);
        exitGameLayout.setOnClickListener(this);
        menuLayout.setOnClickListener(this);
        homeLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        dialogContainer.setOnClickListener(this);
        contentView.findViewById(R.id.ll_exit_horizontal).setOnClickListener(this);
        contentView.findViewById(R.id.ll_quality_btn_horizontal).setOnClickListener(this);
        contentView.findViewById(R.id.tv_mode_professional_horizontal).setOnClickListener(this);
        mRootView.findViewById(R.id.float_menu_dialog_bg).setOnClickListener(this);
        contentView.findViewById(R.id.ll_more_horizontal).setOnClickListener(this);

    }

    @Override
    protected void initOrRestoreState(Bundle savedInstanceState) {

    }


    /**
     * Configures the dialog right after the superclass has created it, so cancel and key handling
     * are in place before the layout is inflated.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        setupDialog();
        return inflater;
    }

    /**
     * Fixes the content width at 504 dp with wrap-content height and rotates it by direction
     * degrees; for example, 90 turns it a quarter turn clockwise. Removing the existing children
     * first keeps repeated calls from stacking copies of the view.
     */
    private void attachContent(int direction) {
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(DpToPxUtil.dip2px(context, 504), ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(params);
        //按方向旋转后重新添加到容器
        contentView.setRotation(direction);
        flContent.removeAllViews();
        flContent.addView(contentView);
    }


    private void readArguments() {
        Bundle args = getArguments();
        // Without arguments nothing is attached or updated, so flContent stays empty.
        if (args == null) {
            return;
        }
        lineName = args.getString("lineName");
        mountState = args.getInt("mountState");
        padGrade = args.getString("padGrade");
        int direction = args.getInt("direction");
        groupControl = args.getBoolean("isGroupControl");
        attachContent(direction);
        updateState();

    }

    private void updateState() {
        padStatusLayout.setVisibility(groupControl ? View.VISIBLE : View.GONE);//群控模式下显示云机同步操作状态
        // A grade of exactly "4" hides the function bars, the module and the quality sections and
        // shows only the exit-game bar; any other value, including null or empty, shows the full
        // menu.
        if (TextUtils.isEmpty(padGrade) || !"4".equals(padGrade)) {
            functionMenuBar.setVisibility(View.VISIBLE);
            moduleLayout.setVisibility(View.VISIBLE);
            bottomFunctionBar.setVisibility(View.VISIBLE);
            exitGamePlayBar.setVisibility(View.GONE);
            qualityLayout.setVisibility(View.VISIBLE);
        } else {
            functionMenuBar.setVisibility(View.GONE);
            moduleLayout.setVisibility(View.GONE);
            bottomFunctionBar.setVisibility(View.GONE);
            exitGamePlayBar.setVisibility(View.VISIBLE);
            qualityLayout.setVisibility(View.GONE);
        }
        // Any mount state other than 2 disables quality, task menu, home and back and grays their
        // icons and text; a null state or 2 enables them.
        if (mountState != null && mountState != 2) {
            setQualityEnabled(false);
            setMenuEnabled(false);
            setHomeEnabled(false);
            setBackEnabled(false);
        } else {
            setQualityEnabled(true);
            setMenuEnabled(true);
            setHomeEnabled(true);
            setBackEnabled(true);
        }

        // The quality label is refreshed only when the controls are enabled. The preference key is
        // the user id followed by "radioGroupChecked", so user id 17 reads "17radioGroupChecked".
        // A missing preference yields 2 and the "高速" label, and values outside 0–4 fall back to
        // "自动".
        if (mountState == null || mountState == 2) {
            String qualityText;
            switch ((int) CCSPUtil.get(context, CCSPUtil.get(context, "userId", 0) + "radioGroupChecked", 2)) {
                case 0://高清
                    qualityText = "高清";
                    break;
                case 1://普通
                    qualityText = "普通";
                    break;
                case 2://高速
                    qualityText = "高速";
                    break;
                case 3://极速
                    qualityText = "极速";
                    break;
                case 4://自动
                    qualityText = "自动";
                    break;
                default:
                    qualityText = "自动";
                    break;
            }
            setQualityText(qualityText);
        }


        // Reapplies the stored delay now that the status views are bound, since earlier calls to
        // setDelay returned before touching them.
        setDelay(delay);
    }

    private void setQualityText(String qualityText) {
        this.qualityText.setText(qualityText);
    }

    /**
     * The enabled and disabled states differ in the enabled flag, the title and value colors, and
     * the oval background drawable.
     */
    private void setQualityEnabled(boolean enabled) {
        if (enabled) {
            this.qualityText.setEnabled(true);
            qualityTitleText.setTextColor(getResources().getColor(R.color.device_gray_title));
            qualityText.setTextColor(getResources().getColor(R.color.base_app_common_color));
            qualityText.setBackgroundResource(R.drawable.device_stroke_oval_theme);
        } else {
            this.qualityText.setEnabled(false);
            qualityTitleText.setTextColor(getResources().getColor(R.color.basic_color_83848f));
            qualityText.setTextColor(getResources().getColor(R.color.basic_color_83848f));
            qualityText.setBackgroundResource(R.drawable.device_stroke_oval_gray);
        }
    }

    /**
     * The enabled flag on the layout decides whether onClick fires, since a disabled view consumes
     * touches without performing a click; the icon and text switch to gray variants to match.
     */
    private void setMenuEnabled(boolean enabled) {
        if (enabled) {
            this.menuLayout.setEnabled(true);
            taskIcon.setImageResource(R.drawable.device_menu_icon);
            taskText.setTextColor(getResources().getColor(R.color.white));
        } else {
            this.menuLayout.setEnabled(false);
            taskIcon.setImageResource(R.drawable.device_menu_icon_gray);
            taskText.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    private void setHomeEnabled(boolean enabled) {
        if (enabled) {
            this.homeLayout.setEnabled(true);
            homeIcon.setImageResource(R.drawable.device_home_icon);
            homeText.setTextColor(getResources().getColor(R.color.white));
        } else {
            this.homeLayout.setEnabled(false);
            homeIcon.setImageResource(R.drawable.device_home_icon_gray);
            homeText.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    private void setBackEnabled(boolean enabled) {
        if (enabled) {
            this.backLayout.setEnabled(true);
            backIcon.setImageResource(R.drawable.device_back_icon);
            backText.setTextColor(getResources().getColor(R.color.white));
        } else {
            this.backLayout.setEnabled(false);
            backIcon.setImageResource(R.drawable.device_back_icon_gray);
            backText.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks arriving within 100 ms of the previous one are dropped. Nothing is handled while
        // no callback is set, including the background tap that would close the menu.
        if (ClickUtil.isFastDoubleClick(100)) {
            return;
        }
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_custom_service) {
            listener.onCustomServiceClick();
        } else if (id == R.id.ll_pad_status) {
            listener.onPadStatusClick();
        } else if (id == R.id.ll_exit_horizontal || id == R.id.ll_exit_game_horizontal) {
            listener.onExitClick();
        } else if (id == R.id.ll_quality_btn_horizontal) {
            listener.onQualityClick();
        } else if (id == R.id.tv_mode_professional_horizontal) {
            listener.onProfessionalModeClick();
        } else if (id == R.id.ll_more_horizontal) {
            listener.onMoreClick();
        } else if (id == R.id.layout_menu_horizontal) {
            listener.onMenuClick();
        } else if (id == R.id.layout_home_horizontal) {
            listener.onHomeClick();
        } else if (id == R.id.layout_back_horizontal) {
            listener.onBackClick();
        } else if (id == R.id.float_menu_dialog_bg) {
            animateDismiss();

        }
    }


    /**
     * Shows the frame rate in parentheses, so 58 becomes "(58)".
     */
    public void setFps(long fps) {
        networkFpsText.setText("(" + fps + ")");
    }

    public void setDelay(int delay) {
        // Stored first so the value survives calls made before the views are bound. Once bound, a
        // positive count shows the number badge with the "台未连接" label in the high-delay color;
        // zero or a negative value hides the badge and shows "同步操作中" in the low-delay color.
        this.delay = delay;

        if (padStatusText == null) {
            return;
        }
        if (delay > 0) {
            statusNumText.setText(String.valueOf(delay));
            statusNumText.setVisibility(View.VISIBLE);
            padStatusText.setText("台未连接");
            padStatusText.setTextColor(getResources().getColor(R.color.basic_delay_color_h));
        } else {
            statusNumText.setVisibility(View.GONE);
            padStatusText.setText("同步操作中");
            padStatusText.setTextColor(getResources().getColor(R.color.basic_delay_color_l));

        }
    }

    public void setNetworkDelay(int networkDelay) {
        // Shows the delay capped at "500ms" and picks the icon and text color by band: up to 60 ms
        // is smooth, up to 130 ms slow, and anything higher blocked. For example, 45 gives "45ms"
        // and a smooth icon, 100 gives a slow one, and 750 shows "500ms" with the blocked icon.
        // The icon set depends on whether the current connection is Wi-Fi.
        boolean isWifi = AbstractNetworkHelper.isWifi(context);

        if (networkDelay >= 500) {
            networkSpeedText.setText("500ms");
        } else {
            networkSpeedText.setText(networkDelay + "ms");
        }
        PlayActivity.Delayed delayed = networkDelay <= 60 ? PlayActivity.Delayed.SMOOTH :
                networkDelay <= 130 ? PlayActivity.Delayed.SLOW : PlayActivity.Delayed.BLOCK;

        switch (delayed) {
            case SMOOTH:
                if (isWifi) {
                    // Decoded on first use and cached in the field; a recycled bitmap is skipped,
                    // which leaves the previous icon in place.
                    if (wifiSmoothBitmap == null) {
                        wifiSmoothBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.device_icon_network_wifi1);
                    }
                    if (wifiSmoothBitmap != null && !wifiSmoothBitmap.isRecycled()) {
                        networkSpeedIcon.setImageBitmap(wifiSmoothBitmap);
                    }
                } else {
                    if (flowSmoothBitmap == null) {
                        flowSmoothBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.device_icon_network_flow1);
                    }
                    if (flowSmoothBitmap != null && !flowSmoothBitmap.isRecycled()) {
                        networkSpeedIcon.setImageBitmap(flowSmoothBitmap);
                    }
                }
                // Fragment resources can only be read while the fragment is attached, so after
                // detachment the text color is left unchanged.
                if (isAdded()) {
                    networkSpeedText.setTextColor(getResources().getColor(R.color.basic_delay_color_l));
                }
                break;
            case SLOW:
                if (isWifi) {
                    if (wifiSlowBitmap == null) {
                        wifiSlowBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.device_icon_network_wifi2);
                    }
                    if (wifiSlowBitmap != null && !wifiSlowBitmap.isRecycled()) {
                        networkSpeedIcon.setImageBitmap(wifiSlowBitmap);
                    }
                } else {
                    if (flowSlowBitmap == null) {
                        flowSlowBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.device_icon_network_flow2);
                    }
                    if (flowSlowBitmap != null && !flowSlowBitmap.isRecycled()) {
                        networkSpeedIcon.setImageBitmap(flowSlowBitmap);
                    }
                }
                if (isAdded()) {
                    networkSpeedText.setTextColor(getResources().getColor(R.color.basic_delay_color_m));
                }
                break;
            case BLOCK:
                if (isWifi) {
                    if (wifiBlockBitmap == null) {
                        wifiBlockBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.device_icon_network_wifi3);
                    }
                    if (wifiBlockBitmap != null && !wifiBlockBitmap.isRecycled()) {
                        networkSpeedIcon.setImageBitmap(wifiBlockBitmap);
                    }
                } else {
                    if (flowBlockBitmap == null) {
                        flowBlockBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.device_icon_network_flow3);
                    }
                    if (flowBlockBitmap != null && !flowBlockBitmap.isRecycled()) {
                        networkSpeedIcon.setImageBitmap(flowBlockBitmap);
                    }
                }
                if (isAdded()) {
                    networkSpeedText.setTextColor(getResources().getColor(R.color.basic_delay_color_h));
                }
                break;
        }
    }


    /**
     * Quality changes reported here produce no update; the label is refreshed only by updateState.
     */
    @Override
    public void onQualityChanged(int selectQualityOption) {
    }

    private void playEnterAnimation() {
        // Does nothing once the activity is gone. The start offset is the floating button's
        // position minus half the screen size. With the button at (40, 300) on a 1080×1920 screen,
        // the content starts shifted by (-500, -660) at zero scale, then slides and grows to its
        // resting place in 300 ms.
        if (mActivity == null || !LifeCycleChecker.isActivitySurvival(mActivity)) {
            return;
        }
        float[] location = listener.getFloatButtonLocation();

        float translationX = location[0] - (float) ScreenSizeUtil.getScreenWidth(mActivity) / 2;
        float translationY = location[1] - (float) ScreenSizeUtil.getScreenHeight(mActivity) / 2;

        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(flContent, "TranslationY", translationY, 0f);
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(flContent, "TranslationX", translationX, 0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(flContent, "scaleY", 0f, 1f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(flContent, "scaleX", 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translationXAnimator, translationYAnimator, scaleYAnimator, scaleXAnimator);
        set.setDuration(300);
        set.start();
    }

    /**
     * 旋转宽后重新attach布局来达到正确的位置
     *
     * @param direction rotation
     */
    public void rotateContent(int direction) {
        attachContent(direction);
    }

    public void animateDismiss() {
        // Plays the enter motion in reverse, from the current translation and scale toward the
        // button offset and zero scale, over 300 ms. The dialog is dismissed from the end
        // callback, after the content has shrunk.
        float[] location = listener.getFloatButtonLocation();
        float translationX = location[0] - (float) ScreenSizeUtil.getScreenWidth(mActivity) / 2;
        float translationY = location[1] - (float) ScreenSizeUtil.getScreenHeight(mActivity) / 2;
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(flContent, "TranslationY", translationY);
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(flContent, "TranslationX", translationX);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(flContent, "scaleY", 0f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(flContent, "scaleX", 0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translationXAnimator, translationYAnimator, scaleYAnimator, scaleXAnimator);
        set.setDuration(300);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }


    /**
     * Notifies the callback whenever the dialog is dismissed, including after animateDismiss.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onMenuDismiss();
        }
    }


    private void setupDialog() {
        // Outside touches and cancel are disabled, so the back key reaches only the handler below.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //4 --> back
                if (keyCode == 4) {
                    // Only the key-down event is forwarded to the activity and consumed; the
                    // matching key-up returns false, so one press triggers one onBackPressed.
                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    } else {
                        //拦截了返回事件,需要在退出dialog 的同时继续让activity执行返回事务
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                        Rlog.d("dialog", "dialog 也处理了这个事件");
                        return true;
                    }
                }
                return false;
            }
        });
    }

}
