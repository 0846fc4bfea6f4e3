/*
 * Presents a bottom-anchored sheet for starting or stopping screen sharing and forwards the taps
 * to a ShareListener. The share state arrives as the int "isShareScreen" in the arguments and is
 * read as soon as setArguments is called. inflateView then hides the stop option when that state
 * is 0 and shows it for any other value. The listener is picked in onAttach, from the parent
 * fragment first and otherwise from the hosting context. If neither implements ShareListener, the
 * share and stop taps do nothing.
 */
package com.brivitor.device.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivitor.bizlibrary.utils.SystemPrintUtil;
import com.brivitor.device.R;
import com.brivitor.device.R2;
import com.brivitor.libcommon.uiutil.BaseDialog;

/**
 * 屏幕分享对话框
 */
public class ScreenShareDialog extends BaseDialog {
    @BindView(R2.id.tv_close_screen_share)
    TextView tvCloseScreenShare;
    /**
     * Set in onAttach; inflateView and initBefore read it, so both depend on the dialog being
     * attached first.
     */
    private Context context;
    private ShareListener listener;
    private int shareScreenState;

    /**
     * Reads the state even if the superclass call throws; the exception is only printed, and the
     * new arguments may then not be stored on the fragment.
     */
    @Override
    public void setArguments(Bundle args) {
        try {
            super.setArguments(args);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        // The guard is needed because initOrRestoreState calls getInt on the bundle directly.
        if (args != null)
            initOrRestoreState(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The parent fragment wins when both it and the context implement ShareListener.
        if (getParentFragment() instanceof ShareListener) {
            listener = (ShareListener) getParentFragment();
        } else if (context instanceof ShareListener) {
            listener = (ShareListener) context;
        }
    }

    /**
     * Calls refreshContent on each start; that method currently has an empty body.
     */
    @Override
    public void onStart() {
        super.onStart();
        refreshContent();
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
        // Always passes true, so the back key can close this sheet.
        setCancelable(true); // 是否可以通过back取消dialog
    }

    @Override
    public void initBefore() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            // Uses the context captured in onAttach to resolve the color.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.device_dialog_bg)));
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_dialog_screen_share;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without a context it returns before touching visibility, leaving the close option as the
        // layout defines it.
        if (context == null) {
            return;
        }
        // Example: "isShareScreen" absent reads as 0, so the stop option is hidden; 1 or any other
        // non-zero value shows it.
        if (shareScreenState == 0) {
            tvCloseScreenShare.setVisibility(View.GONE);
        } else {
            tvCloseScreenShare.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initOrRestoreState(Bundle savedInstanceState) {
        shareScreenState = savedInstanceState.getInt("isShareScreen");
    }

    @OnClick({R2.id.icon_close, R2.id.tv_screen_share, R2.id.tv_close_screen_share})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The close icon only dismisses; the share and stop branches do not close the sheet.
        if (id == R.id.icon_close) {
            dismiss();
        } else if (id == R.id.tv_screen_share) {
            if (listener != null) {
                listener.onShareClicked();
            }
        } else if (id == R.id.tv_close_screen_share) {
            if (listener != null) {
                listener.onCloseShareClicked();
            }
        }
    }

    private void refreshContent() {

    }

    public interface ShareListener {
        void onShareClicked();

        void onCloseShareClicked();
    }
}
