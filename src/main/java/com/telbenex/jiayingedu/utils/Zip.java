/*
 * The compression methods gzip the UTF-8 bytes of a string, and compressForZip Base64-encodes the
 * result with NO_WRAP so the text has no line breaks. decompressForZipByte reverses this: it
 * Base64-decodes, gunzips, and returns the raw bytes for the caller to decode.
 */
package com.telbenex.jiayingedu.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP 压缩/解压，字符串形式为 Base64（不换行）
 */
public class Zip {

    public static String compressForZip(String text) throws IOException {
        return Base64.encodeToString(compressForZipByte(text), Base64.NO_WRAP);
    }

    public static byte[] compressForZipByte(String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(text.getBytes("UTF-8"));
        // close() writes the remaining compressed data and the gzip trailer. Reading out before it
        // would give an incomplete stream.
        gzip.close();
        return out.toByteArray();
    }

    public static byte[] decompressForZipByte(String code) throws IOException {
        GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(code, Base64.DEFAULT)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        // read returns -1 at the end of the stream, which ends the loop.
        while ((n = gzip.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        gzip.close();
        return out.toByteArray();
    }
}
