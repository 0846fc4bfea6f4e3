// Stand-in for the outside library libnetwork (com.leonxtp.libnetwork), written from its callers: a file sent in blocks from an offset, its range being the bytes not yet sent.
package com.leonxtp.libnetwork.okhttp.upload.block;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class BlockUploadInfo {

    private final String url;
    private final String fileKey;
    private final File file;
    private final long blockSize;
    private final Range range;

    private BlockUploadInfo(Builder builder) {
        url = builder.url;
        fileKey = builder.fileKey;
        file = new File(builder.filePath);
        blockSize = builder.blockSize;
        range = new Range(builder.startPosition, builder.length);
    }

    public String getUrl() {
        return url;
    }

    public String getFileKey() {
        return fileKey;
    }

    public File getFile() {
        return file;
    }

    /** From the next byte to send to the file's end. */
    public Range getRange() {
        return range;
    }

    /** Percent of the file sent. */
    public int getProgress() {
        if (range.end <= 0) {
            return 100;
        }
        return (int) (range.start * 100 / range.end);
    }

    /** Reads the next block (at most blockSize bytes from the range's start). */
    public byte[] readBlock() throws IOException {
        int size = (int) Math.min(blockSize, range.end - range.start);
        byte[] block = new byte[Math.max(size, 0)];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(range.start);
            in.readFully(block);
        }
        return block;
    }

    /** Moves the range's start past a block that was sent. */
    public void advance(long sent) {
        range.start = Math.min(range.start + sent, range.end);
    }

    public static class Range {
        private volatile long start;
        private final long end;

        Range(long start, long end) {
            this.start = start;
            this.end = end;
        }

        public long getStart() {
            return start;
        }

        public long getEnd() {
            return end;
        }
    }

    public static class Builder {
        private String url;
        private String fileKey;
        private String filePath;
        private long startPosition;
        private long blockSize;
        private long length;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder fileKey(String fileKey) {
            this.fileKey = fileKey;
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder startPosition(long startPosition) {
            this.startPosition = startPosition;
            return this;
        }

        public Builder blockSize(long blockSize) {
            this.blockSize = blockSize;
            return this;
        }

        /** Reads the file's length, the end of the range. */
        public Builder prepare() {
            length = new File(filePath).length();
            return this;
        }

        public BlockUploadInfo build() {
            return new BlockUploadInfo(this);
        }
    }
}
