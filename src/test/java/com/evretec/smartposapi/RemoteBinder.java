package com.evretec.smartposapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A binder as a caller in another process holds it: it finds no local interface, so every call is
 * written to a Parcel by the Proxy and read back by the service side's Stub.
 */
public final class RemoteBinder extends Binder {
    private final IBinder service;

    private RemoteBinder(IBinder service) {
        this.service = service;
    }

    public static IBinder of(IInterface service) {
        return new RemoteBinder(service.asBinder());
    }

    @Override
    public IInterface queryLocalInterface(String descriptor) {
        // With no local interface, Stub.asInterface builds a Proxy instead of returning the Stub
        // itself, so arguments cross a real Parcel.
        return null;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Hands the parcels unchanged to the service's own binder, whose Stub reads them.
        return service.transact(code, data, reply, flags);
    }
}
