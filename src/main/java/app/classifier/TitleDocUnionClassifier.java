/*
 * Combines a title classifier and a document classifier, both built by ModelFactory in prepare(),
 * and returns one of their JSON answers. A lone input under 50 characters goes to the title
 * classifier and a longer one to the document classifier. With two or more inputs, the first goes
 * to titles and the second to documents. pickBetter compares the first items of both answers, and
 * parseResultSafe re-serializes the winner.
 */
package app.classifier;

import android.content.Context;

import app.classifier.Models.ModelType;
import app.classifier.reader.result.ClassifyResult;
import app.classifier.reader.result.ResultItem;
import app.reader.download.DownloadState;
import app.util.TfUtil;

import com.google.gson.Gson;

public class TitleDocUnionClassifier extends BaseClassifier<String[], String> {
    private BaseClassifier<String, String> titleClassifier;
    private BaseClassifier<String, String> docClassifier;

    @Override
    public boolean isReady() {
        // Always ready; infer still needs prepare() to have created both sub-classifiers.
        return true;
    }

    public TitleDocUnionClassifier(Context ctx) {
        super(ctx);
    }

    @Override
    public String infer(String[] inputs) {
        String title = "";
        String doc = "";
        // An empty array leaves both answers empty; Gson returns null for "", so an empty
        // ClassifyResult comes back.
        int length = inputs.length;
        if (length > 0 && length < 2) {
            if (inputs[0].length() < 50) {
                title = titleClassifier.process(inputs[0]);
            } else {
                doc = docClassifier.process(inputs[0]);
            }
        } else if (length > 1) {
            title = titleClassifier.process(inputs[0]);
            doc = docClassifier.process(inputs[1]);
        }
        String better = parseResultSafe(pickBetter(title, doc)).toString();
        TfUtil.logDebug(getTag() + better);
        return better;
    }

    @Override
    public void close() {
        if (titleClassifier != null) {
            titleClassifier.close();
        }
        if (docClassifier != null) {
            docClassifier.close();
        }
    }

    @Override
    public void prepare() {
        if (titleClassifier == null) {
            titleClassifier = (BaseClassifier) ModelFactory.createModel(getContext(), ModelType.TITLE_CLASSIFY);
        }
        if (docClassifier == null) {
            docClassifier = (BaseClassifier) ModelFactory.createModel(getContext(), ModelType.DOC_CLASSIFY);
        }
    }

    @Override
    public ModelType getModelType() {
        return ModelType.UNION_CLASSIFY;
    }

    private ResultItem parseResult(String raw) {
        ClassifyResult titleR = new ClassifyResult();
        Gson gson = new Gson();
        String message = null;
        try {
            // On failure titleR keeps the fresh object, so an empty ResultItem is returned.
            titleR = gson.fromJson(raw, ClassifyResult.class);
        } catch (Exception e) {
            message = e.getMessage();
            TfUtil.logError(getTag() + message);
        }
        ResultItem item = new ResultItem();
        if (titleR.getItems() != null && titleR.getItems().size() > 0) {
            item = titleR.getItems().get(0);
        }
        return item;
    }

    /**
     * An empty answer, then an "other"-prefixed label in any case, defers to the other side, title
     * checked first. Agreeing labels pick the document. Otherwise the title wins only if 0.8 times
     * the document score is below 0.2: a score of 0.2 gives 0.16 and picks the title, while 0.3
     * gives 0.24 and picks the document.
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
        if(titleItem.getLabel().toLowerCase().startsWith("other")){
            return d;
        }else if(docItem.getLabel().toLowerCase().startsWith("other")){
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
            // result is still the fresh object here, so it gets the DownloadState category parsed
            // from raw and the error message as its title.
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
