/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a key and IV held
 * in constants. The public one-argument methods pass PASSWORD to private helpers. Those helpers
 * use the password's bytes directly as the key, treat text as UTF-8, and carry ciphertext as
 * Base64. Each helper prints the exception message and returns null on any failure, so callers
 * must check for null.
 */
package com.brivitor.bizlibrary.utils;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    private final static String KEY_ALGORITHM = "AES";

    private final static String DEFAULT_CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";    // 默认的加密算法

    /**
     * These bytes become the key as they are, so their default-charset encoding must be 16, 24 or
     * 32 bytes long to make a valid AES key.
     */
    private final static String PASSWORD = "AES_KEY_16_BYTES";

    /**
     * Encrypt and decrypt share this IV. CBC needs it to be 16 bytes, and decryption only recovers
     * text that was encrypted with this same IV.
     */
    private final static byte[] IV_PARAMETER_SPEC = "1545456413215484".getBytes();

    /**
     * AES 加密操作
     *
     * @param content  待加密内容
     * @param password 加密密码
     * @return 返回Base64转码后的加密数据
     */
    private static String encrypt(String content, String password) {
        try {
            Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);// 创建密码器
            byte[] byteContent = content.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(password.getBytes(), KEY_ALGORITHM), new IvParameterSpec(IV_PARAMETER_SPEC));// 初始化为加密模式的密码器
            byte[] result = cipher.doFinal(byteContent);// 加密
            // Base64 is not imported, so it resolves to a class in this package. Its output is the
            // form decrypt expects as input.
            return Base64.encode(result);//通过Base64转码返回
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        // Reached only after an exception, for example a NullPointerException from a null content.
        return null;
    }

    /**
     * AES 解密操作
     */
    private static String decrypt(String content, String password) {
        try {
            //实例化
            Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
            //使用密钥初始化，设置为解密模式
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(password.getBytes(), KEY_ALGORITHM), new IvParameterSpec(IV_PARAMETER_SPEC));

            //执行操作
            byte[] result = cipher.doFinal(Base64.decode(content));
            // A wrong key or altered ciphertext usually makes doFinal throw a padding exception,
            // and the catch turns that into null.
            return new String(result, "utf-8");
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        return null;
    }

    /**
     * 生成加密秘钥
     */
    private static SecretKeySpec getSecretKey(String password) {
        //返回生成指定算法密钥生成器的 KeyGenerator 对象
        KeyGenerator kg;
        try {
            kg = KeyGenerator.getInstance(KEY_ALGORITHM);
            SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
            sr.setSeed(password.getBytes());
            //AES 要求密钥长度为 128
            kg.init(128, sr);
            //生成一个密钥
            SecretKey secretKey = kg.generateKey();
            return new SecretKeySpec(secretKey.getEncoded(), KEY_ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            SystemPrintUtil.out(e.getMessage());
        }
        return null;
    }

    public static String encrypt(String content) {
        return encrypt(content, PASSWORD);
    }


    public static String decrypt(String content) {
        return decrypt(content, PASSWORD);
    }

}
