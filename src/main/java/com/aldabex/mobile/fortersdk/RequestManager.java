/*
 * Builds and dispatches SDK HTTP requests. Events are enriched with ids and timestamps, optionally
 * encrypted and signed, sent as GET or POST according to SdkConfig, passed through the
 * interceptors and handed to a RequestSender. Responses return through responseListener, which
 * passes each one to every registered listener. baseUrl and apiKey are static and set by
 * applyConfig, so buildPath uses an empty base until applyConfig has run.
 */
package com.aldabex.mobile.fortersdk;

import android.content.Context;

import app.aldabex.MobileIdProvider;
import app.model.SdkConfig;

import java.net.IDN;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestManager {
  public final RequestSender queue;
  public final List<Processor> interceptors;
  public final List<RequestListener> listeners;
  public Map<String, String> headers;
  public SdkConfig config = null;

  public enum RequestType {CONNECT, DATA;}

  public static String baseUrl = "";
  public static String apiKey = "";

  public RequestManager() {
    this(new RequestSender());
  }

  public RequestManager(RequestSender queue) {
    this.queue = queue;
    this.interceptors = new ArrayList<>();
    this.listeners = new ArrayList<>();
    Map<String, String> headers = new HashMap<>();
    SdkConfig config = DeviceIds.getInstance().getSdkConfig();
    this.config = config;
    // Headers are filled only if a config exists at construction time; otherwise the map stays
    // empty.
    if (config != null) {
      headers.put("User-agent", config.getSdkVersion());
      headers.put("x-aldabex-siteid", config.getMerchantId());
      headers.put("x-aldabex-nativeapp", EventUtils.getNativeAppFlag());
    }
    this.headers = headers;
    interceptors.add(new RequestLogger());
    listeners.add(new LoggingListener());
  }

  /**
   * A value is invalid when IDN.toASCII with STD3 rules rejects it, for example a string
   * containing an underscore.
   */
  public static boolean isInvalidHost(String applicationID) {
    try {
      IDN.toASCII(applicationID, IDN.USE_STD3_ASCII_RULES);
      return false;
    }
    catch (Exception ex) {
      return true;
    }
  }

  /**
   * Uses the config's app id first, then MobileIdProvider, then "error-no-ids". An exception from
   * the fallback yields "error-ex".
   */
  public static String resolveDeviceId(SdkConfig config, Context context) {
    String mob = config.getAppId();
    try {
      if (isInvalidHost(mob)) {
        mob = MobileIdProvider.getMobileId(context);
        if (isInvalidHost(mob)) mob = "error-no-ids";
      }
    }
    catch (Exception ex) {
      ex.getMessage();
      Logger2.logInfo();
      mob = "error-ex";
    }
    return mob;
  }

  public static void applyConfig(SdkConfig config) {
    String base = config.getBaseApiUrl();
    baseUrl = base;
    String rep = config.getErrorReportingApiUrl();
    apiKey = rep;
  }

  public static String buildPath(RequestType requestType) {
    return baseUrl + "/" + EventUtils.encodePathSegment(requestType.toString());
  }

  /**
   * Reloads the config on every call. With no config, the event JSON is returned without ids or
   * timestamps.
   */
  public final JSONObject addCommonFields(EventData event) {
    JSONObject json = event.toJson();
    try {
      config = DeviceIds.getInstance().getSdkConfig();
      if (config == null) return json;
      String mobileId = config.getAppId();
      json.put("mobileUID", EventUtils.encodeId(mobileId));
      json.put("accountID", EventUtils.encodeId(config.getSessionToken()));
      json.put("timestamp", Long.toString(event.getTimestamp()));
      json.put("sentTS", Long.toString(System.currentTimeMillis()));
    }
    catch (JSONException e) {
      Logger2.logInfo();
    }

    return json;
  }

  /**
   * Wraps the payload in an envelope holding the encrypted text, type "enc", a signature and the
   * encoded app id. The signature covers the merchant id followed by the encrypted length, so
   * merchant "m1" with length 40 signs "m140". On any failure the unencrypted payload is returned.
   */
  public final JSONObject encryptPayload(JSONObject raw) {
    try {
      JSONObject json = new JSONObject();
      String jsonStr = raw.toString();
      String encoded = Encryptor.encrypt(jsonStr);
      int encodedSize = encoded.length();
      json.put("data", encoded);
      json.put("type", "enc");
      json.put("signature", EventUtils.sign(config.getMerchantId() + encodedSize));
      json.put("mobileUID", EventUtils.encodeId(config.getAppId()));
      return json;
    }
    catch (Exception ex) {
      Logger2.logError();
      return raw;
    }
  }

  /**
   * An interceptor error is logged and skips the remaining interceptors, but the request is still
   * enqueued.
   */
  public final void dispatch(Request req) {
    try {
      for (Processor proc : interceptors) {
        if (proc != null) proc.process(req);
      }
    }
    catch (Exception e) {
      e.getMessage();
      Logger2.logWarning();
    }
    queue.enqueue(req);
  }

  /**
   * Replaces #SID#, #MID# and #GID# with the merchant id, the resolved device id and the global
   * id, then sends a GET. Returns false if any step throws.
   */
  public final boolean sendEvent(String beaconUrl, Context context) {
    try {
      SdkConfig config = DeviceIds.getInstance().getSdkConfig();
      String device = resolveDeviceId(config, context);
      String site = config.getMerchantId();
      String mId = EventUtils.getGlobalId();
      beaconUrl = beaconUrl.replace("#SID#", site).replace("#MID#", device).replace("#GID#", mId);
      dispatch(new GetRequest(beaconUrl, responseListener));
      return true;
    }
    catch (Exception e1) {
      Logger2.logDebug();
      return false;
    }
  }

  public final boolean sendActiveEvent(AppActiveEvent event) {
    JSONObject enriched = addCommonFields(event);
    String url = buildPath(RequestType.CONNECT);
    try {
      enriched.put("localTime", EventUtils.getLocalTime());
    }
    catch (JSONException e) {
      Logger2.logInfo();
    }
    return sendRequest("app/active", url, enriched);
  }

  /**
   * Uses the config field last set by the constructor or addCommonFields; if it is null, the call
   * throws internally and returns false. isCompressEvents turns on encryption. isForceGetRequests
   * chooses a GET carrying the payload in the URL instead of a POST.
   */
  public final boolean sendRequest(String eventName, String url, JSONObject enriched) {
    try {
      if (config.isCompressEvents()) enriched = encryptPayload(enriched);
      Request request = config.isForceGetRequests()
                        ? new GetRequest(EventUtils.buildGetUrl(url, enriched), responseListener)
                        : new PostRequest(url, enriched, responseListener);
      if (headers != null) request.headers = headers;
      dispatch(request);
    }
    catch (Exception e) {
      Logger2.logInfo();
      return false;
    }
    return true;
  }

  /**
   * Reads the listener list at callback time, so listeners added after construction still receive
   * responses.
   */
  public final RequestListener responseListener = new RequestListener() {
    @Override
    public void onResponse(Request request, HttpResult result) {
      // forward callback to the registered listeners
      for (RequestListener listener : getListeners(RequestManager.this)) {
        listener.onResponse(request, result);
      }
    }
  };

  public static List<RequestListener> getListeners(RequestManager manager) {
    return manager.listeners;
  }
}
