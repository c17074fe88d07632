/*
 * Defines the binder contract for the record operations and both ends of the cross-process call.
 * On the client side, asInterface wraps a remote IBinder in PrivdataHelperProxy, which writes the
 * interface token and arguments into a Parcel, calls transact with a numbered code, then reads
 * back an exception marker and the result. On the service side, a PrivdataHelperStub subclass
 * receives onTransact, checks the token, rebuilds the arguments in the same order, runs the real
 * method and writes the reply. A default implementation can be registered once to answer calls the
 * remote side does not handle.
 */
package com.evretec.smartposapi.privdata;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface PrivdataHelper extends IInterface {

    public PrivdataRecord[] getRecords() throws RemoteException;

    public int saveRecord(PrivdataRecord record, String sourceFile) throws RemoteException;

    public int deleteRecord(String id) throws RemoteException;

    public int updateRecord(PrivdataRecord record) throws RemoteException;

    /**
     * Do-nothing implementation: it returns null for the record list, 0 for every status and has
     * no binder.
     */
    static class PrivdataHelperDefault implements PrivdataHelper {

        @Override
        public PrivdataRecord[] getRecords() throws RemoteException {
            return null;
        }

        @Override
        public int saveRecord(PrivdataRecord record, String sourceFile) throws RemoteException {
            return 0;
        }

        @Override
        public int deleteRecord(String id) throws RemoteException {
            return 0;
        }

        @Override
        public int updateRecord(PrivdataRecord record) throws RemoteException {
            return 0;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

    }

    static abstract class PrivdataHelperStub extends Binder implements PrivdataHelper {
        /**
         * This must equal the descriptor used by the service side. Every request carries it as the
         * interface token, and enforceInterface rejects a request whose token differs, so changing
         * it here alone breaks every call.
         */
        private static final String DESCRIPTOR = "com.evretec.smartposapi.apiservice.tms.IPrivdataHelper";

        /**
         * Registers this object as the local interface for DESCRIPTOR, which lets asInterface find
         * it through queryLocalInterface when caller and service share a process.
         */
        public PrivdataHelperStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. When the binder belongs to this process and implements
         * PrivdataHelper, it returns that object for direct calls; otherwise it wraps the binder
         * in a proxy that marshals each call.
         */
        public static PrivdataHelper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin != null && ((iin instanceof PrivdataHelper))) {
                return (PrivdataHelper) iin;
            }
            return new PrivdataHelperProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * These codes identify the method on the wire, so the numbering and order must stay the
         * same on both ends; swapping two of them would run the wrong method on the service.
         */
        static final int TRANSACTION_getRecords=(IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_saveRecord=(IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_deleteRecord=(IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_updateRecord=(IBinder.FIRST_CALL_TRANSACTION + 3);

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            String descriptor=DESCRIPTOR;

            switch (code) {

                // Answers the framework's descriptor query without checking a token.
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_getRecords: {
                    data.enforceInterface(descriptor);
                    PrivdataRecord[] _result=this.getRecords();
                    reply.writeNoException();
                    // PARCELABLE_WRITE_RETURN_VALUE marks the array as a return value. A null
                    // array is written as length -1, which the proxy's createTypedArray turns back
                    // into null.
                    reply.writeTypedArray(_result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_saveRecord: {
                    data.enforceInterface(descriptor);
                    PrivdataRecord _arg0;
                    int _result;
                    // Reads the presence marker the proxy writes before a record: 1 means record
                    // fields follow, 0 means the argument was null. The fields are read only when
                    // present, and the source file string always comes after them.
                    if (0!=data.readInt()) {
                        _arg0=PrivdataRecord.CREATOR.createFromParcel(data);
                    } else {
                        _arg0=null;
                    }
                    String _arg1=data.readString();
                    _result=this.saveRecord(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_deleteRecord: {
                    data.enforceInterface(descriptor);
                    String _arg0=data.readString();
                    int _result=this.deleteRecord(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_updateRecord: {
                    data.enforceInterface(descriptor);
                    PrivdataRecord _arg0;
                    // Same presence marker as saveRecord, without a trailing string.
                    if (0!=data.readInt()) {
                        _arg0=PrivdataRecord.CREATOR.createFromParcel(data);
                    } else {
                        _arg0=null;
                    }
                    int _result=this.updateRecord(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                default: {
                    // Unknown codes go to Binder, which handles the framework's own transactions
                    // and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
                }

            }
        }

        private static class PrivdataHelperProxy implements PrivdataHelper {

            private IBinder remote;

            PrivdataHelperProxy(IBinder remote) {
                this.remote=remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public PrivdataRecord[] getRecords() throws RemoteException {
                // Both Parcels are taken from the pool and returned in the finally block, even
                // when transact or readException throws.
                Parcel _data=Parcel.obtain();
                Parcel _reply=Parcel.obtain();

                PrivdataRecord[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // transact returns false when the service does not handle the code; only then,
                    // and only if a default implementation is registered, is the call answered
                    // locally. Otherwise readException rethrows any exception the service wrote
                    // before its result.
                    boolean _status=remote.transact(TRANSACTION_getRecords, _data, _reply, 0);
                    if (!_status&&getDefaultImpl()!=null) {
                        return getDefaultImpl().getRecords();
                    }
                    _reply.readException();
                    _result=_reply.createTypedArray(PrivdataRecord.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int saveRecord(PrivdataRecord record, String sourceFile) throws RemoteException {
                Parcel _data=Parcel.obtain();
                Parcel _reply=Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the marker the stub checks in onTransact, then the record in
                    // PrivdataRecord's field order, and the source file string last.
                    if (null!=record) {
                        _data.writeInt(1);
                        record.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(sourceFile);
                    boolean _status=remote.transact(TRANSACTION_saveRecord, _data, _reply, 0);
                    if (!_status&&getDefaultImpl()!=null) {
                        return getDefaultImpl().saveRecord(record, sourceFile);
                    }
                    _reply.readException();
                    _result=_reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int deleteRecord(String id) throws RemoteException {
                Parcel _data=Parcel.obtain();
                Parcel _reply=Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(id);
                    boolean _status=remote.transact(TRANSACTION_deleteRecord, _data, _reply, 0);
                    if (!_status&&getDefaultImpl()!=null) {
                        return getDefaultImpl().deleteRecord(id);
                    }
                    _reply.readException();
                    _result=_reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int updateRecord(PrivdataRecord record) throws RemoteException {
                Parcel _data=Parcel.obtain();
                Parcel _reply=Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (null!=record) {
                        _data.writeInt(1);
                        record.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status=remote.transact(TRANSACTION_updateRecord, _data, _reply, 0);
                    if (!_status&&getDefaultImpl()!=null) {
                        return getDefaultImpl().updateRecord(record);
                    }
                    _reply.readException();
                    _result=_reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Shared by all proxies and set at most once through setDefaultImpl.
             */
            public static PrivdataHelper sDefaultImpl;
        }

        /**
         * Returns true only on the first successful registration. Passing null leaves nothing set
         * and returns false, and any call after a value is stored throws IllegalStateException.
         */
        public static boolean setDefaultImpl(PrivdataHelper impl) {
            if (PrivdataHelperProxy.sDefaultImpl!=null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl!=null) {
                PrivdataHelperProxy.sDefaultImpl=impl;
                return true;
            } else {
                return false;
            }
        }

        public static PrivdataHelper getDefaultImpl() {
            return PrivdataHelperProxy.sDefaultImpl;
        }
    }
}
