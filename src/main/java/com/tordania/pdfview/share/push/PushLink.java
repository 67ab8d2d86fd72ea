/*
 * Holds the link part of a push payload as Gson maps it from the "link" and "local" JSON keys;
 * when "local" is absent it stays false, so the link opens outside the app.
 */
package com.tordania.pdfview.share.push;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushLink implements Serializable {
    @SerializedName("link")
    private String mLink;
    @SerializedName("local")
    private boolean mLocal;

    public String getLink() {
        return this.mLink;
    }

    public boolean getLocal() {
        return this.mLocal;
    }

    public void setLink(String link) {
        this.mLink = link;
    }

    public void setLocal(boolean local) {
        this.mLocal = local;
    }
}
