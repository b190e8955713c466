/*
 * Static accessor that asks AppContextHelper's shared instance for a WifiManager for the given
 * context and returns it after ValueResolver.resolve.
 */
package app.service.provider;

import android.content.Context;
import android.net.wifi.WifiManager;

import factory.MessageCenter;

import validation.ValueResolver;

public abstract class WifiManagerProvider implements MessageCenter {
	public static WifiManager getWifiManager(Context context) {
		return ValueResolver.resolve(AppContextHelper.instance.getWifiManager(context));
	}
}
