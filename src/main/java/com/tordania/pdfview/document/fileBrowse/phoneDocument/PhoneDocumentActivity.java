/*
 * Browses device folders as a breadcrumb row above a list with two groups: folders in group 1 and
 * files in group 99. setBindLayout wires everything. It fixes the starting folder, builds the
 * PhoneAdapter and a DocumentViewModel with this activity as data source, then sets a root
 * PathEntry on PhoneViewModel.currentPath. Each later path change (folder tap, breadcrumb tap,
 * back press) rebuilds the breadcrumbs and requests a load. queryDocuments then lists the folder,
 * and updateDocuments replaces or refreshes the groups. In choose mode, read from the intent, a
 * send button follows the selection count through an adapter data observer. currentPath,
 * checkable, showFiles and the adapter may be preset through setters before setBindLayout runs.
 */
package com.tordania.pdfview.document.fileBrowse.phoneDocument;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.data.server.DocumentSorter;
import com.tordania.pdfview.document.binding.PhoneDocumentBinding;
import com.tordania.pdfview.document.model.item.DirectoryEntry;
import com.tordania.pdfview.document.base.DocumentItem;
import com.tordania.pdfview.document.common.view.BouncyHorizontalScrollView;
import com.tordania.pdfview.document.entites.DocumentEntity;
import com.tordania.pdfview.document.fileBrowse.adapter.BaseDocumentAdapter;
import com.tordania.pdfview.document.fileBrowse.allDocument.DocumentActivity;
import com.tordania.pdfview.document.fileBrowse.viewModel.DocumentViewModel;
import com.tordania.pdfview.document.label.file.LocalFileItem;
import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.helper.SafeClickListener;
import com.tordania.pdfview.share.config.CacheDirs;
import com.tordania.pdfview.share.util.DensityUtils;
import com.pelveno.editor.config.ToolsUtils;
import editors.ads.crypto.FileCopier;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@Route(path = "/document/phone/activity")
public class PhoneDocumentActivity extends DocumentActivity implements DocumentViewModel.DataSource<DocumentEntity> {

    PhoneAdapter adapter;
    DocumentViewModel documentViewModel;
    PhoneViewModel phoneViewModel;
    //文档根目录需要来判断点击返回时使用
    protected String currentPath;
    /**
     * Marker path. When the current entry equals it, queryDocuments lists the storage roots from
     * getSelectedPaths instead of a real folder.
     */
    private final String rootPath = "/ROOT";
    /**
     * Read from the intent in setBindLayout. It decides whether the send button and data observer
     * are set up, and whether onDestroy unregisters the observer.
     */
    private boolean chooseMode = false;
    private boolean checkable = true;
    private boolean showFiles = true;

    private TextView sendButton;

    /**
     * One listener shared by the fixed first breadcrumb and every created breadcrumb view.
     */
    private SafeClickListener pathClickListener = new PathTagClickListener(this);

    /**
     * Used only by isSameList. Items of the same kind compare by path. Mixed kinds fall back to
     * the difference of type(), so a type 1 item against a type 99 item gives 1 - 99 = -98 and
     * sorts first.
     */
    private Comparator<DocumentItem> itemComparator = (f, l) -> {
        if (f instanceof DirectoryEntry && l instanceof DirectoryEntry) {
            return ((DirectoryEntry) f).path.compareTo(((DirectoryEntry) l).path);
        } else if (f instanceof DocumentEntity && l instanceof DocumentEntity) {
            return ((DocumentEntity) f).getPath().compareTo(((DocumentEntity) l).getPath());
        } else {
            return f.type() - l.type();
        }
    };

    private SafeClickListener sendClickListener = new AllDocumentClickListener(this);

    /**
     * Registered only in choose mode, in setBindLayout.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new PhoneDocumentDataObserver(this);

    /**
     * Left empty; all view setup happens in setBindLayout.
     */
    @Override
    protected void initView() {

    }

    public void refresh() {
        documentViewModel.loadRequested.set(true);
    }


    @Override
    public void onBackPressed() {
        if(phoneViewModel != null && phoneViewModel.currentPath.get() != null){
            String path = phoneViewModel.currentPath.get().path;

            if(path != null && path.endsWith("/"))
                path = path.substring(0,path.length() -1);

            if(TextUtils.equals(path, currentPath)){
                super.onBackPressed();
            }else {
                PhoneViewModel.PathEntry entry = phoneViewModel.currentPath.get();
                if (entry != null) {
                    // Setting the parent fires PathPropertyChangedCallback, which trims the
                    // breadcrumbs and reloads the listing.
                    phoneViewModel.currentPath.set(entry.parent);
                } else {
                    super.onBackPressed();
                }
            }
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        documentViewModel = null;
        phoneViewModel = null;
        if (chooseMode) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (documentViewModel != null) {
            documentViewModel.loadRequested.set(true);
        }
    }



    @Override
    protected void setBindLayout() {
        // Starting folder defaults to the external storage root unless setCurrentPath ran earlier.
        // Back navigation stops at this folder.
        if(currentPath == null){
            currentPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        chooseMode = getIntent().getBooleanExtra("all_document_choose_mode", false);

        PhoneDocumentBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_phone_document_layout);

        // Hides three shared sections of the layout, looked up by resource name through
        // ToolsUtils.
        findViewById(ToolsUtils.findViewId(this, "ln_folder_top_fragment")).setVisibility(View.GONE);
        findViewById(ToolsUtils.findViewId(this, "ln_type_recent_fragment")).setVisibility(View.GONE);
        findViewById(ToolsUtils.findViewId(this, "ln_banner_remove_ads_fragment")).setVisibility(View.GONE);

        binding.toolbar.setLeftButtonClickEnabled(true);
        binding.toolbar.setOnLeftButtonClickListener(v ->
                onBackPressed());
        // Search opens with request code 99 and inherits the current choose mode.
        binding.toolbar.setOnRightButtonOneClickListener( v -> {
            EventTracker.getInstance().onSearchSource(2);
            ARouter.getInstance().build("/document/search/activity")
                    .withBoolean("all_document_choose_mode",chooseMode)
                    .navigation(this, 99);
        });

        // The root entry has no parent, so getDepth gives 0. It stays on the fixed firstPathText
        // view instead of getting a created breadcrumb.
        PhoneViewModel.PathEntry rootEntry = new PhoneViewModel.PathEntry(null, null, currentPath);
        binding.firstPathText.setOnClickListener(pathClickListener);
        binding.firstPathText.setTag(rootEntry);

        // An adapter injected through setAdapter is kept; otherwise one is built with
        // labelsEnabled equal to chooseMode.
        if(adapter == null)
            adapter = new PhoneAdapter(this, chooseMode);
        adapter.setCheckable(checkable);
        // Groups 1 and 99 are the folder and file groups that updateDocuments fills.
        adapter.addGroups(new int[]{1, 99});

        // 1，绑定 adapter,然后在 viewModel 在 queryDocuments 做数据查询，在 updateDocuments 更新显示数据
        documentViewModel = BaseDocumentAdapter.bindViewModel(getApplication(), binding.fragmentHome, adapter);
        documentViewModel.setDataSource(this);//绑定 queryDocuments 数据源

        phoneViewModel = new PhoneViewModel(getApplication());
        binding.setViewModel(phoneViewModel);
        adapter.setViewModel(phoneViewModel);

        // 绑定面包屑头显示与刷新列表
        phoneViewModel.currentPath.addOnPropertyChangedCallback(new PathPropertyChangedCallback(this, binding));
        phoneViewModel.currentPath.set(rootEntry);//设置数据源，设置某一个目录基础数据信息，然后通过 DocumentViewModel 查询刷新页面显示

        // The send button starts hidden, and updateSendButton shows it with the initial selection
        // count.
        if(chooseMode) {
            sendButton = binding.okButton;
            sendButton.setVisibility(View.GONE);
            sendButton.setOnClickListener(sendClickListener);
            updateSendButton(adapter.getSelectedCount());
            adapter.registerAdapterDataObserver(dataObserver);
        }

    }

    public static void startChooseMode(Context context) {
        ARouter.getInstance().build("/document/phone/activity")
                .withBoolean("all_document_choose_mode", true).navigation(context);
    }

    public String getCurrentPath() {
        PhoneViewModel.PathEntry path = phoneViewModel.currentPath.get();
        return path != null ? path.path : "";
    }

    /**
     * Storage directories listed at the top level when the current path equals rootPath.
     */
    protected List<String> getSelectedPaths() {
        return CacheDirs.peekInstance().getStorageDirs();
    }

    public static void start(Context context) {
        ARouter.getInstance().build("/document/phone/activity").navigation(context);
    }

    public void setCurrentPath(String currentPath) {
        this.currentPath = currentPath;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    /** False lists folders only, as when picking a destination folder. */
    public void setShowFiles(boolean showFiles) {
        this.showFiles = showFiles;
    }

    /** The deepest breadcrumb is the current folder: dark and without the arrow of the others. */
    private void refreshPathLayout(LinearLayout pathLayout) {
        // Every child is cast to TextView, so pathLayout must contain only TextViews.
        for (int i = 0, count = pathLayout.getChildCount(); i < count; i++) {
            TextView view = (TextView) pathLayout.getChildAt(i);
            boolean current = i == count - 1;
            view.setTextColor(getResources().getColor(current ? R.color.reader_theme_night : R.color.home_open_path_gallery_txt_color));
            view.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    current ? null : getResources().getDrawable(R.drawable.path_gallery_arrow), null);
        }
    }

    public void setAdapter(PhoneAdapter adapter) {
        this.adapter = adapter;
    }

    //-------------------------------
    // ViewModel.DataSource implementation

    @Override
    public List<DocumentEntity> queryDocuments() {
        // After onDestroy the view models are null, and an empty list is returned.
        if (phoneViewModel == null) {
            return new ArrayList<>();
        }

        // The current entry must be set; setBindLayout sets the root entry before any load.
        String documentPath = phoneViewModel.currentPath.get().path;
        List<DocumentEntity> files = new ArrayList<>();

        // An empty path yields an empty list, which is still sorted and filtered below.
        if (!TextUtils.isEmpty(documentPath)) {
            if (TextUtils.equals(documentPath, rootPath)) {//文档根目录,
                List<String> paths = getSelectedPaths(); //获取所有选择的文档根路径
                for (String path : paths) {
                    // Storage roots are kept only if they exist and are not hidden.
                    if (FileCopier.fileExists(path)) {
                        File file = new File(path);
                        if (!file.isHidden()) {
                            files.add(new LocalFileItem(path));
                        }
                    }
                }
            } else { //各类文件的根目录
                // listFiles returns null for unreadable or non-directory paths, which leaves the
                // list empty.
                File[] fileArray = new File(documentPath).listFiles();//获取 File[]
                if (fileArray != null) {
                    for (File file : fileArray) {
                        if (!file.isHidden()) {
                            files.add(new LocalFileItem(file.getAbsolutePath()));//添加 File.getsAbsolutePath
                        }
                    }
                }
            }
        }

        // 目录在前，同类按名称排序
        Collections.sort(files, (f, l) -> {
            // ll stays 0, so the name comparison runs only when both entries are folders or both
            // are files. A folder "zeta" sorts before a file "alpha.pdf". compareTo is
            // case-sensitive, so a name starting with "Z" sorts before one starting with "a".
            int ff = 0, ll = 0;

            if (f.isDirectory() && !l.isDirectory()) ff = -1;
            else if (!f.isDirectory() && l.isDirectory()) ff = 1;

            if (ff == ll) ff = f.getName().compareTo(l.getName());
            return ff;
        });

        // In choose mode, the sorted list goes through ChooseDocumentFilter.filter before it is
        // returned.
        if (getIntent().getBooleanExtra("all_document_choose_mode", false)) {
            return com.tordania.pdfview.document.item.reader.choose.ChooseDocumentFilter.filter(files);
        } else {
            return (List) files;
        }
    }

    //-------------------------------
    // Internal
    void updatePathGallery(BouncyHorizontalScrollView scrollView, LinearLayout pathLayout) {
        // The depth of the current entry equals the number of created breadcrumb views, because
        // the root entry uses the fixed first view.
        int currentLayer = PhoneViewModel.PathEntry.getDepth(phoneViewModel.currentPath.get());
        int layerCount = pathLayout.getChildCount();

        // Going up removes the surplus views. For example, depth 1 with 3 views removes 2 views
        // starting at index 1.
        if (currentLayer < layerCount) {
            pathLayout.removeViews(currentLayer, layerCount - currentLayer);
        } else if (currentLayer > layerCount) {
            PhoneViewModel.PathEntry last = phoneViewModel.currentPath.get();
            if (last != null) {
                //刷新子目录的
                //校正层级
                while (currentLayer > layerCount) {
                    // Each pass inserts the entry for currentLayer at index currentLayer - 1 and
                    // then steps to its parent. For a one-level descent from depth 2, with 2
                    // views, the new view goes to index 2 and the loop ends.
                    pathLayout.addView(createPathView(last), currentLayer - 1);
                    last = last.parent;
                    currentLayer--;
                    //将滑动至最右侧
                    pathLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToEndOnLayoutListener(this, pathLayout, scrollView));
                }
            }
        }
        // Recolors every breadcrumb so that only the last one is marked as the current folder.
        refreshPathLayout(pathLayout);
    }

    /**
     * The label is the last path segment, taken with File.getName. The tag is the entry that
     * PathTagClickListener makes current on a tap.
     */
    private TextView createPathView(PhoneViewModel.PathEntry entry) {
        TextView textView = new TextView(this);
        File file = new File(entry.path);
        textView.setText(file.getName());
        textView.setTag(entry);
        textView.setMaxLines(1);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(Color.BLACK);
        textView.setCompoundDrawablesWithIntrinsicBounds(
                null, null, getResources().getDrawable(R.drawable.path_gallery_arrow), null);
        int padding = DensityUtils.dp2px(this, 6);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimension(R.dimen.home_open_path_gallery_txt_size));
        textView.setTextColor(getResources().getColor(R.color.home_open_path_gallery_txt_color));
        //设置触摸水波纹
        textView.setBackgroundResource(R.drawable.touch_bg_rectangle);
        textView.setIncludeFontPadding(false);
        //设置点击事件
        textView.setOnClickListener(pathClickListener);
        return textView;
    }

    void updateSendButton(int count) {
        // sendButton is only assigned in choose mode, so outside it this call does nothing.
        if (sendButton == null) {
            return;
        }
        sendButton.setVisibility(View.VISIBLE);
        // A count of 0 shows the plain send text and disables the button. A count of 3 shows the
        // formatted send-count string for 3 and enables it.
        if (count <= 0) {
            sendButton.setText(getResources().getString(R.string.public_wifi_share_btn_send));
        } else {
            sendButton.setText(getResources().getString(R.string.pdf_wifi_send_count, count));
        }
        sendButton.setEnabled(count > 0);
    }

    // 更新 list data, 内部刷新 list data
    @Override
    public void updateDocuments(List<DocumentEntity> documentEntities) {
        // Folders are collected before DocumentSorter.sortFiles reorders the list. Files are then
        // taken in sorted order, only when showFiles is true and only entries with type() 99.
        List<DocumentItem> dirs = new ArrayList<>(),
                files = new ArrayList<>();

        //遍历组装
        for (DocumentEntity entity : documentEntities) {
            if (entity.isDirectory()) {
                dirs.add(new DirectoryEntry(entity.getPath(), entity.getName()));
            }
        }
        DocumentSorter.sortFiles(documentEntities);
        for (DocumentEntity entity : documentEntities) {
            if (showFiles && !entity.isDirectory() && entity.type() == 99) {
                files.add(entity);
            }
        }

        if (documentViewModel != null) {
            //替换组_1
            if (!isSameList(dirs, documentViewModel.getAdapter().getGroup(1), true)) {//DirectoryEntry
                documentViewModel.getAdapter().clearGroup(1);
                documentViewModel.getAdapter().setGroupItems(1, dirs);
            }
            //替换组_99
            List<DocumentItem> group99 = documentViewModel.getAdapter().getGroup(99);
            // Files are compared without sorting, so a new order replaces group 99. Otherwise each
            // row is notified so it rebinds in place without rebuilding the group.
            if (!isSameList(files, group99, false)) {//DocumentEntity
                documentViewModel.getAdapter().clearGroup(99);
                documentViewModel.getAdapter().setGroupItems(99, files);
            } else {
                for (int i = 0, size = files.size(); i < size; i++) {
                    documentViewModel.getAdapter().notifyGroupItemChanged(99, i, null);
                }
            }
        }
    }

    /**
     * Either list null or sizes differ gives false. With isSort, both lists are sorted with
     * itemComparator before comparing. Pairs are then compared by path only when both items are
     * the same kind. A pair of different kinds at the same index is not compared and does not make
     * the lists differ.
     */
    private boolean isSameList(List<DocumentItem> x, List<DocumentItem> y, boolean isSort) {
        if (x == null || y == null) {
            return false;
        }
        if (x.size() != y.size()) {
            return false;
        }
        if (isSort) {
            Collections.sort(x, itemComparator);
            Collections.sort(y, itemComparator);
        }
        for (int i = 0; i < x.size(); i++) {
            DocumentItem a = x.get(i);
            DocumentItem b = y.get(i);

            if (a instanceof DirectoryEntry && b instanceof DirectoryEntry) {
                if (!TextUtils.equals(((DirectoryEntry) a).path, ((DirectoryEntry) b).path)) {
                    return false;
                }
            }

            if (a instanceof DocumentEntity && b instanceof DocumentEntity) {
                if (!TextUtils.equals(((DocumentEntity) a).getPath(), ((DocumentEntity) b).getPath())) {
                    return false;
                }
            }
        }
        return true;
    }

}
