/*
 * Shows the reader's bottom tool picker as a horizontally paged dialog and routes a tapped tool to
 * its action. setupRecyclerView fills in default styling, builds the ToolItem list, attaches
 * PDFToolAdapter, posts PageIndicatorUpdater and installs ToolItemClickListener, which calls
 * handleToolClick. A tool either swaps a shell fragment into pdf_shell_content, starts the wifi
 * share route, or hands the current file to an external app. When that app opens, AppLauncher
 * reports back through onAppOpened.
 */
package com.tordania.pdfview.reader.shell.toolbar.bottombar.tool;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.shell.compress.CompressFragment;
import com.tordania.pdfview.reader.shell.convert2pic.Convert2PicPreviewFragment;
import com.tordania.pdfview.reader.state.ReaderState;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.ui.activity.RouteBuilder;
import com.tordania.pdfview.share.ui.dialog.BaseHorizonScrollDialog;
import com.tordania.pdfview.share.ui.widgets.share.view.HorizontalPageLayoutManager;
import com.tordania.pdfview.share.ui.widgets.share.view.PagingScrollHelper;
import com.tordania.pdfview.share.util.AppLauncher;
import com.tordania.pdfview.share.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class PDFToolDialog extends BaseHorizonScrollDialog implements AppLauncher.AppOpenedListener {

    private PDFReader reader;
    /**
     * Filled once by buildTools, so a repeated setupRecyclerView reuses these items instead of
     * appending duplicates.
     */
    private List<ToolItem> tools;
    /**
     * Integer.MIN_VALUE means not set by a caller; initDefaults swaps it for a default, so a
     * caller passing MIN_VALUE also gets the default.
     */
    private int backgroundRes = Integer.MIN_VALUE;
    private int textColor = Integer.MIN_VALUE;
    /**
     * Package-visible so PageIndicatorUpdater can read its page count.
     */
    PagingScrollHelper pagingHelper = new PagingScrollHelper();

    public PDFToolDialog(PDFReader reader) {
        super(reader, R.style.ActionDialogStyle);
        this.reader = reader;
        tools = new ArrayList<>();
    }

    /**
     * Picks the action by comparing the tapped title with localized strings, so bottom_tool_list
     * entries must equal them exactly. The external-app branches pass the document path, a source
     * tag and this dialog as listener. dismiss runs after every branch, even when no title
     * matches.
     */
    void handleToolClick(String title) {
        if (getString3(R.string.pdf_compress_begin).equals(title)) {// 文件压缩
            EventTracker.getInstance().onReadingToolsClick(40);
            openCompress();
        } else if (getString3(R.string.public_title_bar_long_pic).equals(title)) {// 转换为图片
            EventTracker.getInstance().onReadingToolsClick(41);
            openConvertToPic();
        } else if (getString3(R.string.public_wifi_share_file).equals(title)) {// 面对面传输
            EventTracker.getInstance().onReadingToolsClick(49);
            openWifiShare();
        } else if (getString3(R.string.public_pdf_tool_fill_sign).equals(title)) {// 填写签名
            AppLauncher.openAppWithCallback("com.abc.packagename",reader,"https://play.google.com/store/apps/details?id=com.abc.packagename", DocumentManager.getInstance().getFilePath(),"docative", this);
        } else if (getString3(R.string.public_pdf_tool_converter).equals(title)) {// 文件格式转换

            AppLauncher.openAppWithCallback("com.abc.packagename",reader,"https://play.google.com/store/apps/details?id=com.abc.packagename", DocumentManager.getInstance().getFilePath(),"toolactive", this);
        } else if (getString3(R.string.public_pdf_tool_editor).equals(title)) {// 文件编辑
            AppLauncher.openAppWithCallback("com.abc.packagename",reader,"https://play.google.com/store/apps/details?id=com.abc.packagename", DocumentManager.getInstance().getFilePath(),"toolactive", this);
        }
        dismiss();
    }

    private String getString3(int id) {
        return getContext().getResources().getString(id);
    }

    /**
     * Sets the DeviceCapabilities mode before the compress screen is shown, and reuses an attached
     * CompressFragment before building one through the route.
     */
    private void openCompress() {
        DeviceCapabilities.getInstance().setMode(1);
        Fragment f = getReader().findFragment(CompressFragment.class);
        if (f == null) {
            f = (Fragment) getReader().build("/pdf/shell/CompressFragment").navigate();
        }
        PDFReader reader = getReader();
        reader.replaceFragmentWithAnimation(R.id.pdf_shell_content, f);
        EventTracker.getInstance().onCompressClick(89);
    }

    private PDFReader getReader() {
        return reader;
    }

    /**
     * Icons pair with titles by position, so the string array may hold at most three entries: the
     * first gets file_compresstor, the second pdf_to_image, the third face_to_face_send.
     */
    private List<ToolItem> buildTools() {

        if (tools.isEmpty()) {
            String titles[] = getContext().getResources().getStringArray(R.array.bottom_tool_list);
            int iconRes[] = new int[]{R.drawable.file_compresstor, R.drawable.pdf_to_image, R.drawable.face_to_face_send};
            int index = 0;
            for (String title : titles) {
                tools.add(new ToolItem(iconRes[index], title));
                index++;
            }
        }

        return tools;
    }

    /**
     * Logs both analytics events first, then reuses or creates the fragment as openCompress does,
     * but leaves the mode unchanged.
     */
    private void openConvertToPic() {
        EventLogger.logEventWithResource(
                "tools", "PDF2image", com.tordania.pdfview.share.R.string.als_long_share_more);
        EventTracker.getInstance().onPdf2ImageSource("path|reading");
        Fragment f = getReader().findFragment(Convert2PicPreviewFragment.class);
        if (f == null) {
            f = (Fragment) getReader().build("/pdf/shell/Convert2PicPreviewFragment").navigate();
        }
        PDFReader reader = getReader();
        reader.replaceFragmentWithAnimation(R.id.pdf_shell_content, f);
    }

    /**
     * The route extra takes a list of paths, so the single open document is wrapped in a
     * one-element list.
     */
    private void openWifiShare() {
        String pdfFile = DocumentManager.getInstance().getFilePath();
        ArrayList<String> filePathList = new ArrayList<>();
        filePathList.add(pdfFile);
        RouteBuilder builder = getReader().build("/wifi/wifiShare/WifiSendActivity");
        builder.putStringList("EXTRA_FILE_PATHS", filePathList);
        builder.navigate();
        EventTracker.getInstance().onQuickShareSource("path|reading");
    }

    /**
     * Only values still at MIN_VALUE are replaced, so setTextColor and setBackgroundRes must run
     * before setupRecyclerView to take effect.
     */
    private void initDefaults() {
        if (backgroundRes == Integer.MIN_VALUE) {
            backgroundRes = com.tordania.pdfview.share.R.drawable.reader_share_dialog_default_bg;
        }
        if (textColor == Integer.MIN_VALUE) {
            textColor = getReader().getResources().getColor(R.color.text_color);
        }
    }

    public void setTextColor(int textColor){
        this.textColor = textColor;
    }

    public void setBackgroundRes( int bgRes){
        this.backgroundRes = bgRes;
    }

    @Override
    public void setupRecyclerView(RecyclerView gv) {
        initDefaults();
        binding.cancelButton.setVisibility(View.GONE);
        PDFToolAdapter adapter = new PDFToolAdapter(getContext(), R.layout.pdf_tools_item);
        adapter.setTextColor(textColor);
        adapter.getItems().addAll(buildTools());
        binding.container.setBackground(getContext().getResources().getDrawable(backgroundRes));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.gridView.getLayoutParams();
        // 10 dp in pixels for the current density, e.g. 30 px at density 3.0.
        params.topMargin = DensityUtils.dpToPx(getContext(), 10);
        binding.gridView.setLayoutParams(params);
        binding.gridView.setAdapter(adapter);
        binding.gridView.setHorizontalScrollBarEnabled(true);
        HorizontalPageLayoutManager layoutManager=new HorizontalPageLayoutManager(1, 3);
        binding.gridView.setLayoutManager(layoutManager);
        // Posted so the page count is read on a later pass of the main loop, after this setup has
        // returned.
        binding.gridView.post(new PageIndicatorUpdater(this));
        adapter.setListener(new ToolItemClickListener(this));
    }

    @Override
    public void onAppOpened(String pkg) {
        ReaderState.getInstance().setToolAppLaunched(true);
    }


}
