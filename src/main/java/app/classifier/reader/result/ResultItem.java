/*
 * One scored entry of a ClassifyResult: a label and a text defaulting to empty strings, a float
 * score, and a tag list created on first access.
 */
package app.classifier.reader.result;

import java.util.ArrayList;
import java.util.List;

public class ResultItem {
    private String label = "";
    private String text = "";
    public void setScore(float score) {
        this.score = score;
    }

    private float score;

    private List<ResultTag> tags;

    public float getScore() {
        return score;
    }

    /**
     * Creates the list on first access, so callers always get a modifiable list and never null.
     */
    public List<ResultTag> getTags() {
        if (tags == null) {
            tags = new ArrayList<>();
        }
        return tags;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setText(String text) {
        this.text = text;
    }

}
