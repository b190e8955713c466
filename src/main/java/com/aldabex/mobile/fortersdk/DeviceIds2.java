/*
 * Adds telephony and subscription facts to JSON objects, one key per value, each through put. put
 * checks the same key in the config object and turns a failing read into the default value. The
 * putTelephony* methods fill the device-level object and return at once for a null
 * TelephonyManager. The putSimSlot* and putSubscription* methods fill a per-slot object and take
 * their manager or SubscriptionInfo as given. getSubscriptionInfo and getSerial return a fallback
 * instead of throwing.
 */
package com.aldabex.mobile.fortersdk;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import org.json.JSONObject;

/**
 * Telephony and SIM facts for the "app/active" event. Each field is added unless the "tel" or
 * "sub" part of the "mobileNet" rule sets it to false; a failing or forbidden read gives "FAILURE".
 */
public abstract class DeviceIds2 {

    /**
     * The key does double duty: it names the JSON field and is looked up in config. So config
     * {"simState": false} drops simState from the device object and from every slot object, since
     * both use that key. A null config adds every key.
     */
    public static void put(JSONObject data, JSONObject config, String key, SafeCall.ValueSupplier supplier) {
        // optBoolean falls back to true, so a missing key keeps the field. So does a value that is
        // neither a boolean nor the text "true" or "false".
        if (config != null && !config.optBoolean(key, true)) {
            return;
        }
        try {
            data.put(key, SafeCall.callOrDefault(supplier, "FAILURE"));
        } catch (Exception e) {
            // A JSONException from put is logged, and only this field is skipped; the caller's
            // later puts still run.
            Logger2.logError();
        }
    }

    public static TelephonyManager getTelephonyManager(Context context) {
        // getSystemService can return null on a device without telephony; every putTelephony*
        // method checks for that first.
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static SubscriptionManager getSubscriptionManager(Context context) {
        return (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
    }

    public static SubscriptionInfo getSubscriptionInfo(SubscriptionManager manager, int slot) {
        try {
            // The platform also returns null when the slot holds no active subscription. A null
            // result therefore means either no SIM there or no permission.
            return manager.getActiveSubscriptionInfoForSimSlotIndex(slot);
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getSerial() {
        try {
            // Build.getSerial needs a privileged permission and does not exist before API 26.
            // Catching Throwable covers both the SecurityException and the missing-method error,
            // so both return Build.UNKNOWN.
            return Build.getSerial();
        } catch (Throwable t) {
            return Build.UNKNOWN;
        }
    }

    public static void putTelephonyBasics(JSONObject data, JSONObject config, TelephonyManager tm) {
        if (tm == null) return;
        // Each getter is bound to the non-null tm and runs only inside put, so a failing getter
        // costs just its own field.
        put(data, config, "phoneType", tm::getPhoneType);
        put(data, config, "simState", tm::getSimState);
    }

    public static void putTelephonyNetwork(JSONObject data, JSONObject config, TelephonyManager tm) {
        if (tm == null) return;
        put(data, config, "networkOperator", tm::getNetworkOperator);
        put(data, config, "networkOperatorName", tm::getNetworkOperatorName);
        put(data, config, "isNetworkRoaming", tm::isNetworkRoaming);
    }

    public static void putTelephonyCarrier(JSONObject data, JSONObject config, TelephonyManager tm) {
        if (tm == null) return;
        put(data, config, "simOperator", tm::getSimOperator);
        put(data, config, "simOperatorName", tm::getSimOperatorName);
    }

    public static void putTelephonyCells(JSONObject data, JSONObject config, TelephonyManager tm) {
        if (tm == null) return;
        // getAllCellInfo can return null or be refused without location permission. Either way the
        // failure happens inside the lambda, so the field gets the default like any failing read.
        put(data, config, "cellsCount", () -> tm.getAllCellInfo().size());
    }

    public static void putTelephonyDevice(JSONObject data, JSONObject config, TelephonyManager tm) {
        if (tm == null) return;
        put(data, config, "deviceSoftwareVersion", tm::getDeviceSoftwareVersion);
    }

    public static void putTelephonyDeviceExt(JSONObject data, JSONObject config, TelephonyManager tm) {
        if (tm == null) return;
        put(data, config, "simCarrierId", tm::getSimCarrierId);
        put(data, config, "simCarrierIdName", tm::getSimCarrierIdName);
    }

    public static void putTelephonyState(JSONObject data, JSONObject config, TelephonyManager tm) {
        if (tm == null) return;
        put(data, config, "dataState", tm::getDataState);
    }

    public static void putTelephonyRadio(JSONObject data, JSONObject config, TelephonyManager tm) {
        if (tm == null) return;
        put(data, config, "dataNetworkType", tm::getDataNetworkType);
    }

    public static void putTelephonyVoice(JSONObject data, JSONObject config, TelephonyManager tm) {
        if (tm == null) return;
        put(data, config, "isVoiceCapable", tm::isVoiceCapable);
    }

    public static void putTelephonyData(JSONObject data, JSONObject config, TelephonyManager tm) {
        if (tm == null) return;
        put(data, config, "dataActivity", tm::getDataActivity);
        put(data, config, "isDataEnabled", tm::isDataEnabled);
    }

    public static void putTelephonyPhone(JSONObject data, JSONObject config, TelephonyManager tm) {
        if (tm == null) return;
        put(data, config, "hasIccCard", tm::hasIccCard);
    }

    public static void putTelephonyUnits(JSONObject data, JSONObject config, TelephonyManager tm) {
        if (tm == null) return;
        put(data, config, "isSmsCapable", tm::isSmsCapable);
    }

    public static void putTelephonyMisc(JSONObject data, JSONObject config, TelephonyManager tm) {
        if (tm == null) return;
        put(data, config, "isHearingAidCompatibilitySupported", tm::isHearingAidCompatibilitySupported);
    }

    public static void putTelephonyLocale(JSONObject data, JSONObject config, TelephonyManager tm) {
        if (tm == null) return;
        put(data, config, "networkCountryIso", tm::getNetworkCountryIso);
        put(data, config, "simCountryIso", tm::getSimCountryIso);
    }

    public static void putTelephonyOther(JSONObject data, JSONObject config, TelephonyManager tm) {
        if (tm == null) return;
        put(data, config, "isConcurrentVoiceAndDataSupported", tm::isConcurrentVoiceAndDataSupported);
    }

    /**
     * tm is not null-checked here. These two lambdas use it only when called, so a null tm fails
     * inside the read and gives the default.
     */
    public static void putSimSlotInfo(JSONObject slotData, JSONObject config, TelephonyManager tm, int slot) {
        put(slotData, config, "slot", () -> slot);
        // This read asks for the given slot, unlike the device-level simState, yet the same
        // "simState" config key governs both.
        put(slotData, config, "simState", () -> tm.getSimState(slot));
    }

    public static void putSimSlotNetwork(JSONObject slotData, JSONObject config, TelephonyManager tm, int slot) {
        put(slotData, config, "networkCountryIso", () -> tm.getNetworkCountryIso(slot));
    }

    /**
     * tm must be non-null here. A bound method reference checks its receiver as it is created,
     * which is before put's try, so a null tm throws to the caller.
     */
    public static void putSimSlotPhone(JSONObject slotData, JSONObject config, TelephonyManager tm, int slot) {
        put(slotData, config, "phoneType", tm::getPhoneType);
    }

    /**
     * info must be non-null. Each info:: reference throws NullPointerException as it is created,
     * before put can catch anything. A null from getSubscriptionInfo therefore has to be filtered
     * out before any putSubscription* method that uses info::.
     */
    public static void putSubscriptionIds(JSONObject slotData, JSONObject config, SubscriptionInfo info) {
        put(slotData, config, "subscriptionId", info::getSubscriptionId);
        put(slotData, config, "simSlotIndex", info::getSimSlotIndex);
    }

    public static void putSubscriptionOperator(JSONObject slotData, JSONObject config, SubscriptionInfo info) {
        put(slotData, config, "mcc", info::getMccString);
        put(slotData, config, "mnc", info::getMncString);
    }

    public static void putSubscriptionCarrier(JSONObject slotData, JSONObject config, SubscriptionInfo info) {
        // These two are lambdas, so a failure happens inside the read and gives the default.
        // String.valueOf turns a null name into the text "null".
        put(slotData, config, "carrierName", () -> String.valueOf(info.getCarrierName()));
        put(slotData, config, "displayName", () -> String.valueOf(info.getDisplayName()));
    }

    public static void putSubscriptionState(JSONObject slotData, JSONObject config, SubscriptionInfo info) {
        put(slotData, config, "isEmbedded", info::isEmbedded);
    }

    public static void putSubscriptionSim(JSONObject slotData, JSONObject config, SubscriptionInfo info) {
        put(slotData, config, "countryIso", info::getCountryIso);
    }

    public static void putSubscriptionNumber(JSONObject slotData, JSONObject config, SubscriptionInfo info) {
        // A refused read of the number, for example for lack of permission, ends in the default
        // value like any other failing read.
        put(slotData, config, "number", info::getNumber);
    }

    public static void putSubscriptionData(JSONObject slotData, JSONObject config, SubscriptionInfo info) {
        put(slotData, config, "dataRoaming", info::getDataRoaming);
    }

    public static void putSubscriptionExtraA(JSONObject slotData, JSONObject config, SubscriptionInfo info) {
        put(slotData, config, "isOpportunistic", info::isOpportunistic);
    }

    public static void putSubscriptionExtraB(JSONObject slotData, JSONObject config, SubscriptionInfo info) {
        put(slotData, config, "carrierId", info::getCarrierId);
    }

    public static void putSubscriptionExtraC(JSONObject slotData, JSONObject config, SubscriptionInfo info) {
        // getGroupUuid is null for a subscription that belongs to no group; String.valueOf then
        // sends the text "null".
        put(slotData, config, "groupUuid", () -> String.valueOf(info.getGroupUuid()));
    }

    public static void putSubscriptionExtraD(JSONObject slotData, JSONObject config, SubscriptionInfo info) {
        put(slotData, config, "subscriptionType", info::getSubscriptionType);
    }

    public static void putSubscriptionMisc(JSONObject slotData, JSONObject config, SubscriptionInfo info) {
        put(slotData, config, "iconTint", info::getIconTint);
    }
}
