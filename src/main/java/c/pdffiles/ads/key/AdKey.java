/*
 * Immutable key made of two required strings, id and name; equality and hashing both use the pair,
 * so it can key hash maps.
 */
package c.pdffiles.ads.key;

import java.util.Arrays;

public class AdKey {
    protected final String id;
    protected final String name;

    public AdKey(String id, String name) {
        if (id == null) {
            throw new IllegalArgumentException("Required value for 'id' is null");
        }
        this.id = id;

        if (name == null) {
            throw new IllegalArgumentException("Required value for 'name' is null");
        }
        this.name = name;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{id, name});
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Requires the exact same runtime class, so a subclass instance never equals a plain AdKey
        // even when both fields match.
        if (obj == null || !obj.getClass().equals(this.getClass())) {
            return false;
        }
        AdKey other = (AdKey) obj;
        return id.equals(other.id) && name.equals(other.name);
    }

}
