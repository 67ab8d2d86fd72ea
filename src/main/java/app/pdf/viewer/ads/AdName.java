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

  /** Extension of the model file (tflite, zip); not part of the JSON. */
  private transient String fileExtension;

  public void setFileExtension(String fileExtension){
    this.fileExtension = fileExtension;
  }

  public String getName(){
    return this.name;
  }

}
