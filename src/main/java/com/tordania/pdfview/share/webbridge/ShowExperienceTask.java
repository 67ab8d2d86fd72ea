/*
 * A Runnable that delivers its captured experience string to showExperience on the bridge's
 * listener, provided a listener is set when the task runs.
 */
package com.tordania.pdfview.share.webbridge;

class ShowExperienceTask implements Runnable {
    final WebBridge bridge;
    final String experience;

    ShowExperienceTask(WebBridge bridge, String experience) {
        this.bridge = bridge;
        this.experience = experience;
    }

    public void run() {
        if (bridge.listener != null) {
            bridge.listener.showExperience(this.experience);
        }

    }
}
