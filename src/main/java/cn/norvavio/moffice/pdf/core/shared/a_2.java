package cn.norvavio.moffice.pdf.core.shared;

/**
 * PDFListener under the name its callers use.
 */
public interface a_2 extends PDFListener {
}
