/*
 * Declares the save coordinator contract: a caller binds a document with switchFileHandler, then
 * queues saves and modification marks, interrupts a save-as and registers callbacks for progress
 * and results. ManagerFactory.getManager hands out the shared SaveHandlerThread instance, and
 * ReadyCallback is told once the new document is bound.
 */
package cn.norvavio.moffice.pdf.core.io;

import cn.norvavio.moffice.pdf.core.std.PDFDocument;

public abstract interface FileSaveManager {
	public abstract void switchFileHandler(PDFDocument paramPDFDocument, ReadyCallback readyCallback);

	public abstract void saveFile(String paramString);

	public abstract void saveAs(String paramString, boolean paramBoolean);

	public abstract void setProgressCallback(FileSaver.ProgressCallback paramProgressCallback);

	public abstract void setSaveListener(FileSaver.SaveListener paramSaveListener);

	public abstract void interruptSaveAs();

	public abstract void markModified();

	public abstract boolean isModified();

	public abstract void destroy();

	public abstract boolean isRunning();

	public static class ManagerFactory {
		public static FileSaveManager getManager() {
			return SaveHandlerThread.getInstance();
		}
	}

	public static abstract interface ReadyCallback {
		public abstract void onSwitched();
	}
}
