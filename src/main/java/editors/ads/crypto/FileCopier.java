/*
 * Static helpers for file paths, sizes, text and stream I/O, copying, moving, deleting and picking
 * app storage folders on Android. Copies all go through one path: copyFile calls
 * moveFileEncrypted, which fills a temporary file beside the target through
 * copyFileEncryptedQuietly, copyFileEncrypted and copyStream, then renames it into place. The byte
 * array passed along those calls is only used as the copy buffer. moveFile tries a plain rename
 * first and falls back to that copy path. Output is closed through flushAndClose or closeQuietly,
 * which flush, sync to disk and swallow close errors.
 */
package editors.ads.crypto;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import editors.ads.error.StorageFullException;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FileCopier {
    /**
     * One or more slashes in a row, so normalizeSlashes turns "a//b///c" into "a/b/c".
     */
    private static String pathSeparatorRegex;
    /**
     * A null tag makes Logger fall back to its default tag.
     */
    static final String logTag = null;

    static {
        FileCopier.pathSeparatorRegex = "/+";
    }

    public FileCopier() {
        super();
    }

    /**
     * Uses binary units (1024 steps) with two decimals, for example 1536 gives "1.50 KB" and 500
     * gives "500.00 B". Zero is returned early because the "#.00" pattern would print it as ".00".
     */
    public static String formatSize(final long n) {
        final DecimalFormat decimalFormat = new DecimalFormat("#.00");
        if (n == 0L) {
            return "0 B";
        }
        String formatted;
        if (n < 1024L) {
            formatted = decimalFormat.format((double) n) + " B";
        }
        else if (n < 1048576L) {
            final double n2 = (double)n;
            Double.isNaN(n2);
            formatted = decimalFormat.format(n2 / 1024.0) + " KB";
        }
        else if (n < 1073741824L) {
            final double n3 = (double)n;
            Double.isNaN(n3);
            formatted = decimalFormat.format(n3 / 1048576.0) + " MB";
        }
        else {
            final double n4 = (double)n;
            Double.isNaN(n4);
            formatted = decimalFormat.format(n4 / 1.073741824E9) + " GB";
        }
        return formatted;
    }

    /**
     * Keeps only entries that are existing regular files with nonzero length, in list order. Null
     * or empty input gives null, but a list where nothing qualifies gives an empty list.
     */
    public static ArrayList<String> toFilePaths(final List<File> list) {
        ArrayList<String> paths;
        if (list != null && !list.isEmpty()) {
            paths = new ArrayList<String>(list.size());
            for (final File file : list) {
                if (file.isFile() && file.exists() && file.length() > 0L) {
                    paths.add(file.getPath());
                }
            }
        }
        else {
            Logger.logError(FileCopier.logTag, "covert2FilePaths: files is null or empty");
            paths = null;
        }
        return paths;
    }

    /**
     * A missing path counts as 0. For a directory it adds up file lengths through every level of
     * subdirectories; the directory entries themselves add nothing.
     */
    public static long getSize(final File file) {
        long n = 0L;
        if (!file.exists()) {
            return 0L;
        }
        if (file.isDirectory()) {
            final File[] listFiles = file.listFiles();
            for (int i = 0; i < listFiles.length; ++i) {
                if (listFiles[i].isDirectory()) {
                    n += getSize(listFiles[i]);
                }
                else {
                    n += listFiles[i].length();
                }
            }
        }
        else {
            n = file.length();
        }
        return n;
    }

    /**
     * Null when the path does not exist, otherwise getSize passed through formatSize.
     */
    public static String getFormattedSize(final File file) {
        String formatSize;
        if (!file.exists()) {
            formatSize = null;
        }
        else {
            formatSize = formatSize(getSize(file));
        }
        return formatSize;
    }

    /**
     * Returns the text after the last platform separator, so "/a/b.txt" gives "b.txt". A string
     * with no separator comes back whole, because lastIndexOf gives -1 and the substring starts at
     * 0. Null or empty input gives null.
     */
    public static String getFileName(String substring) {
        try {
            if (!TextUtils.isEmpty(substring)) {
                final String separator = File.separator;
                substring = substring.substring(substring.lastIndexOf(separator) + 1);
            }
            else {
                substring = null;
            }
            return substring;
        }
        catch (Exception ex) {
            return substring;
        }
    }

    /**
     * The ".pdf" check ignores case, and directories never match.
     */
    public static boolean isPdfFile(final File file) {
        return file.isFile() && file.getAbsolutePath().toLowerCase().endsWith(".pdf");
    }

    /**
     * Callers use this before writing into the target's folder. It returns true whatever mkdirs
     * reports, including when the folders already exist.
     */
    private static boolean ensureParentDirectory(final File file) {
        file.getParentFile().mkdirs();
        return true;
    }

    /**
     * Null or empty paths give false; otherwise the path must exist and be both readable and
     * writable.
     */
    public static boolean isReadWritable(final String path) {
        boolean b = false;
        if (path != null && path.length() > 0) {
            final File file = new File(path);
            if (file.exists() && file.canRead() && file.canWrite()) {
                b = true;
            }
        }
        return b;
    }

    /**
     * Null or empty paths give false without touching the file system.
     */
    public static boolean fileExists(final String path) {
        boolean exists;
        if (path != null && path.length() > 0) {
            exists = new File(path).exists();
        }
        else {
            exists = false;
        }
        return exists;
    }

    public static String normalizeSlashes(final String path) {
        return path.replaceAll(FileCopier.pathSeparatorRegex, "/");
    }

    /**
     * Always leaves a fresh empty file: parent folders are created and any existing file is
     * deleted first. A null path does nothing.
     */
    public static void createNewFile(final String path) throws IOException {
        if (path == null) {
            return;
        }
        final File file = new File(path);
        final File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
    }

    /**
     * File.mkdirs returns false when the directory already exists, so false does not always mean
     * failure.
     */
    public static boolean createDirectory(final String pathname) {
        boolean mkdirs;
        if (pathname == null) {
            mkdirs = false;
        }
        else {
            mkdirs = new File(pathname).mkdirs();
        }
        return mkdirs;
    }

    /**
     * Decodes with the platform default charset, reading 8192 chars at a time. Returns "" for a
     * null path or on any IOException, because the text is only assigned after the whole file has
     * been read.
     */
    public static String readText(final String pathname) {
        String text = "";
        if (pathname == null) {
            return "";
        }
        InputStream inputStream = null;
        InputStreamReader reader = null;
        try {
            inputStream = new FileInputStream(pathname);
            final StringBuilder builder = new StringBuilder();
            reader = new InputStreamReader(inputStream);
            final char[] buffer = new char[8192];
            while (true) {
                final int read = reader.read(buffer, 0, buffer.length);
                if (read <= 0) {
                    break;
                }
                builder.append(buffer, 0, read);
            }
            text = builder.toString();
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        finally {
            closeQuietly(inputStream);
            closeQuietly(reader);
        }
        return text;
    }

    public static String removeExtension(final String name) {
        // 46 is the character '.'. The cut is at the last dot, so "archive.tar.gz" gives
        // "archive.tar", ".profile" gives "" and a name with no dot is unchanged.
        final int lastIndex = name.lastIndexOf(46);
        String substring;
        if (lastIndex < 0) {
            substring = name;
        }
        else {
            substring = name.substring(0, lastIndex);
        }
        return substring;
    }

    /**
     * Only the last path element is used, so a dot in a folder name has no effect.
     */
    public static String getBaseName(final File file) {
        return removeExtension(file.getName());
    }

    /**
     * Same null and empty rule as isReadWritable, but write permission is not checked.
     */
    public static boolean isReadable(final String pathname) {
        boolean b = false;
        if (pathname != null && pathname.length() > 0) {
            final File file = new File(pathname);
            if (file.exists() && file.canRead()) {
                b = true;
            }
        }
        return b;
    }

    public static boolean pathExists(final String pathname) {
        boolean exists;
        if (pathname != null && pathname.length() > 0) {
            exists = new File(pathname).exists();
        }
        else {
            exists = false;
        }
        return exists;
    }

    /**
     * With recreate false an existing file is returned untouched; with recreate true it is
     * recreated empty. Returns null when creation fails.
     */
    public static File createFileOrNull(final String path, final boolean recreate) throws IOException {
        if (path == null) {
            return null;
        }
        final File file = new File(path);
        final File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        // If the delete fails, createNewFile below returns false and the method returns null.
        if (file.exists()) {
            if (!recreate) {
                return file;
            }
            file.delete();
        }
        final boolean newFile = file.createNewFile();
        if (!newFile) {
            return null;
        }
        return file;
    }

    /**
     * File.delete only removes files and empty directories. Any failure gives false instead of an
     * exception.
     */
    public static boolean deleteFileQuietly(final String path) {
        boolean delete = false;
        if (path == null) {
            return false;
        }
        try {
            delete = new File(path).delete();
        }
        catch (Exception ex) {
            Logger.logError(FileCopier.logTag, "Exception for delFolder()", ex);
        }
        return delete;
    }

    /**
     * The directory is emptied first because File.delete fails on a directory with contents. A
     * plain file passes through clearDirectory untouched and is then deleted.
     */
    public static boolean deletePath(final String path) {
        boolean delete;
        if (path == null) {
            delete = false;
        }
        else {
            clearDirectory(path);
            delete = new File(path).delete();
        }
        return delete;
    }

    /**
     * Same as deletePath, but for a File object.
     */
    public static boolean deleteFile(final File file) {
        boolean delete;
        if (file == null) {
            delete = false;
        }
        else {
            clearDirectory(file);
            delete = file.delete();
        }
        return delete;
    }

    /**
     * A rename is tried first. If it fails, for example across storage volumes, the file is copied
     * through the temporary-file path and the source is deleted only after the copy succeeds.
     */
    public static boolean moveFile(final File source, final File target) throws IOException {
        if (source == null || target == null) {
            return false;
        }
        if (!source.exists()) {
            return false;
        }
        if (!ensureParentDirectory(target)) {
            return false;
        }
        if (source.renameTo(target)) {
            return true;
        }
        if (copyFile(source, target)) {
            source.delete();
            return true;
        }
        return false;
    }

    /**
     * The source is kept. With a null array, copyStream allocates its own 8 KB buffer.
     */
    public static boolean copyFile(final File source, final File target) throws IOException {
        return moveFileEncrypted(source, target, null);
    }

    /**
     * Appends a counter before the extension until the name is free on disk and absent from the
     * list: "report.pdf" becomes "report(1).pdf" and "notes" becomes "notes(1)". When create is true
     * the chosen file is created to reserve the name.
     */
    public static File getUniqueFile(final File file, final List<File> list, final boolean create) throws IOException {
        final File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        // Names in the list count as taken even if those files are in other folders, because only
        // names are compared.
        if (file.exists() || containsFileName(list, file)) {
            final String name = file.getName();
            int lastIndex = name.lastIndexOf(46);
            // With no dot the suffix is empty, so the counter goes at the end of the name.
            if (lastIndex < 0) {
                lastIndex = name.length();
            }
            int n = 0;
            final String substring = name.substring(0, lastIndex);
            final String substring2 = name.substring(lastIndex);
            String string;
            File eachFile;
            do {
                string = substring + "(" + ++n + ")" + substring2;
                eachFile = new File(parentFile, string);
            } while (eachFile.exists() || containsFileName(list, eachFile));
            if (create) {
                eachFile.createNewFile();
            }
            return eachFile;
        }
        if (create) {
            file.createNewFile();
        }
        return file;
    }

    // Copies into a temporary file beside the target, then renames it into place.
    public static boolean moveFileEncrypted(final File source, final File target, final byte[] padding) throws IOException {
        if (source == null || target == null) {
            return false;
        }
        if (!source.exists()) {
            return false;
        }
        File temporaryFile = null;
        boolean b = false;
        try {
            final File parentFile = target.getParentFile();
            parentFile.mkdirs();
            try {
                // The temporary file is made in the target's own folder so the later rename stays
                // on one file system.
                temporaryFile = File.createTempFile("moffice", null, parentFile);
            }
            catch (IOException cause) {
                // Out-of-space errors are rethrown unchanged so the outer catch can turn them into
                // StorageFullException; other errors get the folder path added to the message.
                if (StorageFullException.isNoSpaceLeftException(cause)) {
                    throw cause;
                }
                throw new IOException("path:" + parentFile, cause);
            }
            // Copy errors are caught by the quiet variant and give false. The rename must also
            // succeed for the result to be true.
            if (copyFileEncryptedQuietly(source, temporaryFile, padding) && temporaryFile.renameTo(target)) {
                b = true;
            }
        }
        catch (IOException ex) {
            if (StorageFullException.isNoSpaceLeftException(ex)) {
                throw new StorageFullException(ex);
            }
            throw ex;
        }
        finally {
            // Runs on failures and on exceptions, so no temporary file is left behind unless the
            // move succeeded.
            if (!b && temporaryFile != null) {
                temporaryFile.delete();
            }
        }
        return b;
    }

    /**
     * Unlike the quiet variant, stream errors are thrown to the caller. The array is only the
     * buffer handed to copyStream.
     */
    public static boolean copyFileEncrypted(final File source, final File target, final byte[] array) throws IOException {
        if (source == null || target == null) {
            return false;
        }
        if (!source.exists()) {
            return false;
        }
        // Source and target with the same path give true without copying, since opening the target
        // for output would empty the source before it is read. The path check ignores case.
        if (source.getAbsolutePath().equalsIgnoreCase(target.getAbsolutePath())) {
            return true;
        }
        if (!ensureParentDirectory(target)) {
            return false;
        }
        FileOutputStream fileOutputStream = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(source);
            fileOutputStream = new FileOutputStream(target);
            copyStream(in, fileOutputStream, array);
            return true;
        }
        finally {
            // The output is flushed and synced before the input is closed, including when the copy
            // threw.
            flushAndClose(fileOutputStream);
            closeQuietly(in);
        }
    }

    /**
     * Only names are compared, not full paths. A null or empty list gives false.
     */
    public static boolean containsFileName(final List<File> list, final File file) {
        boolean b = false;
        if (list != null && !list.isEmpty()) {
            final Iterator<File> iterator = list.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getName().equals(file.getName())) {
                    b = true;
                    break;
                }
            }
        }
        return b;
    }

    /**
     * Prefers the app's folder on external storage when it is mounted, and falls back to internal
     * app storage when that is unavailable or null.
     */
    public static File getFilesDirectory(final Context context) {
        File externalFilesDir = null;
        if (isExternalStorageMounted()) {
            externalFilesDir = context.getExternalFilesDir(null);
            if (!Environment.isExternalStorageRemovable() && externalFilesDir == null) {
            }
        }
        if (externalFilesDir == null) {
            externalFilesDir = context.getFilesDir();
        }
        return externalFilesDir;
    }

    /**
     * Same filter as toFilePaths: only existing regular files with nonzero length, null for null
     * or empty input.
     */
    public static ArrayList<File> toFiles(final List<String> list) {
        ArrayList<File> files;
        if (list != null && !list.isEmpty()) {
            final Iterator<String> iterator = list.iterator();
            files = new ArrayList<File>(list.size());
            while (iterator.hasNext()) {
                final File file = new File(iterator.next());
                if (!file.isFile() || !file.exists() || file.length() <= 0L) {
                    continue;
                }
                files.add(file);
            }
        }
        else {
            Logger.logError(FileCopier.logTag, "covert2File: filePaths is null or empty");
            files = null;
        }
        return files;
    }

    /**
     * Reports percentages from 0 to 100, or -1 when the source is missing, the target cannot be
     * created or the copy fails. Cancelling stops the copy but still reports 100 and leaves a
     * partial target.
     */
    public static void copyFileWithProgress(final String sourcePath, final String targetPath, final ProgressListener progressListener) {
        final File source = new File(sourcePath);
        final File target = new File(targetPath);
        if (!source.exists()) {
            progressListener.onProgress(-1.0f);
            return;
        }
        if (target.exists()) {
            target.delete();
        }
        try {
            if (!target.createNewFile()) {
                progressListener.onProgress(-1.0f);
            }
            // The source length is the denominator. A 32768-byte file is read in two 16384-byte
            // chunks, reporting 50 and 100, then the final 100.
            final long length = source.length();
            float n = 0.0f;
            final FileInputStream fileInputStream = new FileInputStream(source);
            final FileOutputStream fileOutputStream = new FileOutputStream(target);
            final byte[] b = new byte[16384];
            while (true) {
                final int read = fileInputStream.read(b);
                // Cancellation is checked before each chunk is written, so a cancelled copy stops
                // between chunks.
                if (read == -1 || progressListener.isCancelled()) {
                    break;
                }
                n += read;
                fileOutputStream.write(b, 0, read);
                // Flushing each chunk keeps the written bytes in step with the reported
                // percentage.
                fileOutputStream.flush();
                progressListener.onProgress(100.0f * n / length);
            }
            progressListener.onProgress(100.0f);
            fileOutputStream.close();
            fileInputStream.close();
        }
        catch (IOException ex) {
            ex.printStackTrace();
            progressListener.onProgress(-1.0f);
        }
    }

    /**
     * Copies until end of stream and closes neither stream. A null array gets an 8 KB buffer. A
     * non-null array must not be empty: with length zero, read returns 0 and never -1, so the loop
     * would not end.
     */
    public static void copyStream(final InputStream inputStream, final OutputStream outputStream, byte[] array) throws IOException {
        byte[] array2 = array;
        if (array == null) {
            array2 = new byte[1024 * 8];
        }
        array = array2;
        while (true) {
            final int read = inputStream.read(array);
            if (read == -1) {
                break;
            }
            outputStream.write(array, 0, read);
        }
    }

    public static void clearDirectory(final String pathname) {
        if (pathname != null) {
            clearDirectory(new File(pathname));
        }
    }

    /**
     * Deletes everything inside the directory but keeps the directory itself. Null, missing or
     * non-directory arguments do nothing. Each subdirectory is emptied before it is deleted
     * because File.delete needs it empty.
     */
    public static void clearDirectory(final File file) {
        if (file != null && file.exists() && file.isDirectory()) {
            final String[] list = file.list();
            if (list != null) {
                for (int i = 0; i < list.length; ++i) {
                    final File child = new File(file, list[i]);
                    if (child.isFile()) {
                        child.delete();
                    }
                    else if (child.isDirectory()) {
                        clearDirectory(child);
                        child.delete();
                    }
                }
            }
        }
    }

    /**
     * An IOException from the move gives false after its stack trace is printed.
     */
    public static boolean moveFileQuietly(final File source, final File target) {
        try {
            return moveFile(source, target);
        }
        catch (IOException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Any exception, not only IOException, gives false.
     */
    public static boolean copyFileEncryptedQuietly(final File source, final File target, final byte[] array) {
        boolean b;
        try {
            b = copyFileEncrypted(source, target, array);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            b = false;
        }
        return b;
    }

    /**
     * Writes the stream to the file and hashes the same bytes in one pass, returning the
     * ByteEncoder encoding of the SHA-1 digest. Null arguments give null. SHA-1 is requested
     * before the file is opened, so if it is unavailable the method returns null without creating
     * the file. The output is always flushed, synced and closed; the input is closed only when
     * closeInput is true.
     */
    public static String saveStreamWithSha1(final InputStream inputStream, final File file, final boolean closeInput) throws IOException {
        String sha1 = null;
        if (inputStream != null && file != null) {
            FileOutputStream fileOutputStream = null;
            try {
                final MessageDigest digest = MessageDigest.getInstance("SHA-1");
                fileOutputStream = new FileOutputStream(file);
                final byte[] b = new byte[8192];
                while (true) {
                    final int read = inputStream.read(b);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(b, 0, read);
                    digest.update(b, 0, read);
                }
                sha1 = ByteEncoder.encode(digest.digest());
            }
            catch (NoSuchAlgorithmException ex) {
            }
            finally {
                flushAndClose(fileOutputStream);
                if (closeInput) {
                    closeQuietly(inputStream);
                }
            }
        }
        return sha1;
    }

    public static void saveStream(final String pathname, final InputStream inputStream) throws IOException {
        saveStream(new File(pathname), inputStream);
    }

    /**
     * Copies in 1 KB chunks and closes both streams only when the copy finishes; a read or write
     * error leaves them open.
     */
    public static void saveStream(final File file, final InputStream inputStream) throws IOException {
        final FileOutputStream fileOutputStream = new FileOutputStream(file);
        final byte[] b = new byte[1024];
        while (true) {
            final int read = inputStream.read(b);
            if (read == -1) {
                break;
            }
            fileOutputStream.write(b, 0, read);
        }
        fileOutputStream.close();
        inputStream.close();
    }

    /**
     * Replaces the file's contents; use the three-argument form to append.
     */
    public static boolean writeText(final String name, final String text) {
        return writeText(name, text, false);
    }

    /**
     * The text is written as bytes in the platform default charset. A null name or null text gives
     * false without opening anything.
     */
    public static boolean writeText(final String name, final String text, final boolean append) {
        FileOutputStream fileOutputStream = null;
        if (name != null) {
            if (text == null) {
                return false;
            }
            try {
                fileOutputStream = new FileOutputStream(name, append);
                fileOutputStream.write(text.getBytes());
                return true;
            }
            catch (IOException ex) {
                ex.printStackTrace();
                return false;
            }
            finally {
                flushAndClose(fileOutputStream);
            }
        }
        return false;
    }

    /**
     * A failed sync is ignored and the stream is still closed. IOExceptions from flush or close
     * are swallowed.
     */
    public static void flushAndClose(final FileOutputStream fileOutputStream) {
        if (fileOutputStream != null) {
            try {
                fileOutputStream.flush();
                try {
                    fileOutputStream.getFD().sync();
                }
                catch (Exception ex) {}
                fileOutputStream.close();
            }
            catch (IOException ex2) {}
        }
    }

    // File streams are synced to disk before closing.
    public static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                if (closeable instanceof FileOutputStream) {
                    final FileOutputStream fileOutputStream = (FileOutputStream)closeable;
                    fileOutputStream.flush();
                    try {
                        fileOutputStream.getFD().sync();
                    }
                    catch (Exception ex) {}
                }
                else if (closeable instanceof RandomAccessFile) {
                    final RandomAccessFile randomAccessFile = (RandomAccessFile)closeable;
                    try {
                        randomAccessFile.getFD().sync();
                    }
                    catch (Exception ex2) {}
                }
                // Every closeable is closed after any sync attempt, and close errors are ignored.
                closeable.close();
            }
            catch (IOException ex3) {}
        }
    }

    /**
     * Same choice as getFilesDirectory, but for the cache folder: external when mounted and
     * available, otherwise internal.
     */
    public static File getCacheDirectory(final Context context) {
        File externalCacheDir = null;
        if (isExternalStorageMounted()) {
            externalCacheDir = context.getExternalCacheDir();
            if (!Environment.isExternalStorageRemovable() && externalCacheDir == null) {
            }
        }
        if (externalCacheDir == null) {
            externalCacheDir = context.getCacheDir();
        }
        return externalCacheDir;
    }

    public static boolean isExternalStorageMounted() {
        // "mounted" is the value of Environment.MEDIA_MOUNTED, meaning storage that can be read
        // and written.
        return "mounted".equals(Environment.getExternalStorageState());
    }

    /**
     * Drops the folders and then the extension, so "/docs/report.pdf" gives "report".
     */
    public static String fileNameOf(final String path) {
        return removeExtension(getFileName(path));
    }

    /**
     * The name without extension, with characters that file systems reject replaced by '_'.
     */
    public static String sanitizeName(final String name) {
        return removeExtension(name).replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    /**
     * The app's documents folder on external storage, else "Documents" under getFilesDirectory;
     * created when missing.
     */
    public static File getDocumentDir(final Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (dir == null) {
            dir = new File(getFilesDirectory(context), Environment.DIRECTORY_DOCUMENTS);
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * copyFileWithProgress calls isCancelled before each chunk and passes onProgress a percentage
     * from 0 to 100, or -1 on failure.
     */
    public interface ProgressListener
    {
        boolean isCancelled();
        
        void onProgress(float p0);
    }
}
