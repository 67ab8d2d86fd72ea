package com.tordania.pdfview.share.binding;

import android.databinding.BindingAdapter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.b.q;
import com.tordania.pdfview.share.util.ImageLoader;

public class BindingAdapters {
    @BindingAdapter({"selected", "selected_color", "unselected_color"})
    public static void setSelectedColors(View view, boolean selected, int selectedColor, int unselectedColor) {
        view.setSelected(selected);
        int color = selected ? selectedColor : unselectedColor;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextColor(color);
            for (Drawable drawable : tv.getCompoundDrawables()) {
                if (drawable == null) continue;
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        } else if (view instanceof ImageView) {
            ImageView iv = (ImageView) view;
            iv.setColorFilter(color);
        }
    }

    @BindingAdapter("android:enable")
    public static void setEnabledAlpha(View view, boolean enabled) {
        view.setAlpha(enabled ? 1f : 0.5f);
        view.setEnabled(enabled);
    }

    @BindingAdapter("android:onClick")
    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(new ViewClickListenerAdapter(listener));
    }

    @BindingAdapter("crop_gif")
    public static void loadCropGif(View view, int resourceId){
        if (view instanceof ImageView) {
            com.bumptech.glide.e.e_2 options = new com.bumptech.glide.e.e_2()
                    .a(q.b)
                    .a(true)
                    .b();
            ImageLoader.load(view.getContext(), resourceId, ((ImageView)view), options);
        }
    }


}
