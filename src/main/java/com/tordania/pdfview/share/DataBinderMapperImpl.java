/*
 * Maps data-binding layout resource ids to the binding classes for six layouts. getDataBinder
 * turns a resource id into a local id and checks the root view's tag against the expected
 * "layout/<name>_0" string. If the tag matches, it constructs the matching binding. getLayoutId
 * does the reverse lookup from tag to resource id, and convertBrIdToString names binding variable
 * ids. collectDependencies adds the base adapters mapper so its bindings resolve as well.
 */
package com.tordania.pdfview.share;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.tordania.pdfview.share.binding.FileItemBinding;
import com.tordania.pdfview.share.binding.FileShareBinding;
import com.tordania.pdfview.share.binding.ProgressBinding;
import com.tordania.pdfview.share.binding.ShareGridBinding;
import com.tordania.pdfview.share.binding.SignCloudBinding;
import com.tordania.pdfview.share.binding.ToolbarBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 marks a
   * layout this mapper does not handle.
   */
  private static final int LAYOUT_CIRCLEPROGRESSLAYOUT = 1;

  private static final int LAYOUT_PUBLICTOOLBARLAYOUT = 2;

  private static final int LAYOUT_SHAREACTIONLAYOUT = 3;

  private static final int LAYOUT_SHAREDIALOGLAYOUT = 4;

  private static final int LAYOUT_SHAREITEMLAYOUT = 5;

  private static final int LAYOUT_WPSCLOUDINTRODUCEDIALOGLAYOUT = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_progress_layout, LAYOUT_CIRCLEPROGRESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.public_toolbar_layout, LAYOUT_PUBLICTOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_action_layout, LAYOUT_SHAREACTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_dialog_layout, LAYOUT_SHAREDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_item_layout, LAYOUT_SHAREITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wps_cloud_introduce_dialog_layout, LAYOUT_WPSCLOUDINTRODUCEDIALOGLAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that is not in the lookup yields 0, so the block is skipped and null is
    // returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a known layout, an untagged view throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CIRCLEPROGRESSLAYOUT: {
          // The tag must match exactly. For example, a circle_progress_layout view tagged
          // "layout/circle_progress_layout_0" yields ProgressBinding, and any other tag throws
          // IllegalArgumentException.
          if("layout/circle_progress_layout_0".equals(tag)) {
            return new ProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for circle_progress_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBLICTOOLBARLAYOUT: {
          if("layout/public_toolbar_layout_0".equals(tag)) {
            return new ToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for public_toolbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREACTIONLAYOUT: {
          if("layout/share_action_layout_0".equals(tag)) {
            return new FileShareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for share_action_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREDIALOGLAYOUT: {
          if("layout/share_dialog_layout_0".equals(tag)) {
            return new ShareGridBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for share_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREITEMLAYOUT: {
          if("layout/share_item_layout_0".equals(tag)) {
            return new FileItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for share_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WPSCLOUDINTRODUCEDIALOGLAYOUT: {
          if("layout/wps_cloud_introduce_dialog_layout_0".equals(tag)) {
            return new SignCloudBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wps_cloud_introduce_dialog_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null. For a known layout, only the first view's tag is checked
    // for null, and this method returns null for every layout.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id other than 0 and 1.
    return BrNameLookup.brNames.get(id);
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null or unrecognised tag; otherwise returns the R.layout id registered in
    // LayoutIdLookup.
    if(tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIdLookup.idsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Nested holder classes, so each table is built by JVM class initialization on first use.
   */
  private static class BrNameLookup {
    static final SparseArray<String> brNames = new SparseArray<String>(3);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "share");
    }
  }

  private static class LayoutIdLookup {
    /**
     * The inverse of the tag checks in getDataBinder; each tag here must equal the string compared
     * there for the same layout.
     */
    static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(6);

    static {
      idsByTag.put("layout/circle_progress_layout_0", R.layout.circle_progress_layout);
      idsByTag.put("layout/public_toolbar_layout_0", R.layout.public_toolbar_layout);
      idsByTag.put("layout/share_action_layout_0", R.layout.share_action_layout);
      idsByTag.put("layout/share_dialog_layout_0", R.layout.share_dialog_layout);
      idsByTag.put("layout/share_item_layout_0", R.layout.share_item_layout);
      idsByTag.put("layout/wps_cloud_introduce_dialog_layout_0", R.layout.wps_cloud_introduce_dialog_layout);
    }
  }
}
