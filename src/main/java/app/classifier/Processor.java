package app.classifier;

/**
 * A model-backed step that turns one input into one result; BaseClassifier is the usual
 * implementation.
 */
public interface Processor<T, R> {

    /**
     * T and R are set per model; RectDetectionClassifier takes a Bitmap and returns float[].
     */
    R process(T input);

    /** Frees the model; a later process call loads it again. */
    void close();
}
