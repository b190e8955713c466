/*
 * Keeps a list of CustomStorefrontConfig values in SharedPreferences as one JSON string under a
 * fixed key. Each add or remove loads and decodes the whole list, changes it and writes the
 * re-encoded list back. Every operation runs on DispatcherHolder's mainDispatcher. Additions keep
 * insertion order, and equal values are never stored twice.
 */
package app.storefront

import android.content.SharedPreferences
import androidx.core.content.edit
import app.coroutines.DispatcherHolder
import com.talsarex.base.debug.CustomStorefrontConfig
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class StorefrontHistoryRepository(
    private val prefs: SharedPreferences,
    private val dispatchers: DispatcherHolder,
) {
    private companion object {}

    suspend fun addToHistory(config: CustomStorefrontConfig) {
        withContext(dispatchers.mainDispatcher) {
            val history = loadHistory().toMutableList()
            // Duplicates are detected with equals, so adding an equal config leaves the stored
            // string untouched.
            if (!history.contains(config)) {
                history.add(config)
                prefs.edit {
                    putString(
                        "custom_storefront_history",
                        Json.encodeToString(
                            ListSerializer(CustomStorefrontConfig.serializer()),
                            history
                        )
                    )
                }
            }
        }
    }

    suspend fun removeFromHistory(config: CustomStorefrontConfig) {
        withContext(dispatchers.mainDispatcher) {
            val history = loadHistory().toMutableList()
            // Only the first equal entry is removed, and nothing is written when no entry matched.
            if (history.remove(config)) {
                prefs.edit {
                    putString(
                        "custom_storefront_history",
                        Json.encodeToString(
                            ListSerializer(CustomStorefrontConfig.serializer()),
                            history
                        )
                    )
                }
            }
        }
    }

    suspend fun loadHistory(): List<CustomStorefrontConfig> {
        return withContext(dispatchers.mainDispatcher) {
            prefs.getString("custom_storefront_history", null)?.let {
                // The decoder accepts a JSON null as well as a list, so a missing key and a stored
                // null both yield an empty list; malformed JSON makes decodeFromString throw.
                Json.decodeFromString(ListSerializer(CustomStorefrontConfig.serializer()).nullable, it)
            } ?: emptyList()
        }
    }
}
