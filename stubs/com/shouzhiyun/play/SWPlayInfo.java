// Stand-in for the player SDK's play settings (com.shouzhiyun.play): a video level is one set of stream parameters.
package com.shouzhiyun.play;

public class SWPlayInfo {

    public static class VideoLevel {
        public final int decoderType;
        public final int videoHeight;
        public final int videoWidth;
        public final int encryptionMode;
        public final int secretKeyLength;
        public final int bitRate;
        public final int frameRate;
        public final int useSysHWDecoder;
        public final int level;
        public final int reserve1;
        public final int reserve2;

        public VideoLevel(int decoderType, int videoHeight, int videoWidth, int encryptionMode, int secretKeyLength,
                          int bitRate, int frameRate, int useSysHWDecoder, int level, int reserve1, int reserve2) {
            this.decoderType = decoderType;
            this.videoHeight = videoHeight;
            this.videoWidth = videoWidth;
            this.encryptionMode = encryptionMode;
            this.secretKeyLength = secretKeyLength;
            this.bitRate = bitRate;
            this.frameRate = frameRate;
            this.useSysHWDecoder = useSysHWDecoder;
            this.level = level;
            this.reserve1 = reserve1;
            this.reserve2 = reserve2;
        }
    }
}
