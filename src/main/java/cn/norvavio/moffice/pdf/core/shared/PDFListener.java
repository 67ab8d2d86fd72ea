package cn.norvavio.moffice.pdf.core.shared;

/**
 * PDF监听类接口
 */
public interface PDFListener {
}
