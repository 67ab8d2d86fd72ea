package app.classifier;

import android.content.Context;
import android.graphics.Bitmap;

import app.util.TfUtil;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;

/**
 * Finds a document's four corners in a bitmap with the rect_detection TensorFlow Lite model
 * (ModelType.SCAN_DETECT). The answer is eight fractions of the bitmap's width and height, x and y
 * of each corner in the order the crop shape takes them; null while no model is loaded.
 */
public class RectDetectionClassifier extends BaseClassifier<Bitmap, float[]> {
    /** Input side in pixels, as the tree's other image model (DocImageClassifier) takes it. */
    private static final int SIZE = 224;

    private org.tensorflow.lite.Interpreter interpreter;

    public RectDetectionClassifier(Context context) {
        super(context);
    }

    /** The .tflite file that the model download unpacked into the model's folder, or null. */
    private File modelFile() {
        // listFiles gives null when the folder is missing or unreadable, which means no model.
        File[] files = ModelDirs.getDir(getContext(), getModelType()).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().endsWith(".tflite")) {
                    return f;
                }
            }
        }
        return null;
    }

    @Override
    public boolean isReady() {
        return modelFile() != null;
    }

    @Override
    public Models.ModelType getModelType() {
        return Models.ModelType.SCAN_DETECT;
    }

    @Override
    public void prepare() {
        if (interpreter != null) {
            return;
        }
        // With no model file the stream constructor throws; the catch leaves interpreter null, so
        // infer returns null.
        try (FileInputStream fis = new FileInputStream(modelFile())) {
            FileChannel channel = fis.getChannel();
            // The file is memory-mapped, and 4 is the interpreter's thread count.
            interpreter = new org.tensorflow.lite.Interpreter(channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size()), 4);
        } catch (Exception ex) {
            TfUtil.logError("RectDetection failed loading model:" + ex.getMessage());
        }
    }

    @Override
    public float[] infer(Bitmap image) {
        if (interpreter == null) {
            return null;
        }
        // The bitmap is stretched to a square without keeping its aspect, so the output fractions
        // still apply to the original bitmap.
        Bitmap scaled = Bitmap.createScaledBitmap(image, SIZE, SIZE, true);
        int[] pixels = new int[SIZE * SIZE];
        scaled.getPixels(pixels, 0, SIZE, 0, 0, SIZE, SIZE);
        // These are 4-byte floats in 3 channels: 224 × 224 × 3 × 4 = 602,112 bytes.
        ByteBuffer input = ByteBuffer.allocateDirect(4 * 3 * SIZE * SIZE).order(ByteOrder.nativeOrder());
        for (int p : pixels) {
            // R, G and B go in as raw 0 to 255 values; alpha is dropped.
            input.putFloat((p >> 16) & 0xFF).putFloat((p >> 8) & 0xFF).putFloat(p & 0xFF);
        }
        float[][] output = new float[1][8];
        interpreter.run(input, output);
        return output[0];
    }

    @Override
    public void close() {
        if (interpreter != null) {
            interpreter.close();
            interpreter = null;
        }
    }
}
