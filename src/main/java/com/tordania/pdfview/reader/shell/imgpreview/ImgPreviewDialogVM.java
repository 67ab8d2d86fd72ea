/*
 * Backs the preview dialog's cancel, save and share actions; each logs an analytics event and
 * cancels the dialog first. Save then runs SaveImageTask on the IO pool, while share sends the
 * file through ShareChooser. The dialog is held only through a SoftReference. At most one save
 * future is tracked, and cancelTask, called on detach, interrupts it and clears it.
 */
package com.tordania.pdfview.reader.shell.imgpreview;

import android.app.Dialog;
import android.arch.lifecycle.AndroidViewModel;
import android.content.Context;
import android.provider.MediaStore;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.ui.widgets.sharing.ShareChooser;

import editors.ads.crypto.FileCopier;
import editors.ads.crypto.Logger;
import android.text.TextUtils;
import editors.ads.threadpool.TaskExecutor;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.SoftReference;
import java.util.concurrent.Future;

public class ImgPreviewDialogVM extends AndroidViewModel {

    String imagePath = null;
    private Future saveTask = null;
    SoftReference<Dialog> dialogRef = null;

    public ImgPreviewDialogVM(Dialog dialog,String imagePath) {
        // The application comes from the overlay's current activity rather than from the dialog.
        super(OverlayManager.getInstance().getOverlay().getActivity().getApplication());
        this.imagePath = imagePath;
        this.dialogRef = new SoftReference<>(dialog);
    }


    public void cancelTask() {
        if (saveTask != null) {
            // cancel(true) interrupts a running save, and clearing the field lets the next onSave
            // submit a new task.
            saveTask.cancel(true);
        }
        saveTask = null;
    }


    public void onCancel() {
        EventLogger.logEventWithResource("reading", "pictureView", R.string.als_img_preview_dialog_cancel);
        dialogRef.get().cancel();
    }

    public void onSave() {
        EventLogger.logEventWithResource("reading", "pictureView", R.string.als_img_preview_dialog_save);
        dialogRef.get().cancel();
        // A save is submitted only when none is tracked or the last one has finished, so repeated
        // taps while saving are logged and dropped.
        if (saveTask == null || saveTask.isDone()) {
            saveTask = TaskExecutor.submitIo(new SaveImageTask(this));
        }else {
            Logger.debug("ImgPreviewDialogVM", "Ignore onSave , reason: the task is running");
        }
    }

    public void onShare() {
        EventLogger.logEventWithResource("reading", "pictureView", R.string.als_img_preview_dialog_share);
        dialogRef.get().cancel();
        // The context is read from the dialog after cancel, which only needs the dialog object to
        // still be reachable.
        shareImage(dialogRef.get().getContext(), imagePath);
    }




    private void shareImage(Context context, String imgPath) {
        // When the file is missing, nothing is shared and no feedback is given.
        if (!FileCopier.fileExists(imgPath)) {
            return;
        }
        ShareChooser.ShareBuilder builder = new ShareChooser.ShareBuilder(context);
        builder.setMimeType("image/*");
        builder.addFile(new File(imgPath));
        builder.setUseChooser(false);
        builder.build().share("pictureView");
    }

    /**
     * Runs on the IO thread from SaveImageTask. It returns true only when MediaStore.insertImage
     * yields a non-empty URI string. A null or missing file, FileNotFoundException or an empty
     * result all give false.
     */
    boolean saveToGallery(File file, Context mContext) {
        if (file != null && file.exists()) {
            try {
                String name = file.getName();
                String mUrl = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), file.getPath(), name, "pdf_img");
                if (!TextUtils.isEmpty(mUrl)) {
                    return true;
                }
            } catch (FileNotFoundException e) {
                Logger.error("ImgPreviewDialogVM", "save2SysPhoto ", e);
            }
        }

        return false;
    }



}
