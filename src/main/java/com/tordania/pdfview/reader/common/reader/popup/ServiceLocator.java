/*
 * Process-wide registry of popup resources keyed by an int type, tied to the reader lifecycle
 * through BaseController. get returns the registered resource or first creates one; creation
 * happens only for SERVICE_TYPE_LOADING and only while the inherited reader is non-null. release
 * frees one type, and releaseAll, also run on detach, frees every entry.
 */
package com.tordania.pdfview.reader.common.reader.popup;

import android.util.SparseArray;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.lifecycle.BaseController;

public class ServiceLocator extends BaseController {
	
    private SparseArray<Resource> popups = new SparseArray<>();
    
    public static final int SERVICE_TYPE_LOADING = 12;

    private ServiceLocator() {
    }
    
    private void createPopup(int type) {
    	
    	PDFReader host = reader;
    	
    	if (host == null) {
    		return;
    	}
    	
        switch (type) {
            case SERVICE_TYPE_LOADING:
            	register(type, new ReaderService(host));
            	break;
        }
    }
    
    private boolean register(int type, Resource  resource) {
    	// Refuses a second resource for a type that is already registered, so an existing popup is
    	// never replaced.
    	if (popups.get(type, null) != null) {
    		return false;
    	}
    	
    	if (resource == null) {
    		return false;
    	}
    	
    	popups.put(type, resource);
    	return true;
    	
    }
    
    public void release(int type) {
    	
        if ((popups != null ? popups.size() : 0) > 0) {
            Resource r = popups.get(type, null);
            if (r != null) {
                r.release();
                popups.remove(type);
            }
        }
    }

    public <T> T get(int type) {
        Resource r = null;
        if (popups != null) {
            r = popups.get(type, null);
        }
        if (r != null) {
            r.acquire();
            // The Resource itself is returned through an unchecked cast, so a wrong T fails with a
            // ClassCastException at the caller's assignment.
            return (T) r;
        } else {
            createPopup(type);
            // Recurses once after a successful creation to reach the branch above; an unknown type
            // or a missing reader registers nothing and yields null.
            return popups.get(type, null) != null ? this.<T>get(type) : null;
        }
    }
    
	public static synchronized ServiceLocator getInstance() {
		return InstanceHolder.INSTANCE;
	}

	/**
	 * Release all the resources.
	 * */
	public synchronized void releaseAll() {
		// Each entry is removed before it is released, so every pass shrinks the array until it is
		// empty.
		while(popups.size() > 0) {
			Resource popup = popups.valueAt(0);
			popups.removeAt(0); 
			popup.release();
		}
	}
	
    public static class InstanceHolder {
        public static final ServiceLocator INSTANCE = new ServiceLocator();
    }

	@Override
	protected void onDetach() {
        releaseAll();
	}
}
