/*
 * Base class for recent-list entries. Each entry carries a type code and a modify timestamp, and
 * both have Gson Expose annotations. The TYPE constants give the codes, and each subclass sets its
 * own, as RecentRecord does with TYPE_READING.
 */
package com.tordania.pdfview.document.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tordania.pdfview.share.helper.marker.BaseModel;

public abstract class RecentItem implements BaseModel {

    private static final long serialVersionUID = 1L;

    public static final int TYPE_PINNED_HEAD = -1;
    public static final int TYPE_HISTORY = 0;
    public static final int TYPE_AD = 1;
    public static final int TYPE_READING = 2;
    public static final int TYPE_FILERADAR = 3;

    // number of item types
    public static final int TOTAL_TYPE_NUM = 5;

    @Expose
    @SerializedName("type")
    public int type;

    @Expose
    @SerializedName("modifyDate")
    public long modifyDate;
}
