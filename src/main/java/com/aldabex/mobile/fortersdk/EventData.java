/*
 * Contract for an event with a name, timestamp, JSON attributes and full JSON form.
 */
package com.aldabex.mobile.fortersdk;

import org.json.JSONObject;

public interface EventData {
  JSONObject getAttributes();
  String getName();
  JSONObject toJson();
  long getTimestamp();
}
