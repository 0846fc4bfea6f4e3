package com.brivitor.libcommon.commonutil;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

/**
 * Whether the phone can decode video in hardware: a recent enough system, a hardware decoder for
 * the format, and no emulator.
 */
public class HardDecoderHelper {

    public static boolean isPhoneSdkVersionSupportHardDecoder() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * True when a decoder for the mime type is there that is not one of Android's software codecs.
     */
    public static boolean isSupportMediaCodecHardDecoder(String mimeType) {
        MediaCodecInfo[] codecs = new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos();
        for (MediaCodecInfo codec : codecs) {
            if (codec.isEncoder() || isSoftwareCodec(codec.getName())) {
                continue;
            }
            for (String type : codec.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mimeType)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Emulators have no video hardware.
     */
    public static boolean isSupportMobileHardDecoder() {
        String hardware = Build.HARDWARE == null ? "" : Build.HARDWARE.toLowerCase();
        return !(hardware.contains("goldfish") || hardware.contains("ranchu") || hardware.contains("vbox"));
    }

    private static boolean isSoftwareCodec(String name) {
        String lower = name.toLowerCase();
        return lower.startsWith("omx.google.") || lower.startsWith("c2.android.");
    }
}
