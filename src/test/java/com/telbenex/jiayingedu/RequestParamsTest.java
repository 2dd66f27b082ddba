/*
 * Builds request envelopes with parmsJson and takes them apart the way a server would. The body is
 * decoded with the stored random key, the digest is recomputed as the MD5 of the body, and the
 * sign as the MD5 of the command, key id, nonce and sign key. setUp stores a fresh key so that
 * each test can decode what it sent.
 */
package com.telbenex.jiayingedu;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telbenex.jiayingedu.service.RequestParams;
import com.telbenex.jiayingedu.utils.PreferencesInit;
import com.telbenex.jiayingedu.utils.httpUtils.MessageCodeHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The request envelope that RequestParams.parmsJson builds. */
@RunWith(RobolectricTestRunner.class)
public class RequestParamsTest {
    private Context context;
    private String key;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        key = MessageCodeHelper.getKey();
        // parmsJson takes no key argument and reads the key from preferences, so the key must be
        // stored first.
        PreferencesInit.getInstance(context).setRandomKey(key);
    }

    @Test
    public void envelopeCarriesCmdModeKeyIdSignDigestAndBody() throws Exception {
        Map<String, Object> params = RequestParams.getRequestParamsMap();
        params.put("phone", "13800000000");
        params.put("page", 1);

        JsonObject json = parse(RequestParams.parmsJson(context, "usr1000", "2", params));

        assertEquals("usr1000", json.get("cmd").getAsString());
        assertEquals("2", json.get("mode").getAsString());
        // No key id has been stored in this test, so "0" is sent.
        assertEquals("0", json.get("keyId").getAsString());

        String nonceStr = json.get("nonceStr").getAsString();
        assertTrue(nonceStr, nonceStr.matches("\\d{4}#\\d{4}"));
        // The sign is the upper-case MD5 hex of cmd, keyId, nonceStr and the sign key joined with
        // no separator, for example usr1000 + 0 + 1234#5678 + the key.
        assertEquals(md5Hex("usr1000" + "0" + nonceStr + "YOUR_SIGN_KEY").toUpperCase(), json.get("sign").getAsString());

        String body = json.get("body").getAsString();
        // The digest is the lower-case MD5 of the encoded body string as it was sent, not of the
        // plain JSON.
        assertEquals(md5Hex(body), json.get("digest").getAsString());

        JsonObject decoded = parse(MessageCodeHelper.DecodeBody("2", body, key));
        assertEquals("13800000000", decoded.get("phone").getAsString());
        assertEquals(1, decoded.get("page").getAsInt());
        // The body holds exactly the two values put in, so the map from getRequestParamsMap adds
        // no fields of its own.
        assertEquals(2, decoded.size());
    }

    @Test
    public void storedKeyIdIsSentAndMode1BodyIsBase64() throws Exception {
        PreferencesInit.getInstance(context).setKeyId("17");
        Map<String, Object> params = RequestParams.getRequestParamsMap();
        params.put("productId", "jyjy_android");

        JsonObject json = parse(RequestParams.parmsJson(context, "sys1001", "1", params));

        assertEquals("17", json.get("keyId").getAsString());
        String body = json.get("body").getAsString();
        assertEquals("jyjy_android", parse(MessageCodeHelper.DecodeBody("1", body, key)).get("productId").getAsString());
        assertEquals(md5Hex(body), json.get("digest").getAsString());
    }

    private static JsonObject parse(String json) {
        return new JsonParser().parse(json).getAsJsonObject();
    }

    private static String md5Hex(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            // %02x pads to two digits and prints a byte as unsigned, so 0x0a gives "0a" and byte
            // -1 gives "ff".
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
