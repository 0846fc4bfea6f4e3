/*
 * Host contract exposing liveness, its fragment, pad lookup by user pad id and refresh.
 */
package com.brivitor.device.helper;

import com.brivitor.bizlibrary.uibase.fragment.BaseFragment;

public interface PadView {

    boolean isHostSurvival();
    BaseFragment getFragment();
    void getPadInfoByUserPadId(String userPadId);
    void padRefresh();
}
