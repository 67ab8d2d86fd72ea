package cn.norvavio.moffice.pdf.core.io;

/**
 * FileSaveManager under the names its callers use.
 */
public interface c_2 extends FileSaveManager {
    default void a(String path) {
        saveFile(path);
    }

    default void a(FileSaver.ProgressCallback callback) {
        setProgressCallback(callback);
    }

    default boolean c() {
        return isModified();
    }

    default boolean e() {
        return isRunning();
    }
}
