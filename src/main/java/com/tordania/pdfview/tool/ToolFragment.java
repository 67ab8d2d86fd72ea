/*
 * Builds and drives the tool page. It assembles a list of tool entries from resource string arrays
 * and the view model's icon arrays, and ToolPageAdapter shows that list in a RecyclerView and
 * reports taps back to onItemClick. onItemClick compares the tapped item's name with string
 * resources and acts on the first match: it may log an event id, then opens a scan action, a
 * coming-soon dialog, an ARouter route or an outside app. Building the list needs toolViewModel to
 * be set first, and ToolSpanSizeLookup reads the same list to size grid cells.
 */
package com.tordania.pdfview.tool;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.pelveno.editor.config.Utils;
import com.pelveno.editor.utilss.ToolsMainFragment;
import com.tordania.pdfview.MainActivity;
import com.tordania.pdfview.share.BaseApplication;
import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.ui.fragment.LazyFragment;
import com.tordania.pdfview.share.util.AppLauncher;
import com.tordania.pdfview.share.util.PromoStateUtil;
import com.tordania.pdfview.tool.adapter.ToolPageAdapter;
import com.tordania.pdfview.tool.databinding.ToolFragmentBinding;
import com.tordania.pdfview.tool.model.ComingSoonItem;
import com.tordania.pdfview.tool.model.ToolItem;
import com.tordania.pdfview.tool.utils.ToolComingSoonFeaturesDialog;
import com.tordania.pdfview.tool.viewmodel.ToolScanSheetVM;
import com.tordania.pdfview.tool.viewmodel.ToolViewModel;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.launcher.ARouter;

public class ToolFragment extends LazyFragment<ToolFragmentBinding>implements ToolPageAdapter.OnItemClickListener {
    /**
     * Created in initRecyclerView; it holds the items on screen and sends taps to this fragment.
     */
    private ToolPageAdapter toolPageAdapter;

    /**
     * Supplies the icon arrays and buildItems. buildToolItems dereferences it, so it must be
     * non-null before that method runs.
     */
    private ToolViewModel toolViewModel;

    public static ToolFragment newInstance() {
        return new ToolFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tool;
    }
    /**
     * A ToolItem with default fields, appended as the last entry by buildToolItems.
     */
    private ToolItem createEmptyItem() {
        return new ToolItem();
    }

    /**
     * Type 1 marks a heading row, and ToolSpanSizeLookup gives items of that type a span size of 3
     * instead of 1.
     */
    private ToolItem createPhotomizerTitleItem() {
        ToolItem titleItem = new ToolItem();
        titleItem.setType(1);
        titleItem.setName(getString(R.string.tool_document_item_title_photomizer_name));
        return titleItem;
    }


    /**
     * The order is fixed: PDF conversion entries, then scan entries, then one empty item. The
     * method is package-private so ToolSpanSizeLookup can rebuild the list and index it by adapter
     * position, which depends on this order being the same on every call.
     */
    final List<ToolItem> buildToolItems() {
        List<ToolItem> items = new ArrayList<>();

        items.addAll(toolViewModel.buildItems(BaseApplication.getInstance().getResources().getStringArray(R.array.tool_document_pdf_conversion), BaseApplication.getInstance().getResources().getStringArray(R.array.tool_name_type_pdf_conversion)
                , toolViewModel.toolIcons));

        // below API 21 the scan section only offers image to PDF
        String[] documentArrays = BaseApplication.getInstance().getResources().getStringArray(R.array.tool_document_photomizer_scan);
        String[] documentNameTypeArrays = BaseApplication.getInstance().getResources().getStringArray(R.array.tool_name_type_photomizer_scan);
        int[] iconArrays = toolViewModel.scanIcons;
        // Each replacement array holds one element, so the document, name and icon arrays handed
        // to buildItems all have length one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            documentArrays = new String[]{BaseApplication.getInstance().getResources().getString(R.string.tool_document_photomizer_scan_image_conversion_pdf)};
            documentNameTypeArrays = new String[]{BaseApplication.getInstance().getResources().getString(R.string.tool_name_photomizer_scan_image_conversion_pdf)};
            iconArrays = new int[]{R.drawable.image_to_pdf};
        }

        items.addAll(toolViewModel.buildItems(documentArrays, documentNameTypeArrays
                ,iconArrays));

        items.add(createEmptyItem());
        return items;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Calls ToolsMainFragment.initViews on the new view, then starts the native banner ad for
        // this page with its placement key and label.
        super.onViewCreated(view, savedInstanceState);
        ToolsMainFragment.initViews(view);
        Utils.initNativeBannerAdMob(getActivity(), "ln_native_banner_tool_fragment", "NativeBannerAd@admob");
    }

    private void initRecyclerView() {
        // The layout manager takes its context from MainActivity.getMainActivity(), while the
        // adapter below takes getActivity().
        LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.getMainActivity());

        binding.recyclerView.setLayoutManager(layoutManager);
        // The fragment layout's root is a NestedScrollView (see ToolFragmentBindingImpl), so
        // nested scrolling is turned off and the outer view does the scrolling.
        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.setNestedScrollingEnabled(false);
        toolPageAdapter = new ToolPageAdapter(getActivity());
        // Items go into the adapter's list before setAdapter, so the adapter holds the full list
        // when it is attached and no change notice is needed.
        toolPageAdapter.getItems().addAll(buildToolItems());
        binding.recyclerView.setAdapter(toolPageAdapter);
        toolPageAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(ToolItem item, View view, int position) {
        // The branches compare item.getName() with localized strings in order, and only the first
        // match runs; a name matching none does nothing. TextUtils.equals returns false when only
        // one side is null. Example: an item named with tool_name_processing_merge logs event 72
        // and then opens the merge coming-soon dialog.
        if (TextUtils.equals(item.getName(), view.getResources().getString(R.string.tool_name_photomizer_scan_camera))) {
            EventTracker.getInstance().onToolPageClick(90);
            // Each tap makes a fresh ToolScanSheetVM on the host activity, and no reference to it
            // is kept afterwards.
            ToolScanSheetVM toolScanSheetVM = new ToolScanSheetVM(getActivity());
            toolScanSheetVM.onScanClick(view);
        } else if (TextUtils.equals(item.getName(), view.getResources().getString(R.string.tool_name_photomizer_scan_image_conversion_pdf))) {
            EventTracker.getInstance().onToolPageClick(91);
            ToolScanSheetVM toolScanSheetVM = new ToolScanSheetVM(getActivity());
            toolScanSheetVM.onImageToPdfClick(view);
        }
        else if (TextUtils.equals(item.getName(), view.getResources().getString(R.string.tool_name_pdf_conversion_doc))) {
            // The doc, ppt and excel conversion dialogs log no event before they show.
            showComingSoonDialog(view.getResources().getString(R.string.tool_document_pdf_conversion_doc), view.getResources().getDrawable(R.drawable.dialog_pdf_to_doc),
                    view.getResources().getString(R.string.tool_document_dialog_pdf_to_doc_content_1), view.getResources().getString(R.string.tool_document_dialog_pdf_to_doc_content_2));
        } else if (TextUtils.equals(item.getName(), view.getResources().getString(R.string.tool_name_pdf_conversion_ppt))) {
            showComingSoonDialog(view.getResources().getString(R.string.tool_document_pdf_conversion_ppt), view.getResources().getDrawable(R.drawable.dialog_pdf_to_ppt),
                    view.getResources().getString(R.string.tool_document_dialog_pdf_to_ppt_content_1), view.getResources().getString(R.string.tool_document_dialog_pdf_to_ppt_content_2));
        } else if (TextUtils.equals(item.getName(), view.getResources().getString(R.string.tool_name_pdf_conversion_excel))) {
            showComingSoonDialog(view.getResources().getString(R.string.tool_document_pdf_conversion_excel), view.getResources().getDrawable(R.drawable.dialog_pdf_to_excel),
                    view.getResources().getString(R.string.tool_document_dialog_pdf_to_excel_content_1), view.getResources().getString(R.string.tool_document_dialog_pdf_to_excel_content_2));
        } else if (TextUtils.equals(item.getName(), view.getResources().getString(R.string.tool_name_processing_merge))) {
            EventTracker.getInstance().onToolPageClick(72);
            showComingSoonDialog(view.getResources().getString(R.string.tool_document_processing_merge), view.getResources().getDrawable(R.drawable.dialog_pdf_merge),
                    view.getResources().getString(R.string.tool_document_dialog_pdf_merge_content_1), view.getResources().getString(R.string.tool_document_dialog_pdf_merge_content_2));
        } else if (TextUtils.equals(item.getName(), view.getResources().getString(R.string.tool_name_processing_extract))) {
            EventTracker.getInstance().onToolPageClick(73);
            // Extract has only one description line, so it passes an empty string as the label.
            showComingSoonDialog(view.getResources().getString(R.string.tool_document_processing_extract), view.getResources().getDrawable(R.drawable.dialog_pdf_extract),
                    view.getResources().getString(R.string.tool_document_dialog_pdf_extract_content_1), "");
        } else if (TextUtils.equals(item.getName(), view.getResources().getString(R.string.tool_name_processing_page_adjustment))) {
            EventTracker.getInstance().onToolPageClick(80);
            showComingSoonDialog(view.getResources().getString(R.string.tool_document_processing_page_adjustment), view.getResources().getDrawable(R.drawable.dialog_pdf_adjustment),
                    view.getResources().getString(R.string.tool_document_dialog_pdf_adjustment_content_1), view.getResources().getString(R.string.tool_document_dialog_pdf_adjustment_content_2));
        } else if (TextUtils.equals(item.getName(), view.getResources().getString(R.string.tool_name_pdf_conversion_image))
                || TextUtils.equals(item.getName(), view.getResources().getString(R.string.tool_name_processing_compression))) {
            // Both names open the same screen; only the logged id differs, 69 for image conversion
            // and 70 for compression.
            int eventId;
            if (TextUtils.equals(item.getName(), view.getResources().getString(R.string.tool_name_pdf_conversion_image))) {
                eventId = 69;
            } else {
                eventId = 70;
            }
            EventTracker.getInstance().onToolPageClick(eventId);
            // Passes the tapped item's name under the extra key tool_document.
            ARouter.getInstance().build("/tool/ToolDocumentActivity").withString("tool_document", item.getName()).navigation(getContext());
        }  // open the Wi-Fi share screen
        else if (TextUtils.equals(item.getName(), view.getResources().getString(R.string.tool_name_processing_free_flow))) {
            EventTracker.getInstance().onToolPageClick(71);
            ARouter.getInstance().build("/wifi/wifiShare/WifiShareMainActivity").
                    navigation(getContext());
        } else if (TextUtils.equals(item.getName(),view.getResources().getString(R.string.public_pdf_tool_fill_sign))){
            // The three outside-tool branches differ only in event id (150, 156 and 153) and in
            // the source tag passed to AppLauncher.openApp. Each then records the package with
            // PromoStateUtil.markToolUsed.
            EventTracker.getInstance().onToolPageClick(150);
            AppLauncher.openApp("com.abc.packagename", getActivity(), "https://play.google.com/store/apps/details?id=com.abc.packagename", null, "toolsactive");
            PromoStateUtil.getInstance(getContext()).markToolUsed("com.abc.packagename");
        } else if (TextUtils.equals(item.getName(),getString(R.string.public_pdf_tool_converter))){
            EventTracker.getInstance().onToolPageClick(156);
            AppLauncher.openApp("com.abc.packagename", getActivity(), "https://play.google.com/store/apps/details?id=com.abc.packagename", null, "toolpageactive");
            PromoStateUtil.getInstance(getContext()).markToolUsed("com.abc.packagename");
        }else if (TextUtils.equals(item.getName(),getString(R.string.public_pdf_tool_editor))){
            EventTracker.getInstance().onToolPageClick(153);
            AppLauncher.openApp("com.abc.packagename", getActivity(), "https://play.google.com/store/apps/details?id=com.abc.packagename", null, "toolpageactive");
            PromoStateUtil.getInstance(getContext()).markToolUsed("com.abc.packagename");
        }
    }

    /**
     * Packs the four values into a ComingSoonItem and shows the dialog at once. contentOne becomes
     * the description and contentTwo the label, and ToolComingSoonDialogBindingImpl writes them
     * into separate text views, so an empty contentTwo leaves that view empty.
     */
    private void showComingSoonDialog(String title, Drawable drawable, String contentOne, String contentTwo) {
        ComingSoonItem comingSoonItem = new ComingSoonItem();
        comingSoonItem.setIcon(drawable);
        comingSoonItem.setTitle(title);
        comingSoonItem.setDescription(contentOne);
        comingSoonItem.setLabel(contentTwo);
        ToolComingSoonFeaturesDialog toolComingSoonFeaturesDialog = new ToolComingSoonFeaturesDialog(getContext(), comingSoonItem);
        toolComingSoonFeaturesDialog.show();
    }

}
