package com.brivitor.basic.helper;

import com.brivitor.basic.R;
import com.brivitor.basic.bean.PadBean;

/**
 * The badge of a pad's grade: "1" VIP, "5" GVIP, "6" KVIP, any other the plain one.
 */
public class PadLevelHelper {

    public static int getPadIcon(PadBean padBean) {
        String grade = padBean == null ? null : padBean.getPadGrade();
        if ("1".equals(grade)) {
            return R.drawable.basic_ic_pad_level_vip;
        } else if ("5".equals(grade)) {
            return R.drawable.basic_ic_pad_level_gvip;
        } else if ("6".equals(grade)) {
            return R.drawable.basic_ic_pad_level_kvip;
        }
        return R.drawable.basic_ic_pad_level_normal;
    }
}
