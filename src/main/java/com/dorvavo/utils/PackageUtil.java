/*
 * Answers questions about apps installed on the device through the application's PackageManager.
 * It uses one eagerly created instance, which both static getters return.
 */
package com.dorvavo.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dorvavo.projecttemplate.CoreApplication;

import java.util.List;

public class PackageUtil {
    private static final PackageUtil ourInstance = new PackageUtil();

    public static PackageUtil getOurInstance() {
        return ourInstance;
    }

    public static PackageUtil getInstance() {
        return ourInstance;
    }

    private PackageUtil() {
    }

    public List<PackageInfo> getInstalledPackages() {
        PackageManager pm = CoreApplication.getInstance().getPackageManager();
        // Flags 0 asks for basic PackageInfo only, without activities, permissions or signatures.
        return pm.getInstalledPackages(0);
    }

    public boolean isAppInstalled(String packageName) {
        try {
            PackageManager pm = CoreApplication.getInstance().getPackageManager();
            // Only the lookup matters: it throws NameNotFoundException for an unknown package,
            // which maps to false.
            pm.getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
