package com.brivitor.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.DeviceInfoBean;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.dialog.LoadingDialog;
import com.brivitor.bizlibrary.uibase.activity.BaseMvpActivity;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.device.R;
import com.brivitor.device.R2;
import com.brivitor.device.global.DeviceGlobalState;
import com.brivitor.device.presenter.PadNewInfoPresenter;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 功能描述:一键新机。Gives the pads chosen in BatchOpSelectPadsActivity (kept in
 * DeviceGlobalState's selected device) new values for the device details that are ticked, and
 * returns the codes of the pads that took them as "successList".
 */
public class PadNewInfoActivity extends BaseMvpActivity {

    private static final String[] PHONE_MODELS = {"MI 9", "SM-G9730", "VOG-AL00", "PCT-AL10", "V1914A"};

    @BindView(R2.id.tv_selected_count)
    TextView tvSelectedCount;
    @BindView(R2.id.tv_device_names)
    TextView tvDeviceNames;
    @BindView(R2.id.tv_select)
    TextView tvSelect;
    @BindView(R2.id.ll_select_pad)
    LinearLayout llSelectPad;
    @BindView(R2.id.tv_imei_hint)
    TextView tvImeiHint;
    @BindView(R2.id.tv_imei)
    TextView tvImei;
    @BindView(R2.id.cb_imei)
    CheckBox cbImei;
    @BindView(R2.id.rl_btn_imei)
    LinearLayout rlBtnImei;
    @BindView(R2.id.tv_android_id_hint)
    TextView tvAndroidIdHint;
    @BindView(R2.id.tv_android_id)
    TextView tvAndroidId;
    @BindView(R2.id.cb_android_id)
    CheckBox cbAndroidId;
    @BindView(R2.id.rl_btn_android_id)
    LinearLayout rlBtnAndroidId;
    @BindView(R2.id.tv_wifi_mac_hint)
    TextView tvWifiMacHint;
    @BindView(R2.id.tv_wifi_mac)
    TextView tvWifiMac;
    @BindView(R2.id.cb_wifi_mac)
    CheckBox cbWifiMac;
    @BindView(R2.id.rl_btn_wifi_mac)
    LinearLayout rlBtnWifiMac;
    @BindView(R2.id.tv_index_code_hint)
    TextView tvIndexCodeHint;
    @BindView(R2.id.tv_index_code)
    TextView tvIndexCode;
    @BindView(R2.id.cb_index_code)
    CheckBox cbIndexCode;
    @BindView(R2.id.rl_btn_index_code)
    LinearLayout rlBtnIndexCode;
    @BindView(R2.id.tv_phone_model_hint)
    TextView tvPhoneModelHint;
    @BindView(R2.id.tv_phone_model)
    TextView tvPhoneModel;
    @BindView(R2.id.cb_phone_model)
    CheckBox cbPhoneModel;
    @BindView(R2.id.rl_btn_phone_model)
    LinearLayout rlBtnPhoneModel;
    @BindView(R2.id.btn_new_info)
    TextView btnNewInfo;
    @BindView(R2.id.ll_new_info)
    LinearLayout llNewInfo;
    @BindView(R2.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R2.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R2.id.iv_line_1)
    View ivLine1;
    @BindView(R2.id.top_dot_1)
    FrameLayout topDot1;
    @BindView(R2.id.top_text_1)
    TextView topText1;
    @BindView(R2.id.top_dot_2)
    FrameLayout topDot2;
    @BindView(R2.id.top_text_2)
    TextView topText2;
    @BindView(R2.id.top_dot_3)
    FrameLayout topDot3;
    @BindView(R2.id.top_text_3)
    TextView topText3;

    private List<PadBean> selectPads = new ArrayList<>();
    private LoadingDialog loadingDialog = new LoadingDialog();
    private final Random random = new Random();

    @Override
    protected AbsPresenter initPresenter() {
        return new com.brivitor.device.presenter.impl.PadNewInfoPresenter();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_activity_pad_new_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "一键新机");
        DeviceBean device = DeviceGlobalState.getInstance().getSelectedDevice();
        if (device == null || device.getPadList() == null || device.getPadList().isEmpty()) {
            ToastHelper.show("请至少选择一台设备");
            finish();
            return;
        }
        selectPads = device.getPadList();
        tvSelectedCount.setText(String.format("已选择%s台云手机", selectPads.size()));
        StringBuilder names = new StringBuilder();
        for (PadBean pad : selectPads) {
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(pad.getPadName());
        }
        tvDeviceNames.setText(names);
        topDot1.setSelected(true);
        // The first pad's present details stand for the batch.
        showLoading();
        ((PadNewInfoPresenter) mPresenter).loadPadDetail(String.valueOf(selectPads.get(0).getPadId()));
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isAdded()) {
            openDialog(loadingDialog, null);
        }
    }

    @Override
    public void stopLoading() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    public void getDeviceInfoSuccess(DeviceInfoBean deviceInfoBean) {
        stopLoading();
        if (deviceInfoBean == null) {
            return;
        }
        tvImei.setText(deviceInfoBean.getImei());
        tvAndroidId.setText(deviceInfoBean.getAndroidId());
        tvWifiMac.setText(deviceInfoBean.getWifiMac());
        tvIndexCode.setText(deviceInfoBean.getSerial());
        tvPhoneModel.setText(deviceInfoBean.getPhoneModel());
        topDot2.setSelected(true);
        ivLine1.setSelected(true);
    }

    public void getDeviceInfoErrorCode(String msg) {
        stopLoading();
        ToastHelper.show(msg);
    }

    /**
     * Called once every selected pad has answered. The pads that took the new details go back to
     * the caller, which drops them from its selection.
     */
    public void renewGroupPadInfoResult(ConcurrentHashMap<String, String> successMap, ConcurrentHashMap<String, String> failMap, int total) {
        runOnUiThread(() -> showRenewResult(successMap, failMap, total));
    }

    private void showRenewResult(ConcurrentHashMap<String, String> successMap, ConcurrentHashMap<String, String> failMap, int total) {
        stopLoading();
        ArrayList<String> successList = new ArrayList<>(successMap.keySet());
        if (!successList.isEmpty()) {
            topDot3.setSelected(true);
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("successList", successList));
        }
        if (failMap.isEmpty()) {
            ToastHelper.show(String.format("%s台云手机已更换新机信息，将在一分钟内完成重启", total));
            finish();
        } else {
            ToastHelper.show(String.format("%s台云手机一键新机失败：%s", failMap.size(), failMap.values().iterator().next()));
        }
    }

    @OnClick({R2.id.tv_select, R2.id.rl_btn_imei, R2.id.rl_btn_android_id, R2.id.rl_btn_wifi_mac, R2.id.rl_btn_index_code,
            R2.id.rl_btn_phone_model, R2.id.ll_new_info, R2.id.rl_notice, R2.id.back})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_select) {
            startActivity(new Intent(this, SelectPadsActivity.class));
        } else if (id == R.id.rl_btn_imei) {
            cbImei.setChecked(!cbImei.isChecked());
        } else if (id == R.id.rl_btn_android_id) {
            cbAndroidId.setChecked(!cbAndroidId.isChecked());
        } else if (id == R.id.rl_btn_wifi_mac) {
            cbWifiMac.setChecked(!cbWifiMac.isChecked());
        } else if (id == R.id.rl_btn_index_code) {
            cbIndexCode.setChecked(!cbIndexCode.isChecked());
        } else if (id == R.id.rl_btn_phone_model) {
            cbPhoneModel.setChecked(!cbPhoneModel.isChecked());
        } else if (id == R.id.ll_new_info) {
            submit();
        } else if (id == R.id.rl_notice) {
            rlNotice.setVisibility(View.GONE);
        } else if (id == R.id.back) {
            finish();
        }
    }

    /**
     * Sends one set of new values, for the ticked details only (an empty value keeps the pad's
     * own); each pad reboots to take them.
     */
    private void submit() {
        if (!cbImei.isChecked() && !cbAndroidId.isChecked() && !cbWifiMac.isChecked() && !cbIndexCode.isChecked()
                && !cbPhoneModel.isChecked()) {
            ToastHelper.show("请至少选择一项需要更换的信息");
            return;
        }
        String imei = cbImei.isChecked() ? "86" + digits(13) : "";
        String androidId = cbAndroidId.isChecked() ? hex(16) : "";
        String wifiMac = cbWifiMac.isChecked() ? String.format(Locale.US, "02:00:00:%02x:%02x:%02x", random.nextInt(256), random.nextInt(256), random.nextInt(256)) : "";
        String serial = cbIndexCode.isChecked() ? hex(12).toUpperCase(Locale.US) : "";
        String phoneModel = cbPhoneModel.isChecked() ? otherModel(tvPhoneModel.getText().toString()) : "";
        showLoading();
        ((PadNewInfoPresenter) mPresenter).savePadInfo(selectPads, "1", imei, androidId, wifiMac, serial, phoneModel);
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    private String hex(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(Character.forDigit(random.nextInt(16), 16));
        }
        return sb.toString();
    }

    private String otherModel(String current) {
        String model;
        do {
            model = PHONE_MODELS[random.nextInt(PHONE_MODELS.length)];
        } while (TextUtils.equals(model, current));
        return model;
    }
}
