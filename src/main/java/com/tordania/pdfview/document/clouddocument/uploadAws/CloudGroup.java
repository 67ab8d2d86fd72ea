/*
 * Gson-mapped model of a cloud group, where each exposed field is bound to the JSON key named in
 * its SerializedName. The static helpers pass a JSON string and a target class to the JsonBean
 * methods: one parses a single group object, one parses a bare array of groups, and one parses an
 * object whose "groups" key holds the array, through CloudGroupList.
 */
package com.tordania.pdfview.document.clouddocument.uploadAws;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tordania.pdfview.share.json.JsonBean;
import com.tordania.pdfview.share.pdffiles.ads.CloudFileCreator;

import java.util.List;

public class CloudGroup
  extends JsonBean
{
  @Expose
  @SerializedName("ctime")
  public long cTime;
  @Expose
  @SerializedName("corpid")
  public int corpid;
  @Expose
  @SerializedName("default_type")
  public String defaultType;
  /**
   * A boxed Boolean, so it stays null when the "default" key is absent from the JSON instead of
   * reading as false.
   */
  @Expose
  @SerializedName("default")
  public Boolean isDefault;
  @Expose
  @SerializedName("creator")
  public CloudFileCreator mCreator;
  @Expose
  @SerializedName("mtime")
  public long mTime;
  @Expose
  @SerializedName("member_count")
  public int memberCount;
  @Expose
  @SerializedName("member_count_limit")
  public int memberCountLimit;
  @Expose
  @SerializedName("name")
  public String name;
  @Expose
  @SerializedName("type")
  public String type;
  @Expose
  @SerializedName("user_role")
  public String userRole;
  @Expose
  @SerializedName("event_alert")
  public int eventAlert;
  @Expose
  @SerializedName("id")
  public int id;
  
  /**
   * Expects a wrapper object with a "groups" array; the list is read from mUserGroups.
   */
  public static CloudGroupList getCloudGroups(String json)
  {
    return  fromJson(json, CloudGroupList.class);
  }
  
  public static CloudGroup getGroupFromJson(String json)
  {
    return  fromJson(json, CloudGroup.class);
  }
  
  /**
   * Expects the JSON text itself to be an array of group objects.
   */
  public static List<CloudGroup> getGroupsFormJson(String json)
  {
    return jsonToArrayList(json, CloudGroup.class);
  }
  
  /**
   * Wrapper for a response whose "groups" key holds the group array.
   */
  public class CloudGroupList
    extends JsonBean
  {
    @Expose
    @SerializedName("groups")
    public List<CloudGroup> mUserGroups;
    
    public CloudGroupList() {}
  }
}
