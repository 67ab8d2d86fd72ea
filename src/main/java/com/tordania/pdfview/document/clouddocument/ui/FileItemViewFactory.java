/*
 * Builds one clickable, single-line TextView for a CloudFile entry, with a trailing arrow
 * drawable. The file's name is the text, and the CloudFile itself is the tag, so the shared click
 * listener can read back which item was tapped.
 */
package com.tordania.pdfview.document.clouddocument.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.share.helper.SafeClickListener;
import com.tordania.pdfview.share.pdffiles.ads.CloudFile;
import com.tordania.pdfview.share.util.DensityUtils;

public class FileItemViewFactory {
    public static TextView create(CloudFile item, Context context, SafeClickListener clickListener) {
        TextView titleView = new TextView(context);
        titleView.setText(item.fname);
        // The listener gets the same CloudFile object back through getTag.
        titleView.setTag(item);
        titleView.setMaxLines(1);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // Black is replaced by the resource colour set below, so that colour is what shows.
        titleView.setTextColor(Color.BLACK);
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.path_gallery_arrow), null);
        // 6 dp of padding on every side, converted to pixels for the device.
        int padding = DensityUtils.dpToPx(context, 6);
        titleView.setPadding(padding, padding, padding, padding);
        // getDimension already returns pixels, hence COMPLEX_UNIT_PX.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.home_open_path_gallery_txt_size));
        titleView.setTextColor(context.getResources().getColor(R.color.home_open_path_gallery_txt_color));
        titleView.setBackgroundResource(R.drawable.touch_bg_rectangle);
        titleView.setIncludeFontPadding(false);
        titleView.setOnClickListener(clickListener);
        return titleView;
    }
}
