/*
 * Defines a Binder IPC contract by which a client fetches a version string and further service
 * binders from a remote process. Stub is the service-side base: onTransact reads the transaction
 * code, checks the interface token, calls the matching abstract method and writes a no-exception
 * marker followed by the result. On the client side asInterface returns the in-process Stub when
 * there is one and otherwise wraps the IBinder in a proxy that writes the token and arguments into
 * a Parcel, transacts and reads the reply back. Both sides must agree on the descriptor, the
 * transaction codes and the order of fields in each parcel.
 */
package com.evretec.smartposapi.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Apart from the version string, every call returns a plain IBinder that this interface gives no
 * type; the caller must know which interface to wrap it in.
 */
public interface SmartPosApi extends IInterface {
    /**
     * Subclassed in the service process, which supplies the eight methods; asBinder returns the
     * Stub itself, so the object is its own Binder.
     */
    abstract class Stub extends Binder implements SmartPosApi {
        /**
         * Written as the interface token by every proxy call and checked by enforceInterface on
         * the stub side, where a mismatch throws SecurityException before any method runs; it is
         * also the reply to INTERFACE_TRANSACTION.
         */
        private static final String DESCRIPTOR = "com.evretec.smartposapi.aidl.SmartPosApi";
        /**
         * These codes are the wire protocol. The stub and the proxy below both use them, so each
         * method keeps its number on both sides.
         */
        static final int TRANSACTION_getSmartPosApiVersion = 1;
        static final int TRANSACTION_getAraEmHelper = 2;
        static final int TRANSACTION_getFingerHelper = 3;
        static final int TRANSACTION_getAraEmFpiHelper = 4;
        static final int TRANSACTION_getPrivdataHelper = 5;
        static final int TRANSACTION_getScannerManager = 6;
        static final int TRANSACTION_getSerialPort = 7;
        /**
         * Numbering starts at 1, which equals IBinder.FIRST_CALL_TRANSACTION; a new method takes
         * the next free code, 9, on both sides, since renumbering would route old clients to the
         * wrong method.
         */
        static final int TRANSACTION_getAppHelper = 8;

        /**
         * Registers this object under DESCRIPTOR, so queryLocalInterface in the same process
         * returns it and asInterface skips parceling.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null gives null. In the same process the Stub comes back as is; otherwise a new proxy is
         * built on each call, so callers cache the result, as ApiServiceFactory does.
         */
        public static SmartPosApi asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // The instanceof check keeps a local interface of some other type registered under
                // the same descriptor from being cast here.
                return iin != null && iin instanceof SmartPosApi ? (SmartPosApi) iin : new SmartPosApi.Stub.SmartPosApiProxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Returning true marks the code as handled; unknown codes go to Binder.onTransact, which
         * handles the framework's own codes and returns false for the rest, so the proxy falls
         * back to the default implementation.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                case TRANSACTION_getSmartPosApiVersion:
                    // enforceInterface consumes the token the proxy wrote first, so it must run
                    // before any argument is read.
                    data.enforceInterface(descriptor);
                    String version = this.getSmartPosApiVersion();
                    // The no-exception marker must precede the result, because the proxy's
                    // readException reads it before the value.
                    reply.writeNoException();
                    reply.writeString(version);
                    return true;
                case TRANSACTION_getAraEmHelper:
                    data.enforceInterface(descriptor);
                    IBinder araEmHelper = this.getAraEmHelper();
                    reply.writeNoException();
                    // A null helper is written as a null binder and reaches the client as null.
                    reply.writeStrongBinder(araEmHelper);
                    return true;
                case TRANSACTION_getFingerHelper:
                    data.enforceInterface(descriptor);
                    IBinder fingerHelper = this.getFingerHelper();
                    reply.writeNoException();
                    reply.writeStrongBinder(fingerHelper);
                    return true;
                case TRANSACTION_getAraEmFpiHelper:
                    data.enforceInterface(descriptor);
                    IBinder araEmFpiHelper = this.getAraEmFpiHelper();
                    reply.writeNoException();
                    reply.writeStrongBinder(araEmFpiHelper);
                    return true;
                case TRANSACTION_getPrivdataHelper:
                    data.enforceInterface(descriptor);
                    IBinder privdataHelper = this.getPrivdataHelper();
                    reply.writeNoException();
                    reply.writeStrongBinder(privdataHelper);
                    return true;
                case TRANSACTION_getScannerManager:
                    data.enforceInterface(descriptor);
                    IBinder scannerManager = this.getScannerManager();
                    reply.writeNoException();
                    reply.writeStrongBinder(scannerManager);
                    return true;
                case TRANSACTION_getSerialPort:
                    data.enforceInterface(descriptor);
                    // The path argument follows the token, in the order the proxy writes them in
                    // getSerialPort.
                    String _arg0 = data.readString();
                    IBinder serialPort = this.getSerialPort(_arg0);
                    reply.writeNoException();
                    reply.writeStrongBinder(serialPort);
                    return true;
                case TRANSACTION_getAppHelper:
                    data.enforceInterface(descriptor);
                    IBinder appHelper = this.getAppHelper();
                    reply.writeNoException();
                    reply.writeStrongBinder(appHelper);
                    return true;
                // Answered without enforceInterface, since the framework's descriptor query sends
                // no interface token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * One-time registration: once a default is set, any further call throws, even with the
         * same object; a null impl returns false and leaves the field unset. Example:
         * setDefaultImpl(new Default()) returns true, and a second call throws
         * IllegalStateException.
         */
        public static boolean setDefaultImpl(SmartPosApi impl) {
            if (SmartPosApi.Stub.SmartPosApiProxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                SmartPosApi.Stub.SmartPosApiProxy.defaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static SmartPosApi getDefaultImpl() {
            return SmartPosApi.Stub.SmartPosApiProxy.defaultImpl;
        }

        private static class SmartPosApiProxy implements SmartPosApi {
            private IBinder remote;
            /**
             * Shared by all proxies and set only through setDefaultImpl; it is consulted only when
             * transact returns false.
             */
            public static SmartPosApi defaultImpl;

            SmartPosApiProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Each proxy method follows the same steps: obtain two parcels, write the token and
             * any arguments, transact, read the exception marker and then the result, and recycle
             * both parcels.
             */
            public String getSmartPosApiVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // transact returns false when the service did not handle the code, for example
                    // a service without this method; only then, and only if a default is
                    // registered, is the call answered locally. Without one, the reply is read as
                    // usual.
                    if (!this.remote.transact(Stub.TRANSACTION_getSmartPosApiVersion, _data, _reply, 0) && SmartPosApi.Stub.getDefaultImpl() != null) {
                        _result = SmartPosApi.Stub.getDefaultImpl().getSmartPosApiVersion();
                        return _result;
                    }

                    // readException rethrows on this side an exception the service wrote into the
                    // reply in place of the no-exception marker.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public IBinder getAraEmHelper() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same sequence with code 2; the result is read with readStrongBinder, so a
                    // null helper arrives as null.
                    if (!this.remote.transact(Stub.TRANSACTION_getAraEmHelper, _data, _reply, 0) && SmartPosApi.Stub.getDefaultImpl() != null) {
                        _result = SmartPosApi.Stub.getDefaultImpl().getAraEmHelper();
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public IBinder getFingerHelper() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 3, read back as a binder like the other helper calls.
                    if (!this.remote.transact(Stub.TRANSACTION_getFingerHelper, _data, _reply, 0) && SmartPosApi.Stub.getDefaultImpl() != null) {
                        _result = SmartPosApi.Stub.getDefaultImpl().getFingerHelper();
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public IBinder getAraEmFpiHelper() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 4, with the same binder read.
                    if (!this.remote.transact(Stub.TRANSACTION_getAraEmFpiHelper, _data, _reply, 0) && SmartPosApi.Stub.getDefaultImpl() != null) {
                        _result = SmartPosApi.Stub.getDefaultImpl().getAraEmFpiHelper();
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public IBinder getPrivdataHelper() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 5, with the same binder read.
                    if (!this.remote.transact(Stub.TRANSACTION_getPrivdataHelper, _data, _reply, 0) && SmartPosApi.Stub.getDefaultImpl() != null) {
                        _result = SmartPosApi.Stub.getDefaultImpl().getPrivdataHelper();
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public IBinder getScannerManager() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 6, with the same binder read.
                    if (!this.remote.transact(Stub.TRANSACTION_getScannerManager, _data, _reply, 0) && SmartPosApi.Stub.getDefaultImpl() != null) {
                        _result = SmartPosApi.Stub.getDefaultImpl().getScannerManager();
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public IBinder getSerialPort(String devicePath) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The path follows the token; the stub reads them in the same order, and a
                    // null path is written and read back as null.
                    _data.writeString(devicePath);
                    if (!this.remote.transact(Stub.TRANSACTION_getSerialPort, _data, _reply, 0) && SmartPosApi.Stub.getDefaultImpl() != null) {
                        // The default implementation receives the same devicePath.
                        _result = SmartPosApi.Stub.getDefaultImpl().getSerialPort(devicePath);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public IBinder getAppHelper() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 8, the last assigned code.
                    if (!this.remote.transact(Stub.TRANSACTION_getAppHelper, _data, _reply, 0) && SmartPosApi.Stub.getDefaultImpl() != null) {
                        _result = SmartPosApi.Stub.getDefaultImpl().getAppHelper();
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }

    /**
     * Answered by the stub at code 1 and sent back as a string, which may be null.
     */
    String getSmartPosApiVersion() throws RemoteException;

    IBinder getAraEmHelper() throws RemoteException;

    IBinder getFingerHelper() throws RemoteException;

    IBinder getAraEmFpiHelper() throws RemoteException;

    IBinder getPrivdataHelper() throws RemoteException;

    IBinder getScannerManager() throws RemoteException;

    /**
     * devicePath is passed through to the service unchanged; what it selects is decided there.
     */
    IBinder getSerialPort(String devicePath) throws RemoteException;

    IBinder getAppHelper() throws RemoteException;

    /**
     * Returns null from every method and from asBinder, so it suits setDefaultImpl as a no-op
     * fallback: a call routed to it yields null instead of a result from the service.
     */
    class Default implements SmartPosApi {
        public Default() {
        }

        public String getSmartPosApiVersion() throws RemoteException {
            return null;
        }

        public IBinder getAraEmHelper() throws RemoteException {
            return null;
        }

        public IBinder getFingerHelper() throws RemoteException {
            return null;
        }

        public IBinder getAraEmFpiHelper() throws RemoteException {
            return null;
        }

        public IBinder getPrivdataHelper() throws RemoteException {
            return null;
        }

        public IBinder getScannerManager() throws RemoteException {
            return null;
        }

        public IBinder getSerialPort(String devicePath) throws RemoteException {
            return null;
        }

        public IBinder getAppHelper() throws RemoteException {
            return null;
        }

        /**
         * No binder backs this object, so it has nothing to send to another process.
         */
        public IBinder asBinder() {
            return null;
        }
    }
}
