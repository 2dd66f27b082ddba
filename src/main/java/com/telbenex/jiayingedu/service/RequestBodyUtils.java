/*
 * Wraps a JSON string in an OkHttp request body with a JSON content type in UTF-8.
 */
package com.telbenex.jiayingedu.service;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyUtils {

    /** JSON 请求体 */
    public static RequestBody jsonRequestBody(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
