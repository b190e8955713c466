/*
 * Builds the Airship options through AirshipConfigProvider, with SecureConfig reading from
 * JNIWrapper, and pins production mode and the key values the native library yields.
 */
package app.secure

import app.config.AirshipConfigProvider
import app.prefs.AppPreferences
import com.talsarex.secure.JNIWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Airship options take their keys from SecureConfig, which reads them from JNIWrapper's native library (a stand-in with no secret). */
@RunWith(RobolectricTestRunner::class)
class SecureConfigTest {
    @Test
    fun airshipOptionsComeFromTheSecretLibrary() {
        val app = RuntimeEnvironment.getApplication()
        // The provider takes the app-wide AppPreferences instance, so any settings stored earlier
        // in the process also feed getOptions.
        val options = AirshipConfigProvider(SecureConfig(JNIWrapper()), app, AppPreferences.getInstance(app)).getOptions()
        assertEquals(true, options.inProduction)
        assertEquals("", options.productionAppKey)
        assertEquals("", options.developmentAppSecret)
    }
}
