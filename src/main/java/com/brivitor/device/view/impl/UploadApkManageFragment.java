/*
 * Shows the stored upload APK records in a two-group expandable list and reports which ones the
 * user has checked. refreshData empties the two group lists and shows them. loadApks then reads
 * the records on a pool thread, splits them by their install flag, sorts the first group by name
 * and hands both groups back to the main thread through the handler, which fills the lists and
 * refreshes the adapter. The adapter reads the same list objects held in apkGroups, so the lists
 * are cleared and refilled in place, never replaced. getUploadFileList and setAllApkCheckFalse
 * read or reset the user's checks.
 */
package com.brivitor.device.view.impl;

import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.BindView;

import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.db.room.entity.UploadApkEntity;
import com.brivitor.bizlibrary.uibase.fragment.BaseMvpFragment;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.bizlibrary.utils.HanziToPinYin;
import com.brivitor.device.R;
import com.brivitor.device.R2;
import com.brivitor.device.activity.UploadManageActivity;
import com.brivitor.device.adapter.ApkManageAdapter;
import com.brivitor.device.presenter.UploadApkManagePresenter;
import com.brivitor.device.presenter.impl.DevicePresenter;
import com.brivitor.device.view.DeviceView;
import com.brivitor.libcommon.RFThreadPool;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.uiutil.handler.BaseOuterHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UploadApkManageFragment extends BaseMvpFragment implements DeviceView, BaseOuterHandler.IMsgCallback {
    /**
     * Message codes delivered to handleMessage through the handler: SHOW_DATA hides the loading
     * icon and UPDATE_DATA redraws the list.
     */
    public static final int SHOW_DATA = 1020;
    public static final int UPDATE_DATA = 1022;

    //已安装与未安装
    private List<String> groupTitles = new ArrayList<>();
    /**
     * Maps each group title to its list. The values are installedList and uninstalledList
     * themselves, so changes to those lists reach the adapter without new map entries.
     */
    private Map<String, List<UploadApkEntity>> apkGroups = new ArrayMap<>();

    @BindView(R2.id.loading_data)
    ImageView mLoadingDataIcon;
    @BindView(R2.id.expandable_list_view)
    ExpandableListView mListView;

    private List<UploadApkEntity> installedList = new ArrayList<>();
    private List<UploadApkEntity> uninstalledList = new ArrayList<>();
    private ApkManageAdapter apkAdapter;
    /**
     * Set while setAllApkCheckFalse runs, so that a nested call made during clearing returns
     * without doing anything.
     */
    private boolean clearingCheck = false;
    private List<UploadApkEntity> apkEntities;
    private UploadManageActivity uploadActivity;
    /**
     * Carries results from the pool thread back to the main thread. It is set to null in
     * onDestroy, which is how loadApks knows the fragment is gone.
     */
    private BaseOuterHandler<UploadApkManageFragment> handler = new BaseOuterHandler<>(UploadApkManageFragment.this);

    @Override
    protected AbsPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_DATA:
                mLoadingDataIcon.setVisibility(View.GONE);
                break;
            case UPDATE_DATA:
                if (apkAdapter != null) {
                    apkAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_fragment_upload_apk;
    }

    @Override
    protected void inflateView(View rootView) {
        // Uses mListView directly, so this relies on the view fields being bound before
        // inflateView runs.
        mListView.setDivider(null);
        mListView.setChildDivider(null);
        mListView.setGroupIndicator(null);
        // Index 0 is the group loadApks fills with records whose install flag is 0, and index 1
        // holds the rest. refreshData and expandGroup(0) depend on this order.
        groupTitles.add("已安装");
        groupTitles.add("未安装");
        // The cast throws if the fragment is hosted by any other activity; the later null checks
        // only cover a fragment that is not attached.
        uploadActivity = (UploadManageActivity) getActivity();
        refreshData();
    }

    /**
     * Empties both lists and shows the empty groups at once, then loads them on a pool thread. The
     * adapter is notified again only when loading ends.
     */
    private void refreshData() {
        installedList.clear();
        uninstalledList.clear();
        // Putting the same keys again keeps the map at two entries, each pointing at a list just
        // cleared.
        apkGroups.put(groupTitles.get(0), installedList);
        apkGroups.put(groupTitles.get(1), uninstalledList);
        setupAdapter();
        if (uploadActivity != null) {
            uploadActivity.setUploadButtonState();
        }
        // The records are read off the main thread, and the rest of the work comes back through
        // the handler.
        RFThreadPool.runInPool(this::loadApks);
    }

    private void loadApks() {
        // A null result leaves both lists empty and sends only SHOW_DATA, so the lists stay as
        // refreshData left them.
        apkEntities = DataManager.instance().dbFetcher().getAllUpApkList(SingletonHolder.APPLICATION);
        if (apkEntities == null) {
            BaseOuterHandler<UploadApkManageFragment> emptyHandler = handler;
            if (emptyHandler != null) {
                emptyHandler.sendEmptyMessage(SHOW_DATA);
            }
            return;
        }
        // Results collect in local lists first, so the pool thread never touches installedList or
        // uninstalledList while the adapter may be reading them.
        List<UploadApkEntity> installed = new ArrayList<>();
        List<UploadApkEntity> uninstalled = new ArrayList<>();
        Rlog.d("allApk", "initData apkBeans:" + apkEntities.size());
        for (UploadApkEntity entity : apkEntities) {
            // Records with a null or empty package name are dropped from both groups.
            if (entity == null || TextUtils.isEmpty(entity.getApkPackageName())) {
                continue;
            }
            // A flag of 0 sends the record to the first group; every other value goes to the
            // second.
            if (entity.getIsInstall() == 0) {
                installed.add(entity);
                Rlog.d("allApk", "installedList:" + installed.size());
            } else {
                Rlog.d("allApk", "-----add:" + entity.getApkPackageName());
                uninstalled.add(entity);
                Rlog.d("allApk", "unInstalledList:" + uninstalled.size());
            }
        }
        if (installed.size() >= 2) {
            Collections.sort(installed, new ApkNameComparator());
        }
        // The handler is read once into a local, so a concurrent onDestroy that nulls the field
        // between the check and the calls cannot cause a null dereference. If the fragment is
        // already destroyed, nothing is posted.
        BaseOuterHandler<UploadApkManageFragment> outerHandler = handler;
        if (outerHandler != null) {
            // The merge runnable is queued before the two messages, so the main thread fills the
            // lists before UPDATE_DATA notifies the adapter.
            outerHandler.post(() -> {
                synchronized (installedList) {
                    installedList.addAll(installed);
                }
                synchronized (uninstalledList) {
                    uninstalledList.addAll(uninstalled);
                }
            });
            outerHandler.sendEmptyMessage(SHOW_DATA);
            outerHandler.sendEmptyMessage(UPDATE_DATA);
        }
    }

    //设置适配器
    private void setupAdapter() {
        if (apkAdapter == null) {
            // Built once. Later refreshes only notify it, because it keeps the same map and title
            // list.
            apkAdapter = new ApkManageAdapter(apkGroups, groupTitles, mContext);
            apkAdapter.setOnCheckChangeListener(this::updateUploadButton);
            mListView.setAdapter(apkAdapter);
            // Opens only the first group when the adapter is first set.
            mListView.expandGroup(0);
        } else {
            apkAdapter.notifyDataSetChanged();
        }
    }

    private void updateUploadButton() {
        if (uploadActivity != null) uploadActivity.setUploadButtonState();
    }

    //获取选中文件列表
    public List<UploadApkEntity> getUploadFileList() {
        List<UploadApkEntity> fileList = new ArrayList<>();
        Rlog.d("repetitionUpFile", "getUploadFileList");
        synchronized (uninstalledList) {
            for (UploadApkEntity fapk : uninstalledList) {
                // Entries from the second group come first. contains relies on the entity's equals
                // to skip a record already taken, and each record taken gets a File built from its
                // stored path before it is returned.
                if (fapk.isChecked() && !fileList.contains(fapk)) {
                    fapk.setFile(new File(fapk.getApkPath()));
                    fileList.add(fapk);
                }
            }
        }
        Rlog.d("repetitionUpFile", "likeList+unInstalledList fileList SIZE:" + fileList.size());
        synchronized (installedList) {
            for (UploadApkEntity fapk : installedList) {
                if (fapk.isChecked() && !fileList.contains(fapk)) {
                    fapk.setFile(new File(fapk.getApkPath()));
                    fileList.add(fapk);
                }
            }
        }
        Rlog.d("repetitionUpFile", "likeList+unInstalledList+installedList fileList SIZE:" + fileList.size());
        return fileList;
    }

    public void setAllApkCheckFalse() {
        // Skips the work if a clear is already in progress; the flag is reset at the end so the
        // next call runs normally.
        if (!clearingCheck) {
            clearingCheck = true;
            synchronized (uninstalledList) {
                for (UploadApkEntity apk : uninstalledList) {
                    if (apk.isChecked()) apk.setChecked(false);
                }
            }
            synchronized (installedList) {
                for (UploadApkEntity apk : installedList) {
                    if (apk.isChecked()) apk.setChecked(false);
                }
            }
            clearingCheck = false;
        }
    }

    public void refreshPage() {
        if (apkAdapter != null) apkAdapter.notifyDataSetChanged();
    }

    public void getLikeListSuccess(List<String> likePkList) {//点赞列表正常获取
    }

    public void getLikeListFail(String msg) {//点赞列表获取失败
        if (apkAdapter != null) {
            apkAdapter.setLikeListFailMessage(msg);
            apkAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Protected so a subclass can supply another presenter; initPresenter hands back whatever this
     * returns.
     */
    protected UploadApkManagePresenter createPresenter() {
        return new DevicePresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops queued messages and runnables, so a merge queued but not yet run never lands
            // after destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Orders by the first letter only, so two names starting with the same letter compare equal.
     * Collections.sort is stable and keeps such records in their loaded order. For example,
     * "apple" against "Banana" compares 'a' with 'b' and gives -1.
     */
    private class ApkNameComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareApkNames((UploadApkEntity) o1, (UploadApkEntity) o2);
        }

        public int compareApkNames(final UploadApkEntity o1, final UploadApkEntity o2) {
            // Null or blank names sort first, so charAt(0) only sees non-blank names.
            String apk1 = o1.getApkName() == null ? "" : o1.getApkName().trim();
            String apk2 = o2.getApkName() == null ? "" : o2.getApkName().trim();
            if (apk1.isEmpty() || apk2.isEmpty()) {
                return Boolean.compare(!apk1.isEmpty(), !apk2.isEmpty());
            }
            char char1 = apk1.charAt(0);
            char char2 = apk2.charAt(0);
            // Both names start with a Chinese ideograph, so the first letters of their pinyin are
            // compared, and an empty pinyin sorts before any other.
            if (isChineseChar(char1) && isChineseChar(char2)) {
                String pinYin1 = HanziToPinYin.getPingYin(apk1);
                String pinYin2 = HanziToPinYin.getPingYin(apk2);
                if (pinYin1.isEmpty() && pinYin2.isEmpty()) {
                    return 0;
                }
                if (pinYin1.isEmpty()) {
                    return -1;
                }
                if (pinYin2.isEmpty()) {
                    return 1;
                }
                char1 = pinYin1.toLowerCase(Locale.CHINA).charAt(0);
                char2 = pinYin2.toLowerCase(Locale.CHINA).charAt(0);
                return Character.compare(char1, char2);
            } else if (isChineseChar(char1) && !isChineseChar(char2)) {
                return 1;
            } else if (!isChineseChar(char1) && isChineseChar(char2)) {
                return -1;
            } else {
                // Both first characters are non-Chinese, and the lower-cased first characters are
                // compared, so case is ignored.
                return Character.compare(o1.getApkName().trim().toLowerCase(Locale.CHINA).charAt(0),
                        o2.getApkName().trim().toLowerCase(Locale.CHINA).charAt(0));
            }
        }
    }

    /**
     * True only for the CJK Unified Ideographs range U+4E00 to U+9FA5; characters outside it,
     * including other CJK blocks, count as non-Chinese here.
     */
    private boolean isChineseChar(char c) {
        return ((c >= 0x4E00) && (c <= 0x9FA5));
    }
}
