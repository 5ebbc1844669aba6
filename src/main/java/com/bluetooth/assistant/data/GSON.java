/*
 * Wraps one shared Gson built with HTML escaping off, so characters such as < and & are written
 * as-is.
 */
package com.bluetooth.assistant.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class GSON {
    public static final Gson INSTANCE = new GsonBuilder().disableHtmlEscaping().create();

    public static String toJson(Object object) {
        return INSTANCE.toJson(object);
    }

    public static <T> T toObject(String json, Class<T> type) {
        return INSTANCE.fromJson(json, type);
    }

    /**
     * Takes a Type for generic targets that a Class cannot express.
     */
    public static <T> T toObject(String json, Type type) {
        return INSTANCE.fromJson(json, type);
    }
}
