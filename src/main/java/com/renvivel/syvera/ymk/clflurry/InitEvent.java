/*
 * Builds the MCSDK_Init event, version 1, whose only parameter is the basic "ver" entry.
 */
package com.renvivel.syvera.ymk.clflurry;

import java.util.Map;

public final class InitEvent extends BaseEvent {
    public InitEvent() {
        super("MCSDK_Init", "1");
        Map<String, String> map = newBasicParams();
        setParams(map);
    }
}
