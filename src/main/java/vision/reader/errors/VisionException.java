/*
 * Unchecked exception for vision failures, so callers need not declare it. The int constructor
 * embeds the error code in the message, as init does with 201.
 */
package vision.reader.errors;

/**
 * ai exception
 */
public class VisionException extends RuntimeException {

    public VisionException() {
        super();
    }

    /**
     * constructor
     *
     * @param errorCode int
     */
    public VisionException(int errorCode) {
        super("got ai rumtime exception,errorCode = " + errorCode);
    }

    /**
     * constructor
     *
     * @param message message
     */
    public VisionException(String message) {
        super(message);
    }

    public VisionException(String message, Throwable cause) {
        super(message, cause);
    }
}
