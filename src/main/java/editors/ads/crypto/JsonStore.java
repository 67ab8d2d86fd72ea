/*
 * Saves objects as JSON and loads them back, with optional encryption under a string key. Gson
 * writes only fields marked with @Expose. When a key is given, the JSON text goes through
 * TeaCipher before it is stored through FileCopier, and it must come back through TeaCipher with
 * the same key before parsing. Errors in either direction are logged and swallowed, so a failed
 * load returns null.
 */
package editors.ads.crypto;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;

public class JsonStore
{
    private static final String logTag;
    /**
     * Built on first use and then shared by every call.
     */
    private static Gson gson;
    
    static {
        logTag = null;
    }
    
    public JsonStore() {
        super();
    }
    
    private static Gson getGson() {
        if (JsonStore.gson == null) {
            final GsonBuilder gsonBuilder = new GsonBuilder();
            // Fields without @Expose are skipped when writing and when reading.
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
            JsonStore.gson = gsonBuilder.create();
        }
        return JsonStore.gson;
    }
    
    public static <T> void saveJson(final T t, final String path) {
        saveJson(t, path, (String)null);
    }
    
    public static <T> void saveJson(final T t, final String path, final String key) {
        try {
            String json = getGson().toJson(t);
            if (key != null) {
                json = TeaCipher.encrypt(json, key);
            }
            // FileCopier.createNewFile also creates missing parent folders, which writeText's
            // output stream would not do.
            if (!new File(path).exists()) {
                FileCopier.createNewFile(path);
            }
            FileCopier.writeText(path, json);
        }
        catch (Exception ex) {
            Logger.logError(JsonStore.logTag, "Exceprion", ex);
        }
    }
    
    public static <T> T loadJson(final String path, final Class<T> clazz) {
        return loadJson(path, clazz, null);
    }
    
    public static <T> T loadJson(final String path, final Class<T> clazz, final String key) {
        try {
            if (new File(path).exists()) {
                String json = FileCopier.readText(path);
                // Must be the key the file was saved with; a key for a file saved without one, or
                // a wrong key, makes decryption or parsing fail and the method returns null.
                if (key != null) {
                    json = TeaCipher.decrypt(json, key);
                }
                return getGson().fromJson(json, clazz);
            }
        }
        catch (Exception ex) {
            Logger.logError(JsonStore.logTag, "Exception", ex);
        }
        return null;
    }
}
