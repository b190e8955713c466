/*
 * Static accessor that asks AppContextHelper's shared instance for a ConnectivityManager for the
 * given context and returns the value from ValueResolver.resolve.
 */
package app.service.provider;

import android.content.Context;
import android.net.ConnectivityManager;

import factory.MessageCenter;

import validation.ValueResolver;

public abstract class ConnectivityManagerProvider implements MessageCenter {
	public static ConnectivityManager getConnectivityManager(Context context) {
		return ValueResolver.resolve(AppContextHelper.instance.getConnectivityManager(context));
	}
}
