/*
 * Drives one resumable upload of a local file to endpoints built from the task's upload URL: a
 * monthly count check, then an attempt to register the file by its MD5 and SHA digests, then
 * block-by-block upload through the network library. Before each stage the task is rechecked in
 * the local database, and a task that has vanished is routed to uploadSuccess instead of
 * continuing. Progress, success and failure go to one static ResponseListener shared by all
 * instances. After each accepted block the entity's finished size, state and upload id are written
 * back, so setContinue can resume from the saved offset. setStop and delete write state 8, which
 * okUpload and handleBlockResult read to halt.
 */
package com.brivitor.basic.helper;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.leonxtp.libnetwork.NetworkManager;
import com.leonxtp.libnetwork.okhttp.upload.block.BlockUploadCallback;
import com.leonxtp.libnetwork.okhttp.upload.block.BlockUploadInfo;
import com.leonxtp.libnetwork.request.BlockUploadRequest;
import com.brivitor.basic.R;
import com.brivitor.basic.bean.ErrorBean;
import com.brivitor.basic.bean.Md5AndSha1Bean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.db.DbFetcher;
import com.brivitor.basic.data.db.room.entity.UploadFileHistoryEntity;
import com.brivitor.basic.data.db.room.entity.UploadingFileEntity;
import com.brivitor.basic.data.http.rxobserver.BaseJSONObserver;
import com.brivitor.bizlibrary.utils.SystemPrintUtil;
import com.brivitor.libcommon.RFThreadPool;
import com.brivitor.libcommon.commonutil.EncoderHandler;
import com.brivitor.libcommon.commonutil.Rlog;

import java.io.File;
import java.util.List;
import java.util.Map;

public class UpLoadUtil {

    /**
     * The task being uploaded; every callback reads and mutates this same entity, and
     * refreshFileData, starUpLoadFile and setContinue replace it.
     */
    private UploadingFileEntity mUpFileBean;
    private String mUploadedCount;//已经上传脚本的个数
    private static final int BLOCK_SIZE = 1024 * 500;//文件分块大小
    /**
     * Base address taken from the task; each endpoint URL below is this plus a fixed path.
     */
    private String mUpLoadUrlHead;
    private Context context;
    private DbFetcher dbFetcher;
    private String mResumeUploadUrl;//分段上传路径
    private String mCancelUploadUrl;//断点续传 取消上传
    private String mGetUploadStatusUrl;//断点续传 获取断点续传信息
    private String mPadCode;
    /**
     * Static, so the last listener set receives callbacks from every instance; each notification
     * is skipped while it is null.
     */
    private static ResponseListener listener;

    /**
     * Keeps the application context of the given context, then lets init derive the endpoint URLs
     * from the entity.
     */
    private UpLoadUtil(Context context, UploadingFileEntity mUpFileBean) {
        dbFetcher = DataManager.instance().dbFetcher();
        this.context = context.getApplicationContext();
        init(mUpFileBean);
    }

    /**
     * Flag 0 is Base64.DEFAULT, so the output carries padding and line breaks.
     */
    private static String encodeByte(byte[] bytes) {
        return Base64.encodeToString(bytes, 0, bytes.length, 0);
    }

    public static void setHandlerListener(ResponseListener Listener) {
        listener = Listener;
    }

    /**
     * When the task's upload URL is the literal 无 marker, the task is failed at once and the three
     * endpoint URLs are not rebuilt.
     */
    private void init(UploadingFileEntity mUpFileBean) {
        this.mUpFileBean = mUpFileBean;
        mPadCode = mUpFileBean.getPadCode();
        mUpLoadUrlHead = mUpFileBean.getUploadUrl();
        if ("无".equals(mUpLoadUrlHead)) {
            uploadFault(mUpFileBean, "获取服务器地址失败");
            return;
        }
        mResumeUploadUrl = mUpLoadUrlHead + "/upload/resumeUpload.html";
        mCancelUploadUrl = mUpLoadUrlHead + "/upload/cancelUpload.html";
        mGetUploadStatusUrl = mUpLoadUrlHead + "/upload/getUploadStatus.html";
    }

    /**
     * Returns a new instance on each call; nothing is cached.
     */
    public static UpLoadUtil getInstance(Context context, UploadingFileEntity mUpFileBean) {
        return new UpLoadUtil(context, mUpFileBean);
    }

    /**
     * Re-runs init on another entity and returns this for chaining; context and listener stay as
     * they were.
     */
    public UpLoadUtil refreshFileData(UploadingFileEntity mUpFileBean) {
        init(mUpFileBean);
        return this;
    }

    /**
     * A task no longer in the database is reported as success with empty info; otherwise state 9
     * is saved before the count request, so the stored row reflects an upload in progress.
     */
    public void startUpLoadFile() {
        if (!checkLocalTask()) {
            uploadSuccess(mUpFileBean, "");
            return;
        }
        String url = mUpLoadUrlHead + "/upload/selectCount.html";
        mUpFileBean.setUpLoadFileState(9);
        Rlog.d("uploadLogic", mUpFileBean.getFilename() + "updateUpLoadingTask UPLOADING ");
        dbFetcher.updateUpLoadingTask(context, mUpFileBean);
        uploadScriptCount(url, mPadCode);
    }

    /**
     * Takes pad code, entity and URL head directly; unlike startUpLoadFile it skips the database
     * presence check and does not rebuild the resume, cancel and status URLs, so okUpload uses the
     * ones set by init.
     */
    public void starUpLoadFile(String mPadCode, UploadingFileEntity mUpFileBean, String mUpLoadUrlHead) {
        this.mPadCode = mPadCode;
        this.mUpLoadUrlHead = mUpLoadUrlHead;
        String url = mUpLoadUrlHead + "/upload/selectCount.html";
        this.mUpFileBean = mUpFileBean;
        mUpFileBean.setUpLoadFileState(9);
        Rlog.d("uploadLogic", mUpFileBean.getFilename() + "updateUpLoadingTask UPLOADING ");
        dbFetcher.updateUpLoadingTask(context, mUpFileBean);
        uploadScriptCount(url, mPadCode);
    }

    /**
     * Reads the session id and user id from shared preferences (defaults empty and 0) and asks for
     * this pad's upload count. resultInfo is parsed as an integer: "29" continues to speedUpload,
     * while "30" or more fails the task.
     */
    private void uploadScriptCount(String url, String padCode) {
        String sessionId = (String) CCSPUtil.get(context, "session_id", "");
        int userId = (int) CCSPUtil.get(context, "userId", 0);
        Rlog.d("uploadLogic", mUpFileBean.getFilename() + "检测已经上传脚本的个数");
        DataManager.instance().uploadScriptCount(url, sessionId, userId, padCode).subscribe(new BaseJSONObserver("uploadScriptCount") {
            @Override
            public void onSuccess(JSONObject object) {
                mUploadedCount = object.getString("resultInfo");
                if (Integer.parseInt(mUploadedCount) < 30) {
                    Rlog.d("uploadLogic", mUpFileBean.getFilename() + "开始秒传");
                    speedUpload();
                } else {
                    uploadFault(mUpFileBean, "每月最多上传30个文件");
                }
            }

            @Override
            public void onFail(ErrorBean bean) {
                Rlog.d("uploadLogic", "检测数量失败");
                uploadFault(mUpFileBean, bean.getErrorMsg());
            }

            @Override
            public void onErrorCode(JSONObject jsonObject) {
                Rlog.d("uploadLogic", "检测数量失败");
                uploadFault(mUpFileBean, jsonObject.getString("resultInfo"));
            }
        });
    }

    /**
     * 秒传 判断当前文件md5,sha1是否存在云空间
     */
    private void speedUpload() {
        // Hashing runs on the pool thread, and the task is rechecked there because it may have
        // been deleted while the count request was in flight.
        try {
            RFThreadPool.runInPool(() -> {
                synchronized (mUpFileBean.getUpFile().getPath()) {
                    if (!checkLocalTask()) {
                        uploadSuccess(mUpFileBean, "");
                        return;
                    }
                    requestSpeedUp();
                }
            });
        } catch (Exception e) {
            uploadFault(mUpFileBean, "解析文件异常");
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * Both digests read the whole file before the request is sent, so this step takes longer the
     * larger the file is.
     */
    private void requestSpeedUp() {
        String md5 = EncoderHandler.digestForFile(mUpFileBean.getUpFile(), "MD5");
        String sha1 = EncoderHandler.digestForFile(mUpFileBean.getUpFile(), "SHA");
        Md5AndSha1Bean md5Bean = new Md5AndSha1Bean(md5, sha1);
        String sessionId = (String) CCSPUtil.get(context, "session_id", "");
        int userId = (int) CCSPUtil.get(context, "userId", 0);
        //  秒传
        DataManager.instance().speedUpload(
                mUpLoadUrlHead + "/upload/speedUpload.html",
                sessionId,
                userId,
                mPadCode,
                mUpFileBean.getFilename(),
                md5Bean.getMD5(),
                md5Bean.getSHA1(),
                mUpFileBean.getAutoInstall(),
                mUpFileBean.getPackageName())
                .subscribe(new BaseJSONObserver("speedUpload") {
                    @Override
                    public void onSuccess(JSONObject object) {
                        // This path sends no blocks, so full progress (total of total) is reported
                        // before success.
                        Rlog.d("uploadLogic", mUpFileBean.getFilename() + " 秒传成功 json:" + object.toString());
                        if (listener != null) {
                            listener.onProgress(mUpFileBean, mUpFileBean.getTotalSize(), mUpFileBean.getTotalSize());
                        }
                        uploadSuccess(mUpFileBean, object.getString("resultInfo"));
                    }

                    @Override
                    public void onFail(ErrorBean bean) {
                        uploadFault(mUpFileBean, bean.getErrorMsg());
                    }

                    @Override
                    public void onErrorCode(JSONObject object) {
                        Rlog.d("uploadLogic", mUpFileBean.getFilename() + "  json:" + object.toString());
                        try {
                            // resultCode -1 is the only code that falls back to block upload; any
                            // other code fails with the server's resultInfo. getInteger returns a
                            // boxed value, so a missing resultCode throws on unboxing and lands in
                            // the catch.
                            if (object.getInteger("resultCode") == -1) {
                                Rlog.d("uploadLogic", mUpFileBean.getFilename() + "开始正常上传");
                                postFile();
                            } else {
                                Rlog.d("uploadLogic", "秒传失败");
                                uploadFault(mUpFileBean, object.getString("resultInfo"));
                            }
                        } catch (Exception e) {
                            uploadFault(mUpFileBean, e.getMessage());
                            SystemPrintUtil.out(e.getMessage());
                        }
                    }
                });
    }

    private void postFile() throws Exception {
        // A deleted task ends as success here, as in the other entry points, before the file is
        // touched.
        if (!checkLocalTask()) {
            uploadSuccess(mUpFileBean, "");
            return;
        }
        // A missing or zero-length file ends through uploadFault with the basic_file_is_null text.
        if (mUpFileBean.getUpFile().exists() && mUpFileBean.getUpFile().length() > 0) {
            okUpload();
        } else {
            uploadFault(mUpFileBean, context.getResources().getString(R.string.basic_file_is_null));
        }
    }

    /**
     * 开启分段上传
     */
    private void okUpload() {
        // The start offset is the saved finished size, so a resumed task sends only the bytes from
        // there on. State 8 aborts before any request.
        long startPos = mUpFileBean.getFinishedSize();
        if (mUpFileBean.getUpLoadFileState() == 8) {
            return;
        }
        String fileName = mUpFileBean.getFilename();
        String autoInstall = mUpFileBean.getAutoInstall();
        String packageName = mUpFileBean.getPackageName();
        Rlog.d("uploadLogic", fileName + "正常上传:okUpload");
        // Checks the stored path string, which is the path BlockUploadInfo reads below.
        if (!fileIsExists(mUpFileBean.getFilepath())) {
            uploadFault(mUpFileBean, "该文件不存在，可删除任务重新上传");
            return;
        }
        // Describes the blocks the library reads: BLOCK_SIZE bytes each, starting at startPos.
        BlockUploadInfo blockUpload = new BlockUploadInfo.Builder()
                .url(mResumeUploadUrl)
                .fileKey("fileData")
                .filePath(mUpFileBean.getFilepath())
                .startPosition(startPos)
                .blockSize(BLOCK_SIZE)
                .prepare()
                .build();
        // For example, a 1200000-byte file from 0 gives 512000 < 1200000, so finish is "0". A
        // 300000-byte file sends finish "1". A file of exactly 512000 bytes is a single block and
        // also sends finish "1".
        boolean hasMultiBlocks = startPos + BLOCK_SIZE < mUpFileBean.getUpFile().length();
        Rlog.d("uploadLogic", mUpFileBean.getFilename() + "  hasMultiBlocks = " + hasMultiBlocks);
        Rlog.d("uploadLogic", "md5 = " + mUpFileBean.getMd5() + "  fileTrack = " + mUpFileBean.getFileTrack());
        int userId = (int) CCSPUtil.get(context, "userId", 0);
        // The start and finish params here describe only the first block; handleBlockResult
        // rewrites them in this same map for each later block.
        BlockUploadRequest.Builder blockUpLoadReuqest = NetworkManager.getInstance().blockUpload().url(mResumeUploadUrl).blockInfo(blockUpload)
                .addParam("sessionId", CCSPUtil.get(context, "session_id", "").toString())
                .addParam("userId", CCSPUtil.get(context, "userId", 0).toString())
                .addParam("padCode", mPadCode)
                .addParam("fileName", fileName)
                .addParam("autoInstall", autoInstall)
                .addParam("packageName", packageName)
                .addParam("start", String.valueOf(startPos))
                .addParam("finish", hasMultiBlocks ? "0" : "1")
                .addParam("md5", mUpFileBean.getMd5())
                .addParam("fileTrack", mUpFileBean.getFileTrack());
        blockUpLoadReuqest.callback(new BlockUploadCallback() {
            @Override
            public void onProgress(BlockUploadInfo blockUpload) {
                Rlog.d("upFile", "onProgress：" + blockUpload.getProgress());
            }

            @Override
            public int onHandleNextBlock(String response, Map<String, String> params, BlockUploadInfo blockUpload) {
                JSONObject data = JSON.parseObject(response);
                Rlog.d("upFile", "onHandleNextBlock");
                return handleBlockResult(data, params, blockUpload);
            }

            @Override
            public void onUploadBlockStatus(BlockUploadInfo blockUpload, int statusCode) {
            }
        }).upload().subscribe(
                body -> {
                }, throwable -> {
                    // Any error from the block stream is reported with a fixed network-failure
                    // message rather than the throwable's text.
                    Rlog.d("uploadLogic", mUpFileBean.getFilename() + "分段上传失败");
                    uploadFault(mUpFileBean, "网络异常，上传失败");
                },
                () -> {
                    // Completion reports success with empty info; uploadSuccess then moves the
                    // task to history only if its row still exists.
                    uploadSuccess(mUpFileBean, "");
                }
        );
    }

    /**
     * Values returned to the block-upload library from onHandleNextBlock to continue, pause or
     * finish.
     */
    private final int RESULT_CONTINUE = 0;//继续
    private final int RESULT_COMPLETE = 3;//完成
    private final int RESULT_PAUSE = 2;//暂停

    /**
     * Runs once per answered block. State 8 returns pause without saving progress; resultCode "0"
     * finishes, "2" continues, and anything else fails the task.
     */
    private int handleBlockResult(JSONObject data, Map<String, String> params, BlockUploadInfo blockUpload) {
        int mFileStatus = mUpFileBean.getUpLoadFileState();
        if (mFileStatus == 8) {
            return RESULT_PAUSE;
        }
        long start = blockUpload.getRange().getStart();
        long end = blockUpload.getRange().getEnd();
        // The range already points at the next block, so its start is the number of bytes the
        // server has accepted. Only the accepting branches persist it, and a resume restarts from
        // this offset.
        switch (data.getString("resultCode")) {
            case "0"://整个文件上传完成
                Rlog.d("uploadLogic", mUpFileBean.getFilename() + "   一个文件上传完");
                String uploadId = data.getString("uploadId");
                mUpFileBean.setUploadId(uploadId);
                mUpFileBean.setFinishedSize(start);
                mUpFileBean.setUpLoadFileState(0);
                if (listener != null) {
                    // On completion the end offset is passed as both current and total, so the
                    // listener sees 100%.
                    listener.onProgress(mUpFileBean, end, end);
                }
                dbFetcher.updateUpLoadingTask(context, mUpFileBean);
                return RESULT_COMPLETE;

            case "2"://该块上传完成，继续传输
                if (listener != null) {
                    listener.onProgress(mUpFileBean, start, end);
                }
                mUpFileBean.setFinishedSize(start);
                params.put("start", String.valueOf(blockUpload.getRange().getStart()));
                // When the remaining range fits in one block, the next block is flagged final. For
                // example, start 1024000 and end 1200000 leave 176000 ≤ 512000, so finish is 1;
                // exactly 512000 also counts as final, matching hasMultiBlocks.
                if (blockUpload.getRange().getEnd() - blockUpload.getRange().getStart() <= BLOCK_SIZE) {
                    Rlog.d("uploadLogic", mUpFileBean.getFilename() + "   下一块是否为最后一块：是");
                    params.put("finish", String.valueOf(1));
                } else {
                    Rlog.d("uploadLogic", mUpFileBean.getFilename() + "   下一块是否为最后一块：否");
                    params.put("finish", String.valueOf(0));
                }
                dbFetcher.updateUpLoadingTask(context, mUpFileBean);
                return RESULT_CONTINUE;
            default:
                // uploadFault has already saved the entity with state 2; the update below writes
                // the same entity again.
                uploadFault(mUpFileBean, data.getString("resultInfo"));
                Rlog.d("uploadLogic", mUpFileBean.getFilename() + "分段上传失败");
                dbFetcher.updateUpLoadingTask(context, mUpFileBean);

                return RESULT_PAUSE;
        }
    }

    /**
     * Linear scan comparing the path with each task's file path by exact string equality. Null
     * entries, or entries without a file or path, are skipped, and an empty list returns false.
     */
    public static boolean containsKey(String path, List<UploadingFileEntity> upFileBeanList) {
        Rlog.d("add_upFile", "需要加入的文件路径：" + path);
        for (UploadingFileEntity fileBean : upFileBeanList) {
            if (fileBean == null || fileBean.getUpFile() == null || fileBean.getUpFile().getPath() == null) {
                continue;
            }
            Rlog.d("add_upFile", fileBean.getFilename() + ":文件路径：" + fileBean.getUpFile().getPath());
            if (fileBean.getUpFile().getPath().equals(path)) {
                Rlog.d("add_upFile", ": return true;：" + fileBean.getUpFile().getName());
                return true;
            }
        }
        Rlog.d("add_upFile", ": return false;：");
        return false;
    }

    /**
     * Only sets state 8 in memory; the running upload notices it at okUpload or at the next block
     * answer, and nothing is written to the database here.
     */
    public void setStop() {
        if (mUpFileBean != null) {
            mUpFileBean.setUpLoadFileState(8);
        }
    }

    /**
     * Same effect as setStop: it sets state 8 and does not touch the database.
     */
    public void delete() {
        if (mUpFileBean != null) {
            mUpFileBean.setUpLoadFileState(8);
        }
    }

    /**
     * Resumes with the given entity from its saved finished size, skipping the count check and
     * digest request. State 9 is set in memory only before postFile.
     */
    public void setContinue(UploadingFileEntity mUpFileBean) {
        this.mUpFileBean = mUpFileBean;
        this.mUpFileBean.setUpLoadFileState(9);
        try {
            Rlog.d("uploadLogic", this.mUpFileBean.getFilename() + "   setContinue");
            postFile();
        } catch (Exception e) {
            uploadFault(this.mUpFileBean, e.getMessage());
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * Returns false when the path does not exist or when building the File throws, as new File
     * does for a null path.
     */
    private boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public UploadingFileEntity getUpFile() {
        return mUpFileBean;
    }

    //上传成功
    private void uploadSuccess(UploadingFileEntity mUpFileBean, String resultInfo) {
        mUpFileBean.setUpLoadFileState(1);
        if (checkLocalTask()) {
            dbFetcher.deleteUpLoadingFile(context, mUpFileBean);
            dbFetcher.insertUploadFileHistory(context, new UploadFileHistoryEntity(mUpFileBean.getUpFile().getPath(),
                    mUpFileBean.getFilename(), mUpFileBean.getFileIcon(), mUpFileBean.getFinishedSize(),
                    mUpFileBean.getPadCode(), mUpFileBean.getPadName(), mUpFileBean.getAutoInstall(),
                    mUpFileBean.getPackageName(), mUpFileBean.getMd5(), mUpFileBean.getFileTrack(),
                    mUpFileBean.getUploadUrl(), "上传成功"));
        }
        if (listener != null) {
            Rlog.d("uploadLogic",
                    mUpFileBean.getPadCode() + "   " + mUpFileBean.getPadName() + "   " + mUpFileBean.getFilename() + "   正常上传成功");
            listener.onSuccess(mUpFileBean, resultInfo);
        }
    }

    //上传失败
    private void uploadFault(UploadingFileEntity mUpFileBean, String errorMsg) {
        mUpFileBean.setUpLoadFileState(2);
        dbFetcher.updateUpLoadingTask(context, mUpFileBean);

        if (listener != null) {
            Rlog.d("uploadLogic",
                    mUpFileBean.getPadCode() + "   " + mUpFileBean.getPadName() + "   " + mUpFileBean.getFilename() + "   上传失败  " + errorMsg);
            listener.onFailure(mUpFileBean, errorMsg);
        }
    }


    /**
     * The second argument of onSuccess carries the server resultInfo or an empty string, despite
     * its parameter name.
     */
    public interface ResponseListener {

        void onSuccess(UploadingFileEntity mUpFileBean, String errorMsg);

        void onFailure(UploadingFileEntity mUpFileBean, String errorMsg);

        void onProgress(UploadingFileEntity mUpFileBean, long mCurrentSize, long mTotalSize);
    }

    /**
     * The task counts as alive only while the database returns a row for its id; the query runs on
     * whichever thread calls this.
     */
    private boolean checkLocalTask() {
        return dbFetcher.getUpFileTask(context, mUpFileBean.get_id()) != null;
    }
}
