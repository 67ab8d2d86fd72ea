/*
 * Rebuilds ScanBean objects from a Parcel through ScanBean's Parcel constructor; newArray returns
 * arrays whose elements are all null.
 */
package com.tordania.pdfview.picture.data;

import android.os.Parcel;
import android.os.Parcelable;

final class ScanBeanCreator implements Parcelable.Creator<ScanBean> {
    @Override
    public ScanBean createFromParcel(final Parcel parcel) {
        return new ScanBean(parcel);
    }

    @Override
    public ScanBean[] newArray(final int size) {
        return new ScanBean[size];
    }
}
