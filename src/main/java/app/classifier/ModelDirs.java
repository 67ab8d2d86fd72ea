package app.classifier;

import android.content.Context;

import java.io.File;

import app.classifier.Models.ModelType;
import app.util.TfUtil;

/**
 * Where a model's files are: the folder named after the model inside the SDK's run folder, which
 * DownloadTask unpacks downloads into.
 */
public class ModelDirs {

    public static File getDir(Context context, ModelType type) {
        // The folder is named by the model's text, so SCAN_DETECT gives the folder rect_detection.
        return new File(TfUtil.getRunDir(context), type.toString());
    }
}
