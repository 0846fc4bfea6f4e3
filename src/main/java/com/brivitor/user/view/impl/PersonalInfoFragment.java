/*
 * Shows the signed-in user's profile (avatar, nickname, e-mail, phone account) and opens an
 * editing screen for each row. inflateView calls getAccountBalance, which asks the
 * UserInfoContract presenter for user info. The presenter answers through getUserInfoSuccess,
 * getUserInfoFail or getUserInfoLoginOut. On success the UserInfo is kept in userInfo, and
 * bindUserInfo fills the views and saves the avatar and nickname via CCSPUtil. On failure
 * RollPollingHelper may supply a new base URL, and the request is then repeated.
 */
package com.brivitor.user.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.basic.bean.UserInfo;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.cc.CCSharedData;
import com.brivitor.basic.data.http.NetworkInitor;
import com.brivitor.basic.helper.RollPollingHelper;
import com.brivitor.basic.helper.StringUtil;
import com.brivitor.bizlibrary.uibase.fragment.BaseMvpFragment;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.bizlibrary.utils.GlobalUtil;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;
import com.brivitor.user.R;
import com.brivitor.user.R2;
import com.brivitor.user.activity.BindEmailActivity;
import com.brivitor.user.activity.BindPhoneActivity;
import com.brivitor.user.activity.ChangePasswordActivity;
import com.brivitor.user.activity.LoginActivity;
import com.brivitor.user.activity.ModifyActivity;
import com.brivitor.user.activity.PersonalDataActivity;
import com.brivitor.user.activity.PersonalInfoActivity;
import com.brivitor.user.session.UserSession;
import com.brivitor.user.presenter.UserInfoPresenter;
import com.brivitor.user.mvp.UserInfoContract;

public class PersonalInfoFragment extends BaseMvpFragment implements UserInfoContract.View {

    @BindView(R2.id.icon_portrait)
    SimpleDraweeView mImageView;
    @BindView(R2.id.nick_name)
    TextView mNickName;
    @BindView(R2.id.user_nick_name)
    LinearLayout userNickNameItem;
    @BindView(R2.id.user_personal_data)
    LinearLayout userPersonalDataItem;
    @BindView(R2.id.user_email_num)
    TextView mUserEmail;
    @BindView(R2.id.user_email)
    LinearLayout userEmailItem;
    @BindView(R2.id.change_password)
    LinearLayout userChangePwItem;
    @BindView(R2.id.user_manage)
    LinearLayout userAccoutNameItem;
    @BindView(R2.id.progress)
    ProgressBar mProgressBar;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;

    /**
     * Request codes for the screens this fragment opens. REQUEST_CODE_BIND_PHONE is passed to the
     * host activity's startActivityForResult, so that result reaches the activity, not this
     * fragment.
     */
    public final static int REQUEST_CODE_BIND_EMAIL = 1;
    public final static int REQUEST_CODE_BIND_PHONE = 2;
    public final static int REQUEST_CODE_MODIFY_PASSWORD = 3;

    /**
     * Null until the first getUserInfoSuccess. onViewClicked checks it before opening screens that
     * need the loaded profile. bindUserInfo and setNickName read it without a check, so they must
     * run only after it is set.
     */
    private UserInfo userInfo;

    /**
     * Delegates to createPresenter, so a subclass can replace UserInfoPresenter by overriding that
     * one method.
     */
    @Override
    protected AbsPresenter initPresenter() {
        return createPresenter();
    }

    public PersonalInfoFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_fragment_personal_info;
    }

    /**
     * Starts the profile request as soon as the layout is inflated; the views keep their layout
     * defaults until the presenter calls back.
     */
    @Override
    protected void inflateView(View view) {

        getAccountBalance();
    }


    protected UserInfoContract.Presenter createPresenter() {
        return new UserInfoPresenter();
    }

    //绑定 个人信息
    private void bindUserInfo() {
        setNickName();
        // An e-mail counts as bound only if it is non-null and not blank after trim, so "  " shows
        // the not-bound placeholder in the tag colour; a bound e-mail is displayed untrimmed.
        if (userInfo.getUserEmail() != null && !"".equals(userInfo.getUserEmail().trim())) {
            mUserEmail.setText(userInfo.getUserEmail());
            mUserEmail.setTextColor(getResources().getColor(R.color.user_personal_info_text));

        } else {
            mUserEmail.setTextColor(getResources().getColor(R.color.basic_brivitor_text_tag));
            mUserEmail.setText("尚未绑定");
        }

        // The phone row reads the account from UserSession rather than from userInfo, using the
        // same non-blank test.
        if (UserSession.getInstance().getAccount() != null && !"".equals(UserSession.getInstance().getAccount().trim())) {
            tvPhone.setText(UserSession.getInstance().getAccount());
            tvPhone.setTextColor(getResources().getColor(R.color.user_personal_info_text));
        } else {
            tvPhone.setText("尚未绑定");
            tvPhone.setTextColor(getResources().getColor(R.color.basic_brivitor_text_tag));
        }

        String imageUrl = userInfo.getImageUrl();
        mImageView.setImageURI(Uri.parse(imageUrl));
        mProgressBar.setVisibility(View.GONE);
        // When the session came from cache, the user-name row is hidden, which also makes its
        // click branch unreachable.
        if (UserSession.getInstance().isFromCache()) {
            userAccoutNameItem.setVisibility(View.GONE);
        } else {
            userAccoutNameItem.setVisibility(View.VISIBLE);
        }
        // Saves the avatar URL and the trimmed nickname (null becomes "") in CCSPUtil; for
        // example, a nickname " Ann " is stored as "Ann".
        CCSPUtil.put(mContext, "user_avatar", imageUrl);
        CCSPUtil.put(mContext, "user_nickname", userInfo.getNickName() == null ? "" : userInfo.getNickName().trim());


    }

    @OnClick({R2.id.icon_portrait, R2.id.user_nick_name, R2.id.user_personal_data, R2.id.change_password, R2.id
            .user_email, R2.id.user_manage,R2.id.user_phone})
    public void onViewClicked(View view) {
        // A second guard on top of the binding's debouncing listener: a tap judged a fast double
        // click is dropped before any branch runs.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // The annotation uses the constant R2 ids, while this check compares R ids through an
        // if/else chain, which needs no compile-time constants.
        int i = view.getId();
        if (i == R.id.icon_portrait) {//点击头像
            // Changing the portrait is handed to the host, which must be a PersonalInfoActivity or
            // the cast throws ClassCastException.
            if (getActivity() == null){
                return;
            }
            ((PersonalInfoActivity) getActivity()).showSelectDialog();

        } else if (i == R.id.user_nick_name) {//点击昵称
            if (userInfo == null||getActivity()==null) {
                ToastHelper.show(getResources().getString(R.string.user_manage_info_fail));
                return;
            }

            // Started through the activity, so the result of the nickname edit goes to the host
            // activity's onActivityResult under request code 8888, not to this fragment.
            getActivity().startActivityForResult(ModifyActivity.getStartIntent(mContext, "nickName",
                    userInfo.getNickName() == null ? "" : userInfo.getNickName().trim(), null), 8888);

        } else if (i == R.id.user_personal_data) {//点击个人资料
            if (userInfo == null) {
                ToastHelper.show(getResources().getString(R.string.user_manage_info_fail));
                return;
            }
            launchActivity(PersonalDataActivity.getStartIntent(mContext));

        } else if (i == R.id.change_password) {//点击登录密码
            if (userInfo == null|| getActivity()==null) {
                ToastHelper.show(getResources().getString(R.string.user_manage_info_fail));
                return;
            }
            // Changing the password needs a bound phone account. With an empty account the user is
            // told to bind first and BindPhoneActivity opens; otherwise ChangePasswordActivity
            // opens through the fragment with REQUEST_CODE_MODIFY_PASSWORD.
            if (UserSession.getInstance().getAccount().isEmpty()) {
                ToastHelper.show("需要先绑定手机号");
                getActivity().startActivityForResult(BindPhoneActivity.newIntent(mContext), REQUEST_CODE_BIND_PHONE);
            } else {
                launchActivityForResult(ChangePasswordActivity.getStartIntent(mContext),REQUEST_CODE_MODIFY_PASSWORD);
            }

        } else if (i == R.id.user_email) {//点击绑定邮箱
            if (userInfo == null) {
                ToastHelper.show(getResources().getString(R.string.user_manage_info_fail));
                return;
            }
            // Only an unbound e-mail opens BindEmailActivity; a tap on a row with a bound e-mail
            // does nothing.
            if (StringUtil.isEmpty(userInfo.getUserEmail())) {
                launchActivityForResult(BindEmailActivity.getStartIntent(getActivity(), userInfo.getUserEmail()), REQUEST_CODE_BIND_EMAIL);
            }

        } else if (i == R.id.user_phone) {//点击绑定手机号
            // Opens phone binding only while the account is empty, and unlike the other rows it
            // does not require userInfo to be loaded.
            if (UserSession.getInstance().getAccount().isEmpty()) {
                getActivity().startActivityForResult(BindPhoneActivity.newIntent(mContext), REQUEST_CODE_BIND_PHONE);
            }
        } else if (i == R.id.user_manage) {
            if (userInfo == null) {
                ToastHelper.show(getResources().getString(R.string.user_manage_info_fail));
                return;
            }
            // Opens ModifyActivity in "userName" mode with no current value, unlike the nickname
            // branch, which passes the trimmed nickname.
            launchActivity(ModifyActivity.getStartIntent(mContext, "userName",null, null));


        }
    }


    /**
     * These three public setters check for null, so the host can call them after unbind has
     * cleared the view fields.
     */
    public void setCircleImageView(Uri uri) {
        if (mImageView != null) {
            mImageView.setImageURI(uri);
        }

    }

    public void setProgressBarVisible() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void setProgressBarGone() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the bound phone from CCSharedData rather than UserSession and leaves the text colour
     * unchanged.
     */
    public void setBindPhone() {
        String phone = (String) CCSharedData.getUserData("user_bind_phone");
        tvPhone.setText(TextUtils.isEmpty(phone) ? "尚未绑定" : phone);
    }

    //设置昵称：依次取昵称、账号、邮箱，都没有时提示点击设置
    public void setNickName() {
        // Only the nickname is trimmed before display; the account and e-mail fallbacks are shown
        // as stored.
        if (userInfo.getNickName() != null && !"".equals(userInfo.getNickName().trim())) {
            mNickName.setText(userInfo.getNickName().trim());
            mNickName.setTextColor(getResources().getColor(R.color.user_personal_info_text));
        } else {
            if (UserSession.getInstance().getAccount() != null && !"".equals(UserSession.getInstance().getAccount().trim())) {
                mNickName.setText(UserSession.getInstance().getAccount());
                mNickName.setTextColor(getResources().getColor(R.color.user_personal_info_text));
            } else {
                if (StringUtil.isNotEmpty(userInfo.getUserEmail())) {
                    mNickName.setText(userInfo.getUserEmail());
                    mNickName.setTextColor(getResources().getColor(R.color.user_personal_info_text));
                } else {
                    mNickName.setText("点击设置");
                    mNickName.setTextColor(getResources().getColor(R.color.basic_brivitor_text_tag));
                }
            }


        }
    }


    /**
     * Requests user info only when a presenter exists, yet sets GlobalUtil.needRefreshUserInfo to
     * true in every case, even when no request is made.
     */
    public void getAccountBalance() {
       if (mPresenter != null){
           ((UserInfoContract.Presenter) mPresenter).getUserInfo();
       }
        GlobalUtil.needRefreshUserInfo = true;

    }

    /**
     * Results of the screens this fragment starts itself land here, not in the activity's
     * onActivityResult: a bound e-mail reloads the user info.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, including REQUEST_CODE_MODIFY_PASSWORD, or a result other than
        // RESULT_OK, reaches only super.
        if (requestCode == REQUEST_CODE_BIND_EMAIL && resultCode == Activity.RESULT_OK) {
            getAccountBalance();
        }
    }


    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        // Stores the profile first, because bindUserInfo and setNickName read this field.
        this.userInfo = userInfo;
        bindUserInfo();
    }

    /**
     * Starts a RollPollingHelper. Its success callback points NetworkInitor at the returned apiUrl
     * and repeats the request, so a further failure starts the cycle again. Its failure callback
     * hides the progress bar and toasts the presenter's original message, not errorMsg.
     */
    @Override
    public void getUserInfoFail(final String message) {
        //获取用户信息失败
        new RollPollingHelper(mContext, new RollPollingHelper.OnSuccessListener() {
            @Override
            public void onSuccess(String apiUrl) {
                NetworkInitor.setBaseUrl(mContext, apiUrl);
                getAccountBalance();
            }
        }, new RollPollingHelper.OnFailureListener() {
            @Override
            public void onFailure(String errorMsg) {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);

                }
                if (mContext != null) {
                    ToastHelper.show(message);
                }
            }
        });
    }

    @Override
    public void getUserInfoLoginOut(String message) {
        // Runs only while attached to an activity: shows the message, opens LoginActivity with
        // "-1", then finishes the host activity.
        if (mActivity != null) {
            ToastHelper.show(message);
            launchActivity(LoginActivity.getStartIntent(mActivity, "-1"));
            super.finishActivity();
        }
    }

    /**
     * Uses the fully qualified class name as this screen's statistics name.
     */
    @Override
    protected String getUmengStatisticsName() {
        return this.getClass().getName();
    }
}
