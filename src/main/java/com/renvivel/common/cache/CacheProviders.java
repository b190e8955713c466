/*
 * Defines cache metadata built through a builder, holding an expiry flag, and the contract of a
 * string cache that returns, replaces and describes one stored value.
 */
package com.renvivel.common.cache;

/**
 * Cache metadata and the string cache that the GSON cache helpers store into.
 */
public final class CacheProviders {
    private CacheProviders() {
    }

    public static final class Meta {
        private final boolean isExpired;

        /**
         * Meta copies the builder's flag, so changing the builder after build has no effect on it;
         * an unset flag reads false.
         */
        private Meta(Builder builder) {
            this.isExpired = builder.isExpired;
        }

        public boolean isExpired() {
            return isExpired;
        }

        public static final class Builder {
            private boolean isExpired;

            public Builder setIsExpired(boolean isExpired) {
                this.isExpired = isExpired;
                return this;
            }

            public Meta build() {
                return new Meta(this);
            }
        }
    }

    public interface StringPreferenceCacheProvider {
        String get();

        void update(String value);

        Meta getMeta();
    }
}
