/*
 * Static data-binding adapters that turn layout attributes into view changes: selection colors,
 * dimming for the disabled state, wrapped click listeners, resource images, bottom-bar item text
 * and counts, and center-cropped GIF loading through ImageLoader. Each adapter changes only the
 * view passed in, except that the menu adapter keeps state between calls in the view's tag.
 */
package com.tordania.pdfview.share.binding;

import android.content.res.ColorStateList;
import android.databinding.BindingAdapter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tordania.pdfview.share.util.ImageLoader;

public class BindingAdapters {
    @BindingAdapter({"selected", "selected_color", "unselected_color"})
    public static void setSelectedColors(View view, boolean selected, int selectedColor, int unselectedColor) {
        view.setSelected(selected);
        // One color serves both states, so the text, compound drawables or image tint all switch
        // together.
        int color = selected ? selectedColor : unselectedColor;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextColor(color);
            // The four compound drawable slots are null where no drawable is set, so they are
            // skipped.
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
        // A disabled view is drawn at half opacity; alpha and the enabled state are always set
        // together.
        view.setAlpha(enabled ? 1f : 0.5f);
        view.setEnabled(enabled);
    }

    @BindingAdapter("android:onClick")
    public static void setOnClick(View view, View.OnClickListener listener) {
        // Clicks reach the bound listener only through the ViewClickListenerAdapter wrapper.
        view.setOnClickListener(new ViewClickListenerAdapter(listener));
    }

    @BindingAdapter("imageResource")
    public static void setImageResource(ImageView view, int resId) {
        // An id of 0 means no resource, and the current image is kept.
        if (resId != 0) {
            view.setImageResource(resId);
        }
    }

    /**
     * A bottom-bar item: while flag is set it is selected and drawn in color, otherwise in its own
     * color; a positive count is shown as its text, and its own text (kept in the tag) comes back
     * when the count drops to zero.
     */
    @BindingAdapter({"menuFlag", "menuColor", "menuCount"})
    public static void menuItemDecide(TextView view, boolean flag, int color, int count) {
        view.setSelected(flag);
        // The unselected color is read from the current list's default, which is its last entry,
        // so it survives repeated binds.
        view.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{color, view.getTextColors().getDefaultColor()}));
        if (count > 0) {
            // The original label is saved only once, so later counts never overwrite it with a
            // number.
            if (view.getTag() == null) {
                view.setTag(view.getText());
            }
            view.setText(String.valueOf(count));
        } else if (view.getTag() != null) {
            view.setText((CharSequence) view.getTag());
        }
    }

    @BindingAdapter("crop_gif")
    public static void loadCropGif(View view, int resourceId){
        if (view instanceof ImageView) {
            // Both caches are off, so every bind reloads the resource; views that are not
            // ImageViews are ignored.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop();
            ImageLoader.loadImageFromResource(view.getContext(), resourceId, ((ImageView)view), options);
        }
    }


}
