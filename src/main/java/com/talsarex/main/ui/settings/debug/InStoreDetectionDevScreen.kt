/*
 * Test screen that reads its data from the view model on every composition: device info, Wi-Fi
 * status, in-store state and the saved network names. User actions go back as view model calls,
 * such as requesting the permission, adding or removing a name, and starting or stopping the
 * timer. NetworkLabel and NetworkActions draw one row of the list.
 */
package com.talsarex.main.ui.settings.debug

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The in-store detection test screen: device data, the Wi-Fi state, the store SSIDs with add and remove, the
 * location permission and the SSID timeout timer.
 */
@Composable
fun inStoreDetectionDevScreen(viewModel: InStoreDetectionDevViewModel, onBack: () -> Unit) {
    Scaffold(topBar = {
        TopAppBar(title = { Text("Wifi Detector Test Suite") }, navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
        })
    }) { padding ->
        Column(Modifier.padding(padding).padding(8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Device release, SDK level and model, all taken from the view model.
            Text("Android ${viewModel.release} (SDK ${viewModel.sdkVersion}), ${viewModel.model}")
            Text("Wifi: ${viewModel.statusMessage()}")
            Text(if (viewModel.inStore.value) "In store" else "Not in store")
            // The permission button shows only while location is not granted.
            if (!viewModel.locationGranted.value) {
                Button(onClick = viewModel::requestLocationAndRefresh) { Text("Request location permission") }
            }
            // The current SSID can be added only when Wi-Fi is ready and the SSID counts as a
            // candidate. Otherwise the row is hidden.
            if (viewModel.isWifiReady() && viewModel.isSsidCandidate()) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Weight 3 lets the label take the width that the add button leaves.
                    NetworkLabel(viewModel.ssid.value, Modifier.weight(3f))
                    IconButton(onClick = { viewModel.addWifiName(viewModel.ssid.value) }) { Icon(Icons.Filled.Add, null) }
                }
            }
            val timerRunning = viewModel.timer.isRunningFlow.value
            // One button toggles the timer. While it runs, the label shows the remaining seconds,
            // for example "Stop timer (12 s)".
            Button(onClick = if (timerRunning) viewModel::stopTimer else viewModel::startTimer) {
                Text(if (timerRunning) "Stop timer (${viewModel.timer.remainingSecondsFlow.value} s)" else "Start timer")
            }
            LazyColumn {
                // The list has no keys, so its rows are tracked by position.
                items(viewModel.wifiNames.value) { networkName ->
                    Column {
                        // The guest network shows only its label
                        if (networkName != "Example Guest") {
                            Row {
                                // Label and delete button share the row 3 to 1, so the label gets
                                // three quarters of the width.
                                Box(Modifier.weight(3f)) { NetworkLabel(networkName) }
                                Box(Modifier.weight(1f)) { NetworkActions(networkName, viewModel) }
                            }
                        } else {
                            // No delete button, so this name can't be removed from here.
                            NetworkLabel(networkName)
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun NetworkLabel(name: String, modifier: Modifier = Modifier, height: Dp = 50.dp, color: Color = Color.Unspecified) {
    // 50 dp tall by default, with the text centred vertically at the start.
    Box(modifier.height(height), contentAlignment = Alignment.CenterStart) { Text(name, color = color) }
}

@Composable
fun NetworkActions(name: String, viewModel: InStoreDetectionDevViewModel) {
    // Removes by name, so every entry equal to that name is affected in the same way.
    IconButton(onClick = { viewModel.removeWifiName(name) }) { Icon(Icons.Filled.Delete, null) }
}
