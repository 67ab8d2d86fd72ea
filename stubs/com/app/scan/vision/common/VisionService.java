/*
 * Stand-in for the HiAI vision service's AIDL interface (served only by the HiAI system app on
 * Huawei devices). Stub.asInterface hands back the service object of a binder in this process,
 * which is how a bound service looks on the JVM (Robolectric runs everything in one process).
 */
package com.app.scan.vision.common;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

public interface VisionService extends IInterface {

    boolean startEngine(int engineType) throws RemoteException;

    AnnotateResult annotate(Bitmap bitmap, Feature feature, VisionOptions options) throws RemoteException;

    abstract class Stub extends Binder implements VisionService {
        private static final String DESCRIPTOR = "com.huawei.hiai.vision.visionkit.IHwVisionService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static VisionService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof VisionService) {
                return (VisionService) local;
            }
            // Generated AIDL code wraps a binder of another process in a Proxy; this stub throws
            // instead.
            throw new IllegalStateException("The HiAI vision service of another process cannot be reached here");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
