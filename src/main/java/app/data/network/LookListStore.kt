/*
 * Feeds a failing stream's errors out through errorSubject and holds that stream until someone
 * sends a retry decision. The transformer pairs each upstream error with the next value on
 * retrySubject. True resubscribes the upstream and false ends it with that error.
 */
package app.data.network

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject

class LookListStore {

    /**
     * Receives every upstream error before the stream waits for a retry decision, so observers can
     * show the failure.
     */
    val errorSubject: PublishSubject<Throwable> = PublishSubject.create()

    private val retrySubject: PublishSubject<Boolean> = PublishSubject.create()

    init {
        resetRetry()
    }

    private fun resetRetry() { retrySubject.onNext(false) }

    /**
     * Sends false, which ends a stream that is waiting after an error.
     */
    fun reset() = resetRetry()

    /**
     * Resubscribes a stream that is waiting after an error.
     */
    fun triggerRetry() {
        retrySubject.onNext(true)
    }

    fun <T> getTransformer(): ObservableTransformer<T, T> =
        ObservableTransformer { upstream ->
            upstream
                    .doOnError(errorSubject::onNext)
                    .retryWhen { errors ->
                        // Each error is paired with the next retry signal; true resubscribes upstream, false ends with the error
                        val toRetrySignal = BiFunction { error: Throwable, willRetry: Boolean ->
                            if (willRetry) Observable.just(error)
                            else Observable.error<Throwable>(error)
                        }
                        // zipWith pairs the nth error with the nth signal, so a signal sent before
                        // any error is paired with the next error that arrives.
                        errors.zipWith(retrySubject, toRetrySignal).flatMap { it }
                    }
        }
}
