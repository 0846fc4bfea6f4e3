package com.brivitor.device.dialog;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brivitor.baseui.BaseDialogFragment;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.device.R;
import com.brivitor.device.adapter.PadManageAdapter;
import com.brivitor.device.biz.PadNameFormatter;
import com.brivitor.libcommon.commonutil.ClickUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 云手机列表里单台云手机的管理面板：续费、移动分组
 */
public class DevManageDialog extends BaseDialogFragment {

    private final List<String> actions = Arrays.asList("renew", "move");

    @Override
    public void onStart() {
        super.onStart();
        PadBean padBean = arguments == null ? null : (PadBean) arguments.getSerializable("key_dev_manage_dialog_pad_bean_value");
        if (padBean == null) {
            dismiss();
            return;
        }
        ((TextView) rootView.findViewById(R.id.tv_manage_pad_name)).setText(PadNameFormatter.formatPadName(padBean));
        RecyclerView actionList = rootView.findViewById(R.id.rv_manage_actions);
        actionList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        PadManageAdapter adapter = new PadManageAdapter(getContext(), actions);
        adapter.setOnItemClickListener((view, position) -> {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            onAction(actions.get(position), padBean);
        });
        actionList.setAdapter(adapter);
    }

    private void onAction(String action, PadBean padBean) {
        if ("renew".equals(action)) {
            ArrayList<PadBean> pads = new ArrayList<>();
            pads.add(padBean);
            GlobalJumpUtil.launchRenewActivationsPad(getActivity(), pads);
        } else if ("move".equals(action)) {
            GlobalJumpUtil.launchMoveGroupActivity(getActivity(), padBean.getUserPadId(), true);
        }
        dismiss();
    }
}
