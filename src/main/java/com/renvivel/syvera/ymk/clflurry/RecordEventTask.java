/*
 * Runnable that hands one event's parameters to UmaCore.record after ClflurryFlusher's init
 * future, unless recording is disabled, and forces a flush when a test or debug setting asks for
 * it.
 */
package com.renvivel.syvera.ymk.clflurry;

import com.renvivel.common.guava.MoreFutures;
import com.renvivel.common.utility.Log;
import com.renvivel.syvera.internal.DebugConfig;
import com.renvivel.syvera.ymk.kernelctrl.TestConfigHelper;
import com.renvivel.uma.UmaCore;

import java.util.Map;

final class RecordEventTask
    implements Runnable {

    public RecordEventTask(Map map, BaseEvent baseevent) {
        params = map;
        event = baseevent;
    }

    @Override
    public void run() {
        // Waits on the init future before reading isDisabled, so the disabled check comes after
        // startup.
        MoreFutures.getUninterruptibly(ClflurryFlusher.getInitFuture());
        if (!ClflurryFlusher.isDisabled()) {
            // Adds sdk_version into the supplied map itself, so the caller's map changes too.
            params.put("sdk_version", "4.2.0.64111619");
            Log.d("CLFlurryAgentHelper", (new StringBuilder()).append("recordEvent (UMA) name=").append(event.getNameWithPrefix()).append(", Parameters is ").append(params).append(", Count: ").append(event.getCount()).toString());
            UmaCore.record(event.getNameWithPrefix(), params, event.getCount());
            if (TestConfigHelper.getInstance().isAlwaysFlushCountly() || DebugConfig.instance.flushCountly) {
                UmaCore.flush();
            }
        }
    }

    final BaseEvent event;
    final Map params;
}
