/*
 * Puts a title into a keyword category by substring matching against vocabulary files in the
 * TITLE_CLASSIFY folder of the run directory. isReady() records that folder and whether it exists.
 * prepare() then reads the mapping, keyword, stopword, special-word and file-type files and
 * appends each category's keyword-file lines to its "words" array in the keyword JSON. infer()
 * strips stopwords and prefers a keyword that ends the title. Failing that, it accepts any
 * occurrence for categories absent from the special-word text and only context-checked ones for
 * the rest, answering "other" when nothing fits. The category becomes the label of one result
 * item.
 */
package app.classifier;

import android.content.Context;
import android.text.TextUtils;

import app.classifier.Models.ModelType;
import app.classifier.reader.result.ClassifyResult;
import app.classifier.reader.result.ResultItem;
import app.util.CharUtil;
import app.util.TfUtil;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TitleClassifier extends BaseClassifier<String, String> {
    private String vocabPath;
    private String mappingText;
    /**
     * Holds the raw keyword.txt text until loading merges the keyword lines, then the merged
     * config as a string.
     */
    private String keywordText;
    private String stopwordText;
    /**
     * Searched with contains, so a category is special when its key occurs anywhere in this text,
     * not only as a whole line.
     */
    private String specialwordText;
    private String filetypeText;
    private JSONObject keywordConfig;
    private JSONObject mappingConfig;
    private boolean vocabExists;
    /**
     * Set only after every file is read and each JSON step succeeds; it stops reloading and gates
     * matching.
     */
    private boolean loaded = false;

    public TitleClassifier(Context context) {
        super(context);
    }

    /**
     * String.split drops trailing empty lines but keeps inner ones, which matchTitle's
     * empty-keyword check then skips. A category lacking a "words" array throws JSONException.
     */
    private void addKeywords(String key) throws IOException, JSONException {
        String keywords = readVocabFile(key);
        if (this.keywordConfig == null) {
            this.keywordConfig = new JSONObject(this.keywordText);
        }
        JSONArray wordArray = this.keywordConfig.getJSONObject(key).getJSONArray("words");
        String[] words = keywords.split("\n");
        for (String word : words) {
            wordArray.put(word);
        }
    }

    /**
     * Stopwords are removed one after another, so each sees the previous output: with "试卷" and
     * "答案", "数学试卷答案" becomes "数学".
     */
    private String removeStopwords(String text) {
        if (TextUtils.isEmpty(stopwordText)) {
            return text;
        }
        String replaced = text;
        String[] stopwords = stopwordText.split("\n");
        for (String word : stopwords) {
            replaced = replaced.replace(word, "");
        }
        return replaced;
    }

    private ClassifyResult newResult() {
        ClassifyResult result = new ClassifyResult();
        result.setCategory(-1);
        return result;
    }

    private void loadWhenExists() {
        if (vocabExists) {
            try {
                loadVocabularies();
            } catch (IOException e) {
                TfUtil.logError(e.getMessage());
            }
        }
    }

    /**
     * An IOException from any read, including a category file inside addKeywords, escapes before
     * loaded is set. A logged JSONException also leaves it false, so a later prepare() tries
     * again.
     */
    private void loadVocabularies() throws IOException {
        if (loaded) {
            return;
        }
        mappingText = readVocabFile("mapping.txt");
        keywordText = readVocabFile("keyword.txt");
        stopwordText = readVocabFile("stopword.txt");
        specialwordText = readVocabFile("specialword.txt");
        filetypeText = readVocabFile("filetype.txt");
        try {
            keywordConfig = new JSONObject(keywordText);
            mappingConfig = new JSONObject(mappingText);
            Iterator<String> iterator = keywordConfig.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                addKeywords(key);
            }
            keywordText = keywordConfig.toString();
            loaded = true;
        } catch (JSONException e) {
            TfUtil.logError(e.getMessage());
        }
    }

    /**
     * Recomputes the path each time; isReady stops calling it once loading has succeeded.
     */
    private boolean checkVocabulary() {
        File filesDir = TfUtil.getRunDir(getContext());
        File vocabularyFile = new File(filesDir, ModelType.TITLE_CLASSIFY.toString());
        vocabPath = vocabularyFile.getAbsolutePath();
        if (vocabularyFile.exists()) {
            TfUtil.logDebug("vocabulary exist: " + vocabPath);
            vocabExists = true;
            return true;
        }
        vocabExists = false;
        return false;
    }

    @Override
    public boolean isReady() {
        return loaded || checkVocabulary();
    }

    @Override
    public void close() {
    }

    @Override
    public void prepare() {
        loadWhenExists();
    }

    /**
     * First pass: a keyword counts only when its first occurrence ends the stopword-free text. In
     * "高中数学卷" the keyword "卷" starts at 4 and ends at 5, the length, so its category wins.
     * Categories go in key-iteration order, keywords in array order.
     */
    private String matchTitle(String text) throws JSONException {
        String result;
        if (!TextUtils.isEmpty(text) && loaded) {
            text = removeStopwords(text);
            int len = text.length();
            Iterator<String> iterator = keywordConfig.keys();
            Gson gson = new Gson();
            while (iterator.hasNext()) {
                String key = iterator.next();
                JSONArray jsonwords = keywordConfig.getJSONObject(key).getJSONArray("words");
                Type type = new KeywordListType(this).getType();
                List<String> keywords = (List<String>) gson.fromJson(jsonwords.toString(), type);
                for (String keyword : keywords) {
                    int keywordLength = keyword.length();
                    int start = text.indexOf(keyword);
                    // The empty check matters because indexOf("") is 0 for any text.
                    if (start != -1 && !TextUtils.isEmpty(keyword)) {
                        int end = start + keywordLength;
                        if (end != len) {
                        } else {
                            return key;
                        }
                    }
                }
            }
            Iterator<String> iterator2 = keywordConfig.keys();
            while (iterator2.hasNext()) {
                String key = iterator2.next();
                JSONArray jsonwords = keywordConfig.getJSONObject(key).getJSONArray("words");
                Type type = new TitleListType(this).getType();
                List<String> keywords = (List<String>) gson.fromJson(jsonwords.toString(), type);
                for (String keyword : keywords) {
                    int keywordLength = keyword.length();
                    int start = text.indexOf(keyword);
                    if (start != -1 && !TextUtils.isEmpty(keyword)) {
                        int end = start + keywordLength;
                        if (end != len) {
                        } else {
                            return key;
                        }
                    }
                }
                // Looser rule: any occurrence is enough unless the key is in the special-word
                // text. For special keys, one of these must hold: the next character passes
                // CharUtil.isOther, the match is preceded by '的', '及' sits at start+1, or the next
                // character passes CharUtil.isArabic. Here len3 is below len, so these charAt
                // calls stay in range.
                for (String keyword : keywords) {
                    int len2 = keyword.length();
                    int indexOf = text.indexOf(keyword);
                    if (indexOf != -1 && !TextUtils.isEmpty(keyword)) {
                        int len3 = indexOf + len2;
                        if (len3 == len) {
                            return key;
                        } else if (!specialwordText.contains(key)) {
                            return key;
                        } else {
                            if (CharUtil.isOther(text.charAt(len3))) {
                                return key;
                            } else if (indexOf != 0 && text.charAt(indexOf - 1) == '的') {
                                return key;
                            } else if (text.charAt(indexOf + 1) == '及') {
                                return key;
                            } else if (CharUtil.isArabic(text.charAt(len3))) {
                                return key;
                            }
                        }
                    }
                }
            }
            return "other";
        }
        return "other";
    }

    @Override
    public String infer(String input) {
        // appendTitle fills and returns this same object, so result2 only feeds the log; on a
        // JSONException no item is added and the category stays -1.
        ClassifyResult result = newResult();
        ClassifyResult result2;
        try {
            String title = matchTitle(input);
            result2 = appendTitle(result, title);
            TfUtil.logDebug(getTag() + result2.toString());
        } catch (JSONException e) {
            TfUtil.logError(e.getMessage());
        }
        return result.toString();
    }

    @Override
    public ModelType getModelType() {
        return ModelType.TITLE_CLASSIFY;
    }

    /**
     * Opens the first entry in listFiles order whose name starts with fileName, so "mapping.txt"
     * would also match a file "mapping.txt.bak". A missing path or no match throws, and a read
     * error yields an empty string.
     */
    private String readVocabFile(String fileName) throws IOException {
        if (TextUtils.isEmpty(vocabPath)) {
            throw new IOException("Vocabulary not exist!");
        } else {
            FileInputStream inputStream = null;
            File path = new File(vocabPath);
            if (!path.exists()) {
                throw new IOException("Vocabulary not exist!");
            } else {
                for (File file : path.listFiles()) {
                    if (file.getName().startsWith(fileName)) {
                        inputStream = new FileInputStream(file);
                        break;
                    }
                }
                if (inputStream == null) {
                    throw new IOException("Loading vocabulary failed!");
                } else {
                    try {
                        return TfUtil.readStream(inputStream);
                    } catch (IOException e) {
                        TfUtil.logError(e.getMessage());
                        return "";
                    }
                }
            }
        }
    }

    private ClassifyResult appendTitle(ClassifyResult taskResult, String title) {
        TfUtil.logDebug(getTag() + title);
        ResultItem item = new ResultItem();
        item.setText("title");
        item.setLabel(title);
        item.setScore(1.0f);
        if (taskResult == null) {
            taskResult = new ClassifyResult();
        }
        // downloadState comes from the base class, and its string form must parse as an int.
        taskResult.setCategory(Integer.valueOf(downloadState.toString()).intValue());
        List<ResultItem> list = taskResult.getItems();
        list.add(item);
        return taskResult;
    }
}
