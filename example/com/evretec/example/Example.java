/*
 * Runs a single Robolectric test that drives the terminal SDK the way an app would, and prints
 * each call with its result. main starts the test through JUnitCore, so the class works both as a
 * test and as a standalone program. The test first sets up the host side with TerminalHost. It
 * then reads and writes device settings through SoSDKManager, binds the API service and fetches
 * the private-data API. After that it saves and lists two records, installs a generated archive
 * and checks whether packages are present.
 */
package com.evretec.example;

import android.app.Application;

import com.evretec.VfSDKManager;
import com.evretec.smartposapi.SoSDKManager;
import com.evretec.smartposapi.aidl.ApiServiceFactory;
import com.evretec.smartposapi.aidl.SmartPosApi;
import com.evretec.smartposapi.aidl.TerminalHost;
import com.evretec.smartposapi.app.AppInstallUtils;
import com.evretec.smartposapi.privdata.PrivdataClient;
import com.evretec.smartposapi.privdata.PrivdataRecord;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The library used as an app on the terminal uses it, on Robolectric as the Android host. It
 * prints each call with its input and its result.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /**
     * The exit status is 0 only when every test passed and 1 otherwise; each failure's stack trace
     * goes to standard error before exiting.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Example.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Prints one line as "call -> result"; string concatenation turns a null result into the text
     * null.
     */
    private static void show(String call, Object result) {
        System.out.println(call + " -> " + result);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host's part: the terminal's firmware and its API service app.
        TerminalHost.installFirmware(app, new VfSDKManager("2.1", "861234567890123", "A0000012345678"), null);
        // Both host pieces are installed before any SDK object below is built.
        TerminalHost.installService(app, 3, "3.0.1");

        SoSDKManager settings = new SoSDKManager(app);
        show("SoSDKManager.getSoSDKApiVersion()", settings.getSoSDKApiVersion());
        show("SoSDKManager.getIMEI()", settings.getIMEI());
        settings.setStatusbarState(true);
        show("SoSDKManager.setStatusbarState(true); getStatusbarState()", settings.getStatusbarState());
        settings.setPowerLedGreenState(true);
        show("SoSDKManager.setPowerLedGreenState(true); getPowerLedGreenState()", settings.getPowerLedGreenState());
        show("SoSDKManager.getPowerLedRedState()", settings.getPowerLedRedState());

        // init comes first, and awaitBinding sits between it and getSmartPosApi, so the feature is
        // requested only after that wait returns.
        ApiServiceFactory.getInstance().init(app);
        TerminalHost.awaitBinding();
        SmartPosApi api = ApiServiceFactory.getInstance().getSmartPosApi(ApiServiceFactory.Feature.PRIV_DATA);
        show("ApiServiceFactory.getSmartPosApi(PRIV_DATA).getSmartPosApiVersion()", api.getSmartPosApiVersion());

        PrivdataClient records = PrivdataClient.getInstance();
        show("PrivdataClient.saveRecord(terminalKey, \"/sdcard/tms/key\")",
                records.saveRecord(new PrivdataRecord("terminalKey", "0123ABCD", "tms", 1, null), "/sdcard/tms/key"));
        show("PrivdataClient.saveRecord(merchantId, \"/sdcard/tms/merchant\")",
                records.saveRecord(new PrivdataRecord("merchantId", "M-4711", "tms", 1, null), "/sdcard/tms/merchant"));
        // Joins each record as title=content with a trailing space, and trim drops the last space;
        // a list holding the two records above in save order prints terminalKey=0123ABCD
        // merchantId=M-4711.
        StringBuilder listed = new StringBuilder();
        for (PrivdataRecord record : records.getRecords()) {
            listed.append(record.title).append('=').append(record.content).append(' ');
        }
        show("PrivdataClient.getRecords()", listed.toString().trim());

        File apk = new File(app.getFilesDir(), "wallet.apk");
        // The archive holds one empty AndroidManifest.xml entry; try-with-resources closes the
        // zip, writing its central directory, before installApp reads the file.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.closeEntry();
        }
        show("AppInstallUtils.installApp(" + apk.getName() + ")", AppInstallUtils.installApp(app, apk.getPath()));
        // Checks the service package installed at the start and a name that nothing in this test
        // installs, so both outcomes are printed.
        show("AppInstallUtils.isPackageInstalled(" + TerminalHost.SERVICE_PACKAGE + ")",
                AppInstallUtils.isPackageInstalled(app, TerminalHost.SERVICE_PACKAGE));
        show("AppInstallUtils.isPackageInstalled(com.example.absent)",
                AppInstallUtils.isPackageInstalled(app, "com.example.absent"));
    }
}
