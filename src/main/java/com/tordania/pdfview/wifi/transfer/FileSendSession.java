/*
 * Serves a list of files to one receiver over TCP on a fixed port. run accepts a first connection,
 * sends the file list as one writeUTF JSON string and closes it. It then accepts a new connection
 * for each file, streams that file's raw bytes and closes the connection. run waits at most one
 * second for setListener to be called from another thread. The stopped flag and lastActivityTime
 * are shared with a TimeoutWatcher thread, whose reset closes the sockets when activity stalls, so
 * a blocked accept or write throws and run ends through callback.onError.
 */
package com.tordania.pdfview.wifi.transfer;

import com.tordania.pdfview.share.util.GsonUtils;

import com.tordania.pdfview.share.util.IoUtils;

import editors.ads.crypto.Logger;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class FileSendSession implements Runnable {

    /**
     * Updated after each written chunk; the watchdog compares it against the clock.
     */
    long lastActivityTime;
    /**
     * Starts true and only becomes false once the first receiver connects; the send loop and the
     * watchdog both stop when it turns true.
     */
    boolean stopped = true;
    Thread watchdog;
    private int port;
    private List<File> files;
    private ConnectCallback callback;
    private ServerSocket serverSocket;
    private Socket clientSocket;
    private SenderListener listener;
    /**
     * Released by setListener so that run can continue as soon as a listener is set.
     */
    private CountDownLatch connectedLatch;

    public interface SenderListener {

        void onStart(List<File> files);

        void onFileStart(File file);

        void onProgress(File file,long size,long total);

        void onFileError(Throwable throwable,File file);

        void onFileSent(File file);

        void onFinished(int success,List<File> failFiles,long speed);
    }

    public FileSendSession(int port, List<File> files, ConnectCallback callback) {
        this.port = port;
        this.files = files;
        this.callback = callback;
        connectedLatch = new CountDownLatch(1);
    }

    /**
     * Clears watchdog before close so that, when the watchdog thread itself calls this, close does
     * not interrupt it.
     */
    final void reset() {
        watchdog = null;
        stopped = true;
        close();
    }

    private void startWatchdog() {
        lastActivityTime = System.currentTimeMillis();
        watchdog = new Thread(new TimeoutWatcher(this));
        watchdog.start();
    }

    @Override
    public void run() {
        try {
            ServerSocket serverSocket = new ServerSocket(port);
            this.serverSocket = serverSocket;
            String fileInfoJSON;
            //等待接收方的连接
            Socket socket = serverSocket.accept();
            stopped = false;
            callback.onConnected();


            // Null or missing files are left out of the JSON list.
            fileInfoJSON = encodeFileList(files);
            sendFileList(socket,fileInfoJSON);

            //等待收集listener
            awaitListener();
            // Started only after the list is sent; a receiver that opens no next connection within
            // about five seconds triggers reset, which closes the server socket and makes accept
            // throw.
            startWatchdog();
            List<File> fails = new ArrayList<>();
            listener.onStart(files);
            long speed = 0L;
            int success = 0;
            for (int i = 0; i < files.size() && !stopped; i++) {
                File file = files.get(i);
                socket = clientSocket = serverSocket.accept();

                listener.onFileStart(file);

                boolean result = sendFile(socket,file);
                if (result) {
                    success++;
                    speed+=file.length();
                } else {
                    fails.add(file);
                }
            }

            // The third argument is the total byte length of the files that were sent.
            listener.onFinished(success,fails,speed);
        }catch (Exception e) {
            Logger.logError("Sender","run: ",e);
            callback.onError(e);
        } finally {
            stopped = true;
            IoUtils.closeQuietly(serverSocket);
        }

    }

    private void awaitListener() {
        if (listener == null) {
            try {
                // Bounded wait that returns after one second even if no listener was set.
                connectedLatch.await(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isStopped() {
        return stopped;
    }

    public void setListener(SenderListener listener) {
        this.listener = listener;
        connectedLatch.countDown();
    }

    private boolean sendFile(Socket socket,File file) throws IOException {
        int count;
        BufferedOutputStream bos = null;
        FileInputStream fis = null;
        try {
            bos = new BufferedOutputStream(socket.getOutputStream());
            fis = new FileInputStream(file);
            byte[] buff = new byte[8192];
            long sendLength = 0L;
            long fileLength = file.length();
            lastActivityTime = System.currentTimeMillis();
            long lastPublishTime = lastActivityTime;
            while ((count = fis.read(buff)) != -1) {
                bos.write(buff, 0, count);
                sendLength+=count;
                lastActivityTime = System.currentTimeMillis();
                // Limits progress events to one per 200 ms; for example, chunks written at 0, 150
                // and 250 ms publish only at 250 ms.
                if ((lastActivityTime-lastPublishTime)>200) { //200毫秒
                    lastPublishTime = lastActivityTime;
                    listener.onProgress(file, sendLength, fileLength);
                }
            }

            // Reports completion explicitly because the throttle may have skipped the last chunk.
            listener.onProgress(file,fileLength,fileLength);
            bos.flush();
            listener.onFileSent(file);

            return true;
        } catch (Exception e) {
            listener.onFileError(e,file);
            // Prevents any further files from being sent; rethrowing ends run through its catch
            // block.
            stopped = true;
            throw e;
        } finally {
            IoUtils.closeQuietly(fis);
            IoUtils.closeQuietly(bos);
            IoUtils.closeQuietly(socket);
        }
    }

    private String encodeFileList(List<File> files) {
        List<FileInfo> infos = new ArrayList<>();
        for (File file : files) {
            if (file != null && file.exists()) {
                FileInfo info = new FileInfo();
                info.fileName = file.getName();
                info.fileSize = file.length();
                infos.add(info);
            }
        }

        return GsonUtils.toJson(infos);
    }

    private void sendFileList(Socket socket,String fileList) throws IOException {
        DataOutputStream dos = null;
        try {
            dos = new DataOutputStream(socket.getOutputStream());
            // writeUTF limits the encoded string to 65535 bytes; a longer list throws
            // UTFDataFormatException, which is handled below like any IOException.
            dos.writeUTF(fileList);
            dos.flush();
        } catch (IOException e) {
            stopped = true;
            throw e;
        } finally {
            IoUtils.closeQuietly(dos);
            // Ends the list connection, so each file needs its own new connection.
            IoUtils.closeQuietly(socket);
        }
    }

    public void close() {
        if (watchdog != null) {
            watchdog.interrupt();
            watchdog = null;
        }
        if (clientSocket != null) {
            IoUtils.closeQuietly(clientSocket);
            clientSocket = null;
        }
        if (serverSocket != null) {
            // Closing the server socket also makes a pending accept in run throw.
            IoUtils.closeQuietly(serverSocket);
        }
    }


}
