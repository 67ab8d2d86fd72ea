package com.tordania.pdfview.reader.mode;

/**
 * Called in pairs around each applied mode switch, with the old and new mode values.
 */
public interface ModeChangeListener {

    /**
     * 当模式发生改变前调用
     *
     * @param oldMode 当前模式
     */
    void onModeChanging(int oldMode, int newMode);
    /**
     * 模式发生改变后调用
     *
     * @param oldMode 改变前的模式
     */
    void onModeChanged(int oldMode, int newMode);
}
