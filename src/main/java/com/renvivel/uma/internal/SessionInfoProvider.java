/*
 * ConnectionQueue appends nextParams and getVendorInfo verbatim to the request query, and passes
 * the finished query with the connection to attachHeader.
 */
package com.renvivel.uma.internal;

import java.net.URLConnection;

/**
 * The session, user and vendor query parameters of the analytics requests, and their signature
 * header.
 */
public interface SessionInfoProvider {
  String getVendorInfo();

  String getSessionParams();

  String getSessionId();

  String getSessionIdx();

  String nextParams(long nowMs);

  void attachHeader(String name, URLConnection urlConnection);
}
