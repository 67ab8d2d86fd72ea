/*
 * Wraps one native page handle and serves geometry, rendering, annotations, links, images and
 * search for it. Geometry calls go through prepare, which reads the size and the page-to-display
 * matrix from the engine on first use and caches both the matrix and its inverse. Methods that
 * take display coordinates convert them to page space with the inverse before calling native code.
 * startRender records a RenderTask in tasks under its intent and runs it inline or on the render
 * thread; when the task ends it removes itself and fires its own completions, plus the idle
 * waiters once no task remains. The tasks map is both the lock for idleWaiters and the busy marker
 * that isBusy reads, and reset must clear everything set by create and later calls because objects
 * are reused through the pool.
 */
package cn.norvavio.moffice.pdf.core.std;

import android.graphics.Matrix;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;
import cn.norvavio.moffice.pdf.core.outline.PDFDestination;
import cn.norvavio.moffice.pdf.core.search.PDFPageSearch;

import editors.ads.pdffiles.ads.core.action.Action;
import editors.ads.pdffiles.ads.core.pool.PoolRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One open page of a PDFDocument. Page space is the engine's PDF space; display space has its
 * origin at the top left, in points, with the page at (0, 0, width, height). getMatrix maps page
 * space to display space, getInverseMatrix back. Pages come from PoolRegistry.pagePool and go back
 * there on release. Renders run on one shared render thread unless the intent waits.
 */
public class PDFPage {
    /** One render thread for all pages, so the engine draws one page at a time. */
    private static final ExecutorService renderThread = Executors.newSingleThreadExecutor();

    private PDFDocument document;
    private long handle;
    /**
     * 0-based index of the page in the document; it is -1 while the object sits in the pool.
     */
    private int pageIndex = -1;
    /**
     * Filled by native_getSize in prepare; the width and height are read from it.
     */
    private final RectF size = new RectF();
    /**
     * Null until prepare runs, and prepare uses that null as its only test for whether the
     * geometry has been read.
     */
    private Matrix matrix;
    private Matrix inverseMatrix;
    /**
     * Bits set by addFlags; any set bit makes isBusy return true.
     */
    private int flags;
    private int pinCount;
    private boolean shown;
    /**
     * Set by annotation and image edits and cleared only by reset.
     */
    private boolean dirty;
    /**
     * Volatile because it is written and read without a lock, and the render thread may be one of
     * the threads involved.
     */
    private volatile boolean rendering;
    /**
     * One entry per queued or running render, keyed by intent; its monitor also guards idleWaiters
     * and each task's completions.
     */
    private final Map<RenderIntent, RenderTask> tasks = new HashMap<>();
    /**
     * Callbacks from waitForRenders, fired by the task that leaves tasks empty.
     */
    private final List<Completion> idleWaiters = new ArrayList<>();

    /** Result of hitTest: the annotation type (Link for links) and the annotation or Action. */
    public static class HitResult {
        public PDFAnnotation.AnnotationType type;
        public Object target;

        public static HitResult forAnnotation(PDFAnnotation annotation) {
            HitResult hit = new HitResult();
            hit.type = annotation.getType();
            hit.target = annotation;
            return hit;
        }
    }

    /** Pooled pages are made here; use create to open one. */
    public PDFPage() {
    }

    /**
     * Takes an object from the pool and attaches it to the document and native handle; the size
     * and matrix are read later, on the first geometry call.
     */
    public static PDFPage create(PDFDocument document, long handle, int pageIndex) {
        PDFPage page = PoolRegistry.pagePool.acquire();
        page.document = document;
        page.handle = handle;
        page.pageIndex = pageIndex;
        return page;
    }

    /** Clears a page that went back to the pool. */
    public void reset() {
        document = null;
        handle = 0;
        pageIndex = -1;
        size.setEmpty();
        matrix = null;
        inverseMatrix = null;
        flags = 0;
        pinCount = 0;
        shown = false;
        dirty = false;
        rendering = false;
        // Cleared under the tasks lock because the render thread reads and changes these lists.
        synchronized (tasks) {
            tasks.clear();
            idleWaiters.clear();
        }
    }

    /** Closes the native page and hands this object back to the pool. */
    public void release() {
        // A handle of 0 means no native page is attached, so there is nothing to close.
        if (handle != 0) {
            native_close(handle);
        }
        PoolRegistry.pagePool.release(this);
    }

    public PDFDocument getDocument() {
        return document;
    }

    public long getHandle() {
        return handle;
    }

    public long getNativeHandle() {
        return handle;
    }

    /** 1-based page number. */
    public int getPageNumber() {
        // For example, pageIndex 0 gives page number 1.
        return pageIndex + 1;
    }

    /**
     * Reads the page's size and matrix from the engine once; every geometry call goes through
     * here, and the text layer calls it before it opens the page's text.
     */
    public synchronized void prepare(boolean full) {
        if (matrix == null) {
            native_getSize(handle, size);
            // Matrix.setValues takes the nine values in row-major order, so native_getMatrix has
            // to fill them in that order.
            float[] values = new float[9];
            native_getMatrix(handle, values);
            matrix = new Matrix();
            matrix.setValues(values);
            inverseMatrix = new Matrix();
            // If the matrix cannot be inverted, invert returns false and inverseMatrix keeps the
            // identity it was created with.
            matrix.invert(inverseMatrix);
        }
    }

    public float getWidth() {
        prepare(false);
        return size.width();
    }

    public float getHeight() {
        prepare(false);
        return size.height();
    }

    public void getBounds(RectF rect) {
        prepare(false);
        rect.set(size);
    }

    public RectF getPageSize() {
        prepare(false);
        return new RectF(size);
    }

    /** Page space to display space. */
    public Matrix getMatrix() {
        prepare(false);
        // A copy is returned so callers can post-transform it without changing the cached matrix;
        // getInverseMatrix does the same.
        return new Matrix(matrix);
    }

    /** Display space to page space. */
    public Matrix getInverseMatrix() {
        prepare(false);
        return new Matrix(inverseMatrix);
    }

    /** Page space to pageArea, the page drawn at pageArea's size. */
    public Matrix getDisplayMatrix(RectF pageArea, int style) {
        Matrix result = getMatrix();
        // Scales from the page's display size to pageArea. For example, a 600 x 800 page and a 300
        // x 400 pageArea at (10, 20) are scaled by 0.5 and then shifted by (10, 20).
        result.postScale(pageArea.width() / getWidth(), pageArea.height() / getHeight());
        result.postTranslate(pageArea.left, pageArea.top);
        return result;
    }

    public synchronized void addFlags(int flags) {
        this.flags |= flags;
    }

    public synchronized void clearFlags(int flags) {
        this.flags &= ~flags;
    }

    public synchronized void pin() {
        pinCount++;
    }

    public synchronized void unpin() {
        pinCount--;
    }

    /** A shown page is kept in the page cache. */
    public synchronized void scheduleLoad(boolean shown) {
        this.shown = shown;
    }

    /** In use: flagged, pinned, shown or rendering; such a page is not evicted from the cache. */
    public synchronized boolean isBusy() {
        synchronized (tasks) {
            // The monitor of this is taken before tasks here, and no method in this class takes
            // them in the other order.
            return flags != 0 || pinCount > 0 || shown || !tasks.isEmpty();
        }
    }

    /** Annotations were added or removed since the page was opened. */
    public boolean isDirty() {
        return dirty;
    }

    public void setRendering(boolean rendering) {
        this.rendering = rendering;
    }

    public boolean isRendering() {
        return rendering;
    }

    /** Called by a render once the bitmap holds the page within bounds. */
    public void onRendered(android.graphics.Bitmap bitmap, RectF bounds) {
        // Only the rendering flag is cleared here; the bitmap and bounds are not read.
        rendering = false;
    }

    // ---- rendering ----

    /**
     * Renders the intent's bitmap: at once on this thread when the intent waits, otherwise on the
     * render thread. An intent with a RenderState is drawn in bands and told of each one.
     */
    public void startRender(RenderIntent intent) {
        // Intents with a RenderState take a render from the raster pool and others take one from
        // the render pool; RenderTask.run releases it to the matching pool by checking its type.
        PDFPageRender render = intent.getRenderState() != null
                ? PoolRegistry.rasterPool.acquire() : PoolRegistry.renderPool.acquire();
        render.init(this, intent);
        // No listener is set; the end of the render is reported through the RenderTask completions
        // and the RenderState instead.
        render.setListener(null);
        RenderTask task = new RenderTask(intent, render);
        synchronized (tasks) {
            // The task is in the map before it can run, so isTaskReady, isBusy and notifyTask see
            // it from this point on.
            tasks.put(intent, task);
        }
        if (intent.isWait()) {
            // A waiting intent renders on the caller's thread, so its completions and the idle
            // waiters run before startRender returns.
            task.run();
        } else {
            renderThread.execute(task);
        }
    }

    /** True while a render of this intent is queued or running. */
    public boolean isTaskReady(RenderIntent intent) {
        synchronized (tasks) {
            return tasks.containsKey(intent);
        }
    }

    /**
     * Cancels the render of this intent; completion runs once it has stopped, at once if none is
     * queued or running. completion may be null.
     */
    public void notifyTask(RenderIntent intent, Completion completion) {
        RenderTask task;
        synchronized (tasks) {
            task = tasks.get(intent);
            // The intent is cancelled even when no task holds it, and a task that has not started
            // yet then skips render.run.
            intent.cancel();
            if (task != null && completion != null) {
                // Added under the same lock that RenderTask.run takes to remove itself, so a task
                // still in the map always sees this completion when it copies its list.
                task.completions.add(completion);
                return;
            }
        }
        if (completion != null) {
            completion.onComplete();
        }
    }

    /** completion runs when no render of this page is queued or running any more. */
    public void waitForRenders(Completion completion) {
        // completion must not be null, because it is either called here at once or stored and
        // called later by the task that empties tasks.
        synchronized (tasks) {
            if (!tasks.isEmpty()) {
                idleWaiters.add(completion);
                return;
            }
        }
        completion.onComplete();
    }

    private final class RenderTask implements Runnable {
        final RenderIntent intent;
        final PDFPageRender render;
        final List<Completion> completions = new ArrayList<>();

        RenderTask(RenderIntent intent, PDFPageRender render) {
            this.intent = intent;
            this.render = render;
        }

        @Override
        public void run() {
            // A task cancelled before it starts skips the render but still does all of the cleanup
            // below.
            if (!intent.isCancelled()) {
                render.run();
            }
            if (intent.getRenderState() != null) {
                // Reports success only if the intent was not cancelled by the time the render
                // returned.
                intent.getRenderState().onRenderFinished(!intent.isCancelled());
            }
            List<Completion> done;
            // The map entry is removed and the callbacks are copied under the lock, and the
            // callbacks run only after the lock is released.
            synchronized (tasks) {
                tasks.remove(intent);
                done = new ArrayList<>(completions);
                // Idle waiters fire only from the task that leaves the map empty.
                if (tasks.isEmpty()) {
                    done.addAll(idleWaiters);
                    idleWaiters.clear();
                }
            }
            // The render goes back to the pool it came from, told apart by its type.
            if (render instanceof PDFPageRaster) {
                PoolRegistry.rasterPool.release((PDFPageRaster) render);
            } else {
                PoolRegistry.renderPool.release(render);
            }
            for (Completion completion : done) {
                completion.onComplete();
            }
        }
    }

    // ---- annotations, links, images, search ----

    public PDFAnnotation wrapAnnotation(long annotHandle) {
        return PDFAnnotation.create(this, annotHandle);
    }

    /** The page's annotations in drawing order. */
    public List<PDFAnnotation> getAnnotations() {
        List<PDFAnnotation> list = new ArrayList<>();
        // Every call wraps new PDFAnnotation objects for the current native handles.
        for (long annotHandle : native_getAnnotations(handle)) {
            list.add(wrapAnnotation(annotHandle));
        }
        return list;
    }

    /** Makes a new native annotation of the type and returns its handle. */
    public long addAnnotation(PDFAnnotation.AnnotationType type) {
        // The page is marked dirty before the native call, whether or not that call succeeds.
        dirty = true;
        return native_addAnnotation(handle, type.name());
    }

    public void deleteAnnotation(PDFAnnotation annotation) {
        dirty = true;
        native_removeAnnotation(handle, annotation.getHandle());
    }

    /**
     * The topmost annotation within threshold of the display point, else the link under it, else
     * null.
     */
    public HitResult hitTest(float x, float y, int threshold) {
        List<PDFAnnotation> annotations = getAnnotations();
        RectF rect = new RectF();
        // Walks from the last annotation down, so the one drawn on top wins.
        for (int i = annotations.size() - 1; i >= 0; i--) {
            annotations.get(i).getRect(rect);
            // Annotation rects are compared in display space. A negative inset grows the rect by
            // threshold on each side, so left 10 and right 20 with threshold 5 become 5 and 25.
            rect.inset(-threshold, -threshold);
            if (rect.contains(x, y)) {
                return HitResult.forAnnotation(annotations.get(i));
            }
        }
        // Links are looked up in page space, so the display point is mapped through the inverse
        // matrix first.
        float[] point = toPageSpace(x, y);
        Object link = native_getLinkAt(document.getNativeHandle(), handle, point[0], point[1]);
        if (link == null) {
            return null;
        }
        HitResult hit = new HitResult();
        hit.type = PDFAnnotation.AnnotationType.Link;
        // The type of the native result picks the action: a String becomes a URI action, and
        // anything else is treated as a Long destination handle.
        hit.target = link instanceof String ? Action.ofUri((String) link)
                : Action.ofDestination(new PDFDestination((Long) link, document));
        return hit;
    }

    /** Bounds in display space of the image under the display point. */
    public boolean captureImage(float x, float y, RectF bounds) {
        float[] point = toPageSpace(x, y);
        boolean found = native_getImage(handle, point[0], point[1], bounds);
        // The native bounds are in page space and are mapped to display space in place, even when
        // no image was found.
        getMatrix().mapRect(bounds);
        return found;
    }

    /** Writes the image under the display point to path as a PNG. */
    public boolean saveImage(float x, float y, String path) {
        float[] point = toPageSpace(x, y);
        return native_saveImage(handle, point[0], point[1], path);
    }

    /** Draws the image file into rect, given in display space. */
    public boolean insertImage(String path, RectF rect) {
        RectF pageRect = new RectF();
        // mapRect with a destination maps rect into pageRect and leaves rect unchanged.
        getInverseMatrix().mapRect(pageRect, rect);
        dirty = true;
        return native_insertImage(handle, path, pageRect);
    }

    public PDFPageSearch createSearch() {
        // The search is given the 1-based page number.
        return new PDFPageSearch(native_newSearch(handle), getPageNumber());
    }

    private float[] toPageSpace(float x, float y) {
        float[] point = new float[]{x, y};
        getInverseMatrix().mapPoints(point);
        return point;
    }

    /** The page is open. */
    public boolean isOpen() {
        return handle != 0;
    }

    private native void native_getSize(long handle, RectF size);

    private native void native_getMatrix(long handle, float[] values);

    private native void native_close(long handle);

    private native long[] native_getAnnotations(long handle);

    private native long native_addAnnotation(long handle, String type);

    private native boolean native_removeAnnotation(long handle, long annotHandle);

    /** A Long destination handle for a GoTo link, a String for a URI link, or null. */
    private native Object native_getLinkAt(long docHandle, long handle, float x, float y);

    private native boolean native_getImage(long handle, float x, float y, RectF bounds);

    private native boolean native_saveImage(long handle, float x, float y, String path);

    private native boolean native_insertImage(long handle, String path, RectF rect);

    private native long native_newSearch(long handle);
}
