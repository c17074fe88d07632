/*
 * Gates access to a remote POS service by feature and hands out one shared proxy to it. init reads
 * the version code of the service's package and starts the background bind through ServiceBinder;
 * getSmartPosApi checks the requested feature against that version code and returns the cached
 * SmartPosApi proxy, rebuilding it from ServiceBinder's binder when none is cached or the binding
 * is not connected. init must run first: until then versionCode stays -1 and every feature is
 * refused.
 */
package com.evretec.smartposapi.aidl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Api服务
 */

public class ApiServiceFactory {

    private final String TAG = "ServieManager";
    private static ApiServiceFactory INSTANCE = null;
    private SmartPosApi mSmartPosApi;


    /**
     * Double-checked lazy creation; the second null check under the lock keeps two threads that
     * both saw null from each building an instance.
     */
    public static final ApiServiceFactory getInstance() {

        if (INSTANCE == null) {
            synchronized (ApiServiceFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ApiServiceFactory();
                }
            }
        }
        return INSTANCE;
    }


    public static class Feature {
        public static final int I50_SCANNER = 1;
        public static final int SERIAL_PORT = 2;
        public static final int SILENT_INSTALL_UNINSTALL = 3;
        public static final int PRIV_DATA = 4;
        public static final int FINGER = 5;
    }

    /**
     * For example, with versionCode 2 I50_SCANNER passes (2 >= 1) but SERIAL_PORT fails (2 < 3);
     * FINGER and unknown codes always return false.
     */
    private boolean isSupport(int feature) {
        switch (feature) {
            case Feature.I50_SCANNER:
                return versionCode >= 1;
            case Feature.SERIAL_PORT:
            case Feature.SILENT_INSTALL_UNINSTALL:
            case Feature.PRIV_DATA:
                return versionCode >= 3;
            case Feature.FINGER:
            default:
                return false;
        }

    }

    /**
     * -1 means unread or package not found, and it fails every check in isSupport.
     */
    private int versionCode = -1;

    public void init(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo("com.sunyard.smartposapi.sunyard", 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionCode = -1;
        }
        // Binding starts even when the package lookup failed, since ServiceBinder finds the
        // service by its intent action instead.
        ServiceBinder.getInstance().start(context);
    }


    public final SmartPosApi getSmartPosApi(int feature) throws RemoteException {
        if (isSupport(feature)) {
            // The feature check comes first, so an unsupported feature throws without waiting on
            // getBinder, which can block for about 5 seconds off the main thread.
            if (mSmartPosApi == null || !ServiceBinder.getInstance().isConnected()) {
                try {
                    IBinder binder = ServiceBinder.getInstance().getBinder();
                    // No binder drops the proxy to a service that has gone.
                    mSmartPosApi = binder != null ? SmartPosApi.Stub.asInterface(binder) : null;
                } catch (PackageManager.NameNotFoundException e) {
                    // A missing service app is only logged here, and ends in the "not connected"
                    // exception below when no proxy is cached.
                    e.printStackTrace();
                }
            }
        } else {
            throw new RemoteException("ApiService does not support this feature");
        }
        if (mSmartPosApi == null) {
            throw new RemoteException("ApiService not connected");
        }
        return mSmartPosApi;
    }


}
