/*
 * Holds one classification outcome: an integer category, a title and a lazily created list of
 * ResultItem. It renders itself as JSON through Gson, which serializes the private fields
 * directly.
 */
package app.classifier.reader.result;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ClassifyResult {
    private int category;
    private List<ResultItem> items;
    private String title = "";
    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * Empties the list in place, so a list obtained earlier from getItems is cleared too.
     */
    public void reset() {
        this.category = -1;
        this.title = "";
        if (items != null) {
            items.clear();
        }
    }

    @Override
    public String toString() {
        // A new Gson instance is built on every call.
        return new Gson().toJson(this);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ResultItem> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

}
