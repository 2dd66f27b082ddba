/*
 * Converts message bodies to and from transport strings using a codec picked by a mode string. The
 * codecs are Base64 text, zip compression, AES with Base64, and zip followed by AES with Base64;
 * an empty mode passes the body through unchanged. EncodeBody and DecodeBody dispatch each mode to
 * a matching encode/decode pair, so a body must be decoded with the same mode and hex key that
 * encoded it. getKey makes a random AES key as hex text, and hexStringToByte turns such text back
 * into raw key bytes before each AES call. Every codec failure is rethrown to the caller.
 */
package com.telbenex.jiayingedu.utils.httpUtils;

import android.util.Base64;

import com.telbenex.jiayingedu.utils.AesUtils;
import com.telbenex.jiayingedu.utils.CodeHelper;
import com.telbenex.jiayingedu.utils.Zip;

import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class MessageCodeHelper {
    private static final String TAG = MessageCodeHelper.class.toString();

    /**
     * The mode selects the codec, and any unknown mode returns "" rather than throwing. A null
     * mode throws NullPointerException.
     */
    public static String DecodeBody(String mode, String code, String key) throws Exception {
        if (mode.equalsIgnoreCase("1")) {
            return DecodeMode1(code);
        } else if (mode.equalsIgnoreCase("2")) {
            // Mode "2" dispatches to mode 3 and mode "3" to mode 2; EncodeBody pairs them the same
            // way, so the two stay symmetric.
            return DecodeMode3(code, key);
        } else if (mode.equalsIgnoreCase("3")) {
            return DecodeMode2(code);
        } else if (mode.equalsIgnoreCase("4")) {
            return DecodeMode4(code, key);
        } else if (mode.equals("")) {
            return code;
        }

        else

        {
            return "";
        }
    }

    /**
     * Mirrors DecodeBody's dispatch, including the swap of modes 2 and 3. An unknown mode returns
     * "", and an empty mode returns the body as given.
     */
    public static String EncodeBody(String mode, String code, String key) throws Exception {
        if (mode.equalsIgnoreCase("1")) {
            return EncodeMode1(code);
        } else if (mode.equalsIgnoreCase("2")) {
            return EncodeMode3(code, key);
        } else if (mode.equalsIgnoreCase("3")) {
            return EncodeMode2(code);
        } else if (mode.equalsIgnoreCase("4")) {
            return EncodeMode4(code, key);
        } else if (mode.equals("")) {
            return code;
        }
        else

        {
            return "";
        }

    }

    private static String DecodeMode1(String code) throws Exception {
        try {
            // NO_WRAP matches EncodeMode1, which writes the Base64 text as one line.
            byte[] data = Base64.decode(code, Base64.NO_WRAP);
            return new String(data, "UTF8");
        } catch (Throwable e) {
            throw e;
        }
    }

    private static String DecodeMode2(String code) throws Exception {
        try {
            byte[] bytes = Zip.decompressForZipByte(code);
            return new String(bytes, "UTF8");
        } catch (Throwable e) {
            throw e;
        }
    }

    private static String DecodeMode3(String code, String key) throws Exception {
        try {
            byte[] data = Base64.decode(code, Base64.DEFAULT);
            // The hex key becomes raw AES key bytes; a 32-character key from getKey yields 16
            // bytes.
            byte[] bytes = AesUtils.decryptByte(hexStringToByte(key), data);
            return new String(bytes, "UTF-8");
        } catch (Throwable e) {
            throw e;
        }
    }

    private static String DecodeMode4(String code, String key) throws Exception {
        try {
            byte[] bytes = AesUtils.decryptByte(hexStringToByte(key), Base64.decode(code, Base64.DEFAULT));
            // Zip.decompressForZipByte takes a String here, so the decrypted bytes are handed over
            // as Base64 text, the same form DecodeMode2 receives.
            return new String(Zip.decompressForZipByte(Base64.encodeToString(bytes, Base64.NO_WRAP)), "UTF-8");
        } catch (Throwable e) {
            throw e;
        }
    }

    private static String EncodeMode1(String code) throws Exception {

        try {
            return Base64.encodeToString(code.getBytes("UTF8"), Base64.NO_WRAP);
        } catch (Throwable e) {
            throw e;
        }
    }

    private static String EncodeMode2(String code) throws Exception {
        return Zip.compressForZip(code);
    }

    private static String EncodeMode3(String code, String key) throws Exception {
        try {
            byte[] data = AesUtils.encryptByte(hexStringToByte(key), code.getBytes());
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Throwable e) {
            throw e;
        }
    }

    private static String EncodeMode4(String code, String key) throws Exception {
        try {
            // Compression comes before encryption, the reverse of DecodeMode4, which decrypts
            // first and then decompresses.
            byte[] bytes = Zip.compressForZipByte(code);
            byte[] data = CodeHelper.AesEncrypt(bytes, hexStringToByte(key));
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Throwable e) {
            throw e;
        }
    }

    private static byte toByte(char c) {
        // Gives a digit's value from its position in the table, e.g. 'B' gives 11. hexStringToByte
        // upper-cases its input first, so lower-case digits map the same way.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    public static String getKey() {
        String output = "";
        KeyGenerator kgen;
        try {
            kgen = KeyGenerator.getInstance("AES");

            // A 128-bit key is 16 bytes, which byteToHexString writes as 32 hex characters.
            kgen.init(128);
            SecretKey skey = kgen.generateKey();
            byte[] raw = skey.getEncoded();
            output = byteToHexString(raw);
        } catch (NoSuchAlgorithmException e) {
            // If AES is unavailable, the method returns the empty string instead of a key.
            e.printStackTrace();
        }

        return output;
    }

    public static String byteToHexString(byte[] bytes) {
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // The byte is widened to int before conversion. For example, 0x0A gives "a" and is
            // padded to "0a", while -1 gives "ffffffff" and keeps "ff". Output is lower case,
            // which hexStringToByte accepts.
            String hex = Integer.toHexString(bytes[i]);

            // negative bytes come out sign-extended as "ffffffXX"; keep the last two digits
            if (hex.length() > 3) {
                buff.append(hex.substring(6));
            } else {
                if (hex.length() < 2) {
                    buff.append("0" + hex);
                } else {
                    buff.append(hex);
                }
            }
        }
        return buff.toString();
    }

    private static byte[] hexStringToByte(String hex) {

        hex = hex.toUpperCase();
        // Each pair of characters makes one byte, and an odd trailing character is dropped.
        int len = (hex.length() / 2);
        byte[] result = new byte[len];
        char[] achar = hex.toCharArray();
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            // High digit shifted into the top four bits, e.g. "1F" gives (1 << 4) | 15 = 31.
            result[i] = (byte) (toByte(achar[pos]) << 4 | toByte(achar[pos + 1]));
        }
        return result;
    }
}
