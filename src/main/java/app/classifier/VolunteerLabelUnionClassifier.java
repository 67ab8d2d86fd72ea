/*
 * Combines the label classifier with a volunteer classifier, both built by ModelFactory in
 * prepare(), and returns one of their JSON answers. A lone input shorter than 50 characters is
 * labelled, and a longer one goes to the volunteer classifier. With two or more inputs, the first
 * is labelled and the second goes to the volunteer classifier. The first items of both answers
 * decide which one parseResultSafe re-serializes.
 */
package app.classifier;

import android.content.Context;

import app.classifier.Models.ModelType;
import app.classifier.reader.result.ClassifyResult;
import app.classifier.reader.result.ResultItem;
import app.reader.download.DownloadState;
import app.util.TfUtil;

import com.google.gson.Gson;

public class VolunteerLabelUnionClassifier extends BaseClassifier<String[], String> {
    private Processor<String, String> volunteerClassifier;
    private Processor<String, String> labelClassifier;

    @Override
    public boolean isReady() {
        // Always true; the sub-classifiers exist only after prepare().
        return true;
    }

    public VolunteerLabelUnionClassifier(Context ctx) {
        super(ctx);
    }

    @Override
    public String infer(String[] inputs) {
        String title = "";
        String doc = "";
        // With no inputs both answers stay empty and an empty ClassifyResult is returned; inputs
        // past the second are ignored.
        int length = inputs.length;
        if (length > 0 && length < 2) {
            if (inputs[0].length() < 50) {
                title = labelClassifier.process(inputs[0]);
            } else {
                doc = volunteerClassifier.process(inputs[0]);
            }
        } else if (length > 1) {
            title = labelClassifier.process(inputs[0]);
            doc = volunteerClassifier.process(inputs[1]);
        }
        String better = parseResultSafe(pickBetter(title, doc)).toString();
        TfUtil.logDebug(getTag() + better);
        return better;
    }

    @Override
    public void close() {
        if (labelClassifier != null) {
            labelClassifier.close();
        }
        if (volunteerClassifier != null) {
            volunteerClassifier.close();
        }
    }

    @Override
    public void prepare() {
        if (volunteerClassifier == null) {
            volunteerClassifier = ModelFactory.createModel(getContext(), ModelType.VOLTUNTEER_CLASSIFY);
        }
        if (labelClassifier == null) {
            labelClassifier = ModelFactory.createModel(getContext(), ModelType.LABEL_CLASSIFY);
        }
    }

    @Override
    public ModelType getModelType() {
        return ModelType.UNION_LABEL;
    }

    private ResultItem parseResult(String raw) {
        ClassifyResult titleR = new ClassifyResult();
        Gson gson = new Gson();
        String message = null;
        try {
            titleR = gson.fromJson(raw, ClassifyResult.class);
        } catch (Exception e) {
            message = e.getMessage();
            TfUtil.logError(getTag() + message);
        }
        ResultItem item = new ResultItem();
        // A parse failure leaves titleR as the fresh object, giving an empty ResultItem.
        if (titleR.getItems() != null && titleR.getItems().size() > 0) {
            item = titleR.getItems().get(0);
        }
        return item;
    }

    /**
     * Empty answers, then empty first-item labels, defer to the other side, label side checked
     * first. Agreeing labels (ignoring case) pick the volunteer answer. Differing ones pick the
     * label answer only when the volunteer score is below 0.25, for example 0.24 × 0.8 = 0.192 <
     * 0.2.
     */
    private String pickBetter(String t, String d) {
        if (t.isEmpty()) {
            return d;
        }
        if (d.isEmpty()) {
            return t;
        }

        ResultItem docItem = parseResult(d);
        ResultItem titleItem = parseResult(t);
        if (titleItem == null || titleItem.getLabel().toLowerCase().isEmpty()) {
            return d;
        } else if (docItem == null || docItem.getLabel().toLowerCase().isEmpty()) {
            return t;
        }

        if (docItem.getLabel().toLowerCase().equals(titleItem.getLabel().toLowerCase())) {
            return d;
        } else if (docItem.getScore()*0.8 < 0.2) {
            return t;
        } else {
            return d;
        }
    }

    private ClassifyResult parseResultSafe(String raw) {
        ClassifyResult result = new ClassifyResult();
        Gson gson = new Gson();
        String message = null;
        try {
            // On failure result is still the fresh object and takes the DownloadState category of
            // raw and the error message as its title; a null from Gson is replaced below.
            result = gson.fromJson(raw, ClassifyResult.class);
        } catch (Exception e) {
            message = e.getMessage();
            TfUtil.logError(getTag() + message);
            DownloadState state = DownloadState.fromString(raw);
            result.setCategory(Integer.valueOf(state.toString()).intValue());
            result.setTitle(message);
        }
        if (result == null) {
            result = new ClassifyResult();
        }
        return result;
    }
}
