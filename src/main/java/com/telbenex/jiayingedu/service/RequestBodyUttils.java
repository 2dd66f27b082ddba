package com.telbenex.jiayingedu.service;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyUttils {

    /** JSON 请求体 */
    public static RequestBody stringRequestBody2(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
