/*
 * Builds the HTTPS base address for model downloads, choosing the authority from App's
 * offline-mode flag, and maps each model type to the file extension of its model file.
 */
package app.scan.model;

import android.net.Uri;

import app.classifier.Models.ModelType;
import app.scan.App;

public class ModelUrls {

    public static Uri.Builder getBaseUrlBuilder() {
        Uri.Builder b = new Uri.Builder();
        b.scheme("https");

        if (App.isOfflineMode()) {
            b.authority("models-test.example");
        } else {
            b.authority("models.example");
        }
        return b;
    }


    public static String getFileExtension(ModelType modelType) {
        String extension;
        // SCAN_DETECT, IMAGE_CLASSIFY and DOC_CLASSIFY map to tflite, the five other listed types
        // map to zip, and any other constant maps to unknown.
        switch (modelType) {
            case SCAN_DETECT:
            case IMAGE_CLASSIFY:
            case DOC_CLASSIFY:
                extension = "tflite";
                break;
            case TITLE_CLASSIFY:
            case PROMETHEUS_ANALYSE:
            case LABEL_CLASSIFY:
            case VOLTUNTEER_CLASSIFY:
            case NOVEL_CLASSIFY:
                extension = "zip";
                break;
            default:
                extension = "unknown";
                break;
        }
        return extension;
    }
}
