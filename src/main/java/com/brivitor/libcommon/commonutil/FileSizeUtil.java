package com.brivitor.libcommon.commonutil;

/**
 * File size checks.
 */
public class FileSizeUtil {

    /**
     * Whether size (bytes) is over limitMb megabytes; 2 * 1024 is the 2G upload cap.
     */
    public static boolean isLargeFile(long size, long limitMb) {
        return size > limitMb * 1024 * 1024;
    }
}
