/*
 * Wraps a native saver in Java: createSaver turns a document handle into a saver handle, startSave
 * opens the output path, continueSave advances the write in steps, and destroySaver releases the
 * saver, while resetDocument and closeParser act on the handles they are given. Every wrapper
 * except createSaver catches exceptions, logs them under the class name and returns a fallback
 * value instead of throwing.
 */
package cn.norvavio.moffice.pdf.core.io;

import editors.ads.crypto.Logger;

public final class PDFNativeSaver {
    private final String tag = PDFNativeSaver.class.getSimpleName();

    private native long native_new(long paramLong, boolean paramBoolean);

    private native void native_delete(long paramLong);

    private native void native_ResetDocument(long paramLong);

    private native boolean native_start(long paramLong, String paramString);

    private native int native_continue(long paramLong, int paramInt);

    private native int native_closeParser(long paramLong);

    public long createSaver(long paramLong, boolean paramBoolean) {
        return native_new(paramLong, paramBoolean);
    }

    public void destroySaver(long paramLong) {
        try {
            native_delete(paramLong);
        } catch (Exception localException) {
            Logger.error(this.tag, "Error", localException);
        }
    }

    public void resetDocument(long paramLong) {
        try {
            native_ResetDocument(paramLong);
        } catch (Exception localException) {
            Logger.error(this.tag, "Error", localException);
        }
    }

    public boolean startSave(long paramLong, String paramString) {
        try {
            return native_start(paramLong, paramString);
        } catch (Exception localException) {
            Logger.error(this.tag, "Error", localException);
        }
        return false;
    }

    /**
     * The -1 returned after an exception is the same value SwapFileSaver treats as a native error,
     * so a thrown exception reaches its callers as result code 4.
     */
    public int continueSave(long paramLong, int paramInt) {
        try {
            return native_continue(paramLong, paramInt);
        } catch (Exception localException) {
            Logger.error(this.tag, "Error", localException);
        }
        return -1;
    }

    public int closeParser(long paramLong) {
        try {
            return native_closeParser(paramLong);
        } catch (Exception localException) {
            Logger.error(this.tag, "Error", localException);
        }
        return -1;
    }
}
