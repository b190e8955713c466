/*
 * Immutable key/value pairs describing a download: a progress report carrying a Double progress
 * value and a completion report carrying the File.
 */
package com.renvivel.common.network;

import com.renvivel.common.java7.Objects;
import com.renvivel.common.network.DownloadTask.Key;

import java.io.File;

public class DownloadReport<K, V> {
    /**
     * Package-private so the subclasses read the value directly; the constructor passes both
     * fields through requireNonNull.
     */
    final V value;
    final K key;

    public DownloadReport(K key, V value) {
        super();
        this.key = Objects.requireNonNull(key);
        this.value = Objects.requireNonNull(value);
    }

    public final K getKey() {
        return this.key;
    }

    public final V getValue() {
        return this.value;
    }

    public static class ProgressReport extends DownloadReport<Key, Double> {
        public ProgressReport(Key key, Double value) {
            super(key, value);
        }

        public double getProgress() {
            return this.value.doubleValue();
        }
    }

    public static class CompleteReport extends DownloadReport<Key, File> {
        public CompleteReport(Key key, File file) {
            super(key, file);
        }

        public File getFile() {
            return this.value;
        }
    }
}
