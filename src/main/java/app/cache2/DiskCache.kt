/*
 * Exposes a DiskCacheStore as a Cache in which each entry holds two files, with metadata at index
 * 0 and data at index 1. Caller keys are hashed to SHA-256 hex before they reach the store. Every
 * store editor and snapshot is wrapped, so callers see only the metadata and data paths.
 */
package app.cache2

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

class DiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    dispatcher: CoroutineDispatcher
) : Cache {

    // app version 1, two values per entry (metadata and data)
    private val store = DiskCacheStore(fileSystem, directory, dispatcher, maxSize, 1, 2)

    /**
     * Returns null when the store has no entry for the hashed key.
     */
    override fun get(key: String): Cache.Snapshot? {
        return store[key.hashKey()]?.let { CacheSnapshot(it) }
    }

    override fun edit(key: String): Cache.Editor? {
        // Returns null when the store hands back no editor for this key.
        return store.edit(key.hashKey())?.let { CacheEditor(it) }
    }

    /**
     * Hashing gives every key a 64-character lowercase hex name, whatever the key's length or
     * characters.
     */
    private fun String.hashKey() = this.encodeUtf8().sha256().hex()

    class CacheEditor(private val editor: DiskCacheStore.DiskEditor) : Cache.Editor {
        override val metadata: Path
            get() = editor.file(0)
        override val data: Path
            get() = editor.file(1)

        override fun commit() {
            editor.commit()
        }

        override fun snapshot(): Cache.Snapshot? {
            return editor.snapshot()?.let { CacheSnapshot(it) }
        }
    }

    class CacheSnapshot(private val snapshot: DiskCacheStore.DiskSnapshot) : Cache.Snapshot {
        override val metadata: Path
            get() = snapshot.file(0)
        override val data: Path
            get() = snapshot.file(1)

        /**
         * Returns null when the store gives no editor for this entry.
         */
        override fun edit(): Cache.Editor? {
            return snapshot.edit()?.let { CacheEditor(it) }
        }

        override fun close() {
            snapshot.close()
        }
    }
}
