package com.tordania.pdfview.share.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class CloudHttpResult {

    private String result;


    /**
     * result stays null when the parsed element is null, so getResult can return null.
     */
    public CloudHttpResult(String result) {

        JsonElement elem = (new JsonParser()).parse(result).getAsJsonObject();
        if (elem != null){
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
