/*
 * Builds a feature request naming the engine, adds the optional parameters, and sends it with the
 * bitmap to the service's annotate call. The answer is wrapped as a BitmapResult: code 0 with the
 * output bitmap, or -1 when none came back.
 */
package app.scan.pdffiles.superres;

import android.graphics.Bitmap;
import android.os.RemoteException;

import app.scan.result.BitmapResult;
import com.app.scan.vision.common.VisionOptions;
import com.app.scan.vision.common.VisionService;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

/**
 * Runs one super-resolution pass on the bound HiAI vision service. resolutionType 1 is the
 * general engine and 2 the text-image engine, as in SuperResolutionBase.getEngineType.
 */
final class SuperResolutionInvoker {

    private SuperResolutionInvoker() {
    }

    static BitmapResult invoke(VisionService service, Bitmap bitmap, VisionOptions options,
                               int resolutionType, String parameters) throws RemoteException {
        Feature feature = new Feature();
        // Only 1 picks the first id; any other resolutionType, not just 2, picks the second.
        feature.a(resolutionType == 1 ? 131080 : 131085);
        if (parameters != null) {
            feature.a(parameters);
        }
        AnnotateResult result = service.annotate(bitmap, feature, options);
        if (result == null || result.a() == null) {
            return new BitmapResult(null, -1);
        }
        return new BitmapResult(result.a(), 0);
    }
}
