/*
 * Network-status event named "app/netstat" that holds a JSONObject payload. addLpsData fetches the
 * rule values for app/netstat. When they contain an "lps" object, it passes that object and the
 * Context to NetworkConnections.scanProtocols and stores the result under "lps". toJson and
 * getExtras both wrap a copy of the payload together with the event type.
 */
package com.aldabex.mobile.fortersdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetstatEvent implements ExtendedEventData
{
    public final long timestamp;
    public final JSONObject data;

    public NetstatEvent()
    {
        this(System.currentTimeMillis());
    }

    /**
     * Returns false only when no rule values exist for app/netstat. A missing lps entry still
     * returns true, and so does a failed scan, which is reported through Logger.
     */
    public final boolean addLpsData(Context context)
    {
        {
            KeyOverride[] netstatValues = RulesHelper.getRuleValues("app/netstat");
            if (netstatValues == null)
            {
                return false;
            }
            try
            {
                JSONObject lpsData = ConfigUtils.getConfigObject(netstatValues, "lps");
                if (lpsData != null)
                {
                    this.data.put("lps", NetworkConnections.scanProtocols(context, lpsData));
                }
            } catch (Throwable e)
            {
                Logger.getInstance().reportError(String.format("Failed generating event %s", "app/netstat"), e.toString());
            }
        }
        return true;
    }

    public NetstatEvent(long timestamp)
    {
        this(timestamp, new JSONObject());
    }

    public NetstatEvent(long timestamp, JSONObject data)
    {
        this.timestamp = timestamp;
        this.data = data;
    }

    @Override
    public final String getName()
    {
        return "app/netstat";
    }

    @Override
    public final long getTimestamp()
    {
        return this.timestamp;
    }

    @Override
    public final JSONObject toJson()
    {
        JSONObject result = new JSONObject();
        try
        {
            result.put(/* type */ "type", "app/netstat");
            JSONObject data = getAttributes();
            result.put(/* data */ "data", data);
        } catch (JSONException e) {Logger2.flushLog();}
        return result;
    }

    /**
     * Returns a copy made by reparsing data's JSON text, so changes to the result don't reach the
     * event's payload. On a conversion error the failure is reported and null is returned.
     */
    @Override
    public final JSONObject getAttributes()
    {
        JSONObject ret = null;
        try
        {
            ret = new JSONObject(data.toString());
        } catch (JSONException e)
        {
            Logger.getInstance().reportError(String.format("Failed converting to JSON event %s",
                    "app/netstat"), e.toString());
        }
        return ret;
    }

    /**
     * The extras are the whole typed event, identical to what toJson builds.
     */
    @Override
    public final JSONObject getExtras()
    {
        return toJson();
    }
}
