/*
 * Gson model that maps the "Data" JSON array to AdName entries, which getItems returns.
 */
package app.pdf.viewer.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdList extends AdItem{

  @Expose
  @SerializedName("Data")
  private List<AdName> items;

  public List<AdName> getItems(){
    return this.items;
  }

}
