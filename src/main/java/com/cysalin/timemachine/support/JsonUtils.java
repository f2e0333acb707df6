/*
 * Wraps Gson to turn objects into JSON text and back; fromJsonType and fromJsonClass return null
 * for null or empty input instead of parsing.
 */
package com.cysalin.timemachine.support;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonUtils {

    public static Gson gson = new Gson();

    public static String stripBom(String value) {
        // Removes a single leading U+FEFF byte-order mark; null passes through.
        return value != null && value.startsWith("\uFEFF") ? value.substring(1) : value;
    }

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }

    public static <T> T fromJsonType(String json, Type typeOfT) {

        if (!TextUtils.isEmpty(json)) {
            return gson.fromJson(json, typeOfT);
        }
        return null;
    }

    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        // Elements are first parsed as JsonObject and then each converted with cls, since a
        // List<T> type cannot be built from T at run time; every element must be a JSON object.
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjects = gson.fromJson(json, type);

        ArrayList<T> arrayList = new ArrayList<>();

        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add(gson.fromJson(jsonObject, cls));
        }
        return arrayList;
    }

    public static <T> T fromJsonClass(String json, Class<T> clazz) {
        if (!TextUtils.isEmpty(json)) {
            return gson.fromJson(json, clazz);
        }
        return null;
    }
}
