package com.evretec.smartposapi.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.RemoteException;

import com.evretec.smartposapi.aidl.ApiServiceFactory;

/**
 * 安装和卸载 Apk 安装工具类
 */
public class AppInstallUtils {
    /**
     * Cached only as a side effect; every call to getAppHelper looks the helper up again.
     */
    private static IAppHelper appHelper;

    /**
     * Throws if the remote API service cannot be reached, which the public methods use as the
     * signal to fall back to local installation.
     */
    private static IAppHelper getAppHelper() throws RemoteException {
        appHelper = IAppHelper.Stub
                .asInterface(ApiServiceFactory.getInstance().getSmartPosApi(ApiServiceFactory.Feature.SILENT_INSTALL_UNINSTALL).getAppHelper());
        return appHelper;
    }

    /**
     * 安装 Apk
     *
     * @param context  上下文
     * @param filePath Apk 文件路径
     * @return 安装成功返回 true , 否则返回 false
     */
    public static boolean installApp(Context context, String filePath) {
        boolean installed;

        // A false returned by the remote helper is final; only an exception switches to
        // AppSilentInstaller.
        try {
            installed = getAppHelper().checkApp(filePath);
        } catch (Exception e) {

            e.printStackTrace();
            installed = new AppSilentInstaller(context).installPath(filePath);
        }
        return installed;
    }

    /**
     * 安装 Apk
     *
     * @param context 上下文
     * @param uri     Apk 文件块 Uri
     * @return 安装成功返回 true , 否则返回 false
     */
    public static boolean installFromUri(Context context, Uri uri) {
        boolean installed;

        try {
            // Same rule: the local installer is tried only when the remote call throws, not when
            // it returns false.
            installed = getAppHelper().installApp(uri);

        } catch (Exception e) {

            e.printStackTrace();
            installed = new AppSilentInstaller(context).installFromUri(uri);
        }
        return installed;
    }

    /**
     * 卸载 Apk
     *
     * @param context     上下文
     * @param packageName Apk 包名
     * @return 卸载成功返回 true , 否则返回 false
     */
    public static boolean uninstallApp(Context context, String packageName) {
        boolean uninstalled;

        try {
            // Same rule: the local uninstaller runs only when the remote call throws.
            uninstalled = getAppHelper().removeApp(packageName);
        } catch (Exception e) {
            e.printStackTrace();
            uninstalled = new AppSilentInstaller(context).uninstall2(packageName);
        }
        return uninstalled;
    }

    /**
     * 判断 Apk 是否安装
     *
     * @param context     上下文
     * @param packageName Apk 包名
     * @return 已经安装返回 true, 否则返回 false
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // Null and empty names count as not installed, without asking PackageManager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages that are uninstalled but whose data
            // was kept, so those report true.
            return (context.getPackageManager())
                    .getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES) != null;
        }

        catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
