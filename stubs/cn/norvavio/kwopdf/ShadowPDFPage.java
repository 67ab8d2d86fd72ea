/*
 * Stand-in for libkwopdf (see KwoPdf): the natives of PDFPage on PDFBox: size and matrix, the
 * page's top-level annotations (replies come through MarkupAnnotation), links and images, image insertion for new documents, and page searches.
 */
package cn.norvavio.kwopdf;

import android.graphics.RectF;

import org.apache.pdfbox.contentstream.PDFStreamEngine;
import org.apache.pdfbox.contentstream.operator.Operator;
import org.apache.pdfbox.contentstream.operator.DrawObject;
import org.apache.pdfbox.contentstream.operator.state.Concatenate;
import org.apache.pdfbox.contentstream.operator.state.Restore;
import org.apache.pdfbox.contentstream.operator.state.Save;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.graphics.PDXObject;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.pdmodel.interactive.action.PDAction;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.util.Matrix;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@Implements(className = "cn.norvavio.moffice.pdf.core.std.PDFPage", isInAndroidSdk = false)
public class ShadowPDFPage {

    @Implementation
    protected void native_getSize(long handle, RectF size) {
        float[] display = KwoPdf.page(handle).displaySize();
        size.set(0, 0, display[0], display[1]);
    }

    @Implementation
    protected void native_getMatrix(long handle, float[] values) {
        float[] m = KwoPdf.page(handle).matrix();
        System.arraycopy(m, 0, values, 0, 6);
        values[6] = 0;
        values[7] = 0;
        values[8] = 1;
    }

    /** The page stays known by its handle; only its text layer is let go. */
    @Implementation
    protected void native_close(long handle) {
        KwoPdf.Page page = KwoPdf.page(handle);
        if (page != null) {
            page.text = null;
        }
    }

    @Implementation
    protected long[] native_getAnnotations(long handle) {
        KwoPdf.Page page = KwoPdf.page(handle);
        synchronized (page.doc) {
            try {
                List<Long> handles = new ArrayList<>();
                for (PDAnnotation annotation : page.pd().getAnnotations()) {
                    if (!(annotation instanceof PDAnnotationLink) && !"Popup".equals(annotation.getSubtype())
                            && annotation.getCOSObject().getDictionaryObject(COSName.getPDFName("IRT")) == null) {
                        handles.add(ShadowPDFAnnotation.handleOf(page, annotation));
                    }
                }
                long[] result = new long[handles.size()];
                for (int i = 0; i < result.length; i++) {
                    result[i] = handles.get(i);
                }
                return result;
            } catch (IOException e) {
                return new long[0];
            }
        }
    }

    @Implementation
    protected long native_addAnnotation(long handle, String type) {
        KwoPdf.Page page = KwoPdf.page(handle);
        synchronized (page.doc) {
            try {
                PDAnnotation annotation = ShadowPDFAnnotation.newAnnotation(type);
                List<PDAnnotation> annotations = page.pd().getAnnotations();
                annotations.add(annotation);
                page.pd().setAnnotations(annotations);
                return ShadowPDFAnnotation.handleOf(page, annotation);
            } catch (IOException e) {
                return 0;
            }
        }
    }

    @Implementation
    protected boolean native_removeAnnotation(long handle, long annotHandle) {
        KwoPdf.Page page = KwoPdf.page(handle);
        ShadowPDFAnnotation.Annot annot = KwoPdf.get(annotHandle);
        synchronized (page.doc) {
            try {
                List<PDAnnotation> annotations = page.pd().getAnnotations();
                // by index: PDFBox's list drops iterator removals (removeIf) from the page's array
                boolean removed = false;
                for (int i = annotations.size() - 1; i >= 0; i--) {
                    if (annotations.get(i).getCOSObject() == annot.pd.getCOSObject()) {
                        annotations.remove(i);
                        removed = true;
                    }
                }
                page.pd().setAnnotations(annotations);
                page.doc.cosHandles.remove(annot.pd.getCOSObject());
                KwoPdf.remove(annotHandle);
                return removed;
            } catch (IOException e) {
                return false;
            }
        }
    }

    /** The link at the page-space point: a destination handle, a URI, or null. */
    @Implementation
    protected Object native_getLinkAt(long docHandle, long handle, float x, float y) {
        KwoPdf.Page page = KwoPdf.page(handle);
        synchronized (page.doc) {
            try {
                for (PDAnnotation annotation : page.pd().getAnnotations()) {
                    if (annotation instanceof PDAnnotationLink && annotation.getRectangle().contains(x, y)) {
                        PDAnnotationLink link = (PDAnnotationLink) annotation;
                        PDAction action = link.getAction();
                        if (action instanceof PDActionURI) {
                            return ((PDActionURI) action).getURI();
                        }
                        PDDestination destination = action instanceof PDActionGoTo
                                ? ((PDActionGoTo) action).getDestination() : link.getDestination();
                        if (destination instanceof PDNamedDestination) {
                            destination = page.doc.pd.getDocumentCatalog()
                                    .findNamedDestinationPage((PDNamedDestination) destination);
                        }
                        if (destination instanceof PDPageDestination) {
                            return KwoPdf.put(((PDPageDestination) destination).getCOSObject());
                        }
                    }
                }
            } catch (IOException e) {
                return null;
            }
            return null;
        }
    }

    /** The images drawn on a page, with their bounds in page space. */
    static final class ImageFinder extends PDFStreamEngine {
        final List<PDImageXObject> images = new ArrayList<>();
        final List<RectF> bounds = new ArrayList<>();

        ImageFinder() {
            addOperator(new Concatenate());
            addOperator(new Save());
            addOperator(new Restore());
            addOperator(new DrawObject());
        }

        @Override
        protected void processOperator(Operator operator, List<COSBase> operands) throws IOException {
            if ("Do".equals(operator.getName()) && !operands.isEmpty() && operands.get(0) instanceof COSName) {
                PDXObject object = getResources().getXObject((COSName) operands.get(0));
                if (object instanceof PDImageXObject) {
                    Matrix ctm = getGraphicsState().getCurrentTransformationMatrix();
                    float x = ctm.getTranslateX(), y = ctm.getTranslateY();
                    float w = ctm.getScalingFactorX(), h = ctm.getScalingFactorY();
                    images.add((PDImageXObject) object);
                    bounds.add(new RectF(x, y, x + w, y + h));
                    return;
                }
            }
            super.processOperator(operator, operands);
        }

        /** Index of the topmost image containing the point, or -1. */
        static int find(ImageFinder finder, float x, float y) {
            for (int i = finder.bounds.size() - 1; i >= 0; i--) {
                RectF r = finder.bounds.get(i);
                if (x >= r.left && x <= r.right && y >= r.top && y <= r.bottom) {
                    return i;
                }
            }
            return -1;
        }
    }

    private static ImageFinder findImages(KwoPdf.Page page) throws IOException {
        ImageFinder finder = new ImageFinder();
        finder.processPage(page.pd());
        return finder;
    }

    @Implementation
    protected boolean native_getImage(long handle, float x, float y, RectF bounds) {
        KwoPdf.Page page = KwoPdf.page(handle);
        synchronized (page.doc) {
            try {
                ImageFinder finder = findImages(page);
                int index = ImageFinder.find(finder, x, y);
                if (index >= 0) {
                    bounds.set(finder.bounds.get(index));
                }
                return index >= 0;
            } catch (IOException e) {
                return false;
            }
        }
    }

    @Implementation
    protected boolean native_saveImage(long handle, float x, float y, String path) {
        KwoPdf.Page page = KwoPdf.page(handle);
        synchronized (page.doc) {
            try {
                ImageFinder finder = findImages(page);
                int index = ImageFinder.find(finder, x, y);
                if (index < 0) {
                    return false;
                }
                BufferedImage image = finder.images.get(index).getImage();
                return ImageIO.write(image, "png", new File(path));
            } catch (IOException e) {
                return false;
            }
        }
    }

    /** Draws the image file (JPEG or PNG) into rect, given in page space. */
    @Implementation
    protected boolean native_insertImage(long handle, String path, RectF rect) {
        KwoPdf.Page page = KwoPdf.page(handle);
        synchronized (page.doc) {
            try {
                PDImageXObject image = PDImageXObject.createFromFile(path, page.doc.pd);
                try (PDPageContentStream stream = new PDPageContentStream(page.doc.pd, page.pd(),
                        PDPageContentStream.AppendMode.APPEND, true, true)) {
                    stream.drawImage(image, rect.left, rect.top, rect.width(), rect.height());
                }
                page.text = null;
                return true;
            } catch (IOException | IllegalArgumentException e) {
                return false;
            }
        }
    }

    @Implementation
    protected long native_newSearch(long handle) {
        return KwoPdf.put(new KwoPdf.Search());
    }
}
