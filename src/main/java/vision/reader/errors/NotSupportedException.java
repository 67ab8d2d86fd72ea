/*
 * A VisionException with a fixed message, which prepare2 maps to -2.
 */
package vision.reader.errors;

/**
 * not Supported
 *
 */
public class NotSupportedException extends VisionException {

    public NotSupportedException(){
        super("The ability is not supported yet. Pls Stay Tuned.");
    }
}
