/*
 * Stand-in for the terminal's API service app: the SmartPosApi it binds answers its version (given
 * by its creator) and hands out helpers that do the work on this machine. It has no scanner or
 * fingerprint reader, so those helpers are null.
 */
package com.evretec.standin;

import android.content.Context;
import android.os.IBinder;

import com.evretec.smartposapi.aidl.SmartPosApi;

public class ApiServiceStandIn extends SmartPosApi.Stub {
    private final String version;
    private final AppHelperStandIn appHelper;
    private final PrivdataStandIn privdataHelper = new PrivdataStandIn();

    public ApiServiceStandIn(Context context, String version) {
        this.version = version;
        this.appHelper = new AppHelperStandIn(context);
    }

    @Override
    public String getSmartPosApiVersion() {
        return version;
    }

    @Override
    public IBinder getAraEmHelper() {
        return null;
    }

    @Override
    public IBinder getFingerHelper() {
        return null;
    }

    @Override
    public IBinder getAraEmFpiHelper() {
        return null;
    }

    @Override
    public IBinder getPrivdataHelper() {
        return privdataHelper;
    }

    @Override
    public IBinder getScannerManager() {
        return null;
    }

    /** Each call hands out the port on the given device path, opened later at setBaudRate. */
    @Override
    public IBinder getSerialPort(String path) {
        return new SerialPortStandIn(path);
    }

    @Override
    public IBinder getAppHelper() {
        return appHelper;
    }
}
