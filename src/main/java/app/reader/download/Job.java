/*
 * Marker interface with no methods, implemented by DownloadTask.
 */
package app.reader.download;

public interface Job {

}
