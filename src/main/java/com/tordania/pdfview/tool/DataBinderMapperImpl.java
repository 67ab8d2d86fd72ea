/*
 * Tells the data binding runtime which binding class to build for each of this module's five
 * layouts. getDataBinder turns the layout resource id into a local constant through layoutIdMap,
 * checks the root view's tag against that layout's exact tag string and builds the matching
 * binding; a layout it does not know gets null. getLayoutId goes the other way, from tag string to
 * resource id through InnerLayoutIdLookup, and convertBrIdToString names binding variable ids
 * through InnerBrLookup. The three tables and the switch must stay in step: a layout added to one
 * needs its entry in the others and a case of its own.
 */
package com.tordania.pdfview.tool;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.tordania.pdfview.tool.databinding.ToolComingSoonDialogBindingImpl;
import com.tordania.pdfview.tool.databinding.ToolFragmentBindingImpl;
import com.tordania.pdfview.tool.databinding.ToolItemBindingImpl;
import com.tordania.pdfview.tool.databinding.ToolTitleItemBindingImpl;
import com.tordania.pdfview.tool.databinding.ToolScanSheetBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the tool module's binding layouts to their binding classes; other layouts are left to
 * the mappers in collectDependencies().
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 is what
   * marks a layout as not this module's.
   */
  private static final int LAYOUT_FRAGMENTTOOL = 1;
  private static final int LAYOUT_PDFTOOSCANBOTTOMSHEETSELECTLAYOUT = 2;
  private static final int LAYOUT_TOOLCOMINGFEATURESDIALOGLAYOUT = 3;
  private static final int LAYOUT_TOOLDOCUMENTITEMLAYOUT = 4;
  private static final int LAYOUT_TOOLFRAGMENTGRAYITEMLAYOUT = 5;

  private static final SparseIntArray layoutIdMap = new SparseIntArray(5);

  static {
    layoutIdMap.put(R.layout.fragment_tool, LAYOUT_FRAGMENTTOOL);
    layoutIdMap.put(R.layout.pdf_too_scan_bottom_sheet_select_layout, LAYOUT_PDFTOOSCANBOTTOMSHEETSELECTLAYOUT);
    layoutIdMap.put(R.layout.tool_coming_features_dialog_layout, LAYOUT_TOOLCOMINGFEATURESDIALOGLAYOUT);
    layoutIdMap.put(R.layout.tool_document_item_layout, LAYOUT_TOOLDOCUMENTITEMLAYOUT);
    layoutIdMap.put(R.layout.tool_fragment_gray_item_layout, LAYOUT_TOOLFRAGMENTGRAYITEMLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layout id yields 0 here, which skips the block below and ends in null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag is an error rather than a null result, since the layout id has already
      // matched a layout of this module.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_FRAGMENTTOOL: {
          // The tag must equal the exact string; any other value throws, with the tag received in
          // the message.
          if ("layout/fragment_tool_0".equals(tag)) {
            return new ToolFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool is invalid. Received: " + tag);
        }
        case LAYOUT_PDFTOOSCANBOTTOMSHEETSELECTLAYOUT: {
          if ("layout/pdf_too_scan_bottom_sheet_select_layout_0".equals(tag)) {
            return new ToolScanSheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pdf_too_scan_bottom_sheet_select_layout is invalid. Received: " + tag);
        }
        case LAYOUT_TOOLCOMINGFEATURESDIALOGLAYOUT: {
          if ("layout/tool_coming_features_dialog_layout_0".equals(tag)) {
            return new ToolComingSoonDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tool_coming_features_dialog_layout is invalid. Received: " + tag);
        }
        case LAYOUT_TOOLDOCUMENTITEMLAYOUT: {
          if ("layout/tool_document_item_layout_0".equals(tag)) {
            return new ToolItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tool_document_item_layout is invalid. Received: " + tag);
        }
        case LAYOUT_TOOLFRAGMENTGRAYITEMLAYOUT: {
          if ("layout/tool_fragment_gray_item_layout_0".equals(tag)) {
            // The gray item layout is bound by ToolTitleItemBindingImpl, whose class name differs
            // from the layout's name.
            return new ToolTitleItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_gray_item_layout is invalid. Received: " + tag);
        }
      }
    }
    // Also reached if a local id has no case in the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // No layout of this module has several roots (a <merge> root).
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // Both a null tag and a tag missing from the table give 0.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in the table.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // This module's own mapper comes first, then the library's base adapters mapper.
    result.add(new com.tordania.pdfview.share.DataBinderMapperImpl());
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Only the four ids below have names; any other id resolves to null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(11, "toolItem");
      sKeys.put(12, "comingSoonItem");
      sKeys.put(13, "scanSheetVM");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Each key is the exact tag string that getDataBinder checks for the same layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/fragment_tool_0", R.layout.fragment_tool);
      sKeys.put("layout/pdf_too_scan_bottom_sheet_select_layout_0", R.layout.pdf_too_scan_bottom_sheet_select_layout);
      sKeys.put("layout/tool_coming_features_dialog_layout_0", R.layout.tool_coming_features_dialog_layout);
      sKeys.put("layout/tool_document_item_layout_0", R.layout.tool_document_item_layout);
      sKeys.put("layout/tool_fragment_gray_item_layout_0", R.layout.tool_fragment_gray_item_layout);
    }
  }
}
