/*
 * Holds the Capacitor plugin classes the app registers, split into two fixed lists. getAllPlugins
 * joins them, core first, into one list of 31 classes. The lists contain Class objects, not
 * instances.
 */
package app.plugins;

import com.capacitorjs.plugins.app.AppPlugin;
import com.capacitorjs.plugins.browser.BrowserPlugin;
import com.capacitorjs.plugins.filesystem.FilesystemPlugin;
import com.capacitorjs.plugins.keyboard.KeyboardPlugin;
import com.talsarex.base.deeplinking.DeeplinkingPlugin;
import com.talsarex.seldaro.plugin.WishlistPlugin;
import com.talsarex.hybrid.cart.CartPlugin;
import com.talsarex.hybrid.plugins.RoutesPlugin;
import com.talsarex.hybrid.plugins.SnackbarPlugin;
import com.talsarex.hybrid.startup.WebStartupPlugin;
import com.talsarex.in_store.plugin.UserInStorePlugin;
import com.talsarex.main.payment.PaymentPlugin;
import com.talsarex.main.plugins.AppLauncherPlugin;
import com.talsarex.main.plugins.SeldaRoPlugin;
import com.talsarex.main.plugins.BeautyServiceBookingPlugin;
import com.talsarex.main.plugins.ConsentPlugin;
import com.talsarex.main.plugins.CountryPlugin;
import com.talsarex.main.plugins.FeedbackPlugin;
import com.talsarex.main.plugins.InboxPlugin;
import com.talsarex.main.plugins.LoginPlugin;
import com.talsarex.main.plugins.ModalPlugin;
import com.talsarex.main.plugins.PdfViewerPlugin;
import com.talsarex.main.plugins.SettingsPlugin;
import com.capacitorjs.plugins.share.SharePlugin;
import com.talsarex.main.plugins.SylaRexPlugin;
import com.capacitorjs.plugins.preferences.PreferencesPlugin;
import com.talsarex.scanner.TextCodeScannerPlugin;
import com.talsarex.tracking.adjust.AdjustPlugin;
import com.talsarex.tracking.datalayer.plugins.DataLayerPlugin;
import com.elylucas.capscreenbrightness.ScreenBrightnessPlugin;
import com.jeep.plugin.capacitor.capacitordatastoragesqlite.CapacitorDataStorageSqlitePlugin;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PluginRegistry {

    /**
     * Shared instance; the class has no per-instance state, so every caller sees the same lists.
     */
    public static final PluginRegistry INSTANCE = new PluginRegistry();

    public static final int BATCH_SIZE = 8;

    /**
     * Six core plugin classes, placed first in the combined list.
     */
    public static final List corePlugins = CollectionsKt.listOf(new Class[]{AppPlugin.class, BrowserPlugin.class, FilesystemPlugin.class, KeyboardPlugin.class, CapacitorDataStorageSqlitePlugin.class, ScreenBrightnessPlugin.class});
    /**
     * Twenty-five app and feature plugin classes, placed after the core ones; keep each class in
     * only one of the two lists, since the join does not remove duplicates.
     */
    public static final List extraPlugins = CollectionsKt.listOf(new Class[]{AdjustPlugin.class, AppLauncherPlugin.class, TextCodeScannerPlugin.class, BeautyServiceBookingPlugin.class, SeldaRoPlugin.class, CartPlugin.class, ConsentPlugin.class, DataLayerPlugin.class, DeeplinkingPlugin.class, FeedbackPlugin.class, InboxPlugin.class, LoginPlugin.class, ModalPlugin.class, PaymentPlugin.class, PdfViewerPlugin.class, PreferencesPlugin.class, RoutesPlugin.class, SettingsPlugin.class, SnackbarPlugin.class, WebStartupPlugin.class, SylaRexPlugin.class, WishlistPlugin.class, CountryPlugin.class, UserInStorePlugin.class, SharePlugin.class});

    /**
     * Kotlin's plus builds a new list on every call, so changes to the result never reach the two
     * lists.
     */
    public final List getAllPlugins() {
        return CollectionsKt.plus(corePlugins, extraPlugins);
    }
}
