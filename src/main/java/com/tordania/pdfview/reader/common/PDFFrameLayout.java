/*
 * A CoordinatorLayout root view that tells listeners when it is attached to or detached from a
 * window and when the soft keyboard appears or goes away, and it can run a single task after a
 * draw pass. One registered listener may take over the system window insets. Attach listeners are
 * kept in a copy-on-write list, so a listener may add or remove listeners while it is being
 * notified. The draw task is cleared once it has run, so setRunnableWhenDraw must be called again
 * before each draw that needs one.
 */
package com.tordania.pdfview.reader.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.tordania.pdfview.share.util.DensityUtils;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class PDFFrameLayout extends CoordinatorLayout {
    private InsetsListener insetsListener;
    private boolean visible = false;
    private boolean drawn = false;
    private ArrayList<VisibilityListener> visibilityListeners;
    private CopyOnWriteArrayList<AttachListener> attachListeners;
    /**
     * This task runs once, after the children are drawn. Setting a new task before the next draw
     * replaces the earlier one, so the earlier one never runs.
     */
    private Runnable drawRunnable = null;
    private boolean initialized = true;

    public interface AttachListener {
        void onViewAttachedToWindow(View view);
        void onViewDetachedFromWindow(View view);
    }

    public interface InsetsListener {
        boolean onApplyWindowInsets(View view, Rect rect);
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    /**
     * Listeners are called only when the value flips, so several size changes with the keyboard in
     * the same state notify nobody. The list size is read once, before the loop.
     */
    private void updateVisibility(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            if (this.visibilityListeners != null) {
                int len = this.visibilityListeners.size();
                for (int i = 0; i < len; i++) {
                    this.visibilityListeners.get(i).onVisibilityChanged(this.visible);
                }
            }
        }
    }

    public PDFFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The list is created on first use. A listener added twice is notified twice.
     */
    public void addAttachListener(AttachListener l) {
        if (this.attachListeners == null) {
            this.attachListeners = new CopyOnWriteArrayList<>();
        }
        this.attachListeners.add(l);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!this.drawn) {
            this.drawn = true;
        }
        super.dispatchDraw(canvas);
        // This runs after super.dispatchDraw so the task finds the children already drawn.
        // Clearing the field afterwards makes the task fire only once.
        if (this.drawRunnable != null) {
            this.drawRunnable.run();
            this.drawRunnable = null;
        }
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // A listener that returns true consumes the insets, and then the default fitting and the
        // padding change below are skipped.
        if (this.insetsListener != null && this.insetsListener.onApplyWindowInsets(this, insets)) {
            return true;
        }
        boolean result = super.fitSystemWindows(insets);
        // This resets the top padding that the default fitting applied, so the content starts at
        // the view's top edge, while left, right and bottom keep their inset padding.
        setPadding(getPaddingLeft(), 0, getPaddingRight(), getPaddingBottom());
        return result;
    }

    @Override
    public boolean isAttachedToWindow() {
        // A View has a Handler only between attach and detach, so its presence marks the attached
        // state.
        return getHandler() != null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listeners are notified after super, so they see a view that is already attached.
        if (this.attachListeners != null && this.attachListeners.size() > 0) {
            for (AttachListener listener : this.attachListeners) {
                listener.onViewAttachedToWindow(this);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Super runs first, so listeners hear about the detach after it has already happened.
        if (this.attachListeners != null && this.attachListeners.size() > 0) {
            for (AttachListener listener : this.attachListeners) {
                listener.onViewDetachedFromWindow(this);
            }
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The keyboard state is checked again on every size change, and updateVisibility passes it
        // on only when it differs from the last value.
        updateVisibility(DensityUtils.isKeyboardShown(this, getContext()));
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setCustomOnApplyWindowInsetsListener(InsetsListener listener) {
        this.insetsListener = listener;
    }

    public void setRunnableWhenDraw(Runnable runnable) {
        this.drawRunnable = runnable;
    }

    /**
     * This removes one occurrence of the listener. If no listener was ever added, it does nothing.
     */
    public void removeAttachListener(AttachListener l) {
        if (this.attachListeners != null) {
            this.attachListeners.remove(l);
        }
    }
}
