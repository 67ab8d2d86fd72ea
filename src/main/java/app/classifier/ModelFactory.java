package app.classifier;

import android.content.Context;

import app.classifier.Models.ModelType;
import app.scan.model.ModelUpdater;

/**
 * Makes the pieces a model needs: its classifier and the updater that downloads its files.
 */
public interface ModelFactory {

    ModelUpdater createUpdater(ModelType modelType);

    /**
     * Same as ModelProvider.createModel, including its IllegalArgumentException for a kind without
     * a classifier.
     */
    static <T extends Processor> T createModel(Context context, ModelType modelType) {
        return ModelProvider.createModel(context, modelType);
    }
}
