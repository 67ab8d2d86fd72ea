/*
 * Plain holder for an icon, title, description and label; ToolComingSoonFeaturesDialog passes one
 * to its layout binding, and each field stays null until its setter is called.
 */
package com.tordania.pdfview.tool.model;

import android.graphics.drawable.Drawable;

public class ComingSoonItem {
  private Drawable icon;
  private String title;
  private String description;
  private String label;

  public Drawable getIcon() {
    return icon;
  }

  public String getDescription() {
    return description;
  }

  public String getLabel() {
    return label;
  }

  public String getTitle() {
    return title;
  }

  public void setIcon(Drawable icon) {
    this.icon = icon;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
