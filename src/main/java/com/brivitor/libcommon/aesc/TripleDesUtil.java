package com.brivitor.libcommon.aesc;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES encryption of the third-party login parameters, salted with the request time.
 */
public class TripleDesUtil {

    /**
     * DESede/CBC/PKCS5Padding; the key is the given key followed by the timestamp, zero-padded or
     * cut to 24 bytes, the IV the last 8 digits of the timestamp. The result in Base64 without
     * line breaks, or "" when it fails.
     */
    public static String get3DES(String data, long timestamp, String key) {
        try {
            String time = String.format("%08d", timestamp);
            byte[] keyBytes = Arrays.copyOf((key + time).getBytes(StandardCharsets.UTF_8), 24);
            byte[] iv = time.substring(time.length() - 8).getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "DESede"), new IvParameterSpec(iv));
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
