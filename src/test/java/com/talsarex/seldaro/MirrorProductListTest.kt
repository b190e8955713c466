/*
 * Robolectric tests for the mirror's product list, each building its collaborators by hand. The
 * first maps a discounted variant under a German locale. It checks the price texts and display
 * flags against the rule the resolver gives for that country. The second wires a products view
 * model to a local-broadcast receiver and a tracker listener, refreshes it from shared data, adds
 * the one colour to the cart and expects one web event and one tracked event naming the variant.
 * The third starts two screens on a tracker, stops one, and checks which page views still reach
 * the listener.
 */
package com.talsarex.seldaro

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.event.dispatch.EventDispatcher
import app.lifecycle.PageEvent
import app.lifecycle.PageListener
import app.lifecycle.PageView
import app.lifecycle.TrackableScreen
import app.lifecycle.TrackerManager
import app.lifecycle3.ActivityTracker
import app.plugins2.PluginProvider
import app.prefs.AppPreferences
import app.pricedisplay.GetPriceDisplayRulesUseCase
import app.pricedisplay.MapProductItemUseCase
import app.pricedisplay.MapProductPriceUseCase
import app.render.PriceRuleResolver
import app.render.ProductType
import app.render.SharedDataRepository
import app.seldaro.RenderItemGrouper
import app.strings2.ResourceProvider
import app.tracking3.ProductListNameBuilder
import app.webbridge.BridgeFactory
import app.webbridge.WebBridgeManager
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.Country
import com.talsarex.base.locale.Language
import com.talsarex.base.product.Availability
import com.talsarex.base.product.Product
import com.talsarex.base.product.Variant
import com.talsarex.hybrid.event.NativeToWebEvent
import com.talsarex.seldaro.model.RenderItem
import com.talsarex.seldaro.ui.bm_products.ProductClickHandler
import com.talsarex.seldaro.ui.bm_products.ProductsVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storefront.ResultValue
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers

/** The mirror's product list: a variant's details with the country's price display, and add to cart back to the web page. */
@RunWith(RobolectricTestRunner::class)
class MirrorProductListTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences.getInstance(app)
    /**
     * One variant with a white price of 20.0 and a red price of 15.0, the pair the first test's
     * price, old price and discount strings come from.
     */
    private val lipstick = Product(code = "p-lip", name = "Velvet Lips", brand = "Selda", category = "Lipstick", variants = listOf(
        Variant(id = "v-red", name = "Red", whitePrice = 20.0, redPrice = 15.0, currency = "EUR", availability = Availability.AVAILABLE)))

    @Test
    fun variantDetailsShowThePriceAsTheCountrysRuleSays() {
        // The locale is set before the resource provider is built from the same preferences, so
        // the mapping reads German and Germany.
        prefs.locale = AppLocale(Language.GERMAN, Country.GERMANY)
        val resources = ResourceProvider(app, prefs)
        val rules = PriceRuleResolver()
        val item = MapProductItemUseCase(prefs, resources, MapProductPriceUseCase(resources), GetPriceDisplayRulesUseCase(rules))
            .mapToProductItem(lipstick, true, false)
        assertEquals("Art. no. v-red", item.articleNumber)
        assertEquals("15.0 €", item.productPriceInfo.price)
        assertEquals("20.0 €", item.productPriceInfo.oldPrice)
        // The discount follows from the two prices: (20.0 - 15.0) / 20.0 = 0.25, shown as -25 %.
        assertEquals("-25 %", item.productPriceInfo.discountPercent)
        // The expected flags come from the resolver itself rather than fixed values, so the test
        // holds for whatever rule it gives this product type and country.
        val rule = rules.getPriceRule(ProductType.DOUGLAS, Country.GERMANY)
        assertEquals(rule.whiteAndRedPriceTogether, item.priceDisplayRule.shouldShowOldPrice)
        assertEquals(rule.strikeThroughWhitePrice, item.priceDisplayRule.shouldStrikeThroughOldPrice)
    }

    @Test
    fun addToCartSendsTheVariantToTheWebPageAndTracksIt() {
        // Registered before the activity is built, so these lifecycle callbacks see that activity
        // from its creation.
        app.registerActivityLifecycleCallbacks(ActivityTracker)
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        val toWeb = ArrayList<NativeToWebEvent>()
        LocalBroadcastManager.getInstance(page).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The event arrives as JSON in the intent extra; the !! throws and fails the test
                // if a broadcast on this action carries no such extra.
                toWeb += Json.decodeFromString<NativeToWebEvent>(intent.getStringExtra("native_to_web_event")!!)
            }
        }, IntentFilter("com.talsarex.native.event"))
        val tracked = ArrayList<PageEvent>()
        val tracker = TrackerManager(setOf(object : PageListener {
            override fun onPageView(pageView: PageView) {}
            override fun onEvent(event: PageEvent) { tracked += event }
        }), CoroutineScope(Dispatchers.Unconfined))
        val shared = SharedDataRepository()
        val products = ProductsVM(app, PluginProvider(WebBridgeManager(app, BridgeFactory(), ResultValue()), ResultValue()),
            RenderItemGrouper(ResourceProvider(app, prefs)), shared, EventDispatcher(), tracker, ProductListNameBuilder(shared), ProductClickHandler())
        // While refresh runs, work scheduled on the IO scheduler runs on the calling thread; the
        // handler is reset right after, so later code gets the default schedulers again.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        shared.colors = listOf(RenderItem(lipstick, "Lipstick", "#B03060", isRendered = true))
        products.refresh()
        shadowOf(Looper.getMainLooper()).idle()
        RxJavaPlugins.reset()

        products.addToCart(shared.colors.single())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(NativeToWebEvent.AddToCart("v-red")), toWeb)
        // single() also demands that exactly one event was tracked.
        assertTrue(tracked.single().toString().contains("v-red"))
    }

    @Test
    fun aPausedScreenStopsReportingWhileAnotherOfItsClassIsResumed() {
        // A local screen whose page views are a shared flow the test emits into directly.
        class Screen : TrackableScreen { val views = MutableSharedFlow<PageView>(); override fun pageViews() = views }
        val seen = ArrayList<PageView>()
        val tracker = TrackerManager(setOf(object : PageListener {
            override fun onPageView(pageView: PageView) { seen += pageView }
            override fun onEvent(event: PageEvent) {}
        }), CoroutineScope(Dispatchers.Unconfined))
        val first = Screen()
        val second = Screen()
        tracker.onPageStart(first)
        tracker.onPageStart(second)
        tracker.onPageStop(first)
        val view = object : PageView {}
        // Only the second screen's view is expected, because the first was stopped while the
        // second stays started; runBlocking is needed because emit is a suspending call.
        runBlocking { first.views.emit(object : PageView {}); second.views.emit(view) }
        assertEquals(listOf(view), seen)
    }
}
