/*
 * Singleton cache key that adds nothing to a digest; its toString returns a fixed label, and
 * getInstance returns the shared INSTANCE.
 */
package app.cache.key;

import java.security.MessageDigest;

import cache.CacheKey;

public final class EmptySignature implements CacheKey {
	public static final EmptySignature INSTANCE = new EmptySignature();

	@Override
	public void updateDigest(MessageDigest messageDigest) {
		// Contributes nothing to the digest.
	}

	@Override
	public String toString() {
		return "EmptySignature";
	}

	public static EmptySignature getInstance() {
		return INSTANCE;
	}
}
