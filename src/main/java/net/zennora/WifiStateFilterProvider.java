/*
 * Gets the Wi-Fi state filter from WifiStateFilterFactory, passes it through ValueResolver, and
 * casts the result back to IntentFilter.
 */
package net.zennora;

import android.content.IntentFilter;

import app.messages.MessageCenter;
import app.values.ValueResolver;

public abstract class WifiStateFilterProvider implements MessageCenter {

  public static IntentFilter getWifiStateFilter() {
      IntentFilter intentFilter = WifiStateFilterFactory.INSTANCE.createWifiStateFilter();
      return (IntentFilter) ValueResolver.resolveValue(intentFilter);
  }
}
