/*
 * Builds the account screen: it binds the header (avatar, name, ID) and a list of rows, asks the
 * presenter for user details, and routes each row tap to login, other screens or a logout
 * confirmation. Data flows in through updateUserInfo, which stores the UserInfo in CCSharedData
 * under "user_info"; loadUserInfo then reads it back from there and fills the ID, name and avatar
 * in that order. The flag GlobalUtil.needRefreshUserInfo is shared with other code: inflateView
 * clears it before its first fetch, and onResume refetches only when something has set it again.
 * The login check from the data manager's SP fetcher decides most click branches.
 */
package com.brivitor.user.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.bean.UserInfo;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.cc.CCSharedData;
import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.helper.StringUtil;
import com.brivitor.bizlibrary.uibase.dialog.config.MessageDialogConfig;
import com.brivitor.bizlibrary.uibase.dialog.helper.DialogHelper;
import com.brivitor.bizlibrary.uibase.dialog.helper.DialogStyleUtils;
import com.brivitor.bizlibrary.uibase.dialog.template.MessageTemplate;
import com.brivitor.bizlibrary.uibase.fragment.BaseMvpFragment;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.bizlibrary.utils.GlobalUtil;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.commonutil.SPUtils;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;
import com.brivitor.user.R;
import com.brivitor.user.R2;
import com.brivitor.user.activity.LoginActivity;
import com.brivitor.user.session.UserSession;
import com.brivitor.user.presenter.UserInfoPresenterImpl;
import com.brivitor.user.presenter.UserInfoPresenter;

public class MyInfoFragment extends BaseMvpFragment
{
    @BindView(R2.id.sdv_user_icon)
    SimpleDraweeView sdvUserIcon;
    @BindView(R2.id.btn_user_icon)
    View btnUserIcon;
    @BindView(R2.id.tv_username)
    TextView tvUsername;
    @BindView(R2.id.tv_user_id)
    TextView tvUserId;
    @BindView(R2.id.rl_add_pad)
    RelativeLayout rlAddPad;
    @BindView(R2.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R2.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R2.id.rl_net_check)
    RelativeLayout rlNetCheck;
    @BindView(R2.id.rl_custom_service)
    RelativeLayout rlCustomService;
    @BindView(R2.id.rl_help)
    RelativeLayout rlHelp;
    @BindView(R2.id.rl_about)
    RelativeLayout about;
    @BindView(R2.id.rl_out_login)
    RelativeLayout rlOutLogin;

    /**
     * Kept separate from initPresenter so the concrete presenter type is chosen in one place;
     * onResume and inflateView cast mPresenter back to UserInfoPresenter.
     */
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenterImpl();
    }

    @Override
    protected AbsPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_fragment_my_info;
    }


    @Override
    protected void inflateView(View view) {
        // Clearing the flag before this first fetch keeps the onResume that follows from
        // requesting the same details a second time.
        if(null != mPresenter) {
            GlobalUtil.needRefreshUserInfo = false;
            ((UserInfoPresenter) mPresenter).getUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared even when there is no presenter, so a pending refresh is dropped
        // rather than retried on the next resume.
        if (GlobalUtil.needRefreshUserInfo) {
            //获取用户详细信息
            if (mPresenter != null) {
                ((UserInfoPresenter) mPresenter).getUserInfo();
            }
            GlobalUtil.needRefreshUserInfo = false;
        }

        // The customer-service row is shown only when a non-empty contact link is stored; the null
        // check covers a resume before the views are bound.
        String contactLink = (String) CCSPUtil.get(SingletonHolder.APPLICATION, "key_contact_link", "");

        if (rlCustomService != null) {
            rlCustomService.setVisibility(TextUtils.isEmpty(contactLink) ? View.GONE : View.VISIBLE);
        }
    }

    private void loadUserInfo(){
        // Any value that is missing or not a UserInfo leaves the header untouched rather than
        // clearing it.
        Object userInfoObj = CCSharedData.getUserData("user_info");
        UserInfo userInfo = userInfoObj instanceof UserInfo ? (UserInfo) userInfoObj : null;
        if(null == userInfo) {
            return;
        }
        // With no stored user ID this becomes "0", and that string is the key used for the
        // database updates below.
        String retUserId = "" + CCSPUtil.get(mContext, "userId", 0);
        showUserId(userInfo);
        showUsername(userInfo, retUserId);
        showUserIcon(userInfo, retUserId);
    }

    private void showUserIcon(UserInfo userInfo, String retUserId) {
      Rlog.d("userInfo", "设置头像:" + userInfo.getImageUrl());
      // The avatar URL is written to preferences even when empty, so an empty value overwrites an
      // older one there; only a non-empty URL reaches the database.
      CCSPUtil.put(mContext, "user_avatar", userInfo.getImageUrl());
      if (!TextUtils.isEmpty(userInfo.getImageUrl())) {
          sdvUserIcon.setImageURI(Uri.parse(userInfo.getImageUrl()));
          //缓存头像到数据库
          DataManager.instance().dbFetcher().updateUserIconUrl(mContext, retUserId, userInfo.getImageUrl());
      } else {
          sdvUserIcon.setImageURI(Uri.parse("res://com.brivitor.appcloud/" + R.drawable.basic_icon_avatar_login));
      }
  }

  private void showUsername(UserInfo userInfo, String retUserId) {
      CCSPUtil.put(mContext, "user_nickname", userInfo.getNickName());
      //设置用户名
      if (TextUtils.isEmpty(userInfo.getNickName())) {
          if (DataManager.instance().getSpFetcher().isUserNotLogin()) {
              tvUsername.setText(SPUtils.get(mContext, "userId", 0) + "");
          }else {
              if(UserSession.getInstance().getAccount() != null  && !"".equals(UserSession.getInstance().getAccount().trim())) {
                  tvUsername.setText(UserSession.getInstance().getAccount());
              }else {
                  if(StringUtil.isNotEmpty(userInfo.getUserEmail())){
                      tvUsername.setText(userInfo.getUserEmail());
                  }else {
                      //邮箱为空缓存处理
                      tvUsername.setText((String) SPUtils.get(mContext, "username", ""));
                  }
              }
          }
      } else {
          // The emptiness test above is on the untrimmed nickname, so a nickname of only spaces
          // lands here and is shown, and stored, as an empty string.
          tvUsername.setText(userInfo.getNickName().trim());
          Rlog.d("personalCenter", "setData_NickName():" + userInfo.getNickName().trim());
          //缓存昵称到数据库
          DataManager.instance().dbFetcher().updateUserNickName(mContext, retUserId, userInfo.getNickName().trim());
      }
      // Disabled here and in showUserId; clicks still arrive through the bound listener and are
      // handled by the header branch of onViewClicked.
      tvUsername.setEnabled(false);
  }

  private void showUserId(UserInfo userInfo) {
      //设置用户ID
      tvUserId.setText("ID: " + userInfo.getExternalUserId());
      tvUserId.setEnabled(false);
  }

    @OnClick({R2.id.sdv_user_icon, R2.id.btn_user_icon, R2.id.tv_username, R2.id.tv_user_id, R2.id.rl_add_pad, R2.id.rl_message, R2.id.rl_setting,
            R2.id.rl_net_check, R2.id.rl_custom_service, R2.id.rl_help, R2.id.rl_about, R2.id.rl_out_login})
    public void onViewClicked(View view) {
        // This is a second guard on top of the debouncing listener used in the binding.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int i = view.getId();
        // All four header views share one branch. When logged out, login opens for result with
        // request code 2. When logged in but updateUserInfo has not yet stored any details, a
        // network-error toast is shown. Otherwise personal info opens with the same code 2.
        if (i == R.id.sdv_user_icon || i == R.id.btn_user_icon || i == R.id.tv_username || i == R.id.tv_user_id) {
            if (DataManager.instance().getSpFetcher().isUserNotLogin()) {
                CCSharedData.setDeviceData("pad_fragment_login", false);
                Intent intent = LoginActivity.getStartIntent(mContext, false);
                startActivityForResult(intent, 2);
            } else if (CCSharedData.getUserData("user_info") == null) {
                ToastHelper.show("网络连接异常");
            } else {
                GlobalJumpUtil.launchPersonalInfoForResult(mContext, false, 2);
            }
        } else if (i == R.id.rl_add_pad) {
            GlobalJumpUtil.openDevRenewDialog(mContext, getFragmentManager(), "myInfoActivity");

        } else if (i == R.id.rl_message) {
            if (DataManager.instance().getSpFetcher().isUserNotLogin()) {
                CCSharedData.setDeviceData("pad_fragment_login", false);
                launchLoginAndFinish();
            } else {
                GlobalJumpUtil.launchMyMsgForResult(mContext);
                // Set after launching so the message list knows to reload.
                GlobalUtil.needRefreshMessageList = true;
            }
        } else if (i == R.id.rl_setting) {
            GlobalJumpUtil.launchSettings(mContext);
        } else if (i == R.id.rl_net_check) {
            if (DataManager.instance().getSpFetcher().isUserNotLogin()) {
                CCSharedData.setDeviceData("pad_fragment_login", false);
                launchLoginAndFinish();
            } else {
                // The stored count defaults to 0, so a user with no recorded count gets the toast
                // and the speed test is not launched.
                Integer userPadNum = (Integer) CCSPUtil.get(getActivity(), "userPadNum", 0);
                if (userPadNum <= 0) {
                    ToastHelper.show("您尚未拥有云手机，无法检测!");
                    return;
                }
                GlobalJumpUtil.launchNetworkSpeed(mContext);
            }
        } else if (i == R.id.rl_custom_service) {
            GlobalJumpUtil.launchCustomService(mContext);
        } else if (i == R.id.rl_help) {
            GlobalJumpUtil.launchHelp(mContext);
        } else if (i == R.id.rl_about) {
            GlobalJumpUtil.launchAboutUs(mContext);
        } else if (i == R.id.rl_out_login) {
            if (DataManager.instance().getSpFetcher().isUserNotLogin()) {
                CCSharedData.setDeviceData("pad_fragment_login", false);
                launchLoginAndFinish();
            } else {
                Rlog.d("personal", "label_switch_user");

                // Logout asks first. The first button only dismisses; the second resets the stored
                // login state and leaves for the login screen.
                MessageDialogConfig config = new MessageDialogConfig();
                config.setContent("即将退出当前账号，是否确定？")
                        .setBtnText1("取消")
                        .setBtnText2("确认")
                        .setCancelable(true);
                new DialogHelper<>(DialogStyleUtils.getNoTitleStyleMessageDialog(mContext, config), new MessageTemplate())
                        .setListener1((dialog, view12) -> {
                            dialog.dismiss();
                        }).setListener2((dialog, view12) -> {
                    dialog.dismiss();
                    //淘游戏点击弹框淘游戏退出
                    com.billy.cc.core.component.a.a("WebViewComponent").a("tao_game_fragment").a("purpose_name","tao_game_login_out").c().s();//淘游戏退出
                    // userId goes back to 0 and auto-login is turned off, so the next check of the
                    // login state and the "0" default in loadUserInfo agree.
                    CCSPUtil.put(mContext, "userId", 0);
                    CCSPUtil.put(mContext, "Auto_login", false);
                    CCSharedData.setDeviceData("pad_fragment_login", false);
                    CCSharedData.setUserData("customerBadge", "1");
                    // These flags make other screens reload their pad list and personal info on
                    // their next resume.
                    GlobalUtil.needRefreshPadList = true;
                    GlobalUtil.needRefreshPersonalInfo = true;
                    // RESULT_OK is set before finish so the activity that started this one
                    // receives it.
                    mActivity.setResult(Activity.RESULT_OK);
                    mActivity.finish();
                    GlobalJumpUtil.launchLogin(mContext);
                }).show(getActivity());
            }
        }
    }

    private void launchLoginAndFinish() {
        // With no context this does nothing: it neither launches login nor finishes the activity.
        if(mContext == null) {
            return;
        }
        GlobalJumpUtil.launchLogin(mContext);
        mActivity.finish();
    }

    /**
     * This is the entry point for fetched details. Storing them in shared data first is what lets
     * loadUserInfo, and the null check in the header click branch, see them.
     */
    public void updateUserInfo(UserInfo userInfo) {
        CCSharedData.setUserData("user_info", userInfo);
        // 本地缓存中有用户信息，设置个人中心元素值
        loadUserInfo();
    }


}
