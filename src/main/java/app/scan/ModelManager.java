/*
 * Lazily created, process-wide ModelFactory that hands out ModelUpdater instances bound to the
 * context given on the first getInstance call.
 */
package app.scan;

import android.content.Context;

import app.classifier.ModelFactory;
import app.classifier.Models.ModelType;
import app.scan.model.ModelUpdater;

public class ModelManager implements ModelFactory {

    private static volatile ModelManager instance;
    private Context context;

    private ModelManager(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking on the volatile field creates a single instance; contexts passed
     * after the first call are ignored.
     */
    public static ModelManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ModelManager.class) {
                if (instance == null) {
                    instance = new ModelManager(context);
                }
            }
        }
        return instance;
    }

    @Override
    public ModelUpdater createUpdater(ModelType modelType) {
        return new ModelUpdater(context);
    }
}
