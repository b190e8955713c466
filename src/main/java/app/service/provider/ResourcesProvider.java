/*
 * Static accessor that asks AppContextHelper's shared instance for the context's Resources and
 * returns them after ValueResolver.resolve.
 */
package app.service.provider;

import android.content.Context;
import android.content.res.Resources;

import factory.MessageCenter;

import validation.ValueResolver;

public abstract class ResourcesProvider implements MessageCenter {
	public static Resources getResources(Context context) {
		return ValueResolver.resolve(AppContextHelper.instance.getResources2(context));
	}
}
