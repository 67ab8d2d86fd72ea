/*
 * Holds a reflow-mode reading position inside ReadRecord as public fields under the JSON keys
 * pagenum, CP and font. toReaderMode uses pageNum and charPosition; fontSize is not used there.
 */
package com.tordania.pdfview.reader.cache.model;

/**
 * 回流视图的位置信息类
 * 用于记录PDF文档在回流模式下的阅读状态
 */
public class ReflowPosition {
    
    // 当前阅读的PDF页码
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("pagenum")
    public int pageNum;
    
    // 当前阅读位置的字符位置（CP）
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("CP")
    public int charPosition;
    
    // 当前显示的字体大小
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("font")
    public float fontSize;
    
    /**
     * 构造函数
     * @param pageNum 页码
     * @param charPosition 字符位置
     * @param fontSize 字体大小
     */
    public ReflowPosition(int pageNum, int charPosition, float fontSize) {
        this.pageNum = pageNum;
        this.charPosition = charPosition;
        this.fontSize = fontSize;
    }
    
    /**
     * 返回位置信息的字符串表示
     * @return 格式化的位置信息字符串
     */
    @Override
    public String toString() {
        // For page 3, CP 120 and font 16, this gives pageNum:3 CP:120 font:16.0.
        return "pageNum:" + pageNum + " CP:" + charPosition + " font:" + fontSize;
    }
}
