/*
 * Wraps one non-null object as a cache key: equality and hash code defer to the wrapped object,
 * and the digest is fed the encoded bytes of its toString text.
 */
package app.cache.key;

import java.security.MessageDigest;

import util.NullChecks;

import cache.CacheKey;

public final class ObjectKey implements CacheKey {
	public final Object object;

	public ObjectKey(Object object) {
		this.object = NullChecks.checkNotNull(object);
	}

	@Override
	public void updateDigest(MessageDigest messageDigest) {
		// CHARSET is inherited from CacheKey; two keys whose objects print the same text add the
		// same bytes even when equals tells them apart.
		messageDigest.update(object.toString().getBytes(CHARSET));
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof ObjectKey) {
			ObjectKey other = (ObjectKey) o;

			return object.equals(other.object);
		}

		return false;
	}

	@Override
	public int hashCode() {
		return object.hashCode();
	}

	@Override
	public String toString() {
		return "ObjectKey{" +
				"object=" + object +
				'}';
	}
}
