package com.evretec.smartposapi.finger;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A fingerprint image or configuration held by the service side. It has no calls of its own: it
 * crosses the binder as its IBinder and is wrapped again on the other side.
 */
public interface IFingerprintImage extends IInterface {

    abstract class Stub extends Binder implements IFingerprintImage {

        private static final String DESCRIPTOR = "com.evretec.smartposapi.apiservice.finger.IFingerprintImage";

        public Stub() {
            // attachInterface registers this object under DESCRIPTOR, so that queryLocalInterface
            // in the same process returns the Stub itself rather than a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the Stub itself when it lives in the same process, and a
         * Proxy holding the binder otherwise.
         */
        public static IFingerprintImage asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IFingerprintImage)) {
                return new Proxy(iBinder);
            }
            return (IFingerprintImage) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Keeps only the binder, so that asBinder hands back the same remote object when the image
         * is passed on again.
         */
        private static class Proxy implements IFingerprintImage {

            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }
        }
    }
}
