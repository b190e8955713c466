package app.shortcuts

import app.prefs.AppPreferences
import app.resources10.DrawableRes as DrawableIds
import app.resources10.StringIds
import com.talsarex.base.locale.Country
import java.util.Locale

/**
 * Builds four app shortcuts whose view intents point at country- and language-specific shop pages,
 * and publishes them through ShortcutWrapper. Country and language are read from preferences once,
 * at construction, so a later locale change is only picked up by a new instance. updateShortcuts
 * either returns early for excluded countries or publishes the four shortcuts as one list.
 */
class DynamicShortcuts @javax.inject.Inject constructor(
    preferences: AppPreferences,
    private val shortcutInfoWrapper: ShortcutWrapper
) {

    /**
     * Lowercasing with Locale.ROOT keeps the codes independent of the device's default locale, for
     * example the Turkish dotted and dotless i.
     */
    private val domain = preferences.locale.country.code.lowercase(Locale.ROOT)
    private val language = preferences.locale.language.code.lowercase(Locale.ROOT)

    fun beautyCardShortcut() = shortcutInfoWrapper.createShortcut(
        id = "beauty_card_id",
        shortTitle = StringIds.beauty_card,
        longTitle = StringIds.beauty_card,
        iconResId = DrawableIds.ic_shortcut_beauty_card,
        intentUri = "https://www.shop-$domain.example/$language/account?dlsrc=shortcut"
    )

    fun ordersShortcut() = shortcutInfoWrapper.createShortcut(
        id = "orders_id",
        shortTitle = StringIds.orders,
        longTitle = StringIds.orders,
        iconResId = DrawableIds.ic_shortcut_orders,
        intentUri = "https://www.shop-$domain.example/$language/account/orders?dlsrc=shortcut"
    )

    fun shopShortcut() = shortcutInfoWrapper.createShortcut(
        id = "shop_categories_id",
        shortTitle = StringIds.nav_shop,
        longTitle = StringIds.nav_shop,
        iconResId = DrawableIds.ic_shortcut_search,
        intentUri = "https://www.shop-$domain.example/$language/shop/landing?dlsrc=shortcut"
    )

    fun wishlistShortcut() = shortcutInfoWrapper.createShortcut(
        id = "wishlist_id",
        shortTitle = StringIds.nav_wishlist,
        longTitle = StringIds.nav_wishlist,
        iconResId = DrawableIds.ic_shortcut_wishlist,
        intentUri = "https://www.shop-$domain.example/$language/wishlist?dlsrc=shortcut"
    )

    fun updateShortcuts() {

        // The country code is lowercased the same way as domain before comparing. On a match
        // nothing is published, and any shortcuts set earlier are left untouched.
        if (excludedLocales.any { it.code.lowercase(Locale.ROOT) == domain }) return

        // This list order is the order handed to the wrapper for publishing.
        val shortcuts = listOf(
            beautyCardShortcut(),
            wishlistShortcut(),
            ordersShortcut(),
            shopShortcut(),
        )

        shortcutInfoWrapper.publishDynamicShortcuts(shortcuts)
    }

    private companion object {
        // No dynamic shortcuts are published for these countries.
        val excludedLocales = listOf(Country.SLOVAKIA, Country.CZECH_REPUBLIC)
    }
}
