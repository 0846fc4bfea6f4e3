package com.brivitor.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.db.DbFetcher;
import com.brivitor.basic.data.db.room.database.RFDatabase;
import com.brivitor.basic.data.db.room.entity.UploadApkEntity;
import com.brivitor.device.activity.UploadFileManageActivity;
import com.brivitor.device.activity.UploadManageActivity;
import com.brivitor.device.activity.UploadingGroupListActivity;
import com.brivitor.device.helper.UploadTaskCreator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Files uploaded to pads in blocks, the transfer list, pause and resume, delete. */
@RunWith(RobolectricTestRunner.class)
public class UploadJobsTest extends DeviceTestBase {

    private static final int BLOCK = 512000;

    @Before
    public void freshDatabase() {
        RFDatabase.getDatabase(context()).destroyInstance();
        UploadSession.getInstance().clearSelectedFiles();
        UploadSession.getInstance().setUploadCount(0);
        UploadSession.getInstance().setUploadSize(0);
    }

    @Test
    public void uploadsAFileToTwoPadsThenKeepsAndDeletesItsHistory() throws Exception {
        byte[] content = bytes(1_200_000, 21);
        write("upload_job.bin", content);
        List<PadBean> chosen = new ArrayList<>(Arrays.asList(pad(padsOfGroup(groupId("默认分组")), 0),
                pad(padsOfGroup(groupId("默认分组")), 1)));
        UploadManageActivity manage = Robolectric.buildActivity(UploadManageActivity.class,
                new Intent(context(), UploadManageActivity.class).putExtra(UploadManageActivity.PADS, (ArrayList<PadBean>) chosen))
                .setup().get();
        assertEquals("已选择云手机（2）", text(manage.getWindow().getDecorView(), R.id.tv_selected_count));

        // the file tab: all files, check ours, back with it
        tap(manage.findViewById(R.id.tab_normal_file));
        click(manage, R.id.rl_locality_file);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(manage).getNextStartedActivityForResult();
        assertEquals(3, pick.requestCode);
        UploadFileManageActivity files = Robolectric.buildActivity(UploadFileManageActivity.class, pick.intent).setup().get();
        ListView list = files.findViewById(R.id.lv_files);
        waitFor("the storage's files", () -> list.getAdapter().getCount() > 0);
        int at = 0;
        while (!((UploadApkEntity) list.getAdapter().getItem(at)).getApkName().equals("upload_job.bin")) at++;
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        files.onBackPressed();
        shadowOf(manage).receiveResult(pick.intent, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
        assertEquals("上传 (1)", text(manage.getWindow().getDecorView(), R.id.upload_apk));

        click(manage, R.id.upload_apk);
        Intent next = awaitStarted(manage, UploadingGroupListActivity.class);
        UploadingGroupListActivity transfers = Robolectric.buildActivity(UploadingGroupListActivity.class, next).setup().get();
        waitFor("the file in the transfer list", () -> "正在上传(1)".equals(text(transfers.getWindow().getDecorView(), R.id.upload_group_text)));
        until("both pads in the history", () -> "上传历史(2)".equals(text(transfers.getWindow().getDecorView(), R.id.upload_group_text_2)));
        assertEquals("正在上传(0)", text(transfers.getWindow().getDecorView(), R.id.upload_group_text));
        RecyclerView history = transfers.findViewById(R.id.rv_history_child);
        layout(history);
        assertEquals("上传成功", text(history.getChildAt(0), R.id.tv_file_state_info));

        // the pads hold the same bytes: one got the blocks, the other an instant copy
        for (PadBean pad : chosen) {
            assertArrayEquals(content, server.uploadedFile(pad.getPadCode(), "upload_job.bin"));
        }
        List<Long> starts = new ArrayList<>(server.uploadBlockStarts(chosen.get(0).getPadCode(), "upload_job.bin"));
        starts.addAll(server.uploadBlockStarts(chosen.get(1).getPadCode(), "upload_job.bin"));
        assertEquals(Arrays.asList(0L, (long) BLOCK, 2L * BLOCK), starts);

        // edit, check all of the history, delete
        click(transfers, R.id.function);
        tap(transfers.findViewById(R.id.fl_editor_2));
        click(transfers, R.id.tv_delete);
        clickInDialog(transfers, R.id.btn_dialog_2);
        until("the history emptied", () -> "上传历史(0)".equals(text(transfers.getWindow().getDecorView(), R.id.upload_group_text_2)));
        DbFetcher db = DataManager.instance().dbFetcher();
        assertTrue(db.getUploadFileHistories(context(), 100).isEmpty());
        assertTrue(db.getAllUpFileGroups(context(), userId()).isEmpty());
        assertTrue(db.getAllUpFileTask(context(), userId()).isEmpty());
    }

    @Test
    public void pauseAndResumeContinueFromTheBlockReached() throws Exception {
        byte[] content = bytes(10 * BLOCK + 1000, 22);
        File file = write("upload_resume.bin", content);
        PadBean pad = pad(padsOfGroup(groupId("工作室")), 0);
        createTask(file, pad);

        // holds the server once two blocks are in, so the pause lands in the middle of the file
        CountDownLatch held = new CountDownLatch(1), release = new CountDownLatch(1);
        Thread holder = new Thread(() -> {
            long end = System.currentTimeMillis() + 15000;
            while (System.currentTimeMillis() < end) {
                synchronized (server) {
                    if (server.uploadBlockStarts(pad.getPadCode(), file.getName()).size() >= 2) {
                        held.countDown();
                        try {
                            release.await(15, TimeUnit.SECONDS);
                        } catch (InterruptedException ignored) {
                        }
                        return;
                    }
                }
            }
        });
        holder.start();
        UploadingGroupListActivity transfers = Robolectric.buildActivity(UploadingGroupListActivity.class).setup().get();
        waitFor("two blocks on the pad", () -> held.getCount() == 0);
        RecyclerView uploading = transfers.findViewById(R.id.rv_uploading_child);
        layout(uploading);
        tap(uploading.getChildAt(0).findViewById(R.id.iv_upload_function));
        DbFetcher db = DataManager.instance().dbFetcher();
        waitFor("the pause written", () -> db.getAllUpFileGroups(context(), userId()).get(0).getUpLoadFileState() == 8);
        release.countDown();
        holder.join();
        settle();
        long reached = db.getAllUpFileTask(context(), userId()).get(0).getFinishedSize();
        assertTrue("reached " + reached, reached >= BLOCK && reached % BLOCK == 0);
        assertNull(server.uploadedFile(pad.getPadCode(), file.getName()));
        int sent = server.uploadBlockStarts(pad.getPadCode(), file.getName()).size();

        layout(uploading);
        assertEquals("暂停", text(uploading.getChildAt(0), R.id.file_state_info));
        tap(uploading.getChildAt(0).findViewById(R.id.iv_upload_function));
        waitFor("the file on the pad", () -> server.uploadedFile(pad.getPadCode(), file.getName()) != null);
        assertArrayEquals(content, server.uploadedFile(pad.getPadCode(), file.getName()));
        List<Long> starts = server.uploadBlockStarts(pad.getPadCode(), file.getName());
        assertEquals(reached, (long) starts.get(sent));
        assertEquals(1, Collections.frequency(starts, 0L));
        until("the history", () -> "上传历史(1)".equals(text(transfers.getWindow().getDecorView(), R.id.upload_group_text_2)));
    }

    /** A file of exactly one block goes as the last block, so the pad keeps it whole. */
    @Test
    public void aFileOfExactlyOneBlockLandsOnThePad() throws Exception {
        byte[] content = bytes(BLOCK, 23);
        File file = write("upload_one_block.bin", content);
        PadBean pad = pad(padsOfGroup(groupId("工作室")), 1);
        createTask(file, pad);
        UploadingGroupListActivity transfers = Robolectric.buildActivity(UploadingGroupListActivity.class).setup().get();
        until("the history", () -> "上传历史(1)".equals(text(transfers.getWindow().getDecorView(), R.id.upload_group_text_2)));
        assertArrayEquals(content, server.uploadedFile(pad.getPadCode(), file.getName()));
    }

    /** The upload of this file to this pad, as the manage screen's upload button makes it. */
    private void createTask(File file, PadBean pad) {
        UploadApkEntity chosen = new UploadApkEntity(file.getName(), null, file.getPath(), null, 1, file.length());
        chosen.setFile(file);
        UploadSession.getInstance().setUploadSize(file.length());
        UploadTaskCreator.createUploadTasks(userId(), Collections.singletonList(pad), null, Collections.singletonList(chosen), null);
    }

    private int userId() {
        return login.getIntValue("userId");
    }

    /** As waitFor, the app's clock going on with the wait (the list shows history 600 ms late). */
    private static void until(String what, java.util.function.BooleanSupplier condition) {
        waitFor(what, () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Lets replies still on the way come in (half a second). */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            idle();
            Thread.sleep(20);
        }
    }

    private static Intent awaitStarted(android.app.Activity from, Class<?> screen) {
        Intent[] found = new Intent[1];
        waitFor(screen.getSimpleName() + " started", () -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static byte[] bytes(int n, long seed) {
        byte[] b = new byte[n];
        new Random(seed).nextBytes(b);
        return b;
    }

    static File write(String name, byte[] content) throws Exception {
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }
}
