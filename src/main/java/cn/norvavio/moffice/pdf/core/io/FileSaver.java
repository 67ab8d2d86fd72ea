/*
 * Declares what a per-document saver must offer: in-place save, export, clean save and save-as to
 * a path, modification tracking, interruption of a save-as, and shutdown with a running check.
 * ProgressCallback carries start, progress values and integer result codes with messages;
 * SaveListener extends it with onSaved and onInterrupted for save-as.
 */
package cn.norvavio.moffice.pdf.core.io;

public abstract interface FileSaver {
	public abstract void saveFile(String paramString);

	public abstract void exportFile(String paramString);

	public abstract void cleanSave(String paramString);

	public abstract void saveAs(String paramString, boolean paramBoolean);

	public abstract void setProgressCallback(ProgressCallback paramProgressCallback);

	public abstract void setSaveListener(SaveListener paramSaveListener);

	public abstract void interruptSaveAs();

	public abstract void markModified();

	public abstract boolean isModified();

	public abstract void destroy();

	public abstract boolean isRunning();

	public static abstract interface SaveListener extends ProgressCallback {
		public abstract void onSaved(String paramString);

		public abstract void onInterrupted();
	}

	public static abstract interface ProgressCallback {
		public abstract void onStart();

		public abstract void onProgress(float paramFloat);

		public abstract void onError(int paramInt, String paramString);
	}
}
