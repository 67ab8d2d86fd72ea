package com.tordania.pdfview.share.json;

import c.d.d.p;
import c.d.d.q;
import c.d.d.y;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public abstract class JsonBean implements Serializable {

    protected final static JSONObject EMPTY_JSON = new JSONObject();

    protected static final long serialVersionUID = 1L;

    public JsonBean() {
    }

    public JsonBean(JSONObject object) {
    }

    /**
     * A new instance is built on every call, so no configuration or state is shared between
     * conversions.
     */
    private static p newGson() {
        q builder = new q();
        builder.b();
        return builder.a();
    }

    public static <T extends JsonBean> T fromJson(String json, Class<T> clazz) {
        p gson = newGson();
        return gson.a(json, clazz);
    }

    /**
     * The value goes through toString(), so it is written out as text and then parsed again.
     */
    public static <T extends JsonBean> T fromJson(y json, Class<T> clazz) {
        p gson = newGson();
        return gson.a(json.toString(), clazz);
    }

    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> cls) {
        Type type = new JsonListTypeToken().b();

        ArrayList<y> objList = newGson().a(json, type);
        ArrayList<T> lst = new ArrayList<T>();
        // Each element is converted on its own with cls, using a fresh instance for every element.
        for (y jsonTabObj : objList) {
            lst.add(newGson().a(jsonTabObj, cls));
        }
        return lst;
    }

    public static <T> List<T> jsonToList(String json, Class<? extends T[]> cls) {
        p gson = newGson();
        T[] arr = gson.a(json, cls);
        // Arrays.asList gives a fixed-size list backed by the array, so add and remove throw
        // UnsupportedOperationException.
        return Arrays.asList(arr);
    }

    public static <T> T parseJson(String json, Type type) {
        return newGson().a(json, type);
    }

    public static String toJson(JsonBean info) {
        p gson = newGson();
        return gson.a(info);
    }

}
