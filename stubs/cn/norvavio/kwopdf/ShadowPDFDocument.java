/*
 * Stand-in for libkwopdf (see KwoPdf): the natives of PDFDocument on PDFBox. Open codes as the
 * core reads them: 0 opened, -3 opened but a password is needed (reopenInPassword answers -3 to a
 * wrong one), -2 not a readable PDF, -5 an encryption PDFBox cannot open.
 */
package cn.norvavio.kwopdf;

import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.documentinterchange.logicalstructure.PDMarkInfo;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.graphics.PDXObject;
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

@Implements(className = "cn.norvavio.moffice.pdf.core.std.PDFDocument", isInAndroidSdk = false)
public class ShadowPDFDocument {

    /** Loads path with the password; the return code as openPDF gives it. */
    static int load(KwoPdf.Doc doc, String path, String password) {
        if (!KwoPdf.exists(path)) {
            return -2;
        }
        try {
            PDDocument loaded = PDDocument.load(new File(path), password);
            if (doc.pd != null) {
                doc.pd.close();
            }
            doc.load(loaded);
            doc.path = path;
            doc.password = password;
            return 0;
        } catch (InvalidPasswordException e) {
            return -3;
        } catch (IOException e) {
            return e.getMessage() != null && e.getMessage().contains("decryption") ? -5 : -2;
        }
    }

    static KwoPdf.Doc doc(long handle) {
        return KwoPdf.get(handle);
    }

    /**
     * A loaded encrypted document is saved with the password it was opened with, as the user
     * password when it opened without owner rights and as the owner password otherwise.
     */
    static void keepEncryption(KwoPdf.Doc doc) throws IOException {
        if (doc.pd.isEncrypted() && !doc.pd.isAllSecurityToBeRemoved()) {
            AccessPermission current = doc.pd.getCurrentAccessPermission();
            boolean owner = current.isOwnerPermission();
            StandardProtectionPolicy policy = new StandardProtectionPolicy(owner ? doc.password : "",
                    owner ? "" : doc.password, owner ? AccessPermission.getOwnerAccessPermission() : current);
            policy.setEncryptionKeyLength(128);
            doc.pd.protect(policy);
        }
    }

    @Implementation
    protected static int native_openPDF(String path, Long docOut) {
        KwoPdf.Doc doc = new KwoPdf.Doc();
        int code = load(doc, path, "");
        if (code == -3) {
            doc.path = path;
            doc.locked = true;
        } else if (code != 0) {
            return code;
        }
        KwoPdf.out(docOut, KwoPdf.put(doc));
        return code;
    }

    @Implementation
    protected static int native_newPDF(Long docOut) {
        KwoPdf.Doc doc = new KwoPdf.Doc();
        doc.load(new PDDocument());
        KwoPdf.out(docOut, KwoPdf.put(doc));
        return 0;
    }

    @Implementation
    protected int native_reopenInPassword(long ptr, String password) {
        KwoPdf.Doc doc = doc(ptr);
        synchronized (doc) {
            return load(doc, doc.path, password == null ? "" : password);
        }
    }

    @Implementation
    protected int native_reopen(long ptr, String path) {
        KwoPdf.Doc doc = doc(ptr);
        synchronized (doc) {
            return load(doc, path, doc.password);
        }
    }

    @Implementation
    protected int native_closePDF(long ptr) {
        KwoPdf.Doc doc = doc(ptr);
        synchronized (doc) {
            try {
                if (doc.pd != null) {
                    doc.pd.close();
                }
            } catch (IOException e) {
                return -1;
            }
            doc.pd = null;
            for (long page : doc.pages.values()) {
                KwoPdf.remove(page);
            }
            KwoPdf.remove(ptr);
            return 0;
        }
    }

    @Implementation
    protected boolean native_isValid(long ptr) {
        KwoPdf.Doc doc = doc(ptr);
        return doc != null && doc.pd != null && !doc.locked;
    }

    @Implementation
    protected int native_getPageCount(long ptr) {
        KwoPdf.Doc doc = doc(ptr);
        return doc.pd == null ? 0 : doc.pd.getNumberOfPages();
    }

    @Implementation
    protected int native_getPage(long ptr, int pageIndex, Long pageOut) {
        KwoPdf.Doc doc = doc(ptr);
        if (pageIndex < 0 || pageIndex >= doc.pd.getNumberOfPages()) {
            return -1;
        }
        KwoPdf.out(pageOut, KwoPdf.pageHandle(doc, pageIndex));
        return 0;
    }

    /** Adds a page of width by height points; returns its index. */
    @Implementation
    protected int native_newPage(long ptr, Long pageOut, double width, double height) {
        KwoPdf.Doc doc = doc(ptr);
        synchronized (doc) {
            doc.pd.addPage(new PDPage(new PDRectangle((float) width, (float) height)));
            int index = doc.pd.getNumberOfPages() - 1;
            KwoPdf.out(pageOut, KwoPdf.pageHandle(doc, index));
            return index;
        }
    }

    @Implementation
    protected int native_getPermissions(long ptr) {
        KwoPdf.Doc doc = doc(ptr);
        return doc.pd == null ? 0 : doc.pd.getCurrentAccessPermission().getPermissionBytes();
    }

    @Implementation
    protected boolean native_isOwner(long ptr) {
        KwoPdf.Doc doc = doc(ptr);
        return doc.pd != null && doc.pd.getCurrentAccessPermission().isOwnerPermission();
    }

    @Implementation
    protected boolean native_isTagged(long ptr) {
        PDMarkInfo info = doc(ptr).pd.getDocumentCatalog().getMarkInfo();
        return info != null && info.isMarked();
    }

    /** The user password is known only when it is the one the document was opened with. */
    @Implementation
    protected String native_getUserPassword(long ptr) {
        KwoPdf.Doc doc = doc(ptr);
        return doc.pd.getCurrentAccessPermission().isOwnerPermission() ? "" : doc.password;
    }

    /**
     * Writes the document to cacheFile encrypted with the passwords and permissions, or with no
     * encryption when encrypt is false. Read from the file, so the open document stays as it is.
     */
    @Implementation
    protected boolean native_setPasswords(long ptr, String cacheFile, String ownerPwd, String userPwd,
                                          int permissions, boolean encrypt) {
        KwoPdf.Doc doc = doc(ptr);
        synchronized (doc) {
            try (PDDocument copy = PDDocument.load(new File(doc.path), doc.password)) {
                if (encrypt) {
                    StandardProtectionPolicy policy = new StandardProtectionPolicy(ownerPwd == null ? "" : ownerPwd,
                            userPwd == null ? "" : userPwd, new AccessPermission(permissions));
                    policy.setEncryptionKeyLength(128);
                    copy.protect(policy);
                } else {
                    copy.setAllSecurityToBeRemoved(true);
                }
                copy.save(cacheFile);
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }

    @Implementation
    protected int native_createOutline(long ptr, Long outlineOut) {
        KwoPdf.Doc doc = doc(ptr);
        synchronized (doc) {
            PDDocumentOutline root = doc.pd.getDocumentCatalog().getDocumentOutline();
            if (root == null) {
                root = new PDDocumentOutline();
                doc.pd.getDocumentCatalog().setDocumentOutline(root);
            }
            KwoPdf.out(outlineOut, doc.handleOf(root.getCOSObject(), root.getCOSObject()));
            return 0;
        }
    }

    @Implementation
    protected int native_getOutlineRoot(long ptr, Long outlineOut) {
        KwoPdf.Doc doc = doc(ptr);
        PDDocumentOutline root = doc.pd.getDocumentCatalog().getDocumentOutline();
        if (root == null) {
            return -1;
        }
        KwoPdf.out(outlineOut, doc.handleOf(root.getCOSObject(), root.getCOSObject()));
        return 0;
    }

    /** The document info is read through the document's own handle. */
    @Implementation
    protected int native_getPdfDocInfo(long ptr, Long docInfoOut) {
        KwoPdf.out(docInfoOut, ptr);
        return 0;
    }

    // ---- optimize: images re-encoded smaller, page thumbnails dropped, the file written anew ----

    /** One optimize run of a document into a new file; the counts are bytes saved. */
    static final class Optimizer {
        final KwoPdf.Doc doc;
        final String outPath;
        final float imageScale;
        final float jpegQuality;
        final long sizeBefore;
        int nextPage;
        long imageSaved;
        long thumbnailSaved;
        long structSaved;

        Optimizer(KwoPdf.Doc doc, String outPath, int mode) {
            this.doc = doc;
            this.outPath = outPath;
            // mode 0 normal, 1 smallest (low quality), 2 best quality
            this.imageScale = mode == 1 ? 0.5f : mode == 2 ? 1f : 0.75f;
            this.jpegQuality = mode == 1 ? 0.4f : mode == 2 ? 0.8f : 0.6f;
            this.sizeBefore = new File(doc.path).length();
        }

        /** Works through up to count pages; the progress in percent, 100 once the file is written. */
        int step(int count) throws IOException {
            int total = doc.pd.getNumberOfPages();
            for (int i = 0; i < count && nextPage < total; i++, nextPage++) {
                PDPage page = doc.pd.getPage(nextPage);
                COSBase thumb = page.getCOSObject().getDictionaryObject(COSName.getPDFName("Thumb"));
                if (thumb instanceof COSStream) {
                    thumbnailSaved += ((COSStream) thumb).getLength();
                    page.getCOSObject().removeItem(COSName.getPDFName("Thumb"));
                }
                PDResources resources = page.getResources();
                for (COSName name : resources.getXObjectNames()) {
                    PDXObject object = resources.getXObject(name);
                    if (object instanceof PDImageXObject) {
                        imageSaved += shrink(resources, name, (PDImageXObject) object);
                    }
                }
            }
            if (nextPage < total) {
                return nextPage * 99 / total;
            }
            keepEncryption(doc);
            doc.pd.save(outPath);
            structSaved = Math.max(0, sizeBefore - new File(outPath).length() - imageSaved - thumbnailSaved);
            return 100;
        }

        /** Puts a scaled-down JPEG in place of the image when that is smaller; bytes saved. */
        private long shrink(PDResources resources, COSName name, PDImageXObject image) throws IOException {
            long before = image.getCOSObject().getLength();
            BufferedImage source = image.getImage();
            int width = Math.max(1, Math.round(source.getWidth() * imageScale));
            int height = Math.max(1, Math.round(source.getHeight() * imageScale));
            BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = scaled.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(source, 0, 0, width, height, null);
            g.dispose();
            PDImageXObject jpeg = JPEGFactory.createFromImage(doc.pd, scaled, jpegQuality);
            long after = jpeg.getCOSObject().getLength();
            if (after >= before) {
                return 0;
            }
            resources.put(name, jpeg);
            return before - after;
        }
    }

    @Implementation
    protected long native_openOptimize(long ptr, String outPath, int mode) {
        return KwoPdf.put(new Optimizer(doc(ptr), outPath, mode));
    }

    @Implementation
    protected int native_continueOptimize(long ptr, long optimizeHandle, int pageCount) {
        Optimizer optimizer = KwoPdf.get(optimizeHandle);
        synchronized (optimizer.doc) {
            try {
                return optimizer.step(pageCount);
            } catch (IOException e) {
                return -1;
            }
        }
    }

    @Implementation
    protected void native_closeOptimize(long ptr, long optimizeHandle) {
        KwoPdf.remove(optimizeHandle);
    }

    @Implementation
    protected int native_getImageOptimizeSize(long ptr, long optimizeHandle) {
        return (int) ((Optimizer) KwoPdf.get(optimizeHandle)).imageSaved;
    }

    @Implementation
    protected int native_getThumbnailOptimizeSize(long ptr, long optimizeHandle) {
        return (int) ((Optimizer) KwoPdf.get(optimizeHandle)).thumbnailSaved;
    }

    @Implementation
    protected int native_getFileStructOptimizeSize(long ptr, long optimizeHandle) {
        return (int) ((Optimizer) KwoPdf.get(optimizeHandle)).structSaved;
    }

    /** Links, outlines and fonts are kept as they are: nothing saved there. */
    @Implementation
    protected int native_getLinkOptimizeSize(long ptr, long optimizeHandle) {
        return 0;
    }

    @Implementation
    protected int native_getOutlineOptimizeSize(long ptr, long optimizeHandle) {
        return 0;
    }

    @Implementation
    protected int native_getFontOptimizeSize(long ptr, long optimizeHandle) {
        return 0;
    }
}
