/*
 * Pairs an output bitmap, possibly null, with a status code; only the bitmap has a getter.
 */
package app.scan.result;

import android.graphics.Bitmap;

public class BitmapResult {
    private Bitmap bitmap;
    private int status = -1;

    public BitmapResult(Bitmap bitmap, int status) {
        this.bitmap = bitmap;
        this.status = status;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

}
