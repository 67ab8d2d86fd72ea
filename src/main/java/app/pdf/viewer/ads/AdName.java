package app.pdf.viewer.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Single named entry; Gson fills name from the JSON key "Name".
 */
public class AdName extends AdItem{

  @Expose
  @SerializedName("Name")
  private String name;

  public String getName(){
    return this.name;
  }

}
