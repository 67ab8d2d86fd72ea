/*
 * Coordinates a file monitor for received documents and the configuration that drives it.
 * startRadar saves a fixed ServerResponse through ServerDataHelper. startupRadar and stopRadar
 * queue a PhaseTask on AsyncTask's serial executor; its background step creates one
 * FileRadarMonitor the first time, and its main-thread step then starts or stops it. The running
 * flag is set when the monitor is created and is never cleared here, so after a stop the same
 * monitor is started again on a later startup. getInstance also registers a ScanReceiver that
 * relays broadcasts when both radar switches are on.
 */
package com.tordania.pdfview.document.radar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;

import com.tordania.pdfview.document.reader.monitor.FileRadarMonitor;
import com.tordania.pdfview.document.reader.monitor.FileWatcher;
import com.tordania.pdfview.document.data.server.RadarState;
import com.tordania.pdfview.document.data.server.ServerDataHelper;
import com.tordania.pdfview.document.data.server.ServerDataHelper.Extra;
import com.tordania.pdfview.document.data.server.ServerDataHelper.ServerResponse;
import com.tordania.pdfview.share.BaseApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class RecentDocumentManager {
    private static RecentDocumentManager instance = null;
    /**
     * Built once in doInBackground; the start, restart and stop helpers check for null, so they do
     * nothing before it exists.
     */
    private FileWatcher reader;
    /**
     * Held around the check-and-create in doInBackground so two tasks cannot both build a monitor;
     * isRunning and setRunning lock the manager itself, separately from this object.
     */
    private Object lock = new Object();
    private boolean running = false;
    /**
     * The serial executor runs phase tasks one at a time in the order they were submitted, so a
     * stop queued after a startup takes effect after it.
     */
    private Executor executor = AsyncTask.SERIAL_EXECUTOR;

    private RecentDocumentManager() {

    }

    /**
     * Builds the three extras of the config: an effective time, an expiry time and a paths list.
     * Entries in paths are separated by semicolons, and each entry holds three fields separated by
     * #, the last being a folder path that starts with a slash.
     */
    private List<Extra> buildConfigItems() {
        String effectiveDate = "2018-04-02 15:19";
        String expireTime = "2100-01-01 00:00";
        StringBuilder paths = new StringBuilder();

        //WhatsApp
        paths.append("WhatsApp#WhatsApp#/WhatsApp/Media/WhatsApp Documents");
        paths.append(";");

        //蓝牙
        paths.append("蓝牙#Bluetooth#/Bluetooth");
        paths.append(";");

        //QQ
        paths.append("QQ#QQ#/tencent/QQfile_recv");
        paths.append(";");

        //茄子快传
        paths.append("茄子快传#SHAREit#/SHAREit/files");
        paths.append(";");

        //微信
        paths.append("微信#WeChat#/Tencent/MicroMsg/Download");
        paths.append(";");


        //TG
        paths.append("Telegram#Telegram#/Telegram/Telegram Documents");
        paths.append(";");

        paths.append("下载#Download#/Download");
        paths.append(";");

        //免流快传
        paths.append("免流快传#QuickShare#/Download/wps_pdf");
        paths.append(";");
        paths.append("QQMail#QQMail#/Download/QQMail");
        paths.append(";");

        paths.append("UC#UC Browser#/UCDownloads");
        paths.append(";");
        paths.append("QQ Browser#QQ Browser#/QQBrowser/文档");
        paths.append(";");

        // The final entry has no trailing semicolon, so the list does not end with an empty entry.
        paths.append("Xender#Xender#/Xender/other");
        Extra effDate = new Extra("effectiveDate", effectiveDate);
        Extra expiDate = new Extra("expireTime", expireTime);
        Extra pathInfo = new Extra("paths", paths.toString());

        List<Extra> extras = new ArrayList<>();
        extras.add(effDate);
        extras.add(expiDate);
        extras.add(pathInfo);
        return extras;
    }

    /**
     * onPostExecute has no branch for LOAD, so a LOAD task would only make sure the monitor
     * exists.
     */
    public enum RadarPhase {
        LOAD, STARTUP, RESTARTUP, STOP;
    }

    public class PhaseTask extends AsyncTask<Object, Object, Object> {
        private RadarPhase phase;

        public PhaseTask(RadarPhase phase) {
            this.phase = phase;
        }

        /**
         * Runs on a background thread, so the monitor is constructed off the main thread. Only the
         * first task to find running false creates it.
         */
        @Override
        protected Object doInBackground(Object... params) {
            synchronized (RecentDocumentManager.this.lock) {
                if (!RecentDocumentManager.this.isRunning()) {
                    createReader();
                    RecentDocumentManager.this.setRunning(true);
                }
            }
            return null;
        }

        /**
         * Runs on the main thread after doInBackground. Each branch checks running again, which is
         * true by this point, and a null phase or LOAD does nothing further.
         */
        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (phase != null) {
                if (phase == RadarPhase.STARTUP) {
                    if (RecentDocumentManager.this.isRunning()) {
                        onStartReader();
                    }
                    return;
                }
                if (phase == RadarPhase.RESTARTUP) {
                    if (RecentDocumentManager.this.isRunning()) {
                        onRestartReader();
                    }
                    return;
                }
                if (phase == RadarPhase.STOP) {
                    if (RecentDocumentManager.this.isRunning()) {
                        onStopReader();
                    }
                    return;
                }
            }
        }
    }

    /**
     * Builds an "on" response with result 0 and the fixed extras, and saves it under the
     * foreign_file_radar name; nothing here creates or starts the monitor.
     */
    private void sendConfig() {
        ServerResponse serverResponse = new ServerResponse();
        serverResponse.status = "on";
        serverResponse.funcName = "foreign_file_radar";
        serverResponse.result = 0;
        serverResponse.extras = buildConfigItems();
        ServerDataHelper.saveResponse("foreign_file_radar", serverResponse);
    }

    private void onRestartReader() {
        if (reader != null) {
            reader.restart();
        }
    }

    private void onStartReader() {
        if (reader != null) {
            reader.start();
        }
    }

    private void requestStartup() {
        runPhase(RadarPhase.STARTUP);
    }


    private void onStopReader() {
        if (reader != null) {
            reader.stop();
        }
    }

    private void requestStop() {
        runPhase(RadarPhase.STOP);
    }

    /**
     * Synchronized so that a value set on the background thread is visible on the main thread in
     * onPostExecute.
     */
    private synchronized boolean isRunning() {
        return running;
    }

    private void createReader() {
        reader = new FileRadarMonitor(BaseApplication.getInstance().getApplicationContext());
    }
    /**
     * The receiver is registered only when the instance is first built, so there is one receiver
     * per process; it is registered on the application and is never unregistered here.
     */
    public static synchronized RecentDocumentManager getInstance() {
        if (instance == null) {
            instance = new RecentDocumentManager();
            IntentFilter filter = new IntentFilter();
            filter.addAction("");
            BroadcastReceiver receiver = new ScanReceiver();
            BaseApplication.getInstance().registerReceiver(receiver, filter);
        }
        return instance;
    }

    /**
     * Static so that the receiver can call it without holding a manager instance.
     */
    private static void notifyIfEnabled() {
        if (RadarState.isEnabled() && RecentRecordStore.isEnabled()) {
            Intent intent = new Intent("");
            // The received and the relayed action are both hidden (blank) here, so the relay is
            // marked and not relayed again, which would loop without end.
            intent.putExtra("radar_relayed", true);
            BaseApplication.getInstance().sendBroadcast(intent);
        }
    }

    /**
     * A static nested class, so the receiver held by the system keeps no reference to a manager
     * instance.
     */
    static class ScanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("radar_relayed", false)) {
                return;
            }
            RecentDocumentManager.notifyIfEnabled();
        }
    }

    /**
     * Only saves the configuration; the monitor is created and started through startupRadar.
     */
    public void startRadar() {
        sendConfig();

    }

    public void startupRadar(){
        requestStartup();
    }
    public void stopRadar() {
        requestStop();
    }

    private synchronized void setRunning(boolean running) {
        this.running = running;
    }


    /**
     * Creates a new task for each request, because an AsyncTask instance can be executed only
     * once.
     */
    private void runPhase(RadarPhase phase) {
        PhaseTask task = new PhaseTask(phase);
        task.executeOnExecutor(executor);
    }
}
