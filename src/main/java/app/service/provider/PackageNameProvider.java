/*
 * Static accessor returning the package name that AppContextHelper's shared instance gives for the
 * context, after ValueResolver.resolve.
 */
package app.service.provider;

import android.content.Context;

import factory.MessageCenter;

import validation.ValueResolver;

public abstract class PackageNameProvider implements MessageCenter {
	public static String getPackageName(Context context) {
		return ValueResolver.resolve(AppContextHelper.instance.getPackageName2(context));
	}
}
