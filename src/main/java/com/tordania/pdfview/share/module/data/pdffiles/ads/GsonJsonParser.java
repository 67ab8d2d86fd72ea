/*
 * Implements JsonParser by handing each parse call straight to GsonUtils.fromJson with the target
 * class.
 */
package com.tordania.pdfview.share.module.data.pdffiles.ads;

import com.tordania.pdfview.share.util.GsonUtils;

public class GsonJsonParser implements JsonParser {

    @Override
    public <T> T parse(String json, Class<T> cls) {
        return GsonUtils.fromJson(json, cls);
    }

}
