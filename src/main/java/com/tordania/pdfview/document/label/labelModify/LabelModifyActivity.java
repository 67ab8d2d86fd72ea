package com.tordania.pdfview.document.label.labelModify;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.LabelModifyBinding;
import com.tordania.pdfview.share.ui.activity.BaseActivity;

/**
 * Hosts the label-edit layout for one label, named by "tag_name" (long press in the label list): its save button
 * renames the label to the typed name, its toolbar's left button deletes it.
 */
public class LabelModifyActivity extends BaseActivity {
    private LabelModifyBinding binding;

    public static void start(Context context, String tagName) {
        context.startActivity(new Intent(context, LabelModifyActivity.class).putExtra("tag_name", tagName));
    }

    @Override
    protected void setBindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_label_modify);
    }

    @Override
    protected void initView() {
        binding.setViewModel(new LabelModifyVM(this, getIntent().getStringExtra("tag_name"), binding.titleEdit));
        // Set after the view model exists so its watcher sees this text and enables saving for the
        // current name. The extra serves as both the label's id and its starting name.
        binding.titleEdit.setText(getIntent().getStringExtra("tag_name"));
    }
}
