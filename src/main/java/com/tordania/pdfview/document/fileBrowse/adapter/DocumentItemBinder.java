/*
 * Binds one DocumentEntity row into a FavoriteItemBaseBinding for a BaseDocumentAdapter. setData
 * stores the item, binding and label, and must run before render, which reads them to fill the
 * subtitle and highlighted title and to wire listeners. hasAdditionalAttr picks the row mode:
 * selection rows show checkedBox and route clicks to the select listener, while other rows show
 * favoriteCheck with open and long-press listeners. Label chips are filled asynchronously by
 * LabelStateLoader through DatabaseManager, using setupLabelBox, getCheckBox and
 * showUnclassifiedLabel. The track methods log analytics, choosing the source from the host
 * activity's class name and a page index read by reflection.
 */
package com.tordania.pdfview.document.fileBrowse.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.FavoriteItemBaseBinding;
import com.tordania.pdfview.document.entites.DocumentEntity;
import com.tordania.pdfview.document.fileBrowse.externalDocument.ExternalDocumentActivity;
import com.tordania.pdfview.document.fileBrowse.phoneDocument.PhoneDocumentActivity;
import com.tordania.pdfview.document.fileBrowse.recentlyDocument.RecentlyDocumentActivity;
import com.tordania.pdfview.document.fileBrowse.searchDocument.SearchDocumentActivity;
import com.tordania.pdfview.document.base.SelectableDocument;
import com.tordania.pdfview.document.label.labelResult.LabelResultActivity;
import com.tordania.pdfview.share.analytics.AnalyticsInitializer;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.helper.SafeClickListener;
import com.tordania.pdfview.share.database.DatabaseManager;
import com.tordania.pdfview.share.database.settings.SettingsDatabase;
import com.tordania.pdfview.share.util.DateUtils;
import com.tordania.pdfview.share.util.DensityUtils;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DocumentItemBinder {
    /**
     * Defaults to true; render reads it only for non-selection rows, where it has the last word on
     * favoriteCheck visibility.
     */
    boolean checkable = true;
    String label;
    DocumentEntity item;
    FavoriteItemBaseBinding binding;
    /**
     * Each listener is built once per binder with a back reference to it, so the same instances
     * are reattached on every render.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new FavoriteCheckListener(this);
    private SafeClickListener itemClickListener = new SelectClickListener(this);
    private SafeClickListener clickListener = new OpenClickListener(this);
    private View.OnLongClickListener longClickListener = new ShareLongClickListener(this);
    final BaseDocumentAdapter adapter;
    /**
     * Supplies the match text for title highlighting, the selected label paths for chip checked
     * state, and the isShowAll flag that gates long-press.
     */
    final SelectionState labelSelection;
    /**
     * Fixed at construction; when true, every item given to render must be a SelectableDocument.
     */
    private final boolean hasAdditionalAttr;

    DocumentItemBinder(BaseDocumentAdapter parent, boolean hasAdditionalAttr, SelectionState state) {
        this.adapter = parent;
        this.labelSelection = state;
        this.hasAdditionalAttr = hasAdditionalAttr;
    }

    private String buildSubtitle() {
        // The formatted modify date and the item's special folder fill the two format arguments of
        // home_file_radar_from.
        return adapter.activity.getResources().getString(R.string.home_file_radar_from, DateUtils.format(item.getModifyDate()), item.getSpecialFolder());
    }

    private Spanned buildHighlightedName() {
        SpannableString title = new SpannableString(item.getName());
        final String matchText = labelSelection.getCurrentPath();
        // A null or empty match text returns the title with no spans.
        if (TextUtils.isEmpty(matchText)) {
            return title;
        }
        // Offsets are taken by matching on the original title itself, so they always line up with
        // it; the lowercased copy only decides whether any match is sought.
        String name = item.getName().toLowerCase();
        final String matchTextLowerCase = matchText.toLowerCase();
        if (name.contains(matchTextLowerCase)) {
            // CASE_INSENSITIVE is widened with UNICODE_CASE, and quote makes the match text
            // literal, so "a.b" matches only those three characters.
            Matcher matcher = Pattern.compile(Pattern.quote(matchTextLowerCase), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(title);
            // Each non-overlapping occurrence gets its own span: "Report report.pdf" matched with
            // "rep" is coloured at 0–3 and 7–10.
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                // Text typed at either edge does not take the colour.
                title.setSpan(new ForegroundColorSpan(adapter.activity.getResources().getColor(R.color.colorAccent)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return title;
    }

    private void updateCheckBoxVisibility() {
        // checkedBox is always hidden here, and favoriteCheck is hidden only inside
        // SearchDocumentActivity.
        binding.checkedBox.setVisibility(View.GONE);
        if (adapter.activity instanceof SearchDocumentActivity) {
            binding.favoriteCheck.setVisibility(View.GONE);
        } else {
            binding.favoriteCheck.setVisibility(View.VISIBLE);
        }
    }

    private void loadLabelState(boolean labels) {
        // The loader receives this binder and the enabled flag, so label views may change after
        // render has returned.
        DatabaseManager.getInstance(adapter.activity).requestInstance(new LabelStateLoader(this, labels));
    }

    /**
     * The second and third slots stay INVISIBLE, so they keep their space. labelLayout's width is
     * 0 before layout, and setupLabelBox then measures the text instead.
     */
    final void showUnclassifiedLabel() {
        binding.firstLabel.setVisibility(View.VISIBLE);
        binding.secondLabel.setVisibility(View.INVISIBLE);
        binding.thirdLabel.setVisibility(View.INVISIBLE);
        setupLabelBox(binding.firstLabel, adapter.activity.getResources().getString(R.string.home_pdf_label_unclassified), binding.labelLayout.getWidth(), false);
    }

    /**
     * Stores references only; render reads all three.
     */
    public void setData(DocumentEntity item, FavoriteItemBaseBinding binding, String label) {
        this.item = item;
        this.binding = binding;
        this.label = label;
    }

    /**
     * @param checkable 是否显示选择框，默认显示
     */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    void render() {
        // Read once per render, it sets both the label layout visibility and the flag passed to
        // the loader.
        boolean enableLabel = SettingsDatabase.isLabelEnabled(adapter.activity);
        binding.detailDateText.setText(buildSubtitle());
        binding.titleText.setText(buildHighlightedName());
        // Checked before the cast below, so mismatched data fails with this message rather than a
        // ClassCastException.
        if (hasAdditionalAttr && !(item instanceof SelectableDocument)) {
            throw new IllegalArgumentException("Data must implements DocumentItemType.ItemAdditionalAttribute");
        }
        if (hasAdditionalAttr) {
            showAdditionalItem((SelectableDocument) item);
            // In selection mode only the click listener is set; the favorite-check and long-press
            // listeners are not attached here.
            binding.getRoot().setOnClickListener(itemClickListener);
        } else {
            updateCheckBoxVisibility();
            // Runs after updateCheckBoxVisibility, so checkable sets the final favoriteCheck
            // visibility, search screens included.
            binding.favoriteCheck.setVisibility(checkable ? View.VISIBLE : View.GONE);
            binding.favoriteCheck.setOnCheckedChangeListener(checkedListener);
            binding.getRoot().setOnClickListener(clickListener);
            // Recycled row views may still hold an earlier long-press listener, so it is cleared
            // explicitly when not showing all.
            if (labelSelection.isShowAll()) {
                binding.getRoot().setOnLongClickListener(longClickListener);
            } else {
                binding.getRoot().setOnLongClickListener(null);
            }
        }
        binding.labelLayout.setVisibility(enableLabel ? View.VISIBLE : View.GONE);
        loadLabelState(enableLabel);
    }

    private boolean isRecentReader(Context context) {
        // readCurrentPageIndex returns 0 on any failure, so a failed lookup also counts as the
        // recent page.
        return readCurrentPageIndex(context) == 0;
    }

    private boolean isAllDocumentReader(Context context) {
        return readCurrentPageIndex(context) == 1;
    }

    private boolean isPhoneDocumentClass(String name) {
        return PhoneDocumentActivity.class.getName().equals(name);
    }

    private boolean isRecentlyDocumentClass(String name) {
        return RecentlyDocumentActivity.class.getName().equals(name);
    }

    private boolean isLabelResultClass(String name) {
        return LabelResultActivity.class.getName().equals(name);
    }

    private boolean isExternalDocumentClass(String name) {
        return ExternalDocumentActivity.class.getName().equals(name);
    }

    private boolean isSearchDocumentClass(String name) {
        return SearchDocumentActivity.class.getName().equals(name);
    }

    // Reads MainActivity's current page index by reflection; falls back to 0 on any failure.
    private int readCurrentPageIndex(Context context) {
        try {
            // The method is invoked on the given context. If that context is not the looked-up
            // activity, invoke throws, the exception is caught, and 0 is returned.
            Class<?> mainActivityClass = Class.forName("com.tordania.pdfview.MainActivity");
            Method currentPageIndex = mainActivityClass.getMethod("getCurrentPageIndex");
            currentPageIndex.setAccessible(true);
            Object invoke = currentPageIndex.invoke(context);
            // The result is parsed from its string form, so it must print as a decimal integer.
            return Integer.parseInt(invoke.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    void trackLongPress(Context context) {
        // Each check is a separate if, so one call can log several sources. Every match logs to
        // both EventLogger and AnalyticsInitializer.
        String className = context.getClass().getName();
        if (isRecentReader(context)) {
            EventLogger.logEventWithResource("app_frame", "longPress", R.string.als_long_press_recent);
            AnalyticsInitializer.logEventCode("appframe_longpress", "source", R.string.als_long_press_recent);
        }
        if (isPhoneDocumentClass(className)) {
            EventLogger.logEventWithResource("app_frame", "longPress", R.string.als_long_press_phone_phone);
            AnalyticsInitializer.logEventCode("appframe_longpress", "source", R.string.als_long_press_phone_phone);
        }
        if (isPhoneDocumentClass(className)) {
            EventLogger.logEventWithResource("app_frame", "longPress", R.string.als_long_press_phone_phone);
            AnalyticsInitializer.logEventCode("appframe_longpress", "source", R.string.als_long_press_phone_phone);
        }
        if (isRecentlyDocumentClass(className)) {
            EventLogger.logEventWithResource("app_frame", "longPress", R.string.als_long_press_recent_rec);
            AnalyticsInitializer.logEventCode("appframe_longpress", "source", R.string.als_long_press_recent_rec);
        }
        if (isLabelResultClass(className)) {
            EventLogger.logEventWithResource("app_frame", "longPress", R.string.als_long_press_label);
            AnalyticsInitializer.logEventCode("appframe_longpress", "source", R.string.als_long_press_label);
        }
        if (isExternalDocumentClass(className)) {
            EventLogger.logEventWithResource("app_frame", "longPress", R.string.als_long_press_sd);
            AnalyticsInitializer.logEventCode("appframe_longpress", "source", R.string.als_long_press_sd);
        }
    }

    void trackOpenSource(Context context) {
        // Logs only to EventLogger. The search screen logs under app_frame/search rather than a
        // reading path.
        String className = context.getClass().getName();
        if (isRecentReader(context)) {
            EventLogger.logEventWithResource("reading", "path", R.string.als_reader_recent);
        }
        if (isAllDocumentReader(context)) {
            EventLogger.logEventWithResource("reading", "path", R.string.als_reader_all_doc);
        }
        if (isPhoneDocumentClass(className)) {
            EventLogger.logEventWithResource("reading", "path", R.string.als_reader_phone);
        }
        if (isRecentlyDocumentClass(className)) {
            EventLogger.logEventWithResource("reading", "path", R.string.als_reader_recent_rec);
        }
        if (isLabelResultClass(className)) {
            EventLogger.logEventWithResource("reading", "path", R.string.als_reader_label);
        }
        if (isSearchDocumentClass(className)) {
            EventLogger.logEventWithResource("app_frame", "search", R.string.als_app_frame_search_open);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    final void setupLabelBox(CheckBox box, String label, int maxWidth, boolean useBackground) {
        box.setVisibility(View.VISIBLE);
        box.setText(label);
        int padding = 0;
        // A background box is checked when its text is among the selected label paths and gets 7dp
        // side padding. A plain box is unchecked, with an empty ColorDrawable and no padding.
        if (useBackground) {
            box.setBackgroundResource(R.drawable.pdf_home_label_bg_selector);
            box.setChecked(labelSelection.getSelectedPaths().contains(label));
            padding = DensityUtils.dpToPx(box.getContext(), 7);
        } else {
            box.setChecked(false);
            box.setBackground(new ColorDrawable());
        }
        box.setPadding(padding, 0, padding, 0);
        // A non-positive width becomes the text width plus padding on both sides: with 14px
        // padding and 60px of text, the limit is 88.
        if (maxWidth <= 0) {
            maxWidth = (padding << 1) + (int) box.getPaint().measureText(label);
        }
        box.setMaxWidth(maxWidth);
        // Every touch is consumed, so users cannot toggle the box; only code changes its checked
        // state.
        box.setOnTouchListener((v, event) -> true);
    }

    CheckBox getCheckBox(int index) {
        // Indexes 0 to 2 map to the three label slots; any other index throws.
        switch (index) {
            case 0:
                return binding.firstLabel;
            case 1:
                return binding.secondLabel;
            case 2:
                return binding.thirdLabel;
            default:
                throw new IllegalArgumentException("Error index");
        }
    }

    private void showAdditionalItem(SelectableDocument bean) {
        binding.checkedBox.setVisibility(View.VISIBLE);
        binding.favoriteCheck.setVisibility(View.GONE);
        binding.checkedBox.setChecked(bean.isSelected());
    }

    /**
     * Holds up to three label names and titles, keyed by slot index, plus a selected flag.
     */
    class LabelState {
        SparseArray<String> labelNames = new SparseArray<>(3);
        SparseArray<String> labelTitles = new SparseArray<>(3);
        boolean selected = false;
    }
}
