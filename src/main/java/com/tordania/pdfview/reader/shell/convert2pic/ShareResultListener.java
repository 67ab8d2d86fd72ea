/*
 * Result callback: one method receives the converted result and the other reports failure.
 */
package com.tordania.pdfview.reader.shell.convert2pic;

/**
 * 分享、生成图片的结果回调接口
 */
public interface ShareResultListener<T> {

    void onConverted(T t);

    // 转换失败
    void error();
}
