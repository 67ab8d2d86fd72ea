/*
 * Picks the highest-scoring label from a score map, then runs text processors chosen by that label
 * and attaches their JSON results as tags. classify resets one reused ClassifyResult and adds an
 * item for the top label. It then lazily creates and caches a processor for that label and runs
 * every cached processor on the content. The same result object is returned on every call, so its
 * contents change on the next classify.
 */
package app.classifier;

import android.content.Context;

import app.classifier.reader.result.ClassifyResult;
import app.classifier.reader.result.ResultItem;
import app.classifier.reader.result.ResultTag;
import app.util.TfUtil;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Set;

/**
 * DocSecondaryClassifier handles document secondary tagging
 */
public class DocSecondaryClassifier{
    /**
     * Processors keyed by label, created at most once per label and closed by closeAll.
     */
    private HashMap<String, Processor<String, String>> secondaryClassifiers;
    private Context context;
    private ClassifyResult result;

    public DocSecondaryClassifier(Context context) {

        this.context = context;
    }

    private String logTag() {
        return "<DocSecondaryClassifier> ";
    }

    /**
     * Run the secondary classifiers and attach their tags to the result item with the matching label
     * @param content text content to classify
     */
    private void runSecondaryClassifiers(String content) {

        if (secondaryClassifiers == null || secondaryClassifiers.size() == 0) {
            return;
        }

        // Only the first item's label is checked; a label starting with "other", in any case,
        // skips all processors.
        ResultItem item = result.getItems().get(0);
        if (item.getLabel().toLowerCase().startsWith("other")) {
            return;
        }

        for (String key : secondaryClassifiers.keySet()) {
            Processor<String, String> secondary = secondaryClassifiers.get(key);

            // Every cached processor runs, but its tag is attached only to items whose label
            // equals its key, which here is the single top-label item.
            String secondaryResult = secondary.process(content);
            TfUtil.logDebug(logTag() + secondaryResult);

            ResultTag tag = new Gson().fromJson(secondaryResult, ResultTag.class);
            for (ResultItem resultItem : result.getItems()) {
                if (resultItem.getLabel().equals(key)) {
                    resultItem.getTags().add(tag);
                }
            }
        }

    }

    /**
     * classify document directly with input among label candidates.
     * @param labels scores by label
     * @param content text content to classify
     * @return the classification result
     */
    public ClassifyResult classify(HashMap<String, Float> labels, String content) {

        if (result == null) {
            result = new ClassifyResult();
        }
        //cleanup
        result.reset();

        // Order matters: the item must be added before runSecondaryClassifiers reads it, and the
        // processor must be cached before it can run.
        String topLabel = selectTopLabel(labels);

        addClassifier(topLabel);

        runSecondaryClassifiers(content);

        return result;
    }

    private String selectTopLabel(HashMap<String, Float> labels) {
        String topLabel = "";
        float highestProb = -1;

        Set<String> keys = labels.keySet();
        for (String key : keys) {
            // A tie keeps the first key seen in HashMap iteration order; e.g. {"novel": 0.7,
            // "others": 0.2} gives "novel" with 0.7, and an empty map gives an empty label with
            // score -1.
            if (labels.get(key) > highestProb) {
                highestProb = labels.get(key);
                topLabel = key;
            }
        }

        ResultItem item = new ResultItem();
        item.setLabel(topLabel);
        item.setScore(highestProb);
        item.setText("content");
        result.getItems().add(item);
        return topLabel;
    }

    public void closeAll() {
        if (secondaryClassifiers != null && secondaryClassifiers.keySet().size() > 0) {
            for (String key : secondaryClassifiers.keySet()) {
                Processor<String, String> classifier = secondaryClassifiers.get(key);
                classifier.close();
            }
        }
    }

    private void addClassifier(String label) {
        if (secondaryClassifiers == null) {
            secondaryClassifiers = new HashMap<>();
        }

        // Exact, case-sensitive match; other spellings such as "Others" go on to fromString.
        if ("other".equals(label) || "others".equals(label)) {
            return;
        }

        if (!secondaryClassifiers.containsKey(label)) {
            Models.ModelType type = Models.ModelType.fromString(label);
            // A label with no matching model type gets no processor, so its item gets no tags.
            if (type == null) {
                return;
            }
            //secondary classifier searching
            Processor<String, String> secondaryClassifier = Models.ModelType.create(context, type);
            secondaryClassifiers.put(label, secondaryClassifier);
        }
    }
}
