/*
 * A Parcelable record of one Google Drive file: its size, name, start time, id and download URL.
 * writeToParcel flattens the fields into a Parcel, and the protected Parcel constructor, reached
 * through CREATOR, rebuilds them in the same order.
 */
package com.tordania.pdfview.document.clouddocument.uploadAws;

import android.os.Parcel;
import android.os.Parcelable;

public class GoogleDriveFileInfo
  implements Parcelable
{
  /**
   * Android looks up this static field by name when it recreates the object from a Parcel.
   */
  public static final Parcelable.Creator<GoogleDriveFileInfo> CREATOR = new GoogleDriveFileInfoCreator();
  private String downloadUrl;
  private String fileId;
  private String fileName;
  private long fileSize;
  private long startTime;
  
  public GoogleDriveFileInfo(long fileSize, String fileName, long startTime, String fileId, String downloadUrl)
  {
    this.fileName = fileName;
    this.downloadUrl = downloadUrl;
    this.fileSize = fileSize;
    this.fileId = fileId;
    this.startTime = startTime;
  }
  
  /**
   * The reads must match the writes in writeToParcel exactly: long, string, long, string, string.
   * Any change to one order without the other shifts every later field.
   */
  protected GoogleDriveFileInfo(Parcel parcel)
  {
    this.fileSize = parcel.readLong();
    this.fileName = parcel.readString();
    this.startTime = parcel.readLong();
    this.fileId = parcel.readString();
    this.downloadUrl = parcel.readString();
  }
  
  @Override
  public int describeContents()
  {
    // Returns zero because no file descriptors are written into the Parcel.
    return 0;
  }
  
  public String getDownloadUrl()
  {
    return this.downloadUrl;
  }
  
  public String getFileId()
  {
    return this.fileId;
  }
  
  public String getFileName()
  {
    return this.fileName;
  }
  
  public long getFileSize()
  {
    return this.fileSize;
  }
  
  public long getStartTime()
  {
    return this.startTime;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeLong(this.fileSize);
    parcel.writeString(this.fileName);
    parcel.writeLong(this.startTime);
    parcel.writeString(this.fileId);
    parcel.writeString(this.downloadUrl);
  }
}
