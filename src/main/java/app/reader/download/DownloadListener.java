package app.reader.download;

/**
 * Callbacks that DownloadTask.run uses to report each download by its ad name.
 */
public interface DownloadListener{
  void onStart(String name);

  void onSuccess(String name);

  void onFailure(String name, DownloadState state);

  void onComplete();
}
