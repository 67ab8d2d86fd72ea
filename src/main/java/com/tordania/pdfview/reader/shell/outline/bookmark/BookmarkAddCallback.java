/*
 * Continues the add-bookmark flow once the edit-permission check calls back: the returned password
 * is passed to the document's shared password prompt, and then the bookmark title dialog opens.
 */
package com.tordania.pdfview.reader.shell.outline.bookmark;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.afe.PasswordPrompt;

class BookmarkAddCallback implements PasswordPrompt.PasswordCallback
{
	final BookmarkManager manager;
	final PDFReader reader;

	BookmarkAddCallback(BookmarkManager manager, PDFReader reader)
	{
		this.manager = manager;
		this.reader = reader;
	}

	@Override
	public void onResult(String password)
	{
		DocumentManager.getInstance().getPasswordPrompt().setPassword(password, true);
		manager.showAddDialog(reader);
	}
}
