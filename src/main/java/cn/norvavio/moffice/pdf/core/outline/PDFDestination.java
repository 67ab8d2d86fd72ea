/*
 * Wraps a native PDF destination handle tied to a document and reads its target page, zoom mode
 * and zoom parameters through native calls. The page index call runs under the document's monitor
 * and is turned one-based. For modes that carry coordinates, the zoom parameters are mapped
 * through the inverse matrix of the target page taken from the shared page cache, so getZoomParams
 * depends on both getPageNumber and getZoomMode. getZoomModeName turns mode numbers into the
 * labels used by toString.
 */
package cn.norvavio.moffice.pdf.core.outline;

import android.graphics.Matrix;

import cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache;
import cn.norvavio.moffice.pdf.core.std.PDFDocument;
import cn.norvavio.moffice.pdf.core.std.PDFPage;

import java.util.Arrays;

public class PDFDestination
{
    protected PDFDocument document;

    protected long handle;

    public PDFDestination ( long handle, PDFDocument document )
    {
        this.handle = handle;
        this.document = document;
    }

    public int getPageNumber ( )
    {
        synchronized ( document )
        {
            int pageNumberIndex = native_getPageIndex ( handle, document.getNativeHandle ( ) );
            // The native index is zero-based; -1 is kept as the no-page marker, otherwise one is
            // added, so index 0 becomes page 1.
            return pageNumberIndex == -1 ? -1 : pageNumberIndex + 1;
        }
    }

    public int getZoomMode ( )
    {
        return native_getZoomMode ( handle );
    }

    public float [ ] getZoomParams ( )
    {
        // Raw values arrive in the destination's own coordinate space; the switch below rewrites
        // them in place only for the modes that carry positions.
        float [ ] ret = native_getZoomParams ( handle );

        switch ( getZoomMode ( ) )
        {
            case 0: // XYZ
            {
                PDFPage page = PDFPageCache.getInstance ( ).getPage2 ( getPageNumber ( ) );
                Matrix inversePageMatrix = page.getInverseMatrix ( );
                // Each consecutive pair in the array is mapped as an (x, y) point, so the left and
                // top values move together.
                inversePageMatrix.mapPoints ( ret );
            }
            break;
            case 2: // FitH
            case 6: // FitBH
            {
                PDFPage page = PDFPageCache.getInstance ( ).getPage2 ( getPageNumber ( ) );
                Matrix inversePageMatrix = page.getInverseMatrix ( );
                // Only a vertical value is carried, so it is paired with x 0 to form a point, and
                // just the mapped y is written back.
                float [ ] src = new float [ ]{ 0, ret [ 0 ] };
                inversePageMatrix.mapPoints ( src );
                ret [ 0 ] = src [ 1 ];
            }
            break;
            case 4: // FitR: [left, top, right, bottom]
            {
                PDFPage page = PDFPageCache.getInstance ( ).getPage2 ( getPageNumber ( ) );
                Matrix inversePageMatrix = page.getInverseMatrix ( );
                inversePageMatrix.mapPoints ( ret );
                // After mapping, a y-flipping page matrix can leave the bottom above the top; for
                // example, a mapped top of 700 and bottom of 100 are swapped to 100 and 700, so
                // ret[1] never exceeds ret[3].
                if ( ret [ 3 ] < ret [ 1 ] )
                {
                    float tmp = ret [ 1 ];
                    ret [ 1 ] = ret [ 3 ];
                    ret [ 3 ] = tmp;
                }
            }
            break;
            // These modes carry no coordinates that need page mapping, so their values are
            // returned unchanged.
            case 3: // FitV
            case 7: // FitBV
            case 1: // Fit
            case 5: // FitB
            {
            }
            break;
        }
        return ret;
    }

    public static final String getZoomModeName ( int zoomMode )
    {
        // Any number outside 0 to 7 keeps this label; case 7 runs on into default, which only
        // breaks.
        String ret = "Unknown";
        switch ( zoomMode )
        {
            case 0:
                ret = "XYZ";
                break;
            case 1:
                ret = "Fit";
                break;
            case 2:
                ret = "FitH";
                break;
            case 3:
                ret = "FitV";
                break;
            case 4:
                ret = "FitR";
                break;
            case 5:
                ret = "FitB";
                break;
            case 6:
                ret = "FitBH";
                break;
            case 7:
                ret = "FitBV";
            default:
                break;
        }
        return ret;
    }

    public String toString ( )
    {
        // This makes several native reads plus page-cache lookups, so it is not a cheap call.
        return "[" + getPageNumber ( ) + ", " + getZoomModeName ( getZoomMode ( ) ) + " " + Arrays.toString ( getZoomParams ( ) )
                + "]";
    }

    private native int native_getPageIndex ( long destHandle, long docHandle );

    private native int native_getZoomMode ( long destHandle );

    private native float [ ] native_getZoomParams ( long destHandle );
}
