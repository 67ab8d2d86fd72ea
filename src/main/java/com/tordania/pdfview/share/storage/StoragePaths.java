/*
 * Paths computed once at class load: an app folder under external storage, and an SD Card folder
 * inside it.
 */
package com.tordania.pdfview.share.storage;

import android.os.Environment;

import java.io.File;

public class StoragePaths
{
	public static final String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

	public static final String appRoot = externalRoot + File.separator + "PDF Editor";

	public static final String sdCardRoot = appRoot + File.separator + "SD Card";
}
