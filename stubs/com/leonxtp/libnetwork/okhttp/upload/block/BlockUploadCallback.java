// Stand-in for the outside library libnetwork (com.leonxtp.libnetwork), written from its callers: what a block upload reports and asks after each block.
package com.leonxtp.libnetwork.okhttp.upload.block;

import java.util.Map;

public interface BlockUploadCallback {

    /** Continue with the next block. */
    int NEXT_BLOCK = 0;
    /** Stop without finishing (the stream neither completes nor fails). */
    int PAUSE = 2;
    /** The file is done. */
    int COMPLETE = 3;

    /** After each block was sent; blockUpload.getProgress() tells how far. */
    void onProgress(BlockUploadInfo blockUpload);

    /**
     * After each block's response. params are the fields the next block is sent with and may be
     * changed; blockUpload's range starts at the next block. Returns NEXT_BLOCK, PAUSE or COMPLETE.
     */
    int onHandleNextBlock(String response, Map<String, String> params, BlockUploadInfo blockUpload);

    /** The HTTP status of each block's response. */
    void onUploadBlockStatus(BlockUploadInfo blockUpload, int statusCode);
}
