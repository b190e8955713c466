/*
 * Response listener that reads the request URL and status code, then writes info and verbose log
 * entries.
 */
package com.aldabex.mobile.fortersdk;

public final class LoggingListener implements RequestListener {
  @Override
  public final void onResponse(Request request, HttpResult result) {
    String url = request.url;
    int statusCode = result.statusCode;
    Logger2.logInfo();
    Logger2.logVerbose();
  }
}
