/*
 * Shows one network line for a pad as a checkable tile and restyles it once that line's delay has
 * been measured. bindLine sets a neutral, centred look and asks SwitchLineHelper to test the line,
 * with this item as the callback. It then sets the checked state from the listener's selected
 * line. onResult later shows the delay and picks one of three colour and icon levels. boundLine
 * ties each result to the bean the reused item currently shows.
 */
package com.brivitor.device.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.bizlibrary.uibase.adapter.AdapterItem;
import com.brivitor.device.R;
import com.brivitor.device.bean.ExSwitchLineBean;
import com.brivitor.device.helper.SwitchLineHelper;
import com.brivitor.libcommon.commonutil.AbstractNetworkHelper;

public class PadLineItem implements AdapterItem, SwitchLineHelper.SwitchResultListener {

    @BindView(R.id.ct_line)
    AppCompatCheckedTextView ctLine;
    @BindView(R.id.tv_line)
    TextView tvLine;
    private LineListener listener;
    /**
     * Bean from the latest bindLine; onResult drops any result whose line name differs from this
     * bean's.
     */
    private ExSwitchLineBean boundLine;

    public PadLineItem(LineListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_item_pad_line;
    }

    @Override
    public void initItemViews(View itemView) {

    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(Object model, int position) {
        bindLine((ExSwitchLineBean) model, position);
    }

    /**
     * The neutral look is set first because onResult changes the background, icon level, text
     * colour and gravity, and a reused item would otherwise keep the previous line's delay
     * styling.
     */
    public void bindLine(final ExSwitchLineBean bean, int position) {
        boundLine = bean;
        tvLine.setTextColor(0xffffffff);
        ctLine.setBackground(ctLine.getResources().getDrawable(R.drawable.device_bg_pad_line_ffffff));
        boolean wifi = AbstractNetworkHelper.isWifi(SingletonHolder.APPLICATION);
        setIconDrawable(tvLine, tvLine.getResources(), wifi ?
                R.drawable.device_icon_network_wifi4 : R.drawable.device_icon_network_flow4);
        tvLine.setText(bean.getLineInfo());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvLine.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        tvLine.setLayoutParams(layoutParams);

        // Package count for the delay test, read from CCSPUtil with 8 passed as the default.
        int testNum = ((int) CCSPUtil.get(SingletonHolder.APPLICATION, "net_test_package_size", 8));
        // Without a listener no delay test starts, and the checked state and click handler are
        // left as they were.
        if (listener != null) {
            SwitchLineHelper.getInstance().testLineDelay(bean, listener.getPadCode(), testNum, this);
            ExSwitchLineBean lineBean = listener.getSelectedLine();
            // With no selected line, a bean whose name is empty is checked; otherwise the two
            // names must be equal, and getLineName must be non-null since equals is called on it.
            boolean selected = lineBean == null && "".equals(bean.getLineName())
                    || lineBean != null && bean.getLineName().equals(lineBean.getLineName());
            ctLine.setChecked(selected);
            ctLine.setOnClickListener(v -> onLineClick(bean, v));
        }
    }

    /**
     * A click on the already checked tile does nothing; otherwise the tile is checked and the bean
     * goes to listener.onDelayMeasured. listener is non-null here because this handler is only set
     * when it exists.
     */
    private void onLineClick(ExSwitchLineBean bean, View v) {
        if (ctLine.isChecked()) {
            return;
        }
        ctLine.setChecked(!ctLine.isChecked());
        listener.onDelayMeasured(bean);
    }

    @Override
    public void onResult(final ExSwitchLineBean result) {
        if (tvLine == null || ctLine == null) {
            return;
        }
        if (boundLine == null || !TextUtils.equals(boundLine.getLineName(), result.getLineName())) {
            return;
        }
        int time = result.getTime();
        if (time < 0) {
            return;
        }
        // The shown delay is capped at 500, so a time of 742 shows as "<info> 500ms"; the
        // thresholds below still use the uncapped time.
        tvLine.setText(String.format("%s %sms", result.getLineInfo(), Math.min(time, 500)));
        boolean wifi = AbstractNetworkHelper.isWifi(SingletonHolder.APPLICATION);
        // Up to 60 gives level 1, 61 to 130 gives level 2, and above 130 gives level 3; exactly
        // 130 falls in the middle level.
        if (time <= 60) {
            ctLine.setBackground(ctLine.getResources().getDrawable(R.drawable.device_bg_pad_line_04d1b5));
            setIconDrawable(tvLine, tvLine.getResources(), wifi ?
                    R.drawable.device_icon_network_wifi1 : R.drawable.device_icon_network_flow1);
            tvLine.setTextColor(tvLine.getResources().getColor(R.color.basic_delay_color_l));
        } else if (time <= 130) {
            ctLine.setBackground(ctLine.getResources().getDrawable(R.drawable.device_bg_pad_line_f5a623));
            setIconDrawable(tvLine, tvLine.getResources(), wifi ?
                    R.drawable.device_icon_network_wifi2 : R.drawable.device_icon_network_flow2);
            tvLine.setTextColor(tvLine.getResources().getColor(R.color.basic_delay_color_m));
        } else {
            ctLine.setBackground(ctLine.getResources().getDrawable(R.drawable.device_bg_pad_line_f96d6f));
            setIconDrawable(tvLine, tvLine.getResources(), wifi ?
                    R.drawable.device_icon_network_wifi3 : R.drawable.device_icon_network_flow3);
            tvLine.setTextColor(tvLine.getResources().getColor(R.color.basic_delay_color_h));
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvLine.getLayoutParams();
        layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        tvLine.setLayoutParams(layoutParams);
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
     * before it is placed on the left of the text.
     */
    private void setIconDrawable(TextView textView, Resources resources, int icon) {
        Drawable drawable = resources.getDrawable(icon);
        int minimumWidth = drawable.getMinimumWidth();
        int minimumHeight = drawable.getMinimumHeight();
        drawable.setBounds(0, 0, minimumWidth, minimumHeight);
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    public interface LineListener {
        void onDelayMeasured(ExSwitchLineBean bean);

        String getPadCode();

        ExSwitchLineBean getSelectedLine();
    }
}
