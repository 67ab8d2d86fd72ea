package com.tordania.pdfview.share.pdffiles.cvd;

import c.h.a.b.h;
import c.h.a.d.E;
import c.h.a.d.u;

import com.tordania.pdfview.share.pdffiles.cvd.callback.OneDriveUploadCallback;
import com.tordania.pdfview.share.util.FileReadUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Collections;

public class OneDriveUploadTask implements Runnable {
    private File file;
    private String folder;
    private E client;
    private OneDriveUploadCallback callback;
    private String fileName;

    public OneDriveUploadTask(String folder, E client, File file, String fileName, OneDriveUploadCallback callback) {
        this.file = file;
        this.folder = folder;
        this.client = client;
        this.callback = callback;
        this.fileName = fileName;
    }

    /**
     * Conflict behavior "fail" makes the upload fail rather than overwrite an existing name.
     */
    private void uploadToOneDrive(String folder, E client, File file, String name, h<u> callback){
        c.h.a.h.c_2 metadataOption = new c.h.a.h.c_2("@name.conflictBehavior", "fail");
        try {
            // Reads the whole file into memory before sending.
            byte[] content = FileReadUtils.readAllBytes(file);
            // URLEncoder turns spaces into '+', the item path needs "%20"
            client.c().b(folder).getChildren().a(URLEncoder.encode(name, "utf-8").replaceAll("\\+", "%20")).getContent().a(Collections.singletonList(metadataOption)).a(content, callback);

        } catch (IOException  e) {
            // A read failure is only printed; the callback is never told.
            e.printStackTrace();
        }
    }


    @Override
    public void run() {
        uploadToOneDrive(folder,client,file,fileName,callback);
    }
}
