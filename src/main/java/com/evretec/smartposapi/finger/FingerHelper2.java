package com.evretec.smartposapi.finger;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface with a single call, getVersion, transaction code 1.
 */
public interface FingerHelper2 extends IInterface{

    String getVersion() throws RemoteException;

    abstract class Stub extends Binder implements FingerHelper2 {

        /**
         * Proxy and stub must agree on this token, which enforceInterface checks on every incoming
         * call.
         */
        private static final String DESCRIPTOR = "com.evretec.smartposapi.apiservice.finger.FingerHelper";
        static final int TRANSACTION_getVersion = 1;


        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the Stub itself when it lives in the same process, and a
         * marshalling Proxy otherwise.
         */
        public static FingerHelper2 asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof FingerHelper2)) {
                return new Proxy(iBinder);
            }
            return (FingerHelper2) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * The stub writes the no-exception header before the version string, because the proxy
         * reads the exception first.
         */
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            switch (i) {
                case 1:
                    parcel.enforceInterface(DESCRIPTOR);
                    String version = getVersion();
                    parcel2.writeNoException();
                    parcel2.writeString(version);
                    return true;
                case 1598968902:
                    // interface transaction: reply with the descriptor
                    parcel2.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }

        private static class Proxy implements FingerHelper2 {

            private IBinder mRemote;
            /**
             * Shared by all proxies of this interface. It is set only through setDefaultImpl5.
             */
            public static FingerHelper2 sDefaultImpl;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public String getVersion() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                String readString;
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // fall back to the default implementation when the transaction is not handled
                    if (!this.mRemote.transact(Stub.TRANSACTION_getVersion, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getVersion();
                    }
                    obtain2.readException();
                    // The version may be null, and a null string round-trips as null.
                    readString = obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return readString;
            }

        }

        /**
         * May be called only once per process. Any later call throws, even one with null. A null
         * argument with nothing installed returns false.
         */
        public static boolean setDefaultImpl5(FingerHelper2 aidlWorker) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (aidlWorker == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = aidlWorker;
                return true;
            }
        }

        public static FingerHelper2 getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }
    /**
     * Returns null as the version and null as the binder.
     */
    class DefaultImpl implements FingerHelper2 {


        @Override
        public String getVersion() throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
