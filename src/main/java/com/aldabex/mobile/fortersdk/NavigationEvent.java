/*
 * Navigation event whose type is "nav/" followed by navPath, with a JSONObject payload that is
 * filled with page fields. getAttributes looks up the rule for that type. Unless the rule has
 * priority, it copies each page field that the rule's EventFilter reports as unlisted. toJson
 * wraps the type and those attributes together.
 */
package com.aldabex.mobile.fortersdk;

import org.json.JSONException;
import org.json.JSONObject;

public final class NavigationEvent implements EventData
{
    public final JSONObject data;
    public final long timestamp;
    public String navPath = null;
    public String pageTitle;
    public String pageID;
    public String pageCategory;
    public String other;

    public NavigationEvent()
    {
        this(System.currentTimeMillis());
    }

    public NavigationEvent(long timestamp)
    {
        this(timestamp, new JSONObject());
    }

    public NavigationEvent(long timestamp, JSONObject data)
    {
        this.timestamp = timestamp;
        this.data = data;
    }

    @Override
    public final String getName()
    {
        return "nav/";
    }

    @Override
    public final long getTimestamp()
    {
        return timestamp;
    }

    @Override
    public final JSONObject toJson()
    {
        JSONObject result = new JSONObject();
        try
        {
            // A null navPath gives the type "nav/null", because String.format prints null that
            // way.
            result.put(/* type */ "type", String.format("%s%s", "nav/", this.navPath));
            result.put(/* data */ "data", this.getAttributes());
        } catch (JSONException e)
        {
            Logger2.flushLog();
        }
        return result;
    }

    /**
     * Writes into this.data itself, so each call returns the same instance and fields from earlier
     * calls remain. Any exception, including a failed rule lookup, leaves whatever was already
     * written and returns data.
     */
    @Override
    public final JSONObject getAttributes()
    {
        try
        {
            FeatureConfig feature = RulesHelper.findRule(String.format("%s%s", "nav/", this.navPath));
            EventFilter filter = new EventFilter(feature);
            // A rule with priority makes the payload go out exactly as supplied, with no page
            // fields added.
            if (feature != null && feature.hasPriority())
            {
                return this.data;
            }
            if (filter.isUnlisted("pageTitle"))
            {
                this.data.put("pageTitle", this.pageTitle);
            }
            if (filter.isUnlisted("pageID"))
            {
                this.data.put("pageID", this.pageID);
            }
            if (filter.isUnlisted("pageCategory"))
            {
                this.data.put("pageCategory", this.pageCategory);
            }
            if (filter.isUnlisted("other"))
            {
                this.data.put("other", this.other);
            }
        } catch (Exception e)
        {
            // pass
        }
        return this.data;
    }
}
