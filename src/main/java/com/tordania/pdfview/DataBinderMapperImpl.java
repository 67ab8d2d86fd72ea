/*
 * Maps this module's data-binding layouts to their generated binding classes and lists the other
 * module mappers that the data-binding runtime also consults. The static layoutIdMap turns a
 * layout resource id into a small local constant. getDataBinder switches on that constant and
 * chooses the binding class from the root view's tag, which names the resource folder, so portrait
 * and landscape variants of one layout get different bindings. getLayoutId does the reverse lookup
 * from tag to resource id, and convertBrIdToString turns a binding variable id into its name.
 */
package com.tordania.pdfview;

import android.databinding.DataBinderMapper;

import com.tordania.pdfview.binding.DebugToolbarBindingImpl;
import com.tordania.pdfview.binding.GuideLayoutBindingImpl;
import com.tordania.pdfview.binding.HomeLayoutBindingImpl;
import com.tordania.pdfview.binding.RatingScrollBindingImpl;
import com.tordania.pdfview.binding.RatingTextBindingImpl;
import com.tordania.pdfview.binding.SelectedLabelBindingImpl;
import com.tordania.pdfview.binding.VersionPageBindingImpl;
import com.tordania.pdfview.binding.VersionTextBindingImpl;
import com.tordania.pdfview.binding.WifiVersionBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
     * can only mean "layout not handled here".
     */
    private static final int LAYOUT_ACTIVITYBOOTGUIDE = 1;

    private static final int LAYOUT_ACTIVITYBOOTSPLASH = 2;

    private static final int LAYOUT_ACTIVITYMAIN = 3;

    private static final int LAYOUT_COMMENTDIALOGLAYOUT = 4;

    private static final int LAYOUT_DEBUGACTIVITY = 5;

    private static final int LAYOUT_PHONEPDFFILEITEMLABELLAYOUT = 6;

    private static final int LAYOUT_VERSIONUPDATEDIALOGLAYOUT = 7;

    /**
     * The initial capacity of 7 matches the seven layouts put into the map in the static block
     * below.
     */
    private static final android.util.SparseIntArray layoutIdMap = new android.util.SparseIntArray(7);

    static {
        layoutIdMap.put(R.layout.activity_boot_guide, LAYOUT_ACTIVITYBOOTGUIDE);
        layoutIdMap.put(R.layout.activity_boot_splash, LAYOUT_ACTIVITYBOOTSPLASH);
        layoutIdMap.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        layoutIdMap.put(R.layout.comment_dialog_layout, LAYOUT_COMMENTDIALOGLAYOUT);
        layoutIdMap.put(R.layout.debug_activity, LAYOUT_DEBUGACTIVITY);
        layoutIdMap.put(R.layout.phone_pdf_file_item_label_layout, LAYOUT_PHONEPDFFILEITEMLABELLAYOUT);
        layoutIdMap.put(R.layout.version_update_dialog_layout, LAYOUT_VERSIONUPDATEDIALOGLAYOUT);
    }

    @Override
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        // For a layout id that is not in the map, get returns 0, the check fails and the method
        // returns null, meaning this mapper does not own the layout.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // The generated layout stores its folder and name in the root view's tag. A missing
            // tag throws a RuntimeException instead of returning null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYBOOTGUIDE: {
                    // For example, activity_boot_guide inflated from res/layout carries the tag
                    // "layout/activity_boot_guide_0" and yields GuideLayoutBindingImpl. Any other
                    // tag for this layout throws IllegalArgumentException with the tag it
                    // received.
                    if ("layout/activity_boot_guide_0".equals(tag)) {
                        return new GuideLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_boot_guide is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYBOOTSPLASH: {
                    if ("layout/activity_boot_splash_0".equals(tag)) {
                        return new VersionTextBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_boot_splash is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new HomeLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_COMMENTDIALOGLAYOUT: {
                    // comment_dialog_layout has two folder variants. The layout-land tag selects
                    // RatingScrollBindingImpl and the layout tag selects RatingTextBindingImpl.
                    // The two tags are distinct, so the order of the checks does not change the
                    // result.
                    if ("layout-land/comment_dialog_layout_0".equals(tag)) {
                        return new RatingScrollBindingImpl(bindingComponent, view);
                    }
                    if ("layout/comment_dialog_layout_0".equals(tag)) {
                        return new RatingTextBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for comment_dialog_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_DEBUGACTIVITY: {
                    if ("layout/debug_activity_0".equals(tag)) {
                        return new DebugToolbarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for debug_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_PHONEPDFFILEITEMLABELLAYOUT: {
                    if ("layout/phone_pdf_file_item_label_layout_0".equals(tag)) {
                        return new SelectedLabelBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for phone_pdf_file_item_label_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_VERSIONUPDATEDIALOGLAYOUT: {
                    // The same split applies here: the layout tag gives VersionPageBindingImpl and
                    // the layout-land tag gives WifiVersionBinding.
                    if ("layout/version_update_dialog_layout_0".equals(tag)) {
                        return new VersionPageBindingImpl(bindingComponent, view);
                    }
                    if ("layout-land/version_update_dialog_layout_0".equals(tag)) {
                        return new WifiVersionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for version_update_dialog_layout is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        // Multi-root variant: a null or empty array returns null before any lookup is made.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root's tag is read. The switch below has no cases, so a known layout
            // id still ends in null once the tag check passes, while an untagged first view still
            // throws.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0, the same value returned below for a tag that is not in the table.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id outside 0 to 38, so callers can get null here.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public java.util.List<DataBinderMapper> collectDependencies() {
        // There are eight mappers, one for each module package plus the library's base adapters,
        // and the list capacity matches that count.
        java.util.ArrayList<DataBinderMapper> result = new java.util.ArrayList<DataBinderMapper>(8);
        result.add(new com.tordania.pdfview.document.DataBinderMapperImpl());
        result.add(new com.tordania.pdfview.picture.DataBinderMapperImpl());
        result.add(new com.tordania.pdfview.reader.DataBinderMapperImpl());
        result.add(new com.tordania.pdfview.share.DataBinderMapperImpl());
        result.add(new com.tordania.pdfview.tool.DataBinderMapperImpl());
        result.add(new com.tordania.pdfview.user.DataBinderMapperImpl());
        result.add(new com.tordania.pdfview.wifi.DataBinderMapperImpl());
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * This nested holder's static block runs only when sKeys is first accessed, so the table of
     * binding variable names is built on the first convertBrIdToString call. Id 0 maps to "_all".
     */
    private static class InnerBrLookup {
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(40);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "selectionItem");
            sKeys.put(2, "userInfo");
            sKeys.put(3, "viewModel");
            sKeys.put(4, "itemVM");
            sKeys.put(5, "failedVM");
            sKeys.put(6, "wifiShareVM");
            sKeys.put(7, "installTipVM");
            sKeys.put(8, "hotspotVM");
            sKeys.put(9, "senderVM");
            sKeys.put(10, "receiverVM");
            sKeys.put(11, "documentConversion");
            sKeys.put(12, "data");
            sKeys.put(13, "vm");
            sKeys.put(14, "cloudModel");
            sKeys.put(15, "oneModel");
            sKeys.put(16, "model");
            sKeys.put(17, "googleModel");
            sKeys.put(18, "annotation");
            sKeys.put(19, "bottomBar");
            sKeys.put(20, "pagePreviewVM");
            sKeys.put(21, "annotationListVM");
            sKeys.put(22, "annotationInfoEditVM");
            sKeys.put(23, "drawer");
            sKeys.put(24, "bottomBarVM");
            sKeys.put(25, "groupViewHolder");
            sKeys.put(26, "gesture");
            sKeys.put(27, "dialogVM");
            sKeys.put(28, "search");
            sKeys.put(29, "titleBar");
            sKeys.put(30, "settingVM");
            sKeys.put(31, "childViewHolder");
            sKeys.put(32, "annotationBottomSheetDialog");
            sKeys.put(33, "convert2PicVm");
            sKeys.put(34, "listVM");
            sKeys.put(35, "thumbnailVM");
            sKeys.put(36, "guide");
            sKeys.put(37, "share");
            sKeys.put(38, "feature");
        }
    }

    /**
     * This table is the reverse of the tag checks in getDataBinder. comment_dialog_layout and
     * version_update_dialog_layout each have two tags, so nine entries map onto seven layout ids.
     */
    private static class InnerLayoutIdLookup {
        static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(9);

        static {
            sKeys.put("layout/activity_boot_guide_0", R.layout.activity_boot_guide);
            sKeys.put("layout/activity_boot_splash_0", R.layout.activity_boot_splash);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout-land/comment_dialog_layout_0", R.layout.comment_dialog_layout);
            sKeys.put("layout/comment_dialog_layout_0", R.layout.comment_dialog_layout);
            sKeys.put("layout/debug_activity_0", R.layout.debug_activity);
            sKeys.put("layout/phone_pdf_file_item_label_layout_0", R.layout.phone_pdf_file_item_label_layout);
            sKeys.put("layout/version_update_dialog_layout_0", R.layout.version_update_dialog_layout);
            sKeys.put("layout-land/version_update_dialog_layout_0", R.layout.version_update_dialog_layout);
        }
    }
}
