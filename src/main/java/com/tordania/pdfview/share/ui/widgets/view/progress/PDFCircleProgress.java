/*
 * A dialog showing the circular progress layout, built through a Builder that sets the context and
 * whether it can be cancelled. The constructor stores the flag and installs a key listener.
 * setupViews later applies the flag through setCancelable. A back press goes to
 * ProgressKeyListener, which calls the registered CancelListener and dismisses the dialog.
 */
package com.tordania.pdfview.share.ui.widgets.view.progress;

import android.content.Context;

import com.tordania.pdfview.share.R;
import com.tordania.pdfview.share.ui.dialog.BaseDialog;

public class PDFCircleProgress extends BaseDialog {
    private boolean cancelable;
    /**
     * Package-private so ProgressKeyListener can read it directly.
     */
    CancelListener cancelListener;

    public PDFCircleProgress(Context context, Builder builder) {
        super(context, R.style.ProgressDialogStyle);
        this.cancelable = builder.cancelable;
        setupKeyListener();
    }

    public static final class Builder {
        /**
         * Dialogs are not cancelable unless setCancelable2(true) is called.
         */
        private boolean cancelable = false;
        private Context context;


        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setCancelable2(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Uses whatever context was set; setContext must come first, or the dialog receives null.
         */
        public PDFCircleProgress build() {
            return new PDFCircleProgress(context, this);
        }
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    private void setupKeyListener() {
        setOnKeyListener(new ProgressKeyListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.circle_progress_layout;
    }

    /**
     * setupViews applies the flag captured from the Builder at construction.
     */
    @Override
    protected void setupViews() {
        setCancelable(cancelable);
    }

    public interface CancelListener {
        void onCancel();
    }
}
