package cn.norvavio.moffice.pdf.core.reflow;

import android.graphics.Bitmap;

/**
 * ReflowCanvas under the names its callers use; a() sets the background bitmap.
 */
public class j extends ReflowCanvas {
    public j(Bitmap bitmap) {
        super(bitmap);
    }

    public void a(Bitmap targetBitmap) {
        setTargetBitmap(targetBitmap);
    }
}
