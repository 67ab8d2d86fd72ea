/*
 * Assigns one label from a label map to a piece of text using a TensorFlow Lite model on disk.
 * prepare loads labels.json, a GBK-encoded character-to-id CSV and the model, then sizes the
 * output array to the label count. infer normalizes the text and encodes each character as an int
 * id into a fixed 30000-slot buffer. It then runs the model and returns the arg-max label as a
 * JSON ResultTag string. infer returns null until both model and vocabulary are loaded.
 */
package app.classifier;

import android.content.Context;

import app.scan.App;
import app.classifier.reader.result.ResultTag;
import app.util.TfUtil;

import com.google.gson.Gson;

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
import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class NovelClassifier extends BaseClassifier<String, String> {
    /**
     * Static, so a count read from labels.json by any instance replaces the default of 7 for all
     * instances.
     */
    private static int labelCount = 7;
    private ByteBuffer inputBuffer = null;
    private org.tensorflow.lite.Interpreter interpreter;
    private float[][] output = null;

    private JSONObject labels;
    private HashMap<String, Integer> charToId;

    public NovelClassifier(Context context) { super(context); }

    private void allocateBuffers() {

        if (labels != null) {
            Iterator<String> keys = labels.keys();
            int count = 0;
            while(keys.hasNext()) {
                keys.next();
                count++;
            }

            // Counts the JSON keys; decodeResult expects them to be the output indexes "0", "1"
            // and so on.
            if (labelCount != count) {
                labelCount = count;
            }
        }

        // 30000 int ids
        inputBuffer = ByteBuffer.allocateDirect(120000);
        inputBuffer.order(ByteOrder.nativeOrder());
        // Sized from labelCount at this moment; decodeResult reads the same number of scores.
        output = new float[1][labelCount];
    }

    private void loadLabels() throws IOException {
        File dir = new File(TfUtil.getRunDir(getContext()), Models.ModelType.NOVEL_CLASSIFY.toString());
        final File fromAssetsFile = new File(dir, "labels.json");
        // With no labels.json, labels keeps its previous value; if it was never set, decodeResult
        // names every result "others".
        if (!fromAssetsFile.exists()) {
            return;
        }

        String labelsJson = TfUtil.readStream(new FileInputStream(fromAssetsFile));
        try {
            labels = new JSONObject(labelsJson);
        } catch (JSONException e) {
            // A parse error is only logged, leaving labels as it was.
            TfUtil.logError(getTag() + e.getMessage());
        }
    }

    /**
     * Loads once per instance; a failed load leaves the map unset, so a later call retries.
     */
    private void loadVocabulary() throws IOException {
        if (charToId != null) {
            //vocabulary is already loaded
            return;
        }
        // Load character for id mapping
        HashMap<String, Integer> map = new HashMap<>(33912);
        File[] novelRecogDir = ModelDirs.getDir(App.getContext(), Models.ModelType.NOVEL_CLASSIFY)
            .listFiles();


        File localFileObj = null;
        for (File f : novelRecogDir) {
            if (f.getName().startsWith("novel_textcnn_vocabulary.csv")) {
                localFileObj = f;
            }
        }

        if (localFileObj == null) {
            TfUtil.logDebug(getTag() + " local char2id invalid or not downloaded");
            // Thrown before the model is loaded, so prepare stops here and infer keeps returning
            // null.
            throw new IOException(getTag() + " local char2id invalid or not downloaded");
        }

        InputStreamReader isr = new InputStreamReader(new FileInputStream(localFileObj), "gbk");
        BufferedReader br = new BufferedReader(isr);

        String line;
        boolean ctn = true;
        while (ctn) {
            line = br.readLine();
            if (line != null) {
                // Each line is character,id; fields after the second are ignored, a later
                // duplicate character overwrites the earlier id, and a non-numeric id throws
                // NumberFormatException.
                String[] strs = line.split(",");
                if (strs.length < 2) {
                    throw new IllegalArgumentException(localFileObj + " file is illegal format!");
                }
                map.put(strs[0], Integer.valueOf(strs[1]));
            } else {
                ctn = false;
            }
        }
        charToId = map;
    }

    @Override
    public boolean isReady() {
        File dir = ModelDirs.getDir(getContext(), Models.ModelType.NOVEL_CLASSIFY);
        // Ready only when the model directory holds exactly three entries; their names are not
        // checked.
        return dir.exists() && dir.listFiles().length == 3;
    }

    @Override
    public void close() {
        if (interpreter != null) {
            interpreter.close();
            interpreter = null;
        }
    }

    @Override
    public void prepare() {

        try {
            // An exception in any step skips the remaining ones, and allocateBuffers must follow
            // loadLabels so the output array matches the label count.
            loadLabels();
            loadVocabulary();

            // The model is mapped once per instance; a later prepare reloads labels and
            // reallocates buffers but keeps the interpreter.
            if (interpreter == null) {
                MappedByteBuffer byteBuffer = loadModelFile(App.getContext());
                interpreter = new org.tensorflow.lite.Interpreter(byteBuffer, 4);
                TfUtil.logDebug(getTag() + " model successfully loaded");
            }

            allocateBuffers();

        } catch (Exception ex) {
            TfUtil.logError(getTag() + " failed loading model:" + ex.getMessage());
        }
    }

    @Override
    public Models.ModelType getModelType() {
        return Models.ModelType.NOVEL_CLASSIFY;
    }

    private MappedByteBuffer loadModelFile(Context ctx) throws IOException {

        File novelRecogDir = ModelDirs.getDir(ctx, Models.ModelType.NOVEL_CLASSIFY);
        TfUtil.logDebug(getTag() + " path " + novelRecogDir.toString());
        File[] dirContent = novelRecogDir.listFiles();
        File localModelPath = null;
        for (File f : dirContent) {
            TfUtil.logDebug(getTag() + " path " + f.toString());
            if (f.getName().startsWith("novel_textCNN.tflite")) {
                localModelPath = f;
            }
        }

        if (localModelPath == null) {
            TfUtil.logDebug(getTag() + " local model invalid or not downloaded");
        }

        FileInputStream fis = new FileInputStream(localModelPath);
        FileChannel fileChannel = fis.getChannel();
        return fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, fileChannel.size());
    }

    @Override
    public String infer(String content) {

        if (interpreter == null || charToId == null) {
            return null;
        }
        encodeText(TextPreprocessor.preprocess(content));

        interpreter.run(inputBuffer, output);

        return decodeResult(output);
    }

    private String decodeResult(float[][] output) {
        float max = -1;
        int label = -1;
        TfUtil.logDebug(getTag() + "  score "+ output[0][1]);
        // A tie keeps the lower index; e.g. scores {0.1, 0.7, 0.2} give label 1, which is looked
        // up as labels.getString("1").
        for (int i=0; i<labelCount; i++) {
            if (output[0][i] > max) {
                max = output[0][i];
                label = i;
            }
        }

        String tagValue = "others";
        try {
            if (labels != null) {
                tagValue = labels.getString(String.valueOf(label));
            }
        } catch (JSONException e) {
            // A missing key, including "-1" when no score exceeds -1, is logged and leaves the
            // name as "others".
            TfUtil.logError(getTag() + e.getMessage());
        }

        ResultTag tag = new ResultTag();
        tag.setName(tagValue);
        tag.setWeight(max);
        tag.setValue("content");
        return new Gson().toJson(tag);
    }

    private void encodeText(String content) {
        inputBuffer.rewind();
        // One int per UTF-16 char, cut off at 30000; chars missing from the vocabulary get id 0,
        // and the <PAD> marker from preprocess is looked up one character at a time.
        long length = Math.min((long) content.length(), 30000L);
        for (int i = 0; i < length; i++) {
            Integer wordId = charToId.get(content.substring(i, i + 1));
            if (wordId != null) {
                inputBuffer.putInt(wordId.intValue());
            } else {
                inputBuffer.putInt(0);
            }
        }
        // padding the tail of array
        long paddingLength = 30000L - length;
        // Zero-fills the rest so exactly 30000 ints, 120000 bytes, are written; e.g. a 2-char text
        // gives 2 ids and 29998 zeros.
        for (int i = 0; i < paddingLength; i++) {
            inputBuffer.putInt(0);
        }
    }

    /**
     * Tokens made only of digits or punctuation become <PAD>, tokens with capitals are lowercased,
     * and all tokens are rejoined with single spaces.
     */
    private static class TextPreprocessor{

        static String preprocess(String content) {
            if (content == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            // Slashes become spaces, so "12/34" splits into two tokens.
            content = content.trim().replaceAll("/", " ");

            String[] tokens = content.split("\\s+");
            int n = tokens.length;
            // Matches tokens built only from digits and the listed punctuation, such as "12",
            // "3.5" or "(1)".
            Pattern p = Pattern.compile("^[0-9;_,:\\=\\(\\)\\[\\]\\{\\}\\.\\-\\+\\'\"]+$");

            for (int i = 0; i < n; i++) {
                String token = tokens[i];
                if (p.matcher(token).matches()){
                    sb.append("<PAD>");
                    sb.append(" ");
                }else{
                    if (token.matches(".*[A-Z]+.*")) {
                        token = token.toLowerCase();
                    }
                    sb.append(token);
                    sb.append(" ");
                }
            }

            // Collapses each run of <PAD> to one; e.g. "Page 12 / 34 Hello" gives "page <PAD>
            // <PAD> hello" and then "page <PAD> hello".
            return sb.toString().trim().replaceAll("^(<PAD> )+","<PAD> ")
                    .replaceAll("( <PAD>)+$"," "+"<PAD>")
                    .replaceAll("( <PAD>)+"," "+"<PAD>");
        }
    }
}
