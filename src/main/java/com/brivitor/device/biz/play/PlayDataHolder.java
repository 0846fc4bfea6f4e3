/*
 * Holds the mutable state of one play session: the device and pad it targets, grant and share
 * flags, mount state, group context and the stored user credentials. It is built either empty or
 * from a full set of values. initData fills in the credentials, and updateData refreshes it from a
 * new pad entry. updateData overwrites the pad fields but leaves decoder type, quality, loading
 * time and the control code list unchanged. isMountSuccess reads the mount state set by either
 * path.
 */
package com.brivitor.device.biz.play;

import android.content.Context;

import com.brivitor.basic.bean.CloudGameBean;
import com.brivitor.basic.bean.ControlBean;
import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.GroupBean;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.CCSPUtil;

import java.util.List;

public class PlayDataHolder {

    /**
     * Fixed at construction; the empty constructor makes it false.
     */
    public final boolean isGroupControl;

    public CloudGameBean mCloudGameBean;
    public DeviceBean deviceBean;
    public ControlBean mControlBean;
    //图片上传的url
    public String uploadUrl;
    //当前pad的code
    public String mPadCode;
    public String mPadType;
    //是否是动态广告位
    public int mAdPlayTime;
    //切档质量
    public int mPlayQuality;
    //1 已授权 2 未授权
    public String padGrant;
    //个人:1/共有:0
    public int isShareScreen;
    //用户拥有云手机唯一识别ID
    public String userPadId;
    //0 已卸载 1 挂载中  2 挂载 3 使用中
    public Integer mountState;
    public long loadingTime;
    //云手机名称 可修改
    public String padName;
    //1 硬解  0 软解
    public int decoderType;
    //云手机等级 用于判断是否是云游
    public String mPadGrade;
    //云手机或亚马逊等所在机房 用于判断是否是云游
    public String idcCode;
    //控制方式 1 触屏 2 键盘鼠标
    public List<String> controlCodeList;

    public List<GroupBean> groupBeans;
    public GroupBean currentGroup;

    public int userId;
    public String sessionId;

    public PlayDataHolder() {
        this.isGroupControl = false;
    }

    public PlayDataHolder(DeviceBean deviceBean, String uploadUrl, String mPadCode, int mAdPlayTime,
                          int mPlayQuality, String mPadType, String padGrant, int isShareScreen,
                          String userPadId, Integer mountState, long loadingTime, String padName,
                          int decoderType, String mPadGrade, List<String> controlCodeList, String idcCode,
                          List<GroupBean> groupBeans, GroupBean currentGroup, boolean isGroupControl) {
        this.deviceBean = deviceBean;
        this.uploadUrl = uploadUrl;
        this.mPadCode = mPadCode;
        this.mAdPlayTime = mAdPlayTime;
        this.mPlayQuality = mPlayQuality;
        this.mPadType = mPadType;
        this.padGrant = padGrant;
        // A grant status of "2" forces the share flag to 0 whatever value was passed; any other
        // status keeps the passed value.
        this.isShareScreen = "2".equals(padGrant) ? 0 : isShareScreen;
        this.userPadId = userPadId;
        this.mountState = mountState;
        this.loadingTime = loadingTime;
        this.padName = padName;
        this.decoderType = decoderType;
        this.mPadGrade = mPadGrade;
        this.controlCodeList = controlCodeList;
        this.idcCode = idcCode;

        this.groupBeans = groupBeans;
        this.currentGroup = currentGroup;

        this.isGroupControl = isGroupControl;
    }

    public void initData(Context context) {
        // Credentials are loaded unless a cloud game bean is set and the pad grade is "4"; a null
        // game bean always loads them.
        if (mCloudGameBean == null || !"4".equals(mPadGrade)) {
            // Missing preferences give user id 0 and an empty session id.
            userId = (Integer) CCSPUtil.get(context, "userId", 0);
            sessionId = (String) CCSPUtil.get(context, "session_id", "");
        }
    }

    /**
     * Swaps the group and device first, then copies the pad fields through the single-argument
     * overload.
     */
    public void updateData(GroupBean currentGroup, DeviceBean deviceBean, PadBean padBean) {
        this.currentGroup = currentGroup;
        this.deviceBean = deviceBean;
        updateData(padBean);
    }

    public void updateData(PadBean padBean) {
        // This check uses the new grant status from padBean, matching the constructor's rule.
        isShareScreen = "2".equals(padBean.getPadGrantStatus()) ? 0 : padBean.getIsShareScreen();
        padName = padBean.getPadName();
        mountState = padBean.getMountStatus();
        userPadId = padBean.getUserPadId();
        mPadGrade = padBean.getPadGrade();
        mPadCode = padBean.getPadCode();
        mAdPlayTime = padBean.getAdPlayTime();
        uploadUrl = padBean.getUploadServer();
        padGrant = padBean.getPadGrantStatus();
        idcCode = padBean.getIdcCode();
        mPadType = padBean.getPadType();
    }

    public boolean isMountSuccess() {
        // A null state counts as mounted. Otherwise only 2 does, so 1 (mounting) or 3 (in use)
        // return false.
        return mountState == null || this.mountState == 2;
    }
}
