/*
 * Creator callbacks that rebuild a ScanViewPager.SavedState from a parcel and hand it the class
 * loader. They also allocate typed arrays of that state for parcel unpacking.
 */
package com.tordania.pdfview.picture.ui;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<ScanViewPager.SavedState>
{
    @Override
    public ScanViewPager.SavedState createFromParcel(Parcel parcel, ClassLoader classLoader)
    {
        return new ScanViewPager.SavedState(parcel, classLoader);
    }

    @Override
    public ScanViewPager.SavedState[] newArray(int i)
    {
        return new com.tordania.pdfview.picture.ui.ScanViewPager.SavedState[i];
    }

}
