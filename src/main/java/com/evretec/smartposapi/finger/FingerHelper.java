/*
 * Defines the Binder contract for a fingerprint reader service and both ends of it.
 * Stub.asInterface turns a binder into a FingerHelper: it returns the object itself when it lives
 * in the same process and otherwise wraps the binder in a Proxy. Each Proxy method writes the
 * interface token and its arguments, transacts with its code, then reads the exception header and
 * the result. Stub.onTransact reads the same fields in the same order, calls the real method and
 * writes the reply. A static fallback shared by all proxies answers when transact returns false,
 * and DefaultImpl gives neutral answers for that role.
 */
package com.evretec.smartposapi.finger;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface to the fingerprint reader's service side. getVersion keeps transaction code 1;
 * the other calls follow in order, and the proxy and the stub write and read their arguments in
 * the same order.
 */
public interface FingerHelper extends IInterface{

    /**
     * Carried as transaction 1 with no arguments; the reply is a string, which may be null.
     */
    String getVersion() throws RemoteException;

    boolean isReady() throws RemoteException;

    boolean isInitialized() throws RemoteException;

    String getDeviceId() throws RemoteException;

    String getInfo() throws RemoteException;

    String getStatus() throws RemoteException;

    /**
     * Returned as a strong binder rather than as copied data, so the caller gets a live reference
     * to an object on the service side, or null.
     */
    IFingerprintImage getConfig() throws RemoteException;

    /**
     * The configuration crosses as a binder reference, and the int reply is passed back unchanged.
     */
    int configure(IFingerprintImage configuration) throws RemoteException;

    /**
     * The reply array is sent with its length first, so a null array arrives as null rather than
     * as an empty one.
     */
    int[] listIds(int what) throws RemoteException;

    /**
     * The three ints travel in declaration order, and the boolean comes back as an int where
     * nonzero means true.
     */
    boolean verify(int templateId, int templateId2, int samples) throws RemoteException;

    int[] queryRecords(int templateId, int startIndex) throws RemoteException;

    /**
     * Each byte array is written with its own length prefix after the id, so any of them may be
     * null or empty and the two cases still stay distinct.
     */
    boolean enrollTemplate(int templateId, byte[] data, byte[] param, byte[] extraData) throws RemoteException;

    boolean matchTemplate(int templateId, byte[] data, byte[] param, byte[] extraData) throws RemoteException;

    byte[] readKeyData() throws RemoteException;

    byte[] readRawData() throws RemoteException;

    boolean selectDevice(int type) throws RemoteException;

    boolean cancelOperation() throws RemoteException;

    int getResultCode() throws RemoteException;

    int getState() throws RemoteException;

    /**
     * Returned as a length-prefixed boolean array; null survives the trip as null.
     */
    boolean[] getFlags() throws RemoteException;

    /**
     * Both ints are sent as given, with no range check on the client side.
     */
    byte[] readBlock(int addr, int blockSize) throws RemoteException;

    byte[] readSector(int sectorAddr, int sectorSize) throws RemoteException;

    /**
     * Takes an image object by binder reference and gets back a byte array built on the service
     * side.
     */
    byte[] encodeRequest(IFingerprintImage request) throws RemoteException;

    byte[] decodeResponse(IFingerprintImage response) throws RemoteException;

    boolean startCapture() throws RemoteException;

    boolean stopCapture() throws RemoteException;

    int getSensorType() throws RemoteException;

    /**
     * The error code travels as an int, and the message comes back as a string that may be null.
     */
    String getErrorMessage(int errCode) throws RemoteException;

    /**
     * Service-side base class: a service subclasses it and fills in the methods, and onTransact
     * maps each incoming code to one of them.
     */
    abstract class Stub extends Binder implements FingerHelper {

        /**
         * The Proxy writes this first into every request, and each method case checks it with
         * enforceInterface, so both sides must carry the same text.
         */
        private static final String DESCRIPTOR = "com.evretec.smartposapi.apiservice.finger.FingerHelper";
        /**
         * Codes start at 1, the first value user calls may use, and run up in interface order to
         * 28. Proxy and Stub share these constants, so a peer built with a different numbering
         * would run the wrong method.
         */
        static final int TRANSACTION_getVersion = 1;
        static final int TRANSACTION_isReady = 2;
        static final int TRANSACTION_isInitialized = 3;
        static final int TRANSACTION_getDeviceId = 4;
        static final int TRANSACTION_getInfo = 5;
        static final int TRANSACTION_getStatus = 6;
        static final int TRANSACTION_getConfig = 7;
        static final int TRANSACTION_configure = 8;
        static final int TRANSACTION_listIds = 9;
        static final int TRANSACTION_verify = 10;
        static final int TRANSACTION_queryRecords = 11;
        static final int TRANSACTION_enrollTemplate = 12;
        static final int TRANSACTION_matchTemplate = 13;
        static final int TRANSACTION_readKeyData = 14;
        static final int TRANSACTION_readRawData = 15;
        static final int TRANSACTION_selectDevice = 16;
        static final int TRANSACTION_cancelOperation = 17;
        static final int TRANSACTION_getResultCode = 18;
        static final int TRANSACTION_getState = 19;
        static final int TRANSACTION_getFlags = 20;
        static final int TRANSACTION_readBlock = 21;
        static final int TRANSACTION_readSector = 22;
        static final int TRANSACTION_encodeRequest = 23;
        static final int TRANSACTION_decodeResponse = 24;
        static final int TRANSACTION_startCapture = 25;
        static final int TRANSACTION_stopCapture = 26;
        static final int TRANSACTION_getSensorType = 27;
        static final int TRANSACTION_getErrorMessage = 28;


        /**
         * attachInterface registers this object under the descriptor. That is what lets
         * asInterface in the same process find it through queryLocalInterface instead of building
         * a proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder whose local interface is a FingerHelper is returned
         * as that object, so calls stay direct. Anything else, including a remote binder, is
         * wrapped in a new Proxy on every call.
         */
        public static FingerHelper asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof FingerHelper)) {
                return new Proxy(iBinder);
            }
            return (FingerHelper) queryLocalInterface;
        }

        /**
         * The stub is its own binder, so writing it with writeStrongBinder shares this very
         * object.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Returns true for every code it handles. The reply carries the exception header first and
         * then the result, matching what Proxy reads.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_getVersion:
                    // enforceInterface reads the token the Proxy wrote and throws
                    // SecurityException when it differs from the descriptor, before any method
                    // runs.
                    data.enforceInterface(DESCRIPTOR);
                    String version = getVersion();
                    // The no-exception marker must come before the result because Proxy calls
                    // readException before reading the value.
                    reply.writeNoException();
                    reply.writeString(version);
                    return true;
                case TRANSACTION_isReady: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isReady();
                    reply.writeNoException();
                    // Booleans go out as 1 or 0, and Proxy maps any nonzero int back to true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isInitialized: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isInitialized();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getDeviceId: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getDeviceId();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getInfo();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getStatus();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    IFingerprintImage _result = getConfig();
                    reply.writeNoException();
                    // A null config is written as a null binder, which the Proxy's asInterface
                    // turns back into null.
                    reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_configure: {
                    data.enforceInterface(DESCRIPTOR);
                    // The argument arrives as a binder and is wrapped through
                    // IFingerprintImage.Stub.asInterface, so an object from a caller in the same
                    // process is used directly.
                    IFingerprintImage _arg0 = IFingerprintImage.Stub.asInterface(data.readStrongBinder());
                    int _result = configure(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_listIds: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int[] _result = listIds(_arg0);
                    reply.writeNoException();
                    // writeIntArray writes -1 as the length for null, and createIntArray on the
                    // client turns that back into null.
                    reply.writeIntArray(_result);
                    return true;
                }
                case TRANSACTION_verify: {
                    data.enforceInterface(DESCRIPTOR);
                    // The reads follow the Proxy's write order templateId, templateId2, samples.
                    // All three are ints, so swapping the order on either side would mix up the
                    // values with no error.
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    boolean _result = verify(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_queryRecords: {
                    data.enforceInterface(DESCRIPTOR);
                    // templateId is read before startIndex, the same order the Proxy writes them.
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int[] _result = queryRecords(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeIntArray(_result);
                    return true;
                }
                case TRANSACTION_enrollTemplate: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    // createByteArray reads a length and then the bytes, giving null for a length
                    // of -1. The three arrays must be read in the order data, param, extraData.
                    byte[] _arg1 = data.createByteArray();
                    byte[] _arg2 = data.createByteArray();
                    byte[] _arg3 = data.createByteArray();
                    boolean _result = enrollTemplate(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_matchTemplate: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    // Same layout as the enroll case: one int, then three length-prefixed byte
                    // arrays.
                    byte[] _arg1 = data.createByteArray();
                    byte[] _arg2 = data.createByteArray();
                    byte[] _arg3 = data.createByteArray();
                    boolean _result = matchTemplate(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_readKeyData: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = readKeyData();
                    reply.writeNoException();
                    // writeByteArray handles a null result by writing a length of -1.
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_readRawData: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = readRawData();
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_selectDevice: {
                    data.enforceInterface(DESCRIPTOR);
                    // The type is passed through exactly as read.
                    int _arg0 = data.readInt();
                    boolean _result = selectDevice(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_cancelOperation: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = cancelOperation();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getResultCode: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getResultCode();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getState: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getState();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getFlags: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean[] _result = getFlags();
                    reply.writeNoException();
                    // The array goes out as a length followed by one int per element, and a null
                    // array is written as length -1.
                    reply.writeBooleanArray(_result);
                    return true;
                }
                case TRANSACTION_readBlock: {
                    data.enforceInterface(DESCRIPTOR);
                    // addr is read first and blockSize second, matching the Proxy.
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    byte[] _result = readBlock(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_readSector: {
                    data.enforceInterface(DESCRIPTOR);
                    // sectorAddr then sectorSize, in the Proxy's order.
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    byte[] _result = readSector(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_encodeRequest: {
                    data.enforceInterface(DESCRIPTOR);
                    // As with configure, the request arrives as a binder reference that may be
                    // null.
                    IFingerprintImage _arg0 = IFingerprintImage.Stub.asInterface(data.readStrongBinder());
                    byte[] _result = encodeRequest(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_decodeResponse: {
                    data.enforceInterface(DESCRIPTOR);
                    // The response object likewise arrives as a binder reference.
                    IFingerprintImage _arg0 = IFingerprintImage.Stub.asInterface(data.readStrongBinder());
                    byte[] _result = decodeResponse(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_startCapture: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = startCapture();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_stopCapture: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = stopCapture();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getSensorType: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getSensorType();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getErrorMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    // The code is read as a plain int, with no range check before it reaches
                    // getErrorMessage.
                    int _arg0 = data.readInt();
                    String _result = getErrorMessage(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case INTERFACE_TRANSACTION:
                    // interface transaction: reply with the descriptor
                    reply.writeString(DESCRIPTOR);
                    return true;
                // Other codes, including unknown ones, go to Binder.onTransact, which returns
                // false for a code it does not know. The Proxy treats that false as the cue to try
                // the default implementation.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side for a binder in another process. It holds no state beyond the binder, so
         * each call is a full round trip.
         */
        private static class Proxy implements FingerHelper {

            /**
             * The remote binder every call is sent through, and also what asBinder gives back.
             */
            private IBinder mRemote;
            /**
             * Static, so one fallback serves every proxy in the process. It is set only through
             * Stub.setDefaultImpl5 and read through Stub.getDefaultImpl.
             */
            public static FingerHelper sDefaultImpl;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Returns the same descriptor the Stub enforces.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public String getVersion() throws RemoteException {
                // obtain is the request and obtain2 the reply. Both come from the Parcel pool and
                // are recycled in the finally block on every path, including the fallback return
                // and thrown exceptions.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                String readString;
                try {
                    // The token must be written first, since enforceInterface reads it first on
                    // the other side.
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // fall back to the default implementation when the transaction is not handled
                    if (!this.mRemote.transact(Stub.TRANSACTION_getVersion, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getVersion();
                    }
                    // readException reads the header the Stub wrote and rethrows any exception
                    // recorded on the service side; only after that is the string read.
                    obtain2.readException();
                    // The value is copied to a local so it is read before the finally block
                    // recycles the reply.
                    readString = obtain2.readString();
                } finally {
                    // The reply is recycled before the request, and both are released whether or
                    // not transact succeeded.
                    obtain2.recycle();
                    obtain.recycle();
                }
                return readString;
            }

            public boolean isReady() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // When transact returns false and a default is set, the request built above is
                    // discarded and the default answers instead.
                    if (!this.mRemote.transact(Stub.TRANSACTION_isReady, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isReady();
                    }
                    obtain2.readException();
                    // Any nonzero int reads as true, matching the Stub's 1 or 0. The return
                    // expression runs before finally recycles the parcel.
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public boolean isInitialized() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_isInitialized, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isInitialized();
                    }
                    obtain2.readException();
                    // Decoded the same way as isReady.
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public String getDeviceId() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getDeviceId, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getDeviceId();
                    }
                    obtain2.readException();
                    // A null string written by the service comes back as null.
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public String getInfo() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getInfo, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getInfo();
                    }
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public String getStatus() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getStatus, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getStatus();
                    }
                    obtain2.readException();
                    // Read directly inside try; finally runs only after the value has been taken.
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public IFingerprintImage getConfig() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // The fallback returns its own object, not a binder from this call.
                    if (!this.mRemote.transact(Stub.TRANSACTION_getConfig, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getConfig();
                    }
                    obtain2.readException();
                    // The reply binder is wrapped again, so a null binder yields null and an
                    // object in this process is returned directly.
                    return IFingerprintImage.Stub.asInterface(obtain2.readStrongBinder());
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public int configure(IFingerprintImage configuration) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // A null configuration is sent as a null binder; otherwise only its binder
                    // goes across, not its data.
                    obtain.writeStrongBinder(configuration != null ? configuration.asBinder() : null);
                    if (!this.mRemote.transact(Stub.TRANSACTION_configure, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        // On fallback the default receives the caller's original object rather
                        // than anything read from the parcel.
                        return Stub.getDefaultImpl().configure(configuration);
                    }
                    obtain2.readException();
                    // The int reply is returned as is; in the fallback case DefaultImpl would
                    // answer 0.
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public int[] listIds(int what) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // what is the only argument, written after the token.
                    obtain.writeInt(what);
                    if (!this.mRemote.transact(Stub.TRANSACTION_listIds, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().listIds(what);
                    }
                    obtain2.readException();
                    // createIntArray returns null when the Stub wrote a null array.
                    return obtain2.createIntArray();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public boolean verify(int templateId, int templateId2, int samples) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // The write order templateId, templateId2, samples must match the three
                    // readInt calls in the Stub's verify case.
                    obtain.writeInt(templateId);
                    obtain.writeInt(templateId2);
                    obtain.writeInt(samples);
                    if (!this.mRemote.transact(Stub.TRANSACTION_verify, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().verify(templateId, templateId2, samples);
                    }
                    obtain2.readException();
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public int[] queryRecords(int templateId, int startIndex) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // templateId then startIndex, the order the Stub reads them.
                    obtain.writeInt(templateId);
                    obtain.writeInt(startIndex);
                    if (!this.mRemote.transact(Stub.TRANSACTION_queryRecords, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().queryRecords(templateId, startIndex);
                    }
                    obtain2.readException();
                    return obtain2.createIntArray();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public boolean enrollTemplate(int templateId, byte[] data, byte[] param, byte[] extraData) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(templateId);
                    // Each of the three arrays is written with a length prefix, so null and empty
                    // stay distinct. Their order must match the Stub's three createByteArray
                    // calls.
                    obtain.writeByteArray(data);
                    obtain.writeByteArray(param);
                    obtain.writeByteArray(extraData);
                    if (!this.mRemote.transact(Stub.TRANSACTION_enrollTemplate, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        // The fallback receives the same array references the caller passed.
                        return Stub.getDefaultImpl().enrollTemplate(templateId, data, param, extraData);
                    }
                    obtain2.readException();
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public boolean matchTemplate(int templateId, byte[] data, byte[] param, byte[] extraData) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // Same layout as enrollTemplate and only the transaction code differs, so
                    // using the wrong code would enroll instead of match.
                    obtain.writeInt(templateId);
                    obtain.writeByteArray(data);
                    obtain.writeByteArray(param);
                    obtain.writeByteArray(extraData);
                    if (!this.mRemote.transact(Stub.TRANSACTION_matchTemplate, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().matchTemplate(templateId, data, param, extraData);
                    }
                    obtain2.readException();
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public byte[] readKeyData() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_readKeyData, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().readKeyData();
                    }
                    obtain2.readException();
                    // createByteArray returns a new array, or null, according to the length the
                    // service wrote.
                    return obtain2.createByteArray();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public byte[] readRawData() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_readRawData, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().readRawData();
                    }
                    obtain2.readException();
                    // Decoded the same way as readKeyData.
                    return obtain2.createByteArray();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public boolean selectDevice(int type) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // The type is sent unchanged.
                    obtain.writeInt(type);
                    if (!this.mRemote.transact(Stub.TRANSACTION_selectDevice, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().selectDevice(type);
                    }
                    obtain2.readException();
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public boolean cancelOperation() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_cancelOperation, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().cancelOperation();
                    }
                    obtain2.readException();
                    // The boolean is decoded from a nonzero int, like the other boolean calls.
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public int getResultCode() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getResultCode, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getResultCode();
                    }
                    obtain2.readException();
                    // The int is the service's own code, passed through without change.
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public int getState() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getState, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getState();
                    }
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public boolean[] getFlags() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getFlags, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getFlags();
                    }
                    obtain2.readException();
                    // createBooleanArray reads the length and then one int per element, nonzero
                    // meaning true; null stays null.
                    return obtain2.createBooleanArray();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public byte[] readBlock(int addr, int blockSize) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // addr before blockSize, matching the Stub's reads.
                    obtain.writeInt(addr);
                    obtain.writeInt(blockSize);
                    if (!this.mRemote.transact(Stub.TRANSACTION_readBlock, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().readBlock(addr, blockSize);
                    }
                    obtain2.readException();
                    return obtain2.createByteArray();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public byte[] readSector(int sectorAddr, int sectorSize) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // sectorAddr before sectorSize, matching the Stub's reads.
                    obtain.writeInt(sectorAddr);
                    obtain.writeInt(sectorSize);
                    if (!this.mRemote.transact(Stub.TRANSACTION_readSector, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().readSector(sectorAddr, sectorSize);
                    }
                    obtain2.readException();
                    return obtain2.createByteArray();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public byte[] encodeRequest(IFingerprintImage request) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // Only the request's binder is written, and a null request goes as a null
                    // binder.
                    obtain.writeStrongBinder(request != null ? request.asBinder() : null);
                    if (!this.mRemote.transact(Stub.TRANSACTION_encodeRequest, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().encodeRequest(request);
                    }
                    obtain2.readException();
                    return obtain2.createByteArray();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public byte[] decodeResponse(IFingerprintImage response) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // The response is passed as a binder, the same way encodeRequest passes its
                    // request.
                    obtain.writeStrongBinder(response != null ? response.asBinder() : null);
                    if (!this.mRemote.transact(Stub.TRANSACTION_decodeResponse, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().decodeResponse(response);
                    }
                    obtain2.readException();
                    return obtain2.createByteArray();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public boolean startCapture() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // startCapture and stopCapture carry no arguments, so only the transaction
                    // code tells them apart.
                    if (!this.mRemote.transact(Stub.TRANSACTION_startCapture, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().startCapture();
                    }
                    obtain2.readException();
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public boolean stopCapture() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_stopCapture, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().stopCapture();
                    }
                    obtain2.readException();
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public int getSensorType() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getSensorType, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getSensorType();
                    }
                    obtain2.readException();
                    // Returned as the raw int the service wrote.
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public String getErrorMessage(int errCode) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // The code is the only argument, written after the token.
                    obtain.writeInt(errCode);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getErrorMessage, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getErrorMessage(errCode);
                    }
                    obtain2.readException();
                    // A null string from the service comes back as null.
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

        }

        /**
         * Installs the process-wide fallback once. If one is already set it throws
         * IllegalStateException, even when impl is null. Otherwise a null impl returns false and
         * leaves the fallback unset, and any other impl is stored and true is returned. Example:
         * null first gives false, then A gives true, then B throws.
         */
        public static boolean setDefaultImpl5(FingerHelper impl) {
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
         * Returns null until setDefaultImpl5 has stored an implementation. Proxy methods consult
         * it only after transact returns false.
         */
        public static FingerHelper getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }
    /**
     * Returns false, 0 or null for every call, and null as the binder.
     */
    class DefaultImpl implements FingerHelper {


        /**
         * Each method here returns its type's neutral value, so a proxy that falls back to this
         * class reports null, false or 0.
         */
        @Override
        public String getVersion() throws RemoteException {
            return null;
        }

        @Override
        public boolean isReady() throws RemoteException {
            return false;
        }

        @Override
        public boolean isInitialized() throws RemoteException {
            return false;
        }

        @Override
        public String getDeviceId() throws RemoteException {
            return null;
        }

        @Override
        public String getInfo() throws RemoteException {
            return null;
        }

        @Override
        public String getStatus() throws RemoteException {
            return null;
        }

        @Override
        public IFingerprintImage getConfig() throws RemoteException {
            return null;
        }

        /**
         * A 0 here cannot be told apart from a real service reply of 0.
         */
        @Override
        public int configure(IFingerprintImage configuration) throws RemoteException {
            return 0;
        }

        @Override
        public int[] listIds(int what) throws RemoteException {
            // Returns null rather than an empty array.
            return null;
        }

        /**
         * Returns false whatever ids are given.
         */
        @Override
        public boolean verify(int templateId, int templateId2, int samples) throws RemoteException {
            return false;
        }

        @Override
        public int[] queryRecords(int templateId, int startIndex) throws RemoteException {
            return null;
        }

        @Override
        public boolean enrollTemplate(int templateId, byte[] data, byte[] param, byte[] extraData) throws RemoteException {
            return false;
        }

        @Override
        public boolean matchTemplate(int templateId, byte[] data, byte[] param, byte[] extraData) throws RemoteException {
            return false;
        }

        @Override
        public byte[] readKeyData() throws RemoteException {
            return null;
        }

        @Override
        public byte[] readRawData() throws RemoteException {
            return null;
        }

        @Override
        public boolean selectDevice(int type) throws RemoteException {
            return false;
        }

        @Override
        public boolean cancelOperation() throws RemoteException {
            return false;
        }

        /**
         * Returns 0 whatever state the service is in.
         */
        @Override
        public int getResultCode() throws RemoteException {
            return 0;
        }

        @Override
        public int getState() throws RemoteException {
            return 0;
        }

        /**
         * Returns null, not an empty array.
         */
        @Override
        public boolean[] getFlags() throws RemoteException {
            return null;
        }

        /**
         * Ignores both the address and the size.
         */
        @Override
        public byte[] readBlock(int addr, int blockSize) throws RemoteException {
            return null;
        }

        @Override
        public byte[] readSector(int sectorAddr, int sectorSize) throws RemoteException {
            return null;
        }

        @Override
        public byte[] encodeRequest(IFingerprintImage request) throws RemoteException {
            return null;
        }

        @Override
        public byte[] decodeResponse(IFingerprintImage response) throws RemoteException {
            return null;
        }

        @Override
        public boolean startCapture() throws RemoteException {
            return false;
        }

        @Override
        public boolean stopCapture() throws RemoteException {
            return false;
        }

        @Override
        public int getSensorType() throws RemoteException {
            return 0;
        }

        /**
         * Returns null for every code.
         */
        @Override
        public String getErrorMessage(int errCode) throws RemoteException {
            return null;
        }

        /**
         * No binder backs this object, so a proxy passing it through writeStrongBinder would send
         * a null binder instead of a live reference.
         */
        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
