/*
 * Holds the name, version, count and parameter map shared by the analytics events, and hands a
 * finished event to ClflurryFlusher.recordEvent through send. Subclasses usually build a map with
 * newBasicParams, which seeds the "ver" entry, add their own keys, then pass it to setParams,
 * which strips null values before storing it. Count is set to 1 in the constructor and never
 * changed.
 */
package com.renvivel.syvera.ymk.clflurry;

import com.renvivel.common.java7.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BaseEvent {
    protected static final String PARAM_NAME_VERSION = "ver";
    protected static final String PARAM_NAME_OPERATION = "operation";

    /**
     * Not recommend to using this constructor
     */
    @Deprecated
    public BaseEvent(String name) {
        // Leaves the version null; events made this way put their own "ver" entry instead of
        // calling newBasicParams.
        this(name, null);
    }

    public BaseEvent(String s, String s1) {
        super();
        name = s;
        version = s1;
        count = 1;
    }

    public final Map<String, String> newBasicParams() {
        Map<String, String> map = new HashMap();
        map.put("ver", Objects.requireNonNull(version, "mVersion can't be null"));
        return map;
    }

    public final Map<String, String> newBasicParams(String s) {
        // Same map as the no-argument form plus an "operation" entry, e.g.
        // newBasicParams("capture") on a version "1" event gives ver=1, operation=capture.
        Map<String, String> map = newBasicParams();
        map.put("operation", s);
        return map;
    }

    public int getCount() {
        return count;
    }

    public static String getOnOff(boolean flag) {
        return flag ? "on" : "off";
    }

    public static String getYesOrNo(boolean flag) {
        return flag ? "yes" : "no";
    }

    public String getNameWithPrefix() {
        return name;
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    public final void send() {
        ClflurryFlusher.recordEvent(this);
    }

    public void setParams(Map<String, String> map) {
        // A null map leaves mParams as it was.
        if (map == null)
            return;
        // Null-valued keys are collected first and removed in a second loop, because removing from
        // the map while iterating its entry set would break that iteration.
        ArrayList arraylist = new ArrayList();
        java.util.Map.Entry entry;
        for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); entry = null) {
            entry = (java.util.Map.Entry) iterator.next();
            String s = (String) entry.getKey();
            if (((String) entry.getValue()) == null)
                arraylist.add(s);
        }

        Iterator iterator;
        iterator = arraylist.iterator();
        do {
            if (!iterator.hasNext())
                break;
            String s1 = (String) iterator.next();
            map.remove(s1);
        } while (true);

        // The caller's map itself is kept, not a copy, and a map left empty is stored as null;
        // e.g. {ver=1, size=null} becomes {ver=1}, while {size=null} leaves mParams null.
        if (map.isEmpty()) {
            mParams = null;
            return;
        } else {
            mParams = map;
            return;
        }
    }

    private final String name;
    private final String version;
    private final int count;
    protected Map<String, String> mParams;
}
