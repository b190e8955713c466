/*
 * Static accessor that takes the location manager from AirshipHelper's shared instance, passes it
 * through ValueResolver.resolve and returns the result.
 */
package app.service.provider;

import com.urbanairship.location.AirshipLocationManager;

import factory.MessageCenter;

import validation.ValueResolver;

public abstract class AirshipLocationManagerProvider implements MessageCenter {
	public static AirshipLocationManager getLocationManager() {
		return ValueResolver.resolve(AirshipHelper.instance.getLocationManager());
	}
}
