/*
 * The Parcelable factory behind LabelRecord.CREATOR. createFromParcel delegates to the Parcel
 * constructor, and newArray returns an array of null slots of the requested size.
 */
package com.tordania.pdfview.document.entites;

import android.os.Parcel;
import android.os.Parcelable;

final class LabelRecordCreator implements Parcelable.Creator<LabelRecord> {
    LabelRecordCreator() {
    }

    public LabelRecord createFromParcel(Parcel source) {
        return new LabelRecord(source);
    }

    public LabelRecord[] newArray(int size) {
        return new LabelRecord[size];
    }
}
