/*
 * A RelativeLayout remark editor that inflates its children into itself once inflated from XML,
 * exposes the typed text, and passes it to an OnConfirmClickListener on confirm. As a global
 * layout listener, it posts KeyboardAdjustTask 150 ms after each layout; that task fills
 * visibleFrame, then moves this view above the keyboard or calls dismiss. dismiss unregisters the
 * listener, cancels the queued task, hides the keyboard and hides the view.
 */
package com.tordania.pdfview.reader.common.remark;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.share.util.SoftKeyboardUtil;
import com.tordania.pdfview.share.util.TaskExecutor;

public class RemarkEditText extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {
    private EditText editText;
    /**
     * Filled by KeyboardAdjustTask; it is created in bindListeners, so it stays null until
     * inflation finishes.
     */
    Rect visibleFrame;
    private Button confirmButton;
    private Runnable layoutListener = new KeyboardAdjustTask(this);

    private OnConfirmClickListener confirmListener;

    public RemarkEditText(Context context) {
        this(context, null);
    }

    public RemarkEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemarkEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void dismiss() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Prevents an adjustment queued earlier from running after the view has been hidden.
        TaskExecutor.getInstance().removeCallbackSafely(layoutListener);
        SoftKeyboardUtil.hideKeyboard(editText);
        setVisibility(GONE);
    }

    private void bindListeners() {
        visibleFrame = new Rect();
        confirmButton.setOnClickListener(this);
    }

    private void findViews() {
        editText = (EditText) findViewById(R.id.edit_remark);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
    }

    public String getContent() {
        return editText.getText().toString();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (R.id.btn_confirm == vid) {
            // With no listener set, a confirm click neither delivers the text nor dismisses the
            // view.
            if (confirmListener != null) {
                confirmListener.onConfirm(editText.getText().toString());
                dismiss();
            }
        }

    }

    @Override
    protected void onFinishInflate() {
        // Children are added here, so editText and confirmButton exist only after XML inflation;
        // getContent and dismiss depend on them.
        LayoutInflater.from(getContext()).inflate(R.layout.pdf_annotation_remark_edit_layout, this);
        findViews();
        bindListeners();
        super.onFinishInflate();
    }

    @Override
    public void onGlobalLayout() {
        TaskExecutor.getInstance().postDelayed(layoutListener, 150L);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener l) {
        confirmListener = l;
    }

    public interface OnConfirmClickListener {
        void onConfirm(String remark);
    }
}
