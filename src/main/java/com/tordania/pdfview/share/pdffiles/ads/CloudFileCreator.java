/*
 * Gson-mapped description of the user who created a cloud file, nested under the "creator" key of
 * CloudFile; the JSON key "id" is stored in creatorId.
 */
package com.tordania.pdfview.share.pdffiles.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tordania.pdfview.share.json.JsonBean;

public class CloudFileCreator extends JsonBean {

    @Expose
    @SerializedName("corpid")
    public int corpid;

    @Expose
    @SerializedName("id")
    public int creatorId;

    @Expose
    @SerializedName("name")
    public String creatorName;

    @Expose
    @SerializedName("avatar")
    public String creatorAvatar;

}
