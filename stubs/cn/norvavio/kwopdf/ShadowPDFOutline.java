/*
 * Stand-in for libkwopdf (see KwoPdf): the natives of PDFOutline on PDFBox's outline tree. A
 * handle stands for the outline's root or one item; a destination handle for its page
 * destination array.
 */
package cn.norvavio.kwopdf;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSFloat;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Implements(className = "cn.norvavio.moffice.pdf.core.outline.PDFOutline", isInAndroidSdk = false)
public class ShadowPDFOutline {
    /** Zoom modes in the core's numbering. */
    static final String[] MODES = {"XYZ", "Fit", "FitH", "FitV", "FitR", "FitB", "FitBH", "FitBV"};

    private static PDOutlineNode node(long docHandle, long handle) {
        KwoPdf.Doc doc = KwoPdf.get(docHandle);
        COSDictionary dict = KwoPdf.get(handle);
        PDDocumentOutline root = doc.pd.getDocumentCatalog().getDocumentOutline();
        return root != null && root.getCOSObject() == dict ? root : new PDOutlineItem(dict);
    }

    private static int out(long docHandle, PDOutlineNode node, Long out) {
        if (node == null) {
            return -1;
        }
        KwoPdf.out(out, ((KwoPdf.Doc) KwoPdf.get(docHandle)).handleOf(node.getCOSObject(), node.getCOSObject()));
        return 0;
    }

    @Implementation
    protected int native_addChild(long docHandle, long handle, int index, Long out) {
        PDOutlineNode parent = node(docHandle, handle);
        List<PDOutlineItem> children = new ArrayList<>();
        for (PDOutlineItem child : parent.children()) {
            children.add(child);
        }
        PDOutlineItem item = new PDOutlineItem();
        item.setTitle("");
        if (index == 0) {
            parent.addFirst(item);
        } else if (index < 0 || index >= children.size()) {
            parent.addLast(item);
        } else {
            children.get(index).insertSiblingBefore(item);
        }
        return out(docHandle, item, out);
    }

    @Implementation
    protected int native_getFirstChild(long docHandle, long handle, Long out) {
        return out(docHandle, node(docHandle, handle).getFirstChild(), out);
    }

    @Implementation
    protected int native_getLastChild(long docHandle, long handle, Long out) {
        return out(docHandle, node(docHandle, handle).getLastChild(), out);
    }

    @Implementation
    protected int native_getNextSibling(long docHandle, long handle, Long out) {
        PDOutlineNode node = node(docHandle, handle);
        return out(docHandle, node instanceof PDOutlineItem ? ((PDOutlineItem) node).getNextSibling() : null, out);
    }

    @Implementation
    protected int native_getPrevSibling(long docHandle, long handle, Long out) {
        PDOutlineNode node = node(docHandle, handle);
        return out(docHandle, node instanceof PDOutlineItem ? ((PDOutlineItem) node).getPreviousSibling() : null, out);
    }

    @Implementation
    protected String native_getTitle(long docHandle, long handle) {
        PDOutlineNode node = node(docHandle, handle);
        return node instanceof PDOutlineItem ? ((PDOutlineItem) node).getTitle() : "";
    }

    @Implementation
    protected boolean native_setTitle(long docHandle, long handle, String title) {
        PDOutlineNode node = node(docHandle, handle);
        if (!(node instanceof PDOutlineItem)) {
            return false;
        }
        ((PDOutlineItem) node).setTitle(title);
        return true;
    }

    @Implementation
    protected boolean native_hasChildren(long docHandle, long handle) {
        return node(docHandle, handle).hasChildren();
    }

    /** Unlinks the item from its siblings and parent. */
    @Implementation
    protected boolean native_removeFromParent(long docHandle, long handle) {
        COSDictionary item = KwoPdf.get(handle);
        COSDictionary parent = item.getCOSDictionary(COSName.PARENT);
        if (parent == null) {
            return false;
        }
        COSDictionary previous = item.getCOSDictionary(COSName.PREV);
        COSDictionary next = item.getCOSDictionary(COSName.NEXT);
        if (previous != null) {
            previous.setItem(COSName.NEXT, next);
        } else {
            parent.setItem(COSName.FIRST, next);
        }
        if (next != null) {
            next.setItem(COSName.PREV, previous);
        } else {
            parent.setItem(COSName.LAST, previous);
        }
        int count = parent.getInt(COSName.COUNT, 0);
        parent.setInt(COSName.COUNT, count > 0 ? count - 1 : count < 0 ? count + 1 : 0);
        item.removeItem(COSName.PARENT);
        item.removeItem(COSName.PREV);
        item.removeItem(COSName.NEXT);
        return true;
    }

    @Implementation
    protected int native_getDestination(long docHandle, long handle, Long out) {
        PDOutlineNode node = node(docHandle, handle);
        if (!(node instanceof PDOutlineItem)) {
            return -1;
        }
        try {
            PDOutlineItem item = (PDOutlineItem) node;
            PDDestination destination = item.getAction() instanceof PDActionGoTo
                    ? ((PDActionGoTo) item.getAction()).getDestination() : item.getDestination();
            if (destination instanceof PDNamedDestination) {
                destination = ((KwoPdf.Doc) KwoPdf.get(docHandle)).pd.getDocumentCatalog()
                        .findNamedDestinationPage((PDNamedDestination) destination);
            }
            if (!(destination instanceof PDPageDestination)) {
                return -1;
            }
            KwoPdf.out(out, KwoPdf.put(((PDPageDestination) destination).getCOSObject()));
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /** Points the item at the 0-based page with the zoom mode and its parameters. */
    @Implementation
    protected boolean native_setDestination(long docHandle, long handle, int pageIndex, int zoomMode, float[] zoomParams) {
        KwoPdf.Doc doc = KwoPdf.get(docHandle);
        PDOutlineNode node = node(docHandle, handle);
        if (!(node instanceof PDOutlineItem) || pageIndex < 0 || pageIndex >= doc.pd.getNumberOfPages()
                || zoomMode < 0 || zoomMode >= MODES.length) {
            return false;
        }
        COSArray array = new COSArray();
        array.add(doc.pd.getPage(pageIndex).getCOSObject());
        array.add(COSName.getPDFName(MODES[zoomMode]));
        for (float param : zoomParams != null ? zoomParams : new float[0]) {
            array.add(new COSFloat(param));
        }
        node.getCOSObject().removeItem(COSName.A);
        node.getCOSObject().setItem(COSName.DEST, array);
        return true;
    }
}
