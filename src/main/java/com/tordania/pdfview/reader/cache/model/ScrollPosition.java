/*
 * Holds a page-view position in ReadRecord.normalData for modes 0 and 2: a page number, a scale
 * and x/y offsets under the JSON keys pagenum, scale, offsetx and offsety. The pagenum key is the
 * same one ReflowPosition uses.
 */
package com.tordania.pdfview.reader.cache.model;

/**
 * 页面视图的位置信息类
 * 用于记录PDF文档的页码、缩放和偏移
 */
public class ScrollPosition {
    
    // 当前显示的PDF页码
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("pagenum")
    public int pageNum;
    
    // PDF文档的缩放比例
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("scale")
    public float scale;
    
    // 视图水平方向的偏移量
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("offsetx")
    public float offsetX;
    
    // 视图垂直方向的偏移量
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("offsety")
    public float offsetY;
    
    /**
     * 构造函数
     * @param pageNum 页码
     * @param scale 缩放比例
     * @param offsetX 水平偏移量
     * @param offsetY 垂直偏移量
     */
    public ScrollPosition(int pageNum, float scale, float offsetX, float offsetY) {
        this.pageNum = pageNum;
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
    
    /**
     * 返回位置信息的字符串表示
     * @return 格式化的位置信息字符串
     */
    @Override
    public String toString() {
        // The output starts with a space; page 2 at scale 1.5 with offsets 0 and -40 gives "
        // pagenum:2 scale:1.5 offsetx:0.0 offsety:-40.0".
        return " pagenum:" + pageNum +
               " scale:" + scale +
               " offsetx:" + offsetX +
               " offsety:" + offsetY;
    }
}
