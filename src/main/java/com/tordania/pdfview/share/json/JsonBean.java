/*
 * Base type for Gson-mapped beans, with static helpers that parse JSON into beans, lists or any
 * Type and write a bean back out. Each helper builds a fresh Gson that only reads and writes
 * fields carrying @Expose, so unannotated fields keep their defaults when parsing and are left out
 * of output.
 */
package com.tordania.pdfview.share.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonBean implements Serializable {

    protected final static JSONObject EMPTY_JSON = new JSONObject();

    protected static final long serialVersionUID = 1L;

    public JsonBean() {
    }

    public JsonBean(JSONObject object) {
    }

    private static Gson newGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        return builder.create();
    }

    public static <T extends JsonBean> T fromJson(String json, Class<T> clazz) {
        Gson gson = newGson();
        return gson.fromJson(json, clazz);
    }

    public static <T extends JsonBean> T fromJson(JsonObject json, Class<T> clazz) {
        Gson gson = newGson();
        return gson.fromJson(json.toString(), clazz);
    }

    /**
     * Two passes: the text is first parsed as a list of JsonObject through JsonListTypeToken, then
     * each element is mapped to cls, so every element must be a JSON object.
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> cls) {
        Type type = new JsonListTypeToken().getType();

        ArrayList<JsonObject> objList = newGson().fromJson(json, type);
        ArrayList<T> lst = new ArrayList<T>();
        for (JsonObject jsonTabObj : objList) {
            lst.add(newGson().fromJson(jsonTabObj, cls));
        }
        return lst;
    }

    public static <T> List<T> jsonToList(String json, Class<? extends T[]> cls) {
        Gson gson = newGson();
        T[] arr = gson.fromJson(json, cls);
        // Arrays.asList gives a fixed-size list backed by the parsed array, so add and remove
        // throw.
        return Arrays.asList(arr);
    }

    public static <T> T parseJson(String json, Type type) {
        return newGson().fromJson(json, type);
    }

    public static String toJson(JsonBean info) throws JSONException {
        Gson gson = newGson();
        return gson.toJson(info);
    }

}
