/*
 * Downloads one named model archive into a per-name temp directory under the DownloadManager cache
 * dir, unzips it into a same-named directory under the run dir, then deletes the temp directory.
 * The temp file doubles as a lock: a second task for the same name finds it present and fails with
 * the concurrent-download state, leaving the file alone. run reports the outcome through the
 * listener, while download does the same steps synchronously and returns a DownloadState. Checked
 * exceptions from the stream helpers escape undeclared through rethrowUnchecked and land in broad
 * catch blocks.
 */
package app.reader.download;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import app.classifier.Models.ModelType;
import app.util.TfUtil;
import app.pdf.viewer.ads.AdName;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;

public class DownloadTask implements Runnable, Job{

  public AdName ad;
  public DownloadListener listener;
  public Context context;
  private String tempDir;
  /**
   * tempDir is set only when the name is non-empty and resolves inside the cache dir. A name such
   * as "../x" leaves it null, so createZipFile returns null and the task fails with
   * STATE_LOCAL_TARGET_CREATE_FAILED.
   */
  public DownloadTask(Context context, AdName ad, DownloadListener listener){
    this.context = context;
    this.ad = ad;
    this.listener = listener;
    if(!TextUtils.isEmpty(ad.getName())) {
      String dir = getCacheDir() + File.separator + ad.getName();
      if (isWithin(new File(getCacheDir()), new File(dir))) {
        this.tempDir = dir;
      }
    }
  }

  /**
   * Canonical paths resolve ".." segments. The trailing separator stops a sibling such as
   * /cache/abc from passing for base /cache/ab, and it also rejects the base itself, so a name of
   * "." fails.
   */
  private static boolean isWithin(File base, File target) {
    try {
      String basePath = base.getCanonicalPath() + File.separator;
      return target.getCanonicalPath().startsWith(basePath);
    } catch (IOException e) {
      return false;
    }
  }

  private String getCacheDir(){
      return DownloadManager.getInstance(context).getCacheDir();
  }

  /**
   * Returns null when tempDir is unset, the directory can't be made, or creation throws
   * IOException. An existing file throws DownloadLockedException, which is unchecked, so it
   * escapes the IOException catch and reaches the caller.
   */
  private File createZipFile() {
    if (TextUtils.isEmpty(tempDir)) {
      return null;
    }
    File zippedTempDir = new File(tempDir);
    File zippedTargetFile = null;
    if (!zippedTempDir.exists()) {
      zippedTempDir.mkdirs();
    }

    if(zippedTempDir.exists()) {
      try {
        File newFile = new File(zippedTempDir, ad.getName());
        if (newFile.exists()) {
          TfUtil.logError("Temporary zipped file exit when creating!!");
          throw new DownloadLockedException();
        }
        // createNewFile also returns false if another task created the file after the exists
        // check, and that case is treated as the same lock conflict.
        if (!newFile.createNewFile()) {
          TfUtil.logError("Temporary zipped file exit when creating!!");
          throw new DownloadLockedException();
        }
        zippedTargetFile = newFile;
      } catch (IOException e) {
        TfUtil.logError(e.getMessage());
      }
    }

    return zippedTargetFile;
  }

  private void onUnzipped(String url, String path){

  }

  /**
   * Synchronous counterpart of run that returns the outcome instead of reporting it; a
   * JSONException maps to STATE_CDN_API_ERR and any other failure maps to STATE_CDN_IO_ERR.
   */
  public DownloadState download() {

    DownloadState state = DownloadState.STATE_DOWNLOAD_PENDING;
    String url = getUrl(ad);
    try {
      File zippedTargetFile = createZipFile();
      if(zippedTargetFile == null){
          TfUtil.logError("target zipped file created failed: " + ad.getName());
          return DownloadState.STATE_LOCAL_TARGET_CREATE_FAILED;
      }

      state = DownloadState.STATE_DOWNLOAD_START;
      saveStream(url, zippedTargetFile);
      File runDir = TfUtil.getRunDir(context);
      File outDir = new File(runDir, ad.getName());
      if (!isWithin(runDir, outDir)) {
        throw new IOException("Invalid model name: " + ad.getName());
      }
      // Clearing the output dir first keeps files from an earlier unzip from mixing with the new
      // ones.
      TfUtil.deleteRecursively(outDir);

      if ( zippedTargetFile != null && TfUtil.unzip(zippedTargetFile.getAbsolutePath(),
              outDir.getAbsolutePath())) {
        TfUtil.logDebug("unzip file successfully to path : " + outDir.getAbsolutePath());
        onUnzipped(url, outDir.getAbsolutePath());
        state = DownloadState.STATE_DOWNLOAD_SUCCESS;
      } else {
        TfUtil.logError("unzip file failed: " + ad.getName());
        state = DownloadState.STATE_LOCAL_TARGET_UNZIPPED_FAILED;
      }
    }
    catch (DownloadLockedException e) {
      // the temp file is left in place since another download holds it
      state = DownloadState.STATE_LOCAL_DOWNLOAD_CONCURRENT_ERR;
      TfUtil.logError(ad.getName()+ " :" + e.getMessage());
    } catch (Exception e) {
      // DownloadLockedException is caught first because it is also an Exception. This broad catch
      // also receives IOException and other checked exceptions thrown undeclared by saveStream and
      // openStream.
      state = e instanceof JSONException ? DownloadState.STATE_CDN_API_ERR : DownloadState.STATE_CDN_IO_ERR;
      TfUtil.logError("Download failed, " + ad.getName() + " : " + e.getMessage());
    }
    // The temp dir survives only a lock conflict, because the file in it belongs to the task
    // holding the lock.
    if (!TextUtils.isEmpty(tempDir) && state != DownloadState.STATE_LOCAL_DOWNLOAD_CONCURRENT_ERR) {
      TfUtil.logDebug(ad.getName() + " download and unzip finished, deleting temp file");
      File tempF = new File(tempDir);
      if (tempF.exists()) {
        TfUtil.deleteRecursively(tempF);
      }
    }
    return state;
  }


  /**
   * Listener callbacks run on whichever thread runs the task, which is an executor thread when the
   * task is queued through DownloadManager. onStart fires only after the temp file exists. Each
   * failure sends one onFailure, and every exception other than the lock conflict is reported as
   * STATE_CDN_IO_ERR.
   */
  @Override
  public void run() {
    DownloadState state = DownloadState.STATE_DEFAULT;
    String url = getUrl(ad);
    try {
      File zippedTargetFile = createZipFile();
      // A null file ends the task here, whether or not a listener is set.
      if(zippedTargetFile == null){
        TfUtil.logError("target zipped file created failed: " + ad.getName());
        if(listener != null){
          listener.onFailure(ad.getName() , DownloadState.STATE_LOCAL_TARGET_CREATE_FAILED);
        }
        return;
      }
      if(listener != null){
        listener.onStart(ad.getName());
      }
      saveStream(url, zippedTargetFile);
      File runDir = TfUtil.getRunDir(context);
      File outDir = new File(runDir, ad.getName());
      if (!isWithin(runDir, outDir)) {
        throw new IOException("Invalid model name: " + ad.getName());
      }
      TfUtil.deleteRecursively(outDir);

      if ( zippedTargetFile != null && TfUtil.unzip(zippedTargetFile.getAbsolutePath(),
              outDir.getAbsolutePath())) {
        TfUtil.logDebug("unzip file successfully to path : " + outDir.getAbsolutePath());
        if(listener != null) {
          listener.onSuccess(ad.getName());
        }
      } else {
        TfUtil.logError("unzip file failed: " + ad.getName());
        if(listener != null) {
          listener.onFailure(ad.getName(), DownloadState.STATE_LOCAL_TARGET_UNZIPPED_FAILED);
        }
      }
    }
    catch (DownloadLockedException e) {
      // the temp file is left in place since another download holds it
      state = DownloadState.STATE_LOCAL_DOWNLOAD_CONCURRENT_ERR;
      if(listener != null) {
        listener.onFailure(ad.getName(), DownloadState.STATE_LOCAL_DOWNLOAD_CONCURRENT_ERR);
      }
      TfUtil.logError(ad.getName()+ " :" + e.getMessage());
    } catch (Exception e) {
      if(listener != null) {
        listener.onFailure(ad.getName(), DownloadState.STATE_CDN_IO_ERR);
      }
      TfUtil.logError(ad.getName() + " :" + e.getMessage());
    }
    if (!TextUtils.isEmpty(tempDir) && state != DownloadState.STATE_LOCAL_DOWNLOAD_CONCURRENT_ERR) {
      File tempF = new File(tempDir);
      if (tempF.exists()) {
        TfUtil.deleteRecursively(tempF);
      }
    }
  }


  private String getUrl(AdName ad) {
    if(ModelType.SCAN_DETECT.toString().equals(ad.getName())){
      return  "";
    }
    else {
      return "";
    }
  }

  /**
   * Copies the URL stream to the file in 51200-byte chunks. An empty URL or a null file returns
   * without writing, which leaves the just-created temp file empty.
   */
  private void saveStream(String url, File outFile) {
    try {
      if (TextUtils.isEmpty(url) || outFile == null) {
        return;
      }
      BufferedInputStream in = null;
      BufferedOutputStream out = null;
      try {
        InputStream urlStream = openStream(url);
        in = new BufferedInputStream(urlStream);
        out = new BufferedOutputStream(new FileOutputStream(outFile));
        TfUtil.logDebug("model download started");
        byte[] data = new byte[51200];
        int count;
        while((count = in.read(data)) != -1) {
          out.write(data, 0, count);
        }

        out.flush();
        TfUtil.logDebug("Download model zip file ok.");
      } finally {
        // Both streams close whether or not the copy fails, and a close error is rethrown
        // unchecked like any other.
        if (in != null) {
          in.close();
        }

        if (out != null) {
          out.close();
        }
      }
    } catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  /**
   * Inner class, so each instance is bound to a DownloadTask; its message is fixed.
   */
  public class DownloadLockedException extends RuntimeException{
    @Override
    public String getMessage(){
      return "Download failed with file already been locked";
    }
  }


  private static InputStream openStream(String path) {
    try {
      URL url = new URL(path);
      URLConnection urlConnection = url.openConnection();
      // Read timeout is 30 * 1000 ms, which is 30 s; a stalled read throws and reaches the caller
      // through the unchecked rethrow.
      urlConnection.setReadTimeout(30 * (int)DateUtils.SECOND_IN_MILLIS);
      return urlConnection.getInputStream();
    } catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  /**
   * Same erased-cast rethrow as in DoubleArrayTrie: checked exceptions escape without being
   * declared.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
