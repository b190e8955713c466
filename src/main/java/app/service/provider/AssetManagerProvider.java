/*
 * Static accessor that asks AppContextHelper's shared instance for an AssetManager for the given
 * context and returns it after ValueResolver.resolve.
 */
package app.service.provider;

import android.content.Context;
import android.content.res.AssetManager;

import factory.MessageCenter;

import validation.ValueResolver;

public abstract class AssetManagerProvider implements MessageCenter {
	public static AssetManager getAssetManager(Context context) {
		return ValueResolver.resolve(AppContextHelper.instance.getAssetManager(context));
	}
}
