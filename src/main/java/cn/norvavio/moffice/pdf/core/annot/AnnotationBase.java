/*
 * Keeps a list of annotation observers and sends added, removed and modified events to each of
 * them. Every read and write of the list locks the list itself, so registration and notification
 * from different threads don't interleave. Other threads wait while callbacks run.
 */
package cn.norvavio.moffice.pdf.core.annot;

import java.util.ArrayList;

public class AnnotationBase {
    private final ArrayList<AnnotationObserver> observers = new ArrayList<AnnotationObserver>();

    /**
     * 注册一个PDF批注观察者。
     *
     * @param observer
     *            要注册的PDF批注观察者
     */
    public void addObserver(final AnnotationObserver observer) {
        if (observer == null) {
            throw new IllegalArgumentException("The PDFAnnotationObserver is null.");
        }
        synchronized (observers) {
            // Duplicates, judged by the observer's equals, are ignored, so each observer gets one
            // call per event.
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    /**
     * 注销一个PDF批注观察者。
     *
     * @param observer
     *            要注销的PDF批注观察者
     */
    public void removeObserver(final AnnotationObserver observer) {
        if (observer == null) {
            throw new IllegalArgumentException("The PDFAnnotationObserver is null.");
        }
        synchronized (observers) {
            final int index = observers.indexOf(observer);
            if (index != -1) {
                observers.remove(index);
            }
        }
    }

    public void notifyAdded(final PDFAnnotation annotation) {
        synchronized (observers) {
            // Walking from the last index down lets an observer remove itself inside its callback
            // without another observer being skipped. The lock is reentrant, so that removal on
            // the same thread doesn't block.
            for (int i = observers.size() - 1; i >= 0; --i) {
                observers.get(i).onAnnotationAdded(annotation);
            }
        }
    }

    public void notifyRemoved(final PDFAnnotation annotation) {
        synchronized (observers) {
            for (int i = observers.size() - 1; i >= 0; --i) {
                observers.get(i).onAnnotationRemoved(annotation);
            }
        }
    }

    public void notifyModified(final PDFAnnotation annotation) {
        synchronized (observers) {
            for (int i = observers.size() - 1; i >= 0; --i) {
                observers.get(i).onAnnotationModified(annotation);
            }
        }
    }

    public void clear() {
        synchronized (observers) {
            observers.clear();
        }
    }
}
