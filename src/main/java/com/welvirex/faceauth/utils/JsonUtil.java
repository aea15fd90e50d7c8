/*
 * Wraps one shared Gson instance with HTML escaping off, so characters like < and & stay literal;
 * both methods lock on the class.
 */
package com.welvirex.faceauth.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtil {

    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    public static synchronized <T> T parse(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }


    public static synchronized String  toJson(Object o) {
        return gson.toJson(o);
    }
}
