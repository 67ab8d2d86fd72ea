/*
 * Inflates the radar tip layout once in the constructor and keeps its root, card and two text
 * views. TipView slides the card that getContentView returns, and bind refills the texts for each
 * new file.
 */
package com.tordania.pdfview.hometips.floatview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pdfreader.pdfviewer.pdfeditor.document.R;

import java.io.File;

/**
 * The floating file-radar tip: a card at the top of the screen with the new file's name and the
 * app it came from.
 */
public class FloatTipView extends TipView {
    private final View root;
    private final View content;
    private final TextView title;
    private final TextView from;

    public FloatTipView(Activity activity) {
        super(activity);
        // Inflated with no parent; getRoot hands the root out for the caller to attach.
        root = LayoutInflater.from(activity).inflate(R.layout.activity_home_pop_tips_view, null);
        content = root.findViewById(R.id.public_file_radar_pop_view_content_view);
        title = root.findViewById(R.id.public_file_radar_pop_view_title);
        from = root.findViewById(R.id.public_file_radar_pop_view_from);
    }

    @Override
    public View getRoot() {
        return root;
    }

    @Override
    public View getContentView() {
        return content;
    }

    @Override
    public void bind(String path, String source) {
        // A null path shows an empty name; otherwise only the last segment is kept, so
        // "/sdcard/Download/a.pdf" shows "a.pdf".
        String name = path == null ? "" : new File(path).getName();
        title.setText(name);
        // The format string takes the file name and the source, and a null source becomes "".
        from.setText(activity.getString(R.string.home_file_radar_from, name, source == null ? "" : source));
    }
}
