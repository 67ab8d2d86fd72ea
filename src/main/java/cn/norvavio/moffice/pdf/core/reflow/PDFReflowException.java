/*
 * Signals that a reflow page could not be opened or provided.
 */
package cn.norvavio.moffice.pdf.core.reflow;

import cn.norvavio.moffice.pdf.core.shared.PDFException;

public class PDFReflowException extends PDFException
{

    private static final long serialVersionUID = 1L;

}
