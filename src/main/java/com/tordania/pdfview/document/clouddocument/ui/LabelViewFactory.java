/*
 * Builds a clickable TextView for any label with a caller-chosen tag. It is styled like
 * FileItemViewFactory's items but has no one-line limit, so long labels wrap.
 */
package com.tordania.pdfview.document.clouddocument.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.share.helper.SafeClickListener;
import com.tordania.pdfview.share.util.DensityUtils;

public class LabelViewFactory {
    public static TextView create(Context context,Object tag, String label, SafeClickListener clickListener) {
        TextView titleView = new TextView(context);
        titleView.setText(label);
        titleView.setTag(tag);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // Black is replaced by the resource colour set below.
        titleView.setTextColor(Color.BLACK);
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.path_gallery_arrow), null);
        int padding = DensityUtils.dpToPx(context, 6);
        titleView.setPadding(padding, padding, padding, padding);
        // getDimension returns pixels, so the size is applied in COMPLEX_UNIT_PX.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.home_open_path_gallery_txt_size));
        titleView.setTextColor(context.getResources().getColor(R.color.home_open_path_gallery_txt_color));
        titleView.setIncludeFontPadding(false);
        titleView.setBackgroundResource(R.drawable.touch_bg_rectangle);
        titleView.setOnClickListener(clickListener);
        return titleView;
    }
}
