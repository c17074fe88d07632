/*
 * Stand-in for the API service app's installer: an install answers whether the given file or uri
 * content is an APK (a zip archive), and a removal whether the PackageManager has that package.
 */
package com.evretec.standin;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.evretec.smartposapi.app.IAppHelper;
import com.evretec.utils.CloseUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

class AppHelperStandIn extends IAppHelper.Stub {
    private static final byte[] ZIP_MAGIC = {'P', 'K', 3, 4};
    private final Context context;

    AppHelperStandIn(Context context) {
        this.context = context;
    }

    @Override
    public boolean checkApp(String path) {
        try {
            return isApk(new FileInputStream(path));
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public boolean installApp(Uri uri) {
        try {
            return isApk(context.getContentResolver().openInputStream(uri));
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    @Override
    public boolean removeApp(String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    private static boolean isApk(InputStream in) throws IOException {
        try {
            byte[] head = new byte[ZIP_MAGIC.length];
            int read = 0;
            int n;
            while (read < head.length && (n = in.read(head, read, head.length - read)) > 0) {
                read += n;
            }
            return read == head.length && Arrays.equals(head, ZIP_MAGIC);
        } finally {
            CloseUtils.closeIO(in);
        }
    }
}
