/*
 * A dialog of up to four text views (title, content, left and right buttons) filled from int
 * string resources in the arguments. bindButton shows a view and sets its text only for a non-zero
 * id, and attaches a click handler only when a listener is present. The listener setters must be
 * called before the view is created, because onBindingReady reads the listeners only once.
 */
package com.tordania.pdfview.document.fileBrowse.externalDocument.backup;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.FourTextBinding;

public class ExternalTipDialog extends BaseDialog<FourTextBinding> {
    private FourTextBinding binding3;
    private LeftTipListener leftListener;
    private RightTipListener rightListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onSaveInstanceState() stores this flag when state is saved, so a recreated instance calls
        // dismiss(). Fields such as the listeners are not part of the saved state.
        if (savedInstanceState != null && savedInstanceState.getBoolean(ExternalTipDialog.class.getSimpleName())) {
            dismiss();
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(ExternalTipDialog.class.getSimpleName(), true);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutId() {
        // This runs from onCreateView through BaseDialog, so each time the view is created the
        // dialog is made cancelable.
        setCancelable(true);
        return R.layout.dialog_external_backup_tip_layout;
    }

    @Override
    public void onBindingReady(FourTextBinding binding) {
        binding3 = binding;
        Bundle args = getArguments();
        // Arguments must be set before the view exists. A missing key reads as 0, and bindButton
        // then leaves that view as the layout defines it.
        bindButton(binding3.titleView, null, args.getInt("title"));
        bindButton(binding3.contentView, null, args.getInt("content"));
        bindButton(binding3.leftView, leftListener, args.getInt("left"));
        bindButton(binding3.rightView, rightListener, args.getInt("right"));
    }

    public void setLeftListener(LeftTipListener listener) {
        leftListener = listener;
    }

    public void setRightListener(RightTipListener listener) {
        rightListener = listener;
    }

    private void bindButton(TextView tv, TipAction action, int titleId) {
        if (titleId != 0) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(titleId);
        }

        if (action != null) {
            tv.setOnClickListener(v -> action.onTipClick(ExternalTipDialog.this));
        }
    }

    public interface LeftTipListener extends TipAction {
    }

    public interface RightTipListener extends TipAction {
    }

    private interface TipAction {
        void onTipClick(ExternalTipDialog dialog);
    }
}
