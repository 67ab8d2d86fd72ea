/*
 * Serializable value object for one cloud file, holding the name, id, download URL and size given
 * to the constructor, plus a start time that stays zero until set. It extends the OneDrive SDK
 * Item type but keeps its own private name field, read and written through getFname and setFname,
 * separate from the inherited name.
 */
package com.tordania.pdfview.document.clouddocument.uploadAws;

import java.io.Serializable;

public class CloudFileItem
  extends com.onedrive.sdk.extensions.Item
  implements Serializable
{
  private String downLoadUrl;
  private String fileId;
  private String name;
  private long size;
  private long startTime;
  
  public CloudFileItem(String name, String fileId, String downLoadUrl, long size)
  {
    this.name = name;
    this.fileId = fileId;
    this.downLoadUrl = downLoadUrl;
    this.size = size;
  }
  
  public String getDownLoadUrl()
  {
    return this.downLoadUrl;
  }
  
  public String getFileId()
  {
    return this.fileId;
  }
  
  public String getFname()
  {
    return this.name;
  }
  
  public long getSize()
  {
    return this.size;
  }
  
  public long getStartTime()
  {
    return this.startTime;
  }
  
  public void setDownLoadUrl(String downLoadUrl)
  {
    this.downLoadUrl = downLoadUrl;
  }
  
  public void setFileId(String fileId)
  {
    this.fileId = fileId;
  }
  
  public void setFname(String name)
  {
    this.name = name;
  }
  
  /**
   * Setter for the value getSize returns.
   */
  public void setFsize(long size)
  {
    this.size = size;
  }
  
  public void setStartTime(long startTime)
  {
    this.startTime = startTime;
  }
}
