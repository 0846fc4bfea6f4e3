/*
 * Shows a full-screen overlay offering five video-quality options, indexed 0 to 4 in the order hd,
 * nor, fast, ex_fast, auto. The current choice is read from SPUtils under a key built from the
 * stored userId plus "radioGroupChecked", with 2 as the fallback, and the matching option gets a
 * highlighted border and text color. A tap dismisses the overlay and reports the tapped index to
 * the QualityListener only when it differs from the stored choice. The dialog reads that
 * preference but never writes it.
 */
package com.brivitor.device.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.brivitor.libcommon.commonutil.SPUtils;
import com.brivitor.libcommon.uiutil.BaseDialog;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

/**
 * 视频画质切换dialog
 */
public class VideoQualityDialog extends BaseDialog {
    @BindView(R2.id.quality_bg_view)
    View qualityBgView;
    @BindView(R2.id.tv_professional_hd)
    TextView tvProfessionalHd;
    @BindView(R2.id.tv_professional_nor)
    TextView tvProfessionalNor;
    @BindView(R2.id.tv_professional_fast)
    TextView tvProfessionalFast;
    @BindView(R2.id.tv_professional_ex_fast)
    TextView tvProfessionalExFast;
    @BindView(R2.id.tv_professional_auto)
    TextView tvProfessionalAuto;
    /**
     * Set in onAttach; inflateView, initBefore and onViewClicked all read it.
     */
    private Context context;
    private QualityListener qualityListener;

    /**
     * Receives the newly chosen index from 0 to 4; it is not called when the stored choice is
     * tapped again.
     */
    public interface QualityListener {
        void onQualityChanged(int index);
    }

    public void setQualityListener(QualityListener qualityListener) {
        this.qualityListener = qualityListener;
    }

    @Override
    protected void initOrRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void initBefore() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.device_dialog_bg)));
        }
    }

    @Override
    public void setWindow() {
        // 设置弹出方式窗口最大化显示
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_layout_popup_window;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (context == null) {
            return;
        }
        // Example: a stored userId of 42 gives the key "42radioGroupChecked"; the 0 passed as
        // fallback for a missing userId gives "0radioGroupChecked".
        String checkedKey = SPUtils.get(context, "userId", 0) + "radioGroupChecked";
        // The (int) cast expects the stored value to be an Integer; 2 is the fallback, so fast is
        // highlighted when nothing is saved.
        int radioGroupChecked = (int) SPUtils.get(context, checkedKey, 2);
        switch (radioGroupChecked) {
            case 0: {
                tvProfessionalHd.setBackgroundResource(R.drawable.device_stroke_rect_517aeb);
                tvProfessionalHd.setTextColor(context.getResources().getColor(R.color.base_app_common_color));
                break;
            }
            case 1: {
                tvProfessionalNor.setBackgroundResource(R.drawable.device_stroke_rect_517aeb);
                tvProfessionalNor.setTextColor(context.getResources().getColor(R.color.base_app_common_color));
                break;
            }
            case 2: {
                tvProfessionalFast.setBackgroundResource(R.drawable.device_stroke_rect_517aeb);
                tvProfessionalFast.setTextColor(context.getResources().getColor(R.color.base_app_common_color));
                break;
            }
            case 3: {
                tvProfessionalExFast.setBackgroundResource(R.drawable.device_stroke_rect_517aeb);
                tvProfessionalExFast.setTextColor(context.getResources().getColor(R.color.base_app_common_color));
                break;
            }
            case 4: {
                tvProfessionalAuto.setBackgroundResource(R.drawable.device_stroke_rect_517aeb);
                tvProfessionalAuto.setTextColor(context.getResources().getColor(R.color.base_app_common_color));
                break;
            }
            // Values outside 0 to 4 highlight no option.
            default: {
                break;
            }
        }
    }

    @OnClick({R2.id.quality_bg_view, R2.id.tv_professional_hd, R2.id.tv_professional_nor, R2.id.tv_professional_fast, R2.id.tv_professional_ex_fast, R2.id.tv_professional_auto})
    public void onViewClicked(View view) {
        // A rapid repeat tap only shows the toast and leaves the overlay open, so no choice is
        // made.
        if (ClickUtil.isFastDoubleClick()) {
            ToastHelper.show("画质切换太频繁，休息下再换");
            return;
        }
        // Dismisses before the listener check, so every accepted tap closes the overlay even
        // without a listener.
        dismiss();
        if (qualityListener == null) {
            return;
        }
        // Key built the same way as in inflateView, so the comparison below uses the choice that
        // was highlighted.
        String checkedKey = SPUtils.get(context, "userId", 0) + "radioGroupChecked";
        int radioGroupChecked = (int) SPUtils.get(context, checkedKey, 2);
        // Example: stored 2, tap nor sends 1; tap fast sends nothing. A tap on qualityBgView
        // matches no branch and only closes the overlay.
        if (view.getId() == R.id.tv_professional_hd && radioGroupChecked != 0) {
            qualityListener.onQualityChanged(0);
        } else if (view.getId() == R.id.tv_professional_nor && radioGroupChecked != 1) {
            qualityListener.onQualityChanged(1);
        } else if (view.getId() == R.id.tv_professional_fast && radioGroupChecked != 2) {
            qualityListener.onQualityChanged(2);
        } else if (view.getId() == R.id.tv_professional_ex_fast && radioGroupChecked != 3) {
            qualityListener.onQualityChanged(3);
        } else if (view.getId() == R.id.tv_professional_auto && radioGroupChecked != 4) {
            qualityListener.onQualityChanged(4);
        }
    }
}
