/*
 * Hashes the UTF-8 bytes of text with MD5 and renders the 16-byte digest as 32 hex characters.
 */
package com.telbenex.jiayingedu.utils;

import java.security.MessageDigest;

/**
 * MD5 摘要，32位小写十六进制
 */
public class MD5Util {

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xFF turns the signed byte into 0..255, so byte -1 prints as "ff". %02x
                // keeps the leading zero, so 10 prints as "0a".
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
