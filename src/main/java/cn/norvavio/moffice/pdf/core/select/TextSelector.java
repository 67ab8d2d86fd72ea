/*
 * Serves text selection for one page at a time by caching a single PDFTextPage, which is replaced
 * whenever a call names a different page number. View points or rectangles are turned into
 * TextPosition pairs, those pairs are turned into text or merged highlight rectangles, and
 * drawSelection renders the page and paints the highlight path over it. Every public method is
 * synchronized, so the cached page cannot be swapped during a call; release frees it.
 */
package cn.norvavio.moffice.pdf.core.select;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.shared.document.SharedDocument;
import cn.norvavio.moffice.pdf.core.std.CanvasPageRender;
import cn.norvavio.moffice.pdf.core.std.PDFPage;

import java.util.ArrayList;
import java.util.List;

public class TextSelector extends SelectionBase {

	/**
	 * Text helper for the current page; null before first use, after release, and briefly during a
	 * page switch.
	 */
	private PDFTextPage textPage;

	public synchronized void release() {
		if (textPage != null) {
			textPage.release();
			textPage = null;
		}
	}

	/**
	 * Loads only the start position's page, and both indexes are read against that page.
	 */
	public synchronized String getText(TextPosition from, TextPosition to) {
		ensurePageLoaded(from.getPageNum());
		return textPage.getText(from.getIndex(), to.getIndex());
	}

	/**
	 * Releases the cached page before loading another, so only one native text page is held at a
	 * time.
	 */
	private synchronized void ensurePageLoaded(int pageNum) {
		if (textPage != null && textPage.getPageNumber() != pageNum) {
			textPage.release();
			textPage = null;
		}
		if (textPage == null) {
			PDFPage page = SharedDocument.getDocument().getPage(pageNum);
			textPage = new PDFTextPage(page);
		}
	}

	public synchronized TextPosition[] getPositionsAtPoint(int pageNum,
			float x, float y, boolean expand, boolean expectedRange) {
		ensurePageLoaded(pageNum);
		int[] index;
		if (expectedRange) {
			index = textPage.getCharRangeAtPoint(x, y, expand);
			if (index == null) {
				return null;
			}
			// Turns the exclusive word end into an inclusive index, so {3, 5} becomes {3, 4}.
			index[1] -= 1;
		} else {
			index = new int[] { textPage.getCharIndexAtPoint(x, y, expand) };
			if (index[0] < 0) {
				return null;
			}
		}

		TextPosition[] position = new TextPosition[index.length];
		for (int i = 0; i < position.length; ++i) {
			if (-1 == index[i]) {
				return null;
			}
			position[i] = new TextPosition(pageNum, index[i]);
		}

		return position;
	}

	public synchronized List<RectF> getRectsBetween(TextPosition from,
			TextPosition to) {
		// Returns null for a span across pages, because the rectangles come from a single page.
		if (from.getPageNum() != to.getPageNum()) {
			return null;
		}
		ensurePageLoaded(from.getPageNum());
		RectF[] atomRects = textPage.getRects(from.getIndex(), to.getIndex());

		ArrayList<RectF> resultRects = new ArrayList<RectF>(atomRects.length);
		for (RectF rect : atomRects) {
			ensureMinSize(rect);
			resultRects.add(rect);
		}

		mergeRects(resultRects);
		return resultRects;
	}

	public synchronized void drawSelection(int pageNum, Canvas canvas,
			float zoom, PointF scrollOffset, boolean blackMode,
			List<RectF> rects, Paint paint, Path surrogatePath) {
		ensurePageLoaded(pageNum);
		PDFPage page = textPage.getPage();
		// Offsets of the scroll point from the canvas centre in zoomed units; with scrollOffset.x
		// 100, zoom 2 and width 800 the result is -200, so the page's left edge is drawn at x 200.
		float offsetFromCenterX = scrollOffset.x * zoom - canvas.getWidth()
				* 0.5F;
		float offsetFromCenterY = scrollOffset.y * zoom - canvas.getHeight()
				* 0.5F;
		RectF bound = new RectF(-offsetFromCenterX, -offsetFromCenterY, page
				.getWidth() * zoom - offsetFromCenterX, page.getHeight()
				* zoom - offsetFromCenterY);
		CanvasPageRender render = new CanvasPageRender(page, canvas, bound,
				blackMode);
		render.run();
		canvas.save();
		// render selection
		canvas.setMatrix(null);
		// With the canvas matrix reset just above, only this translate and scale place the
		// rectangles, and they match the bound used for rendering.
		canvas.translate(-offsetFromCenterX, -offsetFromCenterY);
		canvas.scale(zoom, zoom);
		for (RectF rect : rects) {
			// All rectangles go into one path and are painted with a single draw call.
			surrogatePath.addRect(rect, Path.Direction.CW);
		}

		canvas.drawPath(surrogatePath, paint);
		canvas.restore();
	}

	public synchronized TextPosition[] getPositionsInRect(int pageNum,
			RectF rect) {
		ensurePageLoaded(pageNum);
		// The view rectangle is taken into page space, because findCharRange expects page
		// coordinates.
		Matrix matrix = textPage.getPage().getInverseMatrix();
		RectF realRect = new RectF();
		matrix.mapRect(realRect, rect);
		int[] result = new int[2]; // pos 0 for start position, pos 1 for length
		int flag = textPage.findCharRange(realRect.left, realRect.top,
				realRect.right, realRect.bottom, result);
		// The length becomes an inclusive end, so a start of 10 with a length of 4 gives positions
		// 10 and 13.
		if (flag > 0) {
			if (-1 == result[0]) {
				return null;
			}
			// valid selected range
			return new TextPosition[] {
					new TextPosition(pageNum, result[0]),
					new TextPosition(pageNum, result[0] + result[1] - 1) };
		} else {
			return null;
		}
	}

	/**
	 * Keeps the smallest start and the largest end over the rectangles that hit text, skipping
	 * those that hit nothing; hits of {4, 7} and {2, 5} give {2, 7}. Returns null when no
	 * rectangle hits.
	 */
	public synchronized TextPosition[] getPositionsInRects(int pageNum,
			List<RectF> rects) {
		TextPosition begPos = null;
		TextPosition endPos = null;
		for (RectF rect : rects) {
			TextPosition[] result = getPositionsInRect(pageNum, rect);
			if (null == result) {
				continue;
			} else {
				TextPosition temp = result[0];
				if (temp != null
						&& (begPos == null || begPos.getIndex() > temp
								.getIndex())) {
					begPos = temp;
				}

				temp = result[1];
				if (temp != null
						&& (endPos == null || endPos.getIndex() < temp
								.getIndex())) {
					endPos = temp;
				}
			}
		}

		if (begPos == null || endPos == null) {
			return null;
		} else {
			return new TextPosition[] { begPos, endPos };
		}
	}

}
