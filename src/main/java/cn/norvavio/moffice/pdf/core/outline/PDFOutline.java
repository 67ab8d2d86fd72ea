/*
 * Wraps one native outline (bookmark) node and walks or edits the tree through native calls, each
 * of which takes the owning document's handle plus this node's handle. Navigation methods return a
 * new wrapper around the result handle when the native call reports 0 and null otherwise, so null
 * marks a missing child, sibling or destination. Edit methods report success as a boolean and,
 * only on success, call markModified, which sets the document active.
 */
package cn.norvavio.moffice.pdf.core.outline;

import cn.norvavio.moffice.pdf.core.std.PDFDocument;

import editors.ads.pdffiles.ads.cache.NativeHandles;

public class PDFOutline
{
    private PDFDocument document;

    private long handle;

    public PDFOutline ( long handle, PDFDocument document )
    {
        this.handle = handle;
        this.document = document;
    }

    public PDFOutline addChild ( int index )
    {
        // The boxed handle object is handed to native code and is unboxed into the new wrapper
        // only when the native status is 0.
        Long outlineHandle = NativeHandles.zeroLong();
        int ret = native_addChild ( document.getNativeHandle ( ), handle, index, outlineHandle );
        if ( ret == 0 )
        {
            return new PDFOutline ( outlineHandle, document );
        }
        return null;
    }

    public PDFDestination getDestination ( )
    {
        Long destHandle = NativeHandles.zeroLong();
        int ret = native_getDestination ( document.getNativeHandle ( ), handle, destHandle );
        if ( ret == 0 )
        {
            return new PDFDestination ( destHandle, document );
        }
        return null;
    }

    public PDFOutline getFirstChild ( )
    {
        Long outlineHandle = NativeHandles.zeroLong();
        int ret = native_getFirstChild ( document.getNativeHandle ( ), handle, outlineHandle );
        if ( ret == 0 )
        {
            return new PDFOutline ( outlineHandle, document );
        }
        return null;
    }

    public PDFOutline getLastChild ( )
    {
        Long outlineHandle = NativeHandles.zeroLong();
        int ret = native_getLastChild ( document.getNativeHandle ( ), handle, outlineHandle );
        if ( ret == 0 )
        {
            return new PDFOutline ( outlineHandle, document );
        }
        return null;
    }

    public PDFOutline getNextSibling ( )
    {
        Long outlineHandle = NativeHandles.zeroLong();
        int ret = native_getNextSibling ( document.getNativeHandle ( ), handle, outlineHandle );
        if ( ret == 0 )
        {
            return new PDFOutline ( outlineHandle, document );
        }
        return null;
    }

    public PDFOutline getPrevSibling ( )
    {
        Long outlineHandle = NativeHandles.zeroLong();
        int ret = native_getPrevSibling ( document.getNativeHandle ( ), handle, outlineHandle );
        if ( ret == 0 )
        {
            return new PDFOutline ( outlineHandle, document );
        }
        return null;
    }

    public String getTitle ( )
    {
        // The title comes straight from native code with no caching, so each toString call reads
        // it again.
        return native_getTitle ( document.getNativeHandle ( ), handle );
    }

    public boolean hasChildren ( )
    {
        return native_hasChildren ( document.getNativeHandle ( ), handle );
    }

    public boolean removeFromParent ( )
    {
        // Only a true result reaches setActive through markModified; a failed removal leaves the
        // document's active state untouched.
        boolean ret = native_removeFromParent ( document.getNativeHandle ( ), handle );
        markModified ( ret );
        return ret;
    }

    public boolean setDestination ( int pageNumber, int zoomMode, float[] zoomParams )
    {
        // Callers pass a one-based page number, and native code receives it zero-based, so page 1
        // is sent as 0; zoomMode uses the same numbering as PDFDestination.getZoomModeName.
        boolean ret = native_setDestination ( document.getNativeHandle ( ), handle, pageNumber - 1, zoomMode, zoomParams );
        markModified ( ret );
        return ret;
    }

    public boolean setTitle ( String title )
    {
        boolean ret = native_setTitle ( document.getNativeHandle ( ), handle, title );
        markModified ( ret );
        return ret;
    }

    public String toString ( )
    {
        return getTitle ( );
    }

    /**
     * Returns its argument unchanged so callers can return it directly; only a true value calls
     * setActive(true) on the document.
     */
    private boolean markModified ( boolean ret )
    {
        if ( ret )
        {
            document.setActive ( true );
        }
        return ret;
    }

    /**
     * The int-returning navigation natives use 0 for success; any other value makes the Java
     * wrapper return null.
     */
    private native int native_addChild ( long docHandle, long outlineHandle, int index, Long newOutlineHandle );

    private native int native_getDestination ( long docHandle, long outlineHandle, Long destHandle );

    private native int native_getFirstChild ( long docHandle, long outlineHandle, Long childOutline );

    private native int native_getLastChild ( long docHandle, long outlineHandle, Long childOutline );

    private native int native_getNextSibling ( long docHandle, long outlineHandle, Long siblingOutline );

    private native int native_getPrevSibling ( long docHandle, long outlineHandle, Long siblingOutline );

    private native String native_getTitle ( long docHandle, long outlineHandle );

    private native boolean native_hasChildren ( long docHandle, long outlineHandle );

    private native boolean native_removeFromParent ( long docHandle, long outlineHandle );

    private native boolean native_setDestination ( long docHandle, long outlineHandle, int intPageNumber, int zoomMode,
            float[] zoomParams );

    private native boolean native_setTitle ( long docHandle, long outlineHandle, String title );
}
