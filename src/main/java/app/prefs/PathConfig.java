/*
 * Static accessors over PreferenceStore's preferences: a "so_path" string, a global model version
 * under "model_v" (default 1), and per-model versions in one JSON string under
 * "model_json_current_conf". That JSON has the form
 * {"config":[{"<TYPE>":{"version":n,"extra":""}},...]}, and a missing or unparsable value is
 * replaced by a default with every type at version 1. BaseClassifier compares the per-model and
 * global versions to decide whether to download.
 */
package app.prefs;

import android.content.SharedPreferences;

import app.classifier.Models;
import app.util.TfUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PathConfig {
    public static void setSoPath(String path) {
        SharedPreferences.Editor edit = PreferenceStore.getInstance().edit();
        edit.putString("so_path", path);
        // commit() writes synchronously, unlike the per-model setter, which uses apply().
        edit.commit();
    }

    public static String getSoPath() {
        return PreferenceStore.getInstance().getPreferences().getString("so_path", "");
    }

    private static JSONObject createDefaultConfig() {
        JSONObject root = new JSONObject();
        JSONObject modelObj = new JSONObject();
        try {
            modelObj.put("version", 1);
            modelObj.put("extra", "");

            JSONArray users = new JSONArray();
            for (Models.ModelType mt : Models.ModelType.values()) {
                JSONObject item = new JSONObject();
                // Copies modelObj through its text so each type gets its own object instead of
                // sharing one.
                item.put(mt.toString(), new JSONObject(modelObj.toString()));
                users.put(item);
            }

            root.put("config", users);
        } catch (JSONException e) {
            TfUtil.logError(e.getMessage());
        }

        return root;
    }

    public static void setGlobalModelVersion(int version) {
        SharedPreferences.Editor edit = PreferenceStore.getInstance().edit();
        edit.putInt("model_v", version);
        edit.commit();
    }

    public static int getGlobalModelVersion() {
        // Defaults to 1 like every per-model entry, so with nothing stored no version mismatch is
        // seen.
        return PreferenceStore.getInstance().getPreferences().getInt("model_v", 1);
    }

    public synchronized static void setModelCurrentVersion(Models.ModelType type, int version) {
        SharedPreferences prefs = PreferenceStore.getInstance().getPreferences();
        String storedConf = prefs.getString("model_json_current_conf", ""); // get current configuration
        JSONObject Root = null;
        try {
            // A missing or unparsable stored value falls back to the default config for every
            // type.
            Root = new JSONObject(storedConf);
        } catch (JSONException e) {
            // create default config
            Root = createDefaultConfig();
        }

        // update configure
        try {
            // get keyword config
            JSONArray jsonUsers = Root.getJSONArray("config");
            for (int i = 0; i < jsonUsers.length(); ++i) {
                JSONObject item = (JSONObject) jsonUsers.get(i);
                // Only the first matching entry changes; a type with no entry is not added here,
                // so the write keeps the old config.
                if (item.has(type.toString())) {
                    item.getJSONObject(type.toString()).put("version", version);
                    break;
                }
            }
        } catch (JSONException e) {
            TfUtil.logError("setModelCurrentVersion:" + e.getMessage());
        }

        // save
        TfUtil.logDebug("update configure to : " + Root.toString());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("model_json_current_conf", Root.toString());
        // apply() persists asynchronously; the in-memory preferences already hold the new text.
        edit.apply();
    }

    public static int getModelCurrentVersion(Models.ModelType type) {
        SharedPreferences prefs = PreferenceStore.getInstance().getPreferences();
        String storedConf = prefs.getString("model_json_current_conf", ""); // get current configuration
        JSONObject Root = null;
        try {
            Root = new JSONObject(storedConf);
        } catch (JSONException e) {
            // 配置文件本身都有问题，要重新生成默认的配置文件
            Root = createDefaultConfig();
        }

        // Stays 1 when the type has no entry or the JSON cannot be read.
        int v = 1;
        // get keyword configuration
        try {
            JSONArray jsonUsers = Root.getJSONArray("config");
            boolean found = false;
            for (int i = 0; i < jsonUsers.length(); ++i) {
                JSONObject item = (JSONObject) jsonUsers.get(i);
                if (item.has(type.toString())) {
                    v = item.getJSONObject(type.toString()).getInt("version");
                    found = true;
                    break;
                }
            }

            // Adds a version-1 entry so later reads and setModelCurrentVersion find the type.
            if (!found) {
                JSONObject modelObj = new JSONObject();
                modelObj.put("version", 1);
                modelObj.put("extra", "");
                JSONObject item = new JSONObject();
                item.put(type.toString(), modelObj);

                JSONArray array = Root.getJSONArray("config");
                array.put(item);
            }
        } catch (JSONException e) {
            TfUtil.logError("getModelCurrentVersion: " + e.getMessage());
        }

        // Writes the config back on every read, which also persists a freshly built default.
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("model_json_current_conf", Root.toString());
        edit.apply();
        return v;
    }
}
