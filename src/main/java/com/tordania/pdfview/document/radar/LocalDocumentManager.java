/*
 * Process-wide holder for local document work. It returns the sorted document list from
 * DocumentListLoader, owns one ScanController built on first use, and passes refresh notifications
 * on to registered listeners. The controller is built with a ListenerForwarder, so each refresh it
 * reports reaches every listener added here.
 */
package com.tordania.pdfview.document.radar;

import com.tordania.pdfview.document.alldoc.scan.DocumentListLoader;
import com.tordania.pdfview.document.alldoc.scan.ScanController;
import com.tordania.pdfview.document.discovery.LocalDocumentListener;
import com.tordania.pdfview.document.scan.ScanListener;
import com.tordania.pdfview.document.entites.DocumentEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocalDocumentManager{
    private static LocalDocumentManager instance = new LocalDocumentManager();
    private ScanListener player = null;
    /**
     * Guarded by synchronizing on the list itself for add, remove and iteration.
     */
    private final List<LocalDocumentListener> listeners = new ArrayList<>();


    private LocalDocumentManager() {

    }


    public static LocalDocumentManager getInstance() {
        return instance;
    }

    public List<DocumentEntity> loadEntries() {
        return DocumentListLoader.loadSortedDocuments();
    }

    public void ensurePlayer(){
        if (player == null) {
            player = new ScanController(new ListenerForwarder());
        }
    }

    /**
     * Builds the controller on first use, then calls its onComplete; stopPlayer does the same
     * before calling dispose.
     */
    public void startPlayer(){
        if(player==null){
            ensurePlayer();
        }
        player.onComplete();
    }

    public void stopPlayer(){
        if (player == null) {
            ensurePlayer();
        }
        player.dispose();
    }

    /**
     * Iterates while holding the list's lock. Because that lock is reentrant, a listener that adds
     * or removes a listener inside notifyRefresh would make the iterator throw
     * ConcurrentModificationException, and a slow listener blocks add and remove until it returns.
     */
    private class ListenerForwarder implements LocalDocumentListener {

        @Override
        public void notifyRefresh() {
            synchronized (listeners) {
                Iterator<LocalDocumentListener> iterator = listeners.iterator();
                while(iterator.hasNext()){
                    LocalDocumentListener listener = iterator.next();
                    listener.notifyRefresh();
                }
            }

        }
    }

    public void removeListener(LocalDocumentListener listner){
        synchronized (listeners){
            listeners.remove(listner);
        }
    }
    public void addListener(LocalDocumentListener listner){
        synchronized (listeners){
            listeners.add(listner);
        }
    }
}
