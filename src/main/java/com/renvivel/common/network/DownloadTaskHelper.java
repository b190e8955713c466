/*
 * Builds and runs a file download that can optionally be unpacked into a folder. FileDownloader
 * collects the settings, and startDownload creates a DownloadFileHandle and starts it at once. The
 * handle wraps a DownloadTask and forwards its progress to its own callbacks. It completes its
 * future through a chain: first the downloaded file, then, when an unzip folder is set, extraction
 * into a temp folder and a move of each entry into the unzip folder. On success the temp folder is
 * deleted; on failure the destination and the temp folder are deleted.
 */
package com.renvivel.common.network;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.downloader.UnzipHelper;
import com.renvivel.common.guava.FluentFuture;
import com.renvivel.common.java7.Objects;
import com.renvivel.common.network.DownloadTask.Key;
import com.renvivel.common.utility.FileUtils;
import com.google.common.base.Function;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.net.URI;

public final class DownloadTaskHelper {
    private DownloadTaskHelper() {
    }

    public static final class FileDownloader {
        private URI uri;
        private File destination;
        private File unzipDir;
        private int fileSize;
        /**
         * Integer.MAX_VALUE marks an unset thread priority, which is then not passed on to
         * DownloadTask.
         */
        private int threadPriority = Integer.MAX_VALUE;
        private NetworkTaskManager.TaskPriority priority;
        private Key key;
        private DownloadStateMonitor monitor;

        public FileDownloader() {
            super();
            this.priority = NetworkTaskManager.TaskPriority.NORMAL;
            this.key = DownloadKey.NULL;
            this.monitor = DownloadStateMonitor.NOP;
        }

        public static Key getKey(FileDownloader fileDownloader) {
            return fileDownloader.key;
        }

        public static File getUnzipDir(FileDownloader fileDownloader) {
            return fileDownloader.unzipDir;
        }

        public static File getDestination(FileDownloader fileDownloader) {
            return fileDownloader.destination;
        }

        public static URI getUri(FileDownloader fileDownloader) {
            return fileDownloader.uri;
        }

        public static int getFileSize(FileDownloader fileDownloader) {
            return fileDownloader.fileSize;
        }

        public static int getThreadPriority(FileDownloader fileDownloader) {
            return fileDownloader.threadPriority;
        }

        public static NetworkTaskManager.TaskPriority getPriority(FileDownloader fileDownloader) {
            return fileDownloader.priority;
        }

        public static DownloadStateMonitor getMonitor(FileDownloader fileDownloader) {
            return fileDownloader.monitor;
        }

        public FileDownloader setDestination(File destination) {
            this.destination = Objects.requireNonNull(destination);
            return this;
        }

        public FileDownloader setFileSize(int fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public FileDownloader setKey(Key key) {
            this.key = Objects.requireNonNull(key, "key can\'t be null");
            return this;
        }

        public FileDownloader setMonitor(DownloadStateMonitor monitor) {
            this.monitor = monitor;
            return this;
        }

        public FileDownloader setPriority(NetworkTaskManager.TaskPriority priority) {
            this.priority = Objects.requireNonNull(priority, "priority can\'t be null");
            return this;
        }

        public FileDownloader setThreadPriority(int threadPriority) {
            this.threadPriority = threadPriority;
            return this;
        }

        public FileDownloader setURI(URI uri) {
            this.uri = Objects.requireNonNull(uri);
            return this;
        }

        public FileDownloader setWithUnZip(File unzipDir) {
            this.unzipDir = Objects.requireNonNull(unzipDir);
            return this;
        }

        /**
         * The download is already submitted when the caller receives the handle.
         */
        public DownloadHandle startDownload(NetworkTaskManager networkTaskManager) {
            DownloadTaskHelper.DownloadFileHandle handle = new DownloadTaskHelper.DownloadFileHandle(this);
            handle.start(networkTaskManager);
            return handle;
        }
    }

    public static final class DownloadFileHandle extends BaseDownloadHandle {
        private final int threadPriority;
        private final File destination;
        private final File unzipDir;
        private final NetworkTaskManager.TaskPriority priority;
        private final Key key;
        private final DownloadStateMonitor monitor;
        private final URI uri;
        /**
         * Set by the first transform only when unzipping; it stays null otherwise, which tells the
         * cleanup callback there is nothing to delete.
         */
        private File tempDir;
        private final int fileSize;
        /**
         * Volatile because start writes it while getProgress may be read from another thread; null
         * until startTask builds the task.
         */
        private volatile DownloadTask task;

        public static File getDestination(DownloadFileHandle downloadFileHandle) {
            return downloadFileHandle.destination;
        }

        /**
         * The base handle's file is the unzip folder when one is set, otherwise the destination;
         * this is the same path the second transform returns when unzipping.
         */
        private DownloadFileHandle(DownloadTaskHelper.FileDownloader fileDownloader) {
            super(
                    DownloadTaskHelper.FileDownloader.getKey(fileDownloader),
                    DownloadTaskHelper.FileDownloader.getUnzipDir(fileDownloader) == null ? DownloadTaskHelper.FileDownloader.getDestination(fileDownloader) : DownloadTaskHelper.FileDownloader.getUnzipDir(fileDownloader));
            // uri is checked here because FileDownloader starts with none; destination is not
            // checked here, but DownloadTask.Builder rejects a null one when startTask runs.
            this.uri = Objects.requireNonNull(DownloadTaskHelper.FileDownloader.getUri(fileDownloader));
            this.destination = DownloadTaskHelper.FileDownloader.getDestination(fileDownloader);
            this.unzipDir = DownloadTaskHelper.FileDownloader.getUnzipDir(fileDownloader);
            this.fileSize = DownloadTaskHelper.FileDownloader.getFileSize(fileDownloader);
            this.threadPriority = DownloadTaskHelper.FileDownloader.getThreadPriority(fileDownloader);
            this.priority = DownloadTaskHelper.FileDownloader.getPriority(fileDownloader);
            this.key = DownloadTaskHelper.FileDownloader.getKey(fileDownloader);
            this.monitor = DownloadTaskHelper.FileDownloader.getMonitor(fileDownloader);
        }

        public static File setTempDir(DownloadFileHandle downloadFileHandle, File file) {
            downloadFileHandle.tempDir = file;
            return file;
        }

        /**
         * The task writes to destination; the unzip folder is filled only later by the transforms
         * in start.
         */
        private ListenableFuture<File> startTask(NetworkTaskManager networkTaskManager) {
            DownloadTask.Builder builder = new DownloadTask.Builder(this.uri, this.destination).setPriority(this.priority).setKey(this.key).setMonitor(this.monitor);
            if (this.threadPriority != Integer.MAX_VALUE) {
                builder.setThreadPriority(this.threadPriority);
            }

            this.task = builder.build();
            // Chains the task's progress into the handle's own callbacks via publishProgress.
            this.task.addProgressCallback(new ProgressCallback() {
                public void onProgressChange(double progress) {
                    DownloadFileHandle.this.publishProgress(progress);
                }
            });
            // The future from downloadFuture is the first link of the chain built in start.
            return networkTaskManager.downloadFuture(this.task);
        }

        public static File getTempDir(DownloadFileHandle downloadFileHandle) {
            return downloadFileHandle.tempDir;
        }

        public static File getUnzipDir(DownloadFileHandle downloadFileHandle) {
            return downloadFileHandle.unzipDir;
        }

        public static Key getDownloadKey(DownloadFileHandle downloadFileHandle) {
            return downloadFileHandle.key;
        }

        @Override
        public double getProgress() {
            // 0.0 before start has built the task; afterwards it reads the task's volatile
            // progress.
            return this.task != null ? this.task.getProgress() : 0.0D;
        }

        @Override
        public void start(NetworkTaskManager networkTaskManager) {
            // setFuture makes the handle's future follow the chain's outcome, and cancelling the
            // handle's future is passed on to the chain.
            this.getFuture().setFuture(
                    FluentFuture.from(
                            this.startTask(networkTaskManager)
                    ).transform(
                            // unzip the downloaded archive into a temporary folder
                            new Function<File, File>() {
                                public File apply(File input) {
                                    // Runs only when an unzip folder is configured and the
                                    // download produced a file; otherwise the file passes through
                                    // unchanged.
                                    if (DownloadFileHandle.getUnzipDir(DownloadFileHandle.this) != null && input != null) {
                                        // The temp path sits next to the download: for /data/a.zip
                                        // with key abc it becomes /data/tmp/<nanoTime>_abc, and
                                        // the nanoTime prefix separates runs with the same key.
                                        DownloadFileHandle.setTempDir(DownloadFileHandle.this,
                                                new File(input.getParent() + "/tmp/" + System.nanoTime() + "_" + DownloadFileHandle.getDownloadKey(DownloadFileHandle.this)));
                                        UnzipHelper.unzip(input, DownloadFileHandle.getTempDir(DownloadFileHandle.this));
                                        // The archive is deleted once extracted, so from here on
                                        // the temp folder holds the only copy of the content.
                                        FileUtils.deleteRecursive(input);
                                        input = DownloadFileHandle.getTempDir(DownloadFileHandle.this);
                                    }
                                    return input;
                                }
                            }
                    ).transform(new Function<File, File>() {
                        // move the unzipped entries into the target folder
                        public File apply(File input) {
                            if (DownloadFileHandle.getUnzipDir(DownloadFileHandle.this) != null && input != null) {
                                if (!DownloadFileHandle.getUnzipDir(DownloadFileHandle.this).exists()) {
                                    DownloadFileHandle.getUnzipDir(DownloadFileHandle.this).mkdirs();
                                }

                                File[] files = input.listFiles();
                                int count = files.length;

                                for (int i = 0; i < count; ++i) {
                                    File f = files[i];
                                    // Each top-level entry moves to the same name inside the unzip
                                    // folder; an existing file or folder of that name is deleted
                                    // first, so the new content replaces it.
                                    File rename = new File(DownloadFileHandle.getUnzipDir(DownloadFileHandle.this).getPath() + "/" + f.getName());
                                    if (rename.exists()) {
                                        FileUtils.deleteRecursive(rename);
                                    }

                                    // renameTo returns false rather than throwing, so the failure
                                    // is turned into an exception that fails the handle's future
                                    // and triggers the cleanup callback.
                                    if (!f.renameTo(rename)) {
                                        throw new RuntimeException("rename failed");
                                    }
                                }

                                // The handle's result becomes the unzip folder, not the temp
                                // folder.
                                input = DownloadFileHandle.getUnzipDir(DownloadFileHandle.this);
                            }

                            return input;
                        }
                    }).addCallback(new FutureCallback<File>() {
                        @Override
                        public void onSuccess(File file) {
                            // After a successful move the temp folder holds none of its former
                            // entries, and deleting it removes the folder itself.
                            this.deleteTempDir();
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            // Deletes the destination path, and the temp folder if one was
                            // created, whichever step failed.
                            FileUtils.deleteRecursive(DownloadFileHandle.getDestination(DownloadFileHandle.this));
                            this.deleteTempDir();
                        }

                        private void deleteTempDir() {
                            if (DownloadFileHandle.getTempDir(DownloadFileHandle.this) != null) {
                                FileUtils.deleteRecursive(DownloadFileHandle.getTempDir(DownloadFileHandle.this));
                            }

                        }
                    }, CallingThread.ANY)
            );
        }
    }
}
