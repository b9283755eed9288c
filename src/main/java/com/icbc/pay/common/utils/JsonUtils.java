package com.icbc.pay.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON to object through Gson; text that does not parse gives null.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            Logger.e(e);
            return null;
        }
    }
}
