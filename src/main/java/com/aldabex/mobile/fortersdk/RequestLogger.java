package com.aldabex.mobile.fortersdk;

/**
 * Logs each request's URL and, for POSTs, its body.
 */
public final class RequestLogger implements Processor {

  @Override
  public final Request process(Request request) {
    EventUtils.logUrl(request.url);
    SdkLog.logVerbose();
    SdkLog.logVerbose();
    if (request instanceof PostRequest) {
      EventUtils.logUrl(((PostRequest) request).body);
      SdkLog.logVerbose();
    }
    // Returns null; RequestManager ignores the returned value.
    return null;
  }
}
