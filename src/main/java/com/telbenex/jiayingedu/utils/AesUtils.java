/*
 * Thin wrappers over javax.crypto AES in ECB mode with PKCS5 padding. encryptByte and decryptByte
 * share doFinal, and decryptString decodes the plaintext bytes as UTF-8.
 */
package com.telbenex.jiayingedu.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 加解密，AES/ECB/PKCS5Padding，密钥为原始字节
 */
public class AesUtils {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static byte[] encryptByte(byte[] key, byte[] data) throws Exception {
        return doFinal(Cipher.ENCRYPT_MODE, key, data);
    }

    public static byte[] decryptByte(byte[] key, byte[] data) throws Exception {
        return doFinal(Cipher.DECRYPT_MODE, key, data);
    }

    public static String decryptString(byte[] key, byte[] data) throws Exception {
        return new String(decryptByte(key, data), "UTF-8");
    }

    private static byte[] doFinal(int mode, byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The raw key bytes are used directly, so the key must be 16, 24 or 32 bytes or init
        // throws; decrypting with the wrong key usually fails with BadPaddingException.
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }
}
