package com.talsarex.main.ui.settings.debug

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import detection.DetectionResult
import detection.DetectionScannerLauncher
import javax.inject.Inject
import app.permission2.PermissionRequester
import app.prefs.DeviceInfo

/**
 * Developer screen for in-store detection, opened from the dev settings list.
 */
class InStoreDetectionDevActivity : InStoreDetectionDevHiltBase() {

    @Inject
    lateinit var permissionRequester: PermissionRequester

    @Inject
    lateinit var detectionRepository: DeviceInfo

    @Inject
    lateinit var scannerLauncher: DetectionScannerLauncher

    @Inject
    lateinit var result: DetectionResult

    private val viewModel: InStoreDetectionDevViewModel by viewModels()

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
        // Lets the view model release its resources each time the activity is destroyed, including
        // on configuration changes.
        viewModel.onDestroy()
    }
}
