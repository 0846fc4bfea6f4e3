package com.brivitor.device.helper;

import com.brivitor.basic.bean.PadBean;
import com.brivitor.device.R;

/**
 * 分页中一台云手机的布局：{布局id, 页序号, 云手机类型}
 */
public class PadLayoutHelper {

    public static final int TYPE_NO_PAD = 0;
    public static final int TYPE_PAD = 1;

    public static String[] getLayoutInfo(PadBean pad, int index) {
        int type = pad == null ? TYPE_NO_PAD : TYPE_PAD;
        return new String[]{String.valueOf(R.layout.device_fragment_pad_single), String.valueOf(index), String.valueOf(type)};
    }
}
