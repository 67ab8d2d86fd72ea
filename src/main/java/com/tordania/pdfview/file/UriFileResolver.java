/*
 * Turns an incoming view or send intent into a readable local file path. getPathFromIntent first
 * looks for a string extra keyed by the package name. If none is set, it falls back to the
 * intent's data or EXTRA_STREAM uri, and resolvePath handles that uri by scheme. For content uris,
 * a fixed set of provider authorities and media stores is mapped straight to files when
 * DeviceChecks allows file paths, and the intent's data is rewritten to a file uri. Otherwise the
 * stream is copied into a fresh cache folder and recorded in StreamFileDao under the uri string
 * and its SHA-1, so a later open of the same uri reuses or refreshes that entry.
 */
package com.tordania.pdfview.file;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.tordania.pdfview.document.data.server.FileTypeChecker;
import com.tordania.pdfview.share.config.CacheDirs;
import com.tordania.pdfview.share.util.DeviceChecks;
import com.tordania.pdfview.share.util.MediaAccess;

import editors.ads.crypto.FileCopier;
import editors.ads.crypto.StringUtils;
import editors.ads.crypto.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * This class is used to get file path from uri.
 * */
public class UriFileResolver {

	/*
	 * @param activity: activity started from other application
	 * @return file path
	 * 
	 * */
public static String getPathFromIntent(Activity activity) {
    Intent intent = activity.getIntent();
    // The extra is keyed by the app's own package name, and a non-empty value is returned without
    // looking at the action or the data.
    String filePath = intent.getStringExtra(activity.getPackageName());

    if (TextUtils.isEmpty(filePath)) {
        String action = intent.getAction();
        // Only VIEW and SEND are resolved; any other action with no extra yields null.
        if (android.content.Intent.ACTION_VIEW.equals(action) || android.content.Intent.ACTION_SEND.equals(action)) {
            filePath = getPathFromIntentData(intent, activity);
        } else {
            filePath = null;
        }
    }
    return filePath;
}



	
/**
 * 查询文件显示名称
 */
private static String getDisplayFileName(Uri uri, String mimeType, Activity activity) {
    // File uris take the name from their own path, with no provider query.
    if ("file".equals(uri.getScheme())) {
        return StringUtils.getFileName(uri.getPath());
    }

    String displayName = queryDisplayName(uri, mimeType, activity);
    if (!TextUtils.isEmpty(displayName)) {
        return displayName;
    }

    // The fallback order is the DISPLAY_NAME column, then the file_name or _data columns, then the
    // uri path, then "attachment" plus a MIME-derived extension.
    String fileName = queryColumnFileName(uri, activity);
    if (!TextUtils.isEmpty(fileName)) {
        return fileName;
    }

    // This is reached only when both queries gave nothing; the uri path is used only if it yields
    // both a name and an extension.
    if (TextUtils.isEmpty(fileName)) {
        String path = uri.getPath();
        String name = StringUtils.getFileName(path);
        String ext = StringUtils.getExtension(path);
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(ext)) {
            fileName = name;
        }
    }

    if (TextUtils.isEmpty(fileName)) {
        // For example, application/pdf gives "attachment.pdf", and a null or unlisted type gives
        // "attachment.file".
        fileName = "attachment" + mimeTypeToExtension(mimeType);
    }

    return fileName;
}

/**
 * 从 MediaStore 的 DISPLAY_NAME 列查询显示名称
 */
private static String queryDisplayName(Uri uri, String mimeType, Activity activity) {
    Cursor cursor = null;
    try {
        ContentResolver contentResolver = activity.getContentResolver();
        cursor = contentResolver.query(
            uri,
            new String[]{MediaStore.MediaColumns.DISPLAY_NAME},
            null, null, null
        );

        // Only a single-row result counts; zero or several rows are treated as no name.
        if (cursor != null && cursor.getCount() == 1 && cursor.moveToFirst()) {
            int index = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
            if (index != -1) {
                String candidate = cursor.getString(index);
                if (!TextUtils.isEmpty(candidate)) {
                    String name = StringUtils.getFileName(candidate);
                    String ext = StringUtils.getExtension(candidate);
                    // A named, extended, supported candidate is returned trimmed. A missing or
                    // unsupported extension gets the MIME extension appended, so "report" with
                    // text/csv becomes "report.csv". A candidate with an empty name but a
                    // supported extension matches neither branch and yields null.
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(ext) && new FileTypeChecker().isSupportedFile(candidate)) {
                        return candidate.trim();
                    } else if (TextUtils.isEmpty(ext) || !new FileTypeChecker().isSupportedFile(candidate)) {
                        return candidate + mimeTypeToExtension(mimeType);
                    }
                }
            }
        }
    } catch (Exception e) {
        // Provider failures are logged and treated as no name, so the caller moves on to the next
        // fallback.
        Logger.error("OfficeFileParser", "query display name error.", e);
    } finally {
        if (cursor != null) {
            cursor.close();
        }
    }
    return null;
}

/**
 * 从自定义列查询文件名
 */
private static String queryColumnFileName(Uri docUri, Activity activity) {
    String result = null;
    Cursor cursor = null;
    try {
        ContentResolver resolver = activity.getContentResolver();
        // A null projection asks for every column, so a provider-specific file_name column can be
        // read when it exists.
        cursor = resolver.query(docUri, null, null, null, null);

        if (cursor != null && cursor.getCount() == 1 && cursor.moveToFirst()) {
            // 尝试 file_name 列
            if (TextUtils.isEmpty(result)) {
                int idx = cursor.getColumnIndex("file_name");
                if (idx != -1) {
                    String fn = cursor.getString(idx);
                    if (!TextUtils.isEmpty(fn)) {
                        result = fn;
                    }
                }
            }
            // 尝试 _data 列
            if (TextUtils.isEmpty(result)) {
                // The _data column holds a full path, and only its last segment is kept as the
                // name.
                int dataIdx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (dataIdx != -1) {
                    String path = cursor.getString(dataIdx);
                    if (!TextUtils.isEmpty(path)) {
                        result = new File(path).getName();
                    }
                }
            }
        }
    } catch (Exception e) {
        Logger.error("OfficeFileParser", "getPath error.", e);
    } finally {
        if (cursor != null) {
            cursor.close();
        }
    }
    return result;
}

/**
 * 解析 Intent 中的 Uri
 */
public static String getPathFromIntentData(Intent intent, Activity activity) {
    Uri uri = intent.getData();
    // Data takes priority, and EXTRA_STREAM is consulted only for SEND intents that carry no data.
    if (uri == null) {
        String action = intent.getAction();
        if (android.content.Intent.ACTION_SEND.equals(action)) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                uri = (Uri) bundle.get(android.content.Intent.EXTRA_STREAM);
            }
        }
    }

    if (uri == null) return null;

    return resolvePath(intent, activity, uri);
}

/**
 * 根据 Uri 解析并返回实际路径
 */
public static String resolvePath(Intent intent, Activity activity, Uri uri) {
    String scheme = uri.getScheme();
    String path = null;
    // A missing read permission during copying becomes null here instead of propagating; http,
    // https and any other scheme also yield null.
    if ("content".equals(scheme)) {
        try {
            path = resolveContentUri(intent, uri, activity);
        } catch (NoStoragePermissionException e) {
            // 无读取权限时返回 null
        }
    } else if ("file".equals(scheme)) {
        // File uris return their raw path, with no existence check.
        path = getPathFromUri(uri);
    } else if ("http".equals(scheme) || "https".equals(scheme)) {
        // 保留空实现
    }
    return path;
}

private static String getPathFromUri(Uri uri) {
    return uri.getPath();
}

	private static String resolveContentUri(Intent intent, Uri uri, Activity context) throws NoStoragePermissionException {
    String mimeType = intent.getType();
    // The intent's grant flags are converted once and stored with the cache record if the stream
    // gets copied.
    int permission = StreamFile.convertPermission(intent.getFlags());

    // 特定文件管理器处理
    if ("com.android.fileexplorer.fileprovider".equals(uri.getAuthority())
            || "com.android.fileexplorer.myprovider".equals(uri.getAuthority())
            || "com.asus.filemanager.OpenFileProvider".equals(uri.getAuthority())
            || "com.mi.android.globalFileexplorer.myprovider".equals(uri.getAuthority())) {

        // The direct-path shortcuts apply only when DeviceChecks allows file paths; otherwise, or
        // if no file is found, control falls through to the stream copy.
        if (DeviceChecks.supportsFilePaths()) {
            String path = uri.getPath();
            // For example, "/external_files/Download/a.pdf" maps to the external storage root plus
            // "/Download/a.pdf".
            if (path.startsWith("/external_files")) {
                File file = new File(Environment.getExternalStorageDirectory(), path.replace("/external_files", ""));
                // The canonical-path check keeps the resolved file inside external storage even if
                // the uri path contains "..".
                if (file.exists() && isUnderExternalStorage(file)) {
                    // The intent's data is replaced with a file uri so that later readers of this
                    // intent see the direct file.
                    intent.setData(getFileUri(file));
                    return file.getAbsolutePath();
                }
            } else if (path.startsWith("/file")) {
                // Stripping the prefix leaves an absolute path, so "/file/sdcard/a.pdf" becomes
                // "/sdcard/a.pdf".
                File file = new File(path.replace("/file", ""));
                if (file.exists() && isUnderExternalStorage(file)) {
                    intent.setData(getFileUri(file));
                    return file.getAbsolutePath();
                }
            }
        }
    }

    // 三星 S8 媒体文件处理
    if ("0@media".equals(uri.getAuthority()) && DeviceChecks.supportsFilePaths()) {
        try {
            Cursor cursor = context.getContentResolver().query(
                    uri,
                    new String[]{MediaStore.Images.Media.DATA},
                    null, null, null
            );
            // Column 0 is the single DATA column requested, and the path must point to an existing
            // file.
            if (cursor != null && cursor.getCount() == 1 && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists()) {
                        intent.setData(getFileUri(file));
                        return file.getAbsolutePath();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("OfficeFileParser", "handle samsung s8 media file error.", e);
        }
    }

    // 媒体文件处理
    if ("media".equals(uri.getAuthority())
            && DeviceChecks.supportsFilePaths()
            && MediaAccess.isAvailable()) {
        try {
            Cursor cursor = context.getContentResolver().query(
                    uri,
                    new String[]{MediaStore.Images.Media.DATA},
                    null, null, null
            );
            // Unlike the branch above, a media file also needs MediaAccess to be available and a
            // name with an extension. Files without one go to the cache copy, where a name can be
            // derived from the MIME type.
            if (cursor != null && cursor.getCount() == 1 && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists() && !TextUtils.isEmpty(StringUtils.getExtension(file.getName()))) {
                        intent.setData(getFileUri(file));
                        return file.getAbsolutePath();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("OfficeFileParser", "handle samsung s8 media file error.", e);
        }
    }

    // 通用流复制到缓存
    return copyStreamToCache(uri, mimeType, permission, context);
}

/**
 * Copies the uri's stream into a new UUID-named cache folder, computing its SHA-1 while saving.
 * Cache records are keyed by the uri string. A known uri reuses its stored path and refreshes the
 * file only when it is missing or its hash changed. A new uri keeps the copy under its display
 * name and adds a record. The returned path stays valid after the temporary folder is cleaned.
 */
private static String copyStreamToCache(Uri docUri, String mimeType, int permission, Activity context) throws NoStoragePermissionException {
    ContentResolver resolver = context.getContentResolver();
    File tempFile = null;

    // 获取缓存目录
    CacheDirs cacheDirs = CacheDirs.peekInstance();
    // A random folder per call keeps parallel copies apart and lets the copy be renamed to its
    // display name without clashing with other files.
    String randomDirName = UUID.randomUUID().toString();
    File tempDir = new File(cacheDirs.getPaths().getCachePath() + randomDirName + File.separator);
    FileCopier.createDirectory(tempDir.getAbsolutePath());

    try {
        tempFile = File.createTempFile(".stream", ".tmp", tempDir);

        InputStream inputStream = resolver.openInputStream(docUri);
        String sha1 = FileCopier.saveStreamWithSha1(inputStream, tempFile, true);
		StreamFileDao dao = StreamFileDao.getInstance();
		StreamFile streamFile = dao.findByUri(docUri.toString());
        // For a known uri, the stored file is rewritten only if it is missing or its content hash
        // differs. The temp copy is then deleted in the finally block, and the emptied folder is
        // removed.
        if (streamFile != null) {
            if (!FileCopier.fileExists(streamFile.getFilePath())
                    || !sha1.equals(streamFile.getSha1())) {
                File cacheFile = new File(streamFile.getFilePath());
                FileCopier.copyFile(tempFile, cacheFile);
                streamFile.setSha1(sha1);
                streamFile.setFilePath(cacheFile.getAbsolutePath());
                streamFile.setPermission(permission);
				dao.updateFile(streamFile);
            }
            return streamFile.getFilePath();
        } else {
            // 获取可读的文件名
            String displayName = toFileName(getDisplayFileName(docUri, mimeType, context), mimeType);

            // For a new uri, the temp file is renamed inside its UUID folder. After the rename the
            // temp name no longer exists, so the cleanup below leaves both the folder and the
            // final file in place.
            File finalFile = new File(tempFile.getParentFile(), displayName);
            tempFile.renameTo(finalFile);

            streamFile = new StreamFile(docUri.toString(), sha1, finalFile.getAbsolutePath(), permission);
			dao.addFile(streamFile);
            return finalFile.getAbsolutePath();
        }
    } catch (Exception e) {
        // Only SecurityException is reported to the caller; every other failure falls through to a
        // null result.
        if (e instanceof SecurityException) {
            throw new NoStoragePermissionException(NoStoragePermissionException.CODE_NO_STORAGE_PERMISSION, e.getMessage());
        }
    } finally {
        if (tempFile != null) {
            tempFile.delete();
        }
        // The folder is removed only when empty, which is the known-uri case. It is renamed with a
        // "_del" suffix before being deleted.
        if (tempDir.listFiles().length == 0) {
            File delFolder = new File(tempDir.getAbsolutePath() + "_del");
            tempDir.renameTo(delFolder);
            delFolder.delete();
        }
    }
    return null;
}

	
	/*
	 * Keep only the last path segment of a name
	 * */
	private static String toFileName(String name, String mimeType) {
		// Only the last path segment is kept, so a provider name like "a/b/report.pdf" becomes
		// "report.pdf". Rejecting "." and ".." keeps the final file inside its UUID folder.
		String base = name == null ? null : new File(name).getName();
		if (TextUtils.isEmpty(base) || ".".equals(base) || "..".equals(base)) {
			return "attachment" + mimeTypeToExtension(mimeType);
		}
		return base;
	}

	/*
	 * Get file Uri
	 * @param file: file
	 * */
	private static Uri getFileUri(File file) {
		return Uri.fromFile(file);
	}

	private static boolean isUnderExternalStorage(File file) {
		try {
			// The trailing separator stops a sibling such as "/x/rootB" from matching the root
			// "/x/root" by prefix alone.
			String root = Environment.getExternalStorageDirectory().getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(root);
		} catch (IOException e) {
			// A path that cannot be resolved is treated as outside external storage.
			return false;
		}
	}

	/**
	 * Matching is exact and case-sensitive, and several MIME aliases share one extension. A null
	 * or unlisted type yields ".file", so the result is never empty.
	 */
	public static String mimeTypeToExtension(String mimeType) {
		if ("text/plain".equals(mimeType)) {
			return ".txt";
		} else if ("application/log".equals(mimeType)) {
			return ".log";
		} else if ("text/html".equals(mimeType)
				|| "application/xhtml+xml".equals(mimeType)) {
			return ".html";
		} else if ("text/x-mht".equals(mimeType)) {
			return ".mht";
		} else if ("application/rtf".equals(mimeType)) {
			return ".rtf"; 
		} else if ("application/pdf".equals(mimeType)) {
			return ".pdf";
		} else if ("application/vnd.ms-works".equals(mimeType)
				|| "application/kswps".equals(mimeType)
				|| "application/wps".equals(mimeType)) {
			return ".wps";
		} else if ("application/kset".equals(mimeType)
				|| "application/et".equals(mimeType)) {
			return ".et";
		} else if ("application/ksdps".equals(mimeType)
				|| "application/dps".equals(mimeType)) {
			return ".dps";
		} else if ("application/msexcel".equals(mimeType)
				|| "application/vnd.ms-excel".equals(mimeType)) {
			return ".xls";
		} else if ("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(mimeType)) {
			return ".xlsx";
		} else if ("application/vnd.openxmlformats-officedocument.spreadsheetml.template".equals(mimeType)) {
			return ".xltx";
		} else if ("application/mspowerpoint".equals(mimeType)
				|| "application/vnd.ms-powerpoint".equals(mimeType)) {
			return ".ppt";
		} else if ("application/vnd.openxmlformats-officedocument.presentationml.presentation".equals(mimeType)) {
			return ".pptx";
		} else if ("application/vnd.openxmlformats-officedocument.presentationml.template".equals(mimeType)) {
			return ".potx";
		} else if ("application/vnd.openxmlformats-officedocument.presentationml.slideshow".equals(mimeType)) {
			return ".ppsx";
		} else if ("application/msword".equals(mimeType)
				|| "application/vnd.ms-word".equals(mimeType)) {
			return ".doc";
		} else if ("application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(mimeType)) {
			return ".docx";
		} else if ("application/vnd.openxmlformats-officedocument.wordprocessingml.template".equals(mimeType)) {
			return ".dotx";
		} else if ("text/comma-separated-values".equals(mimeType)
				|| "text/csv".equals(mimeType)) {
			return ".csv";
		}
		return ".file";
	}

	/**
	 * This exception is thrown when read from an URI but do not have
	 * permission.
	 */
	public static class NoStoragePermissionException extends Exception {

		/**
		 * This is the only code value defined, and it is the one copyStreamToCache uses when a
		 * SecurityException occurs.
		 */
		public static final int CODE_NO_STORAGE_PERMISSION = 1;

		private int code;

		public NoStoragePermissionException(int code, String message) {
			super(message);
			this.code = code;
		}

		public int getCode() {
			return code;
		}
	}
}
