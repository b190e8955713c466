/*
 * Keys that identify downloads: a NULL key that equals only itself, and Guid keys that compare by
 * their string.
 */
package com.renvivel.common.network;

import com.renvivel.common.java7.Objects;
import com.renvivel.common.network.DownloadTask.Key;

public final class DownloadKey {
    public static final Key NULL;

    private DownloadKey() {
    }

    static {
        // key that is only equal to itself
        NULL = new Key() {
            private final Object lock = new Object();

            @Override
            public boolean equals(Object obj) {
                return obj == this;
            }

            @Override
            public int hashCode() {
                // Identity hash of a private object, consistent with the identity-based equals
                // above.
                return this.lock.hashCode();
            }

            @Override
            public String toString() {
                return "NULL";
            }
        };
    }

    public static class Guid extends Key {
        private final String guid;

        public Guid(String s) {
            super();
            this.guid = Objects.requireNonNull(s);
        }

        public static Key make(String guid) {
            return new Guid(guid);
        }

        public boolean equals(Object obj) {
            // instanceof is false for null, so equals(null) returns false; a Guid subclass holding
            // the same string also counts as equal.
            boolean b = obj instanceof Guid && this.guid.equals(Guid.class.cast(obj).guid);
            return b;
        }

        public String getGuid() {
            return this.guid;
        }

        @Override
        public int hashCode() {
            return this.guid.hashCode();
        }

        @Override
        public String toString() {
            // Returns the raw guid, which DownloadFileHandle embeds in its temp folder name.
            return this.guid;
        }
    }
}
