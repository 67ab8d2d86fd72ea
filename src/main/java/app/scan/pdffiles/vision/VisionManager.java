/*
 * Keeps one process-wide connection to the external vision service and reports its state through a
 * single static callback. If a service is already held, init reports success at once; otherwise it
 * starts a bind, whose result arrives in VisionServiceConnection. That class and
 * VisionDeathRecipient write the package-private service field directly. unbind drops the
 * connection, the callback and the service.
 */
package app.scan.pdffiles.vision;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import vision.pdf.viewer.ads.VisionCallback;
import com.app.scan.vision.common.VisionService;
import com.app.scan.vision.common.base.VisionLog;

/**
 * Binds to the HiAI vision service and reports the connection state to the registered callback.
 */
public class VisionManager {

    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile VisionManager instance;
    /**
     * Static, so each init call replaces the callback for every caller.
     */
    private static VisionCallback listener;
    VisionService service;
    IBinder.DeathRecipient deathRecipient = new VisionDeathRecipient(this);
    private ServiceConnection connection = new VisionServiceConnection(this);
    private Context context;

    private VisionManager() {

    }


    final void notifyDisconnected() {
        VisionCallback callback = listener;
        if (callback != null)
            callback.onFailure();
    }


    final void notifyConnected() {
        VisionCallback callback = listener;
        if (callback != null)
            callback.onSuccess();
    }


    public static final VisionManager getInstance() {
        if (instance == null) {
            synchronized (VisionManager.class) {
                if (instance == null)
                    instance = new VisionManager();
            }
        }
        return instance;
    }


    private synchronized void bindService() {

        Intent service = new Intent();
        service.setComponent(new ComponentName("com.huawei.hiai", "com.huawei.hiai.vision.hwvisionservice.server.HwVisionService"));
        service.setPackage(this.context.getPackageName());
        VisionLog.info("HwVisionManager", "to call bindService com.huawei.hiai");
        // Starts the service if it is not running.
        this.context.bindService(service, this.connection, Context.BIND_AUTO_CREATE);

    }

    public VisionService getService() {
        return this.service;
    }


    public synchronized void init(Context context, VisionCallback visionListener) {
        // Keeps the application context, so an Activity passed in is not held by the singleton.
        this.context = !(context instanceof Application) ? context.getApplicationContext() : context;
        listener = visionListener;
        if (this.service != null) {
            notifyConnected();
        } else {
            bindService();
        }
    }


    public synchronized void unbind() {
        // Needs a prior init, since context is only set there.
        this.context.unbindService(this.connection);
        listener = null;
        this.service = null;
    }
}
