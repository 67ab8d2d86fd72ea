/*
 * Erases ink strokes kept in the PenDataStore from InkLogic. During a sweep, each move of more
 * than 8 page units adds a rectangle of the eraser width to erasedRegion. splitStrokeByRegion then
 * classifies each stroke's points against that region, and removeErasedSegments drops covered
 * strokes and adds back the runs left outside. eraseAt instead removes whole strokes that have a
 * point near one tap. currentStroke, startBounds, startAnchor, eraserPath and erasedRegion are
 * shared across calls and set up by the ACTION_DOWN branch that later branches rely on.
 */
package com.tordania.pdfview.reader.shell.annotation.pdffiles.disappearink;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.shell.annotation.AnnotationUtil;

import editors.ads.pdffiles.ads.reader.display.PageCache;
import editors.ads.reader.log.Preconditions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GestureHandler {
    /**
     * Store fetched on ACTION_DOWN and set to null by applyErase once a page anchor exists.
     */
    private PenDataStore currentStroke = null;
    private InkLogic reader = null;

    /**
     * Screen bounds that touch points are clamped into before conversion to page points.
     */
    private RectF startBounds = null;
    /**
     * Page under the gesture; its pageIndex picks which strokes splitStrokeByRegion may touch.
     */
    private PageCache startAnchor = null;
    private EraserPath eraserPath = new EraserPath();

    /**
     * eraseRegion is scratch space reused by pathToRegion. erasedRegion is the union for the
     * current gesture. clipRegion bounds each region to its own rectangle, in page points.
     */
    private Region eraseRegion = new Region();
    private Region clipRegion = new Region();
    private Region erasedRegion = new Region();

    /**
     * Scratch list refilled by each splitStrokeByRegion call.
     */
    private List<EraseResult> eraseResults = new ArrayList<>();

    /**
     * Erase outcome for one stroke: state flags, the stroke's index in the store, and runs of
     * points outside the region.
     */
    private class EraseResult {
        private int eraseState = 0;
        /**
         * Flat list of start and end index pairs, one pair per run of points outside the region.
         */
        private List<Integer> notContainRangeIndexes = null;
        /**
         * Stays -1 until splitStrokeByRegion sets it from the store's list.
         */
        private int targetPenDataIndex = -1;
        private PenData targetStroke = null;

        private EraseResult() {
            this.targetStroke = null;
            this.notContainRangeIndexes = new ArrayList<>();
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("[ eraseState = ").append(eraseStateName(eraseState));
            builder.append(" , targetPenDataIndex = ").append(targetPenDataIndex);
            builder.append(" , eraserNotContainRangeIndexList = ")
                    .append(this.notContainRangeIndexes);
            builder.append(
                            " , eraserNotContainRangeIndexList size = ")
                    .append(this.notContainRangeIndexes.size());
            if (this.targetStroke != null) {
                builder.append(" , targetPenData size = ")
                        .append(this.targetStroke.points.size());
            }
            builder.append("]");
            return builder.toString();
        }
    }

    /**
     * One segment of the eraser sweep in page points; -1 in startX or startY means no start point
     * yet.
     */
    private class EraserPath {
        private Path path;
        private float strokeWidth = -1f;
        private float startX = -1f;
        private float startY = -1f;
        private float endX = -1f;
        private float endY = -1f;

        EraserPath() {
            path = new Path();
        }

        void setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
        }

        void reset() {
            path.reset();
            startX = -1f;
            startY = -1f;
            endX = -1f;
            endY = -1f;
        }

        /**
         * For start (0,0), end (10,0) and width 4 the unit vector is (1,0), the offset (0,-2), and
         * the outline is (10,-2), (10,2), (0,2), (0,-2).
         */
        Path buildEraserOutline() {
            Preconditions.setTracing(strokeWidth > 1f);

            float halfEraserWidth = strokeWidth / 2;
            PointF AB = new PointF((endX - startX), (endY - startY));
            float length = AB.length();
            // The length is never zero here, because the only caller builds an outline only after
            // isFarEnough found more than 8 units.
            AB.x /= length;
            AB.y /= length;

            // Turns the direction by a quarter turn so the offset runs across the segment.
            PointF perpendicularVector = new PointF(AB.y, -AB.x);
            PointF offset3 = new PointF(perpendicularVector.x * halfEraserWidth, halfEraserWidth * perpendicularVector.y);

            PointF point3 = new PointF(endX + offset3.x, endY + offset3.y);
            PointF point4 = new PointF(endX - offset3.x, endY - offset3.y);
            PointF point1 = new PointF(startX + offset3.x, startY + offset3.y);
            PointF point2 = new PointF(startX - offset3.x, startY - offset3.y);

            // Rectangle of the eraser's width around the segment from start to end
            path.reset();
            path.moveTo(point3.x, point3.y);
            path.lineTo(point4.x, point4.y);
            path.lineTo(point2.x, point2.y);
            path.lineTo(point1.x, point1.y);
            path.close();

            return path;
        }
    }

    public GestureHandler(InkLogic annotateReader) {
        this.reader = annotateReader;
    }

    /**
     * Always returns true. Moves go to handleTouchAction; a lift with isEraser false removes
     * strokes at the lift point.
     */
    boolean handleTouch(MotionEvent event, int action, boolean isEraser) {
        if (action == MotionEvent.ACTION_MOVE) {
            handleTouchAction(event, isEraser);
        } else if (action == MotionEvent.ACTION_UP && !isEraser) {
            eraseAt(event.getX(), event.getY());
        }
        return true;
    }

    /**
     * Dispatches on event.getAction() rather than on the action handleTouch was given.
     */
    private void handleTouchAction(MotionEvent event, boolean isEraser) {
        final float eventX = event.getX();
        final float eventY = event.getY();

        // Negative screen coordinates are clamped to 0 before any lookup.
        final float transformedX = Math.max(0, eventX);
        final float transformedY = Math.max(0, eventY);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentStroke = reader.isMultiPointType();
                startBounds = reader.selectionRectAt(transformedX, transformedY);
                startAnchor = reader.getPageAt(transformedX, transformedY);

                eraserPath.reset();
                // The erased region is cleared only here, so it covers one whole gesture.
                erasedRegion.setEmpty();

                if (startAnchor != null && startBounds != null) {
                    // Clamps the touch into startBounds, so a point past the edge maps to the
                    // nearest edge.
                    float boundedX = Math.min(Math.max(transformedX, startBounds.left), startBounds.right);
                    float boundedY = Math.min(Math.max(transformedY, startBounds.top), startBounds.bottom);
                    PointF pagePoint = reader.toPagePoint(boundedX, boundedY);

                    eraserPath.startY = pagePoint.y;
                    eraserPath.startX = pagePoint.x;
                }

                eraserPath.setStrokeWidth(reader.dismissTips() + 0.0F);
                break;

            case MotionEvent.ACTION_MOVE:
                // In this mode every move applies the region built so far instead of extending it.
                if (isEraser) {
                    applyErase(currentStroke);
                    break;
                }
                if (currentStroke.getPenDatas().isEmpty()) {
                    return;
                }
                if (startBounds != null && startAnchor != null) {
                    float boundedX = Math.min(Math.max(transformedX, startBounds.left), startBounds.right);
                    float boundedY = Math.min(Math.max(transformedY, startBounds.top), startBounds.bottom);
                    PointF pagePoint = reader.toPagePoint(boundedX, boundedY);

                    if (pagePoint == null) {
                        return;
                    }

                    // Starts the segment at the first point that maps to the page.
                    if (eraserPath.startX == -1f || eraserPath.startY == -1f) {
                        eraserPath.startX = pagePoint.x;
                        eraserPath.startY = pagePoint.y;
                    }

                    // Segments of 8 units or less are not added yet: from (0,0), (5,6) at about
                    // 7.81 waits, while (6,6) at about 8.49 adds a rectangle.
                    if (isFarEnough(eraserPath.startX, eraserPath.startY, pagePoint.x, pagePoint.y)) {
                        eraserPath.endX = pagePoint.x;
                        eraserPath.endY = pagePoint.y;

                        Path path = eraserPath.buildEraserOutline();
                        // The returned region is reused scratch, so it is merged right away before
                        // the next pathToRegion call.
                        Region pathRegion = pathToRegion(path);
                        erasedRegion.op(pathRegion, Region.Op.UNION);

                        // The segment restarts at its own end, so the rectangles join into a
                        // continuous sweep.
                        eraserPath.reset();
                        eraserPath.startX = pagePoint.x;
                        eraserPath.startY = pagePoint.y;
                    }
                } else {
                    // No page was found at the start, so each move looks again and the sweep can
                    // begin once it reaches a page.
                    startBounds = reader.selectionRectAt(transformedX, transformedY);
                    if (startBounds != null) {
                        float boundedX = Math.min(Math.max(transformedX, startBounds.left), startBounds.right);
                        float boundedY = Math.min(Math.max(transformedY, startBounds.top), startBounds.bottom);
                        startAnchor = reader.getPageAt(boundedX, boundedY);
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Applies the region before the anchor is cleared, because applyErase does nothing
                // without startAnchor.
                applyErase(currentStroke);
                startBounds = null;
                startAnchor = null;
                eraserPath.reset();
                break;
        }
    }

    /**
     * Uses screen coordinates to test path bounds and page coordinates to test point distance.
     */
    private void eraseAt(float x, float y) {
        PointF pagePoint = reader.toPagePoint(x, y);
        PenDataStore store = reader.isMultiPointType();
        List<PenData> penDatas = store.getPenDatas();

        if (pagePoint == null || penDatas == null) {
            return;
        }

        // Removes through the iterator so the list can change while it is walked.
        Iterator<PenData> iterator = penDatas.iterator();
        while (iterator.hasNext()) {
            PenData next = iterator.next();
            if (next != null && next.points != null
                    && pathContainsPoint(x, y, next.path)) {
                for (PointF point : next.points) {
                    // The radius is half the stroke's scale: with scale 6, points (10,10) and
                    // (12,12) are 8 apart squared, within 9, so the stroke goes.
                    if (isWithinRadius(pagePoint, point, next.scale / 2.0f)) {
                        iterator.remove();
                        store.setPageNumber(2);
                        reader.saveStrokes(store);
                        // The stroke is already removed and saved, so its other points are not
                        // checked.
                        break;
                    }
                }
            }
        }
    }

    private boolean pathContainsPoint(float x, float y, Path path) {
        Preconditions.logValue(path);
        RectF bounds = reader.getPathBounds(path, true);
        return bounds.contains(x, y);
    }

    private boolean isWithinRadius(PointF pointF1, PointF pointF2, float radius) {
        return Math.pow((double) (pointF1.x - pointF2.x), 2.0d) + Math.pow((double) (pointF1.y - pointF2.y), 2.0d)
                <= Math.pow((double) radius, 2.0d);
    }

    /**
     * Strictly greater than 8, so a distance of exactly 8 does not count.
     */
    private boolean isFarEnough(float x1, float y1, float x2, float y2) {
        return Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2)) > 8f;
    }

    private Region pathToRegion(Path path) {
        eraseRegion.setEmpty();
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        // Rounds the bounds outward, left 3.2 and right 7.8 giving 3 and 8, so the clip never cuts
        // the path.
        clipRegion.set((int) Math.floor(bounds.left), (int) Math.floor(bounds.top), (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom));
        eraseRegion.setPath(path, clipRegion);
        Preconditions.setEnabled(eraseRegion.isEmpty());
        return eraseRegion;
    }

    private void applyErase(PenDataStore store) {
        if (store != null) {
            PageCache anchor = startAnchor;
            if (anchor != null) {
                // Uses the page where the gesture started.
                PenDataStore splitStroke = splitStrokeByRegion(erasedRegion, anchor.pageIndex, store);
                if (splitStroke != null) {
                    reader.saveStrokes(splitStroke);
                }
                currentStroke = null;
            }
        }
    }

    /**
     * Synchronized because the shared eraseResults list is cleared and filled here.
     */
    private synchronized PenDataStore splitStrokeByRegion(Region region, int pageIndex, PenDataStore page) {
        List<PenData> penDatas = page.getPenDatas();
        if (region == null || penDatas == null || penDatas.isEmpty()) {
            return null;
        }
        eraseResults.clear();
        for (PenData penData : penDatas) {
            Preconditions.logValue(penData);
            Preconditions.logValue(penData.points);
            if (!isStrokeInRange(pageIndex, penData, region)) {
                continue;
            }
            EraseResult result = new EraseResult();
            // indexOf returns the first equal stroke, so the index refers to the list before any
            // removal.
            result.targetPenDataIndex = penDatas.indexOf(penData);
            // Bit 1: some point lies outside the erased region, bit 16: some point lies inside it
            int state = 0;
            for (int index = 0; index < penData.points.size(); index++) {
                PointF point = penData.points.get(index);
                int size = result.notContainRangeIndexes.size();
                // Region.contains takes ints, so a point at 4.9 is tested at 4.
                if (!region.contains((int) point.x, (int) point.y)) {
                    state |= 1;
                    // An even count means no run is open, so this outside point starts one.
                    if (size % 2 == 0) {
                        result.notContainRangeIndexes.add(index);
                    }
                } else {
                    state |= 16;
                    // An odd count means a run is open, and this first inside point closes it at
                    // the previous index.
                    if (!result.notContainRangeIndexes.isEmpty() && size % 2 == 1) {
                        result.notContainRangeIndexes.add(index - 1);
                    }
                }
            }
            result.eraseState = state;
            // Points 0 to 5 with 2 and 3 inside give 0, 1, 4, then 5 here, forming the pairs (0,1)
            // and (4,5).
            if (result.eraseState == 17 && result.notContainRangeIndexes.size() % 2 == 1) {
                result.notContainRangeIndexes.add(penData.points.size() - 1);
            }
            // Strokes whose points all lie outside are left out and stay unchanged.
            if (result.eraseState != 1) {
                eraseResults.add(result);
            }
        }
        return removeErasedSegments(page, eraseResults);
    }

    /**
     * Returns false when the stroke's pointCount differs from pageIndex. Strokes with at most 3
     * points, an empty region or empty bounds always pass.
     */
    private boolean isStrokeInRange(int pageIndex, PenData penData, Region eraserRegion) {
        Rect strokeBounds;

        if (penData.pointCount != pageIndex) {
            return false;
        }

        if (penData.points.size() > 3) {
            // The bounds of the stroke's page points, the eraser region's unit
            PointF first = penData.points.get(0);
            RectF expandedRect = new RectF(first.x, first.y, first.x, first.y);
            for (PointF point : penData.points) expandedRect.union(point.x, point.y);

            // Rounds each edge to the nearest int, so left 10.4 becomes 10 and right 12.6 becomes
            // 13.
            strokeBounds = new Rect((int) (((double) expandedRect.left) + 0.5d),
                    (int) (((double) expandedRect.top) + 0.5d),
                    (int) (((double) expandedRect.right) + 0.5d),
                    (int) (((double) expandedRect.bottom) + 0.5d));

            if (!eraserRegion.isEmpty()) {
                // quickReject is true when the rectangle cannot touch the region, so such strokes
                // are skipped.
                if (!strokeBounds.isEmpty()
                        && strokeBounds.width() > 0
                        && strokeBounds.height() > 0
                        && eraserRegion.quickReject(strokeBounds)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Returns null when nothing was hit; otherwise edits the store in place and returns it.
     */
    private PenDataStore removeErasedSegments(PenDataStore store, List<EraseResult> eraseResults) {
        if (eraseResults.size() == 0) {
            return null;
        }
        Preconditions.logValue(store);
        store.setPageNumber(3);
        // Every target is looked up by index before any removal, since removals shift later
        // indexes.
        for (EraseResult result : eraseResults) {
            result.targetStroke = store.getPenDatas().get(result.targetPenDataIndex);
        }
        for (EraseResult result : eraseResults) {
            // Every listed stroke is removed; only state 17 adds pieces back, so fully covered
            // strokes (state 16) disappear.
            Preconditions.setTracing(store.getPenDatas().remove(result.targetStroke));
            if (result.eraseState == 17) {
                // Keep the pieces outside the erased region, given as pairs of start and end indexes
                List<Integer> rangeIndexes = result.notContainRangeIndexes;
                int size = rangeIndexes.size();
                Preconditions.setTracing(size % 2 == 0);
                for (int i = 0; i < size / 2; i++) {
                    int start = rangeIndexes.get(i * 2);
                    // The stored end is inclusive, so 1 is added to get the exclusive end for
                    // subList.
                    int end = rangeIndexes.get((i * 2) + 1) + 1;
                    // Runs of one point are dropped; the pair (0,1) gives start 0 and end 2 and is
                    // kept.
                    if (end - start >= 2) {
                        PenData subStroke = createSubStroke(result.targetStroke, start, end);
                        if (subStroke != null) {
                            store.addPenData(subStroke);
                        }
                    }
                }
            } else {
                int state = result.eraseState;
            }
        }
        return store;
    }

    /**
     * Returns null when the range holds no points.
     */
    private PenData createSubStroke(PenData oldStagedStroke, int start, int end) {
        PenData newPd = PenData.copyWithPoints(oldStagedStroke, false);

        // Copies the point references of the chosen run into the new stroke.
        List<PointF> stagedStepList = oldStagedStroke.points.subList(start, end);
        newPd.points.addAll(stagedStepList);
        if (!newPd.points.isEmpty()) {
            refreshStrokePath(newPd);
            return newPd;
        }
        return null;
    }

    /**
     * Requires at least one point, because the first mapped point starts the path.
     */
    private void refreshStrokePath(PenData penData) {
        Preconditions.setEnabled(penData.points.isEmpty());

        PDFRenderView renderView = OverlayManager.getInstance().getOverlay().getRenderView();
        List<PointF> mappedPoints = AnnotationUtil.mapPointsToScreen(penData.pointCount, penData.points, renderView);

        // Points are mapped from page to screen coordinates with the stroke's pointCount before
        // drawing.
        PointF first = mappedPoints.get(0);
        penData.path.reset();
        penData.path.moveTo(first.x, first.y);

        for (PointF point : mappedPoints) {
            penData.path.lineTo(point.x, point.y);
        }

        this.reader.onPathDrawn(penData.path);
    }

    /**
     * Names the state flags for toString; any other value reads as unknown.
     */
    private String eraseStateName(int eraseState) {
        switch (eraseState) {
            case 1:
                return "FLAG_ERASER_STATE_CONTAIN_NO";
            case 16:
                return "FLAG_ERASER_STATE_CONTAIN_All";
            case 17:
                return "FLAG_ERASER_STATE_CONTAIN_PARTIAL";
            default:
                return "FLAG_ERASER_STATE_UNKNOWN";
        }
    }
}
