package com.brivitor.basic.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivitor.basic.R;
import com.brivitor.libcommon.uiutil.BaseDialog;

/**
 * A title, a message and cancel and ok buttons; either button closes it.
 */
public class CommonDialog extends BaseDialog {

    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.dialog_divider_1)
    ImageView divider1;
    @BindView(R.id.msg_content)
    TextView msgContent;
    @BindView(R.id.cancel)
    TextView cancelView;
    @BindView(R.id.cancel_action_layout)
    RelativeLayout cancelActionLayout;
    @BindView(R.id.ok)
    TextView okView;
    @BindView(R.id.dialog_button_layout)
    LinearLayout dialogButtonLayout;

    @Override
    public void initBefore() {
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_dialog_common;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void initOrRestoreState(Bundle savedInstanceState) {
    }

    @OnClick({R.id.cancel, R.id.ok})
    public void onViewClicked(View view) {
        dismiss();
    }
}
