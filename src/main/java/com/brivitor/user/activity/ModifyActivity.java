package com.brivitor.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.brivitor.bizlibrary.uibase.activity.BaseLayoutActivity;
import com.brivitor.bizlibrary.utils.GlobalUtil;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;
import com.brivitor.user.R;

/**
 * 修改昵称（"nickName"）或查看账号名（"userName"）
 */
public class ModifyActivity extends BaseLayoutActivity {

    private static final String KEY_FIELD = "modify_field";
    private static final String KEY_VALUE = "modify_value";
    private static final String KEY_HINT = "modify_hint";

    private String field;
    private EditText etModify;

    public static Intent getStartIntent(Context context, String field, String value, String hint) {
        Intent intent = new Intent(context, ModifyActivity.class);
        intent.putExtra(KEY_FIELD, field);
        intent.putExtra(KEY_VALUE, value);
        intent.putExtra(KEY_HINT, hint);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.basic_activity_new_layout;
    }

    @Override
    public int getMainViewLayoutId() {
        return R.layout.user_activity_modify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        field = getIntent().getStringExtra(KEY_FIELD);
        etModify = findViewById(R.id.et_modify);
        Button btnSave = findViewById(R.id.btn_save);
        if ("nickName".equals(field)) {
            setUpToolBar(R.id.title, "修改昵称");
            etModify.setText(getIntent().getStringExtra(KEY_VALUE));
            String hint = getIntent().getStringExtra(KEY_HINT);
            etModify.setHint(TextUtils.isEmpty(hint) ? "请输入昵称" : hint);
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    saveNickName(etModify.getText().toString().trim());
                }
            });
        } else {
            // 账号名只可查看
            setUpToolBar(R.id.title, "账号名");
            etModify.setText((String) CCSPUtil.get(mContext, "username", ""));
            etModify.setEnabled(false);
            btnSave.setVisibility(View.GONE);
        }
    }

    private void saveNickName(final String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            ToastHelper.show("昵称不能为空");
            return;
        }
        int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        String sessionId = (String) CCSPUtil.get(mContext, "session_id", "");
        DataManager.instance().updateNick(sessionId, userId, nickName).subscribeWith(new ObjectObserver("updateNick") {
            @Override
            protected void onSuccess(Object response) {
                if (!LifeCycleChecker.isActivitySurvival(ModifyActivity.this)) {
                    return;
                }
                CCSPUtil.put(mContext, "user_nickname", nickName);
                GlobalUtil.needRefreshUserInfo = true;
                ToastHelper.show("修改成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            protected void onErrorCode(String msg) {
                ToastHelper.show(msg);
            }
        });
    }
}
