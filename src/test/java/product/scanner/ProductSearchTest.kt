package product.scanner

import app.connectivity.ConnectivityMonitor
import app.coroutines.CoroutineScopeFactory
import app.coroutines.DispatcherHolder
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
import app.result.Result
import backend.LoopbackBackend
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.talsarex.scanner.data.ProductSearchFailure
import http.DefaultHeaders
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import productsearch.ProductSearchRepository
import storefront.FeatureFlagState

/** A scanned EAN is searched on the backend (loopback): a known product gives its detail page, an unknown one "not found". */
@RunWith(RobolectricTestRunner::class)
class ProductSearchTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() = LoopbackBackend.start()

    @After
    fun stopBackend() = LoopbackBackend.stop()

    private fun search(code: String, online: Boolean = true): List<Result> {
        val prefs = AppPreferences.getInstance(app)
        val dispatchers = DispatcherHolder()
        val storefront = PreferencesModule.provideCustomStorefrontStore(prefs)
        val urls = EnvironmentResolver(StorefrontSettings(prefs, UrlValidator(), storefront), app.assets,
            CoroutineScopeFactory.newIoScope(dispatchers), dispatchers)
        val client = StartModule.provideHttpClientFactory(app, NetworkInterceptors(FeatureFlagState(app),
            MandatoryHeadersInterceptor(DefaultHeaders("1", "test")), HttpLoggingInterceptor(), ChuckerInterceptor(app)))
        val network = object : ConnectivityMonitor {
            override fun start() {}
            override suspend fun awaitConnectivity() = online
        }
        val useCase = ProductSearchUseCase(ProductSearchRepository(ServiceRepository(RetrofitServices(client), urls, storefront)), network)
        val ean = InputParser().parseEan(EanNormalizer().normalizeEan(code))!!
        return runBlocking { useCase.searchByScannedCode(ean, false).toList() }
    }

    @Test
    fun knownProductGivesItsDetailPage() {
        assertEquals(listOf(Result.loading, Result.Success("http://127.0.0.1:8765/shop/p/p-lip")), search("4006000111117"))
    }

    @Test
    fun unknownProductIsNotFound() {
        val result = search("4006000111124").last() as Result.Failure
        assertEquals(ProductSearchFailure.ProductNotFound(null), result.value)
    }

    @Test
    fun offlineSearchNeverReachesTheBackend() {
        assertEquals(listOf(Result.Failure(ProductSearchFailure.NoInternet)), search("4006000111117", online = false))
    }
}
