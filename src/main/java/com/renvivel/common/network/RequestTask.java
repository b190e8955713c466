/*
 * Performs one HTTP GET or POST for a network task and converts the body into a typed result.
 * doWork calls performRequest, which takes an HttpRequest from the provider, adds the aid
 * parameter and sends it through sendWithRetry; that tries with 3000 ms and 6000 ms timeouts, then
 * a final 21000 ms attempt, dispatching by RequestMethod to doGet or doPost. Each send stores the
 * status in the responseCode field and returns the body string, which the ResponseConverter turns
 * into the Result inside a Response. The Builder collects provider, converter, method, priority
 * and extra headers, and either builds a task or starts it on a NetworkTaskManager.
 */
package com.renvivel.common.network;

import android.text.TextUtils;
import android.util.Pair;

import com.renvivel.common.PfCommons;
import com.renvivel.common.io.IO;
import com.renvivel.common.java7.Objects;
import com.renvivel.common.utility.HttpRequest;
import com.renvivel.common.utility.IdGenerator;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.Unchecked;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import com.renvivel.uma.UniqueIdProvider;
import ux.ConnectionHelper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;

public final class RequestTask<Result> extends NetworkTask {
    private static final String TAG = "RequestTask";
    /**
     * Millisecond timeouts for the attempts whose failures are only logged; each value serves as
     * both connect and read timeout.
     */
    private static final List<Integer> RETRY_TIMEOUTS =
            ImmutableList.of(
                    3000,
                    6000
            );
    private final ResponseConverter<Result> responseConverter;
    private final HttpRequestProvider provider;
    private final RequestMethod requestMethod;
    private final List<Pair<String, String>> requestProperties;
    /**
     * Comes from IdGenerator per task and is used only to tag log lines.
     */
    private final int requestId;
    /**
     * Written by doGet or doPost on each attempt and read by performRequest after sendWithRetry
     * returns, so it holds the status from the last attempt that received one.
     */
    private int responseCode;

    private RequestTask(Builder<Result> builder) {
        super(Builder.getPriority(builder));
        this.provider = Builder.getProvider(builder);
        this.responseConverter = Builder.getConverter(builder);
        this.requestMethod = Builder.getRequestMethod(builder);
        // build() snapshots the headers added so far; headers added to the Builder afterwards do
        // not reach this task.
        this.requestProperties = Builder.getRequestPropertiesBuilder(builder).build();
        this.requestId = IdGenerator.nextId();
    }

    public Response<Result> performRequest() {
        try {
            HttpRequest request = this.provider.get();
            // The aid value is the unique id from UniqueIdProvider, added to this same HttpRequest
            // object that is sent below.
            request.addPara("aid", UniqueIdProvider.getId(PfCommons.getApplicationContext()));
            final String url = request.getRequestURL();
            Log.d(TAG, "[runImpl#" + requestId + "] url=" + url);
            Pair<HttpURLConnection, String> responsePair = this.sendWithRetry(request);
            HttpURLConnection connection = (HttpURLConnection) responsePair.first;
            final String response = (String) responsePair.second;
            Log.d(TAG, "[runImpl#" + requestId + "] responseCode=" + responseCode + ", response=" + response);
            // The converter receives the concatenated body; for a GET that answered 400 or above
            // it is the empty string.
            Result result = this.responseConverter.convert(response);
            Log.d(TAG, "[runImpl#" + requestId + "] convert response end");
            return new Response<>(this.responseCode, result);
        } catch (Throwable e) {
            throw Unchecked.of(e);
        }
    }

    @Override
    public Object doWork() {
        return performRequest();
    }

    /**
     * Example: the first attempt fails at its 3000 ms timeout and is logged, the second fails at
     * 6000 ms and is logged, and the third uses 21000 ms outside any try, so its failure reaches
     * the caller. A TaskPausedException ends the loop at once with no further attempt.
     */
    private Pair<HttpURLConnection, String> sendWithRetry(HttpRequest request) {
        Iterator iterator = RETRY_TIMEOUTS.iterator();

        while (iterator.hasNext()) {
            int timeout = (Integer) iterator.next();

            try {
                return this.sendWithMethod(request, timeout);
            } catch (TaskPausedException e) {
                throw Unchecked.of(e);
            } catch (Throwable e) {
                Log.d(TAG, "[request#" + this.requestId + "] failed. url=" + request.getRequestURL() + ", retry timeout=" + timeout, e);
            }
        }

        return this.sendWithMethod(request, 21000);
    }

    private Pair<HttpURLConnection, String> sendWithMethod(HttpRequest request, int timeout) {
        switch (this.requestMethod) {
            case POST:
                return this.doPost(request, timeout);
            case GET:
                return this.doGet(request, timeout);
            default:
                // Unreachable while RequestMethod has only POST and GET.
                throw new AssertionError();
        }
    }

    /**
     * Opens the URL from getRequestURL, applies ConnectionHelper settings, the method, a fixed
     * User-Agent and the Builder's headers, and reads the body only when the status is below 400.
     * Example: a 404 returns an empty body with responseCode 404, so no error is raised here.
     */
    private Pair<HttpURLConnection, String> doGet(HttpRequest request, int timeout) {
        if (request == null) {
            throw new RuntimeException("Input HttpRequest is null");
        } else {
            String url = request.getRequestURL();
            if (TextUtils.isEmpty(url)) {
                throw new RuntimeException("Get empty url");
            } else {
                BufferedReader reader = null;
                HttpURLConnection connection = null;

                Pair result;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    ConnectionHelper.configure(connection);
                    this.checkInterrupted();
                    connection.setRequestMethod(this.requestMethod.value);
                    connection.setRequestProperty("User-Agent", "Mozilla/5.0");
                    Iterator iterator = this.requestProperties.iterator();

                    while (iterator.hasNext()) {
                        Pair<String, String> pair = (Pair) iterator.next();
                        // addRequestProperty appends, so a key added twice in the Builder is sent
                        // with both values.
                        connection.addRequestProperty((String) pair.first, (String) pair.second);
                    }

                    // Timeouts are set before getResponseCode, the call that actually connects and
                    // sends the request.
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    this.responseCode = connection.getResponseCode();
                    Log.d(TAG, "response code #" + this.requestId + "::" + this.responseCode);
                    StringBuilder response = new StringBuilder();
                    if (this.responseCode < 400) {
                        reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                        String line;
                        // readLine strips line endings, so a body of "a\nb" is returned as "ab";
                        // checkInterrupted runs before each line is appended.
                        while ((line = reader.readLine()) != null) {
                            this.checkInterrupted();
                            response.append(line);
                        }

                        reader.close();
                    }

                    this.checkInterrupted();
                    result = Pair.create(connection, response.toString());
                } catch (Throwable e) {
                    throw Unchecked.of(e);
                } finally {
                    IO.closeNoThrow(reader);
                    if (connection != null) {
                        // The connection is disconnected even on success. Response uses the
                        // status code that was stored before this point.
                        ConnectionHelper.release(connection);
                        connection.disconnect();
                    }
                }

                return result;
            }
        }
    }

    /**
     * Uses multipart only when the content type is exactly "multipart/form-data" and the request
     * has binary parameters; otherwise it posts url-encoded form data. The url-encoded form posts
     * to getBaseURL with the encoded parameters as the body, while multipart posts to
     * getRequestURL and lets the request write its own parts.
     */
    private Pair<HttpURLConnection, String> doPost(HttpRequest request, int timeout) {
        this.checkInterrupted();
        HttpURLConnection connection = null;
        DataOutputStream wr = null;
        BufferedReader reader = null;

        Pair result;
        try {
            if (request == null) {
                throw new RuntimeException("Input HttpRequest is null");
            }

            String postUrl = request.getBaseURL();
            if (postUrl == null) {
                throw new RuntimeException("Bad post url");
            }

            if (!request.getContentType().equals("multipart/form-data") || !request.hasBinaryParams()) {
                connection = (HttpURLConnection) new URL(postUrl).openConnection();
                ConnectionHelper.configure(connection);

                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                // This is a JVM-wide system property, so it applies to every HttpURLConnection in
                // the process, not only this one.
                System.setProperty("http.maxConnections", "10");
                this.checkInterrupted();
                connection.setRequestMethod(this.requestMethod.value);
                connection.setRequestProperty("User-Agent", "Mozilla/5.0");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                Iterator iterator = this.requestProperties.iterator();

                // Adds each extra header, and once the iterator is exhausted writes the encoded
                // parameters as UTF-8, closes the stream and leaves the loop.
                while (true) {
                    if (!iterator.hasNext()) {
                        connection.setDoOutput(true);
                        String strParams = request.getEncodedParameters();

                        // An UnknownHostException from opening the output stream is logged and
                        // rethrown, then wrapped by the outer catch.
                        try {
                            wr = new DataOutputStream(connection.getOutputStream());
                        } catch (UnknownHostException e) {
                            Log.e(TAG, "UnknownHostException :" + e.getMessage());
                            throw e;
                        }

                        wr.write(strParams.getBytes("UTF-8"));
                        wr.flush();
                        wr.close();
                        break;
                    }

                    Pair<String, String> pair = (Pair) iterator.next();
                    connection.addRequestProperty((String) pair.first, (String) pair.second);
                }
            } else {
                connection = (HttpURLConnection) (new URL(request.getRequestURL())).openConnection();
                ConnectionHelper.configure(connection);

                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                System.setProperty("http.maxConnections", "10");
                this.checkInterrupted();
                connection.setRequestMethod(this.requestMethod.value);
                connection.setRequestProperty("User-Agent", "Mozilla/5.0");
                // The boundary is the current time in hex between "====" markers, so 1000 ms gives
                // "====3e8===="; the same string goes into the header and to
                // outputBinaryParametersInMultipart.
                String boundary = "====" + Long.toHexString(System.currentTimeMillis()) + "====";
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                Iterator iterator = this.requestProperties.iterator();

                while (iterator.hasNext()) {
                    Pair<String, String> pair = (Pair) iterator.next();
                    connection.addRequestProperty((String) pair.first, (String) pair.second);
                }

                connection.setDoOutput(true);

                try {
                    wr = new DataOutputStream(connection.getOutputStream());
                } catch (UnknownHostException e) {
                    Log.e(TAG, "UnknownHostException :" + e.getMessage());
                    throw e;
                }

                request.outputBinaryParametersInMultipart(wr, boundary);
            }

            this.responseCode = connection.getResponseCode();
            Log.d(TAG, "response code #" + this.requestId + "::" + this.responseCode);
            // Unlike doGet, the body is read whatever the status; HttpURLConnection throws from
            // getInputStream for error statuses, which becomes a failed attempt in sendWithRetry.
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));

            String line;
            StringBuilder response;
            for (response = new StringBuilder(); (line = reader.readLine()) != null; response.append(line)) {
                this.checkInterrupted();
            }

            reader.close();
            this.checkInterrupted();
            result = Pair.create(connection, response.toString());
            return result;
        } catch (Throwable e) {
            throw Unchecked.of(e);
        } finally {
            IO.closeNoThrow(reader);
            IO.closeNoThrow(wr);
            if (connection != null) {
                ConnectionHelper.release(connection);
                connection.disconnect();
            }

        }
    }

    public HttpRequest getHttpRequest() {
        return this.provider.get();
    }

    /**
     * Calls provider.get() to obtain the URL, so printing a task invokes the provider.
     */
    public String toString() {
        return MoreObjects.toStringHelper("RequestTask")
                .add("requestMethod", requestMethod)
                .add("url", provider.get().getRequestURL())
                .add("priority", getPriority())
                .toString();
    }

    public enum RequestMethod {
        POST("POST"),
        GET("GET");

        /**
         * The method name passed to setRequestMethod.
         */
        final String value;

        RequestMethod(String value) {
            this.value = value;
        }
    }

    /**
     * Defaults are NORMAL priority and POST; provider and converter are required and checked at
     * construction. The private static getters let the RequestTask constructor read these fields.
     */
    public static final class Builder<Result> {
        private final HttpRequestProvider provider;
        private final ResponseConverter<Result> converter;
        private final ImmutableList.Builder<Pair<String, String>> requestPropertiesBuilder;
        private NetworkTaskManager.TaskPriority priority;
        private RequestMethod requestMethod;

        public Builder(HttpRequestProvider provider, ResponseConverter<Result> converter) {
            this.priority = NetworkTaskManager.TaskPriority.NORMAL;
            this.requestMethod = RequestMethod.POST;
            this.requestPropertiesBuilder = ImmutableList.builder();
            this.provider = Objects.requireNonNull(provider, "urlUtils can't be null");
            this.converter = Objects.requireNonNull(converter, "responseConverter can't be null");
        }

        private static HttpRequestProvider getProvider(Builder builder) {
            return builder.provider;
        }

        private static ResponseConverter getConverter(Builder builder) {
            return builder.converter;
        }

        private static RequestMethod getRequestMethod(Builder builder) {
            return builder.requestMethod;
        }

        private static ImmutableList.Builder getRequestPropertiesBuilder(Builder builder) {
            return builder.requestPropertiesBuilder;
        }

        private static NetworkTaskManager.TaskPriority getPriority(Builder builder) {
            return builder.priority;
        }

        /**
         * Throws NullPointerException when the converter produced null, which fails the Single
         * returned by start.
         */
        private static <T> T unwrapResult(Response<T> response) {
            return Objects.requireNonNull(response.getResult());
        }

        public Builder<Result> addRequestProperty(String key, String value) {
            // Key and value must both be non-null; pairs keep insertion order and duplicates are
            // kept.
            requestPropertiesBuilder.add(new Pair<>(Objects.requireNonNull(key), Objects.requireNonNull(value)));
            return this;
        }

        public RequestTask<Result> build() {
            Log.d(TAG, "[build] start");
            RequestTask<Result> task = new RequestTask<>(this);
            Log.d(TAG, "[build] end");
            return task;
        }

        public Builder<Result> setPriority(NetworkTaskManager.TaskPriority priority) {
            this.priority = Objects.requireNonNull(priority, "priority can't be null");
            return this;
        }

        public Builder<Result> setRequestMethod(RequestMethod requestMethod) {
            this.requestMethod = Objects.requireNonNull(requestMethod, "requestMethod can't be null");
            return this;
        }

        @Deprecated
        public Single<Result> start(NetworkTaskManager manager, Scheduler scheduler) {
            Log.d(TAG, "[start] start");
            Single<Result> single = this.startWithResponseWrapper(manager, scheduler)
                    .map(response -> Builder.unwrapResult(response));
            Log.d(TAG, "[start] end");
            return single;
        }

        /**
         * Each call builds a new task with its own id and starts it at once through requestRx, so
         * calling twice sends two requests.
         */
        public Single<Response<Result>> startWithResponseWrapper(NetworkTaskManager manager, Scheduler scheduler) {
            Log.d(TAG, "[startWithResponseWrapper] start");
            RequestTask<Result> task = new RequestTask<>(this);
            Log.d(TAG, "[startWithResponseWrapper] requestRx");
            Single<Response<Result>> single = manager.requestRx(task, scheduler);
            Log.d(TAG, "[startWithResponseWrapper] end");
            return single;
        }
    }

    /**
     * Pairs the HTTP status code with the converted result; nothing here prevents the result from
     * being null.
     */
    public static final class Response<RESULT> {
        private final int statusCode;
        private final RESULT result;

        private Response(HttpURLConnection connection, RESULT result) throws IOException {
            this.statusCode = connection.getResponseCode();
            this.result = result;
        }

        private Response(int statusCode, RESULT result) {
            this.statusCode = statusCode;
            this.result = result;
        }

        public int getResponseCode() {
            return this.statusCode;
        }

        public RESULT getResult() {
            return this.result;
        }
    }
}
