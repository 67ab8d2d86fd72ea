/*
 * A name, string value and float weight attached to a ResultItem through its tag list; only
 * setters are defined.
 */
package app.classifier.reader.result;

public class ResultTag {
    private String name;
    private String value;
    private float weight;
    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

}
