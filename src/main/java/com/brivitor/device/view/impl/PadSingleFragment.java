/*
 * Shows one pad in the device list pager. It picks its layout from the pad at its INDEX argument,
 * binds whichever views that layout has, and hands the work to ten business presenters plus an
 * animation helper. The parent PadFragment is found through CCSharedData.getPadFragment, and the
 * pad shown is the parent's list entry at index, resolved in getContentLayoutId and again in each
 * refreshFragment. initData runs after inflation and on every refresh; it drives loading, expiry
 * info, tips, the expiry notice and the login view in that order. Most public methods forward one
 * call to a presenter or to the parent.
 */
package com.brivitor.device.view.impl;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.CCSharedData;
import com.brivitor.bizlibrary.uibase.fragment.BaseMvpFragment2;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.R;
import com.brivitor.device.R2;
import com.brivitor.device.biz.padsingle.PadAnimatorHelper;
import com.brivitor.device.biz.padsingle.common.PadSingleCommonPresenter;
import com.brivitor.device.biz.padsingle.control.PadControlPresenter;
import com.brivitor.device.biz.padsingle.expire.PadExpirePresenter;
import com.brivitor.device.biz.padsingle.load.PadSingleLoadPresenter;
import com.brivitor.device.biz.padsingle.notice.ExpireNoticePresenter;
import com.brivitor.device.biz.padsingle.refresh.PadSingleRefreshPresenter;
import com.brivitor.device.biz.padsingle.register.RegisterPresenter;
import com.brivitor.device.biz.padsingle.screenshot.ScreenShotPresenter;
import com.brivitor.device.biz.padsingle.tips.PadTipsPresenter;
import com.brivitor.device.biz.padsingle.update.PadUpdatePresenter;
import com.brivitor.device.helper.PadLayoutHelper;
import com.brivitor.device.helper.PadView;
import com.brivitor.device.presenter.PadSinglePresenter;
import com.brivitor.device.presenter.impl.PadSinglePresenterImpl;
import com.brivitor.device.view.PadSingleView;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.libcommon.uiutil.widget.RoundImageView;

import java.util.Arrays;
import java.util.List;

/**
 * 类描述：手机列表的item
 */

public class PadSingleFragment extends BaseMvpFragment2 implements PadSingleView {

    /**
     * Set from the third entry of the layout info in getContentLayoutId.
     */
    private int padType = 0;
    /**
     * Parent list fragment, looked up in getContentLayoutId; while it is null, getPadData returns
     * null and the current pad resolves to null.
     */
    private PadFragment padFragment = null;
    /**
     * This page's position in the parent's pad list, from the INDEX argument, or 0 without
     * arguments; resolveCurrentPad treats -1 or any value past the list end as no pad.
     */
    private int index = 0;
    /**
     * Null when no pad matches index; reset by resolveCurrentPad and overwritten by setCurrentPad.
     */
    private PadBean currentPad;
    /**
     * Nullable bindings may be absent from the chosen layout and are then left null, so code must
     * check them; fields bound without Nullable, such as mPadNoticeView and ivRotate, must exist
     * in every layout getContentLayoutId can pick, or binding throws.
     */
    @Nullable
    @BindView(R2.id.iv_pad_status)
    public ImageView mIvPadStatus;
    @Nullable
    @BindView(R2.id.screen_shot_iv)
    public RoundImageView mScreenShotIv;
    @Nullable
    @BindView(R2.id.tv_pad_name)
    public TextView mTvPadName;
    @Nullable
    @BindView(R2.id.tv_pad_manager)
    public TextView mTvPadManager;
    @Nullable
    @BindView(R2.id.tv_tips)
    public TextView mTvTips;
    @Nullable
    @BindView(R2.id.iv_tips)
    public ImageView mImgTips;
    @Nullable
    @BindView(R2.id.icon_pad_state)
    public ImageView mIvPadState;
    @Nullable
    @BindView(R2.id.pad_detail_view)
    public LinearLayout mPadDetailView;
    @BindView(R2.id.pad_notice_view)
    public RelativeLayout mPadNoticeView;
    @Nullable
    @BindView(R2.id.fl_tips)
    public FrameLayout flTips;
    @Nullable
    @BindView(R2.id.click_view)
    public View mClickView;
    @Nullable
    @BindView(R2.id.iv_ad_bg)
    public ImageView ivAdBg;

    @BindView(R2.id.iv_bg_frame)
    public ImageView ivIconBgFrame;
    @BindView(R2.id.iv_mask)
    public ImageView ivMask;//遮罩层
    @BindView(R2.id.iv_rotate)
    public ImageView ivRotate;


    @Nullable
    @BindView(R2.id.line1)
    View mLine1;
    @Nullable
    @BindView(R2.id.tv_function)
    public Button mTvFunction;//功能按钮
    @Nullable
    @BindView(R2.id.tv_remind)
    public TextView mTvRemind;
    @Nullable
    @BindView(R2.id.tv_pad_remain_time)
    public TextView mTvRemainTime;
    @Nullable
    @BindView(R2.id.tv_pad_close)
    public TextView mTvCloseButton;
    @Nullable
    @BindView(R2.id.tv_register)
    public TextView mTvRegister;
    @Nullable
    @BindView(R2.id.tv_login)
    public TextView mTvLogin;
    @Nullable
    @BindView(R2.id.rlt_pad)
    public RelativeLayout mRltPadView;
    @Nullable
    @BindView(R2.id.iv_icon_pad_state)
    public ImageView mIvPadInvalidState;//云机失效状态图片
    @Nullable
    @BindView(R2.id.tv_tip_title)
    public TextView mTvPadInvalidTitle;
    @Nullable
    @BindView(R2.id.tv_tip_content)
    public TextView mTvPadInvalidDescription;
    @Nullable
    @BindView(R2.id.tv_forbid_reason)
    public TextView tvForbidReason;
    @Nullable
    @BindView(R2.id.pad_invalid)
    public RelativeLayout rlPadInvalid;

    @BindView(R2.id.iv_screen_mask)
    public ImageView ivScreenMask;//遮罩层
    @Nullable
    @BindView(R2.id.tv_experience_time)
    public TextView tvExperienceTime;
    @BindView(R2.id.tv_expire_notice)
    public TextView tvExpireNotice;
    @BindView(R2.id.tv_notice_btn)
    public TextView tvNoticeBtn;
    @Nullable
    @BindView(R2.id.iv_clock)
    public ImageView ivClock;
    @BindView(R2.id.icon_pull_tip)
    @Nullable
    public ImageView mIconPullTip;

    /**
     * Only stored through setInvalidDevice and read through isInvalidDevice.
     */
    private boolean invalidDevice;

    /**
     * Follows onResume and onPause through setResumed and is released in onDestroy.
     */
    private PadAnimatorHelper animatorHelper = new PadAnimatorHelper();
    private PadSingleCommonPresenter singlePresenter = new PadSingleCommonPresenter();
    private ScreenShotPresenter screenShotPresenter = new ScreenShotPresenter();
    private ExpireNoticePresenter noticePresenter = new ExpireNoticePresenter();
    private PadControlPresenter controlPresenter = new PadControlPresenter();
    private PadUpdatePresenter padUpdatePresenter = new PadUpdatePresenter();
    private PadSingleRefreshPresenter refreshPresenter = new PadSingleRefreshPresenter();
    private PadTipsPresenter tipsPresenter = new PadTipsPresenter();
    private PadSingleLoadPresenter loadPresenter = new PadSingleLoadPresenter();
    private PadExpirePresenter expirePresenter = new PadExpirePresenter();
    private RegisterPresenter registerPresenter = new RegisterPresenter();

    @Override
    protected AbsPresenter initPresenter() {
        return createPresenter();
    }

    public void setInvalidDevice(boolean invalidDevice) {
        this.invalidDevice = invalidDevice;
    }

    public boolean isInvalidDevice() {
        return this.invalidDevice;
    }

    @Override
    protected List<? extends BaseFragBizPresenter> getLifeCyclePresenters() {
        // Ten presenters; the animation helper is not part of this list.
        return Arrays.asList(new BaseFragBizPresenter[]{singlePresenter, screenShotPresenter, loadPresenter,
                expirePresenter, tipsPresenter, noticePresenter, controlPresenter,
                padUpdatePresenter, refreshPresenter, registerPresenter});
    }

    protected PadSinglePresenter createPresenter() {
        return new PadSinglePresenterImpl();
    }

    @Override
    protected int getContentLayoutId() {
        // Besides returning the layout id, this sets index, padFragment and currentPad, which
        // initData and the other methods read later.
        Rlog.d("padListFragment", "getContentLayoutId");
        if (getArguments() != null) {
            index = getArguments().getInt("INDEX", 0);
        }
        // Cleared first so an earlier pad is not kept when the parent has no match.
        currentPad = null;
        padFragment = (PadFragment) CCSharedData.getPadFragment(mContext);
        resolveCurrentPad();
        // The layout info is a string array: entry 0 is parsed as the layout resource id and entry
        // 2 as padType; a non-numeric entry makes Integer.valueOf throw NumberFormatException.
        String[] padInfo = PadLayoutHelper.getLayoutInfo(currentPad, index);
        int padLayout = Integer.valueOf(padInfo[0]);
        padType = Integer.valueOf(padInfo[2]);
        return padLayout;
    }

    @Override
    protected void inflateView(View view) {
        Rlog.d("padListFragment", "inflateView initData");
        // initData is the first point where the bound views exist.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        animatorHelper.setResumed(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        animatorHelper.setResumed(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        animatorHelper.release();
    }

    public void initData() {
        // Layouts lacking any of these three views skip every presenter update below.
        if (null == mImgTips || null == mTvFunction || null == mTvTips) return;
        if (null != tvForbidReason) {
            tvForbidReason.setVisibility(View.GONE);
            //有些布局没有此控件
        }

        Rlog.d("padListFragment", "index：" + index);
        // Load, expiry info, tips, expiry notice, then login view; refreshFragment repeats the
        // same sequence.
        loadPresenter.load();
        expirePresenter.refreshExpireInfo();
        tipsPresenter.updateTips();
        setExpireLogic();
        registerPresenter.updateLoginView();
    }

    private void resolveCurrentPad() {
        // Example: with three pads, index 2 gives the third pad, while index 3 or -1, an empty
        // list or a null parent all give null.
        List<PadBean> mPadData = null;
        if (null != padFragment) {
            mPadData = padFragment.getPadData();
            Rlog.d("padListFragment", "getContentLayoutId this.mPadData size：" + mPadData.size());
        }
        if (null == mPadData || mPadData.size() == 0 || index == -1 || index >= mPadData.size()) {
            currentPad = null;
        } else {
            currentPad = mPadData.get(index);
        }
    }

    public void refreshFragment() {
        // mRootView is null before the view exists, and nothing is refreshed once the fragment is
        // no longer alive.
        if (null == mRootView || !LifeCycleChecker.isFragmentSurvival(this))
            return;//界面未创建或已不存活时不刷新
        // Picks up changes to the parent list; the layout chosen in getContentLayoutId stays the
        // same even if the newly resolved pad differs.
        resolveCurrentPad();
        // The rotate animation is stopped and the tips presenter told before the refresh presenter
        // and initData run.
        if (ivRotate != null) {
            //停止加载动画
            ivRotate.clearAnimation();
            ivRotate.setVisibility(View.GONE);
            tipsPresenter.onLoadingStopped();
        }
        refreshPresenter.refresh();
        Rlog.d("padListFragment", "refreshFragment initData");
        initData();
        // The screenshot fetch animation is stopped last, after the views were updated.
        stopGetScreenShotAnimation();
        Rlog.d("padAbnormalRefurbish", "设备已刷新");
    }

    /**
     * 联系客服
     */
    public void contactCustomerService(String padCode) {
        // Passes through to the parent, which calls the main screen's service jump.
        padFragment.contactCustomerService(padCode);
    }

    /**
     * Optional lets these click bindings skip ids the chosen layout lacks; the annotation uses R2
     * ids while the comparison below uses R ids, as ButterKnife requires in a library module.
     */
    @OnClick({R2.id.tv_notice_btn, R2.id.iv_close_expire_notice, R2.id.tv_register, R2.id.tv_login})
    @Optional
    public void onViewClicked(View view) {

        int id = view.getId();
        if (id == R.id.tv_notice_btn) {
            noticePresenter.onNoticeBtnClick();
        } else if (id == R.id.iv_close_expire_notice) {
            noticePresenter.closeExpireNotice();
        } else if (id == R.id.tv_register) {
            registerPresenter.register();
        } else if (id == R.id.tv_login) {
            registerPresenter.login();
        }
    }

    public void setControlEnabled(boolean enabled) {
        controlPresenter.setControlEnabled(enabled);
    }

    public int getIndex() {
        return index;
    }

    public void processPadUpdateInfo(String padLabel, boolean isSupportAdb) {
        padUpdatePresenter.processPadUpdateInfo(padLabel, isSupportAdb);
    }

    /**
     * The pad set here holds until the next refreshFragment resolves it again from index.
     */
    public void setCurrentPad(PadBean padBean) {
        this.currentPad = padBean;
    }

    public PadBean getCurrentPad() {
        return currentPad;
    }

    public PadFragment getPadFragment() {
        return padFragment;
    }

    /**
     * Returns null when the parent was not found, so callers must check the result.
     */
    public List<PadBean> getPadData() {
        if (null != padFragment) {
            return padFragment.getPadData();
        } else {
            return null;
        }
    }

    public PadAnimatorHelper getPadAnimatorHelper() {
        return animatorHelper;
    }

    /**
     * Screenshot calls all go to the screenshot presenter unchanged.
     */
    public void setStartScreenShot() {
        screenShotPresenter.setStartScreenShot();
    }

    public void setScreenShotGone() {
        screenShotPresenter.setScreenShotGone();
    }

    public void setScreenShotView(Bitmap bitmap) {
        screenShotPresenter.setScreenShotView(bitmap);
    }

    public void hideScreenshot() {
        screenShotPresenter.hideScreenshot();
    }

    public void startGetScreenShotAnimation() {
        screenShotPresenter.startGetScreenShotAnimation();
    }

    public void stopGetScreenShotAnimation() {
        screenShotPresenter.stopGetScreenShotAnimation();
    }

    public void stopLoadingScreenShotAnimation() {
        screenShotPresenter.stopLoadingScreenShotAnimation();
    }

    /**
     * Reads the timestamp kept by the parent's pad data presenter.
     */
    public long getTimeStamp() {
        return padFragment.getTimeStamp();
    }

    public void setNoticeViewGone() {
        noticePresenter.setNoticeViewGone();
    }

    public void setExpireLogic() {
        noticePresenter.setExpireLogic();
    }

    /**
     * The control presenter handles the remaining time from a pad info update.
     */
    public void onUpdatePadInfoResult(long remainTime) {
        controlPresenter.onUpdatePadInfoResult(remainTime);
    }

    public void setPadAuthorityTerminate() {
        padUpdatePresenter.setPadAuthorityTerminate();
    }

    public void setPadRecycle() {
        padUpdatePresenter.setPadRecycle();
    }

    /**
     * Updates the parent's device bean for padCode, passing the remind text as the second
     * argument.
     */
    public void updateRemindInfo(String padCode, String remind) {
        padFragment.updateDeviceBean(padCode, remind);
    }

    /**
     * Returns the parent fragment itself, since PadFragment.getPadManageListener returns this.
     */
    public PadView getPadManageListener() {
        return padFragment.getPadManageListener();
    }
}
