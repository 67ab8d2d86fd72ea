/*
 * Classifies text into document labels with a TensorFlow Lite text CNN whose files sit in the
 * DOC_CLASSIFY model directory: a "textCNN*" model, a "vocabulary*" GBK CSV of token to id, and a
 * "labels*" list with one label per line. prepare() allocates a fresh 30000-int input buffer,
 * loads vocabulary and labels once, and maps the model into a 4-thread Interpreter. infer()
 * segments the text, writes up to 30000 token ids zero-padded, and runs the model into a score
 * array of one row by label count. It then hands the label-to-score map and segmented text to
 * DocSecondaryClassifier, whose result gets the download state as its category. close() frees the
 * interpreter and secondary classifier while vocabulary and labels stay cached.
 */
package app.classifier;

import android.content.Context;

import app.scan.App;
import app.classifier.reader.result.ClassifyResult;
import app.util.TfUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.tensorflow.lite.Interpreter;

public class DocClassifier extends BaseClassifier<String, String> {
    /**
     * Null until prepare() succeeds and after close(); infer() returns null while it is null.
     */
    private Interpreter interpreter;
    private ByteBuffer inputBuffer = null;
    private float[][] outputScores = null;
    private String[] labels;

    /**
     * Null until loaded; a failed load leaves it null, which also makes infer() return null.
     */
    private HashMap<String, Integer> vocabulary;
    private DocSecondaryClassifier tokenizer;

    public DocClassifier(Context context) {
        super(context);
    }

    private void loadVocabulary() throws IOException {
        // Loaded once per instance; close() does not clear it.
        if (null != vocabulary) { // don't reload
            return;
        }

        HashMap<String, Integer> map = new HashMap<String, Integer>(33912);
        File baseDir = ModelDirs.getDir(App.getContext(), Models.ModelType.DOC_CLASSIFY);
        File[] files = baseDir.listFiles();
        File vocabularyFile = null;
        // If several files match, the last one in listing order wins, while loadLabels takes the
        // first match.
        for (File file : files) {
            if (file.getName().startsWith("vocabulary")) {
                vocabularyFile = file;
            }
        }

        if (null == vocabularyFile) {
            TfUtil.logDebug("local char2id invalid or not downloaded");
            throw new IOException("local char2id invalid or not downloaded");
        }

        InputStreamReader is = new InputStreamReader(new FileInputStream(vocabularyFile), "gbk");
        BufferedReader br = new BufferedReader(is);
        String line = null;

        while ((line = br.readLine()) != null) {
            // Each line must be "token,id"; extra columns are ignored, and a short line throws
            // IllegalArgumentException, which prepare() catches, leaving vocabulary unset.
            String[] vars = line.split(",");
            if (vars.length < 2) {
                throw new IllegalArgumentException(vocabularyFile + " file is illegal format!");
            }
            map.put(vars[0], Integer.valueOf(vars[1]));
        }
        vocabulary = map;
    }

    private void loadLabels() {
        if (labels != null) {
            return;
        }

        // Resolves the directory from the run directory plus the type name rather than through
        // ModelDirs.
        File filesDir = TfUtil.getRunDir(getContext());
        File baseDir = new File(filesDir, Models.ModelType.DOC_CLASSIFY.toString());
        String filename = "";
        for (File f : baseDir.listFiles()) {
            if (f.getName().startsWith("labels")) {
                filename = f.getName();
                break;
            }
        }

        // With no labels file the name stays empty, so this points at the directory itself, the
        // read fails, and labels becomes an empty array that is cached and never retried.
        File f = new File(baseDir, filename);
        List<String> labelsArr = new ArrayList<>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
            String line = "";
            while ((line = reader.readLine()) != null) {
                labelsArr.add(line);
            }
        } catch (FileNotFoundException e) {
            TfUtil.logError(getTag() + e.getMessage());
        } catch (IOException e) {
            TfUtil.logError(getTag() + e.getMessage());
        }

        labels = labelsArr.toArray(new String[labelsArr.size()]);
    }

    @Override
    public boolean isReady() {
        boolean modelReady, vocabularyReady, labelsReady;
        modelReady = vocabularyReady = labelsReady = false;
        // Readiness means only that a file with each of the three name prefixes exists; contents
        // are not checked.
        File baseDir = ModelDirs.getDir(getContext(), Models.ModelType.DOC_CLASSIFY);
        if (baseDir.exists()) {
            File[] files = baseDir.listFiles();
            for (File file : files) {
                if (file.getName().startsWith("textCNN")) {
                    modelReady = true;
                } else if (file.getName().startsWith("vocabulary")) {
                    vocabularyReady = true;
                } else if (file.getName().startsWith("labels")) {
                    labelsReady = true;
                }
            }
        }

        return modelReady && vocabularyReady && labelsReady;
    }

    @Override
    public String infer(String format) {
        if (null == interpreter || null == vocabulary) {
            return null;
        }

        String src = TextSegmenter.segment(format);
        // Relies on prepare() having just allocated a buffer at position 0; process() calls
        // prepare() before every infer(), and writing 30000 more ints into a used buffer would
        // overflow it.
        fillInputBuffer(src);

        interpreter.run(inputBuffer, outputScores);
        String result = findBestLabel(outputScores);
        result = buildResult(outputScores, src);
        TfUtil.logDebug(getTag() + result);

        return result;
    }

    @Override
    public void close() {
        if (null != interpreter) {
            interpreter.close();
            interpreter = null;
        }

        if (null != tokenizer) {
            tokenizer.closeAll();
            tokenizer = null;
        }
    }

    @Override
    public void prepare() {
        // 30000 ints of 4 bytes each, in native byte order as the interpreter reads them.
        inputBuffer = ByteBuffer.allocateDirect(30000 * 4);
        inputBuffer.order(ByteOrder.nativeOrder());
        try {
            loadVocabulary();
            loadLabels();
            // Output width follows the label count, so the model's output size must equal the
            // number of label lines.
            outputScores = new float[1][labels.length];
            if (null == interpreter) {
                MappedByteBuffer tfliteModel = loadModelFile(App.getContext());
                // The second argument sets the interpreter to 4 threads.
                interpreter = new Interpreter(tfliteModel, 4);
                TfUtil.logDebug("DocClassifier: model successfully loaded");
            }
        } catch (Exception e) {
            TfUtil.logError("DocClassifier failed loading model:" + e.getMessage());
        }
    }

    @Override
    public Models.ModelType getModelType() {
        return Models.ModelType.DOC_CLASSIFY;
    }

    private MappedByteBuffer loadModelFile(Context context) throws IOException {
        File baseDir = ModelDirs.getDir(context, Models.ModelType.DOC_CLASSIFY);
        File[] files = baseDir.listFiles();
        File modelFile = null;
        for (File file : files) {
            if (file.getName().startsWith("textCNN")) {
                modelFile = file;
            }
        }

        if (null == modelFile) {
            TfUtil.logDebug("local model invalid or not downloaded");
        }

        FileInputStream inputStream = new FileInputStream(modelFile);
        FileChannel fileChannel = inputStream.getChannel();
        // Maps the whole model file read-only; the interpreter reads the weights straight from
        // this mapping.
        MappedByteBuffer mappedByteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, fileChannel.size());

        return mappedByteBuffer;
    }

    private void fillInputBuffer(String src) {
        // Splits on single spaces as produced by TextSegmenter; e.g. "ab 中 文" gives three tokens,
        // unknown tokens become id 0, and tokens past 30000 are dropped.
        String[] token = src.split(" ");
        long itemCount = Math.min(token.length, 30000);
        TfUtil.logDebug(getTag() + " original length: " + src.length() + ", process length: " + itemCount);
        for (int i = 0; i < itemCount; ++i) {
            Integer value = vocabulary.get(token[i]);
            if (value != null) {
                inputBuffer.putInt(value);
            } else {
                inputBuffer.putInt(0);
            }
        }

        // Pads with zeros so exactly 30000 ints are written; e.g. 3 tokens leave 29997 zeros.
        long delta = (30000 - itemCount);
        for (int i = 0; i < delta; ++i) {
            inputBuffer.putInt(0);
        }
    }

    /**
     * Argmax over the first row; maxValue starts at -1, so if every score is at or below -1 index
     * 0 is chosen, and ties keep the earlier label.
     */
    private String findBestLabel(float[][] score) {
        int max = 0;
        float maxValue = -1;
        for (int i = 0; i < labels.length; ++i) {
            if (score[0][i] > maxValue) {
                maxValue = score[0][i];
                max = i;
            }
        }

        String result = labels[max >= 0 ? max : 0];
        TfUtil.logDebug(getTag() + " result: " + result);
        return result;
    }

    private String buildResult(float[][] score, String src) {
        if (null == tokenizer) {
            tokenizer = new DocSecondaryClassifier(getContext());
        }

        HashMap<String, Float> values = new HashMap<String, Float>();
        for (int i = 0; i < labels.length; ++i) {
            values.put(labels[i], score[0][i]);
        }
        ClassifyResult result = tokenizer.classify(values, src);
        // Requires downloadState's text to be a decimal integer, otherwise Integer.valueOf throws
        // NumberFormatException, which infer() does not catch.
        int category = Integer.valueOf(downloadState.toString()).intValue();
        result.setCategory(category);
        return result.toString();
    }

    private static class TextSegmenter {
        static String segment(String src) {
            if (src == null) {
                return null;
            }

            // Each run of characters outside U+4E00–U+9FA5, ASCII letters and digits becomes one
            // space; e.g. "Hello,世界!" becomes "Hello 世界".
            src = src.replaceAll("[^\\u4E00-\\u9FA5a-zA-Z0-9]+|\\s+", " ");
            src = src.trim();

            // insert space
            StringBuilder sb = new StringBuilder(src);
            int currentLength = sb.length();

            // Puts a space after each CJK character not already followed by one and before each
            // CJK character not already preceded by one; i++ steps over the inserted space and
            // currentLength grows. E.g. "Hello 世界" becomes "Hello 世 界", and "ab世" becomes "ab 世".
            for (int i = 1; i < currentLength; ++i) {
                if ('\u4E00' <= sb.charAt(i - 1) && sb.charAt(i - 1) <= '\u9FA5' && sb.charAt(i) != ' ') {
                    sb.insert(i++, ' ');
                    ++currentLength;
                } else if ('\u4E00' <= sb.charAt(i) && sb.charAt(i) <= '\u9FA5' && sb.charAt(i - 1) != ' ') {
                    sb.insert(i++, ' ');
                    ++currentLength;
                }
            }

            return sb.toString();
        }
    }
}
