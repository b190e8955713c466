/*
 * Turns a process-wide map of account-ID types to ID strings into a JSON array with one single-key
 * object per entry. Callers fill the public static map, and getAllIds reads it while holding the
 * class lock.
 */
package com.aldabex.mobile.fortersdk;

import app.model.AccountIdType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AccountIdRegistry {

    public final static HashMap<AccountIdType, String> accountIds = new HashMap<>();

    /**
     * Output order follows HashMap iteration and is unspecified; for example, one entry gives
     * [{formatted type name: id}]. An entry that throws is skipped; if the loop itself fails, the
     * error is reported and the partial array is returned.
     */
    public static  synchronized JSONArray getAllIds() {
        JSONArray accountIdsArray = new JSONArray();
        try {
            for (Map.Entry<AccountIdType, String> idEntry : accountIds.entrySet()) {
                JSONObject userAccountIdTypeJson = new JSONObject();
                try {
                    final AccountIdType idType = idEntry.getKey();
                    final String id = idEntry.getValue();
                    userAccountIdTypeJson.put(ValueUtils.formatKey(idType.toString()), id);
                    accountIdsArray.put(userAccountIdTypeJson);
                } catch (Exception e) {
                    Logger2.logError();
                }
            }
        } catch (Exception e) {
            final String errorMessage = "AccountIDs::getAllIDs() -> got exception: " + e.getMessage();
            DeviceIds.getInstance().reportError(errorMessage, null);
            Logger2.logError();
        }
        return accountIdsArray;
    }
}
