/*
 * Row model for the outline tree: it wraps one outline entry, links to its parent node and holds
 * expanded and selected flags. Its child nodes are filled in by BookmarkManager.appendNode through
 * setChildren.
 */
package com.tordania.pdfview.reader.shell.outline.bookmark;

import cn.norvavio.moffice.pdf.core.outline.PDFOutline;

import java.util.ArrayList;
import java.util.List;

public final class OutlineNode
{

	private List<OutlineNode> children = new ArrayList<OutlineNode>();
	private boolean expanded;
	private boolean selected;
	private final OutlineNode parent;
	private final PDFOutline outline;

	OutlineNode(OutlineNode parent, PDFOutline outline)
	{
		this.parent = parent;
		this.outline = outline;
		this.expanded = false;
		this.selected = false;
	}

	public PDFOutline getOutline()
	{
		return outline;
	}

	public PDFOutline getFirstChild()
	{
		return outline.getFirstChild();
	}

	/**
	 * Counts parent links: a top-level node is 0, its child is 1 and a grandchild is 2.
	 */
	public int getDepth()
	{
		return this.getParent() == null ? 0 : 1 + this.getParent().getDepth();
	}

	public OutlineNode getParent()
	{
		return parent;
	}

	public boolean hasChildren()
	{
		return this.outline.hasChildren();
	}

	public boolean isExpanded()
	{
		return expanded;
	}

	/**
	 * Based on the stored child list, not on the outline, so it stays true until setChildren
	 * supplies a non-empty list.
	 */
	public boolean isLeaf()
	{
		return this.children.size() == 0;
	}

	public boolean isParentExpanded()
	{
		return this.getParent() != null && this.getParent().isExpanded();
	}

	public void setChildren(List<OutlineNode> nodes)
	{
		this.children = nodes;
	}

	/**
	 * Collapsing also collapses every descendant, recursively; expanding changes only this node.
	 */
	public void setExpanded(boolean expanded)
	{
		this.expanded = expanded;
		if (!this.expanded)
		{
			for (final OutlineNode child : this.children)
			{
				child.setExpanded(false);
			}
		}
	}
}
