/*
 * Joins the texts of a row's TextView children into a path, each preceded by File.separator; other
 * child views are skipped. A null row, or any empty text, gives "". With children "sdcard", an
 * ImageView and "Docs", the result is "/sdcard/Docs".
 */
package com.tordania.pdfview.document.fileBrowse.allDocument;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.share.ui.activity.BaseActivity;

import java.io.File;

public abstract class DocumentActivity extends BaseActivity {
    protected String buildPath(LinearLayout row) {
        if (row == null) {
            return "";
        }
        int childCount = row.getChildCount();
        StringBuilder path = new StringBuilder();
        for (int i = 0; i < childCount; i++) {
            View child = row.getChildAt(i);
            if (child instanceof TextView) {
                String text = ((TextView) child).getText().toString();
                if (TextUtils.isEmpty(text)) {
                    return "";
                }
                path.append(File.separator).append(text);
            }
        }
        return path.toString();
    }
}
