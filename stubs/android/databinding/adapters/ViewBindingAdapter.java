// Stands in for the data-binding adapters library (com.android.databinding:adapters), which is not served.
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Binding adapter for a View's background. */
public class ViewBindingAdapter {
    public static void setBackground(View view, Drawable drawable) {
        // Always View.setBackground; the library uses setBackgroundDrawable below API 16.
        view.setBackground(drawable);
    }
}
