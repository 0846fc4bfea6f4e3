/*
 * Shows the selected pads in a list, one SelectedPadItem per pad. The list comes from the launch
 * intent when the extra is present, and otherwise from the device currently selected in
 * DeviceGlobalState.
 */
package com.brivitor.device.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.brivitor.basic.bean.PadBean;
import com.brivitor.bizlibrary.uibase.activity.BaseLayoutActivity;
import com.brivitor.bizlibrary.uibase.adapter.AdapterItem;
import com.brivitor.bizlibrary.uibase.adapter.BaseRvAdapter;
import com.brivitor.bizlibrary.utils.SystemPrintUtil;
import com.brivitor.device.R;
import com.brivitor.device.adapter.SelectedPadItem;
import com.brivitor.device.global.DeviceGlobalState;

import java.io.Serializable;
import java.util.List;

public class SelectPadsActivity extends BaseLayoutActivity {
    public static final String PARAM_SELECT_PADS = "selectPads";
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    public static Intent getStartIntent(Context mContext, List<PadBean> padListDev) {
        Intent intent = new Intent(mContext, SelectPadsActivity.class);
        // The cast to Serializable throws ClassCastException for a list type that is not
        // serializable; an ArrayList passes.
        intent.putExtra(PARAM_SELECT_PADS, (Serializable) padListDev);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "已选择云手机");
        List<PadBean> padList;
        // Any failure while getting the list, such as a failed cast or a null along the
        // getSelectedDevice() chain, is logged and closes the screen before the adapter is built.
        try {
            if (super.getIntent().hasExtra(PARAM_SELECT_PADS)) {
                // This cast is unchecked: element types are not verified here, only when rows read
                // them.
                padList = (List<PadBean>) super.getIntent().getSerializableExtra(PARAM_SELECT_PADS);
            } else {
                padList = DeviceGlobalState.getInstance().getSelectedDevice().getPadList();
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
            finish();
            return;
        }
        rvList.setLayoutManager(new LinearLayoutManager(SelectPadsActivity.this));
        rvList.setAdapter(new BaseRvAdapter<PadBean>(padList) {
            @NonNull
            @Override
            public AdapterItem<PadBean> onCreateItem(int itemType) {
                return new SelectedPadItem();
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_activity_select_pads;
    }
}
