/*
 * Supplies a new HttpRequest each time get is called.
 */
package com.renvivel.common.network;

import com.renvivel.common.utility.HttpRequest;

/**
 * Builds the HttpRequest of a RequestTask, afresh on each call.
 */
public interface HttpRequestProvider {
    HttpRequest get();
}
