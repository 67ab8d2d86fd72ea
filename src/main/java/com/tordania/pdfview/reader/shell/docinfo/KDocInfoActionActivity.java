/*
 * Bottom-sheet activity, opened by route through start, that fills a document-info layout for the
 * document DocumentManager currently holds. It shows the file name, author, page count, path, size
 * and modification time. contentLayout does all the work: with no file path the sheet finishes,
 * and with no loaded PDFDocument only the name is filled. It then rounds the sheet's top corners
 * and, in night reading mode, tints every label and value with the theme text color.
 */
package com.tordania.pdfview.reader.shell.docinfo;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.norvavio.moffice.pdf.core.std.PDFDocument;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.DocInfoBindingBase;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.overlay.ThemeManager;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.share.ui.activity.BaseBottomSheetActivity;
import com.tordania.pdfview.share.util.DateUtils;
import com.tordania.pdfview.share.util.DensityUtils;

import editors.ads.crypto.FileCopier;
import editors.ads.pdffiles.ads.reader.display.ReadingTheme;

import java.io.File;
import java.util.Date;

@Route(path = "/reader/docinfo/KDocInfoActionActivity")
public class KDocInfoActionActivity extends BaseBottomSheetActivity {
    /**
     * Navigates through ARouter to this activity's route, using the bottom-enter animation as the
     * enter transition.
     */
    public static void start(Context context) {
        ARouter.getInstance()
                .build("/reader/docinfo/KDocInfoActionActivity")
                .withTransition(R.anim.activity_bottom_enter, -1)
                .navigation(context);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pdf_doc_info;
    }

    @Override
    protected void contentLayout(View view) {
        final DocInfoBindingBase binding = DataBindingUtil.bind(view);
        // Without a binding nothing can be filled, so the sheet stays as inflated.
        if(binding == null){
            return;
        }

        String filePath = DocumentManager.getInstance().getFilePath();
        // A null or empty path closes the sheet at once, because there is no file to describe.
        if (TextUtils.isEmpty(filePath)) {
            finish();
            return;
        }
        File file = new File(filePath);
        binding.name.setText(file.getName());

        PDFDocument mDocument = DocumentManager.getInstance().getDocument();
        // Without a loaded document the method stops after the name. The author, pages, path,
        // size, date, rounded background and night tint are then all skipped.
        if (mDocument == null) {
            return;
        }
        final String mAuthor = mDocument.getDocInfo().getAuthor();
        // A null or empty author leaves the layout's default text in place.
        if (mAuthor != null && !mAuthor.isEmpty()) {
            binding.author.setText(mAuthor);
        }

        // The page count is substituted into the format argument of the pages string resource.
        String strPages = String.format(getString(R.string.pdf_doc_info_pages), mDocument.getPageCount());
        binding.pages.setText(strPages);

        String path = file.getPath();
        binding.path.setText(path);

        String size = FileCopier.getFormattedSize(file);
        binding.size.setText(size);

        // File.lastModified returns 0 for a missing file, which would show the epoch date.
        long modifyTime = file.lastModified();
        Date date = new Date(modifyTime);
        String strTime = DateUtils.format(date, "yyyy-MM-dd   HH:mm");
        binding.modified.setText(strTime);

        // The 10 dp value converted by dp2px serves as the radius for each of the top corner
        // entries.
        int topRadio = DensityUtils.dp2px(this, 10);
        float radius = topRadio;
        // Only the top corners are rounded
        DensityUtils.setRoundedBackground(
                binding.getRoot(),
                ThemeManager.getThemeColor(R.styleable.reader_window_background_color),
                new float[]{
                        radius,
                        radius,
                        radius,
                        radius,
                        0.0F,
                        0.0F,
                        0.0F,
                        0.0F});

        final OverlayManager mgrOverlay = OverlayManager.getInstance();
        final int nReadBgMode = mgrOverlay.getCurrent().getReadBGMode();
        // Only night mode tints the text; other reading modes keep the layout's own colors.
        if (nReadBgMode == ReadingTheme.BG_MODE_NIGHT) {
            final TextView[] texts = new TextView[]{
                    binding.title,
                    binding.nameLabel,
                    binding.name,
                    binding.authorLabel,
                    binding.author,
                    binding.pagesLabel,
                    binding.pages,
                    binding.pathLabel,
                    binding.path,
                    binding.sizeLabel,
                    binding.size,
                    binding.modifiedLabel,
                    binding.modified
            };
            ThemeManager
                    .tintTextViewsWithColor(Integer.MIN_VALUE,
                            ThemeManager.getThemeColor(R.styleable.reader_window_text_color),
                            texts);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
