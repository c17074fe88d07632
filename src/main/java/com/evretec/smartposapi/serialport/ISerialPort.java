/*
 * Carries serial-port calls across a binder. On the client side, SerialPortProxy writes the
 * interface token and the arguments into a Parcel, sends it under a fixed transaction code and
 * reads the reply. On the service side, SerialPortStub.onTransact checks the token, unpacks the
 * arguments in the same order, calls the local implementation and writes the result back. The read
 * calls send only the buffer's length and get the result plus a whole array in return, which the
 * proxy copies into the caller's buffer. A default implementation, shared by the whole process,
 * takes over any call that the remote side leaves unhandled.
 */
package com.evretec.smartposapi.serialport;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for a serial port held by the service; the transaction codes and argument order
 * must match the service side exactly. Reads answer -2 for an IO failure and -3 for a port that is
 * not open.
 */
public interface ISerialPort extends IInterface {

    public boolean setBaudRate(int baudrate) throws RemoteException;

    public boolean isOpened() throws RemoteException;

    public int read() throws RemoteException;

    /**
     * Only buffer.length crosses the binder, or -1 for a null buffer. The service fills its own
     * array of that length, and the proxy copies the first result bytes back into buffer.
     */
    public int readInto(byte[] buffer) throws RemoteException;

    /**
     * offset and count travel unchanged and are not checked on this side. The bytes read come back
     * into buffer from offset on, as many as the service reports.
     */
    public int readRange(byte[] buffer, int offset, int count) throws RemoteException;

    public void clearBuffer() throws RemoteException;

    public void closeSerialPort() throws RemoteException;

    public int available() throws RemoteException;

    /**
     * The whole array travels to the service and only a boolean comes back; no bytes are returned.
     */
    public boolean writeOnly(byte[] buffer) throws RemoteException;

    static abstract class SerialPortStub extends Binder implements ISerialPort {
        /**
         * Must equal the token that the proxy writes and that enforceInterface checks on the
         * service side, where a Parcel with a different token is rejected. It is also the answer
         * to an INTERFACE_TRANSACTION query.
         */
        private static final String DESCRIPTOR = "com.evretec.smartposapi.apiservice.serialport.ISerialPort";

        public SerialPortStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local object directly when it is in the same process; otherwise wraps the
         * binder in a proxy.
         */
        public static ISerialPort asInterface(IBinder binder) {
            // A null binder gives a null interface, so callers must check the result before using
            // it.
            if (binder == null) {
                return null;
            }
            // queryLocalInterface finds an object only when this binder was created in this
            // process and attached under the same descriptor. The cast then skips all Parcel
            // marshalling.
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin != null && ((iin instanceof ISerialPort))) {
                return (ISerialPort) iin;
            }
            return new SerialPortProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * The codes run upward from FIRST_CALL_TRANSACTION (1), so setBaudRate is 1 and writeOnly
         * is 9. The proxy and onTransact share these numbers, so reordering them or inserting one
         * shifts every later call on both sides.
         */
        static final int TRANSACTION_setBaudRate=(IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_isOpened=(IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_read=(IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_readInto=(IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_readRange=(IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_clearBuffer=(IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_closeSerialPort=(IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_available=(IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_writeOnly=(IBinder.FIRST_CALL_TRANSACTION + 8);

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            String descriptor=DESCRIPTOR;

            switch (code) {

                // A descriptor query is answered with the bare string and no exception header.
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_setBaudRate: {
                    // Each case first checks the token that the proxy wrote, then reads the
                    // arguments in the exact order the proxy wrote them.
                    data.enforceInterface(descriptor);
                    boolean _result=this.setBaudRate(data.readInt());
                    reply.writeNoException();
                    // Booleans travel as 1 or 0, and the proxy reads any nonzero int as true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isOpened: {
                    data.enforceInterface(descriptor);
                    boolean _result=this.isOpened();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_read: {
                    data.enforceInterface(descriptor);
                    int _result=this.read();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_readInto: {
                    data.enforceInterface(descriptor);
                    // Only the buffer's length travels in; the bytes read travel back after the
                    // result.
                    byte[] _arg0=newBuffer(data.readInt());
                    int _result=this.readInto(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_readRange: {
                    data.enforceInterface(descriptor);
                    // The arguments are read as length, offset, count, matching the write order in
                    // the proxy's readRange. The whole array goes back, not just the range that
                    // was read.
                    byte[] _arg0=newBuffer(data.readInt());
                    int _arg1=data.readInt();
                    int _arg2=data.readInt();
                    int _result=this.readRange(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_clearBuffer: {
                    data.enforceInterface(descriptor);
                    this.clearBuffer();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_closeSerialPort: {
                    data.enforceInterface(descriptor);
                    this.closeSerialPort();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_available: {
                    data.enforceInterface(descriptor);
                    int _result=this.available();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_writeOnly: {
                    data.enforceInterface(descriptor);
                    // createByteArray returns null when the proxy wrote a null array.
                    boolean _result=this.writeOnly(data.createByteArray());
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                default: {
                    // An unknown code goes to Binder's own handling, which returns false for it;
                    // the proxy then sees the call as unhandled.
                    return super.onTransact(code, data, reply, flags);
                }

            }
        }

        /** A negative length stands for a null buffer. */
        private static byte[] newBuffer(int length) {
            // For example, -1 gives null and 0 gives an empty array. A new array starts zeroed, so
            // bytes the service leaves alone come back as zeros, but copyRead never copies them
            // into the caller's buffer.
            return length < 0 ? null : new byte[length];
        }

        private static class SerialPortProxy implements ISerialPort {

            private IBinder remote;

            SerialPortProxy(IBinder remote) {
                this.remote=remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Not part of ISerialPort; it returns the same token that every call writes first.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean setBaudRate(int baudrate) throws RemoteException {
                // Both Parcels come from the shared pool and go back to it in the finally block,
                // so neither may be used after the method returns.
                Parcel _data=Parcel.obtain();
                Parcel _reply=Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(baudrate);
                    boolean _status=remote.transact(TRANSACTION_setBaudRate, _data, _reply, 0);
                    // transact returns false when the service did not handle the code. Only then,
                    // and only if a default implementation is set, the same call with the same
                    // arguments goes to that implementation instead. Otherwise readException
                    // rethrows any exception the service wrote into the reply, before the result
                    // is read.
                    if (!_status&&getDefaultImpl()!=null) {
                        return getDefaultImpl().setBaudRate(baudrate);
                    }
                    _reply.readException();
                    return 0!=_reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isOpened() throws RemoteException {
                Parcel _data=Parcel.obtain();
                Parcel _reply=Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status=remote.transact(TRANSACTION_isOpened, _data, _reply, 0);
                    if (!_status&&getDefaultImpl()!=null) {
                        return getDefaultImpl().isOpened();
                    }
                    _reply.readException();
                    return 0!=_reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int read() throws RemoteException {
                Parcel _data=Parcel.obtain();
                Parcel _reply=Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status=remote.transact(TRANSACTION_read, _data, _reply, 0);
                    if (!_status&&getDefaultImpl()!=null) {
                        return getDefaultImpl().read();
                    }
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int readInto(byte[] buffer) throws RemoteException {
                Parcel _data=Parcel.obtain();
                Parcel _reply=Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sending the length instead of the bytes keeps the request small; the
                    // buffer's current contents are never sent.
                    _data.writeInt(buffer == null ? -1 : buffer.length);
                    boolean _status=remote.transact(TRANSACTION_readInto, _data, _reply, 0);
                    if (!_status&&getDefaultImpl()!=null) {
                        return getDefaultImpl().readInto(buffer);
                    }
                    _reply.readException();
                    return copyRead(_reply, buffer, 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int readRange(byte[] buffer, int offset, int count) throws RemoteException {
                Parcel _data=Parcel.obtain();
                Parcel _reply=Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The length comes first, then offset and count, the order in which onTransact
                    // reads them.
                    _data.writeInt(buffer == null ? -1 : buffer.length);
                    _data.writeInt(offset);
                    _data.writeInt(count);
                    boolean _status=remote.transact(TRANSACTION_readRange, _data, _reply, 0);
                    if (!_status&&getDefaultImpl()!=null) {
                        return getDefaultImpl().readRange(buffer, offset, count);
                    }
                    _reply.readException();
                    return copyRead(_reply, buffer, offset);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void clearBuffer() throws RemoteException {
                Parcel _data=Parcel.obtain();
                Parcel _reply=Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A call with no result still waits for the reply, so that readException can
                    // pass on a failure from the service.
                    boolean _status=remote.transact(TRANSACTION_clearBuffer, _data, _reply, 0);
                    if (!_status&&getDefaultImpl()!=null) {
                        getDefaultImpl().clearBuffer();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void closeSerialPort() throws RemoteException {
                Parcel _data=Parcel.obtain();
                Parcel _reply=Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status=remote.transact(TRANSACTION_closeSerialPort, _data, _reply, 0);
                    if (!_status&&getDefaultImpl()!=null) {
                        getDefaultImpl().closeSerialPort();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int available() throws RemoteException {
                Parcel _data=Parcel.obtain();
                Parcel _reply=Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status=remote.transact(TRANSACTION_available, _data, _reply, 0);
                    if (!_status&&getDefaultImpl()!=null) {
                        return getDefaultImpl().available();
                    }
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean writeOnly(byte[] buffer) throws RemoteException {
                Parcel _data=Parcel.obtain();
                Parcel _reply=Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeByteArray records a null array as length -1, so null reaches the
                    // service as null.
                    _data.writeByteArray(buffer);
                    boolean _status=remote.transact(TRANSACTION_writeOnly, _data, _reply, 0);
                    if (!_status&&getDefaultImpl()!=null) {
                        return getDefaultImpl().writeOnly(buffer);
                    }
                    _reply.readException();
                    return 0!=_reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Reads the result, then copies only the bytes read, from offset on, into buffer: the
             * rest of the caller's buffer stays as it was.
             */
            private static int copyRead(Parcel reply, byte[] buffer, int offset) {
                // The int result comes before the array because onTransact writes them in that
                // order. For example, take readRange with a 16-byte buffer, offset 4 and count 8.
                // The service gets a new 16-byte array, reports 5 and sends all 16 bytes back. The
                // copy then moves indices 4 to 8 into buffer, leaving 0 to 3 and 9 to 15 as they
                // were. A result of 0 or below copies nothing.
                int _result=reply.readInt();
                byte[] _read=reply.createByteArray();
                if (_read!=null&&_result>0) {
                    System.arraycopy(_read, offset, buffer, offset, _result);
                }
                return _result;
            }

            /**
             * One field shared by every proxy in the process; setDefaultImpl writes it and
             * getDefaultImpl reads it.
             */
            public static ISerialPort sDefaultImpl;
        }

        /**
         * Installs the fallback for the whole process. Once one is set, any later call throws
         * IllegalStateException, even with null. A null argument while none is set leaves nothing
         * installed and returns false.
         */
        public static boolean setDefaultImpl(ISerialPort impl) {
            if (SerialPortProxy.sDefaultImpl!=null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl!=null) {
                SerialPortProxy.sDefaultImpl=impl;
                return true;
            } else {
                return false;
            }
        }

        /**
         * Returns null until setDefaultImpl has installed an implementation, and then the proxies
         * never use a fallback.
         */
        public static ISerialPort getDefaultImpl() {
            return SerialPortProxy.sDefaultImpl;
        }
    }
}
