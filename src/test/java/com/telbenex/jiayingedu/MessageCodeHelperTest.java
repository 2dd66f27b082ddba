/*
 * Checks the request body codec. getKey makes keys, EncodeBody turns text into a string for a
 * given mode and key, and DecodeBody with the same mode and key must give the text back. Mode 1
 * output is also compared with plain Base64, and mode 2 output is decrypted independently with the
 * JDK's AES.
 */
package com.telbenex.jiayingedu;

import com.telbenex.jiayingedu.utils.httpUtils.MessageCodeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The request body codec: what EncodeBody writes in modes "1", "2" and "4", and DecodeBody reading it back. */
@RunWith(RobolectricTestRunner.class)
public class MessageCodeHelperTest {

    @Test
    public void getKeyMakes128BitHexKeys() {
        String key = MessageCodeHelper.getKey();
        // 32 lowercase hex digits make 16 bytes, which is a 128-bit AES key.
        assertTrue(key, key.matches("[0-9a-f]{32}"));
        // Two calls in a row must give different keys, so the key is not fixed.
        assertNotEquals(key, MessageCodeHelper.getKey());
    }

    @Test
    public void mode1IsPlainBase64OfUtf8() throws Exception {
        // The non-ASCII characters check that mode 1 encodes the UTF-8 bytes.
        String text = "{\"trueName\":\"张三\",\"page\":1}";
        String key = MessageCodeHelper.getKey();
        String encoded = MessageCodeHelper.EncodeBody("1", text, key);
        assertEquals(Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)), encoded);
        assertEquals(text, MessageCodeHelper.DecodeBody("1", encoded, key));
    }

    @Test
    public void mode2IsAesEcbWithTheHexKeyThenBase64() throws Exception {
        // ASCII only: EncodeBody("2") takes the platform charset, which is UTF-8 on Android but
        // not necessarily on the test JVM.
        String text = "{\"phone\":\"13800000000\",\"page\":1}";
        String key = MessageCodeHelper.getKey();
        String encoded = MessageCodeHelper.EncodeBody("2", text, key);

        assertNotEquals(text, encoded);
        assertFalse(encoded.contains("13800000000"));
        assertEquals(text, MessageCodeHelper.DecodeBody("2", encoded, key));

        // What a server does with the same key: Base64, then AES/ECB/PKCS5Padding with the key's bytes.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The 32 hex digits become 16 key bytes, so this is AES-128. ECB mode takes no IV.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(hexToBytes(key), "AES"));
        byte[] plain = cipher.doFinal(Base64.getDecoder().decode(encoded));
        assertEquals(text, new String(plain, StandardCharsets.UTF_8));

        // Another key does not read it back.
        String otherKey = MessageCodeHelper.getKey();
        String other;
        // A wrong key can fail the padding check and throw. Either a throw or some other text
        // counts as not reading the body back.
        try {
            other = MessageCodeHelper.DecodeBody("2", encoded, otherKey);
        } catch (Exception e) {
            other = null;
        }
        assertNotEquals(text, other);
    }

    @Test
    public void mode4ReadsBackWhatItWrites() throws Exception {
        String text = "{\"phone\":\"13800000000\",\"page\":1}";
        String key = MessageCodeHelper.getKey();
        String encoded = MessageCodeHelper.EncodeBody("4", text, key);
        assertFalse(encoded.contains("13800000000"));
        assertEquals(text, MessageCodeHelper.DecodeBody("4", encoded, key));
    }

    /**
     * Takes two hex digits per byte, so "0aff" gives {10, -1}: parseInt reads "ff" as 255, and 255
     * casts to byte -1.
     */
    private static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
