/*
 * Reads and edits the document's outline, keeping user bookmarks as children of one top-level
 * entry titled "PDF Editor BOOKMARKS", which is kept apart from the document's own outline.
 * getOutlineTree flattens the other top-level entries and their descendants into OutlineNode rows,
 * while getBookmarks wraps the children of that folder. Adding takes several steps:
 * promptAddBookmark checks edit permission, BookmarkAddCallback opens the title dialog,
 * BookmarkInputCallback passes the text to addBookmarkWithTitle, and addBookmarkAtCurrentPage
 * reads the reading position before addBookmarkAt writes the entry. The synchronized methods lock
 * on this manager.
 */
package com.tordania.pdfview.reader.shell.outline.bookmark;

import android.graphics.Matrix;
import android.text.InputFilter;
import android.text.TextUtils;

import cn.norvavio.moffice.pdf.core.outline.PDFOutline;
import cn.norvavio.moffice.pdf.core.std.PDFDocument;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.cache.model.ScrollPosition;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.overlay.ThemeManager;
import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.pdffiles.scroll.PageScrollController;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.ui.dialog.PDFDialogBuilder;
import com.tordania.pdfview.share.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class BookmarkManager
{
	/**
	 * Outline source for every query and edit; it is set once, in the constructor.
	 */
	private PDFDocument document;

	public BookmarkManager(final PDFDocument doc)
	{
		this.document = doc;
	}

	/**
	 * Finds the bookmark folder or creates it; returns null only when the document has no outline
	 * root and createOutline yields none.
	 */
	private PDFOutline getOrCreateBookmarkFolder()
	{
		PDFOutline root = document.getOutlineRoot();
		PDFOutline folder = null;
		if (root != null)
		{
			// The search runs backward from the last top-level entry and stops at the first match,
			// so if there are duplicates the one nearest the end is used.
			PDFOutline outline = root.getLastChild();
			while (outline != null)
			{
				if ("PDF Editor BOOKMARKS".equals(outline.getTitle()))
				{
					folder = outline;
					break;
				}
				outline = outline.getPrevSibling();
			}
			if (folder == null)
			{
				// Index -1 appends the new folder after all existing top-level entries.
				folder = root.addChild(-1);
			}
		}
		else
		{
			root = document.createOutline();
			folder = root != null ? root.addChild(-1) : null;
		}

		if (folder != null)
		{
			// Also applied to a folder that was found, where it rewrites the same title.
			folder.setTitle("PDF Editor BOOKMARKS");
		}
		return folder;
	}

	/**
	 * Lookup-only version of getOrCreateBookmarkFolder: it runs the same backward search but
	 * returns null instead of creating anything, so reading bookmarks does not change the outline.
	 */
	private PDFOutline findBookmarkFolder()
	{
		PDFOutline root = document.getOutlineRoot();
		if (root != null && root.hasChildren())
		{
			PDFOutline outline = root.getLastChild();
			while (outline != null)
			{
				if ("PDF Editor BOOKMARKS".equals(outline.getTitle()))
				{
					return outline;
				}
				outline = outline.getPrevSibling();
			}
		}
		return null;
	}

	/**
	 * Returns only the root's direct children, in document order, leaving out every entry titled
	 * as the bookmark folder; an absent or childless root gives an empty list.
	 */
	private synchronized LinkedList<PDFOutline> getOutlineItems()
	{
		LinkedList<PDFOutline> lst = new LinkedList<PDFOutline>();
		PDFOutline root = this.document.getOutlineRoot();
		if (root != null && root.hasChildren())
		{
			PDFOutline outline = root.getFirstChild();
			if (outline != null)
			{
				while (true)
				{
					// skip bookmark folder
					if (!"PDF Editor BOOKMARKS".equals(outline.getTitle()))
					{
						lst.add(outline);
					}

					outline = outline.getNextSibling();
					if (outline == null)
					{
						break;
					}
				}
			}
		}
		return lst;
	}

	/**
	 * get bookmarks
	 *
	 * @return a list of bookmarks
	 */
	public final synchronized LinkedList<PDFOutlineWrapper> getBookmarks()
	{
		final LinkedList<PDFOutlineWrapper> bookmarks = new LinkedList<PDFOutlineWrapper>();
		final PDFOutline folder = this.findBookmarkFolder();
		// With no folder, or an empty one, the result is an empty list, not null.
		if (folder != null && folder.hasChildren())
		{
			PDFOutline outline = folder.getFirstChild();
			if (outline != null)
			{
				while (true)
				{
					// Only direct children of the folder are wrapped; entries nested below a
					// bookmark are not listed.
					bookmarks.add(new PDFOutlineWrapper(outline));

					outline = outline.getNextSibling();
					if (outline == null)
					{
						break;
					}
				}
			}
		}
		return bookmarks;
	}

	/**
	 * Builds a depth-first, pre-order flat list in which each top-level entry is followed by all
	 * its descendants before the next one. Example: top-level A (children B, which has child D,
	 * then C) and top-level E yield A, B, D, C, E.
	 */
	public List<OutlineNode> getOutlineTree()
	{
		LinkedList<PDFOutline> lst = getOutlineItems();
		if (lst == null)
		{
			return new ArrayList<OutlineNode>();
		}

		List<OutlineNode> res = new ArrayList<OutlineNode>();
		for (PDFOutline root : lst)
		{
			// Top-level nodes get a null parent, so their getDepth is 0.
			OutlineNode node = new OutlineNode(null, root);
			appendNode(res, node);
		}
		return res;
	}

	/**
	 * The title field is prefilled with the default title formatted with the current page number
	 * and is capped at 32 characters by the length filter. OK goes to BookmarkInputCallback,
	 * cancel goes to NoopClickListener, and dismissal goes to DialogDismissListener, which hides
	 * the keyboard.
	 */
	final void showAddDialog(PDFReader reader) {
        PDFRenderView view = OverlayManager.getInstance().getOverlay().getRenderView();
        int pageNum = view.getReadMgr().getCurrentPage();
        new PDFDialogBuilder(reader).setTitle(R.string.pdf_bookmark_add).setInputWithSingleLine(reader.getResources().getString(R.string.pdf_bookmark_add_default, Integer.valueOf(pageNum)), true).setInputFilters(new InputFilter[]{new InputFilter.LengthFilter(32)}).setBackgroundColor2(ThemeManager.getThemeColor(R.styleable.reader_window_background_color)).setTitleColor(ThemeManager.getThemeColor(R.styleable.reader_window_text_color)).setInputButton(reader.getString(android.R.string.ok), new BookmarkInputCallback(this, reader), -1).setNegativeButton(android.R.string.cancel, new NoopClickListener(this)).setOnDismissListener(new DialogDismissListener(this, view)).show();
    }

    /**
     * Adds the node, then walks the siblings starting at its first outline child and makes an
     * OutlineNode for each. These are stored on the node so that isLeaf and setExpanded see them,
     * and the method recurses into each in order; a null node adds nothing.
     */
    private static void appendNode(List<OutlineNode> res, OutlineNode node) {
        if (node != null) {
            res.add(node);
            if (node.hasChildren()) {
                List<OutlineNode> children = new ArrayList<OutlineNode>();
                PDFOutline firstChild = node.getFirstChild();
                if (firstChild != null) {
                    while (true) {
                        children.add(new OutlineNode(node, firstChild));
                        firstChild = firstChild.getNextSibling();
                        if (firstChild == null) {
                            break;
                        }
                    }
                }
                node.setChildren(children);
                Iterator<OutlineNode> it = children.iterator();
                while (it.hasNext()) {
                    appendNode(res, it.next());
                }
            }
        }
    }

	/**
	 * add a new bookmark at a point of a page
	 *
	 * @param pageIndex page index
	 * @param viewIndex view index stored in the bookmark destination
	 * @param pdfPoint  point on pdf page
	 * @param content   bookmark content
	 * @return true if add new bookmark successfully, otherwise false
	 */
	public final synchronized boolean addBookmarkAt(final int pageIndex, final int viewIndex,
													final float[] pdfPoint, final String content)
	{
		// An empty or null title returns false before the point is mapped or the folder is
		// created.
		if (TextUtils.isEmpty(content))
		{
			return false;
		}

		// point will be changed to current position under view version
		Matrix m = cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().getPage2(pageIndex).getInverseMatrix();
		// The caller's array is overwritten in place; only elements 0 and 1 are mapped and written
		// back.
		float[] pts = new float[]{pdfPoint[0], pdfPoint[1]};
		m.mapPoints(pts);
		pdfPoint[0] = pts[0];
		pdfPoint[1] = pts[1];

		// The folder is created on demand, so the first bookmark also adds the folder to the
		// outline.
		final PDFOutline parent = getOrCreateBookmarkFolder();
		if (parent == null)
		{
			return false;
		}

		// add bookmark at the last child point
		final PDFOutline lastChild = parent.addChild(-1);
		// Both calls must succeed; because of short-circuit evaluation, setDestination is not
		// called when setTitle fails.
		return lastChild.setTitle(content) && lastChild.setDestination(pageIndex, viewIndex, pdfPoint);
	}

    /**
     * get a bookmark point which the current page
     * and try add title as its content
     *
     * @param title content of the bookmark
     * @return true in success
     */
    private boolean addBookmarkAtCurrentPage(String title)
    {
        int pageIndex;
        // Holds x offset, y offset and scale; the fourth slot stays 0.
        final float[] location = new float[4];
        final boolean isHorizontal = DeviceCapabilities.getInstance().getMode() == 2;
        PDFRenderView_Logic logic = OverlayManager.getInstance().getOverlay().getRenderView();

        // Mode 2 takes the page from the reflow record and stores offset 0,0 with scale 1.
        if (isHorizontal)
        {
            pageIndex = logic.getReadMgr().getReadRecord().reflowData.pageNum;
            location[0] = 0;
            location[1] = 0;
            location[2] = 1.0f;
        }
        else if (DeviceCapabilities.getInstance().getMode() == 4)
        {
            // Mode 4 reuses the normal reading record that is already stored, without building a
            // new one.
            ScrollPosition position = logic.getReadMgr().getReadRecord().normalData;
            pageIndex = position.pageNum;
            location[0] = position.offsetX;
            location[1] = position.offsetY;
            location[2] = position.scale;
        }
        else
        {
            // Other modes build a fresh saved state from the read manager, which the cast requires
            // to be a PageScrollController in these modes.
            PageScrollController scrollController = (PageScrollController) logic.getReadMgr();
            ScrollPosition position = scrollController.createSavedState(false, true).normalData;
            pageIndex = position.pageNum;
            location[0] = position.offsetX;
            location[1] = position.offsetY;
            location[2] = position.scale;
        }

        // The destination's view index is always 0 for bookmarks added this way.
        boolean ok = addBookmarkAt(pageIndex, 0, location, title);
        return ok;
    }

	/**
	 * prompt user for a bookmark title and then create a new bookmark with the title
	 *
	 * @param activity context
	 */
	public void promptAddBookmark(PDFReader activity)
	{
		// The dialog opens only through BookmarkAddCallback, after the permission check calls
		// back.
		DocumentManager.getInstance().getPasswordPrompt().checkEditPermission(activity, new BookmarkAddCallback(this, activity));
	}

	/**
	 * Empty text shows the empty-title toast; a failed add shows no toast and logs no event.
	 */
	void addBookmarkWithTitle(PDFReader reader, String text)
	{
		if (!TextUtils.isEmpty(text))
		{
			boolean added = addBookmarkAtCurrentPage(text);
			if (added)
			{
				// The success toast and the analytics event are sent only when addBookmarkAt
				// returned true.
				ToastUtil.showLong(reader, R.string.pdf_bookmark_add_success);
				EventLogger.logEventWithResource("reading", "add_bookmark", R.string.als_reader_add_bookmark);
			}
		}
		else
		{
			ToastUtil.showLong(reader, R.string.pdf_bookmark_add_empty);
		}
	}
}
