/*
 * Base for the four background fragments that render the shared text, a date and a QR code, and
 * turn the scrolled content into a bitmap. onViewCreated reads the _share argument into a
 * TSViewModel, binds it to whichever binding type the subclass uses and builds the QR drawable.
 * captureImage hands the ScrollView and the caller's ImageReadyCallback to a background IO task;
 * captureBitmap draws the full content and can compress it. onDestroy recycles the latest bitmap
 * and releases the reader and QR drawable.
 */
package com.tordania.pdfview.reader.shell.share.children;

import android.app.Application;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.BlueShareBinding;
import com.tordania.pdfview.reader.binding.DefaultShareBinding;
import com.tordania.pdfview.reader.binding.ShareBinding;
import com.tordania.pdfview.reader.binding.YellowShareBinding;
import com.tordania.pdfview.reader.common.reader.popup.ReaderService;
import com.tordania.pdfview.reader.common.reader.popup.ServiceLocator;
import com.tordania.pdfview.share.ui.fragment.BaseFragment;
import com.tordania.pdfview.share.util.Preconditions;
import com.tordania.pdfview.share.util.TaskExecutor;

import editors.ads.crypto.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public abstract class TSBaseFragment<T extends ViewDataBinding> extends BaseFragment<T> {
    /**
     * getContentTextView may return null, in which case addTextWatcher adds no watcher.
     */
    public abstract ScrollView getScrollView();
    public abstract View getQrView();
    public abstract TextView getContentTextView();

    /**
     * Does nothing here; overrides add the inset to one of their views' padding.
     */
    protected void applyBottomInset(final int inset) {
    }

    final void loadReader() {
        // The reader service is looked up once and cached; the load itself runs as a posted task.
        if (readerService == null) {
            readerService = (ReaderService) ServiceLocator.getInstance().get(12);
        }

        TaskExecutor.getInstance().post(new ReaderLoadTask(this));
    }

    final void releaseReader() {
        // No release task is posted if readerService was never set.
        if (readerService != null) {
            TaskExecutor.getInstance().post(new ReaderReleaseTask(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (this.capturedBitmap != null
            && !this.capturedBitmap.isRecycled()) {
            capturedBitmap.recycle();
        }

        this.releaseReader();
        this.viewModel.releaseQrDrawable();
    }

    private void addTextWatcher() {
        TextView contentText = getContentTextView();

        if (contentText != null) {
            contentText.addTextChangedListener(new TextChangedWatcher(this, contentText));
        }
    }

    protected int getContentMinHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.pdf_text_share_content_min_height);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.addTextWatcher();

        Application application = this.requireActivity().getApplication();
        Bundle args = getArguments();
        Preconditions.checkNotNull(args, "Arguments is null");
        String shareContent = args.getString("_share");
        this.viewModel = new TSViewModel(application, shareContent);
        // Defaults to black; only the ShareBinding style, which the black layout uses, takes a
        // resource color.
        int qrCodeColor = Color.BLACK;

        // The bindings share no common setter, so each known binding type is checked and given the
        // view model; any other type leaves it unbound.
        if (this.getBinding() instanceof DefaultShareBinding) {
            ((DefaultShareBinding) getBinding()).setVm(viewModel);
            qrCodeColor = Color.BLACK;
        } else if (getBinding() instanceof YellowShareBinding) {
            ((YellowShareBinding) getBinding()).setViewModel(viewModel);
            qrCodeColor = Color.BLACK;
        } else if (getBinding() instanceof ShareBinding) {
            ((ShareBinding) getBinding()).setViewModel(viewModel);
            qrCodeColor = getResources().getColor(R.color.pdf_text_share_black_qr_color);
        } else if (getBinding() instanceof BlueShareBinding) {
            ((BlueShareBinding) getBinding()).setViewModel(viewModel);
            qrCodeColor = Color.BLACK;
        }

        // The same dimension is used for both width and height of the square code.
        viewModel.generateQrCode(view.getContext(), view.getResources().getDimensionPixelSize(R.dimen.pdf_text_share_qr_size), qrCodeColor);
        view.setClickable(true);
    }

    public void captureImage(final ImageReadyCallback callback) {
        ScrollView scrollView = getScrollView();
        // Throws at once if the subclass has no scroll view; the capture then runs off the calling
        // thread in the submitted task.
        Preconditions.checkNotNull(scrollView, "Content can't be null");

        editors.ads.threadpool.TaskExecutor.submitIo(new CopyProgressListener(this, scrollView, callback));
    }

    Bitmap captureBitmap(final ScrollView scrollView, final Bitmap.Config configs, final boolean needCompress, final int retry) {
        // The counter bounds the recursion: starting at 2, attempts run with 2, 1 and 0, and the
        // call with -1 returns null.
        if (retry < 0) {
            return null;
        }

        try {
            int i, height = 0;
            Canvas canvas;

            // Height is the sum of all ScrollView children, so the bitmap covers the whole
            // content, not only the visible part.
            for (i = 0; i < scrollView.getChildCount(); i++) {
                height += scrollView.getChildAt(i).getHeight();
            }

            capturedBitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(capturedBitmap);
            scrollView.draw(canvas);

            if (needCompress) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // options is the compress quality and expectedSize is in KB; integer division
                // means 103423 bytes gives 100 and already passes.
                int options = 100;
                int expectedSize = 100;
                capturedBitmap.compress(compressFormat, options, baos);

                // Lowers PNG quality by 10 until the output is at most 100 KB or quality has
                // reached zero; the first pass recompresses at 100 because the decrease comes
                // after the compress.
                while (baos.toByteArray().length / 1024 > expectedSize && options >= 0) {
                    baos.reset();
                    capturedBitmap.compress(compressFormat, options, baos);
                    options -= 10;
                }

                // The compressed bytes are decoded into a new bitmap, which replaces
                // capturedBitmap and is returned.
                capturedBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
            }

            return capturedBitmap;
        } catch (OutOfMemoryError error) {
            // Only OutOfMemoryError is caught; it is logged and control falls through to the
            // retry.
            Logger.error(logTag, "Error", error);
        }

        // Retry with a lighter bitmap config after running out of memory
        final Bitmap.Config newConfig;

        // For example, a failure with ARGB_8888 retries with ARGB_4444 and retry lowered by one.
        if (configs.equals(Bitmap.Config.ARGB_8888)) {
            newConfig = Bitmap.Config.ARGB_4444;
        } else if (configs.equals(Bitmap.Config.ARGB_4444)) {
            newConfig = Bitmap.Config.RGB_565;
        } else if (configs.equals(Bitmap.Config.RGB_565)) {
            newConfig = Bitmap.Config.ALPHA_8;
        } else {
            newConfig = null;
        }

        return captureBitmap(scrollView, newConfig, true, retry - 1);
    }

    /**
     * Set in onViewCreated; subclasses read it, as TSBlueFragment does for userName.
     */
    protected TSViewModel viewModel;
    ReaderService readerService;
    Bitmap capturedBitmap = null;

    protected final String logTag = "TextShareFragment";

    final String shareFileName = "wps_pdf_share_file.png";
    final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    final int maxRetries = 2;

    /**
     * Receives the saved image path; ShareImageCallback treats an empty path as failure.
     */
    public interface ImageReadyCallback {
        void onImageReady(String imagePath);
    }
}
