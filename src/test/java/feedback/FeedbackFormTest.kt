package feedback

import android.os.Looper
import app.connectivity.ConnectivityMonitor
import app.coroutines.CoroutineScopeFactory
import app.coroutines.DispatcherHolder
import app.device.AndroidVersion
import app.di.StartModule
import app.di.modules.PreferencesModule
import app.environment.EnvironmentResolver
import app.environment.StorefrontSettings
import app.factory.RetrofitServices
import app.factory.ServiceRepository
import app.feedback.FeedbackApiModelBuilder
import app.feedback.FeedbackMessageCreator
import app.feedback.FeedbackSubmitter as FeedbackRepository
import app.feedback2.FeedbackSubmitter
import app.feedback2.FieldValidator
import app.network3.MandatoryHeadersInterceptor
import app.network3.NetworkInterceptors
import app.prefs.AppPreferences
import app.prefs.BuildConfigInfo
import app.prefs.BuildConfigInfoProvider
import app.prefs.DeviceInfo
import app.prefs.UrlValidator
import app.strings2.ResourceProvider
import backend.LoopbackBackend
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.talsarex.main.ui.feedback.ui.FeedbackFormViewModel
import http.DefaultHeaders
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storefront.FeatureFlagState
import ui.feedback.EmailValidator

/** The feedback form is sent to the backend (loopback) once its required fields are filled; with one empty, nothing is sent. */
@RunWith(RobolectricTestRunner::class)
class FeedbackFormTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() = LoopbackBackend.start()

    @After
    fun stopBackend() {
        LoopbackBackend.state.remove("feedback.received")
        LoopbackBackend.stop()
    }

    private fun form(): FeedbackFormViewModel {
        val prefs = AppPreferences.getInstance(app)
        val dispatchers = DispatcherHolder()
        val storefront = PreferencesModule.provideCustomStorefrontStore(prefs)
        val urls = EnvironmentResolver(StorefrontSettings(prefs, UrlValidator(), storefront), app.assets,
            CoroutineScopeFactory.newIoScope(dispatchers), dispatchers)
        val client = StartModule.provideHttpClientFactory(app, NetworkInterceptors(FeatureFlagState(app),
            MandatoryHeadersInterceptor(DefaultHeaders("1", "test")), HttpLoggingInterceptor(), ChuckerInterceptor(app)))
        val backend = ServiceRepository(RetrofitServices(client), urls, storefront)
        val resources = ResourceProvider(app, prefs)
        val build = object : BuildConfigInfoProvider {
            override fun get() = BuildConfigInfo("1", "1.0", app.packageName, "debug")
        }
        val online = object : ConnectivityMonitor {
            override fun start() {}
            override suspend fun awaitConnectivity() = true
        }
        return FeedbackFormViewModel(FieldValidator(EmailValidator()),
            FeedbackApiModelBuilder(resources, FeedbackMessageCreator(resources, DeviceInfo(), build, app, AndroidVersion())),
            FeedbackSubmitter(FeedbackRepository(backend)), online)
    }

    private fun FeedbackFormViewModel.fill(name: String, message: String) {
        updateField(FeedbackField.NAME, name)
        updateField(FeedbackField.EMAIL, "kim@example.org")
        validateEmail("kim@example.org")
        updateField(FeedbackField.MESSAGE, message)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun filledFormIsSentToTheBackend() {
        val model = form()
        model.fill("Kim", "The scanner is great")
        model.sendFeedback()
        waitFor { model.showConfirmationDialog.value }

        assertTrue(model.showConfirmationDialog.value)
        val sent = LoopbackBackend.state["feedback.received"]!!
        assertTrue(sent, sent.contains("\"email\":\"kim@example.org\"") && sent.contains("The scanner is great"))
    }

    @Test
    fun emptyMessageIsNotSent() {
        val model = form()
        model.fill("Kim", "")
        model.sendFeedback()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(FieldValidationState.INVALID, model.uiState.value.feedback.validation)
        assertNull(LoopbackBackend.state["feedback.received"])
        assertTrue(!model.loadingState.isLoading.value)
    }
}
