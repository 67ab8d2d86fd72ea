/*
 * Maps the wifi module's data-binding layouts to their binding classes. Layout resource ids are
 * first turned into small local codes. getDataBinder switches on that code, checks the view's tag
 * string and builds the matching binding. getLayoutId goes the other way, from tag to resource id;
 * convertBrIdToString names binding variable ids; and collectDependencies returns two further
 * mappers, one from the shared module and one from the base adapters library.
 */
package com.tordania.pdfview.wifi;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.tordania.pdfview.wifi.databinding.WifiShareEntranceBindingImpl;
import com.tordania.pdfview.wifi.databinding.SendItemBindingImpl;
import com.tordania.pdfview.wifi.databinding.TransferItemBindingImpl;
import com.tordania.pdfview.wifi.databinding.InstallTipsBindingImpl;
import com.tordania.pdfview.wifi.databinding.ReceiverBindingImpl;
import com.tordania.pdfview.wifi.databinding.SendFailedBindingImpl;
import com.tordania.pdfview.wifi.databinding.WifiHotspotFragmentBinding;
import com.tordania.pdfview.wifi.databinding.WifiSendBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not handled here.
   */
  private static final int LAYOUT_PDFWIFIENTRANCEFRAGMENT = 1;

  private static final int LAYOUT_PDFWIFIFAILEDFILEITEM = 2;

  private static final int LAYOUT_PDFWIFIFILERECYCLERITEM = 3;

  private static final int LAYOUT_PDFWIFIINSTALLTIPSFRAGMENT = 4;

  private static final int LAYOUT_PDFWIFIRECEIVERACTIVITY = 5;

  private static final int LAYOUT_PDFWIFISENDFAILEDFRAGMENT = 6;

  private static final int LAYOUT_PDFWIFISENDFRAGMENT = 7;

  private static final int LAYOUT_WIFIHOTSPOTQRCODEFRAGMENT = 8;

  /**
   * Keys are layout resource ids and values are the local codes above; the map is filled once when
   * the class loads.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(8);

  static  {
    layoutIdMap.put(R.layout.pdf_wifi_entrance_fragment, LAYOUT_PDFWIFIENTRANCEFRAGMENT);
    layoutIdMap.put(R.layout.pdf_wifi_failed_file_item, LAYOUT_PDFWIFIFAILEDFILEITEM);
    layoutIdMap.put(R.layout.pdf_wifi_file_recycler_item, LAYOUT_PDFWIFIFILERECYCLERITEM);
    layoutIdMap.put(R.layout.pdf_wifi_install_tips_fragment, LAYOUT_PDFWIFIINSTALLTIPSFRAGMENT);
    layoutIdMap.put(R.layout.pdf_wifi_receiver_activity, LAYOUT_PDFWIFIRECEIVERACTIVITY);
    layoutIdMap.put(R.layout.pdf_wifi_send_failed_fragment, LAYOUT_PDFWIFISENDFAILEDFRAGMENT);
    layoutIdMap.put(R.layout.pdf_wifi_send_fragment, LAYOUT_PDFWIFISENDFRAGMENT);
    layoutIdMap.put(R.layout.wifi_hotspot_qr_code_fragment, LAYOUT_WIFIHOTSPOTQRCODEFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below; the binding framework consults each
    // returned mapper as well.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.tordania.pdfview.share.DataBinderMapperImpl());
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id outside 0 to 8 is absent from the table, so the result is null.
    String localizedName = InnerBrLookup.sKeys.get(localId);
    return localizedName;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout resource id from another module is absent, gives 0, skips the whole block and
    // reaches the final return null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag must name exactly the variant this layout was registered with. A
      // missing tag fails here; a different string fails in its case below.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PDFWIFIENTRANCEFRAGMENT: {
          // Only the _0 variant of each layout is known. A tag such as
          // layout/pdf_wifi_entrance_fragment_1 throws IllegalArgumentException rather than
          // returning null.
          if("layout/pdf_wifi_entrance_fragment_0".equals(tag)) {
            return new WifiShareEntranceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pdf_wifi_entrance_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PDFWIFIFAILEDFILEITEM: {
          if("layout/pdf_wifi_failed_file_item_0".equals(tag)) {
            // Layout and binding class names differ here; this switch, not the names, fixes the
            // pairing. For example, the failed file item layout gets SendItemBindingImpl.
            return new SendItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pdf_wifi_failed_file_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PDFWIFIFILERECYCLERITEM: {
          if("layout/pdf_wifi_file_recycler_item_0".equals(tag)) {
            return new TransferItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pdf_wifi_file_recycler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PDFWIFIINSTALLTIPSFRAGMENT: {
          if("layout/pdf_wifi_install_tips_fragment_0".equals(tag)) {
            return new InstallTipsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pdf_wifi_install_tips_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PDFWIFIRECEIVERACTIVITY: {
          if("layout/pdf_wifi_receiver_activity_0".equals(tag)) {
            return new ReceiverBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pdf_wifi_receiver_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PDFWIFISENDFAILEDFRAGMENT: {
          if("layout/pdf_wifi_send_failed_fragment_0".equals(tag)) {
            return new SendFailedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pdf_wifi_send_failed_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PDFWIFISENDFRAGMENT: {
          if("layout/pdf_wifi_send_fragment_0".equals(tag)) {
            // The last two cases build classes without the Impl suffix; each still returns a new
            // binding wrapping the given view.
            return new WifiSendBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pdf_wifi_send_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WIFIHOTSPOTQRCODEFRAGMENT: {
          if("layout/wifi_hotspot_qr_code_fragment_0".equals(tag)) {
            return new WifiHotspotFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wifi_hotspot_qr_code_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts with no local code, since every case above either returns or
    // throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value returned for any unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the found resource id; a tag missing from the table, such as layout/other_0, yields
    // 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // For a handled layout, only the first view's tag is checked, and a missing tag throws.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  /**
   * Table from binding variable ids to names, read by convertBrIdToString. Ids 0 to 8 are filled,
   * with 0 being _all.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "share");
      sKeys.put(2, "itemVM");
      sKeys.put(3, "failedVM");
      sKeys.put(4, "wifiShareVM");
      sKeys.put(5, "installTipVM");
      sKeys.put(6, "hotspotVM");
      sKeys.put(7, "senderVM");
      sKeys.put(8, "receiverVM");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder. Each known _0 tag maps to its layout resource id,
   * which getLayoutId reads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/pdf_wifi_entrance_fragment_0", R.layout.pdf_wifi_entrance_fragment);
      sKeys.put("layout/pdf_wifi_failed_file_item_0", R.layout.pdf_wifi_failed_file_item);
      sKeys.put("layout/pdf_wifi_file_recycler_item_0", R.layout.pdf_wifi_file_recycler_item);
      sKeys.put("layout/pdf_wifi_install_tips_fragment_0", R.layout.pdf_wifi_install_tips_fragment);
      sKeys.put("layout/pdf_wifi_receiver_activity_0", R.layout.pdf_wifi_receiver_activity);
      sKeys.put("layout/pdf_wifi_send_failed_fragment_0", R.layout.pdf_wifi_send_failed_fragment);
      sKeys.put("layout/pdf_wifi_send_fragment_0", R.layout.pdf_wifi_send_fragment);
      sKeys.put("layout/wifi_hotspot_qr_code_fragment_0", R.layout.wifi_hotspot_qr_code_fragment);
    }
  }
}
