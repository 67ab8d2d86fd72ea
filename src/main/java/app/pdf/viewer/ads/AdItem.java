/*
 * Abstract base for the ad JSON models, holding a title that can be set.
 */
package app.pdf.viewer.ads;

public abstract class AdItem {

  private String title;

  public void setTitle(String title){
        this.title = title;
  }

}
