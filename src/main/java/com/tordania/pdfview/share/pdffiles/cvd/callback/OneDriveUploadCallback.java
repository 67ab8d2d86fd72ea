package com.tordania.pdfview.share.pdffiles.cvd.callback;

import com.onedrive.sdk.concurrency.IProgressCallback;
import com.onedrive.sdk.extensions.Item;

/** Upload to OneDrive: the SDK's progress and result of the uploaded item. */
public interface OneDriveUploadCallback extends UploadCallback, IProgressCallback<Item> {
}
