package com.talsarex.main.ui.settings.url_override

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.lifecycle.viewmodel.compose.viewModel
import welvavex.ComposeBaseActivity
import welvavex.StorefrontUrlOverrideScreen
import app.theme.AppColors

/**
 * Debug screen for pointing the app at a different storefront URL and locale; applying or
 * resetting restarts the process.
 */
class StorefrontUrlOverrideActivity : ComposeBaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContent {
      MaterialTheme(colors = MaterialTheme.colors.copy(primary = AppColors.Instance.colorPrimary)) {
        // The ViewModel survives recomposition and configuration changes, so input is kept across
        // rotation.
        val model = viewModel<StorefrontUrlOverrideViewModel>()
        val uiState = model.uiState.value

        StorefrontUrlOverrideScreen(
          uiState = uiState,
          onUrlInput = model::onUrlInput,
          onNavigateBack = this@StorefrontUrlOverrideActivity::finish,
          onEnableOverride = model::applyAndRestart,
          onDisableOverride = model::resetAndRestartIfNeeded,
          onLocaleSelected = model::onLocaleSelectionUpdated,
          onHistoryDelete = model::deleteFromHistory,
          onHistorySelect = model::selectFromHistory,
        )
      }
    }
  }
}
