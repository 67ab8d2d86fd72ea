/*
 * Runs super-resolution on an image through the bound vision service, with a type number from the
 * subclass selecting the engine. superResolve checks the input, starts the engine, and passes the
 * original bitmap and the type to SuperResolutionInvoker.
 */
package app.scan.pdffiles.superres;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import vision.pdf.viewer.ads.VisionBase;
import com.app.scan.vision.common.VisionOptions;
import com.app.scan.vision.common.base.VisionImage;
import com.app.scan.vision.common.base.VisionLog;
import app.scan.pdffiles.bfs.SuperResConfig;
import app.scan.result.BitmapResult;

import com.google.gson.Gson;

public class SuperResolutionBase extends VisionBase {

    /**
     * Only 1 and 2 select an engine in getEngineType; any other value yields -1.
     */
    protected int resolutionType = -1;
    protected SuperResConfig config = new SuperResConfig();

    public SuperResolutionBase(Context context, int resolutionType) {
        super(context);
        this.resolutionType = resolutionType;
        VisionLog.info("SuperResolutionBase", "super resolution type = " + this.resolutionType);
    }


    public BitmapResult superResolve(VisionImage imageSource, VisionOptions options) {

        VisionLog.info("SuperResolutionBase", "doSuperResolution !!!");
        int ret = checkInput(imageSource);
        // Any result other than 210 is returned as the status, so unlike DocRefineDetector a
        // scaled input is not processed here.
        if (ret != 210) return new BitmapResult(null, ret);
        int status = prepare2();
        if (status != 0) {
            status = mapErrorCode(status);
            VisionLog.error("SuperResolutionBase", "Can't start engine, try restart app, status " + status);
            return new BitmapResult(null, status);
        }
        try {
            Gson gson = new Gson();
            if (this.resolutionType == 1) {
                gson.toJson(this.config);
            }

            Bitmap inputBitmap = imageSource.getBitmap();
            // The last argument is null, so config is not sent with the call.
            return SuperResolutionInvoker.invoke(this.service, inputBitmap, options, this.resolutionType, null);

        } catch (RemoteException e) {
            // A remote failure becomes status 521 with no bitmap.
            VisionLog.error("SuperResolutionBase", "doSuperResolution error: " + e.getMessage());
            return new BitmapResult(null, 521);
        }
    }


    @Override
    public int getEngineType() {

        switch (this.resolutionType) {
            case 1:
                return 131080;
            case 2:
                return 131085;
            default:
                return -1;
        }
    }
}
