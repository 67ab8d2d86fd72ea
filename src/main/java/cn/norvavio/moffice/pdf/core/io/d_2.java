package cn.norvavio.moffice.pdf.core.io;

/**
 * FileSaver under the name its callers use; d_2.a is its progress callback.
 */
public interface d_2 extends FileSaver {
    interface a extends FileSaver.ProgressCallback {
        void b();

        void a(float progress);

        void a(int code, String message);

        default void onStart() {
            b();
        }

        default void onProgress(float progress) {
            a(progress);
        }

        default void onError(int code, String message) {
            a(code, message);
        }
    }
}
