/*
 * Sets up the agent with collection off, so nothing is gathered until consent calls enable.
 * disable turns collection off again. Both act on the Instana singleton.
 */
package instana

import android.app.Application
import app.resources.R
import com.instana.android.Instana
import com.instana.android.core.InstanaConfig
import identity.TelemetryController
import javax.inject.Inject

/**
 * Sets up Instana's monitoring agent with the app's key and reporting URL; consent switches its collection.
 */
class InstanaWrapper @Inject constructor() : TelemetryController {

    fun init(application: Application) {
        // Collection starts disabled here, so a consent that was already given must still be
        // applied through enable after setup.
        Instana.setup(
            application,
            InstanaConfig(
                key = application.getString(R.string.instana_app_key),
                reportingURL = application.getString(R.string.instana_reporting_url),
                collectionEnabled = false,
            )
        )
    }

    override fun enable() {
        Instana.setCollectionEnabled(true)
    }

    override fun disable() {
        Instana.setCollectionEnabled(false)
    }
}
