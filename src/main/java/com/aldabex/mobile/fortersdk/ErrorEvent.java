/*
 * Wraps an error message and optional data with a creation timestamp and turns them into JSON for
 * the event pipeline; DeviceIds.reportError creates one, and dispatchEvent routes it by its name
 * "error".
 */
package com.aldabex.mobile.fortersdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event representing an SDK error.
 */
public final class ErrorEvent implements EventData {

	public String data;
	public String message;
	public long timestamp;

	public ErrorEvent(long timestamp, String message, String data)
	{
		this.timestamp = timestamp;
		this.message = message;
		this.data = data;
	}

	public ErrorEvent(String message, String data)
	{
		this(System.currentTimeMillis(), message, data);
	}

	@Override
	public long getTimestamp() {
		return this.timestamp;
	}

	@Override
	public JSONObject getAttributes() {
		JSONObject attributes = new JSONObject();
		try {
			FeatureConfig rule = RulesHelper.findRule("error");
			EventFilter eventFilter = new EventFilter(rule);
			if (rule == null ||
					(!rule.hasPriority())) {
				// msg and data are added only when no "error" rule exists or the rule has no
				// priority, and only for keys the filter does not list; otherwise the object stays
				// empty.
				if (eventFilter.isUnlisted("msg")) {
					attributes.put("msg", this.message);
				}
				if (eventFilter.isUnlisted("data")) {
					attributes.put("data", this.data);
				}
			}
		} catch (Throwable e) {
			// failures leave the attributes as collected so far
		}
		return attributes;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();

		try {
			json.put("type", getName());
			json.put("data", getAttributes());
		} catch (JSONException jsonException) {
			Logger2.logError();
		}

		return json;
	}

	@Override
	public String getName() { return "error";}
}
