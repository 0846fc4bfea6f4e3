package com.brivitor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.device.activity.PadNewInfoActivity;
import com.brivitor.device.activity.SelectPadsActivity;
import com.brivitor.device.global.DeviceGlobalState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * J18 new machine and J22 the selected pads viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMachineJobsTest extends DeviceTestBase {

    private static List<String> codes(List<PadBean> pads) {
        List<String> codes = new ArrayList<>();
        for (PadBean pad : pads) {
            codes.add(pad.getPadCode());
        }
        return codes;
    }

    @Test
    public void newMachineAppliesTheTickedInfoToEachPad() throws Exception {
        JSONArray pads = padsOfGroup(groupId("工作室"));
        DeviceBean device = new DeviceBean();
        List<PadBean> chosen = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            chosen.add(pad(pads, i));
        }
        device.setPadList(chosen);
        DeviceGlobalState.getInstance().setSelectedDevice(device);
        JSONObject before = phoneInfo(chosen.get(0));
        PadNewInfoActivity activity = Robolectric.buildActivity(PadNewInfoActivity.class).setup().get();
        TextView imei = activity.findViewById(R.id.tv_imei);
        waitFor("device info", () -> before.getString("imei").equals(imei.getText().toString()));
        click(activity, R.id.rl_btn_imei);
        click(activity, R.id.rl_btn_wifi_mac);
        click(activity, R.id.ll_new_info);
        waitFor("renewed", activity::isFinishing);
        ArrayList<String> success = shadowOf(activity).getResultIntent().getStringArrayListExtra("successList");
        assertEquals(codes(chosen).size(), success.size());
        assertTrue(success.containsAll(codes(chosen)));
        JSONObject after0 = phoneInfo(chosen.get(0));
        JSONObject after1 = phoneInfo(chosen.get(1));
        assertNotEquals(before.getString("imei"), after0.getString("imei"));
        assertNotEquals(before.getString("wifiMac"), after0.getString("wifiMac"));
        assertEquals(before.getString("androidId"), after0.getString("androidId"));
        assertEquals(after0.getString("imei"), after1.getString("imei"));
    }

    @Test
    public void selectedPadsAreListed() throws Exception {
        JSONArray pads = padsOfGroup(groupId("工作室"));
        ArrayList<PadBean> chosen = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            chosen.add(pad(pads, i));
        }
        SelectPadsActivity activity = Robolectric.buildActivity(SelectPadsActivity.class,
                SelectPadsActivity.getStartIntent(context(), chosen)).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        layout(rv);
        assertEquals(3, rv.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(chosen.get(i).getPadName(), text(rv.getChildAt(i), R.id.tv_pad_name));
        }
    }
}
