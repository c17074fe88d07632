/*
 * Exercises AppInstallUtils against a service that TerminalHost installs at two versions. At
 * version 3 the tests expect installs and uninstalls to go through the service. At version 2 they
 * expect a local path, where uninstalling blocks until a package-installer result broadcast
 * reaches a receiver the uninstaller registers. Those tests run the waiting side and the answering
 * side on separate threads, so neither blocks the other.
 */
package com.evretec.smartposapi.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.net.Uri;
import android.os.Looper;

import com.evretec.smartposapi.aidl.TerminalHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class AppInstallUtilsTest {
    /**
     * Added to the shadow PackageManager in the tests, so that uninstalls and lookups find it.
     */
    private static final String INSTALLED = "com.example.pos.wallet";
    private final Application app = RuntimeEnvironment.getApplication();

    private File writeFile(String name, byte[] content) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    private File writeApk() throws Exception {
        // Short byte content that the test expects the service to accept as an app, unlike the
        // text file written beside it.
        return writeFile("wallet.apk", new byte[] {'P', 'K', 3, 4, 20, 0, 8, 0});
    }

    /** Waits for the receiver that the local uninstaller registers for its result, for about 5 s at most. */
    private ShadowApplication.Wrapper awaitResultReceiver() throws InterruptedException {
        ShadowApplication.Wrapper waiting = null;
        // Polls every 10 ms; the inner loop keeps the last registered receiver, and null comes
        // back if none appears in time.
        for (int i = 0; i < 500 && waiting == null; i++) {
            Thread.sleep(10);
            for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
                waiting = receiver;
            }
        }
        return waiting;
    }

    @Test
    public void installsAndRemovesThroughTheService() throws Exception {
        TerminalHost.installService(app, 3, "3.0");
        TerminalHost.connect(app);
        shadowOf(app.getPackageManager()).addPackage(INSTALLED);
        File apk = writeApk();
        File text = writeFile("notes.txt", "not an apk".getBytes());

        assertTrue(AppInstallUtils.installApp(app, apk.getPath()));
        assertFalse(AppInstallUtils.installApp(app, text.getPath()));
        assertTrue(AppInstallUtils.installFromUri(app, Uri.fromFile(apk)));
        assertFalse(AppInstallUtils.installFromUri(app, Uri.fromFile(text)));
        assertTrue(AppInstallUtils.uninstallApp(app, INSTALLED));
        assertFalse(AppInstallUtils.uninstallApp(app, "com.example.absent"));

        // The test expects the package to be listed still after uninstallApp; null and empty names
        // answer false rather than throw.
        assertTrue(AppInstallUtils.isPackageInstalled(app, INSTALLED));
        assertFalse(AppInstallUtils.isPackageInstalled(app, "com.example.absent"));
        assertFalse(AppInstallUtils.isPackageInstalled(app, null));
        assertFalse(AppInstallUtils.isPackageInstalled(app, ""));
    }

    @Test
    public void uninstallsLocallyWithTheInstallersStatus() throws Exception {
        TerminalHost.installService(app, 2, "2.0");
        TerminalHost.connect(app);
        shadowOf(app.getPackageManager()).addPackage(INSTALLED);
        final AtomicBoolean result = new AtomicBoolean();
        // uninstallApp blocks until the result broadcast arrives, so it runs on its own thread
        // while this thread sends the answer.
        Thread caller = new Thread(() -> result.set(AppInstallUtils.uninstallApp(app, INSTALLED)));
        caller.start();

        // The terminal's installer answers with the result action that the uninstaller listens for.
        ShadowApplication.Wrapper waiting = awaitResultReceiver();
        assertNotNull(waiting);
        // getAction(0) takes the first action in the waiting receiver's filter as the result
        // action the reply must carry.
        app.sendBroadcast(new Intent(waiting.getIntentFilter().getAction(0))
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS)
                .putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, INSTALLED));
        // Broadcasts are delivered on the main looper, so it is idled between short joins until
        // the caller ends, for about 5 s at most.
        for (int i = 0; i < 500 && caller.isAlive(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            caller.join(10);
        }

        assertFalse(caller.isAlive());
        assertTrue(result.get());
        // Calling the local uninstaller directly for a package that is not installed also answers
        // false.
        assertFalse(new AppSilentInstaller(app).uninstall2("com.example.absent"));
    }

    @Test
    public void uninstallsLocallyWhenCalledOnTheMainThread() throws Exception {
        TerminalHost.installService(app, 2, "2.0");
        TerminalHost.connect(app);
        shadowOf(app.getPackageManager()).addPackage(INSTALLED);
        // The terminal's installer answers from its own thread while the caller waits on the main thread.
        Thread installer = new Thread(() -> {
            try {
                ShadowApplication.Wrapper waiting = awaitResultReceiver();
                // The status extra goes only on a copy when sending, so this intent stays without
                // one for the fallback onReceive below.
                Intent result = new Intent(waiting.getIntentFilter().getAction(0));
                app.sendBroadcast(new Intent(result).putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS));
                // Waits for the receiver to be unregistered, taken as the sign that the broadcast
                // was delivered and handled.
                for (int i = 0; i < 500 && shadowOf(app).getRegisteredReceivers().contains(waiting); i++) {
                    Thread.sleep(10);
                }
                if (shadowOf(app).getRegisteredReceivers().contains(waiting)) {
                    // Not delivered: ends the caller's wait with a failure status instead of leaving it hanging.
                    waiting.getBroadcastReceiver().onReceive(app, result);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        installer.start();

        // Called on the test thread while the installer thread above answers; true means the
        // success broadcast, not the fallback without a status, reached the uninstaller.
        assertTrue(AppInstallUtils.uninstallApp(app, INSTALLED));
        installer.join();
    }

    @Test
    public void localInstallAnswersFalseAndLeavesNoCopy() throws Exception {
        TerminalHost.installService(app, 2, "2.0");
        TerminalHost.connect(app);
        File apk = writeApk();

        assertFalse(AppInstallUtils.installFromUri(app, Uri.fromFile(apk)));
        // Only the original file remains, so the failed local install left no copy of the APK in
        // the files directory.
        assertArrayEquals(new String[] {"wallet.apk"}, app.getFilesDir().list());
        assertFalse(AppInstallUtils.installApp(app, apk.getPath()));
    }
}
