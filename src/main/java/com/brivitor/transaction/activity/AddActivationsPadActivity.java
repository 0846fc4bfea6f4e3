/*
 * Lets the user collect activation codes and submit them either to add new cloud phones into a
 * chosen group or to renew a list of already selected pads. The launch Intent picks the mode.
 * Codes are typed into an edit box and merged into activationList with de-duplication and a cap,
 * or the whole list is replaced by the one returned from the code-management screen. Submitting
 * hands the codes to ActivatePadPresenter without a captcha; if the presenter then asks for one, a
 * dialog resends the same stored parameters with the entered code. Result callbacks parse the
 * success and failure arrays into ActivationResultBean items, open the result screen and close
 * this one.
 */
package com.brivitor.transaction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.brivitor.basic.bean.GroupBean;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.basic.dialog.CommValidCodeDialog;
import com.brivitor.basic.gson.GsonFactory;
import com.brivitor.basic.helper.StringUtil;
import com.brivitor.basic.helper.statistics.StatisticsHelper;
import com.brivitor.bizlibrary.uibase.activity.BaseMvpActivity;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.bizlibrary.utils.SystemPrintUtil;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;
import com.brivitor.transaction.R;
import com.brivitor.transaction.R2;
import com.brivitor.transaction.presenter.ActivatePadPresenter;
import com.brivitor.transaction.presenter.impl.ActivatePadPresenterImpl;
import com.brivitor.transaction.bean.ActivationResultBean;
import com.brivitor.transaction.view.ActivatePadView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddActivationsPadActivity extends BaseMvpActivity implements ActivatePadView {

    /**
     * Mode values carried in the "activation_model" extra; add mode is also the fallback whenever
     * renew mode cannot be set up.
     */
    public static final int ACTIVATION_ADD_PAD_MODEL = 1;
    public static final int ACTIVATION_RENEW_PAD_MODEL = 2;
    /**
     * Upper bound on collected codes: 200 in add mode, replaced in renew mode by the number of
     * selected pads so each pad gets at most one code.
     */
    private int maxActivationCount = 200;

    @BindView(R2.id.ll_check_pad_group)
    LinearLayout llCheckPadGroup;

    @BindView(R2.id.tv_pad_group_name)
    TextView tvPadGroupName;

    @BindView(R2.id.rl_check_pad_name)
    RelativeLayout rlCheckPadName;

    @BindView(R2.id.tv_check_pad)
    TextView tvCheckPad;

    @BindView(R2.id.tv_select_pad_num)
    TextView tvSelectPadNum;

    @BindView(R2.id.tv_select_pad_name)
    TextView tvSelectPadName;

    @BindView(R2.id.rl_activation)
    RelativeLayout rlActivation;

    @BindView(R2.id.tv_activation_num)
    TextView tvActivationNum;

    @BindView(R2.id.et_activation_content)
    EditText etActivationContent;

    @BindView(R2.id.tv_add_activation)
    TextView tvAddActivation;

    @BindView(R2.id.tv_clean_activation)
    TextView tvCleanActivation;

    @BindView(R2.id.rl_explain_more_content)
    RelativeLayout rlExplainMoreContent;

    @BindView(R2.id.iv_explain_more)
    ImageView ivExplainMore;

    @BindView(R2.id.tv_explain_hint)
    TextView tvExplain;

    @BindView(R2.id.tv_submit)
    TextView tvSubmit;

    @BindView(R2.id.load_layout)
    RelativeLayout mLoadLayout;

    /**
     * Group id sent with add-mode activation; it changes only through the group picker result
     * under request 1001.
     */
    private int groupId = 0;//默认加入无分组
    /**
     * Holds the joined code list and pad id list from the last renew submit, so the captcha dialog
     * can resend the same pair; both slots are null until a renew submit happens.
     */
    private String[] renewParams = new String[2];//续费传递参数
    private int activationModel = ACTIVATION_ADD_PAD_MODEL;//默认添加云机模式
    /**
     * Codes collected so far, unique and in insertion order; renew mode pairs them by index with
     * selectedPads.
     */
    private ArrayList<String> activationList = new ArrayList();//存储的激活码集合
    /**
     * Joined codes from the last add-mode submit, reused by the captcha retry.
     */
    private String activationCodeString;//记录激活码

    /**
     * Pads to renew, taken from the launch Intent; their order decides which code goes to which
     * pad.
     */
    private ArrayList<PadBean> selectedPads = new ArrayList();

    @Override
    protected AbsPresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Builds an Intent for add mode; no pad list is passed.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, AddActivationsPadActivity.class);
        Bundle b = new Bundle();
        b.putInt("activation_model", ACTIVATION_ADD_PAD_MODEL);
        intent.putExtras(b);
        return intent;
    }

    /**
     * Builds an Intent for renew mode carrying the pads to renew; a null or empty list makes
     * onCreate fall back to add mode.
     */
    public static Intent getStartIntent(Context context, ArrayList<PadBean> list) {
        Intent intent = new Intent(context, AddActivationsPadActivity.class);
        Bundle b = new Bundle();
        b.putInt("activation_model", ACTIVATION_RENEW_PAD_MODEL);
        b.putSerializable("select_pad_list", list);
        intent.putExtras(b);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.transaction_fragment_activation_pad_add;
    }

    protected ActivatePadPresenter createPresenter() {
        return new ActivatePadPresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            Intent intent = getIntent();
            activationModel = intent.getIntExtra("activation_model", ACTIVATION_ADD_PAD_MODEL);
            // Renew mode needs a non-empty pad list; otherwise the screen switches to add mode, so
            // it never shows a renew screen with nothing to renew.
            if (activationModel == ACTIVATION_RENEW_PAD_MODEL) {
                selectedPads = (ArrayList<PadBean>) intent.getSerializableExtra("select_pad_list");
                if (null != selectedPads && selectedPads.size() != 0) {
                    setupRenewMode();
                } else {
                    setupAddMode();
                }
            } else {
                setupAddMode();
            }
        } else {
            setupAddMode();
        }
        etActivationContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are removed before the emptiness check, so text made only of spaces keeps
                // the add button disabled and the clear button hidden.
                String content = etActivationContent.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(content)) {
                    tvAddActivation.setBackground(getResources().getDrawable(R.drawable.basic_btn_fillet_gray_4));
                    tvAddActivation.setClickable(false);
                    tvCleanActivation.setVisibility(View.GONE);
                } else {
                    tvAddActivation.setBackground(getResources().getDrawable(R.drawable.basic_common_blue_button_press));
                    tvAddActivation.setClickable(true);
                    tvCleanActivation.setVisibility(View.VISIBLE);
                }
            }
        });
        // Lets a long multi-line paste scroll inside the edit box.
        etActivationContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        StatisticsHelper.statisticsStatInfo("AddActivationsPadActivity", new com.alibaba.fastjson.JSONObject().fluentPut("model", activationModel));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results leave the group and the code list unchanged.
        if (resultCode != RESULT_OK) return;
        if (data == null) return;
        switch (requestCode) {
            // Request 1001 is the group picker started from onViewClicked; only a GroupBean extra
            // updates groupId and the shown name.
            case 1001:
                Serializable selectGroupBean = data.getSerializableExtra("selectGroupBean");
                if (selectGroupBean == null || !(selectGroupBean instanceof GroupBean)) {
                    break;
                }
                GroupBean bean = (GroupBean) selectGroupBean;
                groupId = bean.getGroupId();
                if (tvPadGroupName != null) {
                    tvPadGroupName.setText(bean.getGroupName());
                }
                break;
            // Request 1002 is the code-management screen; its returned list replaces the current
            // codes instead of merging, so deletions made there take effect, and the counter and
            // submit button are refreshed.
            case 1002:
                ArrayList<String> activationListSer1 = data.getStringArrayListExtra("activationList");
                if (activationListSer1 == null || !(activationListSer1 instanceof ArrayList)) {
                    break;
                }
                if (activationList == null) {
                    break;
                }
                activationList.clear();
                activationList.addAll(activationListSer1);
                refreshActivationCount();
                break;
            default:
                break;
        }
    }

    /**
     * 设置添加云机模式
     */
    private void setupAddMode() {
        // Sets the title, hint text and button label for add mode and shows the group picker in
        // place of the pad row; maxActivationCount keeps its current value.
        setUpToolBar(R.id.title, "使用激活码新增");
        activationModel = ACTIVATION_ADD_PAD_MODEL;
        llCheckPadGroup.setVisibility(View.VISIBLE);
        rlCheckPadName.setVisibility(View.GONE);
        tvExplain.setText(getResources().getString(R.string.transaction_activation_add_explain));
        tvSubmit.setText("开始激活");
    }

    /**
     * 设置续费云机模式
     */
    private void setupRenewMode() {
        setUpToolBar(R.id.title, "使用激活码续费");
        activationModel = ACTIVATION_RENEW_PAD_MODEL;
        llCheckPadGroup.setVisibility(View.GONE);
        rlCheckPadName.setVisibility(View.VISIBLE);
        tvExplain.setText(getResources().getString(R.string.transaction_activation_renew_explain));
        tvSubmit.setText("开始激活续费");
        // Builds a comma list of pad names for display; pads named P1 and P2 give "P1,P2".
        String names = "无";
        if (selectedPads.size() != 0) {
            names = selectedPads.get(0).getPadName();
            for (int i = 1; i < selectedPads.size(); i++) {
                names += "," + selectedPads.get(i).getPadName();
            }
        }
        tvSelectPadName.setText(names);
        tvSelectPadNum.setText(String.format("已选云手机 (%d)", selectedPads.size()));
        // Caps the codes at one per selected pad; with 3 pads, a fourth new code stops the add
        // loop and shows the renew limit toast.
        maxActivationCount = selectedPads.size();
    }

    /**
     * 刷新激活总数
     */
    private void refreshActivationCount() {
        // Updates the counter text and makes the submit button clickable only while at least one
        // code is held.
        if (activationList == null) return;
        if (tvActivationNum != null) {
            tvActivationNum.setText(String.format("已添加激活码 (%d)", activationList.size()));
        }
        if (tvSubmit != null) {
            if (activationList.size() == 0) {
                tvSubmit.setBackgroundColor(getResources().getColor(R.color.basic_bg_gray));
                tvSubmit.setClickable(false);
            } else {
                tvSubmit.setBackgroundColor(getResources().getColor(R.color.base_app_common_color));
                tvSubmit.setClickable(true);
            }
        }
    }

    private void addActivationCodes(String codeString) {
        // Spaces are stripped and the text is split on \n or \r\n, so each line is one code;
        // pasting "AB 12" and "CD34" on two lines yields AB12 and CD34.
        String[] codes = codeString.replace(" ", "").split("\\r?\\n");
        boolean maxCountFlag = false, sameCodeFlag = false;
        for (String code : codes) {
            Rlog.d("activation", code);
            // Blank lines, such as one from a trailing newline, are ignored.
            if (TextUtils.isEmpty(code)) continue;
            // A code already held is skipped and remembered for the toast, and it does not count
            // toward the limit.
            if (activationList.contains(code)) {
                sameCodeFlag = true;
                continue;
            }
            // Stops at the cap and drops the remaining lines. Example with max 2 and list [A]:
            // input A, B, C on separate lines skips A as a duplicate, adds B, then C finds size 2
            // and ends the loop with the limit toast.
            if (activationList.size() == maxActivationCount) {
                maxCountFlag = true;
                break;
            }
            activationList.add(code);
        }
        // The limit toast, chosen by mode, takes precedence; the duplicate toast shows only when
        // the limit was not reached.
        if (maxCountFlag) {
            if (activationModel == ACTIVATION_RENEW_PAD_MODEL) {
                ToastHelper.show(getResources().getString(R.string.transaction_renew_activation_max_explain));
            } else {
                ToastHelper.show(getResources().getString(R.string.transaction_add_activation_max_explain));
            }
        } else {
            if (sameCodeFlag) {
                ToastHelper.show(getResources().getString(R.string.transaction_add_activation_success));
            }
        }
        refreshActivationCount();
    }

    @OnClick({R2.id.ll_check_pad_group, R2.id.tv_check_pad, R2.id.rl_activation, R2.id.tv_add_activation,
            R2.id.tv_clean_activation, R2.id.rl_explain_content, R2.id.tv_submit})
    public void onViewClicked(View view) {
        // Repeated fast taps are ignored, so a double tap cannot fire a second request.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int i = view.getId();
        if (i == R.id.ll_check_pad_group) {
            GlobalJumpUtil.launchSelectGroupActivity(AddActivationsPadActivity.this, groupId, 1001);
        } else if (i == R.id.tv_check_pad) {
            // The pad picker is launched without a request code here, so onActivityResult handles
            // no reply from it.
            GlobalJumpUtil.launchSelectPadsActivity(AddActivationsPadActivity.this, selectedPads);
        } else if (i == R.id.rl_activation) {
            // Opens the management screen with the current codes; the edited list comes back under
            // request 1002.
            launchActivityForResult(ActivationManageActivity.getStartIntent(AddActivationsPadActivity.this, activationList), 1002);
        } else if (i == R.id.tv_add_activation) {
            String content = etActivationContent.getText().toString();
            if (TextUtils.isEmpty(content)) return;
            addActivationCodes(content);
            // Clearing the box after adding makes the TextWatcher disable the add button and hide
            // the clear button again.
            etActivationContent.setText("");
            etActivationContent.setSelection(0);
        } else if (i == R.id.tv_clean_activation) {
            etActivationContent.setText("");
            etActivationContent.setSelection(0);
        } else if (i == R.id.rl_explain_content) {
            rlExplainMoreContent.setVisibility(View.VISIBLE);
            // Expanding the explanation also removes the expand arrow image.
            ivExplainMore.setImageDrawable(null);
        } else if (i == R.id.tv_submit) {
            if (activationList == null || activationList.size() == 0) {
                return;
            }
            if (mPresenter != null) {
                if (activationModel == ACTIVATION_RENEW_PAD_MODEL) {
                    // Renew submits only when codes and pads match one to one; with 3 pads and 2
                    // codes the mismatch toast shows and nothing is sent.
                    if (activationList.size() == selectedPads.size()) {
                        // Parameters are stored in the field before the call so a captcha retry
                        // sends exactly the same codes and pad ids; this first call passes 0 as
                        // the last argument while the captcha path passes 1.
                        renewParams = buildRenewParams();
                        mLoadLayout.setVisibility(View.VISIBLE);
                        ((ActivatePadPresenter) mPresenter).activateByUserPads(renewParams[0], "", renewParams[1], "", "", "", 0);
                    } else {
                        ToastHelper.show(getResources().getString(R.string.transaction_renew_activation_equals_size));
                    }
                } else {
                    // Add mode sends all codes joined by commas together with the chosen group id;
                    // the string is kept for the captcha retry.
                    activationCodeString = joinActivationCodes();
                    mLoadLayout.setVisibility(View.VISIBLE);
                    ((ActivatePadPresenter) mPresenter).activateByGroup(groupId, activationCodeString, "", "", "", "", 0);
                }
            }
        }
    }

    /**
     * Joins codes with commas, e.g. [A, B, C] becomes "A,B,C"; a null or empty list gives an empty
     * string.
     */
    private String joinActivationCodes() {
        if (activationList == null || activationList.size() == 0) {
            return "";
        }
        String activationCodeString = activationList.get(0);
        for (int i = 1; i < activationList.size(); i++) {
            activationCodeString = activationCodeString + "," + activationList.get(i);
        }
        return activationCodeString;
    }

    /**
     * 续费激活码以及关联id
     */
    private String[] buildRenewParams() {
        String[] params = new String[2];
        // On a size mismatch both slots stay null; the submit path checks the sizes first, so it
        // never reaches this branch.
        if (null == activationList || null == selectedPads || activationList.size() != selectedPads.size()) {
            return params;
        }

        try {
            StringBuilder codeIds = new StringBuilder();
            StringBuilder userPadIds = new StringBuilder();

            // Pairs the i-th code with the i-th pad. Example: codes [A, B] and pad ids ["7", "9"]
            // give "A,B" and "7,9".
            for (int i = 0; i < activationList.size(); i++) {
                String codeId = activationList.get(i);
                // A comma is added only before a non-empty entry once the builder has content, so
                // an empty entry leaves no gap: [A, "", C] gives "A,C".
                if (codeIds.length() > 0 && !TextUtils.isEmpty(codeId)) {
                    codeIds.append(",");
                }
                codeIds.append(codeId);

                String padId = selectedPads.get(i).getUserPadId();
                if (userPadIds.length() > 0 && !TextUtils.isEmpty(padId)) {
                    userPadIds.append(",");
                }
                userPadIds.append(padId);
            }

            params[0] = codeIds.toString();
            params[1] = userPadIds.toString();
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }

        return params;
    }

    private void showCaptchaDialog() {
        // Builds a non-cancelable captcha dialog that resends the last submit with the entered
        // code.
        final CommValidCodeDialog dialog = new CommValidCodeDialog();
        dialog.setOkClickeListener(new CommValidCodeDialog.OkClickeListener() {
            @Override
            public void onOkClicked(String code, View view) {
                // An empty entry only shows a toast and leaves the dialog open.
                if (StringUtil.isEmpty(code)) {
                    ToastHelper.show(getResources().getString(R.string.basic_must_fill_in_image_captcha));
                } else {
                    dialog.dismiss();
                    if (mPresenter != null) {
                        mLoadLayout.setVisibility(View.VISIBLE);
                        // Mode decides which stored values are resent: renewParams in renew mode,
                        // groupId and activationCodeString in add mode, so a submit must have run
                        // before this dialog appears.
                        if (activationModel == ACTIVATION_RENEW_PAD_MODEL) {
                            ((ActivatePadPresenter) mPresenter).activateByUserPads(renewParams[0], code, renewParams[1], "", "", "", 1);
                        } else {
                            ((ActivatePadPresenter) mPresenter).activateByGroup(groupId, activationCodeString, code, "", "", "", 1);
                        }
                    }
                }
            }
        });
        dialog.setCancelable(false);
        // The dialog is opened first, then its image field is cleared and the keyboard is shown.
        openDialog(dialog, dialog.getArgumentsBundle(null, 11));
        dialog.emptyImageCode();
        dialog.showSoftInput();
    }

    private void goToResultPage(ArrayList<ActivationResultBean> results, int activationModel) {
        // Opens the result screen for the given mode and finishes this one, so Back does not
        // return here.
        launchActivity(ActivationResultStatusActivity.createIntent(AddActivationsPadActivity.this, results, activationModel));
        finish();
    }

    /**
     * 解析求激活结果
     */
    private ArrayList<ActivationResultBean> parseActivationResults(JSONArray jsonArray, boolean isSuccess) {
        // Returns null for a missing or empty array so callers can skip it; otherwise Gson maps
        // each element to ActivationResultBean and every item gets the given success flag.
        if (jsonArray == null || jsonArray.size() == 0) {
            return null;
        }
        ArrayList<ActivationResultBean> resultBeans = GsonFactory.getGson().fromJson(jsonArray.toJSONString(),
                new TypeToken<List<ActivationResultBean>>() {
                }.getType());
        for (ActivationResultBean bean : resultBeans) {
            bean.setSuccess(isSuccess);
        }
        return resultBeans;
    }

    /**
     * 解析续费结果
     */
    private ArrayList<ActivationResultBean> parseRenewResults(JSONArray jsonArray, boolean isSuccess) {
        if (jsonArray == null || jsonArray.size() == 0) {
            return null;
        }
        ArrayList<ActivationResultBean> resultBeans = GsonFactory.getGson().fromJson(jsonArray.toJSONString(),
                new TypeToken<List<ActivationResultBean>>() {
                }.getType());
        for (ActivationResultBean bean : resultBeans) {
            bean.setSuccess(isSuccess);
            // Renew results also get a pad name looked up in selectedPads by userPadId.
            bean.setPadName(getPadNameById(bean.getUserPadId()));
        }
        return resultBeans;
    }

    /**
     * Linear search comparing the Integer id as text with each pad's string id, so 9 matches "9";
     * returns an empty string when no pad matches.
     */
    private String getPadNameById(Integer userPadId) {
        String padName = "";
        for (PadBean bean : selectedPads) {
            if (TextUtils.equals(String.valueOf(userPadId), bean.getUserPadId())) {
                padName = bean.getPadName();
                break;
            }
        }
        return padName;
    }

    @Override
    public void checkActivationCodeFail(String msg) {
        // Presenter replies can arrive after the activity has closed, so this callback returns
        // early in that case; otherwise it hides the loading layer before reacting.
        if (!LifeCycleChecker.isActivitySurvival(AddActivationsPadActivity.this)) return;
        mLoadLayout.setVisibility(View.GONE);
        ToastHelper.show(msg);
    }

    @Override
    public void checkActivationCodeErrorCode(String msg, String code) {
        if (!LifeCycleChecker.isActivitySurvival(AddActivationsPadActivity.this)) return;
        mLoadLayout.setVisibility(View.GONE);
        ToastHelper.show(msg);
    }

    @Override
    public void getVerifyCodeIdentError(String msg, String showImgCode) {
        // This error opens the captcha dialog so the user can retry the same submit.
        if (!LifeCycleChecker.isActivitySurvival(AddActivationsPadActivity.this)) return;
        mLoadLayout.setVisibility(View.GONE);
        showCaptchaDialog();
    }

    @Override
    public void getVerifyCodeStyle(String msg) {
        if (!LifeCycleChecker.isActivitySurvival(AddActivationsPadActivity.this)) return;
        mLoadLayout.setVisibility(View.GONE);
        // An empty message opens the captcha dialog; any other message shows a fixed toast
        // instead.
        if (TextUtils.isEmpty(msg)) {
            showCaptchaDialog();
        } else {
            ToastHelper.show("验证码失效");
        }
    }

    @Override
    public void getImageCaptcha(String captchaBase64) {
        if (!LifeCycleChecker.isActivitySurvival(AddActivationsPadActivity.this)) return;
        mLoadLayout.setVisibility(View.GONE);
        // The received string is shown as a toast after hiding the loading layer.
        ToastHelper.show(captchaBase64);
    }

    @Override
    public void loginOut(String msg) {
        // Goes to login and closes this screen, without the alive check used by the other
        // callbacks.
        GlobalJumpUtil.launchLogin(mContext);
        AddActivationsPadActivity.super.finish();
    }

    @Override
    public void checkActivationCodeAddPadsResult(JSONObject jsonObject, int groupId) {
        // The groupId parameter shadows the field, so the check below uses the value passed with
        // this callback.
        if (!LifeCycleChecker.isActivitySurvival(AddActivationsPadActivity.this)) return;
        mLoadLayout.setVisibility(View.GONE);
        try {
            ArrayList<ActivationResultBean> activationSuccess = null;
            ArrayList<ActivationResultBean> activationFailed = null;
            if (jsonObject.containsKey("activateSuccess")) {
                activationSuccess = parseActivationResults(jsonObject.getJSONArray("activateSuccess"), true);
            }
            if (jsonObject.containsKey("activateFailed")) {
                activationFailed = parseActivationResults(jsonObject.getJSONArray("activateFailed"), false);
            }

            // Only for a non-zero group id with at least one success: if the last successful entry
            // has group id 0, the limit tip is shown before the result page opens.
            if (groupId != 0 && activationSuccess != null && activationSuccess.size() > 0) {
                Integer lastGroupId = activationSuccess.get(activationSuccess.size() - 1).getGroupId();
                if (lastGroupId != null && lastGroupId == 0) {
                    ToastHelper.show(getResources().getString(R.string.transaction_add_activations_limit_tip));
                }
            }

            // Successes come first, then failures; if both keys are absent the result page still
            // opens with an empty list.
            ArrayList<ActivationResultBean> results = new ArrayList<>();
            if (activationSuccess != null) {
                results.addAll(activationSuccess);
            }
            if (activationFailed != null) {
                results.addAll(activationFailed);
            }
            goToResultPage(results, ACTIVATION_ADD_PAD_MODEL);
        } catch (Exception e) {
            // Any error inside the try, including one from opening the result page, shows a fixed
            // toast and keeps this screen open.
            SystemPrintUtil.out(e.getMessage());
            ToastHelper.show("数据异常");
        }
    }

    @Override
    public void checkActivationCodeRenewPadsResult(JSONObject jsonObject) {
        if (!LifeCycleChecker.isActivitySurvival(AddActivationsPadActivity.this)) return;
        mLoadLayout.setVisibility(View.GONE);
        try {
            ArrayList<ActivationResultBean> activationSuccess = null;
            ArrayList<ActivationResultBean> activationFailed = null;
            if (jsonObject.containsKey("activateSuccess")) {
                activationSuccess = parseRenewResults(jsonObject.getJSONArray("activateSuccess"), true);
            }
            if (jsonObject.containsKey("activateFailed")) {
                activationFailed = parseRenewResults(jsonObject.getJSONArray("activateFailed"), false);
            }
            // Merged the same way as the add result, but names come from selectedPads and the
            // result page gets renew mode.
            ArrayList<ActivationResultBean> results = new ArrayList<>();
            if (activationSuccess != null) {
                results.addAll(activationSuccess);
            }
            if (activationFailed != null) {
                results.addAll(activationFailed);
            }
            goToResultPage(results, ACTIVATION_RENEW_PAD_MODEL);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
            ToastHelper.show("数据异常");
        }
    }
}
