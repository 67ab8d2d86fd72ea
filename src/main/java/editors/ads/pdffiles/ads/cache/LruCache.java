/*
 * Bounded map kept in access order, so gets also make an entry recent; after a put pushes size
 * past capacity, the least recent entry goes to the optional listener and is removed.
 */
package editors.ads.pdffiles.ads.cache;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<K, V> extends LinkedHashMap<K, V> {

    private static final long serialVersionUID = 1L;

    private final int capacity;

    private EvictionListener<K, V> closer;

    public interface EvictionListener<K, V> {
        void onEvict(Map.Entry<K, V> eldest);
    }

    public LruCache(int capacity) {
        super(capacity, 0.75f, true);
        this.capacity = capacity;
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        boolean overCapacity = false;
        // Capacity 2: put A, put B, get A, put C makes size 3, so B, the eldest, is passed to the
        // listener and removed.
        if (this.size() > this.capacity) {
            overCapacity = true;
        }

        if (overCapacity) {
            if (closer != null)
                closer.onEvict(eldest);
        }

        return overCapacity;
    }

    public void setCloser(EvictionListener<K, V> closer)  {
        this.closer = closer;
    }
}
