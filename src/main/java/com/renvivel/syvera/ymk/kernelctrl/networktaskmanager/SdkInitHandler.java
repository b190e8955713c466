/*
 * Starts SDK initialization once and shares the result. startRequest returns a cached
 * ListenableFuture, creating it under a static lock through startInit when none exists;
 * resetInitState clears it so the next call starts over. startInit subscribes an RxJava Single
 * that sends one GET init request per configured domain in parallel and turns the winning (domain,
 * response) pair into an InitResponse. Static helpers carry each step's logic, including
 * response-code checks and writing the returned domains to SdkPreferences and NetworkManager under
 * the same lock.
 */
package com.renvivel.syvera.ymk.kernelctrl.networktaskmanager;

import android.util.Pair;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.guava.MoreFutures;
import com.renvivel.common.java7.Objects;
import com.renvivel.common.network.NetworkTaskManager.InitRequestHandler;
import com.renvivel.common.network.RequestStarter;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.rx.Singles;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.Unchecked;
import com.renvivel.syvera.exceptions.AuthorizationFailedException;
import com.renvivel.syvera.ymk.SdkConfigLoader;
import com.renvivel.syvera.ymk.kernelctrl.networkmanager.NetworkManager;
import com.renvivel.syvera.ymk.kernelctrl.networkmanager.task.InitResponse;
import com.renvivel.syvera.ymk.kernelctrl.preference.SdkPreferences;
import com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.requests.InitTaskFactory;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class SdkInitHandler implements RequestStarter<InitResponse> {
    /**
     * Static, so every instance serializes on the same monitor for init state and domain updates,
     * as does outside code through getLock.
     */
    private static final Object lock = new Object();
    /**
     * Read once at class initialization; one parallel request is sent per entry.
     */
    private static final List<String> initDomains = SdkConfigLoader.config.domains;
    /**
     * Read only when a new init starts, so changing it does not affect a future already cached.
     */
    private volatile boolean useTestbed;
    /**
     * Volatile so that the unlocked first read in startRequest sees a fully published future. Null
     * means the next startRequest begins a new init.
     */
    private volatile ListenableFuture<InitResponse> initFuture;

    public void setUseTestbed(boolean useTestbed) {
        this.useTestbed = useTestbed;
    }

    /**
     * Assigns without taking the lock and returns the same future, so it can sit inside a call
     * chain.
     */
    public static ListenableFuture setInitFuture(SdkInitHandler handler, ListenableFuture future) {
        handler.initFuture = future;
        return future;
    }

    /**
     * Does not cancel an init already running; callers holding the old future still get its
     * result.
     */
    public void resetInitState() {
        Log.d("SDKInitHandler", "[resetInitState] start");
        synchronized (lock) {
            Log.d("SDKInitHandler", "[resetInitState] enter critical section");
            this.initFuture = null;
            Log.d("SDKInitHandler", "[resetInitState] exit critical section");
        }
        Log.d("SDKInitHandler", "[resetInitState] end");
    }

    /**
     * Uses double-checked locking. The fast path returns a cached future without locking, and the
     * second check inside the lock stops two racing callers from each starting an init. For
     * example, two threads both read null; the first to lock creates the future, and the second
     * then sees it and returns the same one.
     */
    @Override
    public ListenableFuture<InitResponse> startRequest(InitRequestHandler initRequestHandler) {
        Log.d("SDKInitHandler", "[requestInit] start");
        ListenableFuture<InitResponse> listenableFuture = this.initFuture;
        Log.d("SDKInitHandler", "[requestInit] check local future (1)");
        if (listenableFuture == null) {
            Log.d("SDKInitHandler", "[requestInit] local future (1) is null");
            synchronized (lock) {
                Log.d("SDKInitHandler", "[requestInit] enter critical section");
                listenableFuture = this.initFuture;
                Log.d("SDKInitHandler", "[requestInit] check local future (2)");
                if (listenableFuture == null) {
                    Log.d("SDKInitHandler", "[requestInit] local future (2) is null");
                    listenableFuture = startInit(initRequestHandler, initDomains, this.useTestbed);
                    this.initFuture = listenableFuture;
                    Log.d("SDKInitHandler", "[requestInit] future created");
                    // Registered once per created future. CallingThread.ANY lets it run on
                    // whichever thread completes the future.
                    MoreFutures.addCallback(listenableFuture, new InitFutureCallback(this), CallingThread.ANY);
                    Log.d("SDKInitHandler", "[requestInit] future callback added");
                } else {
                    Log.d("SDKInitHandler", "[requestInit] local future (2) isn't null");
                }
                Log.d("SDKInitHandler", "[requestInit] exit critical section");
            }
        } else {
            Log.d("SDKInitHandler", "[requestInit] local future (1) isn't null");
        }
        Log.d("SDKInitHandler", "[requestInit] return local future");
        return listenableFuture;
    }

    public static Object getLock() {
        return lock;
    }

    /**
     * Returns at once; the SettableFuture is completed later by the callbacks the Single is
     * subscribed with.
     */
    private static ListenableFuture<InitResponse> startInit(InitRequestHandler initRequestHandler, Collection<String> collection, boolean useTestbed) {
        Log.d("SDKInitHandler", "[startInit] start");
        SettableFuture<InitResponse> create = SettableFuture.create();
        // Subscribing here starts the requests right away, while startRequest still holds the
        // lock. Single.defer makes createInitSingle run at that moment rather than when the chain
        // is built.
        Single.defer(InitDomainCallable.create(initRequestHandler, collection, useTestbed)).map(InitResponseExtractor.getInstance()).map(InitResponseMapper.getInstance()).subscribe(InitResponseFutureSetter.create(create), ThrowableFutureSetter.create(create));
        Log.d("SDKInitHandler", "[startInit] end");
        return create;
    }

    /**
     * Holds the lock so that the three stored domains and the NetworkManager URI domain change
     * together with respect to updateDomain.
     */
    private static void updateDomainByResponse(InitResponse initResponse) {
        Log.d("SDKInitHandler", "[updateDomainByResponse] start");
        synchronized (lock) {
            Log.d("SDKInitHandler", "[updateDomainByResponse] enter critical section");
            SdkPreferences.getInstance().setTestbedDomain(initResponse.getTestbedDomain());
            SdkPreferences.getInstance().setProductionDomain(initResponse.getProductionDomain());
            SdkPreferences.getInstance().setHeServerDomain(initResponse.getHeServerDomain());
            NetworkManager.updateUriDomain(initResponse);
            Log.d("SDKInitHandler", "[updateDomainByResponse] Update domain finished. current domain=" + NetworkManager.getUriDomain());
            Log.d("SDKInitHandler", "[updateDomainByResponse] exit critical section");
        }
        Log.d("SDKInitHandler", "[updateDomainByResponse] end");
    }

    /**
     * For example, true records preview mode and points NetworkManager at the stored testbed
     * domain; false uses the stored production domain instead.
     */
    public static void updateDomain(boolean useTestbed) {
        Log.d("SDKInitHandler", "[updateDomain] start");
        synchronized (lock) {
            Log.d("SDKInitHandler", "[updateDomain] enter critical section");
            SdkPreferences.getInstance().setPreviewModeEnabled(useTestbed);
            NetworkManager.updateUriDomain(useTestbed ? SdkPreferences.getInstance().getTestbedDomain() : SdkPreferences.getInstance().getProductionDomain());
            Log.d("SDKInitHandler", "[updateDomain] Update domain finished. current domain=" + NetworkManager.getUriDomain());
            Log.d("SDKInitHandler", "[updateDomain] exit critical section");
        }
        Log.d("SDKInitHandler", "[updateDomain] end");
    }

    /**
     * One init attempt against a single domain.
     */
    public static final class InitRequest {
        private final String domain;
        private final boolean useTestbed;

        public InitRequest(String domain, boolean useTestbed, InitFutureCallback marker) {
            this(domain, useTestbed);
        }

        private InitRequest(String domain, boolean useTestbed) {
            // A null domain makes requireNonNull throw NullPointerException, so every InitRequest
            // has a domain to log and pair.
            this.domain = (String) Objects.requireNonNull(domain);
            this.useTestbed = useTestbed;
        }

        public static void logFailure(InitRequest request, Throwable throwable) {
            Log.e("SDKInitHandler", "InitRequest failed. domain=" + request.domain, throwable);
        }

        /**
         * Only codes below 400 are checked here: the result must be non-null and its status OK,
         * otherwise StatusErrorException is thrown. Codes of 400 or more pass through unchanged
         * for toInitResponse. For example, 200 with "status":"error" throws, while 403 returns the
         * pair.
         */
        public static Pair toDomainResponsePair(InitRequest request, RequestTask.Response response) {
            if (response.getResponseCode() < 400) {
                InitResponse initResponse = (InitResponse) Objects.requireNonNull(response.getResult());
                Log.d("SDKInitHandler", "[InitRequest][init] got response. domain=" + request.domain + ", response=" + initResponse.getContent());
                if (initResponse.getStatus() != NetworkManager.ResponseStatus.OK) {
                    throw new NetworkManager.StatusErrorException();
                }
            }
            return Pair.create(request.domain, response);
        }

        /**
         * Builds the task, asks the handler for its future and adapts it to a SingleSource without
         * waiting on it.
         */
        public static SingleSource createRequestSingle(InitRequest request, RequestTask.Builder builder, InitRequestHandler initRequestHandler) {
            Log.d("SDKInitHandler", "[InitRequest][init] create init request task. domain=" + request.domain);
            RequestTask build = builder.build();
            Log.d("SDKInitHandler", "[InitRequest][init] create init future. domain=" + request.domain);
            ListenableFuture initFuture = initRequestHandler.initFuture(build);
            Log.d("SDKInitHandler", "[InitRequest][init] create init single. domain=" + request.domain);
            SingleSource fromListenableFuture = Singles.fromListenableFuture(initFuture, CallingThread.ANY);
            Log.d("SDKInitHandler", "[InitRequest][init] return init future single. domain=" + request.domain);
            return fromListenableFuture;
        }

        /**
         * Builds a GET task for this domain through InitTaskFactory. Wrapping it in Single.defer
         * means nothing is sent until subscription.
         */
        public Single<Pair<String, RequestTask.Response<InitResponse>>> initSingle(InitRequestHandler initRequestHandler) {
            Log.d("SDKInitHandler", "[InitRequest][init] start. domain=" + this.domain);
            RequestTask.Builder<InitResponse> requestMethod = InitTaskFactory.createTask(this.domain, this.useTestbed).setRequestMethod(RequestTask.RequestMethod.GET);
            if (SdkPreferences.getInstance().isLicenseUnusable()) {
                // This standard HTTP header makes caches revalidate, so a stored init response is
                // not reused while the license is unusable.
                requestMethod.addRequestProperty("Cache-Control", "no-cache");
            }
            Log.d("SDKInitHandler", "[InitRequest][init] create single. domain=" + this.domain);
            // observeOn(Schedulers.single()) moves the downstream work for every domain onto
            // RxJava's one shared single thread, so results are handled one at a time.
            Single andThen = Single.defer(RequestTaskCallable.create(this, requestMethod, initRequestHandler)).observeOn(Schedulers.single()).map(ResponseFunction.create(this)).doOnError(ErrorConsumer.create(this));
            Log.d("SDKInitHandler", "[InitRequest][init] end. domain=" + this.domain);
            return andThen;
        }
    }

    // Sends the init request to every domain at once; the first success wins, and it fails only when all requests fail.
    private static SingleSource<Pair<String, RequestTask.Response<InitResponse>>> createParallelSingle(final InitRequestHandler initRequestHandler, final Collection<String> collection, final boolean useTestbed) {
        Log.d("SDKInitHandler", "[initParallelly] start. initDomains=" + collection);
        // Captured once; onParallelError compares its error count against this to tell when every
        // domain has failed.
        final int size = collection.size();
        final AtomicBoolean atomicBoolean = new AtomicBoolean();
        final AtomicInteger atomicInteger = new AtomicInteger();
        final CompositeDisposable compositeDisposable = new CompositeDisposable();
        // Synchronized because failures from different requests may add to it concurrently.
        final List synchronizedList = Collections.synchronizedList(new ArrayList());
        Log.d("SDKInitHandler", "[initParallelly] create single");
        // Disposing the returned Single runs DisposeAction with the composite that collects every
        // per-domain subscription.
        Single singleOnSubscribe = Single.create(InitRequestOnSubscribe.create(collection, useTestbed, initRequestHandler, atomicBoolean, synchronizedList, atomicInteger, size, compositeDisposable)).doOnDispose(DisposeAction.create(compositeDisposable));
        Log.d("SDKInitHandler", "[initParallelly] end");
        return singleOnSubscribe;
    }

    public static SingleSource<Pair<String, RequestTask.Response<InitResponse>>> createInitSingle(InitRequestHandler initRequestHandler, Collection<String> collection, boolean useTestbed) {
        return createParallelSingle(initRequestHandler, collection, useTestbed);
    }

    /**
     * A code of 400 or more first clears the stored license and then throws through
     * checkResponseCode, so after that block the code is below 400 and the result must be
     * non-null. For example, 401 clears the license and throws a wrapped IOException, and 600
     * throws AuthorizationFailedException.
     */
    public static InitResponse toInitResponse(Pair<String, RequestTask.Response<InitResponse>> pair) {
        int responseCode = ((RequestTask.Response) pair.second).getResponseCode();
        if (responseCode >= 400) {
            SdkPreferences.getInstance().clearLicense();
            checkResponseCode(responseCode);
        }
        // The pair only feeds the log line; the InitResponse itself is returned.
        Pair pair2 = Pair.create(pair.first, Objects.requireNonNull(((RequestTask.Response) pair.second).getResult(), "InitResponse is null"));
        Log.d("SDKInitHandler", "[startInit] Init response. domain=" + ((String) pair2.first) + ", response=" + ((InitResponse) pair2.second).getContent());
        return (InitResponse) pair2.second;
    }

    /**
     * Returns its argument unchanged, so it can serve as a map step after saving the domains.
     */
    public static InitResponse updateSettingsByResponse(InitResponse initResponse) {
        Log.d("SDKInitHandler", "[startInit] update setting by response start");
        updateDomainByResponse(initResponse);
        Log.d("SDKInitHandler", "[startInit] update setting by response end");
        return initResponse;
    }

    /**
     * Completes the future handed out by startInit. As Guava defines it, a SettableFuture keeps
     * only the first value or exception set.
     */
    public static void onInitSuccess(SettableFuture settableFuture, InitResponse initResponse) {
        Log.d("SDKInitHandler", "[startInit] Init end.");
        settableFuture.set(initResponse);
    }

    public static void onInitFailure(SettableFuture settableFuture, Throwable throwable) {
        Log.e("SDKInitHandler", "[startInit] Init failed.", throwable);
        settableFuture.setException(throwable);
    }

    // Codes from 400 to 599 are I/O failures; 600 and above mean authorization failed.
    private static void checkResponseCode(int responseCode) {
        if (responseCode >= 400) {
            if (responseCode >= 600) {
                throw new AuthorizationFailedException(responseCode);
            }
            // IOException is checked, so Unchecked.of wraps it, which lets it be thrown from a
            // method with no throws clause.
            throw Unchecked.of(new IOException("Init SDK with server failed. responseCode=" + responseCode));
        }
    }

    /**
     * Receives the state created in createParallelSingle plus the Single's emitter. It starts one
     * request per domain without waiting, passing the marker as null each time.
     */
    public static void initParallelly(Collection collection, boolean useTestbed, InitRequestHandler initRequestHandler, AtomicBoolean atomicBoolean, List list, AtomicInteger atomicInteger, int totalCount, CompositeDisposable compositeDisposable, SingleEmitter singleEmitter) {
        Log.d("SDKInitHandler", "[initParallelly] got emitter");
        for (String domain : (Collection<String>) collection) {
            Log.d("SDKInitHandler", "[initParallelly] start init request. domain=" + domain);
            Disposable subscribe = new InitRequest(domain, useTestbed, null).initSingle(initRequestHandler).subscribe(PairResultConsumer.create(atomicBoolean, singleEmitter), RetryErrorConsumer.create(list, atomicInteger, totalCount, singleEmitter));
            Log.d("SDKInitHandler", "[initParallelly] add init request disposable");
            // Adding each disposable to the composite lets disposal of the outer Single cancel any
            // requests still pending.
            compositeDisposable.add(subscribe);
        }
        Log.d("SDKInitHandler", "[initParallelly] exit loop");
    }

    public static void onParallelSuccess(AtomicBoolean atomicBoolean, SingleEmitter singleEmitter, Pair pair) {
        Log.d("SDKInitHandler", "[initParallelly] onSuccess. domain=" + ((String) pair.first) + ", successFlag=" + atomicBoolean.get());
        // compareAndSet lets exactly one success flip the flag and emit; later successes are only
        // logged. For example, if domains A and B both succeed, A changes false to true and emits,
        // and B's compareAndSet fails.
        if (atomicBoolean.compareAndSet(false, true)) {
            Log.d("SDKInitHandler", "[initParallelly] emit success");
            singleEmitter.onSuccess(pair);
        }
    }

    public static void onParallelError(List list, AtomicInteger atomicInteger, int totalCount, SingleEmitter singleEmitter, Throwable throwable) {
        Log.e("SDKInitHandler", "[initParallelly] onError", throwable);
        list.add(throwable);
        // The error is stored before it is counted, so when the count reaches totalCount the list
        // already holds every failure. For example, with three domains, one success and two
        // failures leave the count at 2 and nothing is emitted; three failures emit one
        // CompositeException holding all three.
        int incrementAndGet = atomicInteger.incrementAndGet();
        Log.e("SDKInitHandler", "[initParallelly] onError. errorCount=" + incrementAndGet + ", totalCount=" + totalCount);
        if (incrementAndGet == totalCount) {
            Log.e("SDKInitHandler", "[initParallelly] emit error");
            singleEmitter.onError(new CompositeException(list));
        }
    }
}
