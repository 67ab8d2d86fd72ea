/*
 * Stand-in for TensorFlow Lite's Interpreter (org.tensorflow:tensorflow-lite). The real class runs
 * models through its native library, which is built for Android only and does not load on the
 * JVM. This one checks the model buffer as the real one does and then reports that no runtime is
 * available, so the SDK's classifiers take their "model not loaded" paths instead of inventing
 * answers.
 */
package org.tensorflow.lite;

import java.nio.ByteBuffer;

public final class Interpreter implements AutoCloseable {

    private static final String NO_RUNTIME =
            "TensorFlow Lite native runtime (libtensorflowlite_jni) is not available on this platform";

    public Interpreter(ByteBuffer byteBuffer, int numThreads) {
        if (byteBuffer == null || byteBuffer.capacity() < 8 || byteBuffer.get(4) != 'T'
                || byteBuffer.get(5) != 'F' || byteBuffer.get(6) != 'L' || byteBuffer.get(7) != '3') {
            throw new IllegalArgumentException("The model is not a valid Flatbuffer buffer");
        }
        // Even a valid model throws, so run is never reached.
        throw new IllegalStateException(NO_RUNTIME);
    }

    public void run(Object input, Object output) {
        throw new IllegalStateException(NO_RUNTIME);
    }

    @Override
    public void close() {
    }
}
