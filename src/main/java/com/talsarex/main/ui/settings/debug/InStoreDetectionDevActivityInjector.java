/*
 * Sets the dependencies of an InStoreDetectionDevActivity with one static method for each field.
 * Each method stores its argument as given, with no null check, and a repeated call overwrites the
 * earlier value.
 */
package com.talsarex.main.ui.settings.debug;

import app.permission2.PermissionRequester;

import app.prefs.DeviceInfo;

import scanner.ScanLauncher;
import scanner.ScanResultHandler;

public abstract class InStoreDetectionDevActivityInjector {

    /**
     * The field name and the argument type differ here, as they do for scope, which takes a
     * PermissionRequester, so match these by type when wiring.
     */
    public static void injectDetectionRepository(InStoreDetectionDevActivity object, DeviceInfo deviceInfo) {
        object.detectionRepository = deviceInfo;
    }

    public static void injectScannerResultHandler(InStoreDetectionDevActivity object, ScanResultHandler resultHandler) {
        object.scannerResultHandler = resultHandler;
    }

    public static void injectScope(InStoreDetectionDevActivity object, PermissionRequester permissionRequester) {
        object.scope = permissionRequester;
    }

    public static void injectScannerLauncher(InStoreDetectionDevActivity object, ScanLauncher launcher) {
        object.scannerLauncher = launcher;
    }

}
