package editors.ads.pdffiles.ads.core.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * Ads loaded for the reader, dropped when the reader releases its resources. Ads show nothing
 * here, so nothing is loaded into it.
 */
public final class AdCache {
    private static final List<Object> loaded = new ArrayList<>();

    private AdCache() {
    }

    /**
     * Synchronized, so a clear from any thread does not race with other access to the list.
     */
    public static synchronized void clear() {
        loaded.clear();
    }
}
