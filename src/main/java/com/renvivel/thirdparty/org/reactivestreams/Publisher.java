package com.renvivel.thirdparty.org.reactivestreams;

/**
 * A source of items for the subscribers that subscribe to it.
 */
public interface Publisher<T> {

  /**
   * Adds the given subscriber as a subscriber.
   */
  public void subscribe(Subscriber<? super T> subscriber);

}
