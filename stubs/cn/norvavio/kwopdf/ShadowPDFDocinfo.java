/*
 * Stand-in for libkwopdf (see KwoPdf): the natives of PDFDocinfo on the document information
 * dictionary.
 */
package cn.norvavio.kwopdf;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "cn.norvavio.moffice.pdf.core.tools.PDFDocinfo", isInAndroidSdk = false)
public class ShadowPDFDocinfo {

    @Implementation
    protected long native_create(long docHandle) {
        KwoPdf.Doc doc = KwoPdf.get(docHandle);
        return doc != null && doc.pd != null ? KwoPdf.put(doc) : 0;
    }

    @Implementation
    protected String native_getAuther(long handle) {
        return ((KwoPdf.Doc) KwoPdf.get(handle)).pd.getDocumentInformation().getAuthor();
    }

    @Implementation
    protected int native_release(long handle) {
        KwoPdf.remove(handle);
        return 0;
    }
}
