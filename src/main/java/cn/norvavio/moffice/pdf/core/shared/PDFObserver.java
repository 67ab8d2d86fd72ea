package cn.norvavio.moffice.pdf.core.shared;

/**
 * PDF观测类接口
 */
public interface PDFObserver {
}
