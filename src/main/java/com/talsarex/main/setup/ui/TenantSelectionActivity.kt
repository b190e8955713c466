package com.talsarex.main.setup.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.launch.IntentLaunchHandler
import app.resources3.SystemWebViewCheck
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import app.setup.SetupStartupDecider
import app.setup.TenantSelectionScreen
import javax.inject.Inject
import kotlinx.coroutines.launch
import launch.StartupController

/**
 * Activity for tenant selection.
 *
 * Shows the tenant selection UI with Jetpack Compose, backed by [TenantSelectionViewModel].
 */
@AndroidEntryPoint(AppCompatActivity::class)
class TenantSelectionActivity : Hilt_TenantSelectionActivity() {

    @Inject
    lateinit var tenantSelectionEvaluator: SetupStartupDecider

    @Inject
    lateinit var systemWebViewCheck: SystemWebViewCheck

    @Inject
    lateinit var analyseAndHandleLanguageAndStartParameterUseCase: IntentLaunchHandler

    @Inject
    lateinit var launchFromCommandLineUseCase: StartupController

    private val viewModel: TenantSelectionViewModel by viewModels()

    /**
     * Configures the Jetpack Compose content for tenant selection.
     */
    private fun showTenantSelection() {
        setContent {
            TenantSelectionScreen(
                viewModel = viewModel,
                onSelectionConfirmed = tenantSelectionEvaluator::execute,
                onNavigationIconClick = tenantSelectionEvaluator.getFinishSetup(),
                onBackPressed = ::finish
            )
        }
    }

    /**
     * The tenant screen is only composed from the callback passed to handleIntent, so nothing is
     * shown unless that handler invokes it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before any content is set, ahead of the tenant screen that depends on the language
        // and start parameters.
        systemWebViewCheck.check()

        lifecycleScope.launch {
            analyseAndHandleLanguageAndStartParameterUseCase.handleIntent { showTenantSelection() }
        }
    }

    /**
     * A launch while this activity already exists arrives here instead of onCreate; only the query
     * part of its data URI is forwarded, and a missing URI or query passes null.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        lifecycleScope.launch {
            launchFromCommandLineUseCase.handleLaunchArgs(intent.data?.query)
        }
    }

    companion object {
        /**
         * Creates an intent to start TenantSelectionActivity.
         *
         * @param context The context from which to start the activity.
         * @param fromSettings Whether the activity is started from settings.
         * @return Intent to start TenantSelectionActivity.
         */
        fun newIntent(context: Context, fromSettings: Boolean): Intent {
            return Intent(context, TenantSelectionActivity::class.java).apply {
                // Stored under the "from_settings" extra key; any reader must use the same key
                // string.
                putExtra("from_settings", fromSettings)
            }
        }
    }
}
