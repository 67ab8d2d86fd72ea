/*
 * Runs once the copy-permission check passes. After storing the password, it reads the text the
 * owner menu captured and, if that text is not empty, passes it to a text-share fragment shown in
 * the reader's content area, then logs an analytics event. An existing share fragment is reused;
 * otherwise one is built by its route.
 */
package com.tordania.pdfview.reader.reader.pdffiles.annotation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.afe.PasswordPrompt;
import com.tordania.pdfview.reader.shell.share.TextShareFragment;
import com.tordania.pdfview.share.analytics.EventTracker;

class ShareTextAction implements PasswordPrompt.PasswordCallback {
    final Context context;
    final SelectionAnnotationMenu owner;

    ShareTextAction(SelectionAnnotationMenu owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onResult(String password) {
        DocumentManager.getInstance().getPasswordStore().setPassword(password, true);
        String selectedText;
        selectedText = owner.getSelectedText();

        // getSelectedText returns an empty string when no selection was captured, so nothing opens
        // in that case.
        if (!TextUtils.isEmpty(selectedText)) {
            Fragment fragment = ((PDFReader) context).findFragment(TextShareFragment.class);

            if (fragment == null) {
                fragment = (Fragment) ((PDFReader) context).build("/pdf/shell/TextShareFragment").navigate();
            }
            Bundle args = new Bundle();
            // The text travels to the fragment in its arguments bundle under the "_share" key.
            args.putString("_share", selectedText);
            fragment.setArguments(args);
            ((PDFReader) context).replaceFragmentWithAnimation(R.id.pdf_shell_content, fragment);
            EventTracker.getInstance().logEvent(112);
        }
    }
}
