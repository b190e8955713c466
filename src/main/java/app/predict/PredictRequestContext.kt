/*
 * Bundles a changeable merchant id with device info, a clock, a UUID provider and a key-value
 * store, and treats them as a value by comparing, hashing and printing all five properties.
 */
package app.predict

import app.prefs.DeviceInfo
import app.store.KeyValueStore
import app.time.WallClock
import app.uuid.UuidProvider

open class PredictRequestContext(
	open var merchantId: String?,
	open val deviceInfo: DeviceInfo,
	open val timestampProvider: WallClock,
	open val uuidProvider: UuidProvider,
	open val keyValueStore: KeyValueStore
) {
	/**
	 * Two contexts are equal only when all five properties are equal; two null merchantIds count
	 * as equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PredictRequestContext) return false
		if (merchantId != other.merchantId) return false
		if (deviceInfo != other.deviceInfo) return false
		if (timestampProvider != other.timestampProvider) return false
		if (uuidProvider != other.uuidProvider) return false
		if (keyValueStore != other.keyValueStore) return false
		return true
	}

	/**
	 * Folds the five hashes with multiplier 31, a null merchantId adding 0, so equal contexts hash
	 * alike.
	 */
	override fun hashCode(): Int =
		((((merchantId?.hashCode() ?: 0) * 31 + deviceInfo.hashCode()) * 31 + timestampProvider.hashCode()) * 31 +
			uuidProvider.hashCode()) * 31 + keyValueStore.hashCode()

	override fun toString(): String =
		"PredictRequestContext(merchantId=" + merchantId + ", deviceInfo=" + deviceInfo + ", timestampProvider=" +
			timestampProvider + ", uuidProvider=" + uuidProvider + ", keyValueStore=" + keyValueStore + ")"
}
