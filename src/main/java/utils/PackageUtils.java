package utils;

import android.content.pm.PackageManager;

import com.ixravel.base.BaseApplication;

/** Questions about the apps installed on the device. */
public final class PackageUtils {
    private PackageUtils() {
    }

    /** Whether any of the given packages is installed (this app's own package is). */
    public static boolean isPackageInstalled(String... packageNames) {
        PackageManager packageManager = BaseApplication.instance.getPackageManager();
        for (String packageName : packageNames) {
            try {
                packageManager.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed: try the next name
            }
        }
        return false;
    }
}
