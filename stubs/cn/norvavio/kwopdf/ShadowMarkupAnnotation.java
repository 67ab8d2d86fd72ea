/*
 * Stand-in for libkwopdf (see KwoPdf): the natives of MarkupAnnotation on PDFBox. A reply is an
 * annotation of the same page whose IRT entry points at the one replied to.
 */
package cn.norvavio.kwopdf;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationMarkup;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Implements(className = "cn.norvavio.moffice.pdf.core.annot.MarkupAnnotation", isInAndroidSdk = false)
public class ShadowMarkupAnnotation extends ShadowPDFAnnotation {
    private static final COSName IRT = COSName.getPDFName("IRT");

    @Implementation
    protected long[] native_getReply(long pageHandle, long handle) {
        KwoPdf.Page page = KwoPdf.page(pageHandle);
        Object replied = annot(handle).pd.getCOSObject();
        List<Long> replies = new ArrayList<>();
        synchronized (page.doc) {
            try {
                for (PDAnnotation annotation : page.pd().getAnnotations()) {
                    if (annotation.getCOSObject().getDictionaryObject(IRT) == replied) {
                        replies.add(handleOf(page, annotation));
                    }
                }
            } catch (IOException e) {
                return new long[0];
            }
        }
        long[] result = new long[replies.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = replies.get(i);
        }
        return result;
    }

    @Implementation
    protected void native_addReply(long pageHandle, long handle, long replyHandle) {
        PDAnnotation reply = annot(replyHandle).pd;
        reply.getCOSObject().setItem(IRT, annot(handle).pd.getCOSObject());
        if (reply instanceof PDAnnotationMarkup) {
            ((PDAnnotationMarkup) reply).setReplyType(PDAnnotationMarkup.RT_REPLY);
        }
    }

    @Implementation
    protected String native_getModificationDate(long handle) {
        String date = annot(handle).pd.getCOSObject().getString(COSName.M);
        return date == null ? "" : date;
    }

    @Implementation
    protected void native_setModificationDate(long handle, String date) {
        annot(handle).pd.getCOSObject().setString(COSName.M, date);
    }
}
