/*
 * Shows a content view as a full-screen translucent panel, added straight to the WindowManager as
 * an attached dialog window on the overlay root frame's window token. show either adds the view at
 * once or, while the frame is not attached, stores a ShowPopupTask and registers
 * PopupAttachListener, which posts that task once the frame attaches. dismiss undoes whichever
 * path show took. showing records a requested show, even a deferred one, while added records
 * whether the view is really in the window manager. setContentView must be called before show.
 */
package com.tordania.pdfview.reader.common.reader.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tordania.pdfview.reader.common.PDFFrameLayout;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.share.util.StorageUtil;
import com.tordania.pdfview.share.util.TaskExecutor;

public class FloatingWindow {

	public FloatingWindow(Activity host) {
		window = host.getWindow();
	}

		private View contentView;
		/**
		 * Non-null only while a show waits for the frame to attach; PopupAttachListener posts it
		 * and dismiss cancels it.
		 */
		Runnable pendingShow = null;
		/**
		 * Read once from the overlay singleton when the object is built; its window token becomes
		 * the parent of the popup window.
		 */
		PDFFrameLayout frame = OverlayManager.getInstance().getOverlay().getRootLayout();
	    /**
	     * Shared with PopupAttachListener, which removes this same instance on the first attach it
	     * sees.
	     */
	    PDFFrameLayout.AttachListener attachListener = new PopupAttachListener(this);
	
	    private boolean showing;
	    private boolean added;
	    private OnDismissListener dismissListener;
	    private WindowManager windowManager;
		private Window window;

		/**
		 * A non-null handler is taken to mean the frame is attached, which addToWindow needs for a
		 * usable window token.
		 */
		private boolean isFrameAttached() {
	    	return frame.getHandler() != null;
	    }
	    
	    /**
	     * Relies on contentView and windowManager having been set through setContentView.
	     */
	    final void addToWindow() {
	        windowManager.addView(contentView,
	                buildLayoutParams(frame.getWindowToken(), window));
	        added = true;
	    }
	    
	    /**
	     * @param contentView Add contentView to popup.
	     * */
	    public void setContentView(View contentView) {
	        this.contentView = contentView;
	        if (this.contentView != null) {
	            // The window manager comes from the content view's own context; passing null keeps
	            // the earlier manager.
	            windowManager = (WindowManager) contentView.getContext().getSystemService(Context.WINDOW_SERVICE);
	        }
	    }

	    /**
	     * @return true if popup is showing, false otherwise.
	     * */
	    public boolean isShowing() {
	        return showing;
	    }

	    /**
	     * Shows the popup.
	     * @throws RuntimeException if contentView is null
	     * */
		public void show() {
			if (contentView == null) {
				throw new RuntimeException(
						"ContentView is NULL, please set contentView before show it.");
			}
			
			if (isShowing()) {
				return;
			}
			
			// When attached, the view is added now. When detached, the add is deferred, yet
			// showing is still set, so a second show returns early.
			if (isFrameAttached()) {
				pendingShow = null;
				addToWindow();
			} else {
				pendingShow = new ShowPopupTask(this);
				frame.addAttachListener(attachListener);
			}
			
			showing = true;
		}
			
		/**
		 * Dismisses the popup.
		 * */
		public void dismiss() {
			if (!isShowing()) {
				return;
			}
			
			// Cancels the task in case the attach listener already posted it but it has not run
			// yet.
			if (pendingShow != null) {
				TaskExecutor.getInstance().removeCallback(pendingShow);
				pendingShow = null;
			}
			
			// Still detached means the listener is still registered; removing it stops a later
			// attach from posting a show.
			if (!isFrameAttached()) {
				pendingShow = null;
				frame.removeAttachListener(attachListener);
			}
			
			// Only a view that was really added is removed, so a deferred show that never ran
			// fires no dismiss callback.
			if (added) {
				windowManager.removeViewImmediate(contentView);
				added = false;
				if (dismissListener != null) {
					dismissListener.onDismiss();
				}
			}
			
			showing = false;	
		}

	    private WindowManager.LayoutParams buildLayoutParams(IBinder token, Window window) {
	        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
	        params.gravity = Gravity.CENTER;
	        params.width = WindowManager.LayoutParams.MATCH_PARENT;
	        params.height = WindowManager.LayoutParams.MATCH_PARENT;
	        params.format = PixelFormat.TRANSLUCENT;
	        
	        params.flags = computeWindowFlags(params.flags, window);
	        
	        // An attached dialog window needs the token of an existing window, here the frame's,
	        // and is stacked above that window.
	        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
	        params.token = token;
			StorageUtil.applyStatusBarFlags(params, window);
	        StorageUtil.setLightStatusBar(contentView);
	        return params;
	    }
	    
		// The popup follows the host window's fullscreen state.
		private int computeWindowFlags(int indexFlags, Window window) {
			int flags;
			int windowFlags = window.getAttributes().flags;
			// Example: a fullscreen host adds FLAG_FULLSCREEN to the three base flags; otherwise
			// only the three base flags are set. Both cases keep the popup unfocusable, so key
			// focus stays with the host.
			if ((windowFlags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
				flags = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
						| WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			} else {
				flags = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
						| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			}
			return flags;
		}

		/**
	     * Interface definition for a callback to be invoked when the popup is 
	     * dismissed.
	     * */
	    public interface OnDismissListener {
	        
	        void onDismiss();
	    }
}
