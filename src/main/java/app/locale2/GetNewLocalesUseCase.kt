/*
 * Reads the bundled new_locales.json asset on the caller's thread. Decodes it into locale models
 * and keeps only those the filter marks as unlisted.
 */
package app.locale2

import javax.inject.Inject

import android.content.res.AssetManager
import com.talsarex.base.locale.LocaleFilter
import com.talsarex.base.locale.NewlyAvailableLocaleModel
import kotlinx.serialization.json.Json

class GetNewLocalesUseCase @Inject constructor(
    private val assets: AssetManager,
    private val locales: LocaleFilter
) {

    fun loadNewLocales(): List<NewlyAvailableLocaleModel> {
        // use closes the reader even when reading throws.
        val json = assets.open("new_locales.json").bufferedReader().use {
            it.readText()
        }
        return Json.decodeFromString<List<NewlyAvailableLocaleModel>>(json)
            .filter { locales.isUnlisted(it) }
    }

}
