package com.renvivel.thirdparty.org.reactivestreams;

/**
 * Receives the signals of a {@link Publisher} after being passed to
 * {@link Publisher#subscribe(Subscriber)}.
 */
public interface Subscriber<T> {

  /**
   * Invoked on successful {@link Publisher#subscribe(Subscriber)}.
   */
  public void onSubscribe(final Subscription subscription);

  /**
   * Data notification sent by the {@link Publisher}.
   */
  public void onNext(final T posted);

  /**
   * Failed terminal state.
   */
  public void onError(final Throwable error);

  /**
   * Successful terminal state.
   */
  public void onComplete();
}
