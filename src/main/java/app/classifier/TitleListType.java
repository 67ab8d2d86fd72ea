/*
 * Gson type for ArrayList<String>, used in the second pass of TitleClassifier.matchTitle.
 */
package app.classifier;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class TitleListType extends TypeToken<ArrayList<String>> {
    final TitleClassifier classifier;

    TitleListType(TitleClassifier tc) {
        this.classifier = tc;
    }
}
