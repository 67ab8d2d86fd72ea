/*
 * Recent-list entry for a document being read. The constructor fixes type to TYPE_READING and
 * stores the book id, name and path. The given time goes into the inherited modifyDate field, and
 * every field carries a Gson Expose annotation.
 */
package com.tordania.pdfview.document.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecentRecord extends RecentItem{

    public RecentRecord(long bookId, String bookName, String path, long time) {
        type = TYPE_READING;
        this.bookId = bookId;
        this.bookName = bookName;
        this.mPath = path;
        this.modifyDate = time;
    }

    @Expose
    @SerializedName("bookId")
    public long bookId;

    @Expose
    @SerializedName("bookName")
    public String bookName;

    @Expose
    @SerializedName("mPath")
    public String mPath;

    @Override
    public String toString() {
        return "bookId = " + bookId + " , name = " + bookName + " , mPath = " + mPath;
    }
}
