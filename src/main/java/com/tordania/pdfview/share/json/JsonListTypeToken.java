package com.tordania.pdfview.share.json;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * A named subclass keeps the type argument ArrayList<JsonObject> in its generic superclass, where
 * reflection can read it at runtime.
 */
final class JsonListTypeToken extends TypeToken<ArrayList<JsonObject>> {
}
