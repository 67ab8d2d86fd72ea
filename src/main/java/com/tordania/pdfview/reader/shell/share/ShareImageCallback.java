/*
 * Receives the path of the captured share image and presents it. An empty or null path shows a
 * failure toast. The first success builds an image share dialog for that file and attaches the
 * dismiss and back-key listeners; later successes only show the dialog kept on the fragment.
 */
package com.tordania.pdfview.reader.shell.share;

import android.text.TextUtils;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.shell.share.children.TSBaseFragment;
import com.tordania.pdfview.share.ui.widgets.sharing.ShareChooser;
import com.tordania.pdfview.share.ui.widgets.share.view.ShareDialog;
import com.tordania.pdfview.share.util.ToastUtil;

import java.io.File;

class ShareImageCallback implements TSBaseFragment.ImageReadyCallback {
    ShareImageCallback(ShareRequestCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onImageReady(final String path) {
        // Ignores a result that arrives after the fragment has left the isAdded() state.
        if (!owner.fragment.isAdded()) {
            return;
        }

        if (TextUtils.isEmpty(path)) {
            ToastUtil.showLong(owner.fragment.requireContext(), R.string.pdf_text_share_generate_fail);
        } else {
            // The dialog is cached on the fragment; on reuse no new file is attached and only
            // show() is called.
            if (owner.fragment.shareDialog == null) {
                ShareChooser.ShareBuilder builder = new ShareChooser.ShareBuilder(owner.fragment.requireContext());
                builder.setMimeType("image/*");
                builder.addFile(new File(path));
                builder.setUseChooser(false);
                owner.fragment.shareDialog = builder.build().shareDefault();

                // Both listeners keep this callback and reach the fragment through the owner
                // chain; the cast requires shareDefault to return a ShareDialog.
                owner.fragment.shareDialog.setOnDismissListener(new DismissResetListener(this));
                ((ShareDialog) owner.fragment.shareDialog).setKeyListener(new BackKeyListener(this));
            } else {
                owner.fragment.shareDialog.show();
            }
        }
    }

    final ShareRequestCallback owner;
}
