/*
 * Builds the URL query fragments that describe the session and the user, and adds a signature
 * header to connections. Each nextParams call advances the in-memory session index and reads the
 * last-seen time from SharedPreferences to tell new users from returning ones. It then writes the
 * current time back as the new last-seen time. getSessionParams, getSessionId and getSessionIdx
 * report the current values without advancing them. attachHeader signs a name with the RsaSigner
 * singleton when one could be loaded.
 */
package com.renvivel.uma;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.renvivel.common.utility.Unchecked;
import com.renvivel.uma.internal.SessionInfoProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;

final class ExtraDataProvider implements SessionInfoProvider {

  private final Context context;

  private final String vendorInfo;


  /**
   * -1 means no session yet; the first nextParams call sets it to whole seconds since the epoch,
   * and it then stays fixed for this object.
   */
  private long sessionId = -1;
  /**
   * Starts at -1, so the first nextParams call yields index 0, the next yields 1, and so on.
   */
  private int sessionIdx = -1;

  @Override
  public String getVendorInfo() {
    return vendorInfo;
  }

  @Override
  public String getSessionParams() {
    // Before the first nextParams call this reports both values as -1.
    return "&session_id=" + sessionId + "&session_id_idx=" + sessionIdx;
  }

  @Override
  public String getSessionId() {
    return "" + sessionId;
  }

  @Override
  public String getSessionIdx() {
    return "" + sessionIdx;
  }

  /**
   * A new user is one with no stored last-seen time. Otherwise ActiveUserUtils turns the current
   * time and the last-seen time into an activity value. When the stored time lies ahead of nowMs,
   * the user fragment is omitted.
   */
  private String buildUserParams(final long nowMs) {
    if (isNewUser()) {
      return "&new_user=1&qmwd_active_user=" + ActiveUserUtils.PARAM;
    } else {
      final long lastSeenMs = getLastSeen();
      if (nowMs >= lastSeenMs) { // common
        return "&qmwd_active_user=" + ActiveUserUtils.getValue(nowMs, lastSeenMs);
      } else {
        UmaCore.LOGGER.warn(TAG, "The seen time is in the future. System clock has been adjusted to past?");
        return "";
      }
    }
  }

  private void saveLastSeen(final long nowMs) {
    getPreferences().edit().putLong(LAST_SEEN_EPOCH_MS, nowMs).apply();
  }

  @Override
  public String nextParams(final long nowMs) {

    String params;
    try {
      if (sessionId < 0) {
        // For example, nowMs 5000 gives sessionId 5, and the first fragment is
        // "&session_id=5&session_id_idx=0".
        sessionId = nowMs / 1000;
      }
      sessionIdx++;

      params = "&session_id=" + sessionId;
      params += "&session_id_idx=" + sessionIdx;
      // buildUserParams reads the last-seen time before the finally block overwrites it, so it
      // compares against the previous call's time.
      params = buildUserParams(nowMs) + params;
    } finally {
      // The time is saved even if building the fragment throws, so a failed call still marks the
      // user as seen.
      saveLastSeen(nowMs);
    }
    return params;
  }

  @Override
  public void attachHeader(final String name, final URLConnection urlConnection) {
    final RsaSigner rsaSigner = RsaSigner.getInstance();
    // A null signer means the key could not be loaded; the request then goes out with no UMA-H
    // header.
    if (rsaSigner == null) {
      return;
    }

    try {
      final String signString = rsaSigner.signString(name);
      urlConnection.setRequestProperty("UMA-H", signString);
    } catch (Throwable e) {
      // A signing failure is logged and swallowed, so the connection proceeds unsigned.
      UmaCore.LOGGER.error(TAG, "", e);
    }
  }

  public ExtraDataProvider(final Context context, final String vendorInfo) {
    this.context = context.getApplicationContext();
    try {
      // Null or empty vendorInfo gives an empty fragment; otherwise the value is URL-encoded as
      // UTF-8, and the checked encoding exception is rethrown unchecked.
      this.vendorInfo = !TextUtils.isEmpty(vendorInfo) ? "&vendor_info=" + URLEncoder.encode(vendorInfo, "UTF-8") : "";
    } catch (UnsupportedEncodingException e) {
      throw Unchecked.of(e);
    }
  }

  private boolean isNewUser() {
    // True until the first nextParams call has saved a time into these preferences.
    return !getPreferences().contains(LAST_SEEN_EPOCH_MS);
  }

  private long getLastSeen() {
    // The Long.MIN_VALUE default matters only when the key is absent, and buildUserParams checks
    // isNewUser first.
    return getPreferences().getLong(LAST_SEEN_EPOCH_MS, Long.MIN_VALUE);
  }

  private SharedPreferences getPreferences() {
    // Mode 0 is MODE_PRIVATE; the preferences file is named after TAG.
    return context.getSharedPreferences(TAG, 0);
  }

  static final String TAG = "UMAExtraData";
  static final String LAST_SEEN_EPOCH_MS = "LAST_SEEN_EPOCH_MS";
}
