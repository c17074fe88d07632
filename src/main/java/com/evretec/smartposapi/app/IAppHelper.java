/*
 * Defines a binder contract for three app operations (checking, installing from a Uri and
 * removing), each returning a boolean, together with the two ends that carry it between processes.
 * A caller turns an IBinder into the interface with Stub.asInterface. That gives the local Stub
 * when the binder lives in the same process, and otherwise a Proxy. The Proxy packs the arguments
 * into a Parcel and sends them under a numbered transaction. The service's Stub.onTransact unpacks
 * them in the same order, calls its own implementation and writes back a no-exception header
 * followed by an int flag. Both ends must agree on the descriptor, the transaction numbers and the
 * argument layout.
 */
package com.evretec.smartposapi.app;

public interface IAppHelper extends android.os.IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements com.evretec.smartposapi.app.IAppHelper {
        /**
         * Interface token that every Proxy call writes first and that onTransact checks with
         * enforceInterface. Both processes must use the identical string, or enforceInterface
         * throws before any argument is read.
         */
        private static final java.lang.String DESCRIPTOR = "com.evretec.smartposapi.apiservice.app.IAppHelper";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface find it, so in-process callers skip the Proxy and call the Stub
            // directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IAppHelper interface,
         * generating a proxy if needed.
         */
        public static com.evretec.smartposapi.app.IAppHelper asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // This is non-null only when the binder is a Stub in this process implementing the
            // same descriptor. A remote binder yields null and falls through to the Proxy below.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.evretec.smartposapi.app.IAppHelper))) {
                return ((com.evretec.smartposapi.app.IAppHelper) iin);
            }
            // A new Proxy wraps the binder on every call to asInterface; nothing is cached here.
            return new com.evretec.smartposapi.app.IAppHelper.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_checkApp: {
                    // Rejects a parcel whose leading token is not DESCRIPTOR, before _arg0 is
                    // read.
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    boolean _result = this.checkApp(_arg0);
                    // The no-exception header must come before the result, because the Proxy's
                    // readException consumes it before readInt. The boolean travels as 1 for true
                    // and 0 for false.
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_installApp: {
                    data.enforceInterface(descriptor);
                    android.net.Uri _arg0;
                    // A leading int says whether a Uri follows. 0 means the caller passed null, so
                    // nothing more is read. This mirrors the flag written in the Proxy's
                    // installApp.
                    if ((0 != data.readInt())) {
                        _arg0 = android.net.Uri.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    boolean _result = this.installApp(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_removeApp: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    boolean _result = this.removeApp(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                default: {
                    // Codes other than the three calls and the descriptor query go to Binder's own
                    // handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.evretec.smartposapi.app.IAppHelper {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean checkApp(java.lang.String app) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(app);
                    // transact returns false when the remote side did not handle the code. Only in
                    // that case, and only if a default implementation was registered, is the call
                    // answered locally instead of reading the reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_checkApp, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().checkApp(app);
                    }
                    // Rethrows any exception the service wrote in place of the no-exception
                    // header, so the result int is read only from a clean reply.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    // Both parcels return to the pool on every path, including the early
                    // default-implementation return and thrown exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean installApp(android.net.Uri app) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the 1/0 presence flag that onTransact reads before deciding whether
                    // to unparcel a Uri.
                    if ((app != null)) {
                        _data.writeInt(1);
                        app.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_installApp, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().installApp(app);
                    }
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean removeApp(java.lang.String app) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(app);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_removeApp, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().removeApp(app);
                    }
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * A process-wide fallback shared by every Proxy, filled only through setDefaultImpl.
             */
            public static com.evretec.smartposapi.app.IAppHelper sDefaultImpl;
        }

        /**
         * Codes start at FIRST_CALL_TRANSACTION and follow declaration order, so checkApp is +0,
         * installApp +1 and removeApp +2. Proxy and Stub must number them identically.
         */
        static final int TRANSACTION_checkApp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_installApp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_removeApp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);

        /**
         * After one successful registration, any further call throws, even one passing null. A
         * null argument on an empty slot returns false and changes nothing.
         */
        public static boolean setDefaultImpl(com.evretec.smartposapi.app.IAppHelper impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.evretec.smartposapi.app.IAppHelper getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    public boolean checkApp(java.lang.String app) throws android.os.RemoteException;

    public boolean installApp(android.net.Uri app) throws android.os.RemoteException;

    public boolean removeApp(java.lang.String app) throws android.os.RemoteException;

    /**
     * A stand-alone implementation in which every operation reports false and asBinder gives null.
     * It fits as the argument to setDefaultImpl.
     */
    class DefaultImpl implements com.evretec.smartposapi.app.IAppHelper {
        @Override
        public boolean checkApp(java.lang.String app) throws android.os.RemoteException {
            return false;
        }

        @Override
        public boolean installApp(android.net.Uri app) throws android.os.RemoteException {
            return false;
        }

        @Override
        public boolean removeApp(java.lang.String app) throws android.os.RemoteException {
            return false;
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
