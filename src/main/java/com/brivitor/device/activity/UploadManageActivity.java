/*
 * Shows an upload screen with two swipeable pages, an APK picker fragment and a file guide
 * fragment, plus the target device list, an auto-install toggle and an upload button. The target
 * devices come from the launching intent's PADS extra or, without it, from the global selected
 * device. Tapping upload shows a loading dialog and, on a pool thread, hands the checked APKs and
 * any file list returned from request 3 to UploadTaskCreator together with the handler. Messages
 * reaching handleMessage then open the transfer list, refresh the page or show the size-limit
 * toast. The shared UploadSession holds the selected count, size and auto-install flag that style
 * the button, and these are reset when the screen leaves or an upload starts.
 */
package com.brivitor.device.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.db.DbFetcher;
import com.brivitor.basic.data.db.room.entity.UploadApkEntity;
import com.brivitor.basic.data.db.room.entity.UploadFileHistoryEntity;
import com.brivitor.basic.data.db.room.entity.UploadingFileEntity;
import com.brivitor.basic.dialog.LoadingDialog;
import com.brivitor.bizlibrary.uibase.activity.BaseLayoutActivity;
import com.brivitor.bizlibrary.uibase.base.adapter.BaseFragmentPagerAdapter;
import com.brivitor.device.R;
import com.brivitor.device.R2;
import com.brivitor.device.UploadSession;
import com.brivitor.device.fragment.UpLoadFileGuideFragment;
import com.brivitor.device.global.DeviceGlobalState;
import com.brivitor.device.helper.UploadTaskCreator;
import com.brivitor.device.view.impl.UploadApkManageFragment;
import com.brivitor.libcommon.RFThreadPool;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.commonutil.DpToPxUtil;
import com.brivitor.libcommon.commonutil.FileSizeUtil;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.libcommon.uiutil.handler.BaseOuterHandler;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 这里使用viewpager切换fragment
 */
public class UploadManageActivity extends BaseLayoutActivity implements BaseOuterHandler.IMsgCallback {
    /**
     * Both pages are created in onCreate and only then placed in the pager by setupTabs, so they
     * stay null before that, which handleMessage, getUpApkList and resetUploadState check for.
     */
    private UploadApkManageFragment uploadApkFragment;
    private UpLoadFileGuideFragment guideFragment;
    @BindView(R2.id.upload_viewpager)
    ViewPager mViewPager;
    @BindView(R2.id.function)
    TextView mUploadListBtn;
    @BindView(R2.id.upload_apk)
    TextView mBtnUpload;
    /**
     * Created in the constructor, shown by getAllFileList and dismissed when the handler receives
     * CAll_UPLOAD_ACTIVITY or CAll_UPLOAD_OVER_PROOF.
     */
    private LoadingDialog loadingDialog;
    /**
     * Blocks a second upload: cleared when the upload button starts one and set again only when
     * message 1 or 4 arrives.
     */
    private boolean uploadEnabled;
    private UploadSession uploadManager;

    @BindView(R2.id.iv_unread_tag)
    TextView ivUnReadTag;
    @BindView(R2.id.tv_up_file_size)
    TextView tvUpFileSize;
    @BindView(R2.id.ll_auto_install)
    LinearLayout llAutoInstall;
    @BindView(R2.id.cb_auto_install)
    CheckBox cbAutoInstall;
    @BindView(R2.id.tv_selected_count)
    TextView tvSelectedCount;
    @BindView(R2.id.tv_device_names)
    TextView tvDeviceNames;
    @BindView(R2.id.tv_select)
    TextView tvSelect;

    /**
     * Extra key whose value is a Serializable List<PadBean>, both when this activity is started
     * and when it forwards pads to SelectPadsActivity.
     */
    public static final String PADS = "pads";
    /**
     * These codes serve both as handler message what values and as result codes in
     * onActivityResult for request code 3.
     */
    public static final int CAll_UPLOAD_ACTIVITY = 1;
    public static final int CAll_UPLOAD_OVER_PROOF = 4;
    /**
     * File list returned with result CAll_UPLOAD_ACTIVITY; it joins the APKs in startUpload and is
     * nulled after an upload or a refresh so it is not sent again.
     */
    private List<UploadApkEntity> upFileList;
    public static final int CAll_REFRESH_PAGE = 2;

    /**
     * Set to null in onDestroy, after which resetUploadState no longer posts the refresh message.
     */
    private BaseOuterHandler<UploadManageActivity> handler;


    /**
     * 上传管理
     */
    public static Intent getStartIntent(Context context, PadBean pads) {
        Intent intent = new Intent(context, UploadManageActivity.class);
        Bundle bundle = new Bundle();
        // A single pad is wrapped in a one-element list so onCreate reads the extra the same way
        // as a multi-pad list.
        bundle.putSerializable(PADS, (Serializable) Arrays.asList(pads));
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case CAll_UPLOAD_ACTIVITY:
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Clears the returned file list so the next upload does not include it again.
                upFileList = null;
                // Clears selections on a pool thread; resetUploadState then posts
                // CAll_REFRESH_PAGE, which lands in the case below.
                resetUploadStateAsync();
                Rlog.d("repetitionUpFile", "launchActivity(UploadingListActivity");
                startActivity(new Intent(getBaseContext(), UploadingGroupListActivity.class));
                uploadEnabled = true;
                break;
            case CAll_REFRESH_PAGE:
                if (uploadApkFragment != null) {
                    uploadApkFragment.refreshPage();
                    // resetUploadState zeroes the count before posting this message, so with count
                    // 0 setButtonClickStatus falls to its else branch and shows the plain label
                    // with 0MB selected.
                    setButtonClickStatus(false, "");
                }
                break;
            case CAll_UPLOAD_OVER_PROOF:
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastHelper.show("正在上传文件总大小不能大于2G");
                uploadEnabled = true;
                break;
            default:
                break;
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    private
    @StringRes
    int[] tabTitles;

    /**
     * tabTitles is ordered to match the tabs array in setupTabs: APK tab first, file tab second.
     */
    public UploadManageActivity() {
        uploadEnabled = true;
        loadingDialog = new LoadingDialog();

        tabTitles = new int[]{
                R.string.device_upload_apk_tab, R.string.device_upload_file_tab
        };
        // The handler calls back into handleMessage on this activity.
        handler = new BaseOuterHandler<>(this);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected boolean useCustomLayout() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_activity_apk_upload;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uploadManager = UploadSession.getInstance();
        try {
            // If reading pads throws, for example a null selected device, the activity finishes
            // before initView, which needs pads.
            if (super.getIntent().hasExtra(PADS)) {
                pads = (List<PadBean>) super.getIntent().getSerializableExtra(PADS);
            } else {
                DeviceGlobalState state = DeviceGlobalState.getInstance();
                pads = state.getSelectedDevice().getPadList();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }

        initView();

        // Fragments are created after initView and before setupTabs, which puts them into the
        // pager list.
        guideFragment = new UpLoadFileGuideFragment();
        uploadApkFragment = new UploadApkManageFragment();
        setupTabs();
    }

    private List<PadBean> pads;

    private void setupTabs() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(uploadApkFragment);
        fragmentList.add(guideFragment);
        // A limit equal to the page count, 2, keeps both fragments alive, so APK checks survive
        // switching tabs.
        mViewPager.setOffscreenPageLimit(fragmentList.size());

        final View[] tabs = {
                findViewById(R.id.tab_apk), findViewById(R.id.tab_normal_file)
        };
        for (int i = 0; i < tabs.length; i++) {
            TextView tv = (TextView) tabs[i].findViewById(R.id.indicator_text);
            ImageView iv = (ImageView) tabs[i].findViewById(R.id.tab_underline);
            tv.setText(tabTitles[i]);
            // Only the first tab starts selected; bold text is applied only later by
            // onPageSelected.
            if (i == 0) {
                tv.setSelected(true);
                iv.setSelected(true);
            }
            final int position = i;
            // position is copied to a final local so each listener keeps its own index.
            tabs[i].setOnClickListener(v -> onTabClick(position, v));
        }

        BaseFragmentPagerAdapter mFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every tab is updated so exactly the tab at position shows selected and bold and
                // the rest revert to normal.
                for (int i = 0; i < tabs.length; i++) {
                    TextView tv = (TextView) tabs[i].findViewById(R.id.indicator_text);
                    ImageView iv = (ImageView) tabs[i].findViewById(R.id.tab_underline);
                    if (i == position) {
                        tv.setSelected(true);
                        iv.setSelected(true);
                        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        tv.setSelected(false);
                        iv.setSelected(false);
                        tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void onTabClick(int position, View v) {
        // Rapid repeated taps are dropped before changing the page.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        mViewPager.setCurrentItem(position);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    @OnClick({R2.id.upload_apk, R2.id.ll_auto_install, R2.id.function, R2.id.tv_select})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.upload_apk) {
            // While an upload is pending, uploadEnabled is false and further taps only log.
            if (uploadEnabled) {
                uploadEnabled = false;
                getAllFileList();
            }
            Rlog.d("repetitionUpFile", "Click upload_apk");
        } else if (view.getId() == R.id.ll_auto_install) {
            // Any stored value other than "1" counts as off and becomes "1"; setChecked also fires
            // onAutoInstallChanged when the state changes, which writes the same value.
            if ("1".equals(UploadSession.getInstance().getAutoInstall())) {
                cbAutoInstall.setChecked(false);
                UploadSession.getInstance().setAutoInstall("0");
            } else {
                cbAutoInstall.setChecked(true);
                UploadSession.getInstance().setAutoInstall("1");
            }
        } else if (view.getId() == R.id.function) {
            launchActivity(new Intent(getBaseContext(), UploadingGroupListActivity.class));
        } else if (view.getId() == R.id.tv_select) {
            // Pads are forwarded only when they came from the intent; otherwise SelectPadsActivity
            // starts with no extras.
            if (super.getIntent().hasExtra(PADS)) {
                startActivity(SelectPadsActivity.getStartIntent(this, pads));
            } else
                startActivity(new Intent(this, SelectPadsActivity.class));
        }
    }
    ////////////////////////////////////////////////////////////////////////////////////////////

    private void initView() {
        setUpToolBar(R.id.title, getResources().getString(R.string.device_upload_file));

        mUploadListBtn.setVisibility(View.VISIBLE);
        mUploadListBtn.setText("传输列表");

        // A stored value that is neither "1" nor "0" leaves the checkbox in its layout default.
        if ("1".equals(UploadSession.getInstance().getAutoInstall())) {
            cbAutoInstall.setChecked(true);
        } else if ("0".equals(UploadSession.getInstance().getAutoInstall())) {
            cbAutoInstall.setChecked(false);
        }

        // The listener is attached after the initial sync above, so that sync does not write the
        // flag back.
        cbAutoInstall.setOnCheckedChangeListener(UploadManageActivity::onAutoInstallChanged);
        // Names are joined with a trailing semicolon after each, so pads A and B show "A;B;".
        tvSelectedCount.setText(String.format("已选择云手机（%s）", pads.size()));
        StringBuilder sb = new StringBuilder();
        for (PadBean pad : pads) {
            sb.append(pad.getPadName()).append(";");
        }
        tvDeviceNames.setText(sb);

        // ###########自适应数量
        int padding = DpToPxUtil.dip2px(SingletonHolder.APPLICATION, 3);
        ivUnReadTag.setPadding(padding, 0, padding, 0);
        ivUnReadTag.setMinWidth(DpToPxUtil.dip2px(SingletonHolder.APPLICATION, 12));
        RelativeLayout.LayoutParams layoutParams
                = (RelativeLayout.LayoutParams) ivUnReadTag.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        ivUnReadTag.setLayoutParams(layoutParams);
        // ###########自适应数量
    }

    private static void onAutoInstallChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            UploadSession.getInstance().setAutoInstall("1");
        } else {
            UploadSession.getInstance().setAutoInstall("0");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Rlog.d("add_upFile", "onActivityResult  requestCode:" + requestCode);
        Rlog.d("add_upFile", "onActivityResult  resultCode:" + resultCode);
        // Result CAll_UPLOAD_ACTIVITY syncs the checkbox, restyles the button and keeps the
        // returned file list; CAll_REFRESH_PAGE drops the list and resets selections.
        if (requestCode == 3) {
            switch (resultCode) {
                case CAll_UPLOAD_ACTIVITY:
                    if ("1".equals(UploadSession.getInstance().getAutoInstall())) {
                        cbAutoInstall.setChecked(true);
                    } else if ("0".equals(UploadSession.getInstance().getAutoInstall())) {
                        cbAutoInstall.setChecked(false);
                    }
                    setUploadButtonState();

                    // data is read without a null check for this result code.
                    upFileList = (List<UploadApkEntity>) data.getSerializableExtra("upFileList");
                    if (upFileList != null) {
                        Rlog.d("upFile", "onActivityResult  upFileList:" + upFileList.size());
                    }
                    break;
                case CAll_REFRESH_PAGE:
                    upFileList = null;
                    resetUploadStateAsync();
                    Rlog.d("add_upFile", "onActivityResult  clearApkChecked");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Session counters and selections are cleared and pending handler messages dropped, so no
        // message reaches a destroyed activity.
        uploadManager.setUploadCount(0);
        uploadManager.setUploadSize(0L);
        uploadManager.clearSelectedFiles();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        resetUploadStateAsync();
        UploadManageActivity.this.finish();
        super.onBackPressed();
    }

    public void getAllFileList() {
        // User id is read from stored preferences, defaulting to 0.
        int userId = (int) CCSPUtil.get(SingletonHolder.APPLICATION, "userId", 0);
        // The isAdded check keeps the dialog from being opened twice.
        if (!loadingDialog.isAdded()) {
            openDialog(loadingDialog, null);
        }
        // Task creation runs on a pool thread; startUpload reads the fragment's list from there.
        RFThreadPool.runInPool(() -> startUpload(userId));
    }

    private void startUpload(int userId) {
        List<UploadApkEntity> upApkList = getUpApkList();
        // pads, the APK list, the returned file list and the handler go to the creator in one
        // call.
        UploadTaskCreator.createUploadTasks(userId, pads, upApkList, upFileList, handler);
    }

    /**
     * 获取上传的apk列表
     */
    public List<UploadApkEntity> getUpApkList() {
        if (uploadApkFragment != null) {
            return uploadApkFragment.getUploadFileList();
        } else {
            return null;
        }
    }

    /**
     * 设置上传按钮的状态信息
     */
    public void setUploadButtonState() {
        // Count 0 or less disables the button with no size; more than 3, or a size past the 2 *
        // 1024 limit passed to isLargeFile, disables it but shows the size; otherwise it is
        // enabled, e.g. count 2 under the limit shows an enabled button labelled with (2).
        int uploadCount = uploadManager.getUploadCount();
        Rlog.d("up_bug", "set Upload Button State uploadCount:" + uploadCount);
        // 上传数量与 上传文件总大小
        if (uploadCount <= 0) {
            setButtonClickStatus(false, "");
        } else {
            if (uploadCount > 3 || FileSizeUtil.isLargeFile(uploadManager.getUploadSize(), 2 * 1024)) {//已选上传文件达到上限数
                setButtonClickStatus(false, Formatter.formatFileSize(this, uploadManager.getUploadSize()));
            } else {
                setButtonClickStatus(true, Formatter.formatFileSize(this, uploadManager.getUploadSize()));
            }
        }
    }

    public void setButtonClickStatus(boolean isClick, String size) {
        // mBtnUpload is null after the binding is cleared, so the method then does nothing.
        if (mBtnUpload != null) {
            if (isClick) {
                mBtnUpload.setEnabled(true);
                tvUpFileSize.setText("已选" + size);

                mBtnUpload.setText("上传 (" + uploadManager.getUploadCount() + ")");
            } else {
                mBtnUpload.setEnabled(false);
                // The disabled state still shows the size and count when something is selected;
                // otherwise it falls back to the plain label and 0MB.
                if (size != null && uploadManager.getUploadCount() > 0) {
                    tvUpFileSize.setText("已选 " + size);
                    mBtnUpload.setText("上传 (" + uploadManager.getUploadCount() + ") ");
                } else {
                    mBtnUpload.setText("上传");
                    tvUpFileSize.setText("已选 0MB");
                }
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the badge is refreshed when returning from the transfer list or
        // picker screens.
        refreshUploadStatus();
    }

    private void refreshUploadStatus() {
        RFThreadPool.runInPool(this::queryUploadState);
    }

    private void queryUploadState() {
        DbFetcher fetcher = DataManager.instance().dbFetcher();
        // Without a fetcher the badge keeps its current state.
        if (fetcher == null) {
            return;
        }
        int userId = (int) CCSPUtil.get(
                SingletonHolder.APPLICATION, "userId", 0);
        List<UploadingFileEntity> tasks = fetcher.getAllUpFileTask(SingletonHolder.APPLICATION,
                userId);
        // The fetched tasks are stored on the session for other screens to read.
        UploadSession.getInstance().setUploadingFiles(tasks);
        int taskSize = tasks.size();
        // In-progress tasks take priority; histories are read only when there are none.
        if (taskSize > 0) {  // 显示正在上传
            // The query runs on a pool thread, so badge updates are posted to the UI thread.
            runOnUiThread(() -> showUploadingCount(taskSize));
            Rlog.d("add_upFile", "tag  正在上传   " + taskSize);
        } else {
            List<UploadFileHistoryEntity> histories = fetcher.getUploadFileHistories(
                    SingletonHolder.APPLICATION, 100);
            if (hasUnreadHistory(histories)) {  // 显示有未读状态
                runOnUiThread(this::showUnreadTag);
                Rlog.d("add_upFile", "tag  有未读上传历史");
            } else {  // 隐藏
                runOnUiThread(this::hideUnreadTag);
                Rlog.d("add_upFile", "tag  无未读上传历史");
            }
        }
    }

    private void showUploadingCount(int count) {
        // Posted runnables may run after the activity is gone; this check skips the update then.
        if (!LifeCycleChecker.isActivitySurvival(this)) {
            return;
        }
        updateUnreadTag(true, String.valueOf(count));
    }

    private void showUnreadTag() {
        if (!LifeCycleChecker.isActivitySurvival(this)) {
            return;
        }
        // A single space shows the badge as a marker with no number.
        updateUnreadTag(true, " ");
    }

    private void hideUnreadTag() {
        if (!LifeCycleChecker.isActivitySurvival(this)) {
            return;
        }
        updateUnreadTag(false, "");
    }

    private void updateUnreadTag(boolean visible, String text) {
        // The bound view is null once unbind has run.
        if (ivUnReadTag == null) {
            return;
        }
        ivUnReadTag.setVisibility(visible ? View.VISIBLE : View.GONE);
        ivUnReadTag.setText(text);
    }

    private boolean hasUnreadHistory(List<UploadFileHistoryEntity> histories) {
        // Returns true at the first unread entry; an empty list gives false.
        for (UploadFileHistoryEntity history : histories) {
            if (!history.isRead()) {
                return true;
            }
        }
        return false;
    }

    private void resetUploadStateAsync() {
        RFThreadPool.runInPool(this::resetUploadState);
    }

    /**
     * Runs on a pool thread; counters are zeroed before the message is sent so the refresh case in
     * handleMessage sees count 0.
     */
    private void resetUploadState() {
        if (uploadApkFragment != null) {
            uploadApkFragment.setAllApkCheckFalse();
        }
        uploadManager.setUploadCount(0);
        uploadManager.setUploadSize(0L);
        uploadManager.clearSelectedFiles();
        if (handler != null) {
            handler.sendEmptyMessage(CAll_REFRESH_PAGE);
        }
    }
}
