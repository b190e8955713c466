/*
 * Stateless singleton Function that turns a (domain, response) pair into its InitResponse via
 * SdkInitHandler.toInitResponse, which throws for codes of 400 or more.
 */
package com.renvivel.syvera.ymk.kernelctrl.networktaskmanager;

import android.util.Pair;

import io.reactivex.functions.Function;

final class InitResponseExtractor implements Function {
    private static final InitResponseExtractor instance = new InitResponseExtractor();

    private InitResponseExtractor() {
    }

    public static Function getInstance() {
        return instance;
    }

    public Object apply(Object pair) {
        return SdkInitHandler.toInitResponse((Pair) pair);
    }
}
