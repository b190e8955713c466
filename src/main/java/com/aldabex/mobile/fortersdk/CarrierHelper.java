/*
 * Returns the carrier id of a SubscriptionInfo through a static wrapper.
 */
package com.aldabex.mobile.fortersdk;

import android.telephony.SubscriptionInfo;

public abstract class CarrierHelper {

  public static int getCarrierId(SubscriptionInfo info) {
    return info.getCarrierId();
  }
}
