package cn.norvavio.moffice.pdf.core.std;

/**
 * Completion under the name its callers implement, with a() as the callback.
 */
public interface c_2 extends Completion {
    void a();

    default void onComplete() {
        a();
    }
}
