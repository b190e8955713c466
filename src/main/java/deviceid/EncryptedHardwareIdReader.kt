/*
 * Queries a content provider for each entry in ids, in order, and returns the hardware id
 * decrypted with the salt and iv stored in the same row. It returns null when ids is null or
 * empty, or when no provider returns a row with a non-null encrypted id.
 */
package deviceid

import contentresolver.EmarsysContentResolver
import crypto.Crypto
import provider.ContentUris

open class EncryptedHardwareIdReader(
    private val contentResolver: EmarsysContentResolver,
    private val crypto: Crypto,
    private val ids: List<String>?
) {
    open fun readHardwareId(): String? =
        ids?.let { ids ->
            var index = 0
            // encryptedId is also the loop's stop flag. If a row's encrypted column is null, it
            // stays null and the next provider is queried.
            var encryptedId: String? = null
            var id: String? = null
            // Stops at the first provider that returns an encrypted id
            while (encryptedId == null && index < ids.size) {
                contentResolver.query(
                    ContentUris.uriFor(ids[index]),
                    arrayOf(
                        "encrypted_hardware_id",
                        "salt",
                        "iv"
                    ),
                    null,
                    null,
                    null
                )?.apply {
                    if (moveToFirst()) {
                        val hardwareId = getString(getColumnIndexOrThrow("encrypted_hardware_id"))
                        encryptedId = hardwareId
                        val salt = getString(getColumnIndexOrThrow("salt"))
                        val iv = getString(getColumnIndexOrThrow("iv"))
                        // Salt and iv must be non-null here; otherwise the !! throws
                        // NullPointerException out of readHardwareId.
                        id = crypto.decrypt(
                            hardwareId,
                            salt!!,
                            iv!!
                        )
                        close()
                    }
                }
                // For ids [a, b]: if a's cursor is empty, index becomes 1 and b is queried; if a
                // yields an id, only a is queried.
                ++index
            }
            id
        }
}
