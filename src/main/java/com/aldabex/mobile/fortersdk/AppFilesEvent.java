/*
 * Builds an "app/files" event whose data records whether any listed filesystem path exists for
 * each key of the "app/files" rule. checkFilesExist fills the shared properties object.
 * getAttributes copies that object by a round trip through its JSON text. toJson wraps the copy
 * under "type" and "data", and getExtras returns the same message.
 */
package com.aldabex.mobile.fortersdk;

import android.text.TextUtils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final public class AppFilesEvent implements ExtendedEventData {
    public long timestamp;
    public final JSONObject properties;

    public AppFilesEvent() {
        this(System.currentTimeMillis());
    }

    public AppFilesEvent(long timestamp) {
        this(timestamp, new JSONObject());
    }

    public AppFilesEvent(long timestamp, JSONObject properties) {
        this.timestamp = timestamp;
        this.properties = properties;
    }

    @Override
    public final String getName() {
        return "app/files";
    }

    @Override
    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public final JSONObject getAttributes() {
        // The result is a new object parsed from the text, so later edits to it do not reach
        // properties. If parsing fails it stays null, and put with a null value leaves "data" out
        // of toJson's message.
        JSONObject attributes = null;
        try {
            String propertiesString = properties.toString();
            attributes = new JSONObject(propertiesString);
        } catch (JSONException e) {
            Logger.getInstance().reportError(String.format("Failed converting to JSON event %s", getName()), e.toString());
        }

        return attributes;
    }

    @Override
    public final JSONObject toJson() {

        JSONObject message = new JSONObject();
        try {
            message.put("type", getName());
            message.put("data", getAttributes());
        } catch (JSONException e) {
            Logger2.flushLog();
        }
        return message;
    }

    @Override
    public final JSONObject getExtras() {
        return toJson();
    }

    public final boolean checkFilesExist() {
        final KeyOverride[] filesRule = RulesHelper.getRuleValues("app/files");
        // Null means no rule is configured, so nothing is recorded and the method reports false.
        if (filesRule == null) {
            return false;
        }

        try {
            for (KeyOverride f : filesRule) {
                final String branchKey = f.keyName;
                final String pathsString = f.keyValue;
                try {
                    // Each rule value is a JSON array of candidate paths. For example, ["/a","/b"]
                    // stores true under the key if either path exists, and false otherwise.
                    final JSONArray possiblePaths = new JSONArray(pathsString);
                    boolean fileExist = false;
                    for (int i = 0; i < possiblePaths.length(); i++) {
                        String possiblePath = possiblePaths.optString(i, null);
                        // Empty or absent entries are skipped before any File is built.
                        if (!TextUtils.isEmpty(possiblePath) && new File(possiblePath).exists()) {
                            fileExist = true;
                            break;
                        }
                    }
                    properties.put(branchKey, fileExist);
                } catch (Exception e2) {
                    // entries that fail to parse are skipped
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().reportError(String.format("Failed generating event %s", getName()), t.toString());
        }
        // Returns true whenever a rule existed, even if some or all keys failed to parse.
        return true;
    }
}
