package com.renvivel.thirdparty.org.reactivestreams;

/**
 * The link between one {@link Subscriber} and its {@link Publisher}.
 */
public interface Subscription {
}
