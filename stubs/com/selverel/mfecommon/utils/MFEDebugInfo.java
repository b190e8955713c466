// Stand-in for the MFE kit's debug record: named values, simple ones and detailed ones, in the order they were added.
package com.selverel.mfecommon.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class MFEDebugInfo {
    private final String name;
    private final Map<String, Object> simple = new LinkedHashMap<>();
    private final Map<String, Object> detailed = new LinkedHashMap<>();

    public MFEDebugInfo(String name) {
        this.name = name;
    }

    public void addSimpleDebugInfo(String key, Object value) {
        simple.put(key, value);
    }

    public void addDetailedDebugInfo(String key, Object value) {
        detailed.put(key, value);
    }

    @Override
    public String toString() {
        return name + simple + detailed;
    }
}
