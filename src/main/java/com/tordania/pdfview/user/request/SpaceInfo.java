/*
 * Gson model for a space response. Each field is marked @Expose, so it takes part when Gson is set
 * to skip unexposed fields, and @SerializedName maps it to its JSON key.
 */
package com.tordania.pdfview.user.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tordania.pdfview.share.json.JsonBean;

import java.util.List;

public class SpaceInfo extends JsonBean {
    @Expose
    @SerializedName("id")
    public int  id;
    /**
     * Declared as Object elements, so Gson fills each group with generic maps and lists rather
     * than a typed class.
     */
    @Expose
    @SerializedName("groups")
    public List<Object> mGroupItems ;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("used")
    public long used;
    @Expose
    @SerializedName("total")
    public long total;
    @Expose
    @SerializedName("result")
    public String result;

    /**
     * Parses the given string through the inherited fromJson, with SpaceInfo as the target type.
     */
    public SpaceInfo getSpacesFromJson(String result) {
        return fromJson(result, SpaceInfo.class);
    }

}
