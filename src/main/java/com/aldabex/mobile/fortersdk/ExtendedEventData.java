/*
 * Event contract that adds a JSON object of extras to EventData.
 */
package com.aldabex.mobile.fortersdk;

import org.json.JSONObject;

public interface ExtendedEventData extends EventData {
  JSONObject getExtras();
}
