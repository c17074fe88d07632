/*
 * Installs and uninstalls APKs without user prompts. On API 21 and above, installPath writes the
 * APK into a PackageInstaller session and commits it with a PendingIntent broadcast, and
 * uninstall2 asks PackageInstaller to uninstall with a similar broadcast. In both cases a receiver
 * running on a temporary HandlerThread records the status, and the calling thread polls until it
 * arrives. Below API 21 both use the pm command in a child process and go by its exit code.
 * installFromUri copies a content Uri to a temp file and then takes the installPath route, and
 * ApkParser reaches the hidden PackageParser by reflection for the package name, install location
 * and session size.
 */
package com.evretec.smartposapi.app;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.evretec.utils.CloseUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AppSilentInstaller {
    /**
     * Serves both as the broadcast action matched by InstallReceiver and as the lock in
     * installPath; as a string constant it is interned, so all instances in the process share one
     * lock.
     */
    private static final String INSTALL_ACTION = "com.evretec.app.ACTION_INSTALL";
    private static final String LOG_TAG = "AppSilentInstaller";
    private static final String UNINSTALL_ACTION = "com.evretec.app.ACTION_UNINSTALL";
    private Context context;

    public AppSilentInstaller(Context context) {
        this.context = context;
    }

    /**
     * Blocks the calling thread until the install ends; returns true only on a reported
     * STATUS_SUCCESS on API 21 and above, or a zero pm exit code below it.
     */
    public boolean installPath(String apkPath) {
        boolean installed;
        // Only one install from this class runs at a time, whatever instance is used.
        synchronized (INSTALL_ACTION) {
            if (Build.VERSION.SDK_INT >= 21) {
                installed = installViaPackageInstaller(this.context, apkPath);
            } else {
                installed = installViaShell(this.context, apkPath);
            }
        }
        return installed;
    }

    public boolean installFromUri(Uri uri) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        boolean installed = false;
        // Each calling thread copies to its own temp path, as the copy is made before the install
        // lock is taken.
        String absolutePath = new File(this.context.getFilesDir(), "temp_install" + Thread.currentThread().getId() + ".apk").getAbsolutePath();
        try {
            inputStream = this.context.getContentResolver().openInputStream(uri);
            fileOutputStream = new FileOutputStream(absolutePath);
            copyStream(inputStream, fileOutputStream);

            // Both streams are closed before installing, so the temp file holds the full APK when
            // installPath reads it.
            CloseUtils.closeIO(inputStream, fileOutputStream);
            installed = installPath(absolutePath);
        } catch (Exception e) {
            e.printStackTrace();

            CloseUtils.closeIO(inputStream, fileOutputStream);
        } finally {
            // The temp copy is deleted on success and failure alike; if opening or copying fails,
            // installed stays false and no install is tried.
            File file = new File(absolutePath);
            if (file.exists()) {
                file.delete();
            }
        }
        return installed;
    }

    /**
     * Returns false without attempting anything when isPackageInstalled reports the package
     * absent, for example for a null or empty name.
     */
    public boolean uninstall2(String packageName) {
        boolean uninstalled;
        // Serialized on a separate interned constant, so one uninstall and one install can run at
        // the same time.
        synchronized (UNINSTALL_ACTION) {
            if (!AppInstallUtils.isPackageInstalled(this.context, packageName)) {
                Log.e(LOG_TAG, packageName + " 未安装");
                return false;
            } else if (Build.VERSION.SDK_INT >= 21) {
                uninstalled = uninstallViaPackageInstaller(this.context, packageName);
            } else {
                uninstalled = uninstallViaShell(packageName);
            }
        }
        return uninstalled;
    }

    /**
     * Returns false if registering, requesting or waiting throws; the finally block unregisters
     * the receiver and stops the thread on every path.
     */
    @RequiresApi(api = 21)
    private boolean uninstallViaPackageInstaller(Context context, String packageName) {
        boolean awaitResult = false;
        UninstallReceiver uninstallReceiver = new UninstallReceiver();
        IntentFilter intentFilter = new IntentFilter(UNINSTALL_ACTION);
        // The result is received on its own thread, so a caller on the main thread can wait for it.
        HandlerThread resultThread = new HandlerThread(LOG_TAG);
        resultThread.start();
        try {
            try {
                // Registered before the uninstall is requested, so the result broadcast always
                // finds a receiver in place.
                context.registerReceiver(uninstallReceiver, intentFilter, null, new Handler(resultThread.getLooper()));
                Intent intent = new Intent();
                intent.setAction(UNINSTALL_ACTION);
                // Request code 0 keeps it apart from the install intent, which uses 1.
                context.getPackageManager().getPackageInstaller().uninstall(packageName, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT).getIntentSender());
                // Blocks until onReceive clears pending on the HandlerThread.
                awaitResult = uninstallReceiver.awaitResult();
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
            return awaitResult;
        } finally {
            context.unregisterReceiver(uninstallReceiver);
            resultThread.quit();
        }
    }

    /**
     * Status starts at STATUS_FAILURE, so a missing STATUS extra counts as failure.
     */
    private static class UninstallReceiver extends BroadcastReceiver {
        /**
         * volatile so that the write made in onReceive on the HandlerThread is seen by the thread
         * polling in awaitResult.
         */
        private volatile boolean pending;
        private volatile int status;

        private UninstallReceiver() {
            this.pending = true;
            this.status = PackageInstaller.STATUS_FAILURE;
        }

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            // status is written before pending is cleared, so awaitResult reads the final status
            // as soon as it stops looping.
            this.status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
            String packageName = intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME);
            if (this.status == PackageInstaller.STATUS_SUCCESS) {
                Log.d(LOG_TAG, packageName + " 卸载完成");
            } else {
                String message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
                Log.d(LOG_TAG, packageName + " 卸载失败 status=" + this.status + "\n" + message);
            }
            this.pending = false;
        }

        /**
         * Checks every 100 ms until onReceive clears pending, then maps only STATUS_SUCCESS to
         * true.
         */
        boolean awaitResult() {
            while (this.pending) {
                SystemClock.sleep(100L);
            }
            return this.status == PackageInstaller.STATUS_SUCCESS;
        }
    }

    /**
     * Runs pm uninstall and counts exit code 0 as success; waitFor blocks until pm exits, and the
     * process is destroyed in finally.
     */
    private boolean uninstallViaShell(String packageName) {
        ProcessBuilder processBuilder = new ProcessBuilder("pm", "uninstall", packageName);
        Process process = null;
        try {
            process = processBuilder.start();
            return process.waitFor() == 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * The steps run in this order: register the receiver, build the session params (package name,
     * install location, size), write the APK as "base.apk", fsync, close the streams, then commit
     * and wait. Any Exception or Error is logged, the session is abandoned and false is returned.
     */
    @RequiresApi(api = 21)
    private boolean installViaPackageInstaller(Context context, String apkPath) {
        FileInputStream fileInputStream = null;
        OutputStream outputStream = null;
        PackageInstaller.Session session = null;
        boolean awaitResult = false;
        InstallReceiver installReceiver = new InstallReceiver();
        IntentFilter intentFilter = new IntentFilter(INSTALL_ACTION);
        // As in uninstallViaPackageInstaller, the result is received on its own thread.
        HandlerThread resultThread = new HandlerThread(LOG_TAG);
        resultThread.start();
        try {
            context.registerReceiver(installReceiver, intentFilter, null, new Handler(resultThread.getLooper()));
            File file = new File(apkPath);
            PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();

            PackageInstaller.SessionParams sessionParams = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            // parseLite returns null on failure; the next line then throws a NullPointerException,
            // which the catch below turns into a false result.
            ApkParser.PackageLite parseLite = ApkParser.parseLite(file, 0);
            sessionParams.setAppPackageName(parseLite.packageName);
            sessionParams.setInstallLocation(parseLite.installLocation);
            // abiOverride is a hidden SessionParams field read by reflection; its value, which may
            // be null, is passed on to the size calculation.
            Field declaredField = sessionParams.getClass().getDeclaredField("abiOverride");
            declaredField.setAccessible(true);
            String abiOverride = (String) declaredField.get(sessionParams);
            // Reaches PackageHelper.calculateInstalledSize(PackageParser.PackageLite, boolean,
            // String) by reflection; if the class or that signature is absent, the lookup throws
            // and the install fails through the catch.
            Method declaredMethod = Class.forName("com.android.internal.content.PackageHelper").getDeclaredMethod("calculateInstalledSize", Class.forName("android.content.pm.PackageParser$PackageLite"), Boolean.TYPE, String.class);
            declaredMethod.setAccessible(true);
            // getTarget supplies the raw hidden PackageLite object rather than the wrapper,
            // because the reflected method expects the hidden type.
            sessionParams.setSize((Long) declaredMethod.invoke(null, parseLite.getTarget(), false, abiOverride));

            // createSession returns a session id, which openSession turns into the session written
            // below.
            session = packageInstaller.openSession(packageInstaller.createSession(sessionParams));
            Log.d(LOG_TAG, "复制安装包");
            fileInputStream = new FileInputStream(file);
            // Offset 0 and the full file length declare the whole APK up front; a 5,000,000-byte
            // file, for example, becomes one "base.apk" entry of that length.
            outputStream = session.openWrite("base.apk", 0L, file.length());
            copyStream(fileInputStream, outputStream);

            // Flushes the written bytes to storage before commit reads them.
            session.fsync(outputStream);

            // The streams are closed before commit, because a session with open write streams
            // cannot be committed.
            CloseUtils.closeIO(fileInputStream, outputStream);
            Intent intent = new Intent();
            intent.setAction(INSTALL_ACTION);
            // Request code 1 with FLAG_UPDATE_CURRENT reuses and updates a single install
            // PendingIntent, kept apart from the uninstall one with code 0.
            PendingIntent broadcast = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Log.d(LOG_TAG, "执行安装");
            // Set again just before commit, so awaitResult waits for the broadcast produced by
            // this commit.
            installReceiver.pending = true;
            session.commit(broadcast.getIntentSender());
            awaitResult = installReceiver.awaitResult();
        } catch (Exception | Error e) {
            Log.d(LOG_TAG, "安装失败");
            e.printStackTrace();
            // A session that failed is abandoned, so its staged data does not stay behind.
            if (session != null) {
                session.abandon();
            }
        } finally {
            // Runs on every path; the session is closed whether it was committed or abandoned.
            CloseUtils.closeIO(fileInputStream, outputStream, session);
            context.unregisterReceiver(installReceiver);
            resultThread.quit();
        }
        return awaitResult;
    }

    /**
     * Unlike UninstallReceiver, it ignores intents whose action is not INSTALL_ACTION and leaves
     * pending set for them.
     */
    private static class InstallReceiver extends BroadcastReceiver {
        /**
         * volatile for the same cross-thread reason as in UninstallReceiver.
         */
        private volatile boolean pending;
        private volatile int status;

        public InstallReceiver() {
            this.pending = true;
            this.status = PackageInstaller.STATUS_FAILURE;
        }

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            if (intent != null && INSTALL_ACTION.equals(intent.getAction())) {
                this.status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
                String packageName = intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME);
                if (this.status == PackageInstaller.STATUS_SUCCESS) {
                    Log.e(LOG_TAG, packageName + " 安装完成");
                } else {
                    String message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
                    Log.e(LOG_TAG, packageName + " 安装失败 state=" + this.status + "\n" + message);
                }
                this.pending = false;
            }
        }

        /**
         * Same polling as in UninstallReceiver: sleeps 100 ms per check and returns true only for
         * STATUS_SUCCESS.
         */
        boolean awaitResult() {
            while (this.pending) {
                SystemClock.sleep(100L);
            }
            return this.status == PackageInstaller.STATUS_SUCCESS;
        }
    }

    /**
     * Copies until read returns -1 and then flushes, without closing either stream. A 2500-byte
     * input whose reads fill the buffer is written as 1024, 1024 and 452 bytes. A null argument
     * throws IOException rather than NullPointerException.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        if (in == null || out == null) {
            throw new IOException("InputStream and OutputStream must not be empty");
        }
        byte[] buffer = new byte[1024];
        int read = 0;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.flush();
    }

    private boolean installViaShell(Context context, String apkPath) {
        // -r replaces an existing install and -i records this app's package name as the installer;
        // exit code 0 counts as success.
        ProcessBuilder processBuilder = new ProcessBuilder("pm", "install", "-r", "-i", context.getPackageName(), apkPath);
        Process process = null;
        try {
            process = processBuilder.start();
            return process.waitFor() == 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Wraps the hidden PackageParser entirely through reflection, so any member that is missing
     * shows up as an exception at run time rather than at build time.
     */
    private static class ApkParser {
        /**
         * Calls the static parsePackageLite(File, int) and wraps its result; any reflective or
         * parse exception is printed and null is returned.
         */
        public static PackageLite parseLite(File file, int flags) {
            try {
                Method declaredMethod = Class.forName("android.content.pm.PackageParser").getDeclaredMethod("parsePackageLite", File.class, Integer.TYPE);
                return new PackageLite(declaredMethod.invoke(null, file, flags));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Copies the hidden PackageLite object's fields into plain fields once, at construction;
         * target keeps the original for calls that need the hidden type.
         */
        public static class PackageLite {
            private final String TAG = "PackageLite";
            public final int baseRevisionCode;
            public final String baseCodePath;
            public final String codePath;
            public final boolean[] isFeatureSplits;
            private Object target;
            private Class targetClass;
            public final boolean multiArch;
            public final boolean use32bitAbi;
            public final boolean isolatedSplits;
            public final boolean extractNativeLibs;
            public final int installLocation;

            /**
             * A missing or unreadable field gives -1, which cannot be told apart from a stored -1.
             */
            private int readIntField(String name) {
                try {
                    Field declaredField = this.targetClass.getDeclaredField(name);
                    declaredField.setAccessible(true);
                    return ((Integer) declaredField.get(this.target)).intValue();
                } catch (Exception e) {
                    Log.d(TAG, e.getMessage());
                    return -1;
                }
            }

            public final boolean coreApp;
            public final boolean debuggable;
            public final int[] splitRevisionCodes;
            public final String packageName;
            public final String[] splitCodePaths;
            public final String[] splitNames;
            public final String[] usesSplitNames;
            public final String[] configForSplit;
            public final int versionCode;
            public final int versionCodeMajor;

            public Object getTarget() {
                return this.target;
            }

            /**
             * obj must be non-null or getClass throws. A field missing at this platform level
             * becomes null, -1 or false instead of an error; for example, with no
             * "versionCodeMajor" field, versionCodeMajor is -1.
             */
            public PackageLite(Object obj) {
                this.target = obj;
                // getDeclaredField only finds fields declared on this exact class, not inherited
                // ones.
                this.targetClass = this.target.getClass();
                this.packageName = readStringField("packageName");
                this.codePath = readStringField("codePath");
                this.baseCodePath = readStringField("baseCodePath");
                this.splitCodePaths = readStringArrayField("splitCodePaths");
                this.splitNames = readStringArrayField("splitNames");
                this.usesSplitNames = readStringArrayField("usesSplitNames");
                this.configForSplit = readStringArrayField("configForSplit");
                this.isFeatureSplits = readBooleanArrayField("isFeatureSplits");
                this.installLocation = readIntField("installLocation");
                this.versionCodeMajor = readIntField("versionCodeMajor");
                this.versionCode = readIntField("versionCode");
                this.baseRevisionCode = readIntField("baseRevisionCode");
                this.splitRevisionCodes = readIntArrayField("splitRevisionCodes");
                this.coreApp = readBooleanField("coreApp");
                this.debuggable = readBooleanField("debuggable");
                this.multiArch = readBooleanField("multiArch");
                this.use32bitAbi = readBooleanField("use32bitAbi");
                this.extractNativeLibs = readBooleanField("extractNativeLibs");
                this.isolatedSplits = readBooleanField("isolatedSplits");
            }

            private int[] readIntArrayField(String name) {
                try {
                    Field declaredField = this.targetClass.getDeclaredField(name);
                    declaredField.setAccessible(true);
                    return (int[]) declaredField.get(this.target);
                } catch (Exception e) {
                    Log.d(TAG, e.getMessage());
                    return null;
                }
            }

            /**
             * Returns false both for a stored false and for a field that cannot be read.
             */
            private boolean readBooleanField(String name) {
                try {
                    Field declaredField = this.targetClass.getDeclaredField(name);
                    declaredField.setAccessible(true);
                    return ((Boolean) declaredField.get(this.target)).booleanValue();
                } catch (Exception e) {
                    Log.d(TAG, e.getMessage());
                    return false;
                }
            }

            private boolean[] readBooleanArrayField(String name) {
                try {
                    Field declaredField = this.targetClass.getDeclaredField(name);
                    declaredField.setAccessible(true);
                    return (boolean[]) declaredField.get(this.target);
                } catch (Exception e) {
                    Log.d(TAG, e.getMessage());
                    return null;
                }
            }

            private String readStringField(String name) {
                try {
                    Field declaredField = this.targetClass.getDeclaredField(name);
                    declaredField.setAccessible(true);
                    return (String) declaredField.get(this.target);
                } catch (Exception e) {
                    Log.d(TAG, e.getMessage());
                    return null;
                }
            }

            private String[] readStringArrayField(String name) {
                try {
                    Field declaredField = this.targetClass.getDeclaredField(name);
                    declaredField.setAccessible(true);
                    return (String[]) declaredField.get(this.target);
                } catch (Exception e) {
                    Log.d(TAG, e.getMessage());
                    return null;
                }
            }
        }
    }
}
