/*
 * Shows all stored labels as toggleable chips and returns the checked names to the caller as an
 * activity result. start launches it for a result, passing the names to check. initView binds one
 * LabelFilterVM to both the main layout and the inflated bottom layout, then loads the tags and,
 * in the callback, fills the chips and calls show. OK returns RESULT_OK with the chip selection,
 * while the icon or the root view closes the screen without setting a result.
 */
package com.tordania.pdfview.document.label.labelFilter;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.LabelFilterBinding;
import com.tordania.pdfview.document.binding.LabelFilterItemBinding;
import com.tordania.pdfview.document.label.LabelManager;
import com.tordania.pdfview.share.database.items.labelItems.LabelTagItem;
import com.tordania.pdfview.share.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing every label; the labels the user leaves checked come back under
 * "select_labels" (also the extra with the labels checked at start).
 */
public class LabelFilterActivity extends BaseActivity {
    private LabelFilterBinding binding;

    public static void start(Activity activity, ArrayList<String> selected, int requestCode) {
        Intent intent = new Intent(activity, LabelFilterActivity.class);
        intent.putStringArrayListExtra("select_labels", selected);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setBindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_label_filter);
    }

    @Override
    protected void initView() {
        LabelFilterVM viewModel = new LabelFilterVM();
        binding.setViewModel(viewModel);
        // The bottom layout is inflated into contentLayout and attached at once, since the last
        // argument is true. It gets the same view model, so both layouts observe one offset and
        // alpha.
        LabelFilterItemBinding bottom = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.activity_label_filter_bottom_layout, binding.contentLayout, true);
        bottom.setViewModel(viewModel);
        bottom.okView.setOnClickListener(v -> {
            // The result lists the labels that are checked when OK is tapped, in chip order, which
            // may differ from the names passed in.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_labels", binding.labelLayout.getSelectedLabels()));
            finish();
        });
        binding.iconView.setOnClickListener(v -> finish());
        // A tap on the root closes the screen without calling setResult, so the caller receives
        // the default cancelled result.
        binding.getRoot().setOnClickListener(v -> finish());
        // These names are read before the load so that the callback can check them. A null list
        // leaves every chip unchecked.
        ArrayList<String> selected = getIntent().getStringArrayListExtra("select_labels");
        LabelManager.loadTags(this, null, tags -> {
            List<String> names = new ArrayList<>();
            for (LabelTagItem tag : tags) {
                names.add(tag.getTagName());
            }
            binding.labelLayout.setLabels(names, selected);
            // show is called only after setLabels, so the offset and alpha are reset once the
            // chips are in place.
            viewModel.show();
        });
    }
}
