/*
 * Builds the signed JSON envelope that the client endpoints take as their body. parmsJson
 * serializes the business parameters and encodes them with MessageCodeHelper, using the stored
 * random key. It wraps them in a RequestHeadBean together with the session id, key id, command,
 * mode, a nonce, a signature and an MD5 digest of the encoded body. getSign and the getRandom
 * helpers supply the signature and nonce, drawing randomness from one shared SecureRandom.
 */
package com.telbenex.jiayingedu.service;

import android.content.Context;
import android.text.TextUtils;

import com.telbenex.jiayingedu.CloudApplication;
import com.telbenex.jiayingedu.bean.RequestHeadBean;
import com.telbenex.jiayingedu.utils.JsonUtility;
import com.telbenex.jiayingedu.utils.MD5Util;
import com.telbenex.jiayingedu.utils.PreferencesInit;
import com.telbenex.jiayingedu.utils.httpUtils.MessageCodeHelper;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RequestParams {
    private static final SecureRandom SECURE_RANDOM = new SecureRandom();

    /**
     * 生成请求头JSON，包含：
     * sid：会话ID
     * mode ：接口调用模式
     * keyid ：客户端密钥ID，未保存时为"0"
     * cmd：接口指令
     * sign：接口签名，32位大写
     * nonceStr：随机字符串，格式为 数字#数字
     * body：经 MessageCodeHelper 编码的业务请求参数
     * digest：body 的 MD5
     *
     * @return 请求JSON，paramsMap 为 null 时返回空串
     */
    public static String parmsJson(Context context, String cmd, String mode, Map<String, Object> paramsMap) throws Exception {
        Map<String, Object> parms = new HashMap<>();
        // A null map returns before any preference or session lookups.
        if (paramsMap == null) {
            return "";
        }
        parms.put("cmd", cmd);

        String body = paramsBody(paramsMap);
        String paramsRandom = PreferencesInit.getInstance(context).getRandomKey();
        RequestHeadBean bean = new RequestHeadBean();
        bean.setCmd(cmd);
        if (TextUtils.isEmpty(PreferencesInit.getInstance(context).getKeyId())) {
            bean.setKeyId("0");
        } else {
            bean.setKeyId(PreferencesInit.getInstance(context).getKeyId());
        }
        // Two four-digit numbers, e.g. "4821#1937"; the same string feeds getSign and setNonceStr,
        // so the two always match.
        String nonceStr = getRandom() + "#" + getRandom();
        bean.setSid(CloudApplication.getSid());
        bean.setSign(getSign(cmd, nonceStr));
        bean.setNonceStr(nonceStr);
        bean.setMode(mode);
        // The digest below is taken over this encoded string, not the raw JSON, so changing the
        // encoding also changes the digest.
        String encodeBody = MessageCodeHelper.EncodeBody(mode, body, paramsRandom);
        bean.setBody(encodeBody);
        bean.setDigest(MD5Util.md5(encodeBody));
        return JsonUtility.toJson(bean);
    }

    private static String paramsBody(Map<String, Object> paramsMap) {
        return JsonUtility.toJson(paramsMap);
    }

    public static Map<String, Object> getRequestParamsMap() {
        return new HashMap<>();
    }

    /**
     * 签名生成算法：对 cmd + "0" + nonceStr + 固定密钥 取MD5，转为32位大写十六进制
     */


    public static String getSign(String cmd, String nonceStr) {
        String sign = "";
        // An empty or null cmd returns "" without hashing.
        if (!TextUtils.isEmpty(cmd)) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(cmd);//客户端 cmd接口指令
            buffer.append("0");
            buffer.append(nonceStr);
            buffer.append("YOUR_SIGN_KEY");//固定值

            MessageDigest messageDigest = null;
            byte[] byteDigest = null;
            try {
                messageDigest = MessageDigest.getInstance("MD5");
                byteDigest = messageDigest.digest(buffer.toString().getBytes("UTF-8"));
            } catch (Exception e) {
            }

            StringBuilder sb = new StringBuilder();

            // Each of the 16 MD5 bytes becomes two hex digits. & 0xFF removes sign extension, so
            // byte -1 gives 255, "ff". A single digit is left-padded, so 0x0A gives "0a", keeping
            // the result at 32 characters.
            for (int i = 0; i < byteDigest.length; i++) {
                int temp = byteDigest[i] & 0xFF;
                String hex = Integer.toHexString(temp);
                if (hex.length() == 1) {
                    sb.append("0");
                }
                sb.append(hex);
            }
            sign = sb.toString();
            sign = sign.toUpperCase(Locale.CHINA);
        }
        return sign;
    }

    //获得指定数量的伪随机数
    public static String getRandom(int count) {
        String randomStr = "";
        // Builds count decimal digits, each 0–9, so leading zeros are possible; a count of 0 or
        // less gives "".
        for (int i = 0; i < count; i++) {
            randomStr += String.valueOf(SECURE_RANDOM.nextInt(10));
        }
        return randomStr;
    }

    public static int getRandom() {
        // nextInt(9000) yields 0..8999, shifted to 1000..9999, so the value always has exactly
        // four digits.
        return SECURE_RANDOM.nextInt(9000) + 1000;
    }
}
