package editors.ads.pdffiles.ads.cache;

public class NativeHandles {

    /** Returns a newly boxed zero on every call. */
    public static Long zeroLong() {
        // The constructor gives a distinct instance on each call, so comparing two results with ==
        // is always false.
        return new Long(0L);
    }

}
