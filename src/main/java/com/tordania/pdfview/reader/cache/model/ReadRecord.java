/*
 * Holds the saved reading position for one document and turns it back into a jump target when the
 * document is reopened. The mode picks the payload that is read: 0 and 2 use normalData, 1 uses
 * reflowData, and the other payload may be null. Each constructor sets a mode that matches the
 * payload it receives.
 */
package com.tordania.pdfview.reader.cache.model;

import com.tordania.pdfview.reader.reader.model.DestinationJumpFactory;
import com.tordania.pdfview.reader.reader.model.JumpTarget;
import com.tordania.pdfview.reader.reader.model.PageJumpFactory;
import com.tordania.pdfview.reader.reader.model.ReflowJumpFactory;

/**
 * 阅读记录类，用于保存PDF阅读进度信息
 * 支持普通阅读模式和回流阅读模式的数据保存
 */
public class ReadRecord {
    // 阅读模式：0-普通模式，1-回流模式，2-带缩放偏移的页面模式
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("mode")
    public int mode = 0;
    
    // 保存时间戳
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("saveTime")
    public long saveTime = 0;
    // 普通阅读模式的滚动位置信息
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("normalData")
    public ScrollPosition normalData;
    // 回流阅读模式的位置信息
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("reflowData")
    public ReflowPosition reflowData;

    /**
     * 转换为阅读器模式的目标跳转位置
     * @return JumpTarget 根据当前模式返回相应的跳转目标
     */
    public JumpTarget toReaderMode(){
        // Any mode other than 0, 1 or 2 leaves this null, so the caller gets no target.
        JumpTarget destination = null;
        switch (mode){
            case 0:
                // 普通模式：按页码、缩放和偏移生成跳转目标
                ScrollPosition scrollData = normalData;
                // normalData must be non-null here; its scale, offsets and page number pass
                // straight into the builder.
                destination = DestinationJumpFactory.builder().withZoom(scrollData.scale).withOffsetX(scrollData.offsetX).
                        withOffsetY(scrollData.offsetY).withPageIndex(scrollData.pageNum).build();
                break;
            case 1:
                // 回流模式：按字符位置和页码生成跳转目标
                ReflowPosition reflowData = this.reflowData;
                // charPosition goes to withPage and pageNum to withPageIndex; fontSize is not
                // carried into the target.
                destination  = PageJumpFactory.builder().withPage(reflowData.charPosition).withPageIndex(reflowData.pageNum).build();
                break;
            case 2:
                // 页面模式：按页码生成跳转目标并设置缩放和偏移
                ReflowJumpFactory.Builder builder = ReflowJumpFactory.builder();
                builder.setMode(1);
                ReflowJumpFactory pageTarget = builder.forPage(normalData.pageNum);
                // The scale and offsets are set on the object that forPage returned, before
                // builder.build() produces the target.
                pageTarget.setParams(normalData.scale,normalData.offsetX,normalData.offsetY);
                destination = builder.build();
        }
        return destination;
    }

    @Override
    public String toString() {
        // No separator is placed between the parts; mode 1 with reflow data gives
        // Mode:1Data:nullpageNum:3 CP:120 font:16.0.
        return "Mode:"+mode+"Data:"+normalData+reflowData;
    }

    /**
     * 构造函数 - 使用普通滚动位置信息
     * @param normalData 普通阅读模式的滚动位置数据
     */
    public ReadRecord(ScrollPosition normalData) {
        this(normalData,0);
    }

    /**
     * 构造函数 - 使用普通滚动位置信息和指定模式
     * @param normalData 普通阅读模式的滚动位置数据
     * @param mode 阅读模式
     */
    public ReadRecord(ScrollPosition normalData,int mode) {
        this.mode = mode;
        this.normalData = normalData;
    }

    /**
     * 构造函数 - 使用回流位置信息
     * @param reflowData 回流阅读模式的位置数据
     */
    public ReadRecord(ReflowPosition reflowData) {
        // normalData stays null, so this record only works with mode 1 in toReaderMode.
        this.mode = 1;
        this.reflowData = reflowData;
    }
}
