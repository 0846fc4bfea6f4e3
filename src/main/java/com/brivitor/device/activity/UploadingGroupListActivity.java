/*
 * An Android screen showing two collapsible lists, upload groups still in progress and the upload
 * history, with an edit mode for selecting and deleting entries. Database reads and deletes run on
 * a thread pool or the RxJava io scheduler, and their results come back as Message objects that
 * handleMessage applies only while the activity is still alive. A static callback on
 * UploadQueueManager feeds queue events into the list manager and schedules history refreshes;
 * onDestroy clears that callback. Row buttons set a group's state, redraw its row and then hand
 * the group to the queue manager.
 */
package com.brivitor.device.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.db.DbFetcher;
import com.brivitor.basic.data.db.room.entity.UploadFileHistoryEntity;
import com.brivitor.basic.data.db.room.entity.UploadingFileEntity;
import com.brivitor.basic.data.db.room.entity.UploadingFileGroupEntity;
import com.brivitor.bizlibrary.uibase.activity.BaseLayoutActivity;
import com.brivitor.bizlibrary.uibase.dialog.config.MessageDialogConfig;
import com.brivitor.bizlibrary.uibase.dialog.helper.DialogHelper;
import com.brivitor.bizlibrary.uibase.dialog.helper.DialogStyleUtils;
import com.brivitor.bizlibrary.uibase.dialog.template.MessageTemplate;
import com.brivitor.device.R;
import com.brivitor.device.adapter.UploadFileGroupItem;
import com.brivitor.device.helper.UploadQueueManager;
import com.brivitor.device.helper.UploadListManager;
import com.brivitor.libcommon.RFThreadPool;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.uiutil.BaseDialog;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.libcommon.uiutil.handler.BaseOuterHandler;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives row start, pause and retry actions, selection-count changes from the list manager, and
 * handler messages, so all three flows end in this one activity.
 */
public class UploadingGroupListActivity extends BaseLayoutActivity implements
        UploadFileGroupItem.UploadTaskControl,
        UploadListManager.SelectionListener,
        BaseOuterHandler.IMsgCallback {

    @BindView(R.id.function)
    TextView tvFunction;
    @BindView(R.id.cb_editor)
    public CheckBox cbEditor;
    @BindView(R.id.fl_editor)
    public FrameLayout flEditor;
    @BindView(R.id.upload_group_text)
    public TextView uploadGroupText;
    @BindView(R.id.upload_group_arrow)
    public ImageView uploadGroupArrow;
    @BindView(R.id.rl_title_bar)
    public RelativeLayout rlTitleBar;

    /**
     * Handles the four click-bound views; clicks that ClickUtil reports as fast repeats are
     * dropped before any branch runs.
     */
    @OnClick({R.id.function, R.id.rl_title_bar, R.id.rl_title_bar_2, R.id.tv_delete})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.function) {
            if (groupEditHelper != null) {
                groupEditHelper.toggleEditMode();
                // Label and bottom bar follow the mode as it stands after the toggle, and the
                // counter is refreshed at once so the bar never shows a stale count.
                tvFunction.setText(groupEditHelper.isEditMode() ? "取消" : "编辑");
                rlBottomBar.setVisibility(groupEditHelper.isEditMode() ? View.VISIBLE : View.GONE);
                selectedCount(groupEditHelper.getSelectedCount());
            }
        } else if (id == R.id.tv_delete) {
            if (groupEditHelper != null) {
                // Nothing is deleted here; the confirm dialog shows the selected count and
                // deletion starts only from its second button.
                showDeleteConfirm(groupEditHelper.getSelectedCount());
            }
        } else if (id == R.id.rl_title_bar) {
            if (groupEditHelper != null) {
                groupEditHelper.toggleUploadingGroup();
            }
        } else if (id == R.id.rl_title_bar_2) {
            if (groupEditHelper != null) {
                groupEditHelper.toggleHistoryGroup();
            }
        }
    }

    @BindView(R.id.rv_uploading_child)
    public RecyclerView rvUploadingChild;
    @BindView(R.id.iv_default_empty)
    public ImageView ivDefaultEmpty;
    @BindView(R.id.tv_default_hint)
    public TextView tvDefaultHint;
    @BindView(R.id.rl_load_empty)
    public RelativeLayout rlLoadEmpty;
    @BindView(R.id.fl_uploading_content)
    public FrameLayout flUploadingContent;
    @BindView(R.id.cb_editor_2)
    public CheckBox cbEditor2;
    @BindView(R.id.fl_editor_2)
    public FrameLayout flEditor2;
    @BindView(R.id.upload_group_text_2)
    public TextView uploadGroupText2;
    @BindView(R.id.iv_unread_tag_2)
    public ImageView ivUnreadTag2;
    @BindView(R.id.upload_group_arrow_2)
    public ImageView uploadGroupArrow2;
    @BindView(R.id.rl_title_bar_2)
    public RelativeLayout rlTitleBar2;
    @BindView(R.id.rv_history_child)
    public RecyclerView rvHistoryChild;
    @BindView(R.id.iv_default_empty_2)
    public ImageView ivDefaultEmpty2;
    @BindView(R.id.tv_default_hint_2)
    public TextView tvDefaultHint2;
    @BindView(R.id.rl_load_empty_2)
    public RelativeLayout rlLoadEmpty2;
    @BindView(R.id.fl_history_content)
    public FrameLayout flHistoryContent;
    @BindView(R.id.tv_up_file_size)
    TextView tvUpFileSize;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_bottom_bar)
    RelativeLayout rlBottomBar;

    /**
     * Distinct message codes that handleMessage switches on; their values matter only in that they
     * differ from one another.
     */
    private final int MSG_HISTORY = 0x1111;
    private final int MSG_UPLOADING_GROUPS = 0x1112;
    private final int MSG_RESUME_QUEUE = 0x1113;
    private final int MSG_MARK_READ = 0x1114;

    /**
     * Set in onCreate and used without a null check by the background loaders, so they must not
     * run before onCreate has assigned it.
     */
    private DbFetcher dbFetcher;
    private UploadListManager groupEditHelper;
    /**
     * Background work hands its results over through this handler; each message it receives is
     * passed to handleMessage.
     */
    private Handler handler = new BaseOuterHandler<>(this);

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_activity_uploading_group_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpToolBar(R.id.title, "传输列表");

        // Order matters: dbFetcher and the list manager exist before the callbacks and first loads
        // run, so early queue events and query results find both in place.
        dbFetcher = DataManager.instance().dbFetcher();
        groupEditHelper = new UploadListManager(this);
        groupEditHelper.initViews();
        groupEditHelper.setGroupItemListener(this);
        groupEditHelper.setSelectionListener(this);

        initFunctionButton();
        initUploadCallbacks();
        refreshHistoryList(false);
    }

    @Override
    protected void onDestroy() {
        // Histories are marked read on a pool thread after teardown. Clearing the static callback
        // stops queue events from reaching this destroyed activity, and any pending handler
        // messages are dropped by the liveness check in handleMessage.
        super.onDestroy();
        markHistoriesReadAsync();
        UploadQueueManager.setCallback(null);
    }

    @Override
    public void selectedCount(int size) {
        tvDelete.setEnabled(size > 0);
        tvUpFileSize.setText(String.format("已选%s", size));
    }

    private void initFunctionButton() {
        tvFunction.setVisibility(View.VISIBLE);
        tvFunction.setText("编辑");
    }

    private void initUploadCallbacks() {
        // On a finished group, the row is removed or updated, MSG_MARK_READ then queues the next
        // group in state 7, and history is refreshed with a delay; a waiting group also triggers
        // that delayed refresh.
        UploadQueueManager.setCallback(new UploadQueueManager.UploadCallback() {
            @Override
            public void onMd5Checked(UploadingFileGroupEntity entity) {
                if (groupEditHelper != null) {
                    groupEditHelper.updateUploadingItem(entity);
                }
            }

            @Override
            public void onGroupWaiting(UploadingFileGroupEntity entity, String status) {
                if (groupEditHelper != null) {
                    groupEditHelper.updateUploadingItem(entity);
                }
                refreshHistoryList(true);
            }

            @Override
            public void onGroupFinished(UploadingFileGroupEntity entity) {
                if (groupEditHelper != null) {
                    List<UploadingFileEntity> files = entity.getUploadingFileEntities();
                    // A finished group whose file list is null or empty leaves the list; one that
                    // still holds files stays and is redrawn.
                    if (files == null || files.size() == 0) {
                        groupEditHelper.removeUploadingItem(entity);
                    } else {
                        groupEditHelper.updateUploadingItem(entity);
                    }
                }
                handler.sendEmptyMessage(MSG_MARK_READ);
                refreshHistoryList(true);
            }
        });
        // The listener is registered before the initial load, so events raised while groups are
        // being read are not missed.
        UploadQueueManager.getInstance().registerUploadListener();
        loadUserUploads();
    }

    private void loadUserUploads() {
        // The user id comes from shared preferences with 0 as the default, and the database work
        // then runs on a pool thread.
        int userId = (int) CCSPUtil.get(SingletonHolder.APPLICATION, "userId", 0);
        RFThreadPool.runInPool(() -> loadUploadingGroups(userId));
    }

    /**
     * Runs on a pool thread: attaches each group's files by querying them by the group's file
     * path, posts the groups to the UI, then posts the groups to be resumed.
     */
    private void loadUploadingGroups(int userId) {
        List<UploadingFileGroupEntity> groups = dbFetcher.getAllUpFileGroups(SingletonHolder.APPLICATION, userId);
        for (UploadingFileGroupEntity group : groups) {
            List<UploadingFileEntity> list = dbFetcher.getUploadingListByFilepath(SingletonHolder.APPLICATION, group.getFilepath(), userId);
            group.setUploadingFileEntities(list);
        }
        Message message = handler.obtainMessage();
        message.what = MSG_UPLOADING_GROUPS;
        message.obj = groups;
        handler.sendMessage(message);

        // State-9 groups are gathered first. If there are at least as many as the queue's maximum
        // concurrency, only they are resumed. For example, with a maximum of 3, four state-9
        // groups are all sent and no state-7 groups are added.
        List<UploadingFileGroupEntity> needResume = new ArrayList<>();
        for (UploadingFileGroupEntity group : groups) {
            if (group.getUpLoadFileState() == 9) {
                needResume.add(group);
            }
        }
        if (needResume.size() >= UploadQueueManager.getInstance().getMaxConcurrent()) {
            Message resumeMessage = handler.obtainMessage();
            resumeMessage.what = MSG_RESUME_QUEUE;
            resumeMessage.obj = needResume;
            handler.sendMessage(resumeMessage);
            return;
        }
        // Otherwise state-7 groups are appended after the state-9 ones. With a maximum of 3, one
        // state-9 group and two state-7 groups give a list of three, enqueued in that order.
        for (UploadingFileGroupEntity group : groups) {
            if (group.getUpLoadFileState() == 7) {
                needResume.add(group);
            }
        }
        // Sent even when the list is empty; the handler then simply enqueues nothing.
        Message resumeMessage = handler.obtainMessage();
        resumeMessage.what = MSG_RESUME_QUEUE;
        resumeMessage.obj = needResume;
        handler.sendMessage(resumeMessage);
    }

    private void markHistoriesReadAsync() {
        RFThreadPool.runInPool(this::markHistoriesRead);
    }

    /**
     * Passes 1 as the read status for every history entry, and does nothing if dbFetcher was never
     * set.
     */
    private void markHistoriesRead() {
        if (dbFetcher != null) {
            dbFetcher.updateAllHistoriesReadStatus(SingletonHolder.APPLICATION, 1);
        }
    }

    /**
     * The first button only closes the dialog; the second closes it and starts deletion.
     */
    private void showDeleteConfirm(int selectedSize) {
        MessageDialogConfig config = new MessageDialogConfig()
                .setTitle("删除")
                .setContent(String.format("确定删除您所选中的%s项任务?", selectedSize))
                .setBtnText1("取消")
                .setBtnText2("确认");

        DialogHelper<MessageTemplate> helper = new DialogHelper<>(
                DialogStyleUtils.getDefaultStyle2MessageDialog(this, config),
                new MessageTemplate()
        );
        helper.setListener1((baseDialog, view) -> onDeleteCancelled(baseDialog, view))
                .setListener2((baseDialog, view) -> onDeleteConfirmed(baseDialog, view))
                .show(this);
    }

    /**
     * Static because closing the dialog needs no activity state.
     */
    private static void onDeleteCancelled(BaseDialog baseDialog, View v) {
        baseDialog.dismiss();
    }

    private void onDeleteConfirmed(BaseDialog baseDialog, View v) {
        baseDialog.dismiss();
        deleteSelected();
    }

    /**
     * The selections are read on the UI thread and then passed to the pool task, which does the
     * database work.
     */
    private void deleteSelected() {
        if (groupEditHelper == null) {
            return;
        }
        List<UploadingFileGroupEntity> selectedGroups = groupEditHelper.getSelectedGroups();
        List<UploadFileHistoryEntity> selectedHistories = groupEditHelper.getSelectedHistories();
        RFThreadPool.runInPool(() -> deleteSelectedGroups(selectedGroups, selectedHistories));
    }

    /**
     * Runs on a pool thread. Each selected group's upload is cancelled before its file rows are
     * deleted, and the group rows are deleted after the loop. Deleted histories trigger an
     * immediate history reload. Empty lists skip their branch, and a null dbFetcher skips all
     * deletes, but the UI reload is still scheduled.
     */
    private void deleteSelectedGroups(List<UploadingFileGroupEntity> groups,
                                      List<UploadFileHistoryEntity> histories) {
        if (dbFetcher != null) {
            if (groups.size() > 0) {
                for (UploadingFileGroupEntity group : groups) {
                    UploadQueueManager.getInstance().cancelUpload(group);
                    List<UploadingFileEntity> files = group.getUploadingFileEntities();
                    // Groups with a null or empty file list have no file rows to delete, so only
                    // their group row is removed.
                    if (files != null && files.size() != 0) {
                        dbFetcher.deleteUploadingFiles(SingletonHolder.APPLICATION, files);
                    }
                }
                dbFetcher.deleteUploadFileGroups(SingletonHolder.APPLICATION, groups);
            }
            if (histories.size() > 0) {
                dbFetcher.deleteUploadFileHistories(SingletonHolder.APPLICATION, histories);
                refreshHistoryList(false);
            }
        }
        runOnUiThread(this::reloadAfterChange);
    }

    /**
     * Skipped once the activity is gone; otherwise the selection is cleared and the uploading
     * groups are read again, which also re-runs the resume selection.
     */
    private void reloadAfterChange() {
        if (!LifeCycleChecker.isActivitySurvival(this)) {
            return;
        }
        if (groupEditHelper != null) {
            groupEditHelper.clearSelection();
            loadUserUploads();
        }
    }

    private void refreshHistoryList(boolean delay) {
        // The query runs on the io scheduler with no observer attached; the emitter is never used,
        // and the result reaches the UI only through the handler.
        Observable.create(emitter -> queryHistoryInBackground(delay, emitter))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private void queryHistoryInBackground(boolean delay, ObservableEmitter emitter) throws Exception {
        List<UploadFileHistoryEntity> list = dbFetcher.getUploadFileHistories(SingletonHolder.APPLICATION, 100);
        Message message = Message.obtain();
        message.what = MSG_HISTORY;
        message.obj = list;
        // A delayed refresh is posted 600 ms later and leaves other pending ones in place. An
        // immediate refresh first removes pending history messages, so an older delayed result
        // cannot arrive later and overwrite the fresher list.
        if (delay) {
            handler.sendMessageDelayed(message, 600L);
        } else {
            handler.removeMessages(MSG_HISTORY);
            handler.sendMessage(message);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message is ignored once the activity is no longer alive, so late background
        // results never touch released views.
        if (!LifeCycleChecker.isActivitySurvival(this)) {
            return;
        }
        switch (msg.what) {
            case MSG_HISTORY: {
                List<UploadFileHistoryEntity> list = (List<UploadFileHistoryEntity>) msg.obj;
                if (groupEditHelper != null) {
                    groupEditHelper.updateHistoryList(list);
                }
                break;
            }
            case MSG_UPLOADING_GROUPS: {
                List<UploadingFileGroupEntity> groups = (List<UploadingFileGroupEntity>) msg.obj;
                if (groupEditHelper != null) {
                    groupEditHelper.updateUploadingList(groups);
                }
                break;
            }
            // Groups are enqueued in list order, so state-9 groups go ahead of state-7 ones.
            case MSG_RESUME_QUEUE: {
                List<UploadingFileGroupEntity> groups = (List<UploadingFileGroupEntity>) msg.obj;
                for (UploadingFileGroupEntity group : groups) {
                    UploadQueueManager.getInstance().enqueueUpload(group);
                }
                break;
            }
            // Enqueues only the first group in the current list whose state is 7 and then stops;
            // if no group is in state 7, nothing is queued.
            case MSG_MARK_READ: {
                if (groupEditHelper != null) {
                    List<UploadingFileGroupEntity> groups = groupEditHelper.getUploadingList();
                    for (UploadingFileGroupEntity group : groups) {
                        if (group.getUpLoadFileState() != 7) {
                            continue;
                        }
                        UploadQueueManager.getInstance().enqueueUpload(group);
                        break;
                    }
                }
                break;
            }
        }
    }

    @Override
    public void start(UploadingFileGroupEntity groupEntity, int position) {
        // The state is set and the row redrawn before the queue call, so the row shows the change
        // at once. pause and restart follow the same order with states 8 and 7.
        groupEntity.setUpLoadFileState(7);
        if (groupEditHelper != null) {
            groupEditHelper.refreshUploadingItem(position);
        }
        UploadQueueManager.getInstance().resumeUpload(groupEntity);
    }

    @Override
    public void pause(UploadingFileGroupEntity groupEntity, int position) {
        Rlog.d("uploadLogic", "点击暂停");
        groupEntity.setUpLoadFileState(8);
        if (groupEditHelper != null) {
            groupEditHelper.refreshUploadingItem(position);
        }
        UploadQueueManager.getInstance().pauseUpload(groupEntity);
        Rlog.d("uploadLogic", "点击暂停完成");
    }

    @Override
    public void restart(UploadingFileGroupEntity groupEntity, int position) {
        groupEntity.setUpLoadFileState(7);
        if (groupEditHelper != null) {
            groupEditHelper.refreshUploadingItem(position);
        }
        UploadQueueManager.getInstance().retryUpload(groupEntity);
    }
}
