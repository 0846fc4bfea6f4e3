package com.brivitor.user.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;

import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.brivitor.basic.dialog.CommonListDialog;
import com.brivitor.bizlibrary.uibase.activity.BaseLayoutActivity;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;
import com.brivitor.user.R;
import com.brivitor.user.view.impl.PersonalInfoFragment;

import java.io.File;
import java.util.Arrays;

/**
 * 个人信息界面，承载PersonalInfoFragment
 */
public class PersonalInfoActivity extends BaseLayoutActivity {

    private static final int REQUEST_CODE_PICK_IMAGE = 100;
    private static final int REQUEST_CODE_MODIFY_NICK_NAME = 8888;

    private PersonalInfoFragment personalInfoFragment;

    @Override
    protected int getContentLayoutId() {
        return R.layout.basic_activity_new_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "个人信息");
        personalInfoFragment = new PersonalInfoFragment();
        setUpFragment(personalInfoFragment);
    }

    /**
     * 选择头像
     */
    public void showSelectDialog() {
        CommonListDialog dialog = new CommonListDialog();
        dialog.setLists(Arrays.asList("从相册选择"));
        dialog.setCommonListItemClickListener(new CommonListDialog.CommonListItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
            }
        });
        openDialog(dialog, new Bundle());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || personalInfoFragment == null) {
            return;
        }
        setResult(RESULT_OK);
        if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            if (data != null && data.getData() != null) {
                uploadPhoto(data.getData());
            }
        } else if (requestCode == PersonalInfoFragment.REQUEST_CODE_BIND_PHONE) {
            personalInfoFragment.setBindPhone();
        } else if (requestCode == REQUEST_CODE_MODIFY_NICK_NAME) {
            personalInfoFragment.getAccountBalance();
        }
    }

    private void uploadPhoto(final Uri uri) {
        String path = null;
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        if (path == null) {
            ToastHelper.show("无法读取图片");
            return;
        }
        int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        String sessionId = (String) CCSPUtil.get(mContext, "session_id", "");
        personalInfoFragment.setProgressBarVisible();
        DataManager.instance().upLoadPhoto(sessionId, userId, new File(path)).subscribeWith(new ObjectObserver("upLoadPhoto") {
            @Override
            protected void onSuccess(Object response) {
                if (!LifeCycleChecker.isActivitySurvival(PersonalInfoActivity.this)) {
                    return;
                }
                personalInfoFragment.setCircleImageView(uri);
                personalInfoFragment.getAccountBalance();
            }

            @Override
            protected void onErrorCode(String msg) {
                if (!LifeCycleChecker.isActivitySurvival(PersonalInfoActivity.this)) {
                    return;
                }
                personalInfoFragment.setProgressBarGone();
                ToastHelper.show(msg);
            }
        });
    }
}
