package cn.norvavio.moffice.pdf.core.shared;

/**
 * PDFObserver under the name its callers use.
 */
public interface b extends PDFObserver {
}
