/*
 * Unchecked exception for PDF failures, carrying a message, a wrapped cause, or neither.
 */
package cn.norvavio.moffice.pdf.core.shared;

/**
 * PDF异常。
 */
public class PDFException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public PDFException() {
		super();
	}

	public PDFException(String message) {
		super(message);
	}

	public PDFException(Exception e) {
		super(e);
	}
}
