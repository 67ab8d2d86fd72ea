/*
 * Lazily creates one holder for the private "kai_shared" preferences from the App context on the
 * first getInstance(). edit() returns a new editor each call, which callers must commit or apply.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.scan.App;

public class PreferenceStore {
    private static PreferenceStore _instance;
    private SharedPreferences prefs;

    private PreferenceStore() {
        prefs = App.getContext().getSharedPreferences("kai_shared", Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance() {
        // Checked again inside the lock so two racing first callers still build one instance.
        if (_instance == null) {
            synchronized (PreferenceStore.class) {
                if (_instance == null) {
                    _instance = new PreferenceStore();
                }
            }
        }
        return _instance;
    }

    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }

    public SharedPreferences getPreferences() {
        return prefs;
    }
}
