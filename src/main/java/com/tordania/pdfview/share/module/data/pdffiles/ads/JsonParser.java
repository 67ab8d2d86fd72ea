/*
 * Contract for turning a JSON string into an instance of a requested class.
 */
package com.tordania.pdfview.share.module.data.pdffiles.ads;

public interface JsonParser {

    <T> T parse(String json, Class<T> clazz);

}
