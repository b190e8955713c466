/*
 * Static wrapper that reports whether a SubscriptionInfo is marked opportunistic.
 */
package com.aldabex.mobile.fortersdk;

import android.telephony.SubscriptionInfo;

public abstract class SubscriptionHelper {

  public static boolean isOpportunistic(SubscriptionInfo info) {
    return info.isOpportunistic();
  }
}
