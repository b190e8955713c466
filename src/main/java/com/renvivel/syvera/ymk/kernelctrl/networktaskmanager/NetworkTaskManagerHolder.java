/*
 * Lazily creates one SdkInitHandler and one NetworkTaskManager built on it. Nested holder classes
 * hold them, and JVM class initialization sets their static fields once, on first access.
 */
package com.renvivel.syvera.ymk.kernelctrl.networktaskmanager;

import com.renvivel.common.network.NetworkTaskManager;

public final class NetworkTaskManagerHolder {

    public static final class InitDomainHandlerHolder {
        static final SdkInitHandler INSTANCE = new SdkInitHandler();
    }

    public static final class NetworkTaskManagerHolderInstance {
        /**
         * Calling get therefore also creates the shared SdkInitHandler if it does not exist yet.
         */
        static final NetworkTaskManager INSTANCE = new NetworkTaskManager(getInitDomainHandler());
    }

    private NetworkTaskManagerHolder() {
    }

    public static NetworkTaskManager get() {
        return NetworkTaskManagerHolderInstance.INSTANCE;
    }

    public static SdkInitHandler getInitDomainHandler() {
        return InitDomainHandlerHolder.INSTANCE;
    }
}
