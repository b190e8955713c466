package app.instore2

import com.getcapacitor.JSObject
import com.talsarex.in_store.plugin.UserInStoreOptions
import kotlinx.serialization.json.Json

/**
 * Turns the in-store options into the JS object that UserInStorePlugin sends.
 */
object UserInStoreMapper {
    @JvmStatic
    fun toJsObject(options: UserInStoreOptions): JSObject =
        JSObject(Json.encodeToString(UserInStoreOptions.serializer(), options))
}
