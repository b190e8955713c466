/*
 * Runs the mirror's view models against a loopback backend through the app's own network stack:
 * stored preferences, the environment resolver, the HTTP client with its interceptors, and
 * Retrofit services. The @Before and @After pair swaps and restores RxJava's io scheduler and
 * starts and stops the backend around each test. Each test triggers one load and then polls the
 * relevant LiveData with waitFor until it holds a value or an error.
 */
package com.talsarex.seldaro

import app.coroutines.CoroutineScopeFactory
import app.coroutines.DispatcherHolder
import app.data.network.ErrorMapper
import app.di.StartModule
import app.di.modules.PreferencesModule
import app.environment.EnvironmentResolver
import app.environment.StorefrontSettings
import app.factory.RetrofitServices
import app.factory.ServiceRepository
import app.network3.MandatoryHeadersInterceptor
import app.network3.NetworkInterceptors
import app.prefs.AppPreferences
import app.prefs.UrlValidator
import app.colors.ColorItemFactory
import app.render.ProductRemoteRepository
import app.render.SharedDataRepository
import app.seldaro.api.GetSelverelApiVersionUseCase
import backend.LoopbackBackend
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.talsarex.seldaro.model.ColorItem
import com.talsarex.seldaro.ui.bm_looks.SelectLookVM
import com.talsarex.seldaro.ui.bm_testme.TestMeVM
import http.DefaultHeaders
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storefront.FeatureFlagState

/** The mirror's data from the backend's beauty-mirror API (urlconfig.json's appShire service on loopback). */
@RunWith(RobolectricTestRunner::class)
class MirrorApiTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One SharedDataRepository per test instance, handed to each view model the test builds.
     */
    private val shared = SharedDataRepository()

    @Before
    fun start() {
        // The view models load on io (run at once here) and deliver on the main looper, which waitFor runs.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The backend must be up before api() resolves its URLs and a view model makes the first
        // request.
        LoopbackBackend.start()
    }

    @After
    fun stop() {
        // reset clears every RxJava hook, so later tests get the normal io scheduler again.
        RxJavaPlugins.reset()
        LoopbackBackend.stop()
    }

    private fun api(): ProductRemoteRepository {
        val prefs = AppPreferences.getInstance(app)
        val dispatchers = DispatcherHolder()
        val storefront = PreferencesModule.provideCustomStorefrontStore(prefs)
        // Service URLs are resolved from the app's assets together with the stored storefront
        // settings and the custom storefront store.
        val urls = EnvironmentResolver(StorefrontSettings(prefs, UrlValidator(), storefront), app.assets,
            CoroutineScopeFactory.newIoScope(dispatchers), dispatchers)
        // The client carries the mandatory default headers plus logging and Chucker interceptors,
        // each wrapped in NetworkInterceptors.
        val client = StartModule.provideHttpClientFactory(app, NetworkInterceptors(FeatureFlagState(app),
            MandatoryHeadersInterceptor(DefaultHeaders("1", "test")), HttpLoggingInterceptor(), ChuckerInterceptor(app)))
        return ProductRemoteRepository(ServiceRepository(RetrofitServices(client), urls, storefront), GetSelverelApiVersionUseCase())
    }

    private fun waitFor(check: () -> Boolean) {
        // Up to 400 rounds of 50 ms, about 20 s: each round checks, sleeps, then runs the main
        // looper's pending tasks so delivered LiveData values land. If time runs out, the final
        // assertTrue fails on one last check.
        repeat(400) { if (check()) return; Thread.sleep(50); org.robolectric.shadows.ShadowLooper.idleMainLooper() }
        assertTrue(check())
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun variantPassedByTheWebPageLoadsItsProductAndColours() {
        val testMe = TestMeVM(app, api(), shared, ColorItemFactory())
        testMe.loadProduct("v-red")
        // Waits on colors and then reads the title, which comes from the same product load.
        waitFor { testMe.colors.value != null }
        assertEquals("Selda Velvet Lips", testMe.getProductTitle().value)
        // content is cast to List<ColorItem> without a check, which is why the method suppresses
        // UNCHECKED_CAST; the titles keep the order of the backend's answer.
        assertEquals(listOf("Ruby", "Nude"), (testMe.colors.value!!.content as List<ColorItem>).map { it.title })
    }

    @Test
    fun looksAreListed() {
        val looks = SelectLookVM(app, api(), shared)
        looks.loadLooks()
        waitFor { looks.getLooksData().value != null }
        assertEquals(listOf("Evening Glow", "Day Nude"), looks.getLooksData().value!!.peekContent().looks.map { it.title })
    }

    @Test
    fun unknownVariantIsAnApiError() {
        val testMe = TestMeVM(app, api(), shared, ColorItemFactory())
        testMe.loadProduct("v-unknown")
        waitFor { testMe.getErrorLiveData().value != null }
        // An unknown variant is reported through the error LiveData as ErrorMapper.NoResults.
        assertTrue(testMe.getErrorLiveData().value!!.content is ErrorMapper.NoResults)
    }
}
