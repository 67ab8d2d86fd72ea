/*
 * Maps paths on removable storage to Storage Access Framework document URIs, and deletes, creates,
 * copies and tests write access through them when plain File access is not enough.
 * findPersistedUri takes a persisted tree permission from the external storage documents provider
 * and saves its tree URI and name in PrefStore as "sp_base" and "sp_root". pathToDocumentUri
 * refreshes that pair on each call, then appends the encoded part of a path after the root name to
 * the base. Write access is tested by creating, writing and deleting a probe file in a tree whose
 * name matches the volume directory.
 */
package com.tordania.pdfview.share.external;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.support.v4.provider.DocumentFile;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.tordania.pdfview.share.BaseApplication;
import com.tordania.pdfview.share.config.CacheDirs;
import com.tordania.pdfview.share.prefs.PrefStore;
import com.tordania.pdfview.share.util.VolumePaths;

import editors.ads.crypto.FileCopier;
import editors.ads.crypto.Logger;
import editors.ads.crypto.StringUtils;
import editors.ads.error.StorageFullException;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class ExternalFileUtil {
    /**
     * Created on first use by initPrefs; each method that reads the saved root calls initPrefs
     * before touching it.
     */
    private static PrefStore prefs;

    public ExternalFileUtil() {
    }

    /**
     * Returns "" when no root is saved or the path does not contain the saved root name.
     */
    public static String toDocumentUri(String pathPrefix) {
        return pathToDocumentUri(BaseApplication.getInstance(), pathPrefix);
    }

    private static void initPrefs(Context ctx) {
        if (prefs == null) {
            prefs = new PrefStore(ctx);
        }
    }

    /**
     * Deletes with java.io when the file is writable or the platform is below Lollipop, and
     * otherwise through the file's document URI. False for a missing file, a path that maps to no
     * document URI, or a provider exception, which is only printed.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean deleteFile(String filePath) {
        boolean deleted = false;
        File inputFile = new File(filePath);
        if (inputFile.exists()) {
            if (inputFile.canWrite() || !isSafSupported()) {
                deleted = inputFile.delete();
            } else {
                Uri filePathUri = Uri.parse(pathToDocumentUri(BaseApplication.getInstance(), filePath));
                // An empty string from pathToDocumentUri parses to a URI without the content
                // scheme and fails this check, so nothing is sent to the provider.
                if (DocumentsContract.isDocumentUri(BaseApplication.getInstance(), filePathUri)) {
                    try {
                        deleted = DocumentsContract.deleteDocument(BaseApplication.getInstance().getContentResolver(), filePathUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return deleted;
    }

    /**
     * The boolean from mkdirs is ignored; an existing directory is left as is.
     */
    private static void makeDirs(String filePathDir) {
        File dir = new File(filePathDir);
        dir.mkdirs();
    }

    /**
     * True only when an installed content provider answering the DOCUMENTS_PROVIDER action
     * declares exactly this authority; a null or empty authority is false without querying.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean hasDocumentsProvider(Context ctx, String authority) {
        if (TextUtils.isEmpty(authority)) {
            return false;
        } else {
            Intent intent = new Intent("android.content.action.DOCUMENTS_PROVIDER");
            PackageManager pm = ctx.getPackageManager();
            Iterator iterator = pm.queryIntentContentProviders(intent, 0).iterator();

            while(iterator.hasNext()) {
                ResolveInfo ri = (ResolveInfo)iterator.next();
                if (authority.equals(ri.providerInfo.authority)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Stores the tree's display name as the root and the tree URI string as the base;
     * pathToDocumentUri needs both to be non-empty.
     */
    @SuppressLint({"ApplySharedPref"})
    public static void saveStorageRoot(Context ctx, String docUri, String path) {
        initPrefs(ctx);
        prefs.put("sp_root", path);
        prefs.put("sp_base", docUri);
    }

    /**
     * Example: with root "1234-ABCD" and path "/storage/1234-ABCD/Docs/a b.pdf", indexOf gives 9
     * and nextIdx is 9+9+1=19, which skips the separator. So "Docs/a b.pdf" is encoded to
     * "Docs%2Fa%20b.pdf" and appended to the base. Returns "" when either pref is empty or the
     * root name is absent from the path.
     */
    public static String pathToDocumentUri(Context ctx, String pathPrefix) {
        initPrefs(ctx);
        // Runs before the prefs are read, so a newly granted tree replaces the saved pair.
        findPersistedUri(ctx);
        String base = (String)prefs.get("sp_base", "");
        String root = (String)prefs.get("sp_root", "");

        try {
            if (!base.isEmpty() && !root.isEmpty()) {
                // The root name is matched as a substring anywhere in the path, at its first
                // occurrence.
                int idx = pathPrefix.indexOf(root);
                if (-1 == idx) {
                    return "";
                }

                int rootLen = root.length();
                int nextIdx = idx + rootLen + 1;
                // For the root itself, e.g. "/storage/1234-ABCD" of length 18, nextIdx 19 is
                // clamped to 18, the remainder is empty and the base comes back unchanged.
                if (nextIdx > pathPrefix.length()) {
                    nextIdx = pathPrefix.length();
                }

                String metaPart = pathPrefix.substring(nextIdx);
                // URLEncoder writes spaces as '+', which are replaced with %20.
                base = base + URLEncoder.encode(metaPart, "utf-8").replaceAll("\\+", "%20");
            } else {
                base = "";
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return base;
    }

    /**
     * Returns the shortest volume path that is a string prefix of pathPrefix, or null for an empty
     * path, no volumes or no match. Example: for "/storage/1234-ABCD/a.pdf" with volumes
     * "/storage/emulated/0" and "/storage/1234-ABCD", only the second matches.
     */
    private static File findStorageRoot(Context ctx, String pathPrefix) {
        if (TextUtils.isEmpty(pathPrefix)) {
            return null;
        } else {
            File result = null;
            ArrayList pathList = VolumePaths.getStorageVolumePaths(ctx);
            if (pathList != null && !pathList.isEmpty()) {
                Iterator iterator = pathList.iterator();

                while(iterator.hasNext()) {
                    String path = (String)iterator.next();
                    if (pathPrefix.startsWith(path) && (result == null || result.getAbsolutePath().length() > path.length())) {
                        result = new File(path);
                    }
                }
            }

            return result;
        }
    }

    /**
     * Returns the first persisted permission from the external storage documents provider and
     * saves its root as a side effect; null below Lollipop or when none is held. With several such
     * grants, the order from getPersistedUriPermissions decides which one wins.
     */
    public static Uri findPersistedUri(Context ctx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ContentResolver cr = ctx.getContentResolver();
            Iterator iterator = cr.getPersistedUriPermissions().iterator();

            while(iterator.hasNext()) {
                UriPermission perm = (UriPermission)iterator.next();
                if ("com.android.externalstorage.documents".equals(perm.getUri().getAuthority())) {
                    Uri base = perm.getUri();
                    DocumentFile docTree = DocumentFile.fromTreeUri(ctx, base);
                    // Saves only when docTree.getName() is non-null; otherwise the previously saved root
                    // stays.
                    if (docTree.getName() != null) {
                        saveStorageRoot(ctx, docTree.getUri().toString(), docTree.getName());
                    }

                    return base;
                }
            }
        }

        return null;
    }

    /**
     * Resolves the saved base tree for a path on a known volume; null when the path is on no
     * volume, the tree does not match the volume, or anything throws.
     */
    private static DocumentFile getDocumentFile(Context ctx, String path) {
        try {
            File root = findStorageRoot(ctx, path);
            if (root == null) {
                return null;
            }

            initPrefs(ctx);
            String baseUri = (String)prefs.get("sp_base", "");
            if (baseUri == null) {
                return null;
            }

            // An empty saved base parses to a URI with no authority, which hasDocumentsProvider
            // rejects, so the result is null.
            return findMatchingDocument(ctx, Uri.parse(baseUri), root);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Plain string-prefix test of the absolute path against each cleanup directory from CacheDirs;
     * false for a null target or a null list.
     */
    public static boolean isInSdCard(File target) {
        CacheDirs cacheDirFiles = CacheDirs.peekInstance();
        List<String> ali = cacheDirFiles.getCleanupDirs();
        if (ali != null && target != null) {
            for (String apos : ali) {
                if (target.getAbsolutePath().startsWith(apos)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Under any cleanup directory, marks the target external and ensures "<files dir>/external/"
     * exists, keeping the trailing separator; otherwise external stays false and the path stays
     * "".
     */
    public static ExternalFileInfo resolveExternalTarget(File target) {
        CacheDirs cacheDirFiles = CacheDirs.peekInstance();
        List<String> ali = cacheDirFiles.getCleanupDirs();
        ExternalFileInfo info = new ExternalFileInfo();
        Iterator iterator;
        if (ali != null && target != null) {
            iterator = ali.iterator();

            while(iterator.hasNext()) {
                String apos = (String)iterator.next();
                if (target.getAbsolutePath().startsWith(apos)) {
                    info.external = true;
                    File ef = FileCopier.getFilesDirectory(BaseApplication.getInstance());
                    info.externalDirPath = ef.getAbsolutePath() + File.separator + "external" + File.separator;
                    makeDirs(info.externalDirPath);
                }
            }
        }

        return info;
    }

    /**
     * The lowercased extension is looked up in MimeTypeMap; an unknown extension yields a null
     * MIME type, which is passed on unchanged.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Uri createDocumentFromPath(String filePath) {
        String mime = StringUtils.getExtension2(new File(filePath).getName()).toLowerCase(Locale.ROOT);
        MimeTypeMap mtm = MimeTypeMap.getSingleton();
        mime = mtm.getMimeTypeFromExtension(mime);
        return createDocument(filePath, mime);
    }

    /**
     * Creates a document named after the file inside the parent directory's document URI. Null
     * when the parent maps to no URI, the parent directory does not exist on disk, or the provider
     * throws FileNotFoundException.
     */
    public static Uri createDocument(String filePath, String mimetype) {
        File inputFile = new File(filePath);
        String parentDir = inputFile.getParent();
        String parentDocUri = pathToDocumentUri(BaseApplication.getInstance(), parentDir);
        if (parentDocUri.isEmpty()) {
            return null;
        } else {
            Uri rootDocUri = Uri.parse(parentDocUri);
            if (inputFile.exists()) {
                try {
                    // An existing file is removed through its own document URI first, so no
                    // document with that name remains when the new one is created.
                    String docUri = pathToDocumentUri(BaseApplication.getInstance(), inputFile.getAbsolutePath());
                    Uri documentUri = Uri.parse(docUri);
                    DocumentsContract.deleteDocument(BaseApplication.getInstance().getContentResolver(), documentUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

            if (inputFile.getParentFile() != null && inputFile.getParentFile().exists()) {
                try {
                    return DocumentsContract.createDocument(BaseApplication.getInstance().getContentResolver(), rootDocUri, mimetype, inputFile.getName());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }
    }

    /**
     * True only after every byte is copied and flushed. False for a null URI, a document where
     * docTree.exists() is false, a missing source, or an I/O error. A full device is rethrown as
     * StorageFullException. Both streams close in finally on every path.
     */
    public static boolean copyFileToUri(Uri docUri, File src) {
        FileInputStream in = null;
        OutputStream out = null;

        boolean result;
        try {
            if (docUri == null) {
                return false;
            }

            DocumentFile docTree = DocumentFile.fromSingleUri(BaseApplication.getInstance(), docUri);
            if (docTree != null && docTree.exists()) {
                out = BaseApplication.getInstance().getContentResolver().openOutputStream(docUri);
                if (out != null && src != null && src.exists()) {
                    in = new FileInputStream(src);
                    // Only the count each read returns is written, so a final partial chunk is
                    // copied exactly.
                    byte[] buffer = new byte[8192];
                    long begin = System.currentTimeMillis();
                    Logger.logDebug("FileSaveImpl", "while: begin");

                    int read;
                    while((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }

                    out.flush();
                    long end = System.currentTimeMillis();
                    Logger.logDebug("FileSaveImpl", "while: end " + (end - begin));
                    return true;
                }

                return false;
            }

            // Reached when docTree is null or docTree.exists() is false.
            result = false;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            // Leaves the method with an unchecked exception; the finally block still closes both
            // streams.
            if (StorageFullException.isNoSpaceLeftException(e)) {
                throw new StorageFullException();
            }

            e.printStackTrace();
            return false;
        } finally {
            Logger.logDebug("FileSaveImpl ", "finally: ");

            try {
                if (out != null) {
                    out.close();
                }

                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            Logger.logDebug("FileSaveImpl ", "finally end : ");
        }

        return result;
    }

    /**
     * Probes only the first cleanup directory; an empty list returns true without probing.
     */
    public static boolean canWriteToUri(Context ctx, Uri docUri) {
        CacheDirs cacheDirFiles = CacheDirs.peekInstance();
        List<String> ali = cacheDirFiles.getCleanupDirs();
        return ali.isEmpty() ? true : canWriteUnderRoot(ctx, docUri, ali.get(0));
    }

    /**
     * Uses the saved base tree for the path's volume and then the probe write. False below
     * Lollipop, for a null context, for a path on no known volume, or for a tree that does not
     * match.
     */
    public static boolean canWriteToPath(Context ctx, String filePath) {
        if (!isSafSupported()) {
            return false;
        } else {
            File root = findStorageRoot(ctx, filePath);
            if (ctx != null && root != null) {
                try {
                    DocumentFile docTree = getDocumentFile(ctx, filePath);
                    if (docTree == null) {
                        return false;
                    } else {
                        return probeWritable(ctx, docTree, root);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Like canWriteToPath, but checks the caller's tree URI instead of the saved base; filePath
     * only selects the volume root.
     */
    private static boolean canWriteUnderRoot(Context ctx, Uri docUri, String filePath) {
        if (!isSafSupported()) {
            return false;
        } else {
            File root = findStorageRoot(ctx, filePath);
            if (ctx != null && root != null) {
                try {
                    DocumentFile docTree = findMatchingDocument(ctx, docUri, root);
                    if (docTree == null) {
                        return false;
                    } else {
                        return probeWritable(ctx, docTree, root);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * A file on the SD card can be changed only through a granted document tree.
     */
    public static boolean needsPermission(File target) {
        // findPersistedUri also refreshes the saved root prefs as a side effect of this check.
        return isInSdCard(target) && findPersistedUri(BaseApplication.getInstance()) == null;
    }

    /**
     * Persisted tree permissions and DocumentFile.fromTreeUri need API 21.
     */
    private static boolean isSafSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Accepts the tree only when its provider is installed and root's absolute path ends with
     * tree.getName(). Otherwise, or on any exception, null.
     */
    private static DocumentFile findMatchingDocument(Context ctx, Uri uri, File root) {
        if (uri != null && ctx != null && root != null) {
            try {
                if (!hasDocumentsProvider(ctx, uri.getAuthority())) {
                    return null;
                } else {
                    DocumentFile tree = DocumentFile.fromTreeUri(ctx, uri);
                    if (tree == null) {
                        return null;
                    } else {
                        // Example: root "/storage/1234-ABCD" and tree name "1234-ABCD" match. A
                        // null tree name makes endsWith throw, which is caught and gives null.
                        boolean ok = root.getAbsolutePath().endsWith(tree.getName());
                        return ok ? tree : null;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    // Creates and writes a temporary probe file through the document tree to test write access.
    private static boolean probeWritable(Context ctx, DocumentFile base, File root) {
        String probeName = ".check.permission.writing.file.moffice.tmp";
        File probe = new File(root, probeName);
        DocumentFile existing = findChild(base, probeName, true);
        // A probe left from an earlier run fails the check when existing.delete() returns false,
        // instead of a second one being created.
        boolean mustCheck = existing != null && existing.exists();
        if (mustCheck && !existing.delete()) {
            return false;
        } else {
            DocumentFile created = base.createFile("", probeName);
            if (created == null) {
                return false;
            } else {
                // Rebuilt from created.getName(), because matchesDocument requires the file name to
                // equal doc.getName().
                probe = new File(root, created.getName());
                // Requires the new document to be visible as a plain file under root with the same
                // name, kind and existence, which ties the tree to that volume directory.
                if (!matchesDocument(probe, created)) {
                    return false;
                } else {
                    OutputStream out = null;

                    boolean result;
                    try {
                        out = ctx.getContentResolver().openOutputStream(created.getUri());
                        out.write("test".getBytes("utf-8"));
                        out.flush();
                        // Checked again after the write, so the document and the file under root
                        // must still agree.
                        result = !matchesDocument(probe, created) ? false : true;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        String msg = e.getMessage();
                        // A full storage still means the location is writable.
                        if (msg == null || !msg.contains("No space")) {
                            return false;
                        }

                        result = true;
                        return result;
                    } finally {
                        closeQuietly((Closeable)out);
                        // Runs on every exit after creation, including the "No space" return, so
                        // the probe is removed each time; the result of delete is ignored.
                        created.delete();
                    }

                    return result;
                }
            }
        }
    }

    /**
     * First child whose isFile() equals isFile and whose name equals name. Null for a null base, an empty name
     * or no children.
     */
    private static DocumentFile findChild(DocumentFile base, String name, boolean isFile) {
        if (base != null && !TextUtils.isEmpty(name)) {
            DocumentFile[] list = base.listFiles();
            if (list != null && list.length > 0) {
                for (DocumentFile item : list) {
                    if (item.isFile() == isFile && name.equals(item.getName())) {
                        return item;
                    }
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Any Throwable from close is printed and swallowed; null is skipped.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * False if either is null or both report absent. Otherwise the name, the file kind and the
     * existence must all agree.
     */
    private static boolean matchesDocument(File file, DocumentFile doc) {
        if (file != null && doc != null) {
            if (!file.exists() && !doc.exists()) {
                return false;
            } else if (!file.getName().equals(doc.getName())) {
                return false;
            } else {
                // A directory on one side and a file on the other fails, even when the names are
                // equal.
                return file.isFile() != doc.isFile() ? false : file.exists() == doc.exists();
            }
        } else {
            return false;
        }
    }
}
