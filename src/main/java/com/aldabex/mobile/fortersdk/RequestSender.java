/*
 * Sends HTTP requests on a scheduled thread pool, with retries. enqueue marks a request pending
 * and submits sendRequest, which opens a GET exchange or builds a POST connection, optionally
 * gzip-compressed, writes the body and hands an HttpResult to the request's listener. On an HTTP
 * status or I/O failure, retryOrFail either reschedules the request after one second or reports a
 * final failure result. Configuration is reloaded from DeviceIds through loadConfig.
 */
package com.aldabex.mobile.fortersdk;

import android.text.TextUtils;

import app.model.SdkConfig;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;

public final class RequestSender {
    public final HttpClient httpClient;
    /**
     * The last SdkConfig fetched by loadConfig, which may be null; retryOrFail reads it without
     * reloading.
     */
    public SdkConfig configuration;
    public final ScheduledExecutorService scheduler;
    /**
     * Requests that were enqueued and not yet answered or given up; retries do not add to it.
     */
    public final AtomicInteger pendingCount;

    public RequestSender() {
        this.configuration = null;
        this.httpClient = new HttpClient(new HttpConfig());
        this.pendingCount = new AtomicInteger(0);
        // The pool size comes from the config only when a config is present and its size is
        // positive; a size of 0, or no config, gives one thread. Short-circuit evaluation keeps a
        // null config from being dereferenced.
        int threadPoolSize = (loadConfig() && configuration.getNetworkExecutorThreadPoolSize() > 0) ? configuration.getNetworkExecutorThreadPoolSize() : 1;
        this.scheduler = Executors.newScheduledThreadPool(threadPoolSize);
    }

    public static void sendRequest(final RequestSender sender, final Request request) {
        HttpClient.HttpExchange exchange = null;
        if (request == null) {
            closeQuietly(null);
            return;
        }
        try {
            // Runs on every attempt. The first attempt uses the initial socket timeout, and each
            // retry multiplies the previous timeout by 1 plus the multiplier: 5000 ms with 0.5
            // gives 7500, then 11250. When no config is available the timeout is left untouched.
            final ConnectionCallback configurator = new ConnectionCallback() {
                public final void configure(final HttpURLConnection connection) {
                    if (!sender.loadConfig()) {
                        return;
                    }
                    final float multiplier = sender.configuration.getNetworkTimeoutBackoffMultiplier();
                    final int networkInitialSocketTimeout = sender.configuration.getNetworkInitialSocketTimeout();
                    final int numRetries = request.retryCount.get();
                    float timeout = request.timeout;
                    if (numRetries == 0) {
                        timeout = (float) networkInitialSocketTimeout;
                    } else if (numRetries > 0) {
                        timeout += timeout * multiplier;
                    }
                    // Stored on the request so the next retry grows from this value.
                    request.timeout = timeout;
                    connection.setConnectTimeout(Math.round(timeout));
                    if (numRetries > sender.configuration.getNetworkMaxRetries()) {
                        Logger2.flushLog();
                    }
                }
            };
            // Method code 2 is POST; any other code falls through to a GET exchange.
            switch (request.method) {
                case 2:
                    final HttpClient httpClient = sender.httpClient;
                    final String url = request.url;
                    final Map headers = request.headers;
                    final OutputStream stream;
                    final HttpURLConnection connection = httpClient.connectionFactory.openConnection(url);
                    HttpConfig.applyHeaders(connection, headers);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    final SdkConfig configuration = DeviceIds.getInstance().getSdkConfig();
                    if (configuration != null && configuration.isGzipEnabled()) {
                        connection.setRequestProperty("Content-Encoding", "gzip");
                        // A chunk length of 0 selects the default chunk size, so the compressed
                        // body can stream without a known length.
                        connection.setChunkedStreamingMode(0);
                    }
                    // Must run before getOutputStream, because connect timeouts only take effect
                    // before the connection opens.
                    configurator.configure(connection);
                    // The body stream is gzip-wrapped exactly when the header on the connection
                    // reads gzip.
                    final String contentEncoding = connection.getRequestProperty("Content-Encoding");
                    if (TextUtils.equals("gzip", contentEncoding)) {
                        stream = new GZIPOutputStream(connection.getOutputStream());
                    } else {
                        stream = connection.getOutputStream();
                    }
                    exchange = new RequestExchange(connection, stream);
                    break;
                default: // GET request
                    exchange = sender.httpClient.openExchange(request.url, request.headers, configurator);
                    break;
            }
            // Only a PostRequest carries a body. Closing the writer also closes the exchange
            // stream, which for gzip writes the trailer before the response is read.
            if (request instanceof PostRequest) {
                final PostRequest postRequest = (PostRequest) request;
                if (postRequest.body != null) {
                    BufferedWriter bufferedWriter = null;
                    try {
                        bufferedWriter = new BufferedWriter(new OutputStreamWriter(exchange.outputStream, Charset.forName("UTF-8")));
                        final String body = postRequest.body;
                        bufferedWriter.write(body);
                        "BODY: ".concat(String.valueOf(body));
                        Logger2.logInfo();
                    } finally {
                        if (bufferedWriter != null) {
                            try {
                                bufferedWriter.close();
                            } catch (IOException ioException) {
                                // ignore if it can't close
                            }
                        }
                    }
                }
            }
            notifyListener(request, new HttpResult(exchange));
            sender.pendingCount.decrementAndGet();
            Objects.toString(sender.pendingCount);
            Logger2.logVerbose();
        } catch (HttpClient.HttpStatusException ex) {
            Logger2.logInfo();
            sender.retryOrFail(request, ex);
        } catch (IOException ex2) {
            Logger2.logInfo();
            sender.retryOrFail(request, ex2);
        } finally {
            // Runs on success and on failure, so each attempt's exchange is released either way.
            closeQuietly(exchange);
        }
    }

    public static void notifyListener(final Request request, final HttpResult result) {
        final RequestListener listener = request.listener;
        if (listener != null) {
            listener.onResponse(request, result);
        }
    }

    /**
     * Null is a no-op and close errors are swallowed, so cleanup never hides the outcome.
     */
    public static void closeQuietly(final Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ex) {
        }
    }

    /**
     * The count is compared before it is incremented, so with a maximum of 2 retries the attempts
     * at counts 0, 1 and 2 are rescheduled and the fourth failure is reported: four sends in all.
     * An HTTP status failure reports its own code and body, and any other I/O failure reports 999.
     * If this method throws, for example with no config loaded, the listener is not called but the
     * pending count still drops.
     */
    public final void retryOrFail(final Request request, final IOException exception) {
        try {
            if (request.retryCount.getAndIncrement() <= this.configuration.getNetworkMaxRetries()) {
                this.scheduler.schedule(new Runnable() {
                    @Override
                    public final void run() {
                        RequestSender.sendRequest(RequestSender.this, request);
                    }
                }, 1000L, TimeUnit.MILLISECONDS);
            } else {
                HttpResult result;
                if (exception instanceof HttpClient.HttpStatusException) {
                    final HttpClient.HttpStatusException ex = (HttpClient.HttpStatusException) exception;
                    result = new HttpResult(ex.statusCode, ex.body);
                } else {
                    result = new HttpResult(999, "IOException -> can not parse result");
                }
                notifyListener(request, result);
                this.pendingCount.decrementAndGet();
            }
        } catch (Exception ex2) {
            Logger2.logError();
            this.pendingCount.decrementAndGet();
        }
    }

    /**
     * Refreshes the field from DeviceIds on each call, so the next attempt sees config changes;
     * returns whether a config is present.
     */
    public final boolean loadConfig() {
        final SdkConfig configuration = DeviceIds.getInstance().getSdkConfig();
        this.configuration = configuration;
        return configuration != null;
    }

    /**
     * Marks the request pending before submitting it, and returns false if submission throws, for
     * example after the scheduler has been shut down.
     */
    public final boolean enqueue(final Request request) {
        try {
            this.pendingCount.incrementAndGet();
            this.scheduler.submit(new Runnable() {
                @Override
                public final void run() {
                    RequestSender.sendRequest(RequestSender.this, request);
                }
            });
            return true;
        } catch (Exception ex) {
            Logger2.logError();
            return false;
        }
    }
}
