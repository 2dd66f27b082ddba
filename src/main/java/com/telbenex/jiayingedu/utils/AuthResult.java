/*
 * Parses an authorization result map. resultStatus is copied as it is, and the "result" string is
 * split on & into key=value pairs, of which only result_code and auth_code are kept. A null map, a
 * missing result or a missing key leaves the matching fields null.
 */
package com.telbenex.jiayingedu.utils;

import java.util.Map;

/**
 * 支付宝授权结果；result 形如 key=value&key=value，removeBrackets 时去掉值两端的引号
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // With removeBrackets, result_code="200"&auth_code="abc" gives resultCode 200 and authCode
        // abc. A pair without = is skipped, and only the first = splits a pair, so a value may
        // itself contain =.
        for (String pair : result.split("&")) {
            int index = pair.indexOf('=');
            if (index < 0) {
                continue;
            }
            String value = pair.substring(index + 1);
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            String key = pair.substring(0, index);
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
