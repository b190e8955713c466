/*
 * Reads location facts for an event: how many user-installed apps ask for the mock-location
 * permission, the system location mode, and the mock-location developer setting. Each is returned
 * as a count or a string.
 */
package com.aldabex.mobile.fortersdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.List;

/**
 * Location settings for the "app/location" event.
 */
public abstract class LocationInfo {

    /**
     * Installed non-system apps that request the mock-location permission.
     */
    public static int getMockLocationAppsCount(Context context) {
        int count = 0;
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS);
        for (PackageInfo info : packages) {
            // Packages that request no permissions, lack application info or carry the system flag
            // are not counted.
            if (info.requestedPermissions == null || info.applicationInfo == null
                    || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            for (String permission : info.requestedPermissions) {
                if ("android.permission.ACCESS_MOCK_LOCATION".equals(permission)) {
                    count++;
                    // Stopping at the first match means each package adds at most one to the
                    // count.
                    break;
                }
            }
        }
        return count;
    }

    /**
     * The location mode setting (off, sensors only, battery saving, high accuracy).
     */
    public static String getLocationAccuracy(Context context) {
        // When the setting is missing, the off mode's value is returned as a string.
        return Integer.toString(Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF));
    }

    public static String isMockedLocationAllowed(Context context) {
        String allowed = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
        // A missing setting gives "false"; any stored value other than "0" gives "true".
        return Boolean.toString(allowed != null && !"0".equals(allowed));
    }
}
