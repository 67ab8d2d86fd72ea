/*
 * Connects as a client to port 9999 on the given host, reads a JSON list of file descriptions over
 * a first connection, then opens one new connection per listed file and streams its bytes into
 * saveDir. run drives the whole sequence on its own thread. Before it reports the start, run waits
 * on a latch until setListener has been called. Progress, per-file results and totals go to
 * ReceiverListener, while connection and fatal errors go to ConnectCallback. cancel and the read
 * loops share the volatile stopped flag and the socket field, which holds the connection opened
 * most recently.
 */
package com.tordania.pdfview.wifi.transfer;

import com.tordania.pdfview.share.util.GsonUtils;

import com.tordania.pdfview.share.util.IoUtils;

import editors.ads.crypto.FileCopier;
import editors.ads.crypto.Logger;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class FileReceiveSession implements Runnable {

    /**
     * Set by cancel and at the end of run; checked between files and between buffer reads.
     */
    private volatile boolean stopped;
    private Socket socket;
    private String host;
    private int port;
    private File saveDir;
    private ReceiverListener listener;
    private ConnectCallback callback;
    /**
     * Count of one, released by setListener, so run can wait for a listener that is supplied after
     * connecting.
     */
    private CountDownLatch connectedLatch;

    public interface ReceiverListener {

       void onStart(long count,List<File> files);

       void onFileStart(File file);

       void onProgress(File file,long size,long total);

       void onFileError(Throwable throwable,File file);

       void onFileDone(File file);

       void onFinished(int success,int fail,long speed);
    }

    public FileReceiveSession(String host, File saveDir, ConnectCallback callback) {
        this.host = host;
        this.port = 9999;
        this.saveDir = saveDir;
        this.callback = callback;
        connectedLatch = new CountDownLatch(1);
    }

    /**
     * Waits only when no listener is set yet; an interrupt is printed and ends the wait.
     */
    private void awaitListener() {
        if (listener == null) {
            try {
                connectedLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    public void setListener(ReceiverListener listener) {
        this.listener = listener;
        connectedLatch.countDown();
    }

    public boolean isStopped() {
        return stopped;
    }

    @Override
    public void run() {
        Logger.logInfo("Receiver","receive "+host+" port:"+port);
        try {
            Socket socket = new Socket(host, port);
            socket.setSoTimeout(10*1000);
            callback.onConnected();
            String fileInfoJSON = readFileList(socket);
            Logger.logInfo("Receiver","receive "+fileInfoJSON);
            // Every name is checked before any file is written, so one bad name aborts the whole
            // session through the IOException handler.
            List<FileInfo> fileInfos = GsonUtils.fromJson(fileInfoJSON,ArrayList.class,FileInfo.class);
            for (FileInfo info : fileInfos) {
                checkFileName(saveDir, info.fileName);
            }
            List<File> saveFiles = resolveFiles(fileInfos);
            awaitListener();
            long total = 0L;
            // Sum of the declared sizes, e.g. sizes 100 and 250 give 350 for onStart.
            for (FileInfo info : fileInfos) {
                total+=info.fileSize;
            }

            listener.onStart(total, saveFiles);

            int success = 0;
            int fail = 0;
            long speed = 0;
            // The two lists are index-aligned, because resolveFiles builds one File per FileInfo
            // in the same order.
            for (int i = 0; i < saveFiles.size() && !stopped; i++) {
                FileInfo info = fileInfos.get(i);
                File saveFile = saveFiles.get(i);
                // Each file gets a fresh connection with a shorter 5-second read timeout, and the
                // loop index i decides which entry its bytes belong to.
                Socket currentSocket = new Socket(host, port);
                currentSocket.setSoTimeout(5*1000);

                listener.onFileStart(saveFile);

                boolean result = receiveFile(currentSocket,info,saveFile);
                if (result) {
                    success++;
                    // Adds up the bytes of successful files, not a rate.
                    speed+=info.fileSize;
                } else {
                    fail++;
                }
            }

            listener.onFinished(success,fail,speed);

        } catch (IOException e) {
            Logger.logError("Receiver","run: ",e);
            callback.onError(e);
        }
        // Marks the session finished whether it completed or failed.
        stopped = true;
    }

    /**
     * Stores the socket so cancel can close it; the stream and socket are closed after the single
     * readUTF, so this connection carries only the list.
     */
    private String readFileList(Socket socket) throws IOException {
        this.socket = socket;
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(socket.getInputStream());
            String fileInfoJSON = dis.readUTF();
            return fileInfoJSON;
        } finally {
            IoUtils.closeQuietly(dis);
            IoUtils.closeQuietly(socket);
        }
    }

    /**
     * Reads until the peer closes the stream or stopped is set, then compares the bytes received
     * with the declared size.
     */
    private boolean receiveFile(Socket socket,FileInfo info,File file) {
        this.socket = socket;

        int count;
        FileOutputStream fos = null;
        BufferedInputStream bis = null;
        try {
            fos = new FileOutputStream(file);
            bis = new BufferedInputStream(socket.getInputStream());
            byte[] buff = new byte[8192];
            long fileLen = info.fileSize;
            long receivedLength = 0L;
            long lastPublishTime = System.currentTimeMillis();
            while (!stopped && (count = bis.read(buff)) != -1) {
                fos.write(buff, 0, count);
                receivedLength+=count;
                // Limits progress reports to at most one call per 200 ms.
                if ((System.currentTimeMillis()-lastPublishTime)>200) { //200毫秒
                    lastPublishTime = System.currentTimeMillis();
                    listener.onProgress(file, receivedLength, fileLen);
                }
            }
            // A size mismatch deletes the partial file and counts it as failed, e.g. 1000 declared
            // but 800 received.
            if (fileLen != receivedLength) {
                if (file.exists()) {
                    file.delete();
                }
                listener.onFileError(new IOException("file size Unequal !"), file);
                return false;
            }

            // When stopped is set, the completion callbacks are skipped even though the size
            // matched.
            if (!stopped) {
                listener.onProgress(file, fileLen, fileLen);
                listener.onFileDone(file);
            }

            return true;
        }catch (IOException e) {
                Logger.logError("Receiver","receiveFile: ",e);
                if (file.exists()) {
                    file.delete();
                }
                listener.onFileError(e,file);
                return false;
        } finally {
            IoUtils.closeQuietly(bis);
            IoUtils.closeQuietly(socket);
            IoUtils.closeQuietly(fos);
        }
    }

    /**
     * Rejects null or empty names and any name whose canonical parent differs from the canonical
     * dir, so "a/b.pdf" and "../x.pdf" throw while "x.pdf" passes.
     */
    private static void checkFileName(File dir, String name) throws IOException {
        if (name == null || name.isEmpty()) {
            throw new IOException("invalid file name: " + name);
        }
        File parent = new File(dir, name).getCanonicalFile().getParentFile();
        if (!dir.getCanonicalFile().equals(parent)) {
            throw new IOException("invalid file name: " + name);
        }
    }

    /**
     * Builds one target per entry in order, passing each candidate together with the targets
     * already chosen to FileCopier.getUniqueFile.
     */
    private List<File> resolveFiles(List<FileInfo> files) throws IOException {
        List<File> result = new ArrayList<>();
        final File targetDir = saveDir;
        for (FileInfo fileName : files) {
            File saveFile = new File(targetDir, fileName.fileName);
            result.add(FileCopier.getUniqueFile(saveFile, result, false));
        }
        return result;
    }

    /**
     * Closing the current socket makes a blocked read fail with an IOException, so receiveFile
     * returns false instead of waiting for the timeout.
     */
    public void cancel() {
        stopped = true;
        if (socket != null && socket.isConnected()) {
            IoUtils.closeQuietly(socket);
        }
    }
}
