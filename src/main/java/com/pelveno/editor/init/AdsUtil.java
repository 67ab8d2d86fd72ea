/*
 * Drives full-screen ads around the app's screens through AdCenter, keeping per-placement state in
 * static fields that every call shares. start builds a table that maps placement names to activity
 * class names, shows a loading dialog and initialises AdCenter. From then on the AdCenter
 * callbacks keep mCurrentActivity current and, through changeScreen, load and run the placement
 * tied to each screen that opens. Each placement moves through loading, loaded, wanted, showing
 * and error marks held in string builders, and every terminal outcome calls clear and
 * dismissDialog. A single 10-second timer abandons a wanted placement that never loads.
 */
package com.pelveno.editor.init;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;

import com.pelveno.editor.backapp.BackAdsUtils;
import com.pelveno.editor.dialog.DialogLoadingAds;
import com.tordania.pdfview.MainActivity;
import com.tordania.pdfview.bootpage.splash.SplashActivity;

import java.util.HashMap;
import java.util.Map;

import pdfs.editors.apps.AdCenter;
import pdfs.editors.apps.AdsListener;
import pdfs.editors.apps.RequestListener;
import pdfs.editors.boad.PushUtil;

/**
 * Every field is static, so all callers share one placement table, one loading dialog and one
 * pending timeout.
 */
public class AdsUtil {
    private final static String TAG = "AdsUtil";
    /**
     * Maps a key to {placement name, fully qualified activity class name}; key 0 is the start
     * placement, which changeScreen and onFinish handle specially.
     */
    private static HashMap<Integer, String[]> listParamAds;
    /**
     * Each mark set below stores placement names appended with no separator, and membership is an
     * indexOf substring search; for example, appending "run_app" then "read_file_pdf" leaves the
     * builder holding "run_appread_file_pdf".
     */
    private static StringBuilder adsLoaded = new StringBuilder();
    private static StringBuilder adsError = new StringBuilder();
    private static StringBuilder adsLoading = new StringBuilder();
    private static StringBuilder adsShowed = new StringBuilder();
    private static StringBuilder runAds = new StringBuilder();
    private static StringBuilder loadandrunads = new StringBuilder();
    private static String hased_id = "00000000-0000-0000-0000-000000000000";
    /**
     * Set to false when the purchase flag is stored; every load and show path checks it.
     */
    private static boolean isShowads = true;
    /**
     * Only one timeout is pending at a time; checkTimeRunning removes the previous one before
     * posting a new one.
     */
    private static Runnable mRunnable;
    /**
     * Carries the placement timeout; a no-argument Handler binds to the looper of the thread that
     * loads this class.
     */
    private static Handler handler = new Handler();
    private static Activity mCurrentActivity;
    private static OnAdsUtilListener mOnAdsUtilListener;
    /**
     * Set once AdCenter finishes with status 1; after that, changeScreen no longer starts the
     * key-0 placement.
     */
    private static boolean isDataLoaded = false;
    /**
     * The one loading dialog shown while an ad loads; showDialog replaces it and DismissTask
     * closes it.
     */
    private static DialogLoadingAds mDialog;
    /**
     * Start placement waiting for AdCenter to become ready; onFinish sets it back to null after
     * launching it.
     */
    private static String param_startapp = null;
    /**
     * Latest pending dismissal; dismissDialog cancels it before scheduling another.
     */
    private static DismissTask mDismissTask;

    private static void initAdsNetwork(final Activity context, String flurryID) {
        try {
            setDefaultAds(context);
            // The callbacks registered here make all later state changes: onFinish installs the ad
            // listener and may launch the start placement, while the screen callbacks keep
            // mCurrentActivity current.
            AdCenter.init(context, flurryID, 5, new RequestListener() {
                @Override
                public void onUpdate(boolean update) {

                }

                @Override
                public void onFinish(final int status, final String names) {
                    Log.d(TAG, "status=" + status);
                    pushNotify(context);
                    // The ad listener is installed only once init has finished, so load and show
                    // results are handled from this point on.
                    AdCenter.setAdListener(new AdsListener() {

                        @Override
                        public void onDismissed(String paramName) {
                            Log.d(TAG, "onDismissed  " + paramName + " ");
                            AdsUtil.dismissDialog();
                            clear(paramName);
                            // For the start placement, closing the ad moves on to SplashActivity
                            // and finishes the launching activity.
                            if (paramName.equals("run_app")) {
                                context.startActivity(new Intent(context, SplashActivity.class));
                                context.finish();
                            } else if (MainActivity.getMainActivity() != null)
                                if (paramName.equals("back_func")) {
                                BackAdsUtils.funcBackApp(MainActivity.getMainActivity());
                            }
                        }

                        @Override
                        public void onError(String paramName, String message) {
                            Log.d(TAG, "onError " + paramName + ": " + message + "");
                            setAdsError(paramName);
                            // An error on the start placement also moves on to SplashActivity, so
                            // the launch screen does not wait on a failed ad.
                            if (paramName.equals("run_app")) {
                                context.startActivity(new Intent(context, SplashActivity.class));
                                context.finish();
                            } else if (paramName.equals("back_func")) {
                                if (MainActivity.getMainActivity() != null) {
                                    if (MainActivity.getMainActivity().isCheckLoadedBack)
                                        MainActivity.getMainActivity().finish();
                                }
                            }
                            // When only a background load failed and nobody asked to run it, the
                            // error mark set above is kept, so a later runAds on this name finds
                            // isAdsError and clears the name instead of waiting.
                            if (isAdsShowing(paramName)) {
                                clear(paramName);
                                AdsUtil.dismissDialog();
                            } else if (isAdsLoading(paramName)) {
                                // If a run was requested, the failure ends that run and closes the
                                // dialog; otherwise only the loading mark is removed.
                                if (isRunAds(paramName)) {
                                    clear(paramName);
                                    AdsUtil.dismissDialog();
                                } else deleteAdsLoading(paramName);
                            }
                        }

                        @Override
                        public void onLoaded(String paramName) {
                            Log.d(TAG, "onLoaded  " + paramName + " run ads=" + isRunAds(paramName));
                            // A finished load turns into a show only if a run was requested first,
                            // for example by runAds being called while the load was still pending.
                            setAdsLoaded(paramName);
                            deleteAdsLoading(paramName);
                            if (isRunAds(paramName) && isShowads && !isAdsLoadAndRun(paramName))
                                showAds(mCurrentActivity, paramName);
                        }

                        @Override
                        public void onStartLoad(String paramName) {
                            Log.e("", "onStartLoad " + paramName);
                        }

                        @Override
                        public void onAdOpened(String names) {
                            Log.e("", "onAdOpened " + names);
                            // The loading dialog stays up for 2000 ms after the ad opens and is
                            // then dismissed.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AdsUtil.dismissDialog();
                                }
                            }, 2000);
                        }
                    });

                    // Only status 1 with ads enabled marks the data as loaded and may launch the
                    // start placement; any other outcome just dismisses the dialog that start
                    // showed.
                    if (status == 1 && isShowads) {
                        isDataLoaded = true;
                        Log.d(TAG, "show ads= = = =" + param_startapp);
                        boolean isShowMain = false;
                        if (listParamAds != null && listParamAds.get(0) != null) {
                            Log.d(TAG, "show ads= = = 11111=");
                            // The start placement runs only if the activity that is current when
                            // init finishes is the one mapped at key 0.
                            String myClassStr = mCurrentActivity.getClass().getName();
                            if (myClassStr.equalsIgnoreCase(listParamAds.get(0)[1]))
                                isShowMain = true;
                            Log.d(TAG, "show ads= = = 222222=");
                        }
                        if (param_startapp != null && isShowMain) {
                            Log.d(TAG, "show ads= = = 333333333=");
                            // The timeout is armed before loading, so a load that never reports
                            // back still dismisses the dialog after 10 seconds.
                            checkTimeRunning(param_startapp);
                            loadAds(mCurrentActivity, param_startapp);
                            runAds(mCurrentActivity, param_startapp);
                            param_startapp = null;
                        } else
                            AdsUtil.dismissDialog();
                    } else
                        AdsUtil.dismissDialog();
                }

                @Override
                public void onScreenCreated(Object o) {

                    // Screen callbacks pass arbitrary objects; only activities replace
                    // mCurrentActivity, but every created screen goes to changeScreen.
                    if (o instanceof Activity) {
                        mCurrentActivity = (Activity) o;
                        Log.d(TAG, mCurrentActivity.toString());
                    }
                    changeScreen(o);
                }

                @Override
                public void onScreenStart(Object o) {
                    if (o instanceof Activity) {
                        mCurrentActivity = (Activity) o;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the created screen's class name, ignoring case, with the table and loads then runs
     * the first matching placement. The key-0 entry is handled once: it is skipped after the data
     * has loaded or while a start placement is already pending; otherwise it is recorded in
     * param_startapp before loading.
     */
    public static void changeScreen(Object o) {
        try {
            Log.d(TAG, "alllllllllooooo2 " + isDataLoaded + " " + param_startapp);
            if (o instanceof Activity)
                ((Activity) o).overridePendingTransition(0, 0);
            String myClassStr = o.getClass().getName();
            if (listParamAds == null) return;
            // Connectivity is checked on mCurrentActivity rather than on o, so the created screen
            // does not have to be an activity.
            if (!isNetworkAvailable(mCurrentActivity)) return;

            for (Map.Entry<Integer, String[]> entry : listParamAds.entrySet()) {
                try {
                    if (myClassStr.equalsIgnoreCase(entry.getValue()[1])) {
                        if (entry.getKey() == 0) {
                            if (isDataLoaded) return;
                            // A pending start placement will be launched by onFinish, so it is not
                            // loaded a second time here.
                            if (param_startapp != null) return;
                            if (param_startapp == null)
                                param_startapp = listParamAds.get(0)[0];
                        }
                        // Calling runAds right after loadAds marks the placement as wanted, so
                        // onLoaded shows it once the load completes.
                        loadAds(mCurrentActivity, entry.getValue()[0]);
                        runAds(mCurrentActivity, entry.getValue()[0]);
                        // Stops at the first match; later entries that name the same class are not
                        // used.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds listParamAds and reads the purchase flag into isShowads. When the device is offline
     * it returns without initialising AdCenter, so this call produces no callbacks or ads.
     */
    public static void start(final Activity activity, String flurryId, OnAdsUtilListener onAdsUtiListener) {
        mCurrentActivity = activity;
        mOnAdsUtilListener = onAdsUtiListener;
        ConfigFlurry.funcQueryFlurry(activity);
        listParamAds = new HashMap<>();
        // Each value pairs the placement name passed to AdCenter with the activity class name that
        // changeScreen compares against.
        listParamAds.put(0, new String[]{"run_app", "com.pelveno.editor.activities.FirstActivity"});
        listParamAds.put(1, new String[]{"read_file_pdf", "com.tordania.pdfview.reader.PDFReader"});

        listParamAds.put(2, new String[]{"param_item_processor", "com.tordania.pdfview.document.tooldocument.ToolDocumentActivity"});
        listParamAds.put(2, new String[]{"param_item", "com.tordania.pdfview.document.fileBrowse.searchDocument.SearchDocumentActivity"});

        isShowads = !isBuy(activity);
        // Reset so that the start placement can be chosen again on a later start.
        isDataLoaded = false;
        if (isNetworkAvailable(mCurrentActivity)) {
            if (isShowads) {
                if (listParamAds.get(0) != null && param_startapp == null) {
                    param_startapp = listParamAds.get(0)[0];
                }
                // Shows the full-screen loading dialog before init, so the start screen stays
                // covered until onFinish or an ad callback dismisses it.
                if (param_startapp != null || listParamAds.get(0) != null) {
                    showDialog(mCurrentActivity);
                }
            }
            initAdsNetwork(activity, flurryId);
        }
    }

    /**
     * Schedules a push notification through PushUtil whose callback names FirstActivity; this runs
     * each time AdCenter init finishes.
     */
    private static void pushNotify(Activity context) {
        PushUtil.startSpecial(context, 100, "title", "content", -1, 10, "#000000", "#000000",
                "callback", "com.pelveno.editor.activities.FirstActivity");
    }

    /**
     * Entry point for on-demand placements. With ads off or no network it drops the name's marks
     * and dismisses the dialog. If the same name is already loading it does nothing and lets the
     * pending load finish. Otherwise it shows the dialog, starts a load, marks the name as wanted,
     * shows at once if the ad is already loaded, and arms the 10-second timeout.
     */
    public static void loadAndRunads(Activity activity, String paramName) {
        mCurrentActivity = activity;
        if (!isShowads || !isNetworkAvailable(activity)) {
            clear(paramName);
            AdsUtil.dismissDialog();
        } else if (!isAdsLoading(paramName)) {
                showDialog(activity);
                loadAds(activity, paramName);
                setRunAds(paramName);
                if (isAdsLoaded(paramName))
                    showAds(activity, paramName);
                checkTimeRunning(paramName);
        }
    }

    private static void loadAndShowAds(Activity activity, String paramName) {
        try {
            if (!isAdsLoaded(paramName) && !isAdsLoading(paramName) && isShowads) {
                setAdsLoading(paramName);
                AdCenter.loadAndShow(activity, paramName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setAdsLoadAndRun(String param_name) {
        try {
            int i = loadandrunads.indexOf(param_name);
            if (i != -1) return;
            loadandrunads.append(param_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isAdsLoadAndRun(String param_name) {
        return loadandrunads.indexOf(param_name) != -1;
    }

    private static void deleteLoadAndRunAds(String param_name) {
        try {
            int i = loadandrunads.indexOf(param_name);
            if (i < 0) return;
            loadandrunads.delete(i, i + param_name.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the name as wanted, then picks one case. Loaded and online shows the ad now; a
     * recorded error clears the name. A pending load re-arms the timeout and keeps the dialog up
     * so onLoaded can show the ad later. In any other case nothing will arrive, so the name is
     * cleared and the dialog dismissed.
     */
    public static void runAds(Activity activity, String paramName) {
        mCurrentActivity = activity;
        setRunAds(paramName);
        Log.d(TAG, "start runAds " + isAdsLoaded(paramName) + " " + isAdsLoading(paramName) + " " + activity.toString());
        if (isAdsLoaded(paramName) && isShowads && isNetworkAvailable(activity)) {
            showAds(activity, paramName);
            Log.d(TAG, "runAds ok");
        } else if (isAdsError(paramName)) {
            clear(paramName);
            AdsUtil.dismissDialog();
        } else if (isAdsLoading(paramName) && isNetworkAvailable(activity)) {
            checkTimeRunning(paramName);
            if (isNetworkAvailable(activity) && isShowads) {
                Log.d(TAG, "loading now");
                showDialog(activity);
            }
        } else {
            clear(paramName);
            AdsUtil.dismissDialog();
        }
    }


    /**
     * Reads the purchase flag, stored as boolean "a" in the private "pref_a" preferences; an
     * absent value counts as false.
     */
    public static boolean isBuy(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("pref_a", Context.MODE_PRIVATE);
        return prefs.getBoolean("a", false);
    }

    private static void setBuy(Context context, boolean isBuy) {
        final SharedPreferences prefs = context.getSharedPreferences("pref_a", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("a", isBuy);
        editor.apply();
    }

    /**
     * Acts only on true: it drops the tracked marks and the listener, turns AdCenter ads off and
     * stores the flag; false changes nothing.
     */
    public static void setBilling(Context context, boolean isBuy) {
        if (isBuy) {
            clearAll();
            AdCenter.setEnableAds(false);
            setBuy(context, isBuy);
        }
    }

    /**
     * Replaces any existing dialog with a new full-screen, cancelable one and shows it through
     * runOnUiThread. It returns early for a finishing activity or when the purchase flag is set.
     */
    private static void showDialog(final Activity activity) {
        Log.d(TAG, "showDialog 1" + activity.isFinishing());
        if (activity == null) return;
        try {
            if (activity.isFinishing()) return;
            try {
                if (isBuy(activity)) return;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only one dialog is kept: the old one is cancelled and dismissed before mDialog is
            // reassigned.
            if (mDialog != null) {
                mDialog.cancel();
                mDialog.dismiss();
                mDialog = null;
            }
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            mDialog = new DialogLoadingAds(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.setCancelable(true);

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "showDialog 3");
                    mDialog.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismissal is deferred and happens only when the dialog is showing; any earlier DismissTask
     * is cancelled first, so only the latest request closes the dialog.
     */
    public static void dismissDialog() {
        Log.d(TAG, "DissmissDialog 1");
        if (mDialog != null && mDialog.isShowing()) {
            if (mDismissTask != null) {
                if (!mDismissTask.isCancelled())
                    mDismissTask.cancel(true);
                mDismissTask = null;
            }
            Log.d(TAG, "DissmissDialog 2");
            mDismissTask = new DismissTask();
            mDismissTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Does no background work; it exists so that onPostExecute dismisses the dialog on the main
     * thread, whichever thread called dismissDialog.
     */
    private static class DismissTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                Log.d(TAG, "DissmissDialog 3 " + mCurrentActivity.toString());
                // Checked again because the dialog may have closed or been replaced between
                // scheduling and this point.
                if (mDialog != null && mDialog.isShowing()) {
                    Log.d(TAG, "DissmissDialog 4 ");
                    mDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * adsShowed stops the same placement from being shown twice. If it is already showing, the
     * activity is gone or ads are off, the name is cleared and the dialog dismissed, so nothing
     * keeps waiting on it.
     */
    private static void showAds(Activity activity, String paramName) {
        Log.d(TAG, "show ads 1 " + isAdsShowing(paramName));
        if (!isAdsShowing(paramName) && activity != null && !activity.isFinishing() && isShowads) {
            Log.d(TAG, "show ads 2");
            AdCenter.showAds(activity, paramName);
            setAdsShowing(paramName);
        } else {
            clear(paramName);
            AdsUtil.dismissDialog();
        }
    }

    /**
     * AdsFinished is called by the 10-second timeout when a wanted placement has not loaded.
     */
    public static interface OnAdsUtilListener {
        void AdsFinished(Activity activity, String paramName);

        void OnAdsError(Activity activity, String paramName);
    }

    public static void setDefaultAds(Activity activity) {
    }

    /**
     * Starts a load only when the name is neither loaded nor loading, ads are on and the device is
     * online. The loading mark is set before AdCenter is called, so repeated calls during the load
     * are ignored.
     */
    public static void loadAds(Activity activity, String paramName) {
        try {
            Log.d(TAG, "start loadAds " + isAdsLoaded(paramName) + "" + isAdsLoading(paramName));
            if (!isAdsLoaded(paramName) && !isAdsLoading(paramName) && isShowads && isNetworkAvailable(activity)) {
                setAdsLoading(paramName);
                Log.d(TAG, "show ads= = = 333333333=");
                AdCenter.loadAds(activity, paramName);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each set helper appends a name only once; a second call with the same name finds it through
     * indexOf and returns.
     */
    private static void setRunAds(String param_name) {
        try {
            int i = runAds.indexOf(param_name);
            if (i != -1) return;
            runAds.append(param_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setAdsLoaded(String param_name) {
        try {
            int i = adsLoaded.indexOf(param_name);
            if (i != -1) return;
            adsLoaded.append(param_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setAdsError(String param_name) {
        try {
            int i = adsError.indexOf(param_name);
            if (i != -1) return;
            adsError.append(param_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setAdsShowing(String param_name) {
        try {
            int i = adsShowed.indexOf(param_name);
            if (i != -1) return;
            adsShowed.append(param_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setAdsLoading(String param_name) {
        int i = adsLoading.indexOf(param_name);
        if (i != -1) return;
        adsLoading.append(param_name);
    }

    private static boolean isAdsLoaded(String param_name) {
        return adsLoaded.indexOf(param_name) != -1;
    }

    private static boolean isAdsError(String param_name) {
        try {
            return adsError.indexOf(param_name) != -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean isAdsLoading(String param_name) {
        return adsLoading.indexOf(param_name) != -1;
    }

    private static boolean isRunAds(String param_name) {
        return runAds.indexOf(param_name) != -1;
    }

    /**
     * Each delete helper removes the first occurrence by its span; for example, deleting "run_app"
     * from "run_appread_file_pdf" leaves "read_file_pdf". A missing name is ignored.
     */
    private static void deleteAdsLoaded(String param_name) {
        try {
            int i = adsLoaded.indexOf(param_name);
            if (i < 0) return;
            adsLoaded.delete(i, i + param_name.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void deleteRunAds(String param_name) {
        try {
            int i = runAds.indexOf(param_name);
            if (i < 0) return;
            runAds.delete(i, i + param_name.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Arms the shared timeout for one placement and replaces any timeout pending for any name, so
     * only the most recent call is timed.
     */
    private static void checkTimeRunning(final String paramName) {
        try {
            if (handler != null && mRunnable != null) {
                handler.removeCallbacks(mRunnable);
                mRunnable = null;
            }
            // 10000 ms gives a wanted placement 10 seconds to load before it is abandoned.
            int milisecond = 10000;
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    // Does nothing if the placement has loaded in the meantime or was cleared and
                    // is no longer wanted.
                    if (mCurrentActivity != null && isRunAds(paramName) && !isAdsLoaded(paramName)) {
                        Log.d(TAG, "Timeout: " + paramName);
                        clear(paramName);
                        AdsUtil.dismissDialog();
                        if (mOnAdsUtilListener != null)
                            mOnAdsUtilListener.AdsFinished(mCurrentActivity, paramName);
                    }
                }
            };
            if (handler != null)
                handler.postDelayed(mRunnable, milisecond);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the loaded, error, loading and run marks and drops the listener.
     */
    public static void clearAll() {
        try {
            mOnAdsUtilListener = null;
            if (adsLoaded != null) adsLoaded.setLength(0);
            if (adsError != null) adsError.setLength(0);
            if (adsLoading != null) adsLoading.setLength(0);
            if (runAds != null) runAds.setLength(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the name from all six mark sets, returning it to its initial state so that a later
     * loadAds can start it again.
     */
    private static void clear(final String paramName) {
        deleteAdsLoaded(paramName);
        deleteAdsError(paramName);
        deleteAdsLoading(paramName);
        deleteAdsShowing(paramName);
        deleteRunAds(paramName);
        deleteLoadAndRunAds(paramName);
    }

    private static void deleteAdsShowing(String param_name) {
        try {
            int i = adsShowed.indexOf(param_name);
            if (i < 0) return;
            adsShowed.delete(i, i + param_name.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void deleteAdsError(String param_name) {
        try {
            int i = adsError.indexOf(param_name);
            if (i < 0) return;
            adsError.delete(i, i + param_name.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void deleteAdsLoading(String param_name) {
        try {
            int i = adsLoading.indexOf(param_name);
            if (i < 0) return;
            adsLoading.delete(i, i + param_name.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isAdsShowing(String param_name) {
        return adsShowed.indexOf(param_name) != -1;
    }

    /**
     * Uses the active network that ConnectivityManager reports; a missing manager or an
     * unconnected network gives false.
     */
    public static boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
