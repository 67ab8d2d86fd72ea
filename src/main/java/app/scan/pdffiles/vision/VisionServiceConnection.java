/*
 * Receives bind results for VisionManager. On connect it wraps the binder as VisionService, links
 * the death recipient and reports success. On disconnect it clears the service and reports
 * failure.
 */
package app.scan.pdffiles.vision;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.app.scan.vision.common.VisionService;
import com.app.scan.vision.common.base.VisionLog;

class VisionServiceConnection implements ServiceConnection {
    final VisionManager owner;

    VisionServiceConnection(VisionManager owner2) {
        this.owner = owner2;
    }

    @Override // android.content.ServiceConnection
    public void onServiceConnected(ComponentName name, IBinder service) {
        VisionLog.info("HwVisionManager", "Vision service connected!");
        VisionManager visionManager = this.owner;
        visionManager.service = VisionService.Stub.asInterface(service);
        try {
            // A failed link is only logged; the connection is still reported as successful.
            visionManager.service.asBinder().linkToDeath(this.owner.deathRecipient, 0);
        } catch (RemoteException e) {
            VisionLog.error("HwVisionManager", "Link to death error." + e.getMessage());
        }
        this.owner.notifyConnected();
    }

    @Override // android.content.ServiceConnection
    public void onServiceDisconnected(ComponentName name) {
        // Cleared before the callback, so a listener sees no stale service.
        this.owner.service = null;
        this.owner.notifyDisconnected();
        VisionLog.info("HwVisionManager", "service disconnected" + name);
    }
}
