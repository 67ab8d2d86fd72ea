/*
 * Turns a layout id and a tagged root view into the matching binding object for the picture
 * module's ten layouts. A layout id is first mapped to a module-local number. The root view's tag
 * must then be that layout's exact tag, or the call throws. getLayoutId does the reverse lookup
 * from a tag to a layout id. Layouts not owned here give null or 0, so the library can try the
 * mappers listed in collectDependencies.
 */
package com.tordania.pdfview.picture;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.tordania.pdfview.picture.databinding.AllPicturesBindingImpl;
import com.tordania.pdfview.picture.databinding.CameraBindingImpl;
import com.tordania.pdfview.picture.databinding.ContainerBindingImpl;
import com.tordania.pdfview.picture.databinding.CropBindingImpl;
import com.tordania.pdfview.picture.databinding.IconTitleBindingImpl;
import com.tordania.pdfview.picture.databinding.ImagePreviewBindingImpl;
import com.tordania.pdfview.picture.databinding.ImageNumBindingImpl;
import com.tordania.pdfview.picture.databinding.PdfChoosePictureBindingImpl;
import com.tordania.pdfview.picture.databinding.SavePictureBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the picture module's binding layouts to their binding classes; other layouts are left to
 * the mappers in collectDependencies().
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout is not in this module.
   */
  private static final int LAYOUT_PDFPICTUREACTIVITYLAYOUT = 1;
  private static final int LAYOUT_PDFPICTUREALLPICTUREMAINLAYOUT = 2;
  private static final int LAYOUT_PDFPICTUREALLPICTURERECYCLERITEMLAYOUT = 3;
  private static final int LAYOUT_PDFPICTURECAMERALAYOUT = 4;
  private static final int LAYOUT_PDFPICTURESAVEPICTUREBOTTOMSHEETDIALOGITEM = 5;
  private static final int LAYOUT_PDFPICTUREEDITLAYOUT = 6;
  private static final int LAYOUT_PDFPICTUREPREVIEWLAYOUT = 7;
  private static final int LAYOUT_PDFPICTURESAVEPICTUREHEADER = 8;
  private static final int LAYOUT_PDFPICTURESAVEPICTUREMAINLAYOUT = 9;
  private static final int LAYOUT_PDFPICTURESAVEPICTURERECYCLERITEMLAYOUT = 10;

  /**
   * Maps R.layout ids to the local numbers above. It is filled once in the static block below.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(10);

  static {
    layoutIdMap.put(R.layout.pdf_picture_activity_layout, LAYOUT_PDFPICTUREACTIVITYLAYOUT);
    layoutIdMap.put(R.layout.pdf_picture_all_picture_main_layout, LAYOUT_PDFPICTUREALLPICTUREMAINLAYOUT);
    layoutIdMap.put(R.layout.pdf_picture_all_picture_recycler_item_layout, LAYOUT_PDFPICTUREALLPICTURERECYCLERITEMLAYOUT);
    layoutIdMap.put(R.layout.pdf_picture_camera_layout, LAYOUT_PDFPICTURECAMERALAYOUT);
    layoutIdMap.put(R.layout.pdf_picture_save_picture_bottom_sheet_dialog_item, LAYOUT_PDFPICTURESAVEPICTUREBOTTOMSHEETDIALOGITEM);
    layoutIdMap.put(R.layout.pdf_picture_edit_layout, LAYOUT_PDFPICTUREEDITLAYOUT);
    layoutIdMap.put(R.layout.pdf_picture_preview_layout, LAYOUT_PDFPICTUREPREVIEWLAYOUT);
    layoutIdMap.put(R.layout.pdf_picture_save_picture_header, LAYOUT_PDFPICTURESAVEPICTUREHEADER);
    layoutIdMap.put(R.layout.pdf_picture_save_picture_main_layout, LAYOUT_PDFPICTURESAVEPICTUREMAINLAYOUT);
    layoutIdMap.put(R.layout.pdf_picture_save_picture_recycler_item_layout, LAYOUT_PDFPICTURESAVEPICTURERECYCLERITEMLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For an unknown layout this gives 0, the check below fails, and the method falls through to
    // return null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A binding layout's root carries its layout tag after inflation, so a null tag means the
      // view was not inflated from a binding layout.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The layout id is already known to belong here, so a tag mismatch throws instead of
      // returning null. Example: an id mapped to LAYOUT_PDFPICTURECAMERALAYOUT needs the tag
      // "layout/pdf_picture_camera_layout_0" to build CameraBindingImpl.
      switch (localizedLayoutId) {
        case LAYOUT_PDFPICTUREACTIVITYLAYOUT: {
          if ("layout/pdf_picture_activity_layout_0".equals(tag)) {
            return new PdfChoosePictureBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pdf_picture_activity_layout is invalid. Received: " + tag);
        }
        case LAYOUT_PDFPICTUREALLPICTUREMAINLAYOUT: {
          if ("layout/pdf_picture_all_picture_main_layout_0".equals(tag)) {
            return new AllPicturesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pdf_picture_all_picture_main_layout is invalid. Received: " + tag);
        }
        case LAYOUT_PDFPICTUREALLPICTURERECYCLERITEMLAYOUT: {
          if ("layout/pdf_picture_all_picture_recycler_item_layout_0".equals(tag)) {
            return new ImageNumBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pdf_picture_all_picture_recycler_item_layout is invalid. Received: " + tag);
        }
        case LAYOUT_PDFPICTURECAMERALAYOUT: {
          if ("layout/pdf_picture_camera_layout_0".equals(tag)) {
            return new CameraBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pdf_picture_camera_layout is invalid. Received: " + tag);
        }
        case LAYOUT_PDFPICTURESAVEPICTUREBOTTOMSHEETDIALOGITEM: {
          if ("layout/pdf_picture_save_picture_bottom_sheet_dialog_item_0".equals(tag)) {
            return new IconTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pdf_picture_save_picture_bottom_sheet_dialog_item is invalid. Received: " + tag);
        }
        // pdf_picture_edit_layout is the crop screen that CropBinding describes.
        case LAYOUT_PDFPICTUREEDITLAYOUT: {
          if ("layout/pdf_picture_edit_layout_0".equals(tag)) {
            return new CropBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pdf_picture_edit_layout is invalid. Received: " + tag);
        }
        case LAYOUT_PDFPICTUREPREVIEWLAYOUT: {
          if ("layout/pdf_picture_preview_layout_0".equals(tag)) {
            return new ImagePreviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pdf_picture_preview_layout is invalid. Received: " + tag);
        }
        // The save header builds ContainerBindingImpl, which has no views or variables to bind.
        case LAYOUT_PDFPICTURESAVEPICTUREHEADER: {
          if ("layout/pdf_picture_save_picture_header_0".equals(tag)) {
            return new ContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pdf_picture_save_picture_header is invalid. Received: " + tag);
        }
        case LAYOUT_PDFPICTURESAVEPICTUREMAINLAYOUT: {
          if ("layout/pdf_picture_save_picture_main_layout_0".equals(tag)) {
            return new SavePictureBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pdf_picture_save_picture_main_layout is invalid. Received: " + tag);
        }
        case LAYOUT_PDFPICTURESAVEPICTURERECYCLERITEMLAYOUT: {
          if ("layout/pdf_picture_save_picture_recycler_item_layout_0".equals(tag)) {
            return new ImageNumBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pdf_picture_save_picture_recycler_item_layout is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller this mapper does not own the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // No layout of this module has several roots (a <merge> root).
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The tag is the same string that getDataBinder checks. For example,
    // "layout/pdf_picture_preview_layout_0" gives R.layout.pdf_picture_preview_layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A tag from another module is absent from the map, so it yields 0 instead of unboxing null.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 ("_all") is known. SparseArray.get returns null for any other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The share module's mapper comes first, then the library's base adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.tordania.pdfview.share.DataBinderMapperImpl());
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class is initialised only on first use, so this table is built the first time
   * convertBrIdToString runs.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The inverse of the tag checks in getDataBinder, with one entry per layout in layoutIdMap. Like
   * InnerBrLookup, it is built on first use.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/pdf_picture_activity_layout_0", R.layout.pdf_picture_activity_layout);
      sKeys.put("layout/pdf_picture_all_picture_main_layout_0", R.layout.pdf_picture_all_picture_main_layout);
      sKeys.put("layout/pdf_picture_all_picture_recycler_item_layout_0", R.layout.pdf_picture_all_picture_recycler_item_layout);
      sKeys.put("layout/pdf_picture_camera_layout_0", R.layout.pdf_picture_camera_layout);
      sKeys.put("layout/pdf_picture_save_picture_bottom_sheet_dialog_item_0", R.layout.pdf_picture_save_picture_bottom_sheet_dialog_item);
      sKeys.put("layout/pdf_picture_edit_layout_0", R.layout.pdf_picture_edit_layout);
      sKeys.put("layout/pdf_picture_preview_layout_0", R.layout.pdf_picture_preview_layout);
      sKeys.put("layout/pdf_picture_save_picture_header_0", R.layout.pdf_picture_save_picture_header);
      sKeys.put("layout/pdf_picture_save_picture_main_layout_0", R.layout.pdf_picture_save_picture_main_layout);
      sKeys.put("layout/pdf_picture_save_picture_recycler_item_layout_0", R.layout.pdf_picture_save_picture_recycler_item_layout);
    }
  }
}
