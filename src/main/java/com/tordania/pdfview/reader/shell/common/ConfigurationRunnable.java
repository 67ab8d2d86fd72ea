/*
 * Holds a fragment and a configuration so that configuration can be applied to the fragment later,
 * when the task is posted with a delay on the root view.
 */
package com.tordania.pdfview.reader.shell.common;

import android.content.res.Configuration;

class ConfigurationRunnable implements Runnable {
    final ShellFragment fragment;
    final Configuration configuration;

    ConfigurationRunnable(ShellFragment fragment, Configuration configuration) {
        this.fragment = fragment;
        this.configuration = configuration;
    }

    @Override
    public void run() {
        fragment.applyConfiguration(configuration);
    }
}
