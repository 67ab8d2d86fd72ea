/*
 * Assigns a label to a short title by regex matching against two JSON dictionaries read from the
 * LABEL_CLASSIFY folder of the run directory. isReady() records that folder's path, and prepare()
 * needs that path. prepare() parses label.txt and senior_testpaper.txt and gives each entry a
 * "words" pattern read from the file whose name starts with the entry's key. infer() strips noise
 * from the title, requires a hit in the label dictionary, then takes the label from the first
 * matching senior key. Every answer is the serialized shared classifyResult, whose label stays
 * empty when nothing matches.
 */
package app.classifier;

import android.content.Context;
import android.text.TextUtils;

import app.classifier.Models.ModelType;
import app.classifier.reader.result.ClassifyResult;
import app.classifier.reader.result.ResultItem;
import app.util.TfUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LabelClassifier extends BaseClassifier<String, String> {
    /**
     * Applied in order by clearNoise, each on the previous output: brackets, ASCII letter runs,
     * integers or decimals, then anything outside U+4E00–U+9FA5 and A–Z, then whitespace. Since
     * ASCII letters are gone by the fourth step, only those CJK characters survive; "数学12.5分(A)"
     * becomes "数学分".
     */
    private String[] noiseWords = {"[()（）【】]", "[a-zA-Z]+", "\\d+(\\.\\d+)?",
            "[^\u4E00-\u9FA5A-Z]", "\\s+"};
    private ClassifyResult classifyResult;
    private JSONObject labelMap;
    private JSONObject seniorMap;
    /**
     * Volatile, so a value written by prepare on one thread is seen by infer on another; once
     * true, checkVocabulary returns early.
     */
    private volatile boolean isVocabularyExist = false;
    private String vocabPath;

    public LabelClassifier(Context ctx) {
        super(ctx);
    }

    private String clearNoise(String text) {
        for (String clear : noiseWords) {
            text = text.replaceAll(clear, "");
        }
        return text;
    }

    // 读取牌号表
    private String loadVocabulary(String filePrefix) throws IOException {
        // Opens the first entry whose name starts with filePrefix. listFiles has no fixed order,
        // so if several names share the prefix, the file read can vary. A missing path or no match
        // throws IOException; a read error is logged and yields an empty string.
        if (TextUtils.isEmpty(vocabPath)) {
            throw new IOException("Vocabulary not exist!");
        }
        FileInputStream inputStream = null;
        File path = new File(vocabPath);
        if(!path.exists()) throw new IOException("Vocabulary not exist!");
        for (File file : path.listFiles()){
            if (file.getName().startsWith(filePrefix)){
                inputStream = new FileInputStream(file);
                break;
            }
        }
        if (inputStream == null) {
            throw new IOException("Loading vocabulary failed!");
        }
        try {
            return TfUtil.readStream(inputStream);
        } catch (IOException e) {
            TfUtil.logError(e.getMessage());
            return "";
        }
    }

    private String matchLabel(String title) {
        if (!TextUtils.isEmpty(title) && isVocabularyExist) {
            title = clearNoise(title);
            // The label dictionary only gates: a hit lets the senior lookup run, but the label
            // filled in comes from a senior key.
            if (!matchInLabel(title)) {
                TfUtil.logDebug(getTag() + classifyResult.toString());
                return classifyResult.toString();
            }
            // 匹配高级牌号并返回
            if (matchInSenior(title)) {
                return classifyResult.toString();
            } else {
                TfUtil.logDebug(getTag() + classifyResult.toString());
                return classifyResult.toString();
            }

        } else {
            return classifyResult.toString();
        }
    }

    /**
     * Scans senior entries in key-iteration order; the first pattern found anywhere in the title
     * (find, not a full match) supplies its key as the label. A JSONException, such as an entry
     * without "words", ends the scan with false.
     */
    private boolean matchInSenior(String title) {
        String key;
        Iterator<String> iterator = seniorMap.keys();
        if (iterator == null) return false;
        try {
            while (iterator.hasNext()) {
                key = iterator.next();
                JSONObject labelInfo = seniorMap.getJSONObject(key);
                // Removing line breaks lets a pattern spread over several lines of its file
                // compile as one expression.
                String words = labelInfo.getString("words").replace("\n", "");
                Matcher matcher = Pattern.compile(words).matcher(title);
                if (matcher.find()) {
                    fillResultLabel(key);
                    return true;
                }
            }
        } catch (JSONException e) {
            TfUtil.logError(getTag() + e.getMessage());
        }
        return false;
    }

    /**
     * With seniorMap null the result has no items; otherwise it holds one placeholder item (text
     * "title", empty label, score 1.0) that fillResultLabel overwrites. infer ignores the returned
     * string.
     */
    private String createResult() {
        classifyResult = new ClassifyResult();
        if (seniorMap == null){
            return classifyResult.toString();
        }
        List<ResultItem> list = classifyResult.getItems();
        ResultItem item = new ResultItem();
        item.setText("title");
        item.setLabel("");
        item.setScore(1.0f);
        list.add(item);
        return classifyResult.toString();
    }

    /**
     * An IOException from either loader clears the flag. JSON errors are logged inside the loaders;
     * the flag is set only when both maps were read.
     */
    private void loadLabelInfo() {
        // An IOException from the label loader skips the senior loader.
        try {
            loadLabelDict();
            loadSeniorDict();
            isVocabularyExist = labelMap != null && seniorMap != null;
        } catch (IOException e) {
            TfUtil.logError(e.getMessage());
            isVocabularyExist = false;
        }
    }

    /**
     * Parses label.txt, then for each key stores, under "words" in that key's entry, the text of
     * the file whose name starts with the key.
     */
    private void loadLabelDict() throws IOException {
        String labels = loadVocabulary("label.txt");
        String key;
        try {
            labelMap = new JSONObject(labels);
            Iterator<String> iterator = labelMap.keys();
            while (iterator.hasNext()) {
                key = iterator.next();
                labels = loadVocabulary(key);
                labelMap.getJSONObject(key).put("words", labels);
            }
        } catch (JSONException e) {
            TfUtil.logError(e.getMessage());
        }
    }

    private void loadSeniorDict() throws IOException {
        String labels = loadVocabulary("senior_testpaper.txt");
        String key;
        try {
            seniorMap = new JSONObject(labels);
            Iterator<String> iterator = seniorMap.keys();
            while (iterator.hasNext()) {
                key = iterator.next();
                labels = loadVocabulary(key);
                seniorMap.getJSONObject(key).put("words", labels);
            }
        } catch (JSONException e) {
            TfUtil.logError(e.getMessage());
        }
    }

    /**
     * Stores the path that loadVocabulary needs, so isReady must run before prepare; true means
     * only that the folder exists.
     */
    private boolean checkVocabulary() {
        if (isVocabularyExist) return true;
        File filesDir = TfUtil.getRunDir(getContext());
        File vocabularyFile = new File(filesDir, ModelType.LABEL_CLASSIFY.toString());
        vocabPath = vocabularyFile.getAbsolutePath();
        if (vocabularyFile.exists()) {
            TfUtil.logDebug(getTag() + "vocabulary exist: " + vocabPath);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isReady() {
        return checkVocabulary();
    }

    @Override
    public void close() {
        if (isVocabularyExist) {
            if (labelMap != null) labelMap = null;
            if (seniorMap != null) seniorMap = null;
        }

    }

    @Override
    public void prepare() {
        // Reads both dictionaries again on every call.
        loadLabelInfo();
    }

    /**
     * Same scan as matchInSenior but records nothing; it only reports whether any label pattern is
     * found.
     */
    private boolean matchInLabel(String title) {
        String key;
        Iterator<String> iterator = labelMap.keys();
        if (iterator == null) return false;
        try {
            while (iterator.hasNext()) {
                key = iterator.next();
                JSONObject labelInfo = labelMap.getJSONObject(key);
                String words = labelInfo.getString("words").replace("\n", "");
                Matcher matcher = Pattern.compile(words).matcher(title);
                if (matcher.find()) {
                    return true;
                }
            }
        } catch (JSONException e) {
            TfUtil.logError(getTag() + e.getMessage());
        }
        return false;
    }

    @Override
    public String infer(String input) {
        // Reset first so even the early return answers with a fresh result.
        createResult();
        if (!isVocabularyExist) {
            return classifyResult.toString();
        }
        return matchLabel(input);
    }

    @Override
    public ModelType getModelType() {
        return ModelType.LABEL_CLASSIFY;
    }

    /**
     * get(0) relies on the placeholder item that createResult adds when seniorMap is present.
     */
    private void fillResultLabel(String label) {
        if (classifyResult == null) {
            return;
        }
        ResultItem item = classifyResult.getItems().get(0);
        item.setLabel(label);
        item.setText("title");
        item.setScore(1.0f);
    }
}
