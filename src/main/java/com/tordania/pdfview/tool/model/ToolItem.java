package com.tordania.pdfview.tool.model;

import android.graphics.drawable.Drawable;

/**
 * Model class handle data of ToolFragment items
 */
public class ToolItem {

  private String title;
  private String subtitle;
  private Drawable icon;
  /**
   * Defaults to 0, the document layout. A value of 1 picks the gray layout, and any other value
   * falls back to layout 0.
   */
  private int viewType;

  public void setIcon(Drawable icon) {
    this.icon = icon;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public int getViewType() {
    return viewType;
  }

  public String getTitle() {
    return title;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public Drawable getIcon() {
    return icon;
  }

  public void setViewType(int viewType) {
    this.viewType = viewType;
  }

  /**
   * The name is the key ToolFragment matches clicks by; it is kept in subtitle.
   */
  public String getName() {
    return subtitle;
  }

  public void setName(String name) {
    this.subtitle = name;
  }

  public int getType() {
    return viewType;
  }

  public void setType(int type) {
    this.viewType = type;
  }

  /**
   * The document (tool) title shown in the cell.
   */
  public String getDocument() {
    return title;
  }
}
