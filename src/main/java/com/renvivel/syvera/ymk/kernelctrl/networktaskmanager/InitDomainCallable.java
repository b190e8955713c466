/*
 * Delays building the parallel init Single until subscription. Single.defer in startInit calls
 * call(), which forwards the captured handler, domains and testbed flag to
 * SdkInitHandler.createInitSingle.
 */
package com.renvivel.syvera.ymk.kernelctrl.networktaskmanager;

import com.renvivel.common.network.NetworkTaskManager.InitRequestHandler;

import java.util.Collection;
import java.util.concurrent.Callable;

final class InitDomainCallable implements Callable {
    private final InitRequestHandler handler;
    private final Collection domains;
    private final boolean testbed;

    private InitDomainCallable(InitRequestHandler initRequestHandler, Collection collection, boolean testbed) {
        this.handler = initRequestHandler;
        this.domains = collection;
        this.testbed = testbed;
    }

    public static Callable create(InitRequestHandler initRequestHandler, Collection collection, boolean testbed) {
        return new InitDomainCallable(initRequestHandler, collection, testbed);
    }

    /**
     * Each subscription creates a fresh Single, so every subscribe sends new requests to all
     * domains.
     */
    public Object call() {
        return SdkInitHandler.createInitSingle(this.handler, this.domains, this.testbed);
    }
}
