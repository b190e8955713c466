/*
 * Registers itself with the platform LocationManager for GPS updates when fine or coarse location
 * permission is granted, and hands each fix it receives to the DeviceIds singleton. A missing
 * permission is reported through EventGenerator instead, whether the check up front finds it or
 * registration throws a SecurityException. Updates arrive on the main looper, and providerEnabled
 * follows the provider on and off callbacks.
 */
package app.aldabex;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.aldabex.mobile.fortersdk.DeviceIds;
import com.aldabex.mobile.fortersdk.EventGenerator;
import com.aldabex.mobile.fortersdk.DeviceInfoCollector;

/**
 * Feeds GPS fixes to the Aldabex SDK and records whether the provider is on.
 */
public class LocationTracker implements LocationListener {

    /**
     * Starts false and changes only when LocationManager calls onProviderEnabled or
     * onProviderDisabled after this listener is registered.
     */
    public boolean providerEnabled = false;

    public LocationTracker() {
    }

    public static boolean hasLocationPermission(Context context) {
        // Either permission on its own makes this true.
        return DeviceInfoCollector.checkPermissionResult(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || DeviceInfoCollector.checkPermissionResult(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestLocationUpdates(Context context, int intervalSeconds, int minDistance) {
        try {
            if (!hasLocationPermission(context)) {
                // With no permission, nothing is registered and the SDK is told through EventGenerator.sendNoPermissionLocationEvent.
                EventGenerator.sendNoPermissionLocationEvent(context);
                return;
            }
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                // The interval is converted from seconds to milliseconds, so 30 becomes 30000.
                // minDistance is in meters, and this listener's callbacks run on the main thread.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, intervalSeconds * 1000, minDistance, this, Looper.getMainLooper());
                // getLastKnownLocation returns null when no GPS fix is cached, and that value is
                // still passed on below.
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                // Reports the cached fix right away, without waiting for the first update from the
                // provider.
                this.onLocationChanged(location);
            } else {
                Log.v("LocationChangesListener", "Failed to register for location updates, location manager == null");
            }
        } catch (Throwable th) {
            Log.v("LocationChangesListener", "Failed to register for location updates, th: " + th);
            // Only a SecurityException produces the no-permission event, for example when
            // permission is revoked after the check above. Any other failure is just logged.
            if (th instanceof SecurityException) {
                EventGenerator.sendNoPermissionLocationEvent(context);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        DeviceIds.getInstance().reportLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {
        this.providerEnabled = true;
    }

    @Override
    public void onProviderDisabled(String provider) {
        this.providerEnabled = false;
    }
}
