/*
 * Defines a Binder IPC contract of seventeen calls and both ends of its marshalling. The calls
 * carry ints, byte arrays, int arrays and one string. On the client side, Proxy writes an
 * interface token and the arguments into a request Parcel, sends it synchronously through the
 * remote IBinder and reads the result back from the reply Parcel. On the service side,
 * Stub.onTransact decodes the same Parcel layout by transaction code and calls the abstract
 * methods that a subclass supplies. asInterface chooses between a same-process Stub and a new
 * Proxy, and a single static default implementation in Proxy serves calls that the remote side
 * reports as unhandled. DefaultImpl returns fixed false, zero or null values and can fill that
 * fallback slot.
 */
package com.evretec.smartposapi.finger;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a Proxy call crosses a process boundary, and the
 * service-side implementations are reached only through Stub.onTransact.
 */
public interface AraEmHelper extends IInterface{

    /**
     * Boolean results travel as an int, 1 or 0, and the proxy reads any nonzero int as true.
     */
    boolean enableFinger(int nVal) throws RemoteException;

    boolean disableFinger(int nVal) throws RemoteException;

    boolean isFingerReady() throws RemoteException;

    boolean verifyFinger(int nVal) throws RemoteException;

    byte[] getFingerTemplate() throws RemoteException;

    byte[] getFingerImage(int nVal) throws RemoteException;

    /**
     * The input array and the result array are both length-prefixed in the Parcel, so a null array
     * on either side arrives as null.
     */
    int[] extractFeatures(byte[] bArr) throws RemoteException;

    /**
     * The three ints are marshalled in declaration order, and the stub reads them back in that
     * same order.
     */
    boolean configure(int ntype,int nVal,int arg2) throws RemoteException;

    int[] getFingerList(int nVal) throws RemoteException;

    int getFingerCount() throws RemoteException;

    byte[] captureImage() throws RemoteException;

    int matchTemplate(byte[] arg1,int fingerId) throws RemoteException;

    /**
     * nId is written before size, and the stub's readBlock case reads them in that order.
     */
    byte[] readBlock(int nId,int size) throws RemoteException;

    boolean isCalibrated() throws RemoteException;

    boolean deleteFinger(int fingerId) throws RemoteException;

    int getErrorCode() throws RemoteException;

    String getFingerName(int fingerId) throws RemoteException;


    /**
     * A service subclasses Stub and implements the interface methods, and the Binder framework
     * delivers each incoming call to onTransact.
     */
    abstract class Stub extends Binder implements AraEmHelper {

        /**
         * Each request starts with this token, which enforceInterface checks and
         * queryLocalInterface uses as its key. Client and service must use the identical string,
         * or every call is rejected.
         */
        private static final String DESCRIPTOR = "com.evretec.smartposapi.apiservice.finger.AraEmHelper";

        /**
         * Codes start at 1, the value of IBinder.FIRST_CALL_TRANSACTION. Both ends must share the
         * same numbering, because renumbering or reusing a code sends a call to a different
         * method.
         */
        static final int TRANSACTION_enableFinger = 1;
        static final int TRANSACTION_disableFinger = 2;
        static final int TRANSACTION_isFingerReady = 3;
        static final int TRANSACTION_verifyFinger = 4;
        static final int TRANSACTION_getFingerTemplate = 5;
        static final int TRANSACTION_getFingerImage = 6;
        static final int TRANSACTION_extractFeatures = 7;
        static final int TRANSACTION_configure = 8;
        static final int TRANSACTION_getFingerList = 9;
        static final int TRANSACTION_getFingerCount = 10;
        static final int TRANSACTION_captureImage = 11;
        static final int TRANSACTION_matchTemplate = 12;
        static final int TRANSACTION_readBlock = 13;
        static final int TRANSACTION_isCalibrated = 14;
        static final int TRANSACTION_deleteFinger = 15;
        static final int TRANSACTION_getErrorCode = 16;
        static final int TRANSACTION_getFingerName = 17;

        /**
         * Registering this object under DESCRIPTOR makes queryLocalInterface on this binder return
         * it inside the same process, so asInterface can skip the proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a raw binder into a usable interface. It returns null for null, the Stub itself
         * when it lives in this process, and otherwise a new Proxy that marshals every call.
         */
        public static AraEmHelper asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A local object registered under the descriptor that does not implement AraEmHelper
            // also gets wrapped in a Proxy rather than cast.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof AraEmHelper)) {
                return new Proxy(iBinder);
            }
            return (AraEmHelper) queryLocalInterface;
        }

        /**
         * The Stub is itself the Binder, so it returns this one.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Every handled case follows one pattern: check the interface token, read the arguments in
         * the order the Proxy wrote them, call the abstract method, write the no-exception header
         * and then the result. Returning true tells the framework that the code was handled.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // z is shared by all the boolean-returning cases.
            boolean z=false;
            switch (code) {
                case TRANSACTION_enableFinger:
                    data.enforceInterface(DESCRIPTOR);
                    z = enableFinger(data.readInt());
                    reply.writeNoException();
                    // Booleans are sent as 1 or 0 because the proxy side reads an int and compares
                    // it with zero.
                    reply.writeInt(z ? 1 : 0);
                    return true;
                case TRANSACTION_disableFinger:
                    data.enforceInterface(DESCRIPTOR);
                    z = disableFinger(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(z ? 1 : 0);
                    return true;
                case TRANSACTION_isFingerReady:
                    data.enforceInterface(DESCRIPTOR);
                    z = isFingerReady();
                    reply.writeNoException();
                    reply.writeInt(z ? 1 : 0);
                    return true;
                case TRANSACTION_verifyFinger:
                    data.enforceInterface(DESCRIPTOR);
                    z = verifyFinger(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(z ? 1 : 0);
                    return true;
                case TRANSACTION_getFingerTemplate:
                    data.enforceInterface(DESCRIPTOR);
                    byte[] fingerTemplate = getFingerTemplate();
                    reply.writeNoException();
                    // writeByteArray writes a length prefix, and a null array is sent as length
                    // -1, which the proxy's createByteArray turns back into null.
                    reply.writeByteArray(fingerTemplate);
                    return true;
                case TRANSACTION_getFingerImage:
                    data.enforceInterface(DESCRIPTOR);
                    byte[] fingerImage = getFingerImage(data.readInt());
                    reply.writeNoException();
                    reply.writeByteArray(fingerImage);
                    return true;
                case TRANSACTION_extractFeatures:
                    data.enforceInterface(DESCRIPTOR);
                    // createByteArray reads the length-prefixed array that the proxy wrote with
                    // writeByteArray, so a -1 length yields a null argument.
                    int[] extractFeatures = extractFeatures(data.createByteArray());
                    reply.writeNoException();
                    reply.writeIntArray(extractFeatures);
                    return true;
                case TRANSACTION_configure:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments from left to right, so the three reads fill ntype,
                    // nVal and arg2 in the same order that Proxy.configure wrote arg1, arg2 and
                    // arg3.
                    z = configure(data.readInt(),data.readInt(),data.readInt());
                    reply.writeNoException();
                    reply.writeInt(z ? 1 : 0);
                    return true;
                case TRANSACTION_getFingerList:
                    data.enforceInterface(DESCRIPTOR);
                    int[] fingerList = getFingerList(data.readInt());
                    reply.writeNoException();
                    reply.writeIntArray(fingerList);
                    return true;
                case TRANSACTION_getFingerCount:
                    data.enforceInterface(DESCRIPTOR);
                    int fingerCount = getFingerCount();
                    reply.writeNoException();
                    reply.writeInt(fingerCount);
                    return true;
                case TRANSACTION_captureImage:
                    data.enforceInterface(DESCRIPTOR);
                    byte[] captureImage = captureImage();
                    reply.writeNoException();
                    reply.writeByteArray(captureImage);
                    return true;
                case TRANSACTION_matchTemplate:
                    data.enforceInterface(DESCRIPTOR);
                    int matchTemplate = matchTemplate(data.createByteArray(),data.readInt());
                    reply.writeNoException();
                    reply.writeInt(matchTemplate);
                    return true;
                case TRANSACTION_readBlock:
                    data.enforceInterface(DESCRIPTOR);
                    // The first read becomes nId and the second becomes size, matching
                    // Proxy.readBlock, which writes index and then arg1.
                    byte[] readBlock = readBlock(data.readInt(),data.readInt());
                    reply.writeNoException();
                    reply.writeByteArray(readBlock);
                    return true;
                case TRANSACTION_isCalibrated:
                    data.enforceInterface(DESCRIPTOR);
                    z = isCalibrated();
                    reply.writeNoException();
                    reply.writeInt(z ? 1 : 0);
                    return true;
                case TRANSACTION_deleteFinger:
                    data.enforceInterface(DESCRIPTOR);
                    z = deleteFinger(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(z ? 1 : 0);
                    return true;
                case TRANSACTION_getErrorCode:
                    data.enforceInterface(DESCRIPTOR);
                    int errorCode = getErrorCode();
                    reply.writeNoException();
                    reply.writeInt(errorCode);
                    return true;
                case TRANSACTION_getFingerName:
                    data.enforceInterface(DESCRIPTOR);
                    String fingerName = getFingerName(data.readInt());
                    reply.writeNoException();
                    reply.writeString(fingerName);
                    return true;
                case INTERFACE_TRANSACTION:
                    // interface transaction: reply with the descriptor
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Codes outside this switch go to Binder, which handles its own built-in codes
                    // and returns false for the rest; the proxy sees false as an unhandled
                    // transaction.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side implementation that turns each interface call into one synchronous
         * transaction on mRemote.
         */
        private static class Proxy implements AraEmHelper {

            /**
             * The service's binder, which may live in another process; every proxied call goes
             * through it.
             */
            private IBinder mRemote;
            /**
             * Static, so one fallback is shared by every Proxy instance. setDefaultImpl4 sets it
             * and getDefaultImpl reads it.
             */
            public static AraEmHelper sDefaultImpl;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            /**
             * Returns the remote binder, not the proxy, so passing it elsewhere hands on the
             * service's binder.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Shared pattern for all proxy methods: take a request parcel and a reply parcel from
             * the pool, write the token and then the arguments, and transact with flags 0 so the
             * call blocks until the reply is filled. readException rethrows an exception that the
             * service wrote, and otherwise the result is read from the reply.
             */
            public boolean enableFinger(int arg1) throws RemoteException {
                // obtain is the outgoing request and obtain2 receives the reply.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean z = false;
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(arg1);
                    // fall back to the default implementation when the transaction is not handled
                    if (!this.mRemote.transact(Stub.TRANSACTION_enableFinger, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().enableFinger(arg1);
                    }
                    // This consumes the status header that the stub writes with writeNoException,
                    // so it has to come before reading the result.
                    obtain2.readException();
                    // If the stub wrote 1 the result is true, and if it wrote 0 it is false.
                    if (obtain2.readInt() != 0){
                        z = true;
                    }
                    // Returning inside the try still runs the finally block, so both parcels are
                    // recycled on every path, including the default-implementation return and a
                    // thrown exception.
                    return z;
                } finally {
                    // Recycling hands the parcels back to the pool, so they must not be read after
                    // this point.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Same layout as enableFinger, one int out and a 1/0 int back, under its own
             * transaction code.
             */
            public boolean disableFinger(int arg1) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean z = false;
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(arg1);
                    if (!this.mRemote.transact(Stub.TRANSACTION_disableFinger, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().disableFinger(arg1);
                    }
                    obtain2.readException();
                    if (obtain2.readInt() != 0){
                        z = true;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * This call takes no argument, so the request carries only the interface token.
             */
            public boolean isFingerReady() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean z = false;
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_isFingerReady, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isFingerReady();
                    }
                    obtain2.readException();
                    if (obtain2.readInt() != 0){
                        z = true;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public boolean verifyFinger(int arg1) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean z = false;
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(arg1);
                    if (!this.mRemote.transact(Stub.TRANSACTION_verifyFinger, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().verifyFinger(arg1);
                    }
                    obtain2.readException();
                    if (obtain2.readInt() != 0){
                        z = true;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * The array is read inside the try and returned after the finally. createByteArray
             * allocates a new array, so recycling the reply leaves the result intact.
             */
            public byte[] getFingerTemplate() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                byte[] bytes ;
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getFingerTemplate, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getFingerTemplate();
                    }
                    obtain2.readException();
                    bytes = obtain2.createByteArray();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return bytes;
            }

            /**
             * One int goes out, and a length-prefixed byte array or null comes back.
             */
            public byte[] getFingerImage(int arg1) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                byte[] bytes ;
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(arg1);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getFingerImage, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getFingerImage(arg1);
                    }
                    obtain2.readException();
                    bytes = obtain2.createByteArray();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return bytes;
            }

            /**
             * A null arg1 is written as length -1 and reaches the service as null. The result is a
             * new int array, or null if the service returned null.
             */
            public int[] extractFeatures(byte[] arg1) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                int[] array ;
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeByteArray(arg1);
                    if (!this.mRemote.transact(Stub.TRANSACTION_extractFeatures, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().extractFeatures(arg1);
                    }
                    obtain2.readException();
                    array = obtain2.createIntArray();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return array;
            }

            /**
             * The arguments are written in parameter order, which is the order that the stub's
             * three readInt calls consume them.
             */
            public boolean configure(int arg1,int arg2,int arg3) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean z = false;
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(arg1);
                    obtain.writeInt(arg2);
                    obtain.writeInt(arg3);
                    if (!this.mRemote.transact(Stub.TRANSACTION_configure, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().configure(arg1, arg2, arg3);
                    }
                    obtain2.readException();
                    if (obtain2.readInt() != 0){
                        z = true;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * The int array result is copied out of the reply by createIntArray before the reply
             * is recycled.
             */
            public int[] getFingerList(int arg1) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                int[] array ;
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(arg1);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getFingerList, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getFingerList(arg1);
                    }
                    obtain2.readException();
                    array = obtain2.createIntArray();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return array;
            }

            /**
             * The raw int is returned unchanged. On the fallback path, the result is whatever the
             * default implementation returns, which is 0 for DefaultImpl.
             */
            public int getFingerCount() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                int i;
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getFingerCount, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getFingerCount();
                    }
                    obtain2.readException();
                    i = obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return i;
            }

            /**
             * There is no argument, and a byte array or null comes back.
             */
            public byte[] captureImage() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                byte[] bytes;
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_captureImage, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().captureImage();
                    }
                    obtain2.readException();
                    bytes = obtain2.createByteArray();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return bytes;
            }

            /**
             * The int result is returned exactly as the service wrote it, with no mapping applied.
             */
            public int matchTemplate(byte[] arg1,int id) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                int i;
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // The array is written before the id. The stub's TRANSACTION_matchTemplate
                    // case depends on this order.
                    obtain.writeByteArray(arg1);
                    obtain.writeInt(id);
                    if (!this.mRemote.transact(Stub.TRANSACTION_matchTemplate, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().matchTemplate(arg1, id);
                    }
                    obtain2.readException();
                    i = obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return i;
            }

            /**
             * index is sent first and arg1 second, matching the stub's nId and size reads.
             */
            public byte[] readBlock(int index,int arg1) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                byte[] bytes ;
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(index);
                    obtain.writeInt(arg1);
                    if (!this.mRemote.transact(Stub.TRANSACTION_readBlock, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().readBlock(index, arg1);
                    }
                    obtain2.readException();
                    bytes = obtain2.createByteArray();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return bytes;
            }

            /**
             * Same shape as isFingerReady: a token-only request and a 1/0 int reply.
             */
            public boolean isCalibrated() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean z = false;
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_isCalibrated, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isCalibrated();
                    }
                    obtain2.readException();
                    if (obtain2.readInt() != 0){
                        z = true;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * One int goes out and a boolean comes back, encoded as 1 or 0.
             */
            public boolean deleteFinger(int arg1) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean z = false;
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(arg1);
                    if (!this.mRemote.transact(Stub.TRANSACTION_deleteFinger, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().deleteFinger(arg1);
                    }
                    obtain2.readException();
                    if (obtain2.readInt() != 0){
                        z = true;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * The int from the service is returned as is.
             */
            public int getErrorCode() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                int i;
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getErrorCode, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getErrorCode();
                    }
                    obtain2.readException();
                    i = obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return i;
            }

            /**
             * readString returns null when the service wrote a null string, so callers must handle
             * a null name.
             */
            public String getFingerName(int arg1) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                String readString;
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(arg1);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getFingerName, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getFingerName(arg1);
                    }
                    obtain2.readException();
                    readString = obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return readString;
            }
        }

        /**
         * Only the first non-null call fills the slot. For example, calling it with A returns
         * true, and a later call with B throws. A null argument returns false and leaves the slot
         * empty, so a later non-null call still succeeds.
         */
        public static boolean setDefaultImpl4(AraEmHelper impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        /**
         * Returns null until setDefaultImpl4 has succeeded, and in that case a proxy call that the
         * remote side does not handle gets no fallback.
         */
        public static AraEmHelper getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * A no-op implementation that answers every call with false, 0 or null. It can be registered
     * with setDefaultImpl4 as the fallback that proxies use.
     */
    class DefaultImpl implements AraEmHelper {


        @Override
        public boolean enableFinger(int nVal) throws RemoteException {
            return false;
        }

        @Override
        public boolean disableFinger(int nVal) throws RemoteException {
            return false;
        }

        @Override
        public boolean isFingerReady() throws RemoteException {
            return false;
        }

        @Override
        public boolean verifyFinger(int nVal) throws RemoteException {
            return false;
        }

        @Override
        public byte[] getFingerTemplate() throws RemoteException {
            return null;
        }

        @Override
        public byte[] getFingerImage(int nVal) throws RemoteException {
            return null;
        }

        @Override
        public int[] extractFeatures(byte[] bArr) throws RemoteException {
            return null;
        }

        @Override
        public boolean configure(int nType, int nVal, int nVal2) throws RemoteException {
            return false;
        }

        @Override
        public int[] getFingerList(int nVal) throws RemoteException {
            return null;
        }

        @Override
        public int getFingerCount() throws RemoteException {
            // A count of 0 is the fixed answer here, whatever the service side would report.
            return 0;
        }

        @Override
        public byte[] captureImage() throws RemoteException {
            return null;
        }

        @Override
        public int matchTemplate(byte[] arg0,int id) throws RemoteException {
            // Returns 0 for any template and id.
            return 0;
        }

        @Override
        public byte[] readBlock(int nId,int size) throws RemoteException {
            return null;
        }

        @Override
        public boolean isCalibrated() throws RemoteException {
            return false;
        }

        @Override
        public boolean deleteFinger(int nVal) throws RemoteException {
            return false;
        }

        @Override
        public int getErrorCode() throws RemoteException {
            // Reports 0 unconditionally.
            return 0;
        }

        @Override
        public String getFingerName(int nVal) throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
