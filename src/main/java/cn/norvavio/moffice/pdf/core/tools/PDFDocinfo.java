/*
 * Wraps a native doc-info object created from a document handle. A handle of zero marks it
 * invalid, and getAuthor then returns null. release frees the native object once and zeroes the
 * handle, so later calls do nothing.
 */
package cn.norvavio.moffice.pdf.core.tools;

//this class's functionality is putting the natice method together , including doc info 
public final class PDFDocinfo {
    private long handle;

    public PDFDocinfo(long docHandle) {
        handle = native_create(docHandle);
    }
    
    public String getAuthor() {
        if (!isValid()) {
            return null;
        }
        return native_getAuther(handle);
    }
    

    public boolean isValid() {
        return (handle != 0);
    }

    public void release() {
        if (0 == handle) {
            return;
        }
        native_release(handle);
        handle = 0;
    }

    private native long native_create(long docHandle);
    
    private native String native_getAuther(long handle);
    
    private native int native_release(long handle);
    
}
