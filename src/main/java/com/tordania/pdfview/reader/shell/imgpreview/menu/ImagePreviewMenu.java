package com.tordania.pdfview.reader.shell.imgpreview.menu;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.provider.MediaStore;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.pdffiles.annotation.PictureMenu;
import com.tordania.pdfview.reader.shell.imgpreview.ImgPreviewFragment;
import com.tordania.pdfview.share.ui.widgets.sharing.ShareChooser;
import com.tordania.pdfview.share.util.ToastUtil;

import java.io.File;

/**
 * The commands of the picture menu: the picture under the finger is written to a file in the cache,
 * then shown full screen (-977), saved to the gallery (-975) or shared (-974).
 */
public class ImagePreviewMenu {
    private PDFRenderView_Logic renderView;
    private PictureMenu.PictureParams params;

    public ImagePreviewMenu(PDFRenderView_Logic renderView) {
        this.renderView = renderView;
    }

    public void setParams(PictureMenu.PictureParams params) {
        this.params = params;
    }

    /**
     * Does nothing until both the render view and the params are set, and again after release().
     * Every command first writes the picture to a new PNG in the cache folder.
     */
    public void processCommand(int cmd) {
        if (renderView == null || params == null) {
            return;
        }
        Context context = renderView.getContext();
        File image = new File(context.getCacheDir(), "pdf_picture_" + System.currentTimeMillis() + ".png");
        // Both must hold: saveImage reports success and the file is on disk. If either fails, the
        // command is dropped without a message.
        if (!renderView.getReadMgrExpand().saveImage(params.getCache(), params.getOriginalPoint(), image.getAbsolutePath())
                || !image.exists()) {
            return;
        }
        switch (cmd) {
            case -977:
                // The render view's context must be a PDFReader activity, because both the route
                // lookup and the fragment swap go through it.
                Fragment fragment = (Fragment) ((PDFReader) context).build("/pdf/shell/ImgPreviewFragment").navigate();
                Bundle args = new Bundle();
                // The preview gets only the cache file's path, so that file must still exist when
                // the preview opens it.
                args.putString(ImgPreviewFragment.EXTRA_IMAGE_PATH, image.getAbsolutePath());
                fragment.setArguments(args);
                ((PDFReader) context).replaceFragmentWithAnimation(R.id.pdf_shell_content, fragment);
                break;
            case -975:
                String url = null;
                try {
                    url = MediaStore.Images.Media.insertImage(context.getContentResolver(), image.getAbsolutePath(), image.getName(), null);
                } catch (java.io.FileNotFoundException e) {
                    // The file was written just above; nothing is saved when it is gone again.
                }
                // told as the preview's own save tells it: no URL from the media store is a failed save
                ToastUtil.showShort(context, url == null || url.isEmpty() ? R.string.pdf_menu_img_save_fail : R.string.pdf_menu_img_save_success);
                break;
            case -974:
                // the app's share sheet hands the picture out through its FileProvider
                new ShareChooser.ShareBuilder(context).setMimeType("image/*").addFile(image).build().shareDefault();
                break;
            default:
                break;
        }
    }

    /**
     * After this, processCommand returns at once until a new render view is given.
     */
    public void release() {
        renderView = null;
        params = null;
    }
}
