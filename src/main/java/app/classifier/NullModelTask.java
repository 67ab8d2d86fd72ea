/*
 * Placeholder processor for the DEFAULT type: prepare() does nothing, and infer() returns null, so
 * process() yields null unless a needed download fails. In that case process() returns the
 * download state's text. close() only logs, and only in debug builds.
 */
package app.classifier;

import android.content.Context;

import app.scan.App;
import app.util.TfUtil;

public class NullModelTask extends BaseClassifier<Object, Object> {

    public NullModelTask(Context ctx) {
        super(ctx);
    }

    @Override
    public Models.ModelType getModelType() {
        return Models.ModelType.DEFAULT;
    }

    @Override
    public void close() {
        if (App.isDebug()) TfUtil.logError("so library not loaded or so library not downloaded");
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public Object infer(Object format) {
        return null;
    }

    @Override
    public void prepare() {

    }
}
