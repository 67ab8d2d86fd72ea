/*
 * Wraps one bookmark outline entry so the bookmark list can read its title and destination and
 * rename it; each call goes straight to the wrapped outline.
 */
package com.tordania.pdfview.reader.shell.outline.bookmark;

import cn.norvavio.moffice.pdf.core.outline.PDFDestination;
import cn.norvavio.moffice.pdf.core.outline.PDFOutline;

public final class PDFOutlineWrapper
{
	private final PDFOutline outline;

	public PDFOutlineWrapper(final PDFOutline outline)
	{
		this.outline = outline;
	}

	/**
	 * Returns the outline's own result, so false means the new title was not applied.
	 */
	public final boolean rename(final String newText)
	{
		return outline.setTitle(newText);
	}
	
	public String getTitle()
	{
		return outline.getTitle();
	}

	public final boolean isOpen()
	{
		return outline.removeFromParent();
	}

	public final PDFDestination getDestination()
	{
		return outline.getDestination();
	}
}
