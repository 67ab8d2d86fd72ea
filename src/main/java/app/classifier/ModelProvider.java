/*
 * Maps each model kind to its classifier in one switch, and every call constructs a new object.
 * ModelFactory.createModel and ModelType.create both reach it.
 */
package app.classifier;

import android.content.Context;

import app.classifier.Models.ModelType;

/**
 * Creates the classifier of a model kind.
 */
public class ModelProvider {

    /**
     * @throws IllegalArgumentException for a kind that has no classifier in this SDK
     */
    @SuppressWarnings("unchecked")
    public static <T extends Processor> T createModel(Context context, ModelType modelType) {
        Processor model;
        // PROMETHEUS_ANALYSE has no case, so it falls to default and throws. DEFAULT is its own
        // case and gives a NullModelTask.
        switch (modelType) {
            case DOC_CLASSIFY:
                model = new DocClassifier(context);
                break;
            case IMAGE_CLASSIFY:
                model = new DocImageClassifier(context);
                break;
            case LABEL_CLASSIFY:
                model = new LabelClassifier(context);
                break;
            case NOVEL_CLASSIFY:
                model = new NovelClassifier(context);
                break;
            case TITLE_CLASSIFY:
                model = new TitleClassifier(context);
                break;
            case VOLTUNTEER_CLASSIFY:
                model = new VolunteerClassifier(context);
                break;
            case UNION_CLASSIFY:
                model = new TitleDocUnionClassifier(context);
                break;
            case UNION_LABEL:
                model = new VolunteerLabelUnionClassifier(context);
                break;
            case SCAN_DETECT:
                model = new RectDetectionClassifier(context);
                break;
            case DEWARP:
                model = new DewarpTask(context);
                break;
            case DEFAULT:
                model = new NullModelTask(context);
                break;
            default:
                throw new IllegalArgumentException("No classifier for model " + modelType);
        }
        // The cast is unchecked. The caller's T is not compared with the class built here, so
        // asking for the wrong type fails with ClassCastException where the result is assigned,
        // not inside this method.
        return (T) model;
    }
}
