/*
 * Application subclass that sets up process-wide services at startup. attachBaseContext first
 * moves a legacy external-storage folder and then installs MultiDex. onCreate publishes the
 * singleton, picks a FeatureFlagsHolder, builds the PathManager that logging uses, and then runs
 * the remaining initializers and ARouter. getChannel resolves the distribution channel once and
 * caches it.
 */
package com.tordania.pdfview.share;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import app.channel.reader.afe.ChannelReader;
import app.flags.FeatureFlags;
import app.flags.FeatureFlagsHolder;

import com.tordania.pdfview.share.http2.HttpRequestFactory;
import com.tordania.pdfview.share.config.CacheDirs;
import com.tordania.pdfview.share.util.DeviceChecks;
import com.tordania.pdfview.share.util.DensityUtils;
import com.tordania.pdfview.share.util.LogUtil;
import com.tordania.pdfview.share.util.PathManager;

import java.io.File;

public class BaseApplication extends Application {

    private static final String RELEASE_TEST = "release_test";
    /**
     * Set in onCreate, so getInstance returns null to any caller that runs before it.
     */
    private static BaseApplication sInstance;

    private PathManager mSdcardManager;
    private FeatureFlagsHolder refWatcher;
    private String mChannel;

    public static BaseApplication getInstance() {
        return sInstance;
    }

    /**
     * Casts the application context, so it throws ClassCastException unless the app is a
     * BaseApplication. It returns null before onCreate has run.
     */
    public static FeatureFlagsHolder getRefWatcher(Context context) {
        BaseApplication application = (BaseApplication) context.getApplicationContext();
        return application.refWatcher;
    }

    private void initARouter() {
        ARouter.init(sInstance);
    }

    private void initialize() {
        AppInitializer.init(this);
        HttpRequestFactory.getOrCreateInstance();
        CacheDirs.getInstance(this).initialize();

        if (DeviceChecks.isAtLeastPie()) {
            DensityUtils.disableHiddenApiWarning();
        }
    }

    /**
     * Returns the shared FeatureFlagsHolder.INSTANCE when FeatureFlags reports enabled for this
     * context, otherwise the holder from FeatureFlags.getInstance.
     */
    private FeatureFlagsHolder setupLeakCanary() {
        if (FeatureFlags.isEnabled(this)) {
            return FeatureFlagsHolder.INSTANCE;
        } else {
            return FeatureFlags.getInstance(this);
        }
    }

    // Moves a legacy "pdf editor" folder on external storage to the current app directory.
    private void unifiedRootDir() {
        final File sdCard = Environment.getExternalStorageDirectory();
        if (sdCard == null || !sdCard.canRead()) {
            return;
        }
        // File.list returns null when the path is not a readable directory, hence the null check
        // below.
        String[] list = new File(Environment.getExternalStorageDirectory().getAbsolutePath())
                .list();
        if (list == null) {
            return;
        }
        for (String name : list) {
            if ("pdf editor".equals(name)) {
                File oldDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + "pdf editor");
                if (oldDir.exists()) {
                    // The move happens in two steps: first to pdf_editor_tmp in the same parent,
                    // then to the app directory. The second step runs only if the first rename
                    // succeeded.
                    File newDir = new File(oldDir.getParentFile().getAbsolutePath()
                            .concat(File.separator).concat("pdf_editor_tmp"));
                    if (oldDir.renameTo(newDir)) {
                        newDir.renameTo(new File(CacheDirs.getAppDirPath()));
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before the base context is attached, so it uses only static calls (Environment,
        // CacheDirs.getAppDirPath), not this context.
        unifiedRootDir();
        super.attachBaseContext(base);
        // Installed here so that classes in secondary dex files can load before onCreate.
        MultiDex.install(base);
    }

    public String getChannel() {
        // Lookup order is the cached field, then the stored "channel" preference, then
        // ChannelReader. Only a non-null read is saved. "Undefine" is cached in memory but not
        // stored, so the next process start tries ChannelReader again.
        if (mChannel == null) {
            SharedPreferences preferences = getPreferences();

            String channel = preferences.getString("channel", null);

            if (channel == null) {
                channel = ChannelReader.readChannel(getApplicationContext());
                if (channel != null) {
                    preferences.edit().putString("channel", channel).apply();
                } else {
                    channel = "Undefine";
                }
            }
            mChannel = channel;
        }
        return mChannel;
    }

    public SharedPreferences getPreferences() {
        // Private preferences file named after this class's fully qualified name; getChannel keeps
        // its "channel" key here.
        return getSharedPreferences(BaseApplication.class.getName(), Context.MODE_PRIVATE);
    }

    public boolean isCNVersionFromPackage() {
        return false;
    }

    public String getVersionName() {
        return "1.0";
    }

    public PathManager getSDCardManager() {
        return mSdcardManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because initARouter passes sInstance and UserSession's constructor reads
        // it through getInstance.
        sInstance = this;
        refWatcher = setupLeakCanary();
        // Must come before LogUtil.init, which takes its log directory from this manager.
        mSdcardManager = PathManager.getInstance(this);
        LogUtil.init(mSdcardManager.getLogDir(), "log", 290);
        initialize();
        initARouter();
    }

    protected void setStrictMode() {
        // Permits every operation on the calling thread, while the VM policy detects all checks
        // and only logs violations.
        StrictMode.setThreadPolicy(
                new StrictMode.ThreadPolicy.Builder().permitAll().build());
        StrictMode.setVmPolicy(
                new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
    }

}
