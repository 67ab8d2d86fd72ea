/*
 * Singleton that manages the reader shell's fragments and gesture handling for the opened
 * document. onDocumentOpened drives setup: it builds the GestureHelper, adds the toolbar once, and
 * may open the convert-to-picture or compress screen based on intent extras. It then subscribes
 * two toggle tasks to ReaderState, so later changes to the gesture or annotation flag call
 * toggleGesture or toggleAnnotation, which show or dismiss the matching fragment in the shell
 * container. Gesture state changes arrive via onGestureStateChanged and fan out to listeners added
 * with addListener. onDetach drops the helper, the listeners and the singleton itself, so the next
 * getInstance builds a fresh controller.
 */
package com.tordania.pdfview.reader.shellcontroller;

import android.support.v4.app.Fragment;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.lifecycle.BaseController;
import com.tordania.pdfview.reader.state.ReaderState;
import com.tordania.pdfview.reader.shell.annotation.AnnotationFragment;
import com.tordania.pdfview.reader.shell.compress.CompressFragment;
import com.tordania.pdfview.reader.shell.convert2pic.Convert2PicPreviewFragment;
import com.tordania.pdfview.reader.shell.gesture.GestureFragment;
import com.tordania.pdfview.reader.shell.toolbar.ToolBarFragment;
import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.util.gesture.GestureHelper;

import java.util.ArrayList;

/**
 * Shell Section Controller.
 */
public class ShellController extends BaseController implements GestureHelper.Listener {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object;
     * onDetach resets it to null.
     */
    private static volatile ShellController instance;

    private GestureHelper gestureHelper;

    /**
     * Gesture listeners
     */
    private ArrayList<GestureHelper.Listener> listeners;

    /**
     * 初始化GestureHelper
     */
    private void initGestureHelper() {
        // Passes this controller as the helper's listener, so gesture state changes reach
        // onGestureStateChanged; any earlier helper is replaced.
        gestureHelper = new GestureHelper(reader, 3, 2, this);
    }

    /**
     * 添加工具栏Fragment
     */
    private void addToolBarFragment() {
        ToolBarFragment fragment = reader.findFragment(ToolBarFragment.class);
        // Only adds the toolbar when none is present, so a repeated onDocumentOpened does not
        // stack a second one.
        if (fragment == null) {
            fragment = (ToolBarFragment) reader.build("/pdf/shell/ToolBarFragment").navigate();
            reader.addFragment(R.id.pdf_shell_content, fragment);
        }
    }

    private void showCompressFragment() {
        Fragment fragment = reader.findFragment(CompressFragment.class);
        // Reuses an existing compress fragment before building one by route; unlike the convert
        // screen, it is shown with an animated replace.
        if (fragment == null) {
            fragment = (Fragment) reader.build("/pdf/shell/CompressFragment").navigate();
        }
        reader.replaceFragmentWithAnimation(R.id.pdf_shell_content, fragment);
        EventTracker.getInstance().trackEvent(96);
    }

    private void showConvertPicFragment() {
        Fragment fragment = reader.findFragment(Convert2PicPreviewFragment.class);
        if (fragment == null) {
            fragment = (Fragment) reader.build("/pdf/shell/Convert2PicPreviewFragment").navigate();
        }
        reader.replaceFragment(R.id.pdf_shell_content, fragment);
    }

    public GestureHelper getGestureHelper() {
        // Lazily builds the helper when called before onDocumentOpened or after onDetach.
        if (gestureHelper == null) {
            initGestureHelper();
        }
        return gestureHelper;
    }

    public ToolBarFragment getTitleBar() {
        return reader.findFragment(ToolBarFragment.class);
    }

    public DisplaySettings getDisplaySettings() {
        // Builds a new DisplaySettings on every call; nothing is cached.
        return new DisplaySettings(reader);
    }

    public boolean isGestureEnabled() {
        // False before the helper exists, which includes after onDetach.
        return gestureHelper != null && gestureHelper.isActive();
    }

    public void onDocumentOpened() {
        initGestureHelper();
        addToolBarFragment();

        // If both extras are true, only the convert-to-picture screen opens, because it is checked
        // first.
        if (reader.getIntent().getBooleanExtra("should_open_convert_pic_module", false)) {
            showConvertPicFragment();
        } else if (reader.getIntent().getBooleanExtra("should_open_compress_module", false)) {
            showCompressFragment();
        }
        ReaderState readerState = ReaderState.getInstance();
        // Each call adds a new pair of toggle tasks to ReaderState.
        readerState.addGestureListener(new GestureToggleTask(this));
        readerState.addAnnotationListener(new AnnotationToggleTask(this));
    }

    public static ShellController getInstance() {
        if (instance == null) {
            synchronized (ShellController.class) {
                if (instance == null) {
                    instance = new ShellController();
                }
            }
        }
        return instance;
    }

    final void toggleGesture(boolean state) {
        GestureFragment fragment = reader.findFragment(GestureFragment.class);
        // On true, adds the fragment only when absent; on false, dismisses it with a back press,
        // and only if it is currently attached.
        if (state) {
            if (fragment == null) {
                fragment = reader.createFragment(GestureFragment.class);
                reader.replaceFragment(R.id.pdf_shell_content, fragment);
            }
        } else {
            if (fragment != null && fragment.isAdded()) {
                reader.onBackPressed();
            }
        }
    }

    /**
     * Forwards the gesture state to all registered listeners.
     *
     * @param isDrag the gesture state
     */
    @Override
    public void onGestureStateChanged(boolean isDrag) {
        // Null until the first addListener and again after onDetach.
        if (listeners != null) {
            for (GestureHelper.Listener listener : listeners) {
                listener.onGestureStateChanged(isDrag);
            }
        }
    }

    final void toggleAnnotation(boolean state) {
        Fragment fragment = reader.findFragment(AnnotationFragment.class);
        // Same show/dismiss rule as toggleGesture, but the fragment is built through the route
        // builder rather than createFragment.
        if (state) {
            if (fragment == null) {
                fragment = (Fragment) reader.build("/pdf/shell/AnnotationFragment").navigate();
                reader.replaceFragment(R.id.pdf_shell_content, fragment);
            }
        } else {
            if (fragment != null && fragment.isAdded()) {
                reader.onBackPressed();
            }
        }
    }

    public void addListener(GestureHelper.Listener listener) {
        // The list is created lazily; adding the same listener twice means it is notified twice,
        // and removeListener takes out one occurrence.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public void removeListener(GestureHelper.Listener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    @Override
    protected void onDetach() {
        // Clears the static instance too, so callers holding the old reference keep a controller
        // whose helper and listeners are gone.
        if (listeners != null) {
            listeners.clear();
        }
        listeners = null;
        gestureHelper = null;
        instance = null;
    }
}
