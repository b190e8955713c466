/*
 * Stores a locale, has DynamicShortcuts publish through ShortcutManagerWrapper to the Robolectric
 * shortcut manager, and reads back the published shortcut ids. publishFor clears the existing
 * dynamic shortcuts first, so only those of this update are counted. Germany gets four shortcuts
 * whose shop links carry dlsrc=shortcut; Slovakia gets none.
 */
package app.shell

import android.content.pm.ShortcutManager
import app.prefs.AppPreferences
import app.shortcuts.DynamicShortcuts
import app.shortcuts.ShortcutManagerWrapper
import app.strings2.ResourceProvider
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.Country
import com.talsarex.base.locale.Language
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DynamicShortcutsTest {

    private val context = RuntimeEnvironment.getApplication()
    private val shortcutManager = context.getSystemService(ShortcutManager::class.java)

    private fun publishFor(locale: AppLocale): List<String> {
        shortcutManager.removeAllDynamicShortcuts() // Chucker publishes its own shortcut when its interceptor is built
        val prefs = AppPreferences.getInstance(context).apply { storeLocale(locale) }
        DynamicShortcuts(prefs, ShortcutManagerWrapper(context, ResourceProvider(context, prefs), shortcutManager)).updateShortcuts()
        // The ids come in the manager's order, so the four-shortcut test compares them as a set.
        return shortcutManager.dynamicShortcuts.map { it.id }
    }

    @Test
    fun publishesTheFourShopShortcutsForTheStoredCountry() {
        assertEquals(setOf("beauty_card_id", "wishlist_id", "orders_id", "shop_categories_id"), publishFor(AppLocale.germanGermany).toSet())
        assertEquals("https://www.shop-de.example/de/wishlist?dlsrc=shortcut",
            shortcutManager.dynamicShortcuts.first { it.id == "wishlist_id" }.intent!!.data.toString())
    }

    @Test
    fun slovakiaGetsNone() {
        assertEquals(emptyList<String>(), publishFor(AppLocale(Language.SLOVAK, Country.SLOVAKIA)))
    }
}
