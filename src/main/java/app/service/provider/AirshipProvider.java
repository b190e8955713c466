/*
 * Static accessor returning the UAirship from AirshipHelper's shared instance after passing it
 * through ValueResolver.resolve.
 */
package app.service.provider;

import com.urbanairship.UAirship;

import factory.MessageCenter;

import validation.ValueResolver;

public abstract class AirshipProvider implements MessageCenter {
	public static UAirship getAirship() {
		return ValueResolver.resolve(AirshipHelper.instance.getAirship());
	}
}
