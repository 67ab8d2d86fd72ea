/*
 * Classifies a piece of text with a TensorFlow Lite model read from the directory ModelDirs gives
 * for VOLTUNTEER_CLASSIFY, and returns the outcome as a JSON string. prepare must run before
 * infer. It allocates the input and output buffers, loads the character-to-id map and the
 * stop-word set, and memory-maps the model into an Interpreter. infer then normalizes the text,
 * encodes it as 6000 int ids in the input buffer, runs the model and turns its two scores into a
 * ClassifyResult. The stop-word set is static, so it is loaded once and shared by every instance.
 */
package app.classifier;

import android.content.Context;

import app.scan.App;
import app.classifier.reader.result.ClassifyResult;
import app.classifier.reader.result.ResultItem;
import app.util.TfUtil;

import org.tensorflow.lite.Interpreter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import static app.classifier.Models.ModelType.VOLTUNTEER_CLASSIFY;

public class VolunteerClassifier extends BaseClassifier<String, String> {

    /**
     * Holds the ClassifyResult of the latest buildResult call; each call replaces it with a fresh
     * object.
     */
    private ClassifyResult result;
    /**
     * A direct buffer in native byte order, allocated in prepare as 24000 bytes: 6000 int ids at 4
     * bytes each, exactly what fillInputBuffer writes.
     */
    private ByteBuffer inputBuffer = null;
    /** 模型输出，两个类别的得分 */
    private float[][] outputBuffer = null;
    /**
     * Maps a one-character string to the model's integer id; stays null until loadCharMap
     * succeeds, and infer returns null while it is null.
     */
    private HashMap<String, Integer> charToId;
    /**
     * Created once in prepare with the mapped model, then closed and cleared by close.
     */
    private Interpreter interpreter;
    /**
     * Static, so the first successful load is reused by all instances and survives close;
     * Normalizer reads it directly.
     */
    private static HashMap<String, Integer> stopWords;

    public VolunteerClassifier(Context context) {
        super(context);
    }

    private void loadStopWords() throws IOException {
        // Already loaded by this or another instance, so the file is not read again.
        if (stopWords != null) {
            return;
        }
        HashMap<String, Integer> words = new HashMap<String, Integer>( 900);

        File dir = ModelDirs.getDir(App.getContext(), VOLTUNTEER_CLASSIFY);
        File stopFile = null;
        // The file is chosen by name prefix; if several names match, the last one listed wins.
        for (File file: dir.listFiles()) {
            if (file.getName().startsWith("stopwords.txt")) {
                stopFile = file;
            }
        }
        if (stopFile == null) {
            TfUtil.logDebug("RunnerFactory.AiFunc.VOLTUNTEER_CLASSIFY local stopword_file invalid or not downloaded");
            throw new IOException("RunnerFactory.AiFunc.VOLTUNTEER_CLASSIFY local stopword_file invalid or not downloaded");
        }

        // The file is decoded as GBK and each line is one stop word; the value 1 only marks
        // presence.
        InputStreamReader r = new InputStreamReader(new FileInputStream(stopFile), "gbk");
        BufferedReader  b = new BufferedReader(r);
        String line;
        while ((line = b.readLine()) != null) {
            String[] splits = line.split("\n");
            words.put(splits[0], 1);
        }
        stopWords = words;
    }

    private void loadCharMap() throws IOException {
        // Built only once per instance; later prepare calls keep the existing map.
        if (charToId != null) {
            return;
        }
        HashMap<String, Integer> map = new HashMap<>(33912);

        File dir = ModelDirs.getDir(App.getContext(), VOLTUNTEER_CLASSIFY);
        File charFile = null;
        for (File file: dir.listFiles()) {
            if (file.getName().startsWith("char2id.csv")) {
                charFile = file;
            }
        }
        if (charFile == null) {
            TfUtil.logDebug("RunnerFactory.AiFunc.VOLTUNTEER_CLASSIFY local char2id invalid or not downloaded");
            throw new IOException("RunnerFactory.AiFunc.VOLTUNTEER_CLASSIFY local char2id invalid or not downloaded");
        }
        InputStreamReader r = new InputStreamReader(new FileInputStream(charFile), "gbk");
        BufferedReader  b = new BufferedReader(r);
        String line;
        // Each line is "character,id". A line with fewer than two comma-separated fields throws
        // IllegalArgumentException, and a non-numeric id throws NumberFormatException; either way
        // charToId stays null because the map is assigned only after the whole file is read.
        while ((line = b.readLine()) != null) {
            String[] splits = line.split(",");
            if (splits.length < 2) {
                throw new IllegalArgumentException(charFile + " file is illegal format!");
            }
            map.put(splits[0], Integer.valueOf(splits[1]));
        }
        charToId = map;
    }

    /**
     * Ready only when the model directory exists and holds exactly three entries, the count of
     * files the loaders and mapModelFile look up by prefix; one more or one fewer entry gives
     * false.
     */
    @Override
    public boolean isReady() {
        File file = ModelDirs.getDir(getContext(), VOLTUNTEER_CLASSIFY);
        return file.exists() && file.listFiles().length == 3;
    }

    /**
     * Clearing the field lets a later prepare build a new interpreter; the char map and stop words
     * stay loaded.
     */
    @Override
    public void close() {
        if (interpreter != null) {
            interpreter.close();
            interpreter = null;
        }
    }

    /**
     * Buffers are reallocated on every call. Loading runs char map, stop words, then model, and
     * any failure is only logged, leaving the later steps undone, so infer returns null when the
     * interpreter or char map is missing.
     */
    @Override
    public void prepare() {
        inputBuffer = ByteBuffer.allocateDirect(24000);
        inputBuffer.order(ByteOrder.nativeOrder());
        outputBuffer = new float[1][2];
        try {
            loadCharMap();
            loadStopWords();
            if (interpreter == null) {
                MappedByteBuffer tfModel = mapModelFile(App.getContext());
                // The second argument is the number of threads the interpreter uses.
                interpreter = new Interpreter(tfModel, 4);
            }
            TfUtil.logDebug("VolunteerClassifier: model successfully loaded");
        } catch (Exception ex) {
            TfUtil.logError("VolunteerClassifier failed loading model:" + ex.getMessage());
        }
    }

    @Override
    public Models.ModelType getModelType() {
        return VOLTUNTEER_CLASSIFY;
    }

    /** Memory-map the downloaded model file. */
    private MappedByteBuffer mapModelFile(Context context) throws IOException {
        // The file is found by the "textCNN.tflite" prefix and mapped read-only from offset 0 over
        // its full size, so the Interpreter reads the weights straight from the mapping.
        File file = ModelDirs.getDir(context, VOLTUNTEER_CLASSIFY);
        TfUtil.logDebug(" RunnerFactory.AiFunc.VOLTUNTEER_CLASSIFY path " + file.toString());

        File modelFile = null;
        for (File f: file.listFiles()) {
            TfUtil.logDebug(" RunnerFactory.AiFunc.VOLTUNTEER_CLASSIFY path " + f.toString());
            if (f.getName().startsWith("textCNN.tflite")) {
                modelFile = f;
            }
        }
        if (modelFile == null) {
            TfUtil.logDebug(" RunnerFactory.AiFunc.VOLTUNTEER_CLASSIFY local model invalid or not downloaded");
        }
        FileInputStream inputStream = new FileInputStream(modelFile);
        FileChannel fileChannel = inputStream.getChannel();
        long startOffset = 0;
        long declaredLength = fileChannel.size();
        return fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength);
    }

    /**
     * Returns null until prepare has loaded both the interpreter and the char map; otherwise
     * normalizes, encodes and runs the model, reusing the same buffers on every call, and returns
     * buildResult's JSON.
     */
    @Override
    public String infer(String input) {
        if (interpreter == null || charToId == null) {
            return null;
        }

        // Normalizer reads the static stop-word set, which prepare loads after the char map.
        String inputContent = Normalizer.normalize(input);

        fillInputBuffer(inputContent);
        // The model writes its two class scores into outputBuffer[0].
        interpreter.run(inputBuffer, outputBuffer);
        return buildResult(outputBuffer);
    }

    /**
     * Always adds one item labelled "" carrying the second score; when the second score beats the
     * first, that same item (index 0 of the fresh list) is relabelled "senior_high", so the list
     * holds one item. Scores {0.3, 0.7} give label "senior_high" with 0.7; {0.8, 0.2} keep label
     * "" with 0.2.
     */
    private String buildResult(float[][] outputs) {
        TfUtil.logDebug(getTag() + " -> score " + outputs[0][1]);
        result = new ClassifyResult();
        // The category is parsed as an int from the string form of downloadState; a non-numeric
        // string throws NumberFormatException.
        result.setCategory(Integer.valueOf(downloadState.toString()));
        List<ResultItem> items = result.getItems();
        ResultItem lowerItem = new ResultItem();
        {
            lowerItem.setLabel("");
            lowerItem.setText("content");
            lowerItem.setScore(outputs[0][1]);
        }
        items.add(lowerItem);
        if (outputs[0].length > 1 && outputs[0][1] > outputs[0][0]) {
            ResultItem highItem = result.getItems().get(0);
            {
                highItem.setLabel("senior_high");
                highItem.setScore(outputs[0][1]);
                highItem.setText("content");
            }
        }
        TfUtil.logDebug(getTag() + result.toString());
        return result.toString();
    }

    /** 每个字符写入其 id（未知为 0），不足 6000 个字符时补 0 */
    private void fillInputBuffer(String input) {
        // Rewinding sets the position back to 0 so each call overwrites the last input; otherwise
        // the second call's putInt would overflow the full 24000-byte buffer.
        inputBuffer.rewind();
        int i = 0;
        // Text longer than 6000 characters is cut to its first 6000; a 10-character text writes 10
        // ids followed by 5990 zero ids, 24000 bytes in all.
        long length = Math.min(input.length(), 6000L);
        TfUtil.logDebug(getTag() + " original length: " + input.length() + ", process length: " + length);
        String c;
        while (i < length) {
            // Each step takes one UTF-16 unit, so a character outside the Basic Multilingual Plane
            // is looked up as two separate halves.
            c = input.substring(i, i + 1);
            Integer id = charToId.get(c);
            if (id != null) {
                inputBuffer.putInt(id);
            } else {
                inputBuffer.putInt(0);
            }
            ++i;
        }
        long padLength = 6000L - length;
        for (i = 0; i < padLength; i++) {
            inputBuffer.putInt(0);
        }
    }

    /**
     *处理输入文本
     * */
    private static class Normalizer {

        /**
         * Returns null for null input. Otherwise the text is trimmed, "/" becomes a space and it
         * is split on whitespace. Tokens made only of digits and the listed punctuation, or found
         * in stopWords, become <PAD>, and tokens with an uppercase letter are lower-cased. With
         * "the" as a stop word, "Hello, 123 the World" gives "hello, <PAD> world".
         */
        static String normalize(String content) {
            if (content == null) {
                return null;
            }
            StringBuilder s = new StringBuilder();
            String[] words = content.trim()
                                    .replaceAll("/", " ").split("\\s+");
            int len = words.length;
            Pattern p = Pattern.compile("^[0-9;_,:\\=\\(\\)\\[\\]\\{\\}\\.\\-\\+\\'\"]+$");
            String word;
            for (int i = 0; i < len; i++){
                word = words[i];
                if (p.matcher(word).matches() || stopWords.containsKey(word)) {
                    s.append("<PAD>").append(" ");
                } else {
                    if (word.matches(".*[A-Z]+.*")) {
                        word = word.toLowerCase();
                    }
                    s.append(word).append(" ");
                }
            }
            // Leading, trailing and inner runs of <PAD> are collapsed separately, e.g. "<PAD>
            // <PAD> a" becomes "<PAD> a".
            String r = s.toString().trim()
                        .replaceAll("^(<PAD> )+", "<PAD> ")
                        .replaceAll("( <PAD>)+$", " <PAD>")
                        .replaceAll("( <PAD>)+", " <PAD>");
            return r;
        }
    }
}
