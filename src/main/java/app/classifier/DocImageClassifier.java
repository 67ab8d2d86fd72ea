/*
 * Classifies a page image into one of four document categories with a TensorFlow Lite model on
 * disk. prepare maps the model file and allocates the buffers. infer then scales each bitmap to
 * 224x224, packs its pixels into the reused input buffer, runs the model and picks a category from
 * the four output scores. The buffers are shared per instance, so calls to infer must not overlap.
 * Before a successful prepare, or after close, infer returns UNKNOWN.
 */
package app.classifier;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;

import app.scan.App;
import app.DocCategory;
import app.util.TfUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class DocImageClassifier extends BaseClassifier<Bitmap, DocCategory> {
        /**
         * Order matches the model's output indexes: output[0][i] is the score for categories[i],
         * and infer's fallback relies on OTHERS sitting at index 1.
         */
        private static final DocCategory[] categories = new DocCategory[]{DocCategory.EXCEL, DocCategory.OTHERS, DocCategory.PPT, DocCategory.WORD};

        private org.tensorflow.lite.Interpreter interpreter;
    private ByteBuffer inputBuffer = null;
    private int[] pixels = new int[224 * 224];
    private float[][] output;

    public DocImageClassifier(Context context) {
        super(context);
    }

    @Override
    public boolean isReady() {
        // Ready only when the run directory for this model type holds exactly one entry and that
        // entry's name begins with the model file prefix.
        File dir = new File(TfUtil.getRunDir(getContext()), getModelType().toString());
        return dir.exists()
                && dir.listFiles().length == 1
                && dir.listFiles()[0].getName().startsWith("doc_image_cf.tflite");
    }

    @Override
    public void close() {
        if (interpreter != null) {
            interpreter.close();
            // Nulling the interpreter makes a repeated close a no-op and makes later infer calls
            // return UNKNOWN.
            interpreter = null;
        }
    }

    @Override
    public void prepare() {
        // 224x224 pixels, 3 float channels each
        inputBuffer = ByteBuffer.allocateDirect(4 * 224 * 224 * 3);
        inputBuffer.order(ByteOrder.nativeOrder());
        output = new float[1][4];

        try {
            MappedByteBuffer byteBuffer = loadModelFile(App.getContext());
            if (byteBuffer != null) {
                // The second argument is the thread count; any exception from mapping or
                // construction is only logged, leaving interpreter null.
                interpreter = new org.tensorflow.lite.Interpreter(byteBuffer, 4);
                TfUtil.logDebug("DocImageClassifier: model successfully loaded");
            }
        } catch (Exception ex) {
            TfUtil.logError("DocImage failed loading model:" + ex.getMessage());
        }
    }

    private MappedByteBuffer loadModelFile(Context ctx) throws IOException {
        File[] docImageRecogDir = ModelDirs.getDir(ctx, Models.ModelType.IMAGE_CLASSIFY)
                .listFiles();

        File localModelPath = null;
        // When several files share the prefix, the last one listed wins.
        for (File f : docImageRecogDir) {
            if (f.getName().startsWith("doc_image_cf.tflite")) {
                localModelPath = f;
            }
        }

        if (localModelPath == null) {
            TfUtil.logDebug("DocImageClassifierRunner, local model invalid or not downloaded");
        }

        FileInputStream fis = new FileInputStream(localModelPath);
        FileChannel fileChannel = fis.getChannel();
        return fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, fileChannel.size());
    }

    @Override
    public DocCategory infer(Bitmap image) {
        if (interpreter == null) {
            return DocCategory.UNKNOWN;
        }

        Bitmap bitmap = image.copy(Bitmap.Config.RGB_565, false);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 224, 224, true);

        fillInputBuffer(scaled);
        long startTime = SystemClock.uptimeMillis();
        interpreter.run(inputBuffer, output);
        long spentMilliSecond = SystemClock.uptimeMillis() - startTime;
        TfUtil.logDebug("process completed with (" + spentMilliSecond + "ms)");

        // Arg-max over the three non-OTHERS scores; a tie keeps the earlier index, and top stays
        // -1 only if no such score is above -1.
        int top = -1;
        float score = -1;
        for (int i=0; i < categories.length; i++) {
            if (categories[i] != DocCategory.OTHERS && score < output[0][i] ) {
                score = output[0][i];
                top = i;
            }
        }

        if (top >= 0) {
            // fall back to OTHERS when the best score is negligible
            if (output[0][top] < 0.001) {
                // For example, scores {0.0005, 0.99, 0.0002, 0.0003} give top 0, whose score is
                // below 0.001, so OTHERS is returned.
                top = 1;
            }
            return categories[top];
        }

        return DocCategory.UNKNOWN;
    }

    @Override
    public Models.ModelType getModelType() {
        return Models.ModelType.IMAGE_CLASSIFY;
    }

    private void fillInputBuffer(Bitmap bitmap) {
        if (inputBuffer == null) {
            return;
        }
        inputBuffer.rewind();
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int pixel = 0;
        for (int i = 0; i < 224; ++i) {
            for (int j = 0; j < 224; ++j) {
                final int val = pixels[pixel++];
                // Android packs pixels as ARGB, so these shifts emit blue, green, then red as raw
                // 0-255 floats: 12 bytes per pixel, 602112 bytes in all.
                inputBuffer.putFloat((((val >> 0) & 0xFF)) );
                inputBuffer.putFloat((((val >> 8) & 0xFF)) );
                inputBuffer.putFloat((((val >> 16) & 0xFF)) );
            }
        }
    }
}
