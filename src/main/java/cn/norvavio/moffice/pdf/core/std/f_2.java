package cn.norvavio.moffice.pdf.core.std;

/**
 * A native error with no meaning of its own; the name its callers catch. Unchecked, like the
 * other open errors.
 */
public class f_2 extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public f_2(String message) {
        super(message);
    }
}
