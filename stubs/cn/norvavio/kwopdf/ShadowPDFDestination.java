/*
 * Stand-in for libkwopdf (see KwoPdf): the natives of PDFDestination on a page destination array
 * [page mode params...].
 */
package cn.norvavio.kwopdf;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSNumber;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.Arrays;

@Implements(className = "cn.norvavio.moffice.pdf.core.outline.PDFDestination", isInAndroidSdk = false)
public class ShadowPDFDestination {

    @Implementation
    protected int native_getPageIndex(long destHandle, long docHandle) {
        try {
            PDDestination destination = PDDestination.create((COSArray) KwoPdf.get(destHandle));
            return destination instanceof PDPageDestination ? ((PDPageDestination) destination).retrievePageNumber() : -1;
        } catch (IOException e) {
            return -1;
        }
    }

    @Implementation
    protected int native_getZoomMode(long destHandle) {
        COSArray array = KwoPdf.get(destHandle);
        return Math.max(0, Arrays.asList(ShadowPDFOutline.MODES).indexOf(array.getName(1)));
    }

    /** The numbers after the mode; a null parameter reads as 0. */
    @Implementation
    protected float[] native_getZoomParams(long destHandle) {
        COSArray array = KwoPdf.get(destHandle);
        float[] params = new float[Math.max(0, array.size() - 2)];
        for (int i = 0; i < params.length; i++) {
            COSBase value = array.getObject(i + 2);
            params[i] = value instanceof COSNumber ? ((COSNumber) value).floatValue() : 0;
        }
        return params;
    }
}
