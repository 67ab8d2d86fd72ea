/*
 * Parcelable factory behind GoogleDriveFileInfo.CREATOR; it rebuilds one object through the
 * protected Parcel constructor and allocates typed arrays of a requested size.
 */
package com.tordania.pdfview.document.clouddocument.uploadAws;

import android.os.Parcel;
import android.os.Parcelable;

final class GoogleDriveFileInfoCreator
  implements Parcelable.Creator<GoogleDriveFileInfo>
{
  @Override
  public GoogleDriveFileInfo createFromParcel(Parcel parcel)
  {
    return new GoogleDriveFileInfo(parcel);
  }
  
  @Override
  public GoogleDriveFileInfo[] newArray(int size)
  {
    return new GoogleDriveFileInfo[size];
  }
}
