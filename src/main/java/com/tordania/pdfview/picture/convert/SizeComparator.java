/*
 * Orders camera Sizes by pixel area, ascending.
 */
package com.tordania.pdfview.picture.convert;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Size;

import java.util.Comparator;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class SizeComparator implements Comparator<Size> {
    public SizeComparator() {
    }

    @Override
    public int compare(Size lhs, Size rhs) {
        // Areas are multiplied as long so they cannot overflow int; signum gives -1, 0 or 1, e.g.
        // 1920x1080 against 1280x720 gives 1.
        return Long.signum((long)lhs.getWidth() * lhs.getHeight() - (long)rhs.getWidth() * rhs.getHeight());
    }
}
