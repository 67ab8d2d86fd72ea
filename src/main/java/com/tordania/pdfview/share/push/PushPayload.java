/*
 * Gson-filled push message carrying either a link or an activity class name; getType's fixed 1 is
 * the code PushIntentFactory checks before casting to this class.
 */
package com.tordania.pdfview.share.push;

import com.google.gson.annotations.SerializedName;
import com.tordania.pdfview.share.push.action.PushAction;

public class PushPayload implements PushAction {
    @SerializedName("page")
    private String page;
    @SerializedName("uri")
    private PushLink uri;

    public String getPage() {
        return this.page;
    }

    public PushLink getUri() {
        return this.uri;
    }

    @Override
    public int getType() {
        return 1;
    }
}
