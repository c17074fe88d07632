/*
 * The Android host's part, as a payment terminal does it, on Robolectric: the firmware's system
 * services, the API service app installed with its versionCode and its service answering
 * ServiceBinder's action, and bindService delivering the stand-in's binder. Shared by the tests
 * and the example. It sits in ServiceBinder's package so that it can tell the process-wide binding
 * that the previous service has gone, as Android does when a service app stops.
 */
package com.evretec.smartposapi.aidl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.Looper;

import com.evretec.SoSDKManager;
import com.evretec.VfSDKManager;
import com.evretec.standin.ApiServiceStandIn;

import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;

public final class TerminalHost {
    /** The package name that ApiServiceFactory.init reads. */
    public static final String SERVICE_PACKAGE = "com.sunyard.smartposapi.sunyard";
    public static final ComponentName SERVICE =
            new ComponentName(SERVICE_PACKAGE, SERVICE_PACKAGE + ".ApiService");

    private TerminalHost() {
    }

    /** Makes getSystemService answer the firmware's names; a null service leaves its name unanswered. */
    public static void installFirmware(Application app, VfSDKManager vfSDKService, SoSDKManager soSDKService) {
        ShadowApplication host = shadowOf(app);
        if (vfSDKService != null) {
            host.setSystemService("VfSDKService", vfSDKService);
        }
        if (soSDKService != null) {
            host.setSystemService("SoSDKService", soSDKService);
        }
    }

    /** The stand-in that the last installService made. */
    private static ApiServiceStandIn current;

    /**
     * The service app's binder, one for the whole run as a running service app has one: the
     * factory keeps the proxy it first got, so each test's stand-in answers through this binder.
     */
    private static final SmartPosApi.Stub RUNNING_SERVICE = new SmartPosApi.Stub() {
        public String getSmartPosApiVersion() { return current.getSmartPosApiVersion(); }

        public IBinder getAraEmHelper() { return current.getAraEmHelper(); }

        public IBinder getFingerHelper() { return current.getFingerHelper(); }

        public IBinder getAraEmFpiHelper() { return current.getAraEmFpiHelper(); }

        public IBinder getPrivdataHelper() { return current.getPrivdataHelper(); }

        public IBinder getScannerManager() { return current.getScannerManager(); }

        public IBinder getSerialPort(String path) { return current.getSerialPort(path); }

        public IBinder getAppHelper() { return current.getAppHelper(); }
    };

    /**
     * Installs the API service app at versionCode with a new stand-in answering version, and
     * makes binding its service deliver it.
     */
    public static void installService(Application app, int versionCode, String version) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = SERVICE_PACKAGE;
        packageInfo.versionCode = versionCode;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = SERVICE_PACKAGE;
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        packageManager.installPackage(packageInfo);
        packageManager.addServiceIfNotPresent(SERVICE);
        packageManager.addIntentFilterForService(SERVICE, new IntentFilter(ServiceBinder.SERVICE_ACTION));
        current = new ApiServiceStandIn(app, version);
        shadowOf(app).setComponentNameAndServiceForBindService(SERVICE, RUNNING_SERVICE);
    }

    /**
     * Ends the previous test's or run's binding, runs ApiServiceFactory.init, then waits for the
     * binding.
     */
    public static void connect(Application app) throws InterruptedException {
        ((ServiceConnection) ServiceBinder.getInstance()).onServiceDisconnected(SERVICE);
        ApiServiceFactory.getInstance().init(app);
        awaitBinding();
    }

    /**
     * Runs the main looper, which delivers the connection, until the binding that
     * ApiServiceFactory.init started is made or found impossible, for about 5 s at most.
     */
    public static void awaitBinding() throws InterruptedException {
        ServiceBinder binder = ServiceBinder.getInstance();
        for (int i = 0; i < 500 && binder.state != 2 && binder.state != -1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
