/*
 * Wraps one shared Gson instance for reading and writing JSON. Parse failures are logged under the
 * tag "JsonUtility" and returned as null, so every caller of either fromJson must check for null.
 * toJson catches nothing.
 */
package com.telbenex.jiayingedu.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

/**
 * Gson 封装；无法解析时返回 null
 */
public class JsonUtility {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            LogUtil.e("JsonUtility", e.toString());
            return null;
        }
    }

    /**
     * This overload is for generic targets such as a list of a type, because a Class object loses
     * its type arguments to erasure.
     */
    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        try {
            return gson.fromJson(json, typeToken.getType());
        } catch (JsonParseException e) {
            LogUtil.e("JsonUtility", e.toString());
            return null;
        }
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
