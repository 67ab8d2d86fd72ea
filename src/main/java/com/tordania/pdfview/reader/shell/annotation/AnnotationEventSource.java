/*
 * Keeps a list of AnnotationEventAdapter observers and forwards added, edited and removed
 * annotations to each one in registration order. Only beans that are AnnotationNode instances are
 * delivered; any other bean is dropped without notice.
 */
package com.tordania.pdfview.reader.shell.annotation;

import com.tordania.pdfview.reader.shell.annotation.list.bean.AnnotationBean;
import com.tordania.pdfview.reader.shell.annotation.list.tree.AnnotationNode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered list screens that an annotation was added, edited or removed
 * (AnnotationUtil holds the one instance).
 */
public class AnnotationEventSource {
    /**
     * A copy-on-write list lets an observer unregister itself in the middle of a dispatch: the
     * loop keeps iterating the snapshot it started with.
     */
    private final List<AnnotationEventAdapter> observers = new CopyOnWriteArrayList<>();

    /**
     * Null and an already registered observer are ignored, so each observer hears each event once.
     */
    public void registerObserver(AnnotationEventAdapter observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregisterObserver(AnnotationEventAdapter observer) {
        observers.remove(observer);
    }

    /**
     * The type check runs per observer, so with no observers registered nothing is checked, and a
     * non-node bean reaches no one.
     */
    public void dispatchAdded(AnnotationBean bean) {
        for (AnnotationEventAdapter observer : observers) {
            if (bean instanceof AnnotationNode) observer.onAnnotationAdded((AnnotationNode) bean);
        }
    }

    public void dispatchEdited(AnnotationBean bean) {
        for (AnnotationEventAdapter observer : observers) {
            if (bean instanceof AnnotationNode) observer.onAnnotationChanged((AnnotationNode) bean);
        }
    }

    public void dispatchRemoved(AnnotationBean bean) {
        for (AnnotationEventAdapter observer : observers) {
            if (bean instanceof AnnotationNode) observer.onAnnotationDeleted((AnnotationNode) bean);
        }
    }

    /**
     * Listeners (the list screen, the detail sheet) override the events they need.
     */
    public static class AnnotationEventAdapter {
        public void onAnnotationAdded(AnnotationNode node) {
        }

        public void onAnnotationChanged(AnnotationNode node) {
        }

        public void onAnnotationDeleted(AnnotationNode node) {
        }
    }
}
