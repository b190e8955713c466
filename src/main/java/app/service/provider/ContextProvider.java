/*
 * Static accessor passing the context that AppContextHelper's shared instance returns for the
 * argument through ValueResolver.resolve.
 */
package app.service.provider;

import android.content.Context;

import factory.MessageCenter;

import validation.ValueResolver;

public abstract class ContextProvider implements MessageCenter {
	public static Context getContext(Context context) {
		return ValueResolver.resolve(AppContextHelper.instance.getContext(context));
	}
}
