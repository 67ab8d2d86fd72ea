/*
 * Super-resolution of text images as type 2, with an input check that also caps bitmap size.
 */
package app.scan.pdffiles.superres;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.app.scan.vision.common.base.VisionImage;
import com.app.scan.vision.common.base.VisionLog;

public class TxtImageSuperResolution extends SuperResolutionBase {

    public TxtImageSuperResolution(Context context) {
        super(context, 2);
    }


    @Override
    public int checkInput(VisionImage input) {
        // Returns 201 when there is no input, or when it has neither a path nor a bitmap.
        if (input == null || (TextUtils.isEmpty(input.getImagePath()) && null == input.getBitmap())) {
            VisionLog.error("TxtImageSuperResolution", "Input frame or bitmap is null");
            return 201;
        }

        Bitmap bitmap = input.getBitmap();
        // Only a bitmap is size-checked. For example, 1200 by 1200 is 1,440,000 pixels, which is
        // above the cap, so 200 is returned.
        if (bitmap != null && bitmap.getHeight() * bitmap.getWidth() > getMaxImagePixels()) {
            VisionLog.error("TxtImageSuperResolution", "Image is too large than " + getMaxImagePixels());
            return 200;
        }
        return 210;
    }


    // Largest pixel count accepted as input
    protected int getMaxImagePixels() {
        return 1340000;
    }
}
