/*
 * Interceptor that logs the request URL and, for POST requests, the body. It returns null instead
 * of a replacement request.
 */
package com.aldabex.mobile.fortersdk;

public final class RequestLogger implements Processor {

  @Override
  public final Request process(Request request) {
    EventUtils.logUrl(request.url);
    Logger2.logVerbose();
    Logger2.logVerbose();
    if (request instanceof PostRequest) {
      EventUtils.logUrl(((PostRequest) request).body);
      Logger2.logVerbose();
    }
    return null;
  }
}
