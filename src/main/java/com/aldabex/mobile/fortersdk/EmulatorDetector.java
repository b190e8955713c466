/*
 * Classifies the running device as an emulator or not, and reports the answer as the string
 * "true", "false" or "unknown". A fixed combination of build values returns "true" at once.
 * Otherwise seven groups of Build field comparisons each add one point, and the total is cached in
 * a static field so later calls skip the comparisons. Any exception while checking yields
 * "unknown".
 */
package com.aldabex.mobile.fortersdk;

import android.os.Build;

public abstract class EmulatorDetector {
    /**
     * Cached score, where -1 means not yet computed. It is set only after all seven checks finish,
     * so a call that throws leaves it at -1 and the next call scores again.
     */
    public static int emulatorScore = -1;

    public static String isEmulator() {
        try {
            // Runs on every call, before the cached score is consulted and independent of it.
            if (isNoxEmulator()) {
                return "true";
            }

            if (emulatorScore < 0) {
                int calculatedScore = 0;
                if (Build.PRODUCT.equals("sdk") || Build.PRODUCT.equals("google_sdk") || Build.PRODUCT.equals("sdk_google_phone_x86") || Build.PRODUCT.equals("sdk_x86") || Build.PRODUCT.equals("vbox86p") || Build.PRODUCT.equals("remix_x86_64") || Build.PRODUCT.equals("gce_x86_phone")) {
                    // This is the first check, so it sets the score to 1.
                    calculatedScore = 0 + 1;
                }
                if (Build.MANUFACTURER.equals("unknown") || Build.MANUFACTURER.equals("Genymotion")) {
                    calculatedScore++;
                }
                if (Build.BRAND.equals("generic") || Build.BRAND.equals("generic_x86") || Build.BRAND.equals("Jide")) {
                    calculatedScore++;
                }
                if (Build.DEVICE.equals("generic") || Build.DEVICE.equals("generic_x86") || Build.DEVICE.equals("vbox86p") || Build.DEVICE.equals("gce_x86") || Build.DEVICE.equals("remix_x86_64")) {
                    calculatedScore++;
                }
                if (Build.MODEL.equals("sdk") || Build.MODEL.equals("google_sdk") || Build.MODEL.equals("Android SDK built for x86") || Build.MODEL.equals("GCE x86 phone")) {
                    calculatedScore++;
                }
                if (Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("vbox86") || Build.HARDWARE.equals("gce_x86") || Build.HARDWARE.equals("remix_x86_64")) {
                    calculatedScore++;
                }
                if (Build.FINGERPRINT.contains("generic/sdk/generic") || Build.FINGERPRINT.contains("generic_x86/sdk_x86/generic_x86") || Build.FINGERPRINT.contains("generic/google_sdk/generic") || Build.FINGERPRINT.contains("Android/sdk_google_phone_x86/generic_x86") || Build.FINGERPRINT.contains("generic/vbox86p/vbox86p") || Build.FINGERPRINT.contains("generic/gce_x86_phone/gce_x86") || Build.FINGERPRINT.contains("Jide/remix_x86_64/remix_x86_64:6.0.1")) {
                    calculatedScore++;
                }
                emulatorScore = calculatedScore;
            }

            // The score ranges from 0 to 7 and must reach at least 5 for "true". For example,
            // matching product, device, model, hardware and fingerprint gives 5 and "true", while
            // four matches give "false".
            return emulatorScore > 4 ? "true" : "false";
        } catch (Exception e) {
            return "unknown";
        }
    }

    public static boolean isNoxEmulator() {
        try {
            // All five values must match, and any exception counts as no match.
            return Build.VERSION.RELEASE.equals("4.4.2") &&
                    Build.BRAND.equalsIgnoreCase("xiaomi") &&
                    Build.MANUFACTURER.equalsIgnoreCase("Lenovo") &&
                    Build.BOOTLOADER.equalsIgnoreCase("Nox") &&
                    Build.SERIAL.equalsIgnoreCase("Nox");
        } catch (Exception e) {
            return false;
        }
    }
}
