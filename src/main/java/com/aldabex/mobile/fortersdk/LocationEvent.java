/*
 * Builds an "app/location" event either from a device Location or from placeholder values such as
 * "-99" coordinates. Both entry points look up the "app/location" rule and build an EventFilter
 * from it. Each property is written only when the filter reports its name as unlisted. Both finish
 * with addGeneralProperties for mock-location and accuracy data. getAttributes copies properties
 * through its JSON text, and toJson wraps the copy under "type" and "data".
 */
package com.aldabex.mobile.fortersdk;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

final public class LocationEvent implements EventData {
    public final long timestamp;
    public final JSONObject properties;

    public LocationEvent() {
        this(System.currentTimeMillis());
    }

    public LocationEvent(long timestamp) {
        this(timestamp, new JSONObject());
    }

    public LocationEvent(long timestamp, JSONObject properties) {
        this.timestamp = timestamp;
        this.properties = properties;
    }

    @Override
    public final String getName() {
        return "app/location";
    }

    @Override
    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public final JSONObject getAttributes() {
        JSONObject attributes = null;
        try {
            String propertiesString = properties.toString();
            attributes = new JSONObject(propertiesString);
        } catch (JSONException e) {
            Logger.getInstance().reportError(String.format("Failed converting to JSON event %s", getName()), e.toString());
        }

        return attributes;
    }

    @Override
    public final JSONObject toJson() {

        JSONObject message = new JSONObject();
        try {
            message.put("type", getName());
            message.put("data", getAttributes());
        } catch (JSONException e) {
            Logger2.flushLog();
        }
        return message;
    }

    /**
     * Each value comes from LocationInfo, and the apps count is stored as text. A throw stops the
     * remaining properties but keeps those already written.
     */
    public final void addGeneralProperties(EventFilter filter, Context context) {
        try {
            if (filter.isUnlisted("mockLocationAppsCount")) {
                properties.put("mockLocationAppsCount", Integer.toString(LocationInfo.getMockLocationAppsCount(context)));
            }
            if (filter.isUnlisted("locationAccuracy")) {
                properties.put("locationAccuracy", LocationInfo.getLocationAccuracy(context));
            }
            if (filter.isUnlisted("isMockedLocationAllowed")) {
                properties.put("isMockedLocationAllowed", LocationInfo.isMockedLocationAllowed(context));
            }
        } catch (Throwable t) {
            Logger.getInstance().reportError(String.format("Failed generating event %s's general properties", "app/location"), t.toString());
        }
    }

    /**
     * Returns false without writing anything when config.hasPriority() is true. Otherwise it
     * returns true, even if a step fails.
     */
    public final boolean addNoPermissionProperties(Context context) {
        try {
            FeatureConfig config = RulesHelper.findRule("app/location");
            EventFilter filter = new EventFilter(config);
            // With no rule, config is null and the early return is skipped.
            if (config != null && config.hasPriority()) {
                return false;
            }
            if (filter.isUnlisted("longitude")) {
                properties.put("longitude", "-99");
            }
            if (filter.isUnlisted("latitude")) {
                properties.put("latitude", "-99");
            }
            if (filter.isUnlisted("additionalInfo")) {
                properties.put("additionalInfo", "NO_PERMISSION");
            }
            if (filter.isUnlisted("isMocked")) {
                properties.put("isMocked", "N/A");
            }
            addGeneralProperties(filter, context);
        } catch (Throwable t) {
            Logger.getInstance().reportError(String.format("Failed generating event %s's no permission event", "app/location"), t.toString());
        }
        return true;
    }

    public final boolean addLocationProperties(Context context, final Location location) {
        try {
            FeatureConfig config = RulesHelper.findRule("app/location");
            EventFilter filter = new EventFilter(config);
            // Unlike addNoPermissionProperties, this returns false unless the rule is absent or
            // its priority passes ConfigUtils.isServerErrorText. A null location then returns true
            // with nothing written.
            if (config != null && !ConfigUtils.isServerErrorText(config.priority)) {
                return false;
            }
            if (location == null) {
                return true;
            }
            try {
                // The address parts stay null unless geocoding runs and finds an address. In that
                // case city, country and zipcode are left out, since put with null removes the
                // key, and additionalInfo becomes "null|null".
                String city = null, country = null, zipcode = null, thoroughfare = null, subThoroughfare = null;
                if (filter.isUnlisted("longitude")) {
                    properties.put("longitude", Double.toString(location.getLongitude()));
                }
                if (filter.isUnlisted("latitude")) {
                    properties.put("latitude", Double.toString(location.getLatitude()));
                }
                if (filter.isUnlisted("geocodeing")) {
                    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                    try {
                        // Asks for at most one address, and an IOException just leaves the parts
                        // null.
                        List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (!ValueUtils.isEmptyList(addresses)) {
                            Address address = addresses.get(0);
                            if (address != null) {
                                city = address.getLocality();
                                country = address.getCountryName();
                                zipcode = address.getPostalCode();
                                thoroughfare = address.getThoroughfare();
                                subThoroughfare = address.getSubThoroughfare();
                            }
                        }
                    } catch (IOException ignored) {
                    }
                }
                if (filter.isUnlisted("isMocked")) {
                    String isMocked;
                    try {
                        // A throw here is stored as the text "FAILURE" and does not stop the other
                        // properties.
                        isMocked = Boolean.toString(location.isFromMockProvider());
                    } catch (Throwable t) {
                        isMocked = "FAILURE";
                    }
                    properties.put("isMocked", isMocked);
                }
                if (filter.isUnlisted("city")) {
                    properties.put("city", city);
                }
                if (filter.isUnlisted("country")) {
                    properties.put("country", country);
                }
                if (filter.isUnlisted("zipcode")) {
                    properties.put("zipcode", zipcode);
                }
                if (filter.isUnlisted("additionalInfo")) {
                    // Locale.ENGLISH keeps the text independent of the device locale, giving for
                    // example "Main St|12".
                    properties.put("additionalInfo", String.format(Locale.ENGLISH, "%s|%s", thoroughfare, subThoroughfare));
                }
                addGeneralProperties(filter, context);
            } catch (Throwable t) {
                // Failures inside the property block are reported with their own message, and the
                // method still returns true.
                Logger.getInstance().reportError("AldabexClient::onLocationChanged() failed with exception: " + t);
            }
        } catch (Throwable t) {
            Logger.getInstance().reportError(String.format("Failed generating event %s", "app/location"), t.toString());
        }
        return true;
    }
}
