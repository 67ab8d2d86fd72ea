/*
 * Stand-in for libkwopdf (see KwoPdf): PDFModuleMgr loads no library here, as the engine is the
 * shadows of this package; initializing it makes PDFBox render headless.
 */
package cn.norvavio.kwopdf;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "cn.norvavio.moffice.pdf.core.shared.PDFModuleMgr", isInAndroidSdk = false)
public class ShadowPDFModuleMgr {

    @Implementation
    protected static void __staticInitializer__() {
        System.setProperty("java.awt.headless", "true");
    }

    @Implementation
    protected int native_initialize() {
        return java.awt.GraphicsEnvironment.isHeadless() ? 0 : -1;
    }

    @Implementation
    protected int native_finalize(long ptr) {
        return 0;
    }
}
