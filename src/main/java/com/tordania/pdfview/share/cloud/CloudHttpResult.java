/*
 * Keeps a response body only when Gson parses it as a JSON object, storing Gson's compact rewrite
 * of it. Null input, text that fails to parse, arrays and primitives all leave result null.
 */
package com.tordania.pdfview.share.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

public class CloudHttpResult {

    private String result;


    public CloudHttpResult(String result) {

        JsonElement elem = null;
        try {
            elem = (result == null) ? null : (new JsonParser()).parse(result);
        } catch (JsonParseException e) {
            elem = null;
        }
        if (elem != null && elem.isJsonObject()){
            this.result = elem.toString();
        }
    }

    public String getResult() {
        return result;
    }


    @Override
    public String toString() {
        return String.format("[ESCloudHttpResult] result: %s", result);
    }



}
