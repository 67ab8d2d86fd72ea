/*
 * Resolves Android data binding requests for this module's layouts by turning a layout resource id
 * and its inflated root view into the matching generated binding object. getDataBinder maps the
 * resource id to an internal number through INTERNAL_LAYOUT_ID_LOOKUP and requires a tag on the
 * root view. It then hands off to one of two switch methods, split at internal number 50, and each
 * of those compares the tag with one exact string before building the binding. getLayoutId works
 * the other way, from tag string to resource id, and convertBrIdToString names binding variable
 * ids. Every table is static, filled once in a static initializer and only read afterwards.
 */
package com.tordania.pdfview.document;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.tordania.pdfview.document.binding.ActivityCloudDocumentCommonBinding;
import com.tordania.pdfview.document.binding.ActivityDownloadDialogBinding;
import com.tordania.pdfview.document.binding.ActivityDropBoxDocumentLayoutBinding;
import com.tordania.pdfview.document.binding.ActivityLabelMainBinding;
import com.tordania.pdfview.document.binding.ActivityLabelMainItemBinding;
import com.tordania.pdfview.document.binding.ActivityToolDocumentLayoutBinding;
import com.tordania.pdfview.document.binding.CloudDocumentBinding;
import com.tordania.pdfview.document.binding.CloudDocumentTypeFileBinding;
import com.tordania.pdfview.document.binding.CloudDocumentTypeFolderBinding;
import com.tordania.pdfview.document.binding.CloudDocumentTypesBinding;
import com.tordania.pdfview.document.binding.EmptyListToolbarBindingImpl;
import com.tordania.pdfview.document.binding.DocumentListBindingImpl;
import com.tordania.pdfview.document.binding.ExternalBackupBindingImpl;
import com.tordania.pdfview.document.binding.FavoriteItemBinding;
import com.tordania.pdfview.document.binding.FileItemBindingImpl;
import com.tordania.pdfview.document.binding.FileRadarBindingImpl;
import com.tordania.pdfview.document.binding.FiveTextBindingImpl;
import com.tordania.pdfview.document.binding.FourTextBindingImpl;
import com.tordania.pdfview.document.binding.FragmentCloudDocumentLayoutBinding;
import com.tordania.pdfview.document.binding.FragmentFavoriteDocumentLayoutBinding;
import com.tordania.pdfview.document.binding.GoogleDriveBindingImpl;
import com.tordania.pdfview.document.binding.HomeContainerBindingImpl;
import com.tordania.pdfview.document.binding.HomeFragmentBinding;
import com.tordania.pdfview.document.binding.LabelChooseBindingImpl;
import com.tordania.pdfview.document.binding.LabelEmptyBindingImpl;
import com.tordania.pdfview.document.binding.LabelFilterBindingImpl;
import com.tordania.pdfview.document.binding.LabelFilterItemBindingImpl;
import com.tordania.pdfview.document.binding.LabelHeaderBindingImpl;
import com.tordania.pdfview.document.binding.LabelItemBindingImpl;
import com.tordania.pdfview.document.binding.LabelManagementBindingImpl;
import com.tordania.pdfview.document.binding.LabelModifyFragmentBinding;
import com.tordania.pdfview.document.binding.LeftItemBindingImpl;
import com.tordania.pdfview.document.binding.LoadingBindingImpl;
import com.tordania.pdfview.document.binding.OneDriveBrowseBindingImpl;
import com.tordania.pdfview.document.binding.PathGalleryBindingImpl;
import com.tordania.pdfview.document.binding.PdfSavePathContentItemBinding;
import com.tordania.pdfview.document.binding.PdfSavePathTitleItemBinding;
import com.tordania.pdfview.document.binding.PhoneDocumentBindingImpl;
import com.tordania.pdfview.document.binding.RadarFolderHeaderBinding;
import com.tordania.pdfview.document.binding.RadarItemBindingImpl;
import com.tordania.pdfview.document.binding.PdfDocumentTypeRadarBinding;
import com.tordania.pdfview.document.binding.CloudFolderItemBindingImpl;
import com.tordania.pdfview.document.binding.RecentDocumentsBinding;
import com.tordania.pdfview.document.binding.SavePathBindingImpl;
import com.tordania.pdfview.document.binding.SearchBindingImpl;
import com.tordania.pdfview.document.binding.SearchCloudBindingImpl;
import com.tordania.pdfview.document.binding.SendDocumentBinding;
import com.tordania.pdfview.document.binding.SettingBindingImpl;
import com.tordania.pdfview.document.binding.CloudListItemLayoutBinding;
import com.tordania.pdfview.document.binding.SingleTextBindingImpl;
import com.tordania.pdfview.document.binding.SingleViewBinding;
import com.tordania.pdfview.document.binding.ThreeColumnItemBindingImpl;
import com.tordania.pdfview.document.binding.ToolbarHomeBindingImpl;
import com.tordania.pdfview.document.binding.ToolbarTabPagerBindingImpl;
import com.tordania.pdfview.document.binding.ToolPdfItemBindingImpl;
import com.tordania.pdfview.document.binding.ToolRecentListBindingImpl;
import com.tordania.pdfview.document.binding.WpsCloudItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as a DataBinderMapper for this module's layouts. An id it does not know gives null or 0
 * from every lookup method here rather than an exception, so an unknown layout is reported, not
 * rejected.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each LAYOUT_ constant is a private internal number from 1 to 57, one per layout, consecutive
   * and sorted by layout name. Zero is never used, because SparseIntArray.get returns 0 for a
   * missing key, so 0 means "not a layout of this module". The number also selects the switch
   * method: 1 to 50 go to buildFirstGroupBinding and 51 to 57 go to buildSecondGroupBinding. A new
   * layout therefore needs a constant, a lookup put, a case in the group its number falls into,
   * and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYALLDOCUMENTLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYCLOUDDOCUMENTCOMMON = 2;

  private static final int LAYOUT_ACTIVITYDOWNLOADDIALOG = 3;

  private static final int LAYOUT_ACTIVITYDROPBOXDOCUMENTLAYOUT = 4;

  private static final int LAYOUT_ACTIVITYFAVORITEANDLABELSLAYOUT = 5;

  private static final int LAYOUT_ACTIVITYFILESEARCHLAYOUT = 6;

  private static final int LAYOUT_ACTIVITYGOOGLEDRIVEDOCUMENTLAYOUT = 7;

  private static final int LAYOUT_ACTIVITYLABELCHOOSE = 8;

  private static final int LAYOUT_ACTIVITYLABELEMPTYLAYOUT = 9;

  private static final int LAYOUT_ACTIVITYLABELFILTER = 10;

  private static final int LAYOUT_ACTIVITYLABELFILTERBOTTOMLAYOUT = 11;

  private static final int LAYOUT_ACTIVITYLABELMAIN = 12;

  private static final int LAYOUT_ACTIVITYLABELMAINITEM = 13;

  private static final int LAYOUT_ACTIVITYLABELMANAGEMENTBOTTOMLAYOUT = 14;

  private static final int LAYOUT_ACTIVITYLABELMANAGEMENTITEMLAYOUT = 15;

  private static final int LAYOUT_ACTIVITYLABELMANAGEMENTLAYOUT = 16;

  private static final int LAYOUT_ACTIVITYLABELMODIFY = 17;

  private static final int LAYOUT_ACTIVITYLABELRESULT = 18;

  private static final int LAYOUT_ACTIVITYONEDRIVEDOCUMENTLAYOUT = 19;

  private static final int LAYOUT_ACTIVITYPDFFILECLOUDSEARCHLAYOUT = 20;

  private static final int LAYOUT_ACTIVITYPHONEDOCUMENTLAYOUT = 21;

  private static final int LAYOUT_ACTIVITYRECENTLYLAYOUT = 22;

  private static final int LAYOUT_ACTIVITYSENDDOCUMENTLAYOUT = 23;

  private static final int LAYOUT_ACTIVITYSETTINGLAYOUT = 24;

  private static final int LAYOUT_ACTIVITYSUBRECENTLYLAYOUT = 25;

  private static final int LAYOUT_ACTIVITYTOOLDOCUMENTLAYOUT = 26;

  private static final int LAYOUT_CLOUDDOCUMENTTYPEFILE = 27;

  private static final int LAYOUT_CLOUDDOCUMENTTYPEFOLDER = 28;

  private static final int LAYOUT_CLOUDFOLDERITEM = 29;

  private static final int LAYOUT_CLOUDLISTITEMLAYOUT = 30;

  private static final int LAYOUT_CLOUDPDFFILE = 31;

  private static final int LAYOUT_DIALOGEXTERNALBACKUPLAYOUT = 32;

  private static final int LAYOUT_DIALOGEXTERNALBACKUPTIPLAYOUT = 33;

  private static final int LAYOUT_DIALOGEXTERNALCHECKPERMISSION = 34;

  private static final int LAYOUT_FILESITEM = 35;

  private static final int LAYOUT_FRAGMENTCLOUDDOCUMENTLAYOUT = 36;

  private static final int LAYOUT_FRAGMENTFAVORITEDOCUMENTLAYOUT = 37;

  private static final int LAYOUT_FRAGMENTHOME = 38;

  private static final int LAYOUT_FRAGMENTLOCALDOCUMENTLAYOUT = 39;

  private static final int LAYOUT_FRAGMENTRECENTDOCUMENTLAYOUT = 40;

  private static final int LAYOUT_FRAGMENTTOOLCLOUDUNSIGNLAYOUT = 41;

  private static final int LAYOUT_GOOGLEITEMFILELAYOUT = 42;

  private static final int LAYOUT_PDFDOCUMENTTOOLPDFFILE = 43;

  private static final int LAYOUT_PDFDOCUMENTTYPEDIRECTORY = 44;

  private static final int LAYOUT_PDFDOCUMENTTYPEGRAYNONPROMPT = 45;

  private static final int LAYOUT_PDFDOCUMENTTYPEGRAYPROMPT = 46;

  private static final int LAYOUT_PDFDOCUMENTTYPEGRAYSEPARATOR = 47;

  private static final int LAYOUT_PDFDOCUMENTTYPEMORE = 48;

  private static final int LAYOUT_PDFDOCUMENTTYPEPDFFILE = 49;

  /**
   * Last number handled by buildFirstGroupBinding, since (50 - 1) / 50 is still 0.
   */
  private static final int LAYOUT_PDFDOCUMENTTYPERADAR = 50;

  /**
   * First number of the second group: (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_PDFDOCUMENTTYPEUNKNOWN = 51;

  private static final int LAYOUT_PDFFRAGMENTSAVEPATHLAYOUT = 52;

  private static final int LAYOUT_PDFSAVEPATHCONTENTITEM = 53;

  private static final int LAYOUT_PDFSAVEPATHTITLEITEM = 54;

  private static final int LAYOUT_PHONEHOMEPATHGALLERY = 55;

  private static final int LAYOUT_PUBLICLOCALFILEDOWNLOADDIALOG = 56;

  /**
   * Highest internal number; INTERNAL_LAYOUT_ID_LOOKUP and the HashMap in InnerLayoutIdLookup are
   * both created with room for these 57 entries.
   */
  private static final int LAYOUT_RADARFILEITEMHEADER = 57;

  /**
   * Keyed by R.layout id, with the internal number above as the value. It is built once when the
   * class loads and is read only by the two getDataBinder overloads. A get for an id that was
   * never put here returns 0, the SparseIntArray default, which both overloads treat as a layout
   * from elsewhere.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(57);

  static {
    // Each constant is registered exactly once. A layout left out of this block is treated as
    // foreign by getDataBinder, even if a switch method has a case for its number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_document_layout, LAYOUT_ACTIVITYALLDOCUMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud_document_common, LAYOUT_ACTIVITYCLOUDDOCUMENTCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_dialog, LAYOUT_ACTIVITYDOWNLOADDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drop_box_document_layout, LAYOUT_ACTIVITYDROPBOXDOCUMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favorite_and_labels_layout, LAYOUT_ACTIVITYFAVORITEANDLABELSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_search_layout, LAYOUT_ACTIVITYFILESEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_google_drive_document_layout, LAYOUT_ACTIVITYGOOGLEDRIVEDOCUMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_label_choose, LAYOUT_ACTIVITYLABELCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_label_empty_layout, LAYOUT_ACTIVITYLABELEMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_label_filter, LAYOUT_ACTIVITYLABELFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_label_filter_bottom_layout, LAYOUT_ACTIVITYLABELFILTERBOTTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_label_main, LAYOUT_ACTIVITYLABELMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_label_main_item, LAYOUT_ACTIVITYLABELMAINITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_label_management_bottom_layout, LAYOUT_ACTIVITYLABELMANAGEMENTBOTTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_label_management_item_layout, LAYOUT_ACTIVITYLABELMANAGEMENTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_label_management_layout, LAYOUT_ACTIVITYLABELMANAGEMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_label_modify, LAYOUT_ACTIVITYLABELMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_label_result, LAYOUT_ACTIVITYLABELRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_drive_document_layout, LAYOUT_ACTIVITYONEDRIVEDOCUMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_file_cloud_search_layout, LAYOUT_ACTIVITYPDFFILECLOUDSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_document_layout, LAYOUT_ACTIVITYPHONEDOCUMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recently_layout, LAYOUT_ACTIVITYRECENTLYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_document_layout, LAYOUT_ACTIVITYSENDDOCUMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_layout, LAYOUT_ACTIVITYSETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sub_recently_layout, LAYOUT_ACTIVITYSUBRECENTLYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tool_document_layout, LAYOUT_ACTIVITYTOOLDOCUMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cloud_document_type_file, LAYOUT_CLOUDDOCUMENTTYPEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cloud_document_type_folder, LAYOUT_CLOUDDOCUMENTTYPEFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cloud_folder_item, LAYOUT_CLOUDFOLDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cloud_list_item_layout, LAYOUT_CLOUDLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cloud_pdf_file, LAYOUT_CLOUDPDFFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_external_backup_layout, LAYOUT_DIALOGEXTERNALBACKUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_external_backup_tip_layout, LAYOUT_DIALOGEXTERNALBACKUPTIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_external_check_permission, LAYOUT_DIALOGEXTERNALCHECKPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.files_item, LAYOUT_FILESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_document_layout, LAYOUT_FRAGMENTCLOUDDOCUMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite_document_layout, LAYOUT_FRAGMENTFAVORITEDOCUMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_local_document_layout, LAYOUT_FRAGMENTLOCALDOCUMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recent_document_layout, LAYOUT_FRAGMENTRECENTDOCUMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_cloud_unsign_layout, LAYOUT_FRAGMENTTOOLCLOUDUNSIGNLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.google_item_file_layout, LAYOUT_GOOGLEITEMFILELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_document_tool_pdf_file, LAYOUT_PDFDOCUMENTTOOLPDFFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_document_type_directory, LAYOUT_PDFDOCUMENTTYPEDIRECTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_document_type_gray_non_prompt, LAYOUT_PDFDOCUMENTTYPEGRAYNONPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_document_type_gray_prompt, LAYOUT_PDFDOCUMENTTYPEGRAYPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_document_type_gray_separator, LAYOUT_PDFDOCUMENTTYPEGRAYSEPARATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_document_type_more, LAYOUT_PDFDOCUMENTTYPEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_document_type_pdf_file, LAYOUT_PDFDOCUMENTTYPEPDFFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_document_type_radar, LAYOUT_PDFDOCUMENTTYPERADAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_document_type_unknown, LAYOUT_PDFDOCUMENTTYPEUNKNOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_fragment_save_path_layout, LAYOUT_PDFFRAGMENTSAVEPATHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_save_path_content_item, LAYOUT_PDFSAVEPATHCONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_save_path_title_item, LAYOUT_PDFSAVEPATHTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phone_home_path_gallery, LAYOUT_PHONEHOMEPATHGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.public_local_file_download_dialog, LAYOUT_PUBLICLOCALFILEDOWNLOADDIALOG);
    // Last of the 57 puts; every constant from 1 to 57 has exactly one entry, so every case in the
    // two switch methods is reachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.radar_file_item_header, LAYOUT_RADARFILEITEMHEADER);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. Each case accepts only the one tag string
   * listed for its layout, of the form "layout/<layout name>_0", and constructs one fixed binding
   * class from the component and the view. Any other tag throws IllegalArgumentException, naming
   * the layout and echoing the tag it received. Class names do not follow layout names
   * (activity_all_document_layout yields HomeContainerBindingImpl), so this switch is where to
   * look up which class a layout gets.
   */
  private final ViewDataBinding buildFirstGroupBinding(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
          case  LAYOUT_ACTIVITYALLDOCUMENTLAYOUT: {
            // The literal sits on the left of equals, so a tag of another type, such as an
            // Integer, simply fails the comparison. getDataBinder has already rejected a null tag
            // before calling this method.
            if ("layout/activity_all_document_layout_0".equals(tag)) {
              return new HomeContainerBindingImpl(bindingComponent, view);
            }
            // The tag is concatenated into the message through its string form, so the exception
            // shows what the view actually carried.
            throw new IllegalArgumentException("The tag for activity_all_document_layout is invalid. Received: " + tag);
          }
          // The same test-then-throw pattern repeats in every case; only the tag string, the
          // binding class and the layout name in the message change.
          case  LAYOUT_ACTIVITYCLOUDDOCUMENTCOMMON: {
            if ("layout/activity_cloud_document_common_0".equals(tag)) {
              return new ActivityCloudDocumentCommonBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_cloud_document_common is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYDOWNLOADDIALOG: {
            if ("layout/activity_download_dialog_0".equals(tag)) {
              return new ActivityDownloadDialogBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_download_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYDROPBOXDOCUMENTLAYOUT: {
            if ("layout/activity_drop_box_document_layout_0".equals(tag)) {
              return new ActivityDropBoxDocumentLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_drop_box_document_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYFAVORITEANDLABELSLAYOUT: {
            if ("layout/activity_favorite_and_labels_layout_0".equals(tag)) {
              return new ToolbarTabPagerBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_favorite_and_labels_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYFILESEARCHLAYOUT: {
            if ("layout/activity_file_search_layout_0".equals(tag)) {
              return new SearchBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_file_search_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYGOOGLEDRIVEDOCUMENTLAYOUT: {
            if ("layout/activity_google_drive_document_layout_0".equals(tag)) {
              return new GoogleDriveBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_google_drive_document_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYLABELCHOOSE: {
            if ("layout/activity_label_choose_0".equals(tag)) {
              return new LabelChooseBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_label_choose is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYLABELEMPTYLAYOUT: {
            if ("layout/activity_label_empty_layout_0".equals(tag)) {
              return new LabelEmptyBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_label_empty_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYLABELFILTER: {
            if ("layout/activity_label_filter_0".equals(tag)) {
              return new LabelFilterBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_label_filter is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYLABELFILTERBOTTOMLAYOUT: {
            if ("layout/activity_label_filter_bottom_layout_0".equals(tag)) {
              return new LabelFilterItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_label_filter_bottom_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYLABELMAIN: {
            if ("layout/activity_label_main_0".equals(tag)) {
              return new ActivityLabelMainBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_label_main is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYLABELMAINITEM: {
            if ("layout/activity_label_main_item_0".equals(tag)) {
              return new ActivityLabelMainItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_label_main_item is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYLABELMANAGEMENTBOTTOMLAYOUT: {
            if ("layout/activity_label_management_bottom_layout_0".equals(tag)) {
              return new LabelManagementBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_label_management_bottom_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYLABELMANAGEMENTITEMLAYOUT: {
            if ("layout/activity_label_management_item_layout_0".equals(tag)) {
              return new LabelItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_label_management_item_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYLABELMANAGEMENTLAYOUT: {
            if ("layout/activity_label_management_layout_0".equals(tag)) {
              return new LabelHeaderBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_label_management_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYLABELMODIFY: {
            if ("layout/activity_label_modify_0".equals(tag)) {
              return new LabelModifyFragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_label_modify is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYLABELRESULT: {
            if ("layout/activity_label_result_0".equals(tag)) {
              return new EmptyListToolbarBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_label_result is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYONEDRIVEDOCUMENTLAYOUT: {
            if ("layout/activity_one_drive_document_layout_0".equals(tag)) {
              return new OneDriveBrowseBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_one_drive_document_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPDFFILECLOUDSEARCHLAYOUT: {
            if ("layout/activity_pdf_file_cloud_search_layout_0".equals(tag)) {
              return new SearchCloudBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_pdf_file_cloud_search_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPHONEDOCUMENTLAYOUT: {
            if ("layout/activity_phone_document_layout_0".equals(tag)) {
              return new PhoneDocumentBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_phone_document_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYRECENTLYLAYOUT: {
            if ("layout/activity_recently_layout_0".equals(tag)) {
              return new HomeFragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_recently_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSENDDOCUMENTLAYOUT: {
            if ("layout/activity_send_document_layout_0".equals(tag)) {
              return new SendDocumentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_send_document_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSETTINGLAYOUT: {
            if ("layout/activity_setting_layout_0".equals(tag)) {
              return new SettingBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_setting_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSUBRECENTLYLAYOUT: {
            if ("layout/activity_sub_recently_layout_0".equals(tag)) {
              return new ToolbarHomeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_sub_recently_layout is invalid. Received: " + tag);
          }
          // Number 26 is the last activity_ layout; the cases that follow keep the same name order
          // as the constants.
          case  LAYOUT_ACTIVITYTOOLDOCUMENTLAYOUT: {
            if ("layout/activity_tool_document_layout_0".equals(tag)) {
              return new ActivityToolDocumentLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_tool_document_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_CLOUDDOCUMENTTYPEFILE: {
            if ("layout/cloud_document_type_file_0".equals(tag)) {
              return new CloudDocumentTypeFileBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for cloud_document_type_file is invalid. Received: " + tag);
          }
          case  LAYOUT_CLOUDDOCUMENTTYPEFOLDER: {
            if ("layout/cloud_document_type_folder_0".equals(tag)) {
              return new CloudDocumentTypeFolderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for cloud_document_type_folder is invalid. Received: " + tag);
          }
          // Worked example: a view inflated from R.layout.cloud_folder_item maps to 29, and (29 -
          // 1) / 50 = 0 routes it here. A tag of "layout/cloud_folder_item_0" returns a new
          // CloudFolderItemBindingImpl, while "layout/cloud_folder_item_1" throws.
          case  LAYOUT_CLOUDFOLDERITEM: {
            if ("layout/cloud_folder_item_0".equals(tag)) {
              return new CloudFolderItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for cloud_folder_item is invalid. Received: " + tag);
          }
          case  LAYOUT_CLOUDLISTITEMLAYOUT: {
            if ("layout/cloud_list_item_layout_0".equals(tag)) {
              return new CloudListItemLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for cloud_list_item_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_CLOUDPDFFILE: {
            if ("layout/cloud_pdf_file_0".equals(tag)) {
              return new WpsCloudItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for cloud_pdf_file is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGEXTERNALBACKUPLAYOUT: {
            if ("layout/dialog_external_backup_layout_0".equals(tag)) {
              return new ExternalBackupBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_external_backup_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGEXTERNALBACKUPTIPLAYOUT: {
            if ("layout/dialog_external_backup_tip_layout_0".equals(tag)) {
              return new FourTextBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_external_backup_tip_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGEXTERNALCHECKPERMISSION: {
            if ("layout/dialog_external_check_permission_0".equals(tag)) {
              return new FiveTextBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_external_check_permission is invalid. Received: " + tag);
          }
          case  LAYOUT_FILESITEM: {
            if ("layout/files_item_0".equals(tag)) {
              return new FileItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for files_item is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCLOUDDOCUMENTLAYOUT: {
            if ("layout/fragment_cloud_document_layout_0".equals(tag)) {
              return new FragmentCloudDocumentLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_cloud_document_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTFAVORITEDOCUMENTLAYOUT: {
            if ("layout/fragment_favorite_document_layout_0".equals(tag)) {
              return new FragmentFavoriteDocumentLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_favorite_document_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTHOME: {
            if ("layout/fragment_home_0".equals(tag)) {
              return new DocumentListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTLOCALDOCUMENTLAYOUT: {
            if ("layout/fragment_local_document_layout_0".equals(tag)) {
              return new ToolRecentListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_local_document_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRECENTDOCUMENTLAYOUT: {
            if ("layout/fragment_recent_document_layout_0".equals(tag)) {
              return new RecentDocumentsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_recent_document_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTTOOLCLOUDUNSIGNLAYOUT: {
            if ("layout/fragment_tool_cloud_unsign_layout_0".equals(tag)) {
              return new CloudDocumentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_tool_cloud_unsign_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_GOOGLEITEMFILELAYOUT: {
            if ("layout/google_item_file_layout_0".equals(tag)) {
              return new CloudDocumentTypesBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for google_item_file_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_PDFDOCUMENTTOOLPDFFILE: {
            if ("layout/pdf_document_tool_pdf_file_0".equals(tag)) {
              return new ToolPdfItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for pdf_document_tool_pdf_file is invalid. Received: " + tag);
          }
          case  LAYOUT_PDFDOCUMENTTYPEDIRECTORY: {
            if ("layout/pdf_document_type_directory_0".equals(tag)) {
              return new RadarItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for pdf_document_type_directory is invalid. Received: " + tag);
          }
          case  LAYOUT_PDFDOCUMENTTYPEGRAYNONPROMPT: {
            if ("layout/pdf_document_type_gray_non_prompt_0".equals(tag)) {
              return new LeftItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for pdf_document_type_gray_non_prompt is invalid. Received: " + tag);
          }
          case  LAYOUT_PDFDOCUMENTTYPEGRAYPROMPT: {
            if ("layout/pdf_document_type_gray_prompt_0".equals(tag)) {
              return new ThreeColumnItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for pdf_document_type_gray_prompt is invalid. Received: " + tag);
          }
          case  LAYOUT_PDFDOCUMENTTYPEGRAYSEPARATOR: {
            if ("layout/pdf_document_type_gray_separator_0".equals(tag)) {
              return new SingleViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for pdf_document_type_gray_separator is invalid. Received: " + tag);
          }
          case  LAYOUT_PDFDOCUMENTTYPEMORE: {
            if ("layout/pdf_document_type_more_0".equals(tag)) {
              return new RadarFolderHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for pdf_document_type_more is invalid. Received: " + tag);
          }
          case  LAYOUT_PDFDOCUMENTTYPEPDFFILE: {
            if ("layout/pdf_document_type_pdf_file_0".equals(tag)) {
              return new FavoriteItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for pdf_document_type_pdf_file is invalid. Received: " + tag);
          }
          // Internal number 50 is the last one this method handles; 51 already divides to 1 in
          // getDataBinder and goes to buildSecondGroupBinding.
          case  LAYOUT_PDFDOCUMENTTYPERADAR: {
            if ("layout/pdf_document_type_radar_0".equals(tag)) {
              return new PdfDocumentTypeRadarBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for pdf_document_type_radar is invalid. Received: " + tag);
          }
    }
    // Reached only when internalId has no case from 1 to 50. getDataBinder sends only numbers in
    // that range here, so this null is a fallback rather than a normal result.
    return null;
  }

  /**
   * Second half of the dispatch, for internal numbers 51 to 57. Each case follows the same rule as
   * the first group: the exact tag string builds the listed class, and any other tag throws
   * IllegalArgumentException.
   */
  private final ViewDataBinding buildSecondGroupBinding(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
          // 51 is the first number past the split, because (51 - 1) / 50 = 1.
          case  LAYOUT_PDFDOCUMENTTYPEUNKNOWN: {
            if ("layout/pdf_document_type_unknown_0".equals(tag)) {
              return new FileRadarBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for pdf_document_type_unknown is invalid. Received: " + tag);
          }
          case  LAYOUT_PDFFRAGMENTSAVEPATHLAYOUT: {
            if ("layout/pdf_fragment_save_path_layout_0".equals(tag)) {
              return new SavePathBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for pdf_fragment_save_path_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_PDFSAVEPATHCONTENTITEM: {
            if ("layout/pdf_save_path_content_item_0".equals(tag)) {
              return new PdfSavePathContentItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for pdf_save_path_content_item is invalid. Received: " + tag);
          }
          case  LAYOUT_PDFSAVEPATHTITLEITEM: {
            if ("layout/pdf_save_path_title_item_0".equals(tag)) {
              return new PdfSavePathTitleItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for pdf_save_path_title_item is invalid. Received: " + tag);
          }
          case  LAYOUT_PHONEHOMEPATHGALLERY: {
            if ("layout/phone_home_path_gallery_0".equals(tag)) {
              return new PathGalleryBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for phone_home_path_gallery is invalid. Received: " + tag);
          }
          case  LAYOUT_PUBLICLOCALFILEDOWNLOADDIALOG: {
            if ("layout/public_local_file_download_dialog_0".equals(tag)) {
              return new LoadingBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for public_local_file_download_dialog is invalid. Received: " + tag);
          }
          // Worked example: radar_file_item_header is 57, and (57 - 1) / 50 = 1, so getDataBinder
          // comes here. A root tag of "layout/radar_file_item_header_0" then yields a
          // SingleTextBindingImpl.
          case  LAYOUT_RADARFILEITEMHEADER: {
            if ("layout/radar_file_item_header_0".equals(tag)) {
              return new SingleTextBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for radar_file_item_header is invalid. Received: " + tag);
          }
    }
    // Same fallback as in the first group, for a number outside 51 to 57.
    return null;
  }

  /**
   * Returns a new two-element list on each call, holding the mapper of the share module and then
   * the mapper of the data binding base adapters. The data binding library can consult these for
   * layouts and variable ids that this class does not know.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // A different class with the same simple name, from the share package, hence the fully
    // qualified name.
    result.add(new com.tordania.pdfview.share.DataBinderMapperImpl());
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Main entry for a single root view. It returns the binding built for a layout resource id and
   * its inflated view, or null when the id is not one of this module's layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A foreign id comes back as 0 and skips the block, so the method ends in null without
    // touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be local, so a view from a foreign layout
      // may lack a tag without error. A local view without a tag throws before any switch runs.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag raises this plain RuntimeException. A tag that is present but wrong raises
        // IllegalArgumentException from the group method instead.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits the 1-based numbers into blocks of 50: 1 to 50 give 0 and 51 to 57
      // give 1. The table holds only values 1 to 57, so no other quotient can occur.
      switch ((localizedLayoutId - 1) / 50) {
        case 0: {
          return buildFirstGroupBinding(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return buildSecondGroupBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for a foreign layout id, or when a group method returns its null fallback.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to the layout resource id. A null tag returns 0
   * before the map is touched, and an unknown string also returns 0. For example,
   * "layout/fragment_home_0" gives R.layout.fragment_home, while "layout/fragment_home" without
   * the suffix gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, so a missing key returns 0 instead of
    // throwing a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for a binding given several root views. A null or empty array returns null. For a
   * local layout id, the first view must carry a tag, or a RuntimeException is thrown. Every path
   * that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked first so that views[0] below never indexes an empty or null array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload; a foreign id returns null without reading any view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other elements of the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. An id with no entry gives
   * null, the SparseArray default.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder class for the table of binding variable ids and their names. Its static block runs on
   * first access, which happens in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * SparseArray is keyed by primitive int, so lookups by id do not box the key.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Id 0 is named "_all"; convertBrIdToString returns each name exactly as written here.
      sKeys.put(0, "_all");
      sKeys.put(1, "share");
      sKeys.put(2, "cloudModel");
      sKeys.put(3, "vm");
      sKeys.put(4, "viewModel");
      sKeys.put(5, "oneModel");
      sKeys.put(6, "model");
      // The highest id is 7, so any larger or negative id returns null from convertBrIdToString.
      sKeys.put(7, "googleModel");
    }
  }

  /**
   * Holder for the tag-to-resource-id map used by getLayoutId, initialized on first access. Its
   * keys are the same strings the switch cases compare against. A new layout must use the
   * identical string in both places, or getLayoutId will miss a tag that getDataBinder accepts.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are full tag strings, including the "layout/" prefix and the "_0" suffix; partial forms
     * are not found.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(57);

    static {
      // These fully qualified ids are the same R.layout fields used in INTERNAL_LAYOUT_ID_LOOKUP,
      // since unqualified R in this class resolves to this package.
      sKeys.put("layout/activity_all_document_layout_0", com.tordania.pdfview.document.R.layout.activity_all_document_layout);
      sKeys.put("layout/activity_cloud_document_common_0", com.tordania.pdfview.document.R.layout.activity_cloud_document_common);
      sKeys.put("layout/activity_download_dialog_0", com.tordania.pdfview.document.R.layout.activity_download_dialog);
      sKeys.put("layout/activity_drop_box_document_layout_0", com.tordania.pdfview.document.R.layout.activity_drop_box_document_layout);
      sKeys.put("layout/activity_favorite_and_labels_layout_0", com.tordania.pdfview.document.R.layout.activity_favorite_and_labels_layout);
      sKeys.put("layout/activity_file_search_layout_0", com.tordania.pdfview.document.R.layout.activity_file_search_layout);
      sKeys.put("layout/activity_google_drive_document_layout_0", com.tordania.pdfview.document.R.layout.activity_google_drive_document_layout);
      sKeys.put("layout/activity_label_choose_0", com.tordania.pdfview.document.R.layout.activity_label_choose);
      sKeys.put("layout/activity_label_empty_layout_0", com.tordania.pdfview.document.R.layout.activity_label_empty_layout);
      sKeys.put("layout/activity_label_filter_0", com.tordania.pdfview.document.R.layout.activity_label_filter);
      sKeys.put("layout/activity_label_filter_bottom_layout_0", com.tordania.pdfview.document.R.layout.activity_label_filter_bottom_layout);
      sKeys.put("layout/activity_label_main_0", com.tordania.pdfview.document.R.layout.activity_label_main);
      sKeys.put("layout/activity_label_main_item_0", com.tordania.pdfview.document.R.layout.activity_label_main_item);
      sKeys.put("layout/activity_label_management_bottom_layout_0", com.tordania.pdfview.document.R.layout.activity_label_management_bottom_layout);
      sKeys.put("layout/activity_label_management_item_layout_0", com.tordania.pdfview.document.R.layout.activity_label_management_item_layout);
      sKeys.put("layout/activity_label_management_layout_0", com.tordania.pdfview.document.R.layout.activity_label_management_layout);
      sKeys.put("layout/activity_label_modify_0", com.tordania.pdfview.document.R.layout.activity_label_modify);
      sKeys.put("layout/activity_label_result_0", com.tordania.pdfview.document.R.layout.activity_label_result);
      sKeys.put("layout/activity_one_drive_document_layout_0", com.tordania.pdfview.document.R.layout.activity_one_drive_document_layout);
      sKeys.put("layout/activity_pdf_file_cloud_search_layout_0", com.tordania.pdfview.document.R.layout.activity_pdf_file_cloud_search_layout);
      sKeys.put("layout/activity_phone_document_layout_0", com.tordania.pdfview.document.R.layout.activity_phone_document_layout);
      sKeys.put("layout/activity_recently_layout_0", com.tordania.pdfview.document.R.layout.activity_recently_layout);
      sKeys.put("layout/activity_send_document_layout_0", com.tordania.pdfview.document.R.layout.activity_send_document_layout);
      sKeys.put("layout/activity_setting_layout_0", com.tordania.pdfview.document.R.layout.activity_setting_layout);
      sKeys.put("layout/activity_sub_recently_layout_0", com.tordania.pdfview.document.R.layout.activity_sub_recently_layout);
      sKeys.put("layout/activity_tool_document_layout_0", com.tordania.pdfview.document.R.layout.activity_tool_document_layout);
      sKeys.put("layout/cloud_document_type_file_0", com.tordania.pdfview.document.R.layout.cloud_document_type_file);
      sKeys.put("layout/cloud_document_type_folder_0", com.tordania.pdfview.document.R.layout.cloud_document_type_folder);
      sKeys.put("layout/cloud_folder_item_0", com.tordania.pdfview.document.R.layout.cloud_folder_item);
      sKeys.put("layout/cloud_list_item_layout_0", com.tordania.pdfview.document.R.layout.cloud_list_item_layout);
      sKeys.put("layout/cloud_pdf_file_0", com.tordania.pdfview.document.R.layout.cloud_pdf_file);
      sKeys.put("layout/dialog_external_backup_layout_0", com.tordania.pdfview.document.R.layout.dialog_external_backup_layout);
      sKeys.put("layout/dialog_external_backup_tip_layout_0", com.tordania.pdfview.document.R.layout.dialog_external_backup_tip_layout);
      sKeys.put("layout/dialog_external_check_permission_0", com.tordania.pdfview.document.R.layout.dialog_external_check_permission);
      sKeys.put("layout/files_item_0", com.tordania.pdfview.document.R.layout.files_item);
      sKeys.put("layout/fragment_cloud_document_layout_0", com.tordania.pdfview.document.R.layout.fragment_cloud_document_layout);
      sKeys.put("layout/fragment_favorite_document_layout_0", com.tordania.pdfview.document.R.layout.fragment_favorite_document_layout);
      sKeys.put("layout/fragment_home_0", com.tordania.pdfview.document.R.layout.fragment_home);
      sKeys.put("layout/fragment_local_document_layout_0", com.tordania.pdfview.document.R.layout.fragment_local_document_layout);
      sKeys.put("layout/fragment_recent_document_layout_0", com.tordania.pdfview.document.R.layout.fragment_recent_document_layout);
      sKeys.put("layout/fragment_tool_cloud_unsign_layout_0", com.tordania.pdfview.document.R.layout.fragment_tool_cloud_unsign_layout);
      sKeys.put("layout/google_item_file_layout_0", com.tordania.pdfview.document.R.layout.google_item_file_layout);
      sKeys.put("layout/pdf_document_tool_pdf_file_0", com.tordania.pdfview.document.R.layout.pdf_document_tool_pdf_file);
      sKeys.put("layout/pdf_document_type_directory_0", com.tordania.pdfview.document.R.layout.pdf_document_type_directory);
      sKeys.put("layout/pdf_document_type_gray_non_prompt_0", com.tordania.pdfview.document.R.layout.pdf_document_type_gray_non_prompt);
      sKeys.put("layout/pdf_document_type_gray_prompt_0", com.tordania.pdfview.document.R.layout.pdf_document_type_gray_prompt);
      sKeys.put("layout/pdf_document_type_gray_separator_0", com.tordania.pdfview.document.R.layout.pdf_document_type_gray_separator);
      sKeys.put("layout/pdf_document_type_more_0", com.tordania.pdfview.document.R.layout.pdf_document_type_more);
      sKeys.put("layout/pdf_document_type_pdf_file_0", com.tordania.pdfview.document.R.layout.pdf_document_type_pdf_file);
      sKeys.put("layout/pdf_document_type_radar_0", com.tordania.pdfview.document.R.layout.pdf_document_type_radar);
      sKeys.put("layout/pdf_document_type_unknown_0", com.tordania.pdfview.document.R.layout.pdf_document_type_unknown);
      sKeys.put("layout/pdf_fragment_save_path_layout_0", com.tordania.pdfview.document.R.layout.pdf_fragment_save_path_layout);
      sKeys.put("layout/pdf_save_path_content_item_0", com.tordania.pdfview.document.R.layout.pdf_save_path_content_item);
      sKeys.put("layout/pdf_save_path_title_item_0", com.tordania.pdfview.document.R.layout.pdf_save_path_title_item);
      sKeys.put("layout/phone_home_path_gallery_0", com.tordania.pdfview.document.R.layout.phone_home_path_gallery);
      sKeys.put("layout/public_local_file_download_dialog_0", com.tordania.pdfview.document.R.layout.public_local_file_download_dialog);
      sKeys.put("layout/radar_file_item_header_0", com.tordania.pdfview.document.R.layout.radar_file_item_header);
    }
  }
}
