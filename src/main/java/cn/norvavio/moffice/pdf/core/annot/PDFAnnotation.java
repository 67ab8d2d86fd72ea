/*
 * Java wrapper over a native PDF annotation, located by a page index and a native handle. Each
 * instance keeps its handle in an AnnotationHandle taken from a static cache keyed by computeHash.
 * Several wrappers of one annotation therefore share a holder, and all of them see it when
 * delete() zeroes it or update() swaps it. Getters and setters pass the handle, and often the
 * page's native handle, to native methods; many setters report the change to the page's document.
 * delete() snapshots author, color and creation date so that a later update() can re-create the
 * annotation with them.
 */
package cn.norvavio.moffice.pdf.core.annot;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache;
import cn.norvavio.moffice.pdf.core.std.PDFPage;

import editors.ads.crypto.Logger;
import editors.ads.crypto.StringUtils;
import editors.ads.reader.log.Preconditions;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class PDFAnnotation {
    /**
     * Formatting writes 'D:', then 14 digits, then a +hhmm offset: 21 characters in all. parseDate
     * reads only the first 16.
     */
    private static final DateFormat zonedDateFormat =
            new SimpleDateFormat("'D:'yyyyMMddHHmmssZ", Locale.getDefault());
    /**
     * Parses the 16-character prefix that parseDate cuts off; formatting goes through
     * zonedDateFormat instead.
     */
    private static final DateFormat dateFormat =
            new SimpleDateFormat("'D:'yyyyMMddHHmmss", Locale.getDefault());
    //      ConcurrentHashMap: hash table supporting full concurrency of retrievals and high expected concurrency for updates.
    private static ConcurrentHashMap<Integer, AnnotationHandle> annotationCache =
            new ConcurrentHashMap<Integer, AnnotationHandle>();
    /**
     * Filled by delete() through snapshotProperties and replayed by update(). Until then it holds
     * the reset defaults, which applyProperties skips.
     */
    private AnnotationProperties properties = new AnnotationProperties();
    /**
     * Only the page number is kept; getPage() looks the page up in PDFPageCache on each call.
     */
    private int pageIndex;
    private AnnotationType type;
    // key of this annotation's handle in annotationCache, see computeHash(long)
    private int handleKey = -1;
    /**
     * Shared with other wrappers whose key matches; getHandle() reads through it.
     */
    private AnnotationHandle handle = null;

    /**
     * type and pageIndex must be set before computeHash, since it reads type and getPage().
     * handleKey must be set before obtainHandle, which looks it up.
     */
    protected PDFAnnotation(PDFPage page, long handle, AnnotationType type) {
        this.type = type;
        pageIndex = page.getPageNumber();
        handleKey = computeHash(handle);
        this.handle = obtainHandle(handle);
    }

    /**
     * Must run while the handle is still live, since each getter calls into native code; delete()
     * calls it before zeroing the handle.
     */
    private void snapshotProperties() {
        properties.reset();
        properties.setAuthor(getAuthor());
        properties.setColor(getColor());
        properties.setCreationDate(getCreationDate());
    }

    public static PDFAnnotation create(PDFPage page, long handle) {
        // Type strings outside getSupportType map to Unknown. For example, a native "Link" yields
        // Unknown and falls to the default branch.
        AnnotationType type = AnnotationType.instance(native_getType(handle));
        switch (type) {
            case Text: {
                return new TextAnnotation(page, handle);
            }
            case Highlight:
            case Underline:
            case Squiggly:
            case StrikeOut: {
                return new TextMarkupAnnotation(page, handle, type);
            }
            case Square:
            case Circle:
            case Line:
            case PolyLine:
            case Polygon:  //几何图形
            case Stamp: {
                return new MarkupAnnotation(page, handle, type);
            }
            case Caret:
            case Ink:  //画笔
                return new MarkupAnnotation(page, handle, type);
            // Also covers FreeTextTypewriter, which AnnotationType supports but which has no case
            // above.
            default: {
                return new PDFAnnotation(page, handle, type);
            }
        }
    }

    /**
     * 清除批注缓存。
     */
    public static void clearCache() {
        // Existing instances keep their holders. Only wrappers built afterwards get new holders,
        // and those are not shared with the older ones.
        annotationCache.clear();
    }

    public int getPageIndex(){
        return pageIndex;
    }

    private static native String native_getType(long handle);

    protected native void native_setFlags(long pageHandle, long handle, int flags);

    public AnnotationType getType() {
        return type;
    }

    /**
     * Returns 0 once any wrapper sharing this holder has been deleted.
     */
    public long getHandle() {
        return handle.getHandle();
    }


    /**
     * Mixes the enum's hash, the handle folded to 32 bits by XOR of its high and low halves, and
     * the page's hash, multiplying by 31 at each step. For handle 0x1_00000002 the fold gives 2
     * XOR 1 = 3.
     */
    public int computeHash(long handle) {
        int result = type.hashCode();
        result = 31 * result + (int) (handle ^ (handle >>> 32));
        result = 31 * result + (getPage().hashCode());
        return result;
    }

    /**
     * 应用已更改的属性
     */
    private void applyProperties() {
        if (properties.color != 0) {
            setColor(properties.color);
        }
        if (!StringUtils.isBlank(properties.author)) {
            setAuthor(properties.author);
        }
        if (properties.creationDate != null) {
            setCreationDate(properties.creationDate);
        }
    }

    public void setColor(int color) {
        native_setColor(getHandle(), color);
        // Sends a document-level modified event; setAuthor, setFlags and appendInkTrace send none.
        getPage().getDocument().annotationModified(this);
    }


    /**
     * Order matters here. Properties are read first, then the page removes the annotation and the
     * document is told while the handle is still live. Only after that is the shared holder
     * zeroed, which invalidates every wrapper sharing it.
     */
    public synchronized void delete() {
        // keep the current properties so that update() can restore them
        snapshotProperties();
        getPage().deleteAnnotation(this);
        getPage().getDocument().annotationRemoved(this);
        handle.setHandle(0);
    }

    public void generateAppearance() {
        native_generateAPStream(getPage().getNativeHandle(), getHandle());
    }

    protected native void native_generateAPStream(long pageHandle, long handle);

    /**
     * Equal when class, current handle, type and page all match, so two wrappers of the same
     * native annotation are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PDFAnnotation annotation = (PDFAnnotation) obj;
        return getHandle() == annotation.getHandle()
                && type == annotation.type
                && getPage().equals(annotation.getPage());
    }

    public String[] getArrowType() {
        return native_getArrowType(getHandle());
    }


    public String getAuthor() {
        return native_getAuthor(getHandle());
    }

    protected void setAuthor(String author) {
        native_setAuthor(getHandle(), author);
    }

    private native String native_getAuthor(long handle);

    private native void native_setAuthor(long handle, String author);

    protected native String[] native_getArrowType(long handle);

    public float getBorderWidth() {
        return native_getBorderWidth(getHandle());
    }

    public void setBorderWidth(float width) {
        native_setBorderWidth(getHandle(), width);
        getPage().getDocument().annotationModified(this);
    }

    protected native float native_getBorderWidth(long handle);

    protected native void native_setBorderWidth(long handle, float width);

    @Override
    public int hashCode() {
        // Uses the current handle, so the value changes when delete() zeroes it or update()
        // replaces it.
        return computeHash( getHandle() );
    }

    public int getColor() {
        return native_getColor(getHandle());
    }

    protected native int native_getColor(long handle);

    protected native void native_setColor(long handle, int color);

    public String getContent() {
        return native_getContent(getHandle());
    }

    public void setContent(String content) {
        native_setContent(getHandle(), content);
        getPage().getDocument().annotationModified(this);
    }

    protected native String native_getContent(long handle);

    protected native void native_setContent(long handle, String content);

    public Date getCreationDate() {
        return parseDate(native_getCreationDate(getHandle()));
    }

    public void setCreationDate(Date date) {
        native_setCreationDate(getHandle(), formatDate(date));
        getPage().getDocument().annotationModified(this);
    }

    protected native String native_getCreationDate(long handle);

    protected native void native_setCreationDate(long handle, String date);

    protected native float native_getDistanceFromTopDefault(long pageHandle, long handle);


    public float getDistanceFromTopDefault() {
        return native_getDistanceFromTopDefault(getPage().getNativeHandle(), getHandle());
    }

    protected native int native_getFreeTextColor(long pageHandle, long handle);

    protected native void native_setFreeTextColor(long pageHandle, long handle, int color);

    protected native boolean native_getTextSateInfo(long pageHandle, long handle, TextStateInfomation stateInfo);

    protected native void native_getFreeTextCharIndexByPosition(long pageHandle, long handle, float x, float y, Annot_CharPositon charPostion, RectF dest);

    protected native boolean native_getFreeTextPositionByCharIndex(long pageHandle, long handle, int charIndex, RectF dest);

    protected native int native_getFreeTextCharIndexByContentIndex(long pageHandle, long handle, int content);

    public int getFreeTextColor() {
        return native_getFreeTextColor(getPage().getNativeHandle(), getHandle());
    }

    public void setFreeTextColor(int color) {
        native_setFreeTextColor(getPage().getNativeHandle(), getHandle(), color);
        getPage().getDocument().annotationModified(this);
    }

    public float getSelectFontSize() {
        return native_getSelectFontSize(getPage().getNativeHandle(), getHandle());
    }

    protected native float native_getSelectFontHeight(long pageHandle, long handle);

    protected native float native_getSelectFontSize(long pageHandle, long handle);

    protected native void native_setSelectFontSize(long pageHandle, long handle, float fontSize);

    public void setSelectFontSize(float fontSize) {
        native_setSelectFontSize(getPage().getNativeHandle(), getHandle(), fontSize);
        getPage().getDocument().annotationModified(this);
    }

    /**
     * Returns false only for a null stateInfo; otherwise it returns true, and the native call's
     * boolean result is not used.
     */
    public boolean getTextStateInfo(TextStateInfomation stateInfo) {
        if (stateInfo == null)
            return false;

        native_getTextSateInfo(getPage().getNativeHandle(), getHandle(), stateInfo);

        // When the native call leaves the font size at 0, the selected font size and free-text
        // color are used instead.
        if (stateInfo.fontSize == 0) {
            stateInfo.fontSize = getSelectFontSize();
            stateInfo.color = getFreeTextColor();
        }

        return true;
    }

    public void getFreeTextCharIndexByPosition(float px, float py, Annot_CharPositon charPos, RectF rtRet) {
        native_getFreeTextCharIndexByPosition(getPage().getNativeHandle(), getHandle(), px, py, charPos, rtRet);
    }

    public boolean getFreeTextPositionByCharIndex(int charIndex, RectF rtRet) {
        return native_getFreeTextPositionByCharIndex(getPage().getNativeHandle(), getHandle(), charIndex, rtRet);
    }

    public int getFreeTextCharIndexByContentIndex(int index) {
        return native_getFreeTextCharIndexByContentIndex(getPage().getNativeHandle(), getHandle(), index);
    }


    /**
     * @return the rect describing the extent of the annotation.
     */
    public RectF getRect() {
        // Native coordinates, not mapped; getRect(RectF) gives the same rect through the page
        // matrix.
        RectF rect = new RectF();
        native_getRect(getHandle(), rect);
        return rect;
    }

    /**
     * Set the rect describing the extent of the annotation.
     *
     * @param rect the rect describing the extent of the annotation.
     */

    protected native void native_setRect(long handle, RectF rect);

    /**
     * Takes the rect in the mapped space that getRect(RectF) returns and stores it after mapping
     * through the inverse page matrix, so the two round-trip.
     */
    public void setRect(RectF rect) {
        final RectF dest = new RectF();
        getPage().getInverseMatrix().mapRect(dest, rect);
        native_setRect(getHandle(), dest);
        getPage().getDocument().annotationModified(this);
    }

    /**
     * AnnotationHandle keeps Object's hashCode, so this is the holder's identity hash and matches
     * across wrappers sharing it.
     */
    public int getHandleHash() {
        return handle.hashCode();
    }

    /**
     * Like {@link #getRect()}
     *
     * @param rect
     */
    private native void native_getRect(long handle, RectF rect);

    /**
     * Overwrites the given rect with the native rect mapped through the page matrix.
     */
    public void getRect(RectF rect) {
        rect.set(getRect());
        Matrix matrix = getPage().getMatrix();
        matrix.mapRect(rect);
    }


    public int getInkTraceCount() {
        return native_getInkTraceCount(getHandle());
    }

    /**
     * Points come back in native space and are mapped in place through the page matrix.
     */
    public PointF[] getInkTrace(int index) {
        PointF[] traces = native_getInkTrace(getHandle(), index);
        float[] traceOrigin = new float[2];
        for (int i = 0; i < traces.length; ++i) {
            traceOrigin[0] = traces[i].x;
            traceOrigin[1] = traces[i].y;
            getPage().getMatrix().mapPoints(traceOrigin);
            traces[i].set(traceOrigin[0], traceOrigin[1]);
        }
        return traces;
    }

    protected native int native_getInkTraceCount(long handle);

    protected native PointF[] native_getInkTrace(long handle, int index);

    protected native void native_commitInkTrace(long handle);

    protected native boolean native_removeAllInkTrace(long handle);

    protected native int native_appendInkTrace(long handle, PointF[] points);


    public boolean removeAllInk() {
        return native_removeAllInkTrace(getHandle());
    }

    /**
     * The array copy is shallow, so each element is replaced with a new PointF rather than
     * changed, leaving the caller's points as they were. The new points are mapped to native space
     * with the inverse matrix.
     */
    public int appendInkTrace(PointF[] points) {
        float[] traceOrigin = new float[2];
        PointF[] traces = Arrays.copyOf(points, points.length);
        for (int i = 0; i < traces.length; ++i) {
            traceOrigin[0] = traces[i].x;
            traceOrigin[1] = traces[i].y;
            getPage().getInverseMatrix().mapPoints(traceOrigin);
            traces[i] = new PointF(traceOrigin[0], traceOrigin[1]);
        }

        return native_appendInkTrace(getHandle(), traces);
    }

    /**
     * Unlike appendInkTrace, this sends a modified event to the document.
     */
    public void commitInkTrace() {
        native_commitInkTrace(getHandle());
        getPage().getDocument().annotationModified(this);
    }

    /**
     * 返回印章批注关联的印章名称
     *
     * @return 印章名称
     */
    public String getStampName() {
        return native_getStampName(getHandle());
    }

    protected native String native_getStampName(long handle);

    /**
     * Resolves the page on every call, so the result depends on what the page cache currently
     * holds for this index.
     */
    public PDFPage getPage() {
        return PDFPageCache.getInstance().getPage(pageIndex);
    }

    public float getSelectFontHeight() {
        return native_getSelectFontHeight(getPage().getNativeHandle(), getHandle());
    }

    @Override
    public String toString() {
        // hashCode here depends on the native handle, while identityHashCode tells wrapper objects
        // apart.
        return getClass().getName()
                + "@hashCode:" + Integer.toHexString(hashCode())
                + "\n identityHashCode: " + System.identityHashCode(this);
    }


    /**
     * False after delete() on this wrapper or on any wrapper sharing the holder, until update()
     * gives it a new handle.
     */
    public boolean isValid() {
        return getHandle() != 0;
    }

    /**
     * Re-creates a native annotation of the same type on the same page and moves the shared holder
     * to the key for the new handle. It then restores the properties delete() saved and reports
     * the annotation as added.
     */
    public synchronized void update() {
        long newHandle = PDFPageCache.getInstance().getPage(getPageIndex())
                .addAnnotation(getType());
        // Setting the holder's value updates every wrapper sharing it. The old key must be removed
        // before handleKey is overwritten, or the holder would stay under both keys.
        handle.setHandle(newHandle);
        annotationCache.remove(handleKey);
        //new handleKey
        handleKey = computeHash(newHandle);
        annotationCache.put(handleKey, handle);
        // Runs after the new handle is in place, since each setter writes through getHandle().
        applyProperties();
        getPage().getDocument().annotationAdded(this);
    }


    /**
     * A cached holder whose value is 0 is revived with the new handle. A nonzero cached value is
     * kept even if it differs from the one passed in.
     */
    private AnnotationHandle obtainHandle(long handle) {
        // reuse the cached handle holder for this key, creating it if absent
        AnnotationHandle updateHandle = annotationCache.get(handleKey);
        if (updateHandle == null) {
            updateHandle = new AnnotationHandle(handle);
            annotationCache.put(handleKey, updateHandle);
        } else {
            if (handle != updateHandle.getHandle() && updateHandle.getHandle()
                    == 0) {
                updateHandle.setHandle(handle);
            }
            Preconditions.setTracing(handle == updateHandle.getHandle());
        }
        return updateHandle;
    }


    public void setFlags(int flags) {
        native_setFlags(getPage().getNativeHandle(), getHandle(), flags);
    }

    /**
     * Formatted in the JVM's default time zone and locale.
     */
    protected String formatDate(Date date) {
        return zonedDateFormat.format(date);
    }

    /**
     * Trims the text, then parses only the first 16 characters in the default time zone, so any
     * offset written by formatDate is dropped. A 21-character value from formatDate comes back as
     * a local time with the same digits.
     */
    protected Date parseDate(String date) {
        StringBuilder dateBuilder = new StringBuilder(date.trim());
        // 'D:' plus 14 digits is 16 characters, and the offset adds 5. A string without an offset,
        // say 16 characters long, is still read.
        if (dateBuilder.length() < 16) {
            return null;
        }
        try {
            // only the part without the time zone is parsed
            return dateFormat.parse(dateBuilder.substring(0, 16));
        } catch (ParseException e) {
            // Unparseable text is logged and turned into null, as is text shorter than 16
            // characters.
            Logger.logError("PDFAnnotation", "ParseException", e);
        }
        return null;
    }


    /**
     * Adds a native annotation of the given type to the page and wraps it via create(), so the
     * returned class follows the native type string. The defaults set are black, the document's
     * author name and the current time.
     */
    public static PDFAnnotation createAnnotation(int pageIndex, AnnotationType type) {
        PDFPage page = PDFPageCache.getInstance().getPage(pageIndex);
        long handle = page.addAnnotation(type);
        PDFAnnotation annot = create(page, handle);

        // Set default attributes.
        annot.setColor(Color.BLACK);
        annot.setAuthor(page.getDocument().getAuthorName());

        final Date date = new Date(System.currentTimeMillis());
        annot.setCreationDate(date);

        // setColor and setCreationDate have already sent modified events; this added event comes
        // after them.
        page.getDocument().annotationAdded(annot);
        return annot;
    }

    /**
     * Saved copy of the properties that applyProperties restores; its defaults are the values
     * applyProperties treats as not set.
     */
    public static class AnnotationProperties {
        private int color = 0;
        private String author = "";
        private Date creationDate = null;

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setCreationDate(Date creationDate) {
            this.creationDate = creationDate;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void reset() {
            color = 0;
            author = "";
            creationDate = null;
        }
    }

    /**
     * Constant names must match native type strings exactly, since instance() compares them with
     * name().
     */
    public enum AnnotationType {
        Text,
        Line,
        Square,
        Circle,
        Polygon,
        PolyLine,
        Highlight,
        Underline,
        Squiggly,
        StrikeOut,
        Stamp,
        Caret,
        Ink,
        FreeTextTypewriter,
        Link,
        Signature,
        FreeText,
        Unknown;

        /**
         * Returns a new array on each call; Link, Signature, FreeText and Unknown are not in it.
         */
        public static AnnotationType[] getSupportType() {
            return new AnnotationType[]{
                    Highlight, Underline, Squiggly, StrikeOut,
                    Text,
                    Line, Square, Circle,
                    FreeTextTypewriter,
                    Polygon,
                    PolyLine,
                    Stamp,
                    Caret,
                    Ink};
        }

        /**
         * Matching is case-sensitive, and a null or unlisted string gives Unknown; for example,
         * "highlight" does not match Highlight.
         */
        public static AnnotationType instance(String type) {
            for (AnnotationType anno : AnnotationType.getSupportType()) {
                if (anno.name().equals(type)) {
                    return anno;
                }
            }
            return AnnotationType.Unknown;
        }
    }


}
