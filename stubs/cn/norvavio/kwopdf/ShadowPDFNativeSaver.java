/*
 * Stand-in for libkwopdf (see KwoPdf): the natives of PDFNativeSaver on PDFBox. The document is
 * written in full on the first step; progress is 100 when written, -2 when the disk is full and
 * -1 on any other failure.
 */
package cn.norvavio.kwopdf;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

@Implements(className = "cn.norvavio.moffice.pdf.core.io.PDFNativeSaver", isInAndroidSdk = false)
public class ShadowPDFNativeSaver {

    /** A save of a document to a path. */
    static final class Saver {
        final KwoPdf.Doc doc;
        String path;

        Saver(KwoPdf.Doc doc) {
            this.doc = doc;
        }
    }

    @Implementation
    protected long native_new(long docHandle, boolean delayFlush) {
        return KwoPdf.put(new Saver(KwoPdf.get(docHandle)));
    }

    @Implementation
    protected boolean native_start(long handle, String path) {
        Saver saver = KwoPdf.get(handle);
        saver.path = path;
        return saver.doc != null && saver.doc.pd != null;
    }

    @Implementation
    protected int native_continue(long handle, int steps) {
        Saver saver = KwoPdf.get(handle);
        synchronized (saver.doc) {
            try {
                ShadowPDFDocument.keepEncryption(saver.doc);
                saver.doc.pd.save(saver.path);
                return 100;
            } catch (IOException e) {
                return String.valueOf(e.getMessage()).contains("No space left") ? -2 : -1;
            }
        }
    }

    /** The document keeps reading from its file until it is reopened; nothing to close here. */
    @Implementation
    protected int native_closeParser(long docHandle) {
        return KwoPdf.get(docHandle) != null ? 0 : -1;
    }

    @Implementation
    protected void native_ResetDocument(long handle) {
        ((Saver) KwoPdf.get(handle)).path = null;
    }

    @Implementation
    protected void native_delete(long handle) {
        KwoPdf.remove(handle);
    }
}
