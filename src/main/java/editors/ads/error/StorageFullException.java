package editors.ads.error;

import java.io.IOException;

/**
 * The device has no space left for a write. Unchecked, like EncryptionException, so copy helpers
 * can throw it without a throws clause.
 */
public class StorageFullException extends RuntimeException {

    public StorageFullException() {
        super();
    }

    public StorageFullException(IOException cause) {
        super(cause);
    }

    /**
     * True when the exception, or one of its causes, reports ENOSPC ("No space left on device").
     */
    public static boolean isNoSpaceLeftException(IOException ex) {
        // Walks the whole cause chain, so an ENOSPC wrapped inside other exceptions still counts.
        // A null argument returns false.
        for (Throwable t = ex; t != null; t = t.getCause()) {
            String message = t.getMessage();
            // This is a plain, case-sensitive substring test on each message. Throwables without a
            // message are skipped, not matched.
            if (message != null && (message.contains("ENOSPC") || message.contains("No space left on device"))) {
                return true;
            }
        }
        return false;
    }
}
