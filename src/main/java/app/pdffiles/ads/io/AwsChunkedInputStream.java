package app.pdffiles.ads.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stream helpers for request bodies: a plain copy and the progress callback a request holds. */
public class AwsChunkedInputStream {

    /** Told how many bytes of a body have been sent so far, out of total. */
    public interface ProgressListener {
        void onProgress(long sent, long total);
    }

    /**
     * Copies until the end of the input; neither stream is closed. Returns the bytes copied.
     */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // The total is a long, so bodies over 2 GB are counted without overflow.
        long total = 0;
        int read;
        // A read may fill less than the buffer; only that many bytes are written and counted.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            total += read;
        }
        return total;
    }
}
