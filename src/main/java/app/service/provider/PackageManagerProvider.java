/*
 * Static accessor that asks AppContextHelper's shared instance for the given context's
 * PackageManager and returns it after ValueResolver.resolve.
 */
package app.service.provider;

import android.content.Context;
import android.content.pm.PackageManager;

import factory.MessageCenter;

import validation.ValueResolver;

public abstract class PackageManagerProvider implements MessageCenter {
	public static PackageManager getPackageManager(Context context) {
		return ValueResolver.resolve(AppContextHelper.instance.getPackageManager2(context));
	}
}
