/*
 * Wraps Android SharedPreferences, obtained through RemotePreferences, behind the KeyValueStore
 * interface as a lazily created singleton. String, long and int access works on one fixed
 * preferences file, which is fetched again before each call, while the object methods take a
 * preferences name per call. Objects are stored either as Java-serialized bytes in Base64 text
 * (putObject/getObject) or as JSON through a shared Gson that reads and writes only fields marked
 * @Expose (putJson/getObjectOfType). Most read and write failures are logged and become a null
 * result or false rather than being thrown.
 */
package com.tordania.pdfview.document.prefs;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.tordania.pdfview.document.common.db.persistence.RemotePreferences;
import com.tordania.pdfview.share.BaseApplication;
import com.tordania.pdfview.share.helper.marker.BaseModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.lang.reflect.Type;

public class PreferenceStore implements KeyValueStore {
    /**
     * Created on the first getInstance call and then reused for the rest of the process.
     */
    private static PreferenceStore instance = null;
    /**
     * Shared by all instances; createGson fills it once and returns the same object afterwards.
     */
    private static Gson gson;
    /**
     * Replaced by refreshPreferences at the start of each string, long, int and remove call, so it
     * points at the file named by getPreferencesName.
     */
    private SharedPreferences preferences;

    private PreferenceStore() {
        this.gson = createGson();
    }

    public static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    /**
     * Reads the value under key from the named preferences as Base64 text, decodes it and
     * deserializes one object through SafeObjectInputStream. A missing or empty value, bad Base64,
     * an empty byte array or any exception while reading gives null.
     */
    private <T extends Serializable> T readSerializable(String prefName, String key) {
        T toReturn = null;
        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;
        SharedPreferences prefs = RemotePreferences.getPreferences(BaseApplication.getInstance(),
                prefName);
        // A missing key yields the empty-string default, which the length check treats as nothing
        // stored.
        String prefString = prefs.getString(key, "");
        if (prefString != null && prefString.length() != 0) {
            byte data[] = null;
            try {
                // DEFAULT decoding accepts the single-line text that putSerializable writes;
                // malformed input throws IllegalArgumentException and leaves data null.
                data = Base64.decode(prefString, Base64.DEFAULT);
            } catch(IllegalArgumentException ex) {
                android.util.Log.w("SPPersistent", ex.getMessage(), ex);
            }
            if (data != null && data.length != 0) {
                bais = new ByteArrayInputStream(data);
                try {
                    // The stream is opened only when there are bytes, because the
                    // ObjectInputStream constructor reads a stream header and would fail on an
                    // empty array.
                    ois = new SafeObjectInputStream(bais);
                    toReturn = (T) ois.readObject();
                } catch (OptionalDataException e) {
                    android.util.Log.w("SPPersistent", e.getMessage(), e);
                } catch (IOException e) {
                    android.util.Log.w("SPPersistent",e.getMessage(), e);
                } catch (ClassNotFoundException e) {
                    android.util.Log.w("SPPersistent", e.getMessage(), e);
                } catch (Exception e) {
                    android.util.Log.w("SPPersistent", e.getMessage(), e);
                }
                finally {
                    // Close errors are ignored so they cannot replace a result that has already
                    // been read.
                    try {
                        if (ois != null) {
                            ois.close();
                        }
                        if (bais != null) {
                            bais.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        }
        return toReturn;
    }


    private static Gson createGson()
    {
        if (gson == null)
        {
            GsonBuilder gb = new GsonBuilder();
            gb.excludeFieldsWithoutExposeAnnotation();
            gson = gb.create();
        }
        return gson;
    }
    /**
     * Resolves the preferences file again on every call instead of caching it. The name comes from
     * getPreferencesName, which a subclass can override to point these accessors at another file.
     */
    private void refreshPreferences() {
        preferences = RemotePreferences.getPreferences(BaseApplication.getInstance(), getPreferencesName());
    }

    /**
     * If the key holds a non-string value, SharedPreferences throws ClassCastException. The entry
     * is then removed and defValue returned, so the next read does not fail again.
     */
    @Override
    public String getString(String key, String defValue) {
        refreshPreferences();
        String s = defValue;
        try {
            s = preferences.getString(key, defValue);
        } catch (ClassCastException ex) {
            remove(key);
            android.util.Log.w("SPPersistent",ex.getMessage(), ex);
        }
        return s;
    }

    /**
     * Writes synchronously with commit and returns its success flag; putString and remove follow
     * the same pattern.
     */
    @Override
    public boolean putLong(String key, long value) {
        refreshPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    @Override
    public boolean putString(String key, String value) {
        refreshPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    @Override
    public boolean remove(String key) {
        refreshPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        return editor.commit();
    }

    /**
     * Same as remove, but the key comes from PreferenceKey.getString; getInt relies on it to drop
     * a wrongly typed entry.
     */
    public boolean removeKey(PreferenceKey key) {
        refreshPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key.getString());
        return editor.commit();

    }

    /**
     * Same recovery as getString: a key holding another type is deleted through removeKey and
     * defValue is returned.
     */
    @Override
    public int getInt(PreferenceKey key, int defValue) {
        refreshPreferences();
        int s = defValue;
        try {
            s = preferences.getInt(key.getString(), defValue);
        } catch (ClassCastException ex) {
            removeKey(key);
            android.util.Log.w("SPPersistent", ex.getMessage(), ex);
        }
        return s;
    }

    /**
     * The object must also implement Serializable; otherwise the cast throws ClassCastException
     * here, before putSerializable's error handling, so the exception reaches the caller.
     */
    @Override
    public <T extends BaseModel> boolean putObject(String prefName, String key, T object) {
        return putSerializable(prefName, key, (Serializable) object);
    }

    /**
     * Serializes the object in memory, encodes the bytes as Base64 and stores the text under key
     * in the named preferences, returning commit's result. Any exception, such as
     * NotSerializableException from a field, is logged and gives false.
     */
    private boolean putSerializable(String prefName, String key, Serializable object) {
        boolean toReturn = false;
        SharedPreferences prefs = RemotePreferences.getPreferences(BaseApplication.getInstance(), prefName);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;

        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            String preferenceString = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            // DEFAULT encoding inserts line breaks. Stripping them keeps the stored value on one
            // line, and DEFAULT decoding in readSerializable still accepts it.
            preferenceString = preferenceString.replaceAll("\n", "");
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, preferenceString);
            toReturn = editor.commit();
        } catch (IOException e) {
            android.util.Log.w("SPPersistent",e.getMessage(), e);
        } catch (Exception e) {
            android.util.Log.w("SPPersistent",e.getMessage(), e);
        }
        finally {
            // Close errors are swallowed so the commit result is returned as it was set.
            try {
                if (oos != null) {
                    oos.flush();
                    oos.close();
                }
                baos.flush();
                baos.close();
            }catch (IOException e) {

            }
        }
        return toReturn;
    }



    /**
     * Returns null whenever readSerializable finds nothing or cannot read the value, so callers
     * must check for null.
     */
    @Override
    public <T extends BaseModel> T getObject(String prefName, String key) {
        return (T) readSerializable(prefName, key);
    }

    /**
     * Stores the JSON from the shared Gson under key. Empty JSON is not stored and gives false; an
     * exception is printed and gives false. A null object serializes to the text null, which is
     * stored.
     */
    @Override
    public <T> boolean putJson(String prefName, String key, T object) {
        boolean sucess = false;
        try
        {
            String json = createGson().toJson(object);
            if (!TextUtils.isEmpty(json))
            {
                SharedPreferences.Editor editor = RemotePreferences.getPreferences(BaseApplication.getInstance(), prefName).edit();
                editor.putString(key, json);
                sucess = editor.commit();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return sucess;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getObjectOfType(String prefName, String key, Type type) {
        T toReturn = null;
        try
        {
            String json = RemotePreferences.getPreferences(BaseApplication.getInstance(), prefName).getString(key, "");
            if (!TextUtils.isEmpty(json))
            {
                toReturn = (T)createGson().fromJson(json, type);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return toReturn;
    }

    /**
     * Names the file used by getString, putLong, putString, remove, removeKey and getInt; the
     * object methods ignore it and use their prefName argument.
     */
    protected String getPreferencesName() {
        return "public_default";
    }
}
