/*
 * Callback that receives an HttpURLConnection so the implementer can configure it.
 */
package com.aldabex.mobile.fortersdk;

import java.net.HttpURLConnection;

public interface ConnectionCallback {
  void configure(HttpURLConnection conn);
}
