package editors.ads.crypto;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;

public class JsonStore
{
    private static final String logTag;
    private static Gson gson;
    
    static {
        logTag = null;
    }
    
    public JsonStore() {
        super();
    }
    
    /**
     * Builds the serializer once and reuses it for every later call.
     */
    private static Gson getGson() {
        if (JsonStore.gson == null) {
            final GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
            JsonStore.gson = gsonBuilder.create();
        }
        return JsonStore.gson;
    }
    
    public static <T> void saveJson(final T t, final String s) {
        saveJson(t, s, (String)null);
    }
    
    /**
     * With a non-null key the text is encrypted by TeaCipher before writing. All errors are logged
     * and swallowed, so callers see no failure.
     */
    public static <T> void saveJson(final T t, final String s, final String s2) {
        try {
            String s3 = getGson().toJson(t);
            if (s2 != null) {
                s3 = TeaCipher.encrypt(s3, s2);
            }
            // createNewFile also makes missing parent directories.
            if (!new File(s).exists()) {
                FileCopier.createNewFile(s);
            }
            FileCopier.writeText(s, s3);
        }
        catch (Exception ex) {
            Logger.logError(JsonStore.logTag, "Exceprion", ex);
        }
    }
    
    public static <T> T loadJson(final String s, final Class<T> clazz) {
        return loadJson(s, clazz, null);
    }
    
    /**
     * Returns null when the file is missing or decryption or parsing fails; the key must match the
     * one given to saveJson.
     */
    public static <T> T loadJson(final String s, final Class<T> clazz, final String s2) {
        try {
            if (new File(s).exists()) {
                String s3 = FileCopier.readText(s);
                if (s2 != null) {
                    s3 = TeaCipher.decrypt(s3, s2);
                }
                return getGson().fromJson(s3, clazz);
            }
        }
        catch (Exception ex) {
            Logger.logError(JsonStore.logTag, "Exception", ex);
        }
        return null;
    }
}
