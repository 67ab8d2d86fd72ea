package cn.norvavio.moffice.pdf.core.std;

/**
 * The engine returned an error code the core does not know.
 */
public class UnknownNativeException extends RuntimeException {
    /**
     * Fixed, as the class adds no fields of its own to serialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Carries no code: the unknown value from the engine is not kept.
     */
    public UnknownNativeException() {
        super("Unknown native error");
    }
}
