package com.tordania.pdfview.share.net.api;

import com.google.gson.JsonParser;

/**
 * Checks a cloud server's answer: only a JSON object is a usable answer.
 */
public class ResponseParser {

    private final String response;

    public ResponseParser(String response) {
        this.response = response;
    }

    /** The answer's text when it is a JSON object, otherwise "". */
    public String parse() {
        try {
            // A null response, a JSON array or a plain value all give "".
            return response != null && JsonParser.parseString(response).isJsonObject() ? response : "";
        } catch (RuntimeException e) {
            return "";
        }
    }
}
