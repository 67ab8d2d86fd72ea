package com.tordania.pdfview.share.clouddocument.cloudservice;

/**
 * One upload: the local file and the name it gets in the cloud, plus the id of its notification.
 */
public class UploadRecord {
    private static int lastNotificationId = 0x5000;

    public String filePath;
    public String fileName;
    public final int notificationId;

    public UploadRecord() {
        synchronized (UploadRecord.class) {
            // The counter is static and shared by every record, so the lock keeps two threads from
            // getting the same id. The first record gets 0x5001 and the next 0x5002.
            notificationId = ++lastNotificationId;
        }
    }
}
