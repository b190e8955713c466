/*
 * Downloads an HTTP resource, or one part of it, into a file, retrying failed attempts and keeping
 * timing and failure statistics. A part is fixed once by setByteRange or initRange, which turns on
 * a Range request header. download then makes up to retryCount + 1 calls to connectAndDownload,
 * and each call opens the connection, checks the response, positions the file and hands the body
 * to copyStream. copiedBytes persists across attempts, so a ranged retry asks only for the bytes
 * still missing, and copyProgressFrom lets a child task continue from a parent's count. Timeouts
 * are read from and reported back to the shared DownloadConfig.
 */
package com.renvivel.common.downloader;

import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.Unchecked;
import com.google.common.base.Preconditions;

import java.io.DataOutput;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import ux.ConnectionHooks;

class DownloadTask extends DownloadTask2
{
    private volatile int startByte;
    private volatile int byteLength;
    private volatile boolean rangeEnabled;
    /**
     * Bytes written for this part across all attempts; it is added to startByte to form the resume
     * offset and reset to 0 when an attempt runs without a range.
     */
    private volatile int copiedBytes;
    private volatile ByteRange byteRange;
    private final byte[] buffer = new byte[8192];
    private volatile int sizeLimit = Integer.MAX_VALUE; // no limit
    private volatile int lastProgress = -1;
    private final Object lock2 = new Object();
    private final TaskStats.TaskStatsBuilder statsBuilder = new TaskStats.TaskStatsBuilder();
    /**
     * 0 until a range is set or a download starts; initRange moves it 0 to 1 and download moves it
     * 0 to 2, so a range can be applied only once and only before the first download call.
     */
    private final AtomicInteger state = new AtomicInteger();
    /**
     * retryCount is the number of extra attempts after the first; attemptCount starts from the
     * constructor value, rises by one per attempt and is what removeTask returns.
     */
    private final int retryCount;
    private final AtomicInteger attemptCount;

    /**
     * Snapshot of a builder's timings and counters; the two timeout lists are read-only views of
     * the builder's own lists, so values added after the snapshot still show through.
     */
    public static final class TaskStats
    {
        public static final class TaskStatsBuilder
        {
            private int attemptCount;
            private long setupMs;
            private long responseCheckMs;
            private long connectMs;
            private long contentLengthMs;
            private long fileOpenMs;
            private long copyMs;
            private int startByte;
            private int byteLength;
            private boolean rangeEnabled;
            private long bytesRead;
            private int failureCount;
            /**
             * Overwritten in each attempt by the response's Setting header, which is null when the
             * header is absent.
             */
            private String settingHeader = "";
            private final List<Integer> connectTimeoutParts = new ArrayList<>();
            private final List<Integer> readTimeoutParts = new ArrayList<>();

            private TaskStatsBuilder()
            {
            }

            public TaskStats build()
            {
                return new TaskStats(this);
            }
        }

        final int attemptCount;
        final long setupMs;
        final long responseCheckMs;
        final long connectMs;
        final long contentLengthMs;
        final long fileOpenMs;
        final long copyMs;
        final int startByte;
        final int byteLength;
        final boolean rangeEnabled;
        final String settingHeader;
        final long bytesRead;
        final int failureCount;
        final List<Integer> connectTimeoutParts;
        final List<Integer> readTimeoutParts;

        private TaskStats(TaskStatsBuilder b)
        {
            this.attemptCount = b.attemptCount;
            this.setupMs = b.setupMs;
            this.responseCheckMs = b.responseCheckMs;
            this.connectMs = b.connectMs;
            this.contentLengthMs = b.contentLengthMs;
            this.fileOpenMs = b.fileOpenMs;
            this.copyMs = b.copyMs;
            this.startByte = b.startByte;
            this.byteLength = b.byteLength;
            this.rangeEnabled = b.rangeEnabled;
            this.settingHeader = b.settingHeader;
            this.bytesRead = b.bytesRead;
            this.failureCount = b.failureCount;
            this.connectTimeoutParts = Collections.unmodifiableList(b.connectTimeoutParts);
            this.readTimeoutParts = Collections.unmodifiableList(b.readTimeoutParts);
        }
    }

    /**
     * timeoutKind is 1 for a timeout before copying starts and 2 for one during copying; download
     * uses it to choose which DownloadConfig timeout to update.
     */
    public static class DownloadTimeoutException extends IOException
    {
        public final int timeoutKind;

        public DownloadTimeoutException(String message, IOException cause, int timeoutKind)
        {
            super(message, cause);
            this.timeoutKind = timeoutKind;
        }
    }

    /**
     * Names part index of partCount parts of a totalBytes resource; the byte offsets themselves
     * come from chunkStart and chunkLength.
     */
    public static class ByteRange
    {
        final int index;
        final int totalBytes;
        final int partCount;

        public ByteRange(int index, int totalBytes, int partCount)
        {
            this.index = index;
            this.totalBytes = totalBytes;
            this.partCount = partCount;
        }
    }

    /**
     * Builds a ResumeDownloadTask that carries the parent's attempt count forward with a
     * retryCount of 0, so it makes exactly one attempt; parents that are not a DownloadTask fail
     * with UnsupportedOperationException.
     */
    public static DownloadTask createChild(DownloadTask2 parentDownloadTask, Builder builder)
    {
        if (!(parentDownloadTask instanceof DownloadTask))
            throw new UnsupportedOperationException("from is not DownloadTask");

        final DownloadTask parent = (DownloadTask)parentDownloadTask;
        return new ResumeDownloadTask(
            builder,
            parentDownloadTask.removeTask(),
            0,
            parent
        );
    }

    /**
     * The offset depends only on index, since every earlier part spans ONE_MB: part 3 starts at 3
     * * ONE_MB whatever totalBytes and partCount are.
     */
    public static int chunkStart(int index,
                                 int totalBytes,
                                 int partCount)
    {
        return index * DownloadConfig.ONE_MB;
    }

    DownloadTask(Builder builder, int attemptCount, int retryCount)
    {
        super(builder);
        this.retryCount = retryCount;
        this.attemptCount = new AtomicInteger(attemptCount);
        statsBuilder.attemptCount = attemptCount;
    }

    /**
     * Builds a new snapshot on every call while the builder keeps accumulating.
     */
    public TaskStats pollTask()
    {
        return statsBuilder.build();
    }

    /**
     * Takes the parent's part through setByteRange, which has effect only while this task's state
     * is still 0, and its copiedBytes, so the next connection resumes at startByte + copiedBytes;
     * a parent with no part or no copied bytes leaves those fields as they are.
     */
    public final void copyProgressFrom(DownloadTask parent)
    {
        if (parent.byteRange != null)
        {
            setByteRange(
                parent.byteRange.index,
                parent.byteRange.totalBytes,
                parent.byteRange.partCount
            );
        }

        if (parent.copiedBytes > 0)
            copiedBytes = parent.copiedBytes;
    }

    public DownloadTask(Builder builder, int retryCount)
    {
        this(builder, 0, retryCount);
    }

    @Override
    public int removeTask()
    {
        return attemptCount.get();
    }

    /**
     * For example, totalBytes = 2 * ONE_MB + 100 with partCount = 3 and index 2 gives start 2 *
     * ONE_MB and length 100.
     */
    public final void setByteRange(int index,
                                   int totalBytes,
                                   int partCount)
    {
        this.byteRange = new ByteRange(index, totalBytes, partCount);

        final int start = chunkStart(byteRange.index, byteRange.totalBytes, byteRange.partCount);
        final int length = chunkLength(byteRange.index, byteRange.totalBytes, byteRange.partCount);

        Log.d("DownloadTask", "setByteRange. index=" + index + ", start:" + start + ", length:" + length);
        initRange(start, length);
    }

    public final void initRange(int startByte, int byteLength)
    {
        // Only the first call on a fresh task applies; later calls, or any call after download has
        // begun, are ignored. A negative start or a zero length leaves rangeEnabled false, so the
        // whole resource is fetched.
        if (state.compareAndSet(0, 1))
        {
            this.startByte = startByte;
            this.byteLength = byteLength;
            this.rangeEnabled = this.startByte >= 0 && this.byteLength > 0;
        }
    }

    /**
     * 206 always counts as support, 200 counts only when the first Accept-Ranges value is bytes in
     * any letter case, and any other code or any exception while reading the response gives false.
     */
    public static boolean supportsByteRange(HttpURLConnection connection)
    {
        try
        {
            int responseCode = connection.getResponseCode();

            Map<String, List<String>> headers = connection.getHeaderFields();
            switch (responseCode)
            {
                case HttpURLConnection.HTTP_PARTIAL:
                    return true;
                case HttpURLConnection.HTTP_OK:
                    if (acceptsRanges(headers))
                        return true;
                    break;
            }
        }
        catch (Exception e)
        {
        }
        return false;
    }

    private static boolean acceptsRanges(Map<String, List<String>> headers)
    {
        List<String> rangesHeaders = headers.get("Accept-Ranges");
        return rangesHeaders != null && !rangesHeaders.isEmpty() && "bytes".equalsIgnoreCase(rangesHeaders.get(0));
    }

    private void configureConnection(HttpURLConnection connection, int connectTimeout, int readTimeout, int startByte)
        throws ProtocolException
    {
        connection.setRequestMethod("GET");
        connection.setRequestProperty("User-Agent", "Mozilla/5.0");
        // Both timeouts are set only when the connect timeout is positive; otherwise the
        // connection keeps its defaults.
        if (connectTimeout > 0)
        {
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
        }

        // The range starts at the resume offset passed in but always ends at the part's last byte,
        // e.g. startByte 1048576, byteLength 1048576 and 4096 bytes already copied give
        // bytes=1052672-2097151.
        if (rangeEnabled)
            connection.setRequestProperty("Range", "bytes=" + startByte + '-' + (this.startByte + byteLength - 1));
    }

    @Override
    public final void download(URI uri, File file)
    {
        // Marks the task as started when no range was set, so a later initRange cannot change it
        // mid-download; the stats record the range as it stands at this point.
        state.compareAndSet(0, 2);

        statsBuilder.rangeEnabled = rangeEnabled;
        statsBuilder.startByte = startByte;
        statsBuilder.byteLength = byteLength;

        for (int i = 0; i < retryCount + 1; i++)
        {
            attemptCount.incrementAndGet();
            statsBuilder.attemptCount++;

            // Timeouts are read again on every attempt, so an update made after one timeout
            // applies to the next try.
            final DownloadConfig config = DownloadConfig.INSTANCE;
            final int connectTimeout = config.getConnectTimeout();
            final int readTimeout = config.getReadTimeout();

            try
            {
                connectAndDownload(uri, file, connectTimeout, readTimeout);
                return;
            }
            catch (DownloadTask2.TaskControlException t)
            {
                // Control exceptions are passed on at once without using up the remaining
                // attempts.
                throw t;
            }
            catch (DownloadTimeoutException te)
            {
                switch (te.timeoutKind)
                {
                    case 1:
                        statsBuilder.failureCount++;
                        statsBuilder.connectTimeoutParts.add(connectTimeout);
                        DownloadConfig.INSTANCE.updateConnectTimeout(connectTimeout);
                        break;
                    case 2:
                        statsBuilder.failureCount++;
                        statsBuilder.readTimeoutParts.add(readTimeout);
                        DownloadConfig.INSTANCE.updateReadTimeout(readTimeout);
                        break;
                }

                // On the last attempt the wrapper is dropped and its cause is thrown through
                // Unchecked.of.
                if (i == retryCount)
                    throw Unchecked.of(te.getCause());
            }
            catch (Throwable t)
            {
                Log.w("DownloadTask", "onExecuteImpl downloadCount count=" + statsBuilder.attemptCount, t);
                // Any other failure is logged and retried, and only the one from the last attempt
                // escapes.
                if (i == retryCount)
                    throw t;
            }
        }
    }

    private void connectAndDownload(URI uri,
                                    File file,
                                    int connectTimeout,
                                    int readTimeout) throws DownloadTimeoutException
    {
        try
        {
            // Resume offset: with startByte 0 and 8192 bytes copied by an earlier attempt, the
            // next request starts at 8192.
            final int realStartByte = startByte + copiedBytes;
            if (copiedBytes > 0)
                Log.d("DownloadTask", "[Retry] copiedBytes:" + copiedBytes + ", realStartByte:" + realStartByte);

            peekTaskOrNull();
            InputStream inputStream = null;
            RandomAccessFile accessFile = null;
            HttpURLConnection connection = null;
            // 1: timed out before copying (connection timeout), 2: timed out while copying (read timeout).
            int timeoutKind = 1;

            try
            {
                final long setupStart = System.nanoTime();
                URL url;
                try
                {
                    url = uri.toURL();
                }
                catch (Exception e)
                {
                    Log.e("DownloadTask", "Convert URI to URL failed. URI=" + uri, e);
                    throw e;
                }
                final URLConnection urlConnection = url.openConnection();
                ConnectionHooks.onOpen(urlConnection);
                // The cast throws ClassCastException for a non-HTTP URL, which download handles as
                // an ordinary failed attempt.
                connection = (HttpURLConnection)urlConnection;
                connection.setUseCaches(false);
                configureConnection(connection, connectTimeout, readTimeout, realStartByte);
                final TimeUnit timeUnit = TimeUnit.NANOSECONDS;
                statsBuilder.setupMs = timeUnit.toMillis(System.nanoTime() - setupStart);
                peekTaskOrNull();
                final long responseCheckStart = System.nanoTime();
                // Checked before getInputStream, so an error status or a missing 206 fails the
                // attempt before the file is opened.
                checkResponse(connection, rangeEnabled);
                statsBuilder.responseCheckMs = timeUnit.toMillis(System.nanoTime() - responseCheckStart);

                statsBuilder.settingHeader = connection.getHeaderField("Setting");
                long connectStart;

                peekTaskOrNull();
                connectStart = System.nanoTime();
                inputStream = connection.getInputStream();
                statsBuilder.connectMs = timeUnit.toMillis(System.nanoTime() - connectStart);
                long contentLengthStart = System.nanoTime();
                int contentLength = connection.getContentLength();
                statsBuilder.contentLengthMs = timeUnit.toMillis(System.nanoTime() - contentLengthStart);

                // Start copying file.
                final long fileOpenStart = System.nanoTime();
                accessFile = new RandomAccessFile(file, "rw");
                // Without a range the server sends the whole body, so writing starts at file
                // offset 0 and any earlier count is dropped.
                if (rangeEnabled)
                    accessFile.seek(realStartByte);
                else
                    copiedBytes = 0;

                statsBuilder.fileOpenMs = timeUnit.toMillis(System.nanoTime() - fileOpenStart);
                peekTaskOrNull();

                final long copyStart = System.nanoTime();
                // From here on, a socket timeout counts as a read timeout.
                timeoutKind = 2;
                try
                {
                    copyStream(inputStream, accessFile, contentLength);
                }
                finally
                {
                    // Copy time is recorded even when copying fails.
                    statsBuilder.copyMs = timeUnit.toMillis(System.nanoTime() - copyStart);
                }
            }
            catch (SocketTimeoutException e)
            {
                if (timeoutKind == 1)
                    throw new DownloadTimeoutException("Connection timeout", e, 1);
                throw new DownloadTimeoutException("Read timeout", e, 2);
            }
            finally
            {
                // Runs on every outcome, so each attempt releases its streams and connection
                // before a retry opens new ones.
                IO.closeNoThrow(inputStream, accessFile);
                if (connection != null)
                {
                    ConnectionHooks.onClose(connection);
                    connection.disconnect();
                }
            }
        }
        catch (Throwable t)
        {
            // Passes checked exceptions such as IOException on unchanged, without declaring them.
            throw sneakyThrow(t);
        }
    }

    /**
     * Any 4xx or 5xx status fails with RuntimeException; with a range, any code but 206, including
     * a 200 full body, fails with UnsupportedOperationException, so a whole resource is never
     * written at a part's offset.
     */
    private static void checkResponse(HttpURLConnection connection, boolean rangeEnabled) throws IOException
    {
        int responseCode = connection.getResponseCode();
        if ((responseCode >= 400 && responseCode < 600))
        {
            throw new RuntimeException("Response code=" + responseCode + ", " +
                "message=" + connection.getResponseMessage());
        }

        if (rangeEnabled && responseCode != HttpURLConnection.HTTP_PARTIAL)
            throw new UnsupportedOperationException("Server doesn't support byte range access. Response code=" + responseCode);
    }

    /**
     * Copies until read returns -1, writing each buffer before counting it. copiedBytes and
     * progress change together under lock2: progress is copiedBytes over byteLength with a range,
     * otherwise over the smaller of contentLength and sizeLimit, e.g. 262144 of 1048576 gives
     * 0.25. Going past sizeLimit sets progress to 1.0 and throws what takeTask returns. bytesRead
     * counts only this attempt, while copiedBytes includes earlier ones.
     */
    private void copyStream(InputStream inputStream, DataOutput outputStream, int contentLength) throws IOException
    {
        long bytesRead = 0;
        long t = System.nanoTime();
        int length = inputStream.read(buffer);
        if (length >= 0)
            bytesRead += length;

        while (length >= 0)
        {
            peekTaskOrNull();
            outputStream.write(buffer, 0, length);

            synchronized (lock2)
            {
                copiedBytes += length;
                if (copiedBytes > sizeLimit)
                {
                    setProgress(1.0);
                    throw takeTask();
                }

                final float progress = (float)copiedBytes /
                    (rangeEnabled ? byteLength : Math.min(contentLength, sizeLimit));
                setProgress(progress);
            }

            peekTaskOrNull();
            t = System.nanoTime();
            length = inputStream.read(buffer);
            if (length >= 0)
                bytesRead += length;
        }

        statsBuilder.bytesRead = bytesRead;
    }

    /**
     * Every part but the last is ONE_MB long and the last gets the rest of totalBytes; with
     * totalBytes = ONE_MB and partCount = 3, the last part would start at 2 * ONE_MB, so
     * checkArgument throws IllegalArgumentException.
     */
    public static int chunkLength(int index,
                                  int totalBytes,
                                  int partCount)
    {
        final int length;
        // Last part.
        if (index == partCount - 1)
        {
            length = totalBytes - chunkStart(index, totalBytes, partCount);
            Preconditions.checkArgument(length >= 0, "length can't be less than 0");
            return length;
        }
        return DownloadConfig.ONE_MB;
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The RuntimeException return type exists only so callers can write throw sneakyThrow(t)
        // as a terminating statement.
        throw (T)thrown;
    }
}
