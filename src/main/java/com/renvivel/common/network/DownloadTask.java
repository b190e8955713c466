/*
 * Runs one multipart file download as a network task. The constructor builds the multipart
 * downloader from a builder, and download, reached through doWork, starts it or resumes it after a
 * pause, then polls it until it finishes. While polling it feeds progress to registered callbacks
 * and checks for pause or cancellation. Completion, abort and failure are reported to the state
 * monitor, and errors are rethrown. Callbacks live in a list guarded by the task's own lock, and
 * the latest progress sits in a volatile field for readers on other threads.
 */
package com.renvivel.common.network;

import com.renvivel.common.downloader.DownloadRequestBuilder;
import com.renvivel.common.downloader.MultiPartTaskManager;
import com.renvivel.common.downloader.Priority;
import com.renvivel.common.guava.MoreFutures;
import com.renvivel.common.java7.Objects;
import com.renvivel.common.utility.Unchecked;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DownloadTask extends NetworkTask {

    private final List<ProgressCallback> progressCallbacks = new ArrayList<>();
    private final Key key;
    private final File file;
    /**
     * Null until the first download call starts the downloader; being non-null is what makes a
     * later call resume instead.
     */
    private volatile ListenableFuture<?> taskFuture;
    private volatile double progress;
    /**
     * Filled when a pause is caught and executed on the next download call.
     */
    private volatile Collection<Runnable> pendingActions;
    private final MultiPartTaskManager downloader;
    private final DownloadStateMonitor monitor;

    public static DownloadStateMonitor getMonitor(DownloadTask downloadTask) {
        return downloadTask.monitor;
    }

    private DownloadTask(DownloadTask.Builder builder) {
        super(Builder.getPriority(builder));
        this.file = Builder.getFile(builder);
        this.key = Builder.getKey(builder);
        this.downloader = this.createDownloader(builder);
        this.monitor = Builder.getMonitor(builder);
        // Fires as soon as the task is built; setMonitor accepts null, and a null monitor makes
        // this line throw NullPointerException.
        this.monitor.onUIClick();
    }

    public File download() {
        try {
            this.checkInterrupted();

            // resume the actions removed on a previous pause
            if (this.taskFuture == null) {
                this.taskFuture = this.downloader.start();
            } else {
                MultipartDownloaders.executeAll(this.pendingActions);
            }

            this.progress = this.downloader.getProgress();
            // Apart from exceptions, the loop ends only when progress equals exactly 1.0, which
            // pollProgress returns once taskFuture completes: e.g. 0.4 at start, a 100 ms timeout
            // yields the downloader's 0.55, and when the future finishes 1.0 is notified and the
            // loop stops.
            while (this.progress != 1.0D) {
                this.progress = this.pollProgress();
                this.notifyProgress(this.progress);
                this.checkInterrupted();
            }

            // Blocks until the downloader future finishes when the loop was skipped, and rethrows
            // its failure as ExecutionException.
            this.taskFuture.get();
            this.monitor.onDownloadComplete();
        } catch (TaskPausedException e) {
            this.monitor.onAbort();
            // Stores what removeTasks returns for this task's future; the next download call
            // executes those actions instead of starting the downloader again.
            this.pendingActions = MultipartDownloaders.removeTasks(this.getFuture());
            throw Unchecked.of(e);
        } catch (TaskCancelledException e) {
            this.monitor.onAbort();
            if (this.taskFuture != null) {
                // Interrupts the running downloader; taskFuture is still null when cancellation
                // hits before the first start.
                this.taskFuture.cancel(true);
            }
            throw Unchecked.of(e);
        } catch (ExecutionException e) {
            // The unwrapped cause goes to the monitor and is rethrown; the ExecutionException
            // itself is used only when it has no cause.
            Throwable cause = e.getCause();
            this.monitor.onFailed(cause != null ? cause : e);
            throw Unchecked.of(cause != null ? cause : e);
        } catch (Throwable e) {
            this.monitor.onFailed(e);
            throw Unchecked.of(e);
        }

        return this.file;
    }

    private MultiPartTaskManager createDownloader(final DownloadTask.Builder builder) {
        DownloadRequestBuilder downloader = MultipartDownloaders.getScheduler().setPartStartFuture(this.getFuture()).setPriority(Priority.BACKGROUND).setSource(Builder.getUri(builder), Builder.getFile(builder));
        if (Builder.getThreadPriority(builder) != Integer.MAX_VALUE) {
            downloader.setPartIndex(Builder.getThreadPriority(builder));
        }

        // Part-start hook: when f succeeds, the monitor gets onAbort if the task was paused or
        // cancelled meanwhile, and the finally block sends onDownloadStart in every case,
        // including after onAbort or a rethrown error.
        SettableFuture<Void> f = SettableFuture.create();
        MoreFutures.addCallback(f, new FutureCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                try {
                    DownloadTask.this.checkInterrupted();
                } catch (NetworkTask.TaskPausedException e) {
                    DownloadTask.getMonitor(DownloadTask.this).onAbort();
                } catch (NetworkTask.TaskCancelledException e) {
                    DownloadTask.getMonitor(DownloadTask.this).onAbort();
                } catch (Throwable e) {
                    throw Unchecked.of(e);
                } finally {
                    DownloadTask.getMonitor(DownloadTask.this).onDownloadStart();
                }
            }

            public void onFailure(Throwable throwable) {
            }
        });
        downloader.setPartStartFuture(f);
        return downloader.build();
    }

    private void notifyProgress(double progress) {
        // Callbacks are skipped once this task's own future is done or cancelled.
        if (!this.getFuture().isCancelled() && !this.getFuture().isDone()) {
            // Works on a copy taken under the lock, so callbacks run without holding it and may
            // add or remove callbacks without disturbing this loop.
            List<ProgressCallback> callbacks = this.copyProgressCallbacks();
            Iterator iterator = callbacks.iterator();

            while (iterator.hasNext()) {
                ProgressCallback callback = (ProgressCallback) iterator.next();
                callback.onProgressChange(progress);
            }

        }
    }

    private double pollProgress() {
        try {
            // Waits at most 100 ms: a finished future yields exactly 1.0, a timeout yields the
            // downloader's current progress, and a failure is unwrapped and rethrown.
            this.taskFuture.get(100L, TimeUnit.MILLISECONDS);
            return 1.0D;
        } catch (TimeoutException e) {
            return this.downloader.getProgress();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            throw Unchecked.of(cause != null ? cause : e);
        } catch (Throwable e) {
            throw Unchecked.of(e);
        }
    }

    private List<ProgressCallback> copyProgressCallbacks() {
        synchronized (this) {
            return new ArrayList<>(this.progressCallbacks);
        }
    }

    public void addProgressCallback(ProgressCallback callback) {
        synchronized (this) {
            this.progressCallbacks.add(callback);
        }
    }

    @Override
    public Object doWork() {
        return this.download();
    }

    public File getFile() {
        return this.file;
    }

    public Key getKey() {
        return this.key;
    }

    public double getProgress() {
        return this.progress;
    }

    public void removeProgressCallback(ProgressCallback callback) {
        synchronized (this) {
            // Removes one occurrence; a callback not in the list is ignored.
            if (this.progressCallbacks.contains(callback)) {
                this.progressCallbacks.remove(callback);
            }

        }
    }

    public static final class Builder {
        /**
         * Integer.MAX_VALUE marks an unset thread priority; only other values reach setPartIndex
         * in createDownloader.
         */
        private int threadPriority = Integer.MAX_VALUE;
        private NetworkTaskManager.TaskPriority priority;
        private Key key;
        private DownloadStateMonitor monitor;
        private final File file;
        private final URI uri;

        /**
         * Defaults are NORMAL priority, the NULL key that matches only itself, and the NOP
         * monitor; uri and file are mandatory.
         */
        public Builder(URI uri, File file) {
            this.priority = NetworkTaskManager.TaskPriority.NORMAL;
            this.key = DownloadKey.NULL;
            this.monitor = DownloadStateMonitor.NOP;
            this.uri = Objects.requireNonNull(uri, "uri can\'t be null");
            this.file = Objects.requireNonNull(file, "file can\'t be null");
        }

        public static NetworkTaskManager.TaskPriority getPriority(Builder builder) {
            return builder.priority;
        }

        public static File getFile(Builder builder) {
            return builder.file;
        }

        public static Key getKey(Builder builder) {
            return builder.key;
        }

        public static DownloadStateMonitor getMonitor(Builder builder) {
            return builder.monitor;
        }

        public static URI getUri(Builder builder) {
            return builder.uri;
        }

        public static int getThreadPriority(Builder builder) {
            return builder.threadPriority;
        }

        public DownloadTask build() {
            return new DownloadTask(this);
        }

        public DownloadTask.Builder setKey(Key key) {
            this.key = Objects.requireNonNull(key, "key can\'t be null");
            return this;
        }

        public Builder setMonitor(DownloadStateMonitor monitor) {
            this.monitor = monitor;
            return this;
        }

        public DownloadTask.Builder setPriority(NetworkTaskManager.TaskPriority priority) {
            this.priority = Objects.requireNonNull(priority, "priority can\'t be null");
            return this;
        }

        public DownloadTask.Builder setThreadPriority(int threadPriority) {
            this.threadPriority = threadPriority;
            return this;
        }
    }

    /**
     * Abstract equals, hashCode and toString force every key type to define its own identity and
     * text.
     */
    public abstract static class Key {
        public Key() {
            super();
        }

        public abstract boolean equals(Object obj);

        public abstract int hashCode();

        public abstract String toString();
    }
}
