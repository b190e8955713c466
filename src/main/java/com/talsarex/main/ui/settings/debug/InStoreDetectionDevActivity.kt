package com.talsarex.main.ui.settings.debug

import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.base.ui.LocaleActivity
import app.countdown.CountdownTimer
import app.resources5.Startable as DetectionScannerLauncher
import app.wifi.WifiStateReceiver
import app.coroutines.CoroutineScopeFactory
import app.coroutines.DispatcherHolder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.cancel
import app.permission2.PermissionRequester
import app.prefs.DeviceInfo

/**
 * Developer screen for in-store detection, opened from the dev settings list.
 */
@AndroidEntryPoint(LocaleActivity::class)
class InStoreDetectionDevActivity : Hilt_InStoreDetectionDevActivity() {

    @Inject
    lateinit var permissionRequester: PermissionRequester

    @Inject
    lateinit var detectionRepository: DeviceInfo

    @Inject
    lateinit var scannerLauncher: DetectionScannerLauncher

    @Inject
    lateinit var wifiDetector: WifiStateReceiver

    @Inject
    lateinit var dispatchers: DispatcherHolder

    private val viewModel: InStoreDetectionDevViewModel by viewModels {
        viewModelFactory {
            initializer {
                // The view model outlives this activity across configuration changes, so its timer runs
                // on a scope of its own that ends when the view model is cleared.
                val timerScope = CoroutineScopeFactory.newUiScope(dispatchers)
                InStoreDetectionDevViewModel(detectionRepository, permissionRequester, getSystemService(ConnectivityManager::class.java),
                    wifiDetector, applicationContext.getSystemService(WifiManager::class.java), CountdownTimer(timerScope))
                    .apply { addCloseable { timerScope.cancel() } }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Back in the composable goes through the dispatcher, so any registered back callbacks
            // still run before the activity finishes.
            inStoreDetectionDevScreen(viewModel) { onBackPressedDispatcher.onBackPressed() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the view model release its resources when the activity goes for good; across
        // configuration changes the retained view model keeps monitoring for the new activity.
        if (!isChangingConfigurations) viewModel.stopMonitoring()
    }
}
