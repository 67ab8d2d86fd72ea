/*
 * Clears the manager's service when the remote process dies, unlinking itself first. With service
 * null, the next VisionManager.init binds again instead of reporting success.
 */
package app.scan.pdffiles.vision;

import android.os.IBinder;

import com.app.scan.vision.common.base.VisionLog;

class VisionDeathRecipient implements IBinder.DeathRecipient {
    final VisionManager owner;

    VisionDeathRecipient(VisionManager owner2) {
        this.owner = owner2;
    }

    @Override
    public void binderDied() {
        VisionLog.error("HwVisionManager", "binderDied");
        VisionManager visionManager = this.owner;
        if (visionManager.service != null) {
            visionManager.service.asBinder().unlinkToDeath(this.owner.deathRecipient, 0);
        }
        this.owner.service = null;
    }
}
