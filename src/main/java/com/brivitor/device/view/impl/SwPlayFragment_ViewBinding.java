/*
 * Wires the play fragment's layout to its fields and its click handling, in the ButterKnife
 * Unbinder pattern. The constructor looks up each view it needs under the given root by resource
 * id, checks its type and stores it in the fragment's matching field. For clickable views it also
 * sets a debouncing listener that forwards the click to the fragment's single onViewClicked
 * method. Each view given a listener is kept in a field of this class, because unbind must later
 * detach that listener. Construction must come before unbind, and unbind may run only once; after
 * it the fragment holds no view references from this binding.
 */
package com.brivitor.device.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.device.R;
import com.brivitor.device.widget.DevicePlayLayout;
import com.brivitor.device.widget.MirrorLinearLayout;

/**
 * Lives for one bind/unbind cycle of one fragment view tree; a new instance is needed for each new
 * view tree.
 */
public class SwPlayFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment while bound; a null value marks the binding as already released, which
     * unbind checks.
     */
    private SwPlayFragment target;

    /**
     * These fifteen fields keep every view that was given a click listener, so unbind can detach
     * each listener. Six of these views have no field in the fragment, and unbind nulls the
     * fragment fields first, so the fragment's own fields could not serve for this.
     */
    private View viewProfessionalChange;

    private View viewProfessionalHome;

    private View viewProfessionalBack;

    private View viewVoiceAdd;

    private View viewVoiceDel;

    private View viewModeNormal;

    private View viewMaskPlay;

    private View viewKeyboardProfessional;

    private View viewMoreProfessional;

    private View viewPadLine;

    private View viewExitControl;

    private View viewCloseNetTip;

    private View viewSwitchLine;

    private View viewPadName;

    private View viewPadStatus;

    /**
     * Must run on the main thread, as it touches views. Every lookup is required: a missing id or
     * a view of another class throws at once, with the quoted description (such as "field
     * 'mTvVideoQuality'") in the message. The layout passed as source must therefore contain all
     * of these ids, or the fragment fails to bind.
     */
    @UiThread
    public SwPlayFragment_ViewBinding(final SwPlayFragment target, View source) {
        this.target = target;

        // Scratch reference reused for each clickable view, between its lookup, its cast into the
        // fragment field and its listener setup.
        View view;
        // findRequiredViewAsType does the lookup and the type check in one call; it is used for
        // views that need a field but no listener.
        target.mLayoutVideoQuality = Utils.findRequiredViewAsType(source, R.id.layout_video_quality, "field 'mLayoutVideoQuality'", LinearLayout.class);
        target.mTvVideoQuality = Utils.findRequiredViewAsType(source, R.id.tv_professional_definition, "field 'mTvVideoQuality'", TextView.class);
        target.mProfessionalWatchNum = Utils.findRequiredViewAsType(source, R.id.tv_professional_watch_num, "field 'mProfessionalWatchNum'", TextView.class);
        target.mNormalWatchNum = Utils.findRequiredViewAsType(source, R.id.tv_normal_watch_num, "field 'mNormalWatchNum'", TextView.class);
        // The type checks here include the app's own widget classes, so the layout's element for
        // each id must be of that class or a subclass, or binding throws.
        target.mTopPane = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopPane'", MirrorLinearLayout.class);
        target.mHsvTopMenu = Utils.findRequiredViewAsType(source, R.id.hsv_top_menu, "field 'mHsvTopMenu'", HorizontalScrollView.class);
        // For views that need both a field and a listener, the lookup and the cast are split, so
        // the uncast View can be kept in this class and given the listener. The description names
        // both the field and onViewClicked, so a failure says which binding needed it.
        view = Utils.findRequiredView(source, R.id.professional_change, "field 'mLayoutRecentTask' and method 'onViewClicked'");
        target.mLayoutRecentTask = Utils.castView(view, R.id.professional_change, "field 'mLayoutRecentTask'", LinearLayout.class);
        viewProfessionalChange = view;
        // The anonymous listener captures the final target parameter, so the view keeps the
        // fragment reachable until unbind sets the listener to null. DebouncingOnClickListener
        // drops further clicks that arrive before it re-enables itself, which keeps a quick double
        // tap from calling onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click on every bound view ends in this same method, so onViewClicked must
                // tell the buttons apart by the view it is passed.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.professional_home, "field 'mProfessionalHome' and method 'onViewClicked'");
        target.mProfessionalHome = Utils.castView(view, R.id.professional_home, "field 'mProfessionalHome'", LinearLayout.class);
        viewProfessionalHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.professional_back, "field 'mProfessionalBack' and method 'onViewClicked'");
        target.mProfessionalBack = Utils.castView(view, R.id.professional_back, "field 'mProfessionalBack'", LinearLayout.class);
        viewProfessionalBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mBottomPane = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottomPane'", LinearLayout.class);
        target.mTvNetworkSpeed = Utils.findRequiredViewAsType(source, R.id.tv_network_speed, "field 'mTvNetworkSpeed'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llt_voice_add, "field 'mIvAddVoice' and method 'onViewClicked'");
        target.mIvAddVoice = Utils.castView(view, R.id.llt_voice_add, "field 'mIvAddVoice'", RelativeLayout.class);
        viewVoiceAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llt_voice_del, "field 'mIvDelVoice' and method 'onViewClicked'");
        target.mIvDelVoice = Utils.castView(view, R.id.llt_voice_del, "field 'mIvDelVoice'", RelativeLayout.class);
        viewVoiceDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mode_normal_llt, "field 'mDodeNormal' and method 'onViewClicked'");
        target.mDodeNormal = Utils.castView(view, R.id.mode_normal_llt, "field 'mDodeNormal'", LinearLayout.class);
        viewModeNormal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRightPanel = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'mRightPanel'", LinearLayout.class);
        target.mSvRightMenu = Utils.findRequiredViewAsType(source, R.id.sv_right_menu, "field 'mSvRightMenu'", ScrollView.class);
        target.mCameraSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_camera, "field 'mCameraSurfaceView'", SurfaceView.class);
        target.displayLayout = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'displayLayout'", RelativeLayout.class);
        target.mTextViewAdvertise = Utils.findRequiredViewAsType(source, R.id.textView_advertise, "field 'mTextViewAdvertise'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mask_play, "field 'mMaskPlay' and method 'onViewClicked'");
        target.mMaskPlay = Utils.castView(view, R.id.mask_play, "field 'mMaskPlay'", ImageView.class);
        viewMaskPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mDropPlayTip = Utils.findRequiredViewAsType(source, R.id.drop_play, "field 'mDropPlayTip'", TextView.class);
        target.mContinuePlayTip = Utils.findRequiredViewAsType(source, R.id.continue_play, "field 'mContinuePlayTip'", TextView.class);
        target.mPlayContainer = Utils.findRequiredViewAsType(source, R.id.play_container, "field 'mPlayContainer'", RelativeLayout.class);
        // No class is asked for here, so mLoadingView and mAdvertisementView receive a plain View,
        // and any layout element with these ids satisfies the binding.
        target.mLoadingView = Utils.findRequiredView(source, R.id.loading, "field 'mLoadingView'");
        target.mAdvertisementView = Utils.findRequiredView(source, R.id.advertisement, "field 'mAdvertisementView'");
        target.mDropMenuTip = Utils.findRequiredViewAsType(source, R.id.drop_menu, "field 'mDropMenuTip'", RelativeLayout.class);
        target.sdvLoadGifView = Utils.findRequiredViewAsType(source, R.id.sdv_load_gif_view, "field 'sdvLoadGifView'", SimpleDraweeView.class);
        target.flMountLoading = Utils.findRequiredViewAsType(source, R.id.fl_mount_loading, "field 'flMountLoading'", FrameLayout.class);
        target.ivProfessionalChange = Utils.findRequiredViewAsType(source, R.id.iv_professional_change, "field 'ivProfessionalChange'", ImageView.class);
        target.ivProfessionalHome = Utils.findRequiredViewAsType(source, R.id.iv_professional_home, "field 'ivProfessionalHome'", ImageView.class);
        target.ivProfessionalBack = Utils.findRequiredViewAsType(source, R.id.iv_professional_back, "field 'ivProfessionalBack'", ImageView.class);
        target.ivAddVoice = Utils.findRequiredViewAsType(source, R.id.iv_add_voice, "field 'ivAddVoice'", ImageView.class);
        target.ivDelVoice = Utils.findRequiredViewAsType(source, R.id.iv_del_voice, "field 'ivDelVoice'", ImageView.class);
        // Bound the same untyped way as the loading and advertisement views, so only the id's
        // presence is checked.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        view = Utils.findRequiredView(source, R.id.ll_keyboard_professional, "field 'mLLKeyboardProfessional' and method 'onViewClicked'");
        target.mLLKeyboardProfessional = Utils.castView(view, R.id.ll_keyboard_professional, "field 'mLLKeyboardProfessional'", LinearLayout.class);
        viewKeyboardProfessional = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a field but given no listener here, unlike its neighbours, so clicks on it are
        // not routed to onViewClicked by this class.
        target.mLLRebootProfessional = Utils.findRequiredViewAsType(source, R.id.ll_reboot_professional, "field 'mLLRebootProfessional'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_more_professional, "field 'mLLMoreProfessional' and method 'onViewClicked'");
        target.mLLMoreProfessional = Utils.castView(view, R.id.ll_more_professional, "field 'mLLMoreProfessional'", LinearLayout.class);
        viewMoreProfessional = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvProfessionalExit = Utils.findRequiredViewAsType(source, R.id.iv_professional_exit, "field 'mIvProfessionalExit'", ImageView.class);
        target.tvLoadingTime = Utils.findRequiredViewAsType(source, R.id.tv_loading_time, "field 'tvLoadingTime'", TextView.class);
        target.tvCurrentPadName = Utils.findRequiredViewAsType(source, R.id.tv_current_pad_name, "field 'tvCurrentPadName'", TextView.class);
        target.rlNetSwitchTip = Utils.findRequiredViewAsType(source, R.id.rl_net_switch_tip, "field 'rlNetSwitchTip'", RelativeLayout.class);
        target.tvLineInfo = Utils.findRequiredViewAsType(source, R.id.tv_line_info, "field 'tvLineInfo'", TextView.class);
        target.tvPadStatus = Utils.findRequiredViewAsType(source, R.id.tv_status_tip, "field 'tvPadStatus'", TextView.class);
        target.devicePlayLayout = Utils.findRequiredViewAsType(source, R.id.dpl_layout, "field 'devicePlayLayout'", DevicePlayLayout.class);
        // From here on six views are bound for clicks only. The fragment has no field for them, so
        // the reference kept in this class is the only handle unbind has to detach their
        // listeners.
        view = Utils.findRequiredView(source, R.id.ll_exit_control, "method 'onViewClicked'");
        viewExitControl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close_net_tip, "method 'onViewClicked'");
        viewCloseNetTip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_switch_line, "method 'onViewClicked'");
        viewSwitchLine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llt_padName, "method 'onViewClicked'");
        viewPadName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_pad_line, "method 'onViewClicked'");
        viewPadLine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_pad_status, "method 'onViewClicked'");
        viewPadStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SwPlayFragment target = this.target;
        // A second call finds target null and throws, so the caller must unbind exactly once per
        // construction.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field work, so the check above fails for any later call; the local
        // copy is still used below.
        this.target = null;

        // Fields are cleared in the order they were bound, and the order carries no meaning. Any
        // field added to the constructor needs a matching line here, or the fragment keeps that
        // view after unbind.
        target.mLayoutVideoQuality = null;
        target.mTvVideoQuality = null;
        target.mProfessionalWatchNum = null;
        target.mNormalWatchNum = null;
        target.mTopPane = null;
        target.mHsvTopMenu = null;
        target.mLayoutRecentTask = null;
        target.mProfessionalHome = null;
        target.mProfessionalBack = null;
        target.mBottomPane = null;
        target.mTvNetworkSpeed = null;
        target.mIvAddVoice = null;
        target.mIvDelVoice = null;
        target.mDodeNormal = null;
        target.mRightPanel = null;
        target.mSvRightMenu = null;
        target.mCameraSurfaceView = null;
        target.displayLayout = null;
        target.mTextViewAdvertise = null;
        target.mMaskPlay = null;
        target.mDropPlayTip = null;
        target.mContinuePlayTip = null;
        target.mPlayContainer = null;
        target.mLoadingView = null;
        target.mAdvertisementView = null;
        target.mDropMenuTip = null;
        target.sdvLoadGifView = null;
        target.flMountLoading = null;
        target.ivProfessionalChange = null;
        target.ivProfessionalHome = null;
        target.ivProfessionalBack = null;
        target.ivAddVoice = null;
        target.ivDelVoice = null;
        target.vLine = null;
        target.mLLKeyboardProfessional = null;
        target.mLLRebootProfessional = null;
        target.mLLMoreProfessional = null;
        target.mIvProfessionalExit = null;
        target.tvLoadingTime = null;
        target.tvCurrentPadName = null;
        target.rlNetSwitchTip = null;
        target.tvLineInfo = null;
        target.tvPadStatus = null;
        target.devicePlayLayout = null;

        // Each listener field is dereferenced without a null check. All fifteen are set by the
        // constructor, which throws before finishing if any lookup fails, so a binding that exists
        // has all of them.
        viewProfessionalChange.setOnClickListener(null);
        viewProfessionalChange = null;
        viewProfessionalHome.setOnClickListener(null);
        viewProfessionalHome = null;
        viewProfessionalBack.setOnClickListener(null);
        viewProfessionalBack = null;
        viewVoiceAdd.setOnClickListener(null);
        viewVoiceAdd = null;
        viewVoiceDel.setOnClickListener(null);
        viewVoiceDel = null;
        viewModeNormal.setOnClickListener(null);
        viewModeNormal = null;
        viewMaskPlay.setOnClickListener(null);
        viewMaskPlay = null;
        viewKeyboardProfessional.setOnClickListener(null);
        viewKeyboardProfessional = null;
        viewMoreProfessional.setOnClickListener(null);
        viewMoreProfessional = null;
        viewExitControl.setOnClickListener(null);
        viewExitControl = null;
        viewCloseNetTip.setOnClickListener(null);
        viewCloseNetTip = null;
        viewSwitchLine.setOnClickListener(null);
        viewSwitchLine = null;
        viewPadName.setOnClickListener(null);
        viewPadName = null;
        viewPadLine.setOnClickListener(null);
        viewPadLine = null;
        viewPadStatus.setOnClickListener(null);
        viewPadStatus = null;
    }
}
