package com.brivitor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.db.DbFetcher;
import com.brivitor.basic.data.db.room.database.RFDatabase;
import com.brivitor.basic.data.db.room.entity.UploadApkEntity;
import com.brivitor.basic.data.db.room.entity.UploadingFileEntity;
import com.brivitor.basic.helper.UpLoadUtil;
import com.brivitor.device.activity.UploadManageActivity;
import com.brivitor.device.helper.UploadTaskCreator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The upload rules: at most 3 files and 2 GB at once, and 30 files a month to the pads. */
@RunWith(RobolectricTestRunner.class)
public class UploadRulesTest extends DeviceTestBase {

    private static final long TWO_GB = 2L * 1024 * 1024 * 1024;
    private PadBean pad;

    @Before
    public void freshDatabase() throws Exception {
        RFDatabase.getDatabase(context()).destroyInstance();
        pad = pad(padsOfGroup(groupId("默认分组")), 0);
    }

    @Test
    public void theUploadButtonTakesAtMostThreeFilesAndTwoGigabytes() {
        UploadManageActivity manage = Robolectric.buildActivity(UploadManageActivity.class,
                UploadManageActivity.getStartIntent(context(), pad)).setup().get();
        View upload = manage.findViewById(R.id.upload_apk);
        UploadSession session = UploadSession.getInstance();
        session.setUploadCount(3);
        session.setUploadSize(TWO_GB);
        manage.setUploadButtonState();
        assertTrue(upload.isEnabled());
        session.setUploadCount(4);
        manage.setUploadButtonState();
        assertFalse(upload.isEnabled());
        session.setUploadCount(1);
        session.setUploadSize(TWO_GB + 1);
        manage.setUploadButtonState();
        assertFalse(upload.isEnabled());
    }

    @Test
    public void newTasksAndThosePendingForAPadStayWithinTwoGigabytes() throws Exception {
        List<Integer> answers = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answers.add(msg.what);
            }
        };
        create(file("pending.bin", 1000), 1000, handler);
        File more = file("more.bin", 10);
        create(more, TWO_GB - 500, handler);
        create(more, TWO_GB - 1000, handler);
        idle();
        assertEquals(List.of(1, 4, 1), answers);
        DbFetcher db = DataManager.instance().dbFetcher();
        assertEquals(2, db.getAllUpFileTask(context(), login.getIntValue("userId")).size());
        // A refused batch leaves the tasks it holds as they were.
        UploadingFileEntity failed = db.getUploadingListByFilepath(context(), more.getPath(), login.getIntValue("userId")).get(0);
        failed.setUpLoadFileState(2);
        db.updateUpLoadingTask(context(), failed);
        create(more, TWO_GB, handler);
        idle();
        assertEquals(List.of(1, 4, 1, 4), answers);
        assertEquals(2, db.getUpFileTask(context(), failed.get_id()).getUpLoadFileState());
    }

    @Test
    public void aPadTakesThirtyFilesAMonth() throws Exception {
        for (int i = 0; i < 29; i++) {
            post("/upload/resumeUpload.html", "userId", login.getString("userId"), "sessionId", login.getString("sessionId"),
                    "padCode", pad.getPadCode(), "fileName", "earlier" + i + ".txt", "start", "0", "finish", "1");
        }
        String[] outcome = new String[1];
        UpLoadUtil.setHandlerListener(new UpLoadUtil.ResponseListener() {
            @Override
            public void onSuccess(UploadingFileEntity file, String info) {
                outcome[0] = "ok " + file.getFilename();
            }

            @Override
            public void onFailure(UploadingFileEntity file, String msg) {
                outcome[0] = "failed " + file.getFilename() + ": " + msg;
            }

            @Override
            public void onProgress(UploadingFileEntity file, long current, long total) {
            }
        });
        create(file("thirtieth.bin", 2000), 2000, null);
        create(file("thirty-first.bin", 3000), 3000, null);
        DbFetcher db = DataManager.instance().dbFetcher();
        List<UploadingFileEntity> tasks = db.getAllUpFileTask(context(), login.getIntValue("userId"));
        tasks.sort((a, b) -> a.getFilename().compareTo(b.getFilename()));
        UpLoadUtil.getInstance(context(), tasks.get(0)).startUpLoadFile();
        waitFor("the 30th file", () -> outcome[0] != null);
        assertEquals("ok thirtieth.bin", outcome[0]);
        outcome[0] = null;
        UpLoadUtil.getInstance(context(), tasks.get(1)).startUpLoadFile();
        waitFor("the 31st file", () -> outcome[0] != null);
        assertEquals("failed thirty-first.bin: 每月最多上传30个文件", outcome[0]);
        assertEquals(2, db.getUpFileTask(context(), tasks.get(1).get_id()).getUpLoadFileState());
    }

    private void create(File file, long selectedSize, Handler handler) {
        UploadApkEntity chosen = new UploadApkEntity(file.getName(), null, file.getPath(), null, 1, file.length());
        chosen.setFile(file);
        UploadSession.getInstance().setUploadSize(selectedSize);
        UploadTaskCreator.createUploadTasks(login.getIntValue("userId"), Collections.singletonList(pad), null,
                Collections.singletonList(chosen), handler);
    }

    private static File file(String name, int size) throws Exception {
        return UploadJobsTest.write(name, UploadJobsTest.bytes(size, name.hashCode() + System.nanoTime()));
    }
}
