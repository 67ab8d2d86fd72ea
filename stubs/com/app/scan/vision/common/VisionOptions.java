/*
 * Stand-in for the HiAI vision SDK's request options (not served): the options sent along with
 * an engine run.
 */
package com.app.scan.vision.common;

public class VisionOptions {

    private int processMode;

    public int getProcessMode() {
        return processMode;
    }

    public void setProcessMode(int processMode) {
        this.processMode = processMode;
    }
}
