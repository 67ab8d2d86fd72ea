/*
 * Edits the text of one annotation in a full-window dialog built from a data-binding layout and
 * driven by AnnotationInfoEditVM, whose callback holds this dialog. The view model's title holds
 * the text the form opened with, and description starts as the same text. For editType 2 both
 * begin as the node's content; otherwise they are empty. The exit and reset prompts act through
 * small listener classes that hold this dialog. A close without saving hides the keyboard and sets
 * description back to title.
 */
package com.tordania.pdfview.reader.shell.annotation.list;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;
import cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.AnnotationInfoEditBinding;
import com.tordania.pdfview.reader.shell.annotation.list.bean.AnnotationBean;
import com.tordania.pdfview.reader.shell.annotation.list.tree.AnnotationNode;
import com.tordania.pdfview.share.ui.dialog.PDFDialogBuilder;
import com.tordania.pdfview.share.util.SoftKeyboardUtil;

/**
 * Full-screen form for the text of an annotation: editType 1 writes a new reply or note, 2 edits
 * the bean's own text. Save hands the text to the listener; back with changes asks first.
 */
public class AnnotationInfoEditDialog extends Dialog {
    /**
     * Editing existing text and the reset prompt both need editType 2; any other value starts with
     * an empty field.
     */
    final int editType;
    final AnnotationInfoEditVM viewModel;
    /** The edited annotation as it is saved, with the bean that holds its saved text. */
    final EditTarget target;
    /**
     * Only one listener is kept, so setOnEditListener and setOnInputConfirmListener overwrite each
     * other.
     */
    OnEditListener editListener;
    private final AnnotationInfoEditBinding binding;

    public AnnotationInfoEditDialog(Context context, AnnotationBean bean, int editType) {
        super(context, android.R.style.Theme_Material_Light_NoActionBar);
        this.editType = editType;
        this.target = bean instanceof AnnotationNode ? new EditTarget((AnnotationNode) bean) : null;
        this.viewModel = new AnnotationInfoEditVM(new AnnotationEditCallback(this));
        // Only editType 2 with an AnnotationNode loads existing text; a null content becomes an
        // empty string.
        String text = editType == 2 && bean instanceof AnnotationNode ? ((AnnotationNode) bean).getContent() : null;
        viewModel.title.set(text == null ? "" : text);
        viewModel.description.set(viewModel.title.get());
        // Inflated with no parent, because the dialog's content view gets its own match-parent
        // layout params next.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pdf_annotation_info_edit_dialog, null, false);
        binding.setViewModel(viewModel);
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = getWindow();
        if (window != null) {
            // The window resizes for the soft keyboard, so the edit field stays above it instead
            // of being covered.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public void setOnEditListener(OnEditListener listener) {
        this.editListener = listener;
    }

    /** The tool that places a new note listens the same way as the list does. */
    public void setOnInputConfirmListener(OnInputConfirmListener listener) {
        // The lambda forwards both arguments unchanged; passing null clears the listener.
        this.editListener = listener == null ? null : listener::onInputConfirmed;
    }

    @Override
    public void show() {
        super.show();
        // Posted so that focusing runs after the shown dialog's views have been laid out.
        binding.getRoot().post(new FocusEditTextTask(this, binding.contentEdit));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never closes the dialog directly; the view
        // model decides what happens.
        viewModel.onIconClicked();
    }

    /** Back with an unchanged text closes at once; otherwise asks whether to drop the change. */
    final void showExitDialog() {
        // When switchOn is false the dialog closes straight away, and the close counts as
        // discarded.
        if (!viewModel.switchOn.get()) {
            dismiss();
            notifyClosed(true);
            return;
        }
        new PDFDialogBuilder(getContext())
                .setMessage(getContext().getString(R.string.pdf_annotation_quite_tip))
                .setPositiveButton(R.string.ok, new SaveClickListener(this))
                .setNegativeButton(R.string.cancel, new CloseClickListener(this))
                .create().show();
    }

    /**
     * Clears the field of a new text; for an existing one, asks to put back the saved text.
     */
    final void showResetDialog() {
        // Example: editType 1, or a bean that is not an AnnotationNode, clears the field with no
        // prompt.
        if (target == null || editType != 2) {
            binding.contentEdit.setText("");
            return;
        }
        new PDFDialogBuilder(getContext())
                .setMessage(getContext().getString(R.string.pdf_annotation_info_edit_reset_tip))
                .setPositiveButton(R.string.ok, new ApplyClickListener(this))
                .setNegativeButton(R.string.cancel, new DismissClickListener(this))
                .create().show();
    }

    /** Runs whenever the form goes away; discarded is true when the text was not saved. */
    final void notifyClosed(boolean discarded) {
        SoftKeyboardUtil.hideKeyboard(binding.contentEdit);
        if (discarded) {
            // Only a discarded close resets description; a saved close leaves it unchanged.
            viewModel.description.set(viewModel.title.get());
        }
    }

    public interface OnEditListener {
        void onEdit(int editType, String text);
    }

    public interface OnInputConfirmListener {
        void onInputConfirmed(int editType, String text);
    }

    static final class EditTarget {
        private final AnnotationNode info;

        EditTarget(AnnotationNode info) {
            this.info = info;
        }

        PDFAnnotation getAnnotation() {
            // Builds a new PDFAnnotation from the page cache on each call, using the node's page
            // number and annotation id, so no annotation handle is held between calls.
            return PDFAnnotation.create(PDFPageCache.getInstance().getPage2(info.getPageNum()), info.getAnnotationId());
        }

        AnnotationNode getInfo() {
            return info;
        }
    }
}
