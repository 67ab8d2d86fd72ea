// Stands in for the data-binding adapters library (com.android.databinding:adapters), which is not served.
package android.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

/** Conversions the binding expressions apply between value types. */
public class Converters {
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
