/*
 * Static access to the device identifier that DeviceIds resolves for a given context.
 */
package app.aldabex;

import android.content.Context;

import com.aldabex.mobile.fortersdk.DeviceIds;

public abstract class MobileIdProvider {

    public static String getMobileId(Context context) {
        return DeviceIds.getInstance().resolveDeviceId(context);
    }
}
