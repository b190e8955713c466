/*
 * Asks the application context held by PfCommons on each call; nothing is cached here.
 */
package com.renvivel.syvera.ymk.widgetpool.aboutPage;

import com.renvivel.common.PfCommons;

/**
 * Facts about the host app that requests carry.
 */
public final class AboutPageInfo {
    private AboutPageInfo() {
    }

    public static String getPackageName() {
        return PfCommons.getApplicationContext().getPackageName();
    }
}
