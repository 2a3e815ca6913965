/*
 * Each call picks LoganSquare when it supports the class and Gson otherwise. A list's class is
 * taken from its element, so a list of mapped beans still goes through LoganSquare. LoganSquare's
 * checked IOException is rethrown as IllegalArgumentException, so callers need no try block.
 */
package com.ralnozo.core.utils;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON for the core: a class with a LoganSquare mapper (the @JsonObject beans) goes through it, any
 * other class through Gson. Empty input gives null; malformed input throws an unchecked exception.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        if (object == null) {
            return null;
        }
        try {
            if (object instanceof List) {
                List<?> list = (List<?>) object;
                // The element class comes from the first element only; an empty list or a null
                // first element leaves cls null, and the list falls through to Gson.
                Class cls = list.isEmpty() || list.get(0) == null ? null : list.get(0).getClass();
                if (cls != null && LoganSquare.supports(cls)) {
                    return LoganSquare.serialize((List) list, cls);
                }
            } else if (LoganSquare.supports(object.getClass())) {
                return LoganSquare.serialize(object);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        // Reached for any object LoganSquare does not map, and for a list whose first element it
        // does not map.
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        if (LoganSquare.supports(cls)) {
            try {
                return LoganSquare.parse(json, cls);
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return GSON.fromJson(json, cls);
    }

    /**
     * A JSON array as an ArrayList of cls.
     */
    public static <T> List<T> fromListJson(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        if (LoganSquare.supports(cls)) {
            try {
                // Copied into an ArrayList so this branch gives the same list type as the Gson
                // branch.
                return new ArrayList<>(LoganSquare.parseList(json, cls));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        // getParameterized builds the type ArrayList<cls>, so Gson makes elements of cls and not
        // generic maps.
        return GSON.fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
    }
}
