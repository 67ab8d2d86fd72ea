/*
 * Runs document corner detection and corner-based refinement through the bound vision service.
 * Both entry points check the input, pick the original bitmap or its downscaled copy, start the
 * engine with prepare2, then call service.annotate with a Feature naming the operation. detect
 * maps the corners it finds back up to original size, while detectWithCorners maps the caller's
 * corners down to the scaled bitmap before sending them. Once a bitmap is taken, each return path
 * passes it to recycleBitmap first.
 */
package app.scan.pdffiles.detect;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import vision.pdf.viewer.ads.VisionBase;
import com.app.scan.vision.common.VisionOptions;
import com.app.scan.vision.common.base.VisionImage;
import com.app.scan.vision.common.base.VisionLog;
import app.scan.pdffiles.ads.CornerPoints;
import app.scan.result.BitmapResult;

import com.google.gson.Gson;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

public class DocRefineDetector extends VisionBase {
    public DocRefineDetector(Context context) {
        super(context);
    }


    /**
     * Returns the engine's JSON, with the doc corners rescaled to the original image. If the input
     * check, the engine start or the call fails, it returns a JSON built from a status code
     * instead. Remote and JSON errors both fall through to the shared recycle and status 101 at
     * the end.
     */
    public org.json.JSONObject detect(VisionImage imageSource, VisionOptions options) {

        VisionLog.info("DocRefine", "detect");
        int status;
        checkWorkThread();
        Bitmap bitmap = null;
        int checkInputRet = checkInput(imageSource);
        // 211: work on the scaled copy of the input, 210: work on the original bitmap
        if (checkInputRet == 211)
            bitmap = imageSource.getScaledBitmap();
        else if (checkInputRet == 210)
            bitmap = imageSource.getBitmap();
        else
            return buildResultJson(checkInputRet);

        // The engine starts only after the bitmap is chosen, so this failure path must recycle it
        // too.
        status = prepare2();
        if (status != 0) {
            status = mapErrorCode(status);
            VisionLog.error("DocRefine", "Can't start engine, try restart app, status " + status);
            recycleBitmap(imageSource, bitmap);
            return buildResultJson(status);

        }

        try {
            Feature feature = new Feature();
            feature.a(131083);
            AnnotateResult annotateResult = service.annotate(bitmap, feature, options);
            // A missing result or payload is reported as 101, the same code used for thrown
            // errors.
            if (annotateResult != null && annotateResult.b() != null) {
                org.json.JSONObject resultJson = new org.json.JSONObject(annotateResult.b());
                resultJson = scaleResult(resultJson, imageSource);
                recycleBitmap(imageSource, bitmap);
                return resultJson;
            }
            VisionLog.error("DocRefine", "detect error: result is null");
            recycleBitmap(imageSource, bitmap);
            return buildResultJson(101);
        } catch (RemoteException e) {
            VisionLog.error("DocRefine", "detect error: " + e.getMessage());
        } catch (org.json.JSONException e2) {
            VisionLog.error("DocRefine", "convert json error: " + e2.getMessage());
        }
        recycleBitmap(imageSource, bitmap);
        return buildResultJson(101);
    }


    /**
     * Reads the doc field, a JSON string, into CornerPoints. Returns null when the object is null,
     * has no doc key, or the field cannot be read as a string.
     */
    public CornerPoints parseCorners(org.json.JSONObject resultJson) {

        if (resultJson == null) {
            VisionLog.error("DocRefine", "convertResult object is null ");
            return null;
        }
        if (!resultJson.has("doc")) {
            VisionLog.error("DocRefine", "convertResult no docdetect result ");
            return null;
        }
        Gson gson = new Gson();

        try {
            return gson.fromJson(resultJson.getString("doc"), CornerPoints.class);

        } catch (org.json.JSONException e) {
            VisionLog.error("DocRefine", "convertResult json error: " + e.getMessage());
            return null;
        }
    }


    /**
     * Refines the document inside caller-supplied corners given in original-image coordinates. On
     * a scaled input the corners are copied and shrunk to match the scaled bitmap, so the caller's
     * object stays unchanged.
     */
    public BitmapResult detectWithCorners(VisionImage imageSource, CornerPoints coordinates, VisionOptions options) {
        BitmapResult bmpResult;
        VisionLog.info("DocRefine", "detect");
        Bitmap bitmap = null;
        checkWorkThread();
        int checkInputRet = checkInput(imageSource);
        if (checkInputRet == 211) {
            bitmap = imageSource.getScaledBitmap();
            coordinates = scaleCorners(coordinates, imageSource);
        } else if (checkInputRet == 210) {
            bitmap = imageSource.getBitmap();
        } else {
            return new BitmapResult(null, checkInputRet);
        }

        // Checked after the scaling step, which passes a null argument through unchanged.
        if (coordinates == null) {
            VisionLog.error("DocRefine", "coordinates is null pls check!!");
            bmpResult = new BitmapResult(null, 210);
            recycleBitmap(imageSource, bitmap);
            return bmpResult;
        }

        int status = prepare2();
        if (status != 0) {
            status = mapErrorCode(status);
            VisionLog.error("DocRefine", "Can't start engine, try restart app, status " + status);
            bmpResult = new BitmapResult(null, status);
            recycleBitmap(imageSource, bitmap);
            return bmpResult;
        }
        try {
            Gson gson = new Gson();
            Feature feature = new Feature();
            feature.a(131084);
            // The corners reach the engine as Gson JSON inside the same Feature that names the
            // operation.
            feature.a(gson.toJson(coordinates));
            AnnotateResult annotateResult = service.annotate(bitmap, feature, options);
            // The input bitmap is released as soon as annotate returns, before the result is
            // converted.
            recycleBitmap(imageSource, bitmap);
            return toScaledResult(annotateResult, imageSource);

        } catch (RemoteException e) {
            VisionLog.error("DocRefine", "detect error: " + e.getMessage());
            bmpResult = new BitmapResult(null, 521);
            recycleBitmap(imageSource, bitmap);
            return bmpResult;
        }
    }

    /**
     * Recycles only when the image is scaled, so only the scaled copy is freed and an original
     * bitmap from the caller stays usable.
     */
    public void recycleBitmap(VisionImage imageSource, Bitmap bitmap) {
        if (imageSource.isScaled() && bitmap != null && !bitmap.isRecycled())
            bitmap.recycle();
    }


    /**
     * Returns the argument itself when it is null or the image is not scaled, and otherwise a
     * scaled copy. For example, scale 0.5 turns x 400 into 200.
     */
    private CornerPoints scaleCorners(CornerPoints customResult, VisionImage imageSource) {
        if (customResult == null || !imageSource.isScaled())
            return customResult;
        CornerPoints newResult = new CornerPoints(customResult);
        newResult.scale(imageSource.getScale());
        return newResult;
    }


    // Maps corners found on the scaled image back to the original image size
    private org.json.JSONObject scaleResult(org.json.JSONObject resultJson, VisionImage imageSource) {
        if (!imageSource.isScaled())
            return resultJson;

        CornerPoints customResult = parseCorners(resultJson);
        float resizeRatio = imageSource.getScale();
        // A zero ratio would make 1/ratio infinite, so the result is returned unscaled.
        if (customResult == null || resizeRatio == 0)
            return resultJson;

        Gson gson = new Gson();
        // Dividing by the ratio undoes the downscale: at 0.5 the factor is 2, so x 200 becomes
        // 400. The object came fresh from parseCorners, so scaling it in place touches nothing
        // else.
        customResult.scale(1.0f / resizeRatio);

        try {
            // Replaces doc with a Gson string of the rescaled corners, the same string form
            // parseCorners reads.
            resultJson.put("doc", gson.toJson(customResult));
        } catch (org.json.JSONException e) {
            VisionLog.error("DocRefine", "scaleResult error: " + e.getMessage());
        }
        return resultJson;
    }

    @Override
    public int getEngineType() {
        return 131082;
    }
}
