/*
 * Starts the Flurry agent, fetches its remote config and, once a fetched config is activated,
 * parses it into the shared static lists and into ad IDs kept in SharedPreferences.
 * funcQueryFlurry must run first; its listener calls initData from onActivateComplete, and
 * isCheckQuery lets that happen once per funcQueryFlurry call. initData fills mListUpdateVersion
 * from the "update" key and listMoreAppObject from the "ma" key, then reads native, banner and
 * native-banner ID lists from AdCenter and stores each ID by its type. Every getter and setter
 * uses the one preferences file named after the package, so the public getters return what
 * initData wrote or their defaults.
 */
package com.pelveno.editor.init;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryConfig;
import com.flurry.android.FlurryConfigListener;
import com.pelveno.editor.config.SecurityUtils;
import com.pelveno.editor.moreapp.MoreAppObject;
import com.pelveno.editor.updateapp.UpdatedModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pdfs.editors.apps.AdCenter;

public class ConfigFlurry {
    public static String TAG = ConfigFlurry.class.getName();
    /**
     * Filled by initData in the order of the "apps" array and read by MoreAppDialog and
     * RemotesMoreApp, which treat an empty list as nothing to show; it stays empty until a config
     * has been activated and parsed.
     */
    public static ArrayList<MoreAppObject> listMoreAppObject = new ArrayList<>();
    /**
     * Gets one UpdatedModel appended each time the "update" value parses fully.
     */
    public static ArrayList<UpdatedModel> mListUpdateVersion = new ArrayList<>();

    /**
     * Guards initData so repeated activations within one funcQueryFlurry call do not append the
     * same entries to the static lists twice.
     */
    private static boolean isCheckQuery = false;
    private static boolean isCheckChangeScreen = false;

    /**
     * Keys in the package-named preferences file; the two NUMBER_BACK keys hold ints that read
     * back as 1 when never set, and the rest hold strings that read back as "".
     */
    private static final String NUMBER_BACK_APP = "NUMBER_BACK_APP";
    private static final String NUMBER_BACK_FILE = "NUMBER_BACK_FILE";
    private static final String ID_BANNER_FB = "ID_BANNER_FB";
    private static final String ID_BANNER_ADMOB = "ID_BANNER_ADMOB";
    private static final String ID_NATIVE_FB = "ID_NATIVE_FB";
    private static final String ID_NATIVE_BANNER_FB = "ID_NATIVE_BANNER_FB";
    private static final String ID_NATIVE_BANNER_ADMOB = "ID_NATIVE_BANNER_ADMOB";
    private static final String ID_NATIVE_ADMOB = "ID_NATIVE_ADS";
    private static final String CHECK_FB = "CHECK_FB";

    /**
     * The fetch is asynchronous, so the static lists are still empty when this returns and fill
     * only later from onActivateComplete. The activity is captured by the listener for initData's
     * AdCenter lookups and preference writes. Any exception while building the agent or
     * registering is logged and swallowed, leaving the lists empty.
     */
    static void funcQueryFlurry(final Activity activity) {
        try {
            // Reset before the new listener is registered, so this call's activation can run
            // initData again.
            isCheckQuery = false;
            isCheckChangeScreen = false;
            // The Flurry key is kept encoded in Constants and must be decoded here before it is
            // passed to the builder.
            final String flurryID = SecurityUtils.decode(Constants.ID_FLURRY);
            new FlurryAgent
                    .Builder()
                    .build(activity, flurryID);
            final FlurryConfig mFlurryConfig = FlurryConfig.getInstance();
            mFlurryConfig.registerListener(new FlurryConfigListener() {
                @Override
                public void onFetchSuccess() {
                    // Activating the fetched values is what leads to onActivateComplete below,
                    // where initData reads them.
                    mFlurryConfig.activateConfig();
                    Log.e("TAGGGGG", "onFetchSuccess");
                }

                // Nothing is activated on this path, so initData is not reached from it.
                @Override
                public void onFetchNoChange() {
                }

                @Override
                public void onFetchError(boolean b) {
                    Log.e("TAGGGGG", "onFetchError");
                    if (!isCheckChangeScreen) {
                        isCheckChangeScreen = true;
                    }
                }

                @Override
                public void onActivateComplete(boolean b) {
                    Log.e("TAGGGGG", "onActivateComplete");
                    // The flag is set only after initData returns, and initData catches its own
                    // exceptions, so even a failed parse counts as the one run.
                    if (!isCheckQuery) {
                        initData(mFlurryConfig, activity);
                        isCheckQuery = true;
                    }
                }
            });
            mFlurryConfig.fetchConfig();
        } catch (Exception ex) {
            Log.e("TAGGGGG", "Exception__total: " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * All three stages share one try block, so the order matters: an exception in the "update"
     * stage skips the more-apps list and every ad ID, and an exception in the "ma" stage skips the
     * ad IDs but keeps the update entry already added. Any JSON or number error is logged and
     * swallowed.
     */
    private static void initData(FlurryConfig mFlurryConfig, Activity activity) {
        try {
            // A missing key falls back to "", and any text that does not decode to a JSON object
            // makes the constructor throw and ends initData.
            final String strQueryUpdateFlurry = mFlurryConfig.getString("update", "");
            String strDecodeUpdateFlurry = SecurityUtils.decode(strQueryUpdateFlurry);
            JSONObject jsonObject = new JSONObject(strDecodeUpdateFlurry);
            UpdatedModel updateAppObject = new UpdatedModel();
            // Each getString, getInt and getBoolean throws JSONException when its key is missing
            // or cannot be coerced, so all six fields must be present.
            updateAppObject.setTitle(jsonObject.getString("title"));
            updateAppObject.setDes(jsonObject.getString("des"));
            updateAppObject.setStatus(jsonObject.getInt("status"));
            updateAppObject.setUrl(jsonObject.getString("url"));
            updateAppObject.setForce(jsonObject.getBoolean("force"));
            updateAppObject.setVersionCode(jsonObject.getInt("version_code"));
            // Added before "ma" is parsed, so this entry survives a later failure in the same run.
            mListUpdateVersion.add(updateAppObject);

            final String strQueryFlurry = mFlurryConfig.getString("ma", "-1");
            String strDecodeFlurry = SecurityUtils.decode(strQueryFlurry);
            final JSONObject mObject = new JSONObject(strDecodeFlurry);
            final JSONArray jsArray = mObject.getJSONArray("apps");
            // Each element needs all eight keys; a bad element throws mid-loop, keeping the apps
            // already added and skipping the rest along with all ad IDs.
            int size = jsArray.length();
            for (int i = 0; i < size; i++) {
                JSONObject mObjectApp = jsArray.getJSONObject(i);
                // priority arrives as a string and is converted with Integer.parseInt, so "3"
                // becomes 3 while a non-numeric value throws NumberFormatException.
                MoreAppObject moreAppObject = new MoreAppObject(
                        mObjectApp.getString("pkm"),
                        mObjectApp.getString("icon"),
                        mObjectApp.getString("des"),
                        mObjectApp.getString("cover"),
                        mObjectApp.getString("title"),
                        Integer.parseInt(mObjectApp.getString("priority")),
                        mObjectApp.getString("numberRate"),
                        mObjectApp.getString("totalDownload")
                );
                listMoreAppObject.add(moreAppObject);
            }

            // The ID text must be a JSON object whose "ads" array has elements with "type" and
            // "id". Types other than "fb" and "admob" are ignored, and when two elements share a
            // type the later one wins: "fb" with id A and then "fb" with id B leaves ID_NATIVE_FB
            // as B.
            String nativeId = AdCenter.getID("Native", "run_app", activity);
            JSONObject jsonObj = new JSONObject(nativeId);
            JSONArray jsonNative = jsonObj.getJSONArray("ads");
            for (int j = 0; j < jsonNative.length(); j++) {
                JSONObject jsonGetIDNative = jsonNative.getJSONObject(j);
                if (jsonGetIDNative.getString("type").equals("fb")) {
                    setIdNativeFacebook(activity, jsonGetIDNative.getString("id"));
                } else if (jsonGetIDNative.getString("type").equals("admob")) {
                    setIdNativeAdMob(activity, jsonGetIDNative.getString("id"));
                }
            }

            // Same pattern as the native IDs, written to the banner keys.
            String bannerId = AdCenter.getID("Banner", "run_app", activity);
            JSONObject jsonObjBanner = new JSONObject(bannerId);
            JSONArray jsonBanner = jsonObjBanner.getJSONArray("ads");
            for (int j = 0; j < jsonBanner.length(); j++) {
                JSONObject jsonGetIDBanner = jsonBanner.getJSONObject(j);
                if (jsonGetIDBanner.getString("type").equals("fb")) {
                    setIdBannerFacebook(activity, jsonGetIDBanner.getString("id"));
                } else if (jsonGetIDBanner.getString("type").equals("admob")) {
                    setIdBannerAdMob(activity, jsonGetIDBanner.getString("id"));
                }
            }

            // Same pattern again for the native-banner keys.
            String nativeBannerId = AdCenter.getID("NativeBanner", "run_app", activity);
            JSONObject jsonObjNativeBanner = new JSONObject(nativeBannerId);
            JSONArray jsonNativeBanner = jsonObjNativeBanner.getJSONArray("ads");
            for (int j = 0; j < jsonNativeBanner.length(); j++) {
                JSONObject jsonGetIDNativeBanner = jsonNativeBanner.getJSONObject(j);
                if (jsonGetIDNativeBanner.getString("type").equals("fb")) {
                    setIdNativeBannerFacebook(activity, jsonGetIDNativeBanner.getString("id"));
                } else if (jsonGetIDNativeBanner.getString("type").equals("admob")) {
                    setIdNativeBannerAdMob(activity, jsonGetIDNativeBanner.getString("id"));
                }
            }
        } catch (Exception e) {
            Log.e("TAGGGGG", "Exception_onActivateComplete: " + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * apply writes to disk in the background but updates the in-memory preferences at once, so a
     * getter called right after sees the new value.
     */
    private static void setIdBannerFacebook(Activity activity , String idAds) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ID_BANNER_FB, idAds);
        editor.apply();
    }

    private static void setIdNativeFacebook(Activity activity , String idAds) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ID_NATIVE_FB, idAds);
        editor.apply();
    }

    private static void setIdNativeBannerFacebook(Activity activity , String idAds) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ID_NATIVE_BANNER_FB, idAds);
        editor.apply();
    }

    private static void setIdNativeBannerAdMob(Activity activity , String idAds) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ID_NATIVE_BANNER_ADMOB, idAds);
        editor.apply();
    }

    /**
     * Stores the given string under CHECK_FB, the value getEnableFB returns.
     */
    private static void setEnableFB(Activity activity , String idAds) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(CHECK_FB, idAds);
        editor.apply();
    }

    private static void setIdNativeAdMob(Activity activity , String idAds) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ID_NATIVE_ADMOB, idAds);
        editor.apply();
    }

    private static void setIdBannerAdMob(Activity activity , String idAds) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ID_BANNER_ADMOB, idAds);
        editor.apply();
    }

    /**
     * Returns "" when no ID of this kind has been written, for example before the first activation
     * or when the config listed no "fb" banner.
     */
    public static String getIdBannerFB(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return sharedPreferences.getString(ID_BANNER_FB,"");
    }

    public static String getIdNativeFB(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return sharedPreferences.getString(ID_NATIVE_FB,"");
    }

    public static String getIdNativeBannerFB(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return sharedPreferences.getString(ID_NATIVE_BANNER_FB,"");
    }

    public static String getIdNativeBannerAdMob(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return sharedPreferences.getString(ID_NATIVE_BANNER_ADMOB,"");
    }

    public static String getEnableFB(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return sharedPreferences.getString(CHECK_FB,"");
    }

    public static String getIdBannerAdMob(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return sharedPreferences.getString(ID_BANNER_ADMOB,"");
    }

    public static String getIdNativeAdMob(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return sharedPreferences.getString(ID_NATIVE_ADMOB,"");
    }

    public static void setNumberBackApp(Activity activity , int number) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(NUMBER_BACK_APP, number);
        editor.apply();
    }

    public static int getNumberBackApp(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        // Defaults to 1 when setNumberBackApp has never stored a value.
        return sharedPreferences.getInt(NUMBER_BACK_APP, 1);
    }

    public static void setNumberBackFile(Activity activity , int number) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(NUMBER_BACK_FILE, number);
        editor.apply();
    }

    public static int getNumberBackFile(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        // Defaults to 1 when setNumberBackFile has never stored a value.
        return sharedPreferences.getInt(NUMBER_BACK_FILE, 1);
    }
}
