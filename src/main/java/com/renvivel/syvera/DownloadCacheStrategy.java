/*
 * Enum with a single constant, CACHE_FIRST, marked with the Keep annotation.
 */
package com.renvivel.syvera;

import com.renvivel.annotation.proguard.Keep;

/**
 * Whether AR downloads use the cached copy first.
 */
@Keep
public enum DownloadCacheStrategy {
    CACHE_FIRST
}
