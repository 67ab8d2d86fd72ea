/*
 * Works out, for the reader module's data-binding layouts, which binding class to build for an
 * inflated view, and converts between layout tags, layout resource ids and binding-variable names.
 * A layout resource id is first turned into a small index through layoutIdToIndex. getDataBinder
 * then switches on that index and checks the root view's tag against the exact tag string that
 * layout expects before it builds the binding. getLayoutId works the other way, from a tag string
 * to a resource id, through the InnerLayoutIdLookup table, and convertBrIdToString maps a
 * binding-variable id to its name through BrIdNames. All three tables are static, filled once in
 * static initializers and only read afterwards, and they must stay in step. Layouts this module
 * does not index are answered with null or 0, which leaves them to the mappers returned by
 * collectDependencies.
 */
package com.tordania.pdfview.reader;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.tordania.pdfview.reader.binding.PdfAnnotationColorItemBinding;
import com.tordania.pdfview.reader.binding.PdfAnnotationDivideItemBinding;
import com.tordania.pdfview.reader.binding.ImgPreviewDialogBindingImpl;
import com.tordania.pdfview.reader.binding.AnnotationListBindingImpl;
import com.tordania.pdfview.reader.binding.KImageViewBindingImpl;
import com.tordania.pdfview.reader.binding.PdfAnnotationListFragmentBinding;
import com.tordania.pdfview.reader.binding.AnnotationDrawerBindingImpl;
import com.tordania.pdfview.reader.binding.GroupItemBindingImpl;
import com.tordania.pdfview.reader.binding.ColorPickerBindingImpl;
import com.tordania.pdfview.reader.binding.ChildItemBindingImpl;
import com.tordania.pdfview.reader.binding.SettingPanelBinding;
import com.tordania.pdfview.reader.binding.AnnotationChildItemBinding;
import com.tordania.pdfview.reader.binding.OutlineListBindingImpl;
import com.tordania.pdfview.reader.binding.AnnotationGroupBindingImpl;
import com.tordania.pdfview.reader.binding.ReaderContentBindingImpl;
import com.tordania.pdfview.reader.binding.AnnotationColorPickerBindingImpl;
import com.tordania.pdfview.reader.binding.IconItemBindingImpl;
import com.tordania.pdfview.reader.binding.CheckLineBindingImpl;
import com.tordania.pdfview.reader.binding.FontPanelBindingImpl;
import com.tordania.pdfview.reader.binding.SaveAsBindingImpl;
import com.tordania.pdfview.reader.binding.CompressBindingImpl;
import com.tordania.pdfview.reader.binding.ProgressBinding;
import com.tordania.pdfview.reader.binding.PageSelectBindingImpl;
import com.tordania.pdfview.reader.binding.SingleImageBindingImpl;
import com.tordania.pdfview.reader.binding.SearchBindingImpl;
import com.tordania.pdfview.reader.binding.PdfTextShareBlackLayoutBinding;
import com.tordania.pdfview.reader.binding.PdfConvertPicModelRecyclerItemBinding;
import com.tordania.pdfview.reader.binding.PdfTextShareBlueLayoutBinding;
import com.tordania.pdfview.reader.binding.Convert2PicBindingImpl;
import com.tordania.pdfview.reader.binding.TextShareBinding;
import com.tordania.pdfview.reader.binding.AnnoDrawBinding;
import com.tordania.pdfview.reader.binding.PdfConvertPicPreviewFragmentBinding;
import com.tordania.pdfview.reader.binding.PdfTextShareLayoutBinding;
import com.tordania.pdfview.reader.binding.PdfAnnotationFontItemBinding;
import com.tordania.pdfview.reader.binding.IconBinding;
import com.tordania.pdfview.reader.binding.ShareTextBinding;
import com.tordania.pdfview.reader.binding.AnnotationSketchPanelBinding;
import com.tordania.pdfview.reader.binding.Convert2PicCardBinding;
import com.tordania.pdfview.reader.binding.ThumbnailPreviewBindingImpl;
import com.tordania.pdfview.reader.binding.AnnotationDialogBinding;
import com.tordania.pdfview.reader.binding.HeaderBinding;
import com.tordania.pdfview.reader.binding.PageItemBinding;
import com.tordania.pdfview.reader.binding.DocInfoBinding;
import com.tordania.pdfview.reader.binding.AnnotationInfoEditBindingImpl;
import com.tordania.pdfview.reader.binding.ThumbnailSelectBindingImpl;
import com.tordania.pdfview.reader.binding.EncryptSwitchBinding;
import com.tordania.pdfview.reader.binding.CheckMarkBinding;
import com.tordania.pdfview.reader.binding.PageThumbnailBinding;
import com.tordania.pdfview.reader.binding.EncryptDialogBinding;
import com.tordania.pdfview.reader.binding.PdfAnnotationLineItemBinding;
import com.tordania.pdfview.reader.binding.TitleBarBindingImpl;
import com.tordania.pdfview.reader.binding.GestureLayoutBindingImpl;
import com.tordania.pdfview.reader.binding.PdfToolbarLayoutBinding;
import com.tordania.pdfview.reader.binding.PdfGestureGuideDialogBinding;
import com.tordania.pdfview.reader.binding.PdfGestureGuideDialogLandBinding;
import com.tordania.pdfview.reader.binding.PdfToolsItemBinding;
import com.tordania.pdfview.reader.binding.PdfGestureGuideItemBinding;
import com.tordania.pdfview.reader.binding.PdfGestureGuideItemLandBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every instance gives the same answers from the shared static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout id to a 1-based case index for the switch in getDataBinder.
   * SparseIntArray.get returns 0 for an absent key, so 0 is reserved to mean "not a layout of this
   * module" and the indices start at 1. The capacity of 56 matches the 56 entries put below.
   */
  private static final SparseIntArray layoutIdToIndex = new SparseIntArray(56);

  static {
    // Each index must be unique and must have a matching case in getDataBinder. An index with no
    // case passes the tag-null check, falls out of the switch and returns null.
    layoutIdToIndex.put(R.layout.pdf_annotation_color_item, 1);
    layoutIdToIndex.put(R.layout.pdf_annotation_divide_item, 2);
    layoutIdToIndex.put(R.layout.pdf_annotation_draw_item, 3);
    layoutIdToIndex.put(R.layout.pdf_annotation_font_item, 4);
    layoutIdToIndex.put(R.layout.pdf_annotation_fragment, 5);
    layoutIdToIndex.put(R.layout.pdf_annotation_info_dialog, 6);
    layoutIdToIndex.put(R.layout.pdf_annotation_info_edit_dialog, 7);
    layoutIdToIndex.put(R.layout.pdf_annotation_light_item, 8);
    layoutIdToIndex.put(R.layout.pdf_annotation_line_item, 9);
    layoutIdToIndex.put(R.layout.pdf_annotation_list_filter, 10);
    layoutIdToIndex.put(R.layout.pdf_annotation_list_fragment, 11);
    layoutIdToIndex.put(R.layout.pdf_annotation_list_item, 12);
    layoutIdToIndex.put(R.layout.pdf_annotation_list_reply_edit, 13);
    layoutIdToIndex.put(R.layout.pdf_annotation_list_reply_item, 14);
    layoutIdToIndex.put(R.layout.pdf_annotation_list_text_edit, 15);
    layoutIdToIndex.put(R.layout.pdf_annotation_menu_color_choice, 16);
    layoutIdToIndex.put(R.layout.pdf_annotation_menu_ink_stroke_width_choice, 17);
    layoutIdToIndex.put(R.layout.pdf_annotation_type_write_item, 18);
    layoutIdToIndex.put(R.layout.pdf_compress_layout, 19);
    layoutIdToIndex.put(R.layout.pdf_convert_page_select_fragment, 20);
    layoutIdToIndex.put(R.layout.pdf_convert_page_select_recycler_item, 21);
    layoutIdToIndex.put(R.layout.pdf_convert_pic_model_recycler_item, 22);
    layoutIdToIndex.put(R.layout.pdf_convert_pic_output_pop_window, 23);
    layoutIdToIndex.put(R.layout.pdf_convert_pic_preview_fragment, 24);
    layoutIdToIndex.put(R.layout.pdf_convert_pic_preview_recycler_item, 25);
    layoutIdToIndex.put(R.layout.pdf_convert_pic_recycler_footer, 26);
    layoutIdToIndex.put(R.layout.pdf_convert_pic_recycler_header, 27);
    layoutIdToIndex.put(R.layout.pdf_doc_info, 28);
    layoutIdToIndex.put(R.layout.pdf_encrypt_file_dialog_layout, 29);
    layoutIdToIndex.put(R.layout.pdf_encrypt_file_fragment_layout, 30);
    layoutIdToIndex.put(R.layout.pdf_gesture_fragment, 31);
    layoutIdToIndex.put(R.layout.pdf_gesture_guide_dialog, 32);
    layoutIdToIndex.put(R.layout.pdf_gesture_guide_item, 33);
    layoutIdToIndex.put(R.layout.pdf_img_preview_dialog, 34);
    layoutIdToIndex.put(R.layout.pdf_img_preview_fragment, 35);
    layoutIdToIndex.put(R.layout.pdf_outline_fragment, 36);
    layoutIdToIndex.put(R.layout.pdf_pop_menu_color_choice, 37);
    layoutIdToIndex.put(R.layout.pdf_reader_bottom_settings_layout, 38);
    layoutIdToIndex.put(R.layout.pdf_reader_floating_dialog_list_layout, 39);
    layoutIdToIndex.put(R.layout.pdf_reader_main_layout, 40);
    layoutIdToIndex.put(R.layout.pdf_reader_outline_bookmark_item_layout, 41);
    layoutIdToIndex.put(R.layout.pdf_save_as_layout_fragment, 42);
    layoutIdToIndex.put(R.layout.pdf_save_as_progress_layout_dialog, 43);
    layoutIdToIndex.put(R.layout.pdf_search_layout, 44);
    layoutIdToIndex.put(R.layout.pdf_text_share_black_layout, 45);
    layoutIdToIndex.put(R.layout.pdf_text_share_blue_layout, 46);
    layoutIdToIndex.put(R.layout.pdf_text_share_default_layout, 47);
    layoutIdToIndex.put(R.layout.pdf_text_share_layout, 48);
    layoutIdToIndex.put(R.layout.pdf_text_share_yellow_layout, 49);
    layoutIdToIndex.put(R.layout.pdf_thumbnail_preview_fragment, 50);
    layoutIdToIndex.put(R.layout.pdf_thumbnail_recycler_item, 51);
    layoutIdToIndex.put(R.layout.pdf_thumbnail_select_fragment, 52);
    layoutIdToIndex.put(R.layout.pdf_thumbnail_select_recycler_item, 53);
    layoutIdToIndex.put(R.layout.pdf_toolbar_decrypt_layout, 54);
    layoutIdToIndex.put(R.layout.pdf_toolbar_layout, 55);
    // A new layout needs three edits: an entry here with the next index (57), a case 57 in
    // getDataBinder, and its tag string in InnerLayoutIdLookup. The SparseIntArray grows on
    // demand, so the capacity does not have to change.
    layoutIdToIndex.put(R.layout.pdf_tools_item, 56);
  }

  /**
   * Returns a new list on each call holding the share module's mapper and the library's
   * baseAdapters mapper, in that order. These are the places to look for layout ids and tags that
   * this class answers with null or 0.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added just below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.tordania.pdfview.share.DataBinderMapperImpl());
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view inflated from layoutId. Returns null when layoutId
   * is not in layoutIdToIndex, throws RuntimeException when the view has no tag, and throws
   * IllegalArgumentException when the tag is not one this layout accepts. Example:
   * R.layout.pdf_search_layout gives index 44, the view's tag must equal
   * "layout/pdf_search_layout_0", and a SearchBindingImpl is then built from component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id comes back as 0, skips the whole block and reaches the final return
    // null.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this module's, so views from
      // other modules' layouts are never required to carry a tag here.
      final Object tag = view.getTag();
      // A null tag cannot match any expected string, so it is rejected before the switch with a
      // plain RuntimeException instead of the per-layout IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag string or strings for its own layout. The comparison
      // calls equals on the literal, so a tag that is not a String just fails to match. A tag that
      // belongs to another layout of this module is rejected here, not redirected, even though its
      // own layout's case would accept it.
      switch(localizedLayoutId) {
        // The binding class built in each case is fixed by this switch, not derived from the
        // layout name. For example, index 1 builds PdfAnnotationColorItemBinding while index 3
        // builds AnnoDrawBinding. Renaming a layout or a binding class means editing the matching
        // case by hand.
        case  1: {
          if ("layout/pdf_annotation_color_item_0".equals(tag)) {
            return new PdfAnnotationColorItemBinding(component, view);
          }
          // The message names the expected layout and echoes the tag it got. For example, a view
          // tagged "layout/pdf_tools_item_0" passed with this layout id reports that tag.
          throw new IllegalArgumentException("The tag for pdf_annotation_color_item is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/pdf_annotation_divide_item_0".equals(tag)) {
            return new PdfAnnotationDivideItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_annotation_divide_item is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/pdf_annotation_draw_item_0".equals(tag)) {
            return new AnnoDrawBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_annotation_draw_item is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/pdf_annotation_font_item_0".equals(tag)) {
            return new PdfAnnotationFontItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_annotation_font_item is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/pdf_annotation_fragment_0".equals(tag)) {
            return new AnnotationSketchPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_annotation_fragment is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/pdf_annotation_info_dialog_0".equals(tag)) {
            return new AnnotationDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_annotation_info_dialog is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/pdf_annotation_info_edit_dialog_0".equals(tag)) {
            return new AnnotationInfoEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_annotation_info_edit_dialog is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/pdf_annotation_light_item_0".equals(tag)) {
            return new CheckMarkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_annotation_light_item is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/pdf_annotation_line_item_0".equals(tag)) {
            return new PdfAnnotationLineItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_annotation_line_item is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/pdf_annotation_list_filter_0".equals(tag)) {
            return new AnnotationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_annotation_list_filter is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/pdf_annotation_list_fragment_0".equals(tag)) {
            return new PdfAnnotationListFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_annotation_list_fragment is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/pdf_annotation_list_item_0".equals(tag)) {
            return new GroupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_annotation_list_item is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/pdf_annotation_list_reply_edit_0".equals(tag)) {
            return new ChildItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_annotation_list_reply_edit is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/pdf_annotation_list_reply_item_0".equals(tag)) {
            return new AnnotationChildItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_annotation_list_reply_item is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/pdf_annotation_list_text_edit_0".equals(tag)) {
            return new AnnotationGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_annotation_list_text_edit is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/pdf_annotation_menu_color_choice_0".equals(tag)) {
            return new AnnotationColorPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_annotation_menu_color_choice is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/pdf_annotation_menu_ink_stroke_width_choice_0".equals(tag)) {
            return new CheckLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_annotation_menu_ink_stroke_width_choice is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/pdf_annotation_type_write_item_0".equals(tag)) {
            return new FontPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_annotation_type_write_item is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/pdf_compress_layout_0".equals(tag)) {
            return new CompressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_compress_layout is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/pdf_convert_page_select_fragment_0".equals(tag)) {
            return new PageSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_convert_page_select_fragment is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/pdf_convert_page_select_recycler_item_0".equals(tag)) {
            return new SingleImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_convert_page_select_recycler_item is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/pdf_convert_pic_model_recycler_item_0".equals(tag)) {
            return new PdfConvertPicModelRecyclerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_convert_pic_model_recycler_item is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/pdf_convert_pic_output_pop_window_0".equals(tag)) {
            return new Convert2PicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_convert_pic_output_pop_window is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/pdf_convert_pic_preview_fragment_0".equals(tag)) {
            return new PdfConvertPicPreviewFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_convert_pic_preview_fragment is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/pdf_convert_pic_preview_recycler_item_0".equals(tag)) {
            return new IconBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_convert_pic_preview_recycler_item is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/pdf_convert_pic_recycler_footer_0".equals(tag)) {
            return new Convert2PicCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_convert_pic_recycler_footer is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/pdf_convert_pic_recycler_header_0".equals(tag)) {
            return new HeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_convert_pic_recycler_header is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/pdf_doc_info_0".equals(tag)) {
            return new DocInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_doc_info is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/pdf_encrypt_file_dialog_layout_0".equals(tag)) {
            return new EncryptSwitchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_encrypt_file_dialog_layout is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/pdf_encrypt_file_fragment_layout_0".equals(tag)) {
            return new EncryptDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_encrypt_file_fragment_layout is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/pdf_gesture_fragment_0".equals(tag)) {
            return new GestureLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_gesture_fragment is invalid. Received: " + tag);
        }
        // This layout has a portrait variant and a layout-land variant with different binding
        // classes, and the root view's tag decides which is built. With the same layoutId, a
        // portrait view gives PdfGestureGuideDialogBinding and a landscape view gives
        // PdfGestureGuideDialogLandBinding. The two tags differ, so the order of the checks does
        // not change the result.
        case  32: {
          if ("layout/pdf_gesture_guide_dialog_0".equals(tag)) {
            return new PdfGestureGuideDialogBinding(component, view);
          }
          if ("layout-land/pdf_gesture_guide_dialog_0".equals(tag)) {
            return new PdfGestureGuideDialogLandBinding(component, view);
          }
          // Reached when the tag matches neither the portrait nor the landscape string.
          throw new IllegalArgumentException("The tag for pdf_gesture_guide_dialog is invalid. Received: " + tag);
        }
        // Same two-variant rule as index 32. Both tag strings map to
        // R.layout.pdf_gesture_guide_item in sKeys, and here the tag picks
        // PdfGestureGuideItemBinding or PdfGestureGuideItemLandBinding.
        case  33: {
          if ("layout/pdf_gesture_guide_item_0".equals(tag)) {
            return new PdfGestureGuideItemBinding(component, view);
          }
          if ("layout-land/pdf_gesture_guide_item_0".equals(tag)) {
            return new PdfGestureGuideItemLandBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_gesture_guide_item is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/pdf_img_preview_dialog_0".equals(tag)) {
            return new ImgPreviewDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_img_preview_dialog is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/pdf_img_preview_fragment_0".equals(tag)) {
            return new KImageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_img_preview_fragment is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/pdf_outline_fragment_0".equals(tag)) {
            return new AnnotationDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_outline_fragment is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/pdf_pop_menu_color_choice_0".equals(tag)) {
            return new ColorPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_pop_menu_color_choice is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/pdf_reader_bottom_settings_layout_0".equals(tag)) {
            return new SettingPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_reader_bottom_settings_layout is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/pdf_reader_floating_dialog_list_layout_0".equals(tag)) {
            return new OutlineListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_reader_floating_dialog_list_layout is invalid. Received: " + tag);
        }
        // Because the comparison is exact, a tag that differs only in its suffix, such as
        // "layout/pdf_reader_main_layout_1", fails this check and throws.
        case  40: {
          if ("layout/pdf_reader_main_layout_0".equals(tag)) {
            return new ReaderContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_reader_main_layout is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/pdf_reader_outline_bookmark_item_layout_0".equals(tag)) {
            return new IconItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_reader_outline_bookmark_item_layout is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/pdf_save_as_layout_fragment_0".equals(tag)) {
            return new SaveAsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_save_as_layout_fragment is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/pdf_save_as_progress_layout_dialog_0".equals(tag)) {
            return new ProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_save_as_progress_layout_dialog is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/pdf_search_layout_0".equals(tag)) {
            return new SearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_search_layout is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/pdf_text_share_black_layout_0".equals(tag)) {
            return new PdfTextShareBlackLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_text_share_black_layout is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/pdf_text_share_blue_layout_0".equals(tag)) {
            return new PdfTextShareBlueLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_text_share_blue_layout is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/pdf_text_share_default_layout_0".equals(tag)) {
            return new TextShareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_text_share_default_layout is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/pdf_text_share_layout_0".equals(tag)) {
            return new PdfTextShareLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_text_share_layout is invalid. Received: " + tag);
        }
        case  49: {
          if ("layout/pdf_text_share_yellow_layout_0".equals(tag)) {
            return new ShareTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_text_share_yellow_layout is invalid. Received: " + tag);
        }
        case  50: {
          if ("layout/pdf_thumbnail_preview_fragment_0".equals(tag)) {
            return new ThumbnailPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_thumbnail_preview_fragment is invalid. Received: " + tag);
        }
        case  51: {
          if ("layout/pdf_thumbnail_recycler_item_0".equals(tag)) {
            return new PageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_thumbnail_recycler_item is invalid. Received: " + tag);
        }
        case  52: {
          if ("layout/pdf_thumbnail_select_fragment_0".equals(tag)) {
            return new ThumbnailSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_thumbnail_select_fragment is invalid. Received: " + tag);
        }
        case  53: {
          if ("layout/pdf_thumbnail_select_recycler_item_0".equals(tag)) {
            return new PageThumbnailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_thumbnail_select_recycler_item is invalid. Received: " + tag);
        }
        case  54: {
          if ("layout/pdf_toolbar_decrypt_layout_0".equals(tag)) {
            return new TitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_toolbar_decrypt_layout is invalid. Received: " + tag);
        }
        case  55: {
          if ("layout/pdf_toolbar_layout_0".equals(tag)) {
            return new PdfToolbarLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_toolbar_layout is invalid. Received: " + tag);
        }
        // 56 is the highest index put in layoutIdToIndex, so this is the last case the switch can
        // reach.
        case  56: {
          if ("layout/pdf_tools_item_0".equals(tag)) {
            return new PdfToolsItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_tools_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from layoutIdToIndex, or for an index that has no case,
    // and tells the caller this mapper does not handle the layout.
    return null;
  }

  /**
   * Returns the name for a binding-variable id from BrIdNames. Any id outside 0 to 22 returns
   * null, because SparseArray.get returns null for an absent key. Example: 18 gives "vm" and 19
   * gives "viewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first access here is what runs the static block of BrIdNames.
    String tmpVal = BrIdNames.brIdToName.get(localId);
    return tmpVal;
  }

  /**
   * Multi-root overload. A null or empty array returns null at once. For a layout of this module
   * it only checks that the first view has a tag, throwing if not, and otherwise still returns
   * null, so this method never builds a binding. Unknown layouts also return null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // These checks come first because views[0] is read further down.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is read, and the other views are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same message as the single-view overload, so a missing tag reads the same whichever
        // overload was called.
        throw new RuntimeException("view must have a tag");
      }
    }
    // no layout of this module binds to multiple root views
    return null;
  }

  /**
   * Reverse of the switch in getDataBinder: turns a root-view tag into its layout resource id, and
   * returns 0 for a null tag or a tag not in sKeys. Example:
   * "layout-land/pdf_gesture_guide_item_0" and "layout/pdf_gesture_guide_item_0" both give
   * R.layout.pdf_gesture_guide_item. getDataBinder later tells the two apart by the tag itself.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, before InnerLayoutIdLookup is touched.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so the explicit test maps an
    // unknown tag to 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * As a static nested class, this is initialized by the JVM on the first access to sKeys, so the
   * tag table is built on the first getLayoutId call with a non-null tag, and its static block
   * runs only once.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 58 entries: one for each of the 56 layouts in layoutIdToIndex, plus the two
     * layout-land tags. HashMap rounds the requested 58 up to a table of 64 with a threshold of 48
     * at load factor 0.75, so filling all 58 entries causes one resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(58);

    static {
      // Keys are the exact tag strings the switch in getDataBinder compares against. Changing a
      // key here without changing the matching case, or the other way round, leaves a view
      // resolvable in one direction but not the other.
      sKeys.put("layout/pdf_annotation_color_item_0", R.layout.pdf_annotation_color_item);
      sKeys.put("layout/pdf_annotation_divide_item_0", R.layout.pdf_annotation_divide_item);
      sKeys.put("layout/pdf_annotation_draw_item_0", R.layout.pdf_annotation_draw_item);
      sKeys.put("layout/pdf_annotation_font_item_0", R.layout.pdf_annotation_font_item);
      sKeys.put("layout/pdf_annotation_fragment_0", R.layout.pdf_annotation_fragment);
      sKeys.put("layout/pdf_annotation_info_dialog_0", R.layout.pdf_annotation_info_dialog);
      sKeys.put("layout/pdf_annotation_info_edit_dialog_0", R.layout.pdf_annotation_info_edit_dialog);
      sKeys.put("layout/pdf_annotation_light_item_0", R.layout.pdf_annotation_light_item);
      sKeys.put("layout/pdf_annotation_line_item_0", R.layout.pdf_annotation_line_item);
      sKeys.put("layout/pdf_annotation_list_filter_0", R.layout.pdf_annotation_list_filter);
      sKeys.put("layout/pdf_annotation_list_fragment_0", R.layout.pdf_annotation_list_fragment);
      sKeys.put("layout/pdf_annotation_list_item_0", R.layout.pdf_annotation_list_item);
      sKeys.put("layout/pdf_annotation_list_reply_edit_0", R.layout.pdf_annotation_list_reply_edit);
      sKeys.put("layout/pdf_annotation_list_reply_item_0", R.layout.pdf_annotation_list_reply_item);
      sKeys.put("layout/pdf_annotation_list_text_edit_0", R.layout.pdf_annotation_list_text_edit);
      sKeys.put("layout/pdf_annotation_menu_color_choice_0", R.layout.pdf_annotation_menu_color_choice);
      sKeys.put("layout/pdf_annotation_menu_ink_stroke_width_choice_0", R.layout.pdf_annotation_menu_ink_stroke_width_choice);
      sKeys.put("layout/pdf_annotation_type_write_item_0", R.layout.pdf_annotation_type_write_item);
      sKeys.put("layout/pdf_compress_layout_0", R.layout.pdf_compress_layout);
      sKeys.put("layout/pdf_convert_page_select_fragment_0", R.layout.pdf_convert_page_select_fragment);
      sKeys.put("layout/pdf_convert_page_select_recycler_item_0", R.layout.pdf_convert_page_select_recycler_item);
      sKeys.put("layout/pdf_convert_pic_model_recycler_item_0", R.layout.pdf_convert_pic_model_recycler_item);
      sKeys.put("layout/pdf_convert_pic_output_pop_window_0", R.layout.pdf_convert_pic_output_pop_window);
      sKeys.put("layout/pdf_convert_pic_preview_fragment_0", R.layout.pdf_convert_pic_preview_fragment);
      sKeys.put("layout/pdf_convert_pic_preview_recycler_item_0", R.layout.pdf_convert_pic_preview_recycler_item);
      sKeys.put("layout/pdf_convert_pic_recycler_footer_0", R.layout.pdf_convert_pic_recycler_footer);
      sKeys.put("layout/pdf_convert_pic_recycler_header_0", R.layout.pdf_convert_pic_recycler_header);
      sKeys.put("layout/pdf_doc_info_0", R.layout.pdf_doc_info);
      sKeys.put("layout/pdf_encrypt_file_dialog_layout_0", R.layout.pdf_encrypt_file_dialog_layout);
      sKeys.put("layout/pdf_encrypt_file_fragment_layout_0", R.layout.pdf_encrypt_file_fragment_layout);
      sKeys.put("layout/pdf_gesture_fragment_0", R.layout.pdf_gesture_fragment);
      sKeys.put("layout/pdf_gesture_guide_dialog_0", R.layout.pdf_gesture_guide_dialog);
      // The landscape tag shares the portrait layout id, so two keys map to one value here and
      // again for pdf_gesture_guide_item below.
      sKeys.put("layout-land/pdf_gesture_guide_dialog_0", R.layout.pdf_gesture_guide_dialog);
      sKeys.put("layout/pdf_gesture_guide_item_0", R.layout.pdf_gesture_guide_item);
      sKeys.put("layout-land/pdf_gesture_guide_item_0", R.layout.pdf_gesture_guide_item);
      sKeys.put("layout/pdf_img_preview_dialog_0", R.layout.pdf_img_preview_dialog);
      sKeys.put("layout/pdf_img_preview_fragment_0", R.layout.pdf_img_preview_fragment);
      sKeys.put("layout/pdf_outline_fragment_0", R.layout.pdf_outline_fragment);
      sKeys.put("layout/pdf_pop_menu_color_choice_0", R.layout.pdf_pop_menu_color_choice);
      sKeys.put("layout/pdf_reader_bottom_settings_layout_0", R.layout.pdf_reader_bottom_settings_layout);
      sKeys.put("layout/pdf_reader_floating_dialog_list_layout_0", R.layout.pdf_reader_floating_dialog_list_layout);
      sKeys.put("layout/pdf_reader_main_layout_0", R.layout.pdf_reader_main_layout);
      sKeys.put("layout/pdf_reader_outline_bookmark_item_layout_0", R.layout.pdf_reader_outline_bookmark_item_layout);
      sKeys.put("layout/pdf_save_as_layout_fragment_0", R.layout.pdf_save_as_layout_fragment);
      sKeys.put("layout/pdf_save_as_progress_layout_dialog_0", R.layout.pdf_save_as_progress_layout_dialog);
      sKeys.put("layout/pdf_search_layout_0", R.layout.pdf_search_layout);
      sKeys.put("layout/pdf_text_share_black_layout_0", R.layout.pdf_text_share_black_layout);
      sKeys.put("layout/pdf_text_share_blue_layout_0", R.layout.pdf_text_share_blue_layout);
      sKeys.put("layout/pdf_text_share_default_layout_0", R.layout.pdf_text_share_default_layout);
      sKeys.put("layout/pdf_text_share_layout_0", R.layout.pdf_text_share_layout);
      sKeys.put("layout/pdf_text_share_yellow_layout_0", R.layout.pdf_text_share_yellow_layout);
      sKeys.put("layout/pdf_thumbnail_preview_fragment_0", R.layout.pdf_thumbnail_preview_fragment);
      sKeys.put("layout/pdf_thumbnail_recycler_item_0", R.layout.pdf_thumbnail_recycler_item);
      sKeys.put("layout/pdf_thumbnail_select_fragment_0", R.layout.pdf_thumbnail_select_fragment);
      sKeys.put("layout/pdf_thumbnail_select_recycler_item_0", R.layout.pdf_thumbnail_select_recycler_item);
      sKeys.put("layout/pdf_toolbar_decrypt_layout_0", R.layout.pdf_toolbar_decrypt_layout);
      sKeys.put("layout/pdf_toolbar_layout_0", R.layout.pdf_toolbar_layout);
      // Last of the 58 keys. Each key is distinct, so the order of these puts does not matter.
      sKeys.put("layout/pdf_tools_item_0", R.layout.pdf_tools_item);
    }
  }

  /**
   * Backs convertBrIdToString and, like InnerLayoutIdLookup, is filled on its first use.
   */
  private static class BrIdNames {
    /**
     * Holds 23 names for the ids 0 through 22 in a SparseArray sized 24. The ids run without gaps,
     * so only ids outside that range return null.
     */
    static final SparseArray<String> brIdToName = new SparseArray<String>(24);

    static {
      // Id 0 maps to "_all", and ids 1 to 22 each map to one distinct variable name.
      brIdToName.put(0, "_all");
      brIdToName.put(1, "share");
      brIdToName.put(2, "annotation");
      brIdToName.put(3, "bottomBar");
      brIdToName.put(4, "pagePreviewVM");
      brIdToName.put(5, "annotationListVM");
      brIdToName.put(6, "annotationInfoEditVM");
      brIdToName.put(7, "drawer");
      brIdToName.put(8, "bottomBarVM");
      brIdToName.put(9, "groupViewHolder");
      brIdToName.put(10, "gesture");
      brIdToName.put(11, "dialogVM");
      brIdToName.put(12, "search");
      brIdToName.put(13, "titleBar");
      brIdToName.put(14, "settingVM");
      brIdToName.put(15, "childViewHolder");
      brIdToName.put(16, "annotationBottomSheetDialog");
      brIdToName.put(17, "convert2PicVm");
      brIdToName.put(18, "vm");
      brIdToName.put(19, "viewModel");
      brIdToName.put(20, "listVM");
      brIdToName.put(21, "thumbnailVM");
      // 22 is the highest id, so convertBrIdToString returns null for 23 or above and for negative
      // ids.
      brIdToName.put(22, "guide");
    }
  }
}
