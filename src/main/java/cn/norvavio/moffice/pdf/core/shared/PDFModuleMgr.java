/*
 * Loads the native library named by PDF_CORE_LIB_NAME when the class is first used. It wraps
 * native engine setup and teardown. mNativePdfModule is the guard for both calls: each one logs
 * through Preconditions.logFlag and returns -1 when the field is in the wrong state.
 */
package cn.norvavio.moffice.pdf.core.shared;

import editors.ads.reader.log.Preconditions;

public class PDFModuleMgr {

    private static final String PDF_CORE_LIB_NAME = "kwopdf";
    static {
        System.loadLibrary(PDF_CORE_LIB_NAME);
    }

    private long mNativePdfModule;

    /** 销毁native资源 */
    public int dispose() {
        Preconditions.logFlag("PDFModuleMgr should has been initialized.", 0 != mNativePdfModule);
        if (0 == mNativePdfModule) {
            return -1;
        }
        int result = native_finalize(mNativePdfModule);
        // Zeroing the handle makes a second dispose return -1 instead of finalizing the same
        // pointer again.
        mNativePdfModule = 0;
        return result;
    }

    public int initialize() {
        Preconditions.logFlag("PDFModuleMgr should has NOT been initialized.", 0 == mNativePdfModule);
        if (0 != mNativePdfModule) {
            return -1;
        }
        return native_initialize();
    }

    /** 初始化引擎的资源 */
    private native int native_initialize();

    /** 释放引擎资源 */
    private native int native_finalize(long ptr);
}
