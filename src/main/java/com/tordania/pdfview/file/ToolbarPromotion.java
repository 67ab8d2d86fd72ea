/*
 * Puts up to two promoted tools on a KSToolbar, a converter and an editor. Each one has an icon
 * that reflects whether it has been used and a click action that launches it. Builder stores the
 * two flags, and build() turns them into an ordered PromoItem list, converter first when enabled
 * and then editor, and records the toolbar. bindToolbar puts item i on right button two, three or
 * four. It picks the active icon if PromoStateUtil reports the item's label as used and the
 * inactive icon if not. A click tracks the featureId, opens the tool through AppLauncher, sets the
 * inactive icon and marks the label as used.
 */
package com.tordania.pdfview.file;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.tordania.pdfview.MyApplication;
import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;
import com.tordania.pdfview.share.util.AppLauncher;
import com.tordania.pdfview.share.util.PromoStateUtil;
import com.pdfreader.pdfviewer.pdfeditor.document.R;

import java.util.ArrayList;
import java.util.List;

public class ToolbarPromotion {
  
  /**
   * The label is also the key under which PromoStateUtil records whether the tool has been used.
   */
  static class PromoItem {
    String label;
    String packageName;
    
    String storeUrl;
    
    Drawable activeIcon;
    Drawable inactiveIcon;
    /**
     * This value is passed to EventTracker when the item is clicked.
     */
    int featureId;

    PromoItem(String label, String packageName, String storeUrl, Drawable activeIcon, Drawable inactiveIcon, int featureId) {
      this.label = label;
      this.packageName = packageName;
      this.storeUrl = storeUrl;
      this.activeIcon = activeIcon;
      this.inactiveIcon = inactiveIcon;
      this.featureId = featureId;
    }
  }
  
  public static class Builder {
    /**
     * build() empties and refills this list, and every ToolbarPromotion made from this Builder
     * reads the same list.
     */
    private List<PromoItem> items = new ArrayList<>();
    private KSToolbar toolbar;
    
    /**
     * Both flags default to false, so with neither set, build() yields no items and bindToolbar
     * changes nothing.
     */
    public Builder setConverterEnabled(boolean converter) {
      this.converterEnabled = converter;
      return this;
    }
    
    public Builder setEditorEnabled(boolean editor) {
      this.editorEnabled = editor;
      return this;
    }
    
    private boolean converterEnabled;
    private boolean editorEnabled;
    /**
     * The toolbar is stored on the Builder, where bindToolbar and clearToolbar later find it.
     */
    public ToolbarPromotion build(KSToolbar toolbar) {
      this.toolbar = toolbar;
      Resources res = MyApplication.getInstance().getResources();
      // Clearing first stops repeated build() calls from adding duplicate items, but it also
      // changes what earlier ToolbarPromotion objects from this Builder see.
      items.clear();

      // The order of these two checks sets the button order: converter before editor.
      if (converterEnabled) {
        items.add(new PromoItem(
            res.getString(R.string.public_pdf_tool_converter),
            "com.abc.packagename", "https://play.google.com/store/apps/details?id=com.abc.packagename",
            res.getDrawable(R.drawable.pdf_convert_new),
            res.getDrawable(R.drawable.pdf_convert_home),
            154
        ));
      }
      
      if (editorEnabled) {
        items.add(new PromoItem(
            res.getString(R.string.public_pdf_tool_editor),
            "com.abc.packagename", "https://play.google.com/store/apps/details?id=com.abc.packagename",
            res.getDrawable(R.drawable.pdf_editor_new),
            res.getDrawable(R.drawable.pdf_editor_home),
            151
        ));
      }
      return new ToolbarPromotion(this);
    }
  }
  
  private Builder builder;
  /**
   * The constructor is private, so instances come only from Builder.build().
   */
  private ToolbarPromotion(Builder builder) {
    this.builder = builder;
  }
  
  public void bindToolbar(final Activity activity) {
    // The constructor always sets builder, so this guard only matters if builder is null.
    if (builder == null) return;
    
    // The list position picks the button: 0 goes to button two, 1 to button three and 2 to button
    // four. With only the editor enabled, the editor is item 0 and goes on button two.
    for (int i = 0; i < builder.items.size(); i++) {
      final PromoItem item = builder.items.get(i);
      final KSToolbar toolbar = builder.toolbar;
      if (i == 0) {
        if (PromoStateUtil.getInstance(activity).isToolUsed(item.label)) {
          toolbar.setRightButtonIconTwo(item.activeIcon);
        } else {
          toolbar.setRightButtonIconTwo(item.inactiveIcon);
        }
        
        // The fixed index tells onPromoClicked which button's icon to reset.
        toolbar.setOnRightButtonTwoClickListener(v -> onPromoClicked(activity, toolbar, item, 0));
        
      } else if (i == 1) {
        if (PromoStateUtil.getInstance(activity).isToolUsed(item.label)) {
          toolbar.setRightButtonIconThree(item.activeIcon);
        } else {
          toolbar.setRightButtonIconThree(item.inactiveIcon);
        }
        
        toolbar.setOnRightButtonThreeClickListener(v -> onPromoClicked(activity, toolbar, item, 1));
        
      } else if (i == 2) {
        if (PromoStateUtil.getInstance(activity).isToolUsed(item.label)) {
          toolbar.setRightButtonIconFour(item.activeIcon);
        } else {
          toolbar.setRightButtonIconFour(item.inactiveIcon);
        }
        
        toolbar.setOnRightButtonFourClickListener(v -> onPromoClicked(activity, toolbar, item, 2));
      }
    }
  }
  
  /**
   * This sets only the three icons to null; the click listeners set by bindToolbar stay attached.
   */
  public void clearToolbar() {
    builder.toolbar.setRightButtonIconTwo(null);
    builder.toolbar.setRightButtonIconThree(null);
    builder.toolbar.setRightButtonIconFour(null);
  }
  
  private void onPromoClicked(Activity activity, KSToolbar toolbar, PromoItem item, int index) {
    // The click is tracked before the launch, using the item's featureId.
    EventTracker.getInstance().trackEvent(item.featureId);
    
    AppLauncher.openApp(item.packageName, activity, item.storeUrl, null, "homeactive");
    
    // The index matches the button bindToolbar chose, so only the clicked button's icon changes to
    // inactive.
    if (index == 0) {
      toolbar.setRightButtonIconTwo(item.inactiveIcon);
    } else if (index == 1) {
      toolbar.setRightButtonIconThree(item.inactiveIcon);
    } else if (index == 2) {
      toolbar.setRightButtonIconFour(item.inactiveIcon);
    }
    // Marks the label as used, so the next bindToolbar call shows this item's active icon.
    PromoStateUtil.getInstance(activity).markToolUsed(item.label);
  }
}
