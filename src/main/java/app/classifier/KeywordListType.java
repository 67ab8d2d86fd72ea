/*
 * Gson type for ArrayList<String>, used in TitleClassifier.matchTitle's first pass to decode
 * keyword arrays.
 */
package app.classifier;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class KeywordListType extends TypeToken<ArrayList<String>> {
    final TitleClassifier classifier;

    KeywordListType(TitleClassifier tc) {
        this.classifier = tc;
    }
}
