/*
 * Runs a model-backed processor. process() first checks whether the model must be fetched: the
 * files are missing, the subclass reports not ready, or the stored per-model version differs from
 * the global version. If so, it downloads through the model manager. It then either calls
 * prepare() and infer(), or returns the download state's text. A successful download stores the
 * global version as the model's current version, so later calls skip the download. The constructor
 * already calls the subclass's isReady() and getModelType() before subclass fields are assigned,
 * so those overrides must not depend on instance fields.
 */
package app.classifier;

import android.content.Context;

import app.reader.download.DownloadState;
import app.reader.download.ModelUtils;
import app.scan.ModelManager;
import app.prefs.PathConfig;
import app.util.TfUtil;

public abstract class BaseClassifier<T, R> implements Processor<T, R> {
    private boolean needsUpdate = false;
    private volatile boolean closed = false;
    protected DownloadState downloadState = DownloadState.STATE_DEFAULT;

    private Context context;

    public BaseClassifier(Context context) {
        this.context = context;
        needsUpdate = computeNeedsUpdate();
    }

    public abstract boolean isReady();

    public abstract Models.ModelType getModelType();

    public abstract R infer(T input);

    @Override
    public abstract void close();

    public abstract void prepare();

    private boolean hasVersionChanged() {
        int current = PathConfig.getModelCurrentVersion(getModelType());
        return current != PathConfig.getGlobalModelVersion();
    }

    private boolean computeNeedsUpdate() {
        boolean downloaded = isModelPresent(getModelType());
        boolean ready = isReady();
        boolean version = hasVersionChanged();
        // Any one reason forces an update; e.g. files present and ready but stored version 1
        // against global version 2 gives true.
        return !downloaded || !ready || version;
    }

    @Override
    public R process(T format) {
        boolean ready = true;
        // if an update is needed, download the model first
        if (computeNeedsUpdate()) {
            // ready starts true, so this is simply the download result.
            ready = ready && downloadModel(context);
        }

        R result = null;
        // isReady() is asked again because a download may have just supplied the files.
        if (ready && isReady()) {
            prepare();
            result = infer(format);
        } else {
            try {
                // When the model is unavailable the caller gets the download state's text instead
                // of an inference result, which only fits subclasses whose R is String or Object.
                result = (R) downloadState.toString();
            } catch (ClassCastException e) {
                TfUtil.logError(e.getMessage());
            }
        }

        return result;
    }

    protected Context getContext() {
        return context;
    }

    protected String getTag() {
        return "<" + getModelType().toString() + "> ";
    }

    private boolean isModelPresent(Models.ModelType type) {
        if (type == null) {
            return false;
        }

        // A null type counts as not downloaded, which forces the update path.
        return ModelUtils.isModelDownloaded(context, type.toString());
    }

    private boolean downloadModel(Context context) {
        // The result is kept in the protected field, so process() and subclasses (DocClassifier
        // parses it as a number) see the latest outcome.
        downloadState = ModelManager.getInstance(context).createUpdater(getModelType()).update(context, getModelType());
        boolean success = downloadState == DownloadState.STATE_DOWNLOAD_SUCCESS;
        TfUtil.logDebug("<sync> " + getModelType().toString() + " download result : " + downloadState.toString());
        if (DownloadState.STATE_DOWNLOAD_SUCCESS == downloadState) {
            // Recording the version only on success makes a failed download retry on the next
            // process() call.
            PathConfig.setModelCurrentVersion(getModelType(), PathConfig.getGlobalModelVersion());
        }

        return success;
    }
}
