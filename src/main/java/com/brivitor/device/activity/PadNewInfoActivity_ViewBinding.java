/*
 * Connects PadNewInfoActivity's fields to views in an inflated layout and routes clicks back to
 * it, following the Butter Knife binder pattern. The constructor looks up each view by resource
 * id, casts it to the field's declared type and writes it into the target. Nine clickable views
 * also get a DebouncingOnClickListener that forwards to the one target.onViewClicked(View), so
 * that method must tell them apart by the view it receives. The clickable views are also kept in
 * this binder's own fields so that unbind() can later detach their listeners. unbind() runs once,
 * after the constructor, and clears every bound field and listener.
 */
package com.brivitor.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.device.R;

/** Binder for view com/brivitor/device/activity/PadNewInfoActivity */
public class PadNewInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind() sets this to null, which is how a second
   * unbind() is detected.
   */
  private PadNewInfoActivity target;

  /**
   * Kept only so unbind() can clear the listeners. Each of these is the same object as the
   * matching target field, except backView, which has no field on the activity.
   */
  private View tvSelectView;
  private View rlBtnImeiView;
  private View rlBtnAndroidIdView;
  private View rlBtnWifiMacView;
  private View rlBtnIndexCodeView;
  private View rlBtnPhoneModelView;
  private View llNewInfoView;
  private View rlNoticeView;
  private View backView;

  /**
   * Must run on the main thread. If an id is missing from source, findRequiredView throws with the
   * quoted description, and a view of another type makes the cast fail, so the layout and the
   * activity's field types must stay in step.
   */
  @UiThread
  public PadNewInfoActivity_ViewBinding(PadNewInfoActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view between its lookup and its listener setup.
    View view;
    target.tvSelectedCount =
        Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tvSelectedCount'", TextView.class);
    target.tvDeviceNames = Utils.findRequiredViewAsType(source, R.id.tv_device_names, "field 'tvDeviceNames'", TextView.class);
    // Lookup and cast are separate steps here, unlike for plain fields, because the raw view is
    // also needed for the listener and for tvSelectView.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-arms, so a fast double
    // tap reaches onViewClicked once; v is the tapped view, and its id tells onViewClicked which
    // control fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSelectPad = Utils.findRequiredViewAsType(source, R.id.ll_select_pad, "field 'llSelectPad'", LinearLayout.class);
    // Each of the five groups that follow (imei, android_id, wifi_mac, index_code, phone_model)
    // binds a hint TextView, a value TextView and a CheckBox, then a clickable LinearLayout wired
    // to onViewClicked.
    target.tvImeiHint = Utils.findRequiredViewAsType(source, R.id.tv_imei_hint, "field 'tvImeiHint'", TextView.class);
    target.tvImei = Utils.findRequiredViewAsType(source, R.id.tv_imei, "field 'tvImei'", TextView.class);
    target.cbImei = Utils.findRequiredViewAsType(source, R.id.cb_imei, "field 'cbImei'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_btn_imei, "field 'rlBtnImei' and method 'onViewClicked'");
    target.rlBtnImei = Utils.castView(view, R.id.rl_btn_imei, "field 'rlBtnImei'", LinearLayout.class);
    rlBtnImeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAndroidIdHint = Utils.findRequiredViewAsType(source, R.id.tv_android_id_hint, "field 'tvAndroidIdHint'", TextView.class);
    target.tvAndroidId = Utils.findRequiredViewAsType(source, R.id.tv_android_id, "field 'tvAndroidId'", TextView.class);
    target.cbAndroidId = Utils.findRequiredViewAsType(source, R.id.cb_android_id, "field 'cbAndroidId'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_btn_android_id, "field 'rlBtnAndroidId' and method 'onViewClicked'");
    target.rlBtnAndroidId = Utils.castView(view, R.id.rl_btn_android_id, "field 'rlBtnAndroidId'", LinearLayout.class);
    rlBtnAndroidIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWifiMacHint = Utils.findRequiredViewAsType(source, R.id.tv_wifi_mac_hint, "field 'tvWifiMacHint'", TextView.class);
    target.tvWifiMac = Utils.findRequiredViewAsType(source, R.id.tv_wifi_mac, "field 'tvWifiMac'", TextView.class);
    target.cbWifiMac = Utils.findRequiredViewAsType(source, R.id.cb_wifi_mac, "field 'cbWifiMac'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_btn_wifi_mac, "field 'rlBtnWifiMac' and method 'onViewClicked'");
    target.rlBtnWifiMac = Utils.castView(view, R.id.rl_btn_wifi_mac, "field 'rlBtnWifiMac'", LinearLayout.class);
    rlBtnWifiMacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIndexCodeHint = Utils.findRequiredViewAsType(source, R.id.tv_index_code_hint, "field 'tvIndexCodeHint'", TextView.class);
    target.tvIndexCode = Utils.findRequiredViewAsType(source, R.id.tv_index_code, "field 'tvIndexCode'", TextView.class);
    target.cbIndexCode = Utils.findRequiredViewAsType(source, R.id.cb_index_code, "field 'cbIndexCode'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_btn_index_code, "field 'rlBtnIndexCode' and method 'onViewClicked'");
    target.rlBtnIndexCode = Utils.castView(view, R.id.rl_btn_index_code, "field 'rlBtnIndexCode'", LinearLayout.class);
    rlBtnIndexCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhoneModelHint = Utils.findRequiredViewAsType(source, R.id.tv_phone_model_hint, "field 'tvPhoneModelHint'", TextView.class);
    target.tvPhoneModel = Utils.findRequiredViewAsType(source, R.id.tv_phone_model, "field 'tvPhoneModel'", TextView.class);
    target.cbPhoneModel = Utils.findRequiredViewAsType(source, R.id.cb_phone_model, "field 'cbPhoneModel'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_btn_phone_model, "field 'rlBtnPhoneModel' and method 'onViewClicked'");
    target.rlBtnPhoneModel = Utils.castView(view, R.id.rl_btn_phone_model, "field 'rlBtnPhoneModel'", LinearLayout.class);
    rlBtnPhoneModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnNewInfo gets no listener; of this pair only llNewInfo receives clicks.
    target.btnNewInfo = Utils.findRequiredViewAsType(source, R.id.btn_new_info, "field 'btnNewInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_new_info, "field 'llNewInfo' and method 'onViewClicked'");
    target.llNewInfo = Utils.castView(view, R.id.ll_new_info, "field 'llNewInfo'", LinearLayout.class);
    llNewInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice, "field 'rlNotice' and method 'onViewClicked'");
    // Bound as a RelativeLayout rather than a LinearLayout like the rows, so the activity's field
    // must have that type.
    target.rlNotice = Utils.castView(view, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    rlNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // Uses findRequiredView without a cast, so any View subtype with this id is accepted.
    target.ivLine1 = Utils.findRequiredView(source, R.id.iv_line_1, "field 'ivLine1'");
    target.topDot1 = Utils.findRequiredViewAsType(source, R.id.top_dot_1, "field 'topDot1'", FrameLayout.class);
    target.topText1 = Utils.findRequiredViewAsType(source, R.id.top_text_1, "field 'topText1'", TextView.class);
    target.topDot2 = Utils.findRequiredViewAsType(source, R.id.top_dot_2, "field 'topDot2'", FrameLayout.class);
    target.topText2 = Utils.findRequiredViewAsType(source, R.id.top_text_2, "field 'topText2'", TextView.class);
    target.topDot3 = Utils.findRequiredViewAsType(source, R.id.top_dot_3, "field 'topDot3'", FrameLayout.class);
    target.topText3 = Utils.findRequiredViewAsType(source, R.id.top_text_3, "field 'topText3'", TextView.class);
    // Looked up only for its click listener; no activity field receives it, so backView is the
    // only reference used to detach it later.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    // The target is copied, then nulled first, so a repeat call fails fast with
    // IllegalStateException instead of clearing fields a second time.
    PadNewInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the view tree; any use of these
    // fields after unbind() sees null.
    target.tvSelectedCount = null;
    target.tvDeviceNames = null;
    target.tvSelect = null;
    target.llSelectPad = null;
    target.tvImeiHint = null;
    target.tvImei = null;
    target.cbImei = null;
    target.rlBtnImei = null;
    target.tvAndroidIdHint = null;
    target.tvAndroidId = null;
    target.cbAndroidId = null;
    target.rlBtnAndroidId = null;
    target.tvWifiMacHint = null;
    target.tvWifiMac = null;
    target.cbWifiMac = null;
    target.rlBtnWifiMac = null;
    target.tvIndexCodeHint = null;
    target.tvIndexCode = null;
    target.cbIndexCode = null;
    target.rlBtnIndexCode = null;
    target.tvPhoneModelHint = null;
    target.tvPhoneModel = null;
    target.cbPhoneModel = null;
    target.rlBtnPhoneModel = null;
    target.btnNewInfo = null;
    target.llNewInfo = null;
    target.rlNotice = null;
    target.ivArrow = null;
    target.ivLine1 = null;
    target.topDot1 = null;
    target.topText1 = null;
    target.topDot2 = null;
    target.topText2 = null;
    target.topDot3 = null;
    target.topText3 = null;

    // Listeners are detached before the references are dropped, because each anonymous listener
    // captures the constructor's target and would otherwise keep the activity reachable from its
    // view.
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    rlBtnImeiView.setOnClickListener(null);
    rlBtnImeiView = null;
    rlBtnAndroidIdView.setOnClickListener(null);
    rlBtnAndroidIdView = null;
    rlBtnWifiMacView.setOnClickListener(null);
    rlBtnWifiMacView = null;
    rlBtnIndexCodeView.setOnClickListener(null);
    rlBtnIndexCodeView = null;
    rlBtnPhoneModelView.setOnClickListener(null);
    rlBtnPhoneModelView = null;
    llNewInfoView.setOnClickListener(null);
    llNewInfoView = null;
    rlNoticeView.setOnClickListener(null);
    rlNoticeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
