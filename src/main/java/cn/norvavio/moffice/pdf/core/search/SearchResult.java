/*
 * Carries the outcome of one search step: the match rectangles, a ResultType, and an int that the
 * page search controller fills with the hit's page number. Other fields hold a reflow position,
 * start and end positions, x and y offsets, wrapped and finished flags and an index; here they are
 * only set and read through accessors. A new result starts as type normal with an empty rectangle
 * list.
 */
package cn.norvavio.moffice.pdf.core.search;

import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.reflow.ScreenIndex;

import java.util.ArrayList;

public class SearchResult
{
    private ArrayList<RectF> rects;
    private int startPos;
    private int endPos;
    private int matchCount;
    private ScreenIndex reflowInfo;
    private float offsetX;
    private float offsetY;
    private ResultType type;
    private boolean wrapped;
    private boolean finished;
    private int index;

    public SearchResult()
    {
        this.matchCount = 0;
        this.type = ResultType.normal;
        this.rects = new ArrayList<RectF>();
    }

    public void setType(final ResultType type)
    {
        this.type = type;
    }

    public void setMatchCount(final int matchCount)
    {
        this.matchCount = matchCount;
    }

    public void setStartPos(final int startPos)
    {
        this.startPos = startPos;
    }

    public void setEndPos(final int endPos)
    {
        this.endPos = endPos;
    }

    public float getOffsetY()
    {
        return this.offsetY;
    }

    public int getMatchCount()
    {
        return this.matchCount;
    }

    /**
     * Returns the live list, not a copy; the controller clears and refills it in place.
     */
    public ArrayList<RectF> getRects()
    {
        return this.rects;
    }

    public int getStartPos()
    {
        return this.startPos;
    }

    public int getEndPos()
    {
        return this.endPos;
    }

    public ScreenIndex getReflowInfo()
    {
        return this.reflowInfo;
    }

    public ResultType getType()
    {
        return this.type;
    }

    /**
     * Counts normal, forwardToFirst and backwardToLast as active, and none and cancel as inactive.
     */
    public boolean isActive()
    {
        final ResultType type = this.getType();
        return ResultType.none != type && ResultType.cancel != type;
    }

    public void clearRects()
    {
        this.rects.clear();
    }

    @Override
    public String toString()
    {
        // reflowInfo must be set before this is called, because the format reads its start page
        // and offset directly; only the first rectangle is shown.
        String value = "null";
        if (this.rects != null && this.rects.size() != 0)
        {
            value = this.rects.get(0).toString();
        }

        return String.format("num:%d-%d, type:%s, pos:%s", this.reflowInfo.getStartPage(), this.reflowInfo.getStartOffset(), this.type.toString(), value);
    }

    public void setReflowInfo(final ScreenIndex reflowInfo)
    {
        this.reflowInfo = reflowInfo;
    }

    public float getOffsetX()
    {
        return this.offsetX;
    }

    public boolean isWrapped()
    {
        return this.wrapped;
    }

    public boolean isFinished()
    {
        return this.finished;
    }

    public void setWrapped(final boolean wrapped)
    {
        this.wrapped = wrapped;
    }

    public void setOffsetY(final float offsetY)
    {
        this.offsetY = offsetY;
    }

    public void setOffsetX(final float offsetX)
    {
        this.offsetX = offsetX;
    }

    public void setFinished(final boolean finished)
    {
        this.finished = finished;
    }

    public int getIndex()
    {
        return this.index;
    }

    public void setIndex(final int index)
    {
        this.index = index;
    }

    public enum ResultType
    {
        /**
         * A hit found without crossing the document's end or start.
         */
        normal,
        /**
         * A forward hit found after wrapping from the last page to page 1.
         */
        forwardToFirst,
        /**
         * A backward hit found after wrapping from page 1 to the last page.
         */
        backwardToLast,
        /**
         * Set when a scan begins and kept if it finds nothing.
         */
        none,
        /**
         * Set when cancellation was requested during the step.
         */
        cancel;
    }
}
