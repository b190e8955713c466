/*
 * Sets dependencies on a DevSettings object after it has been built. Each static method writes its
 * argument into one field of the given object without checks. A second call replaces the earlier
 * value, and passing null stores null.
 */
package com.talsarex.main.ui.settings.debug;

import app.permission2.PermissionRequester;

import app.resources5.Startable;

import calendar.AddCalendarEntry;

public abstract class DevSettingsInjector {

    public static void injectAddCalendarEntryUseCase(DevSettings object, AddCalendarEntry addCalendarEntry) {
        object.addCalendarEntryUseCase = addCalendarEntry;
    }

    public static void injectScope(DevSettings object, PermissionRequester permissionRequester) {
        object.scope = permissionRequester;
    }

    public static void injectTextCodeScannerLauncher(DevSettings object, Startable startable) {
        object.textCodeScannerLauncher = startable;
    }

}
