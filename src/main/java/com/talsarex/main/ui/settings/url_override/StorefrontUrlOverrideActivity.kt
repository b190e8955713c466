/*
 * Hosts the storefront URL override screen in Compose, themed with the app's primary colour, and
 * passes each of the screen's callbacks to a method of StorefrontUrlOverrideViewModel. The view
 * model owns all the state. The activity only reads the current UI state and finishes itself when
 * the user goes back.
 */
package com.talsarex.main.ui.settings.url_override

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel
import dagger.hilt.android.AndroidEntryPoint
import welvavex.ComposeBaseActivity
import welvavex.StorefrontUrlOverrideScreen
import app.theme.AppColors

@AndroidEntryPoint(ComposeBaseActivity::class)
class StorefrontUrlOverrideActivity : Hilt_StorefrontUrlOverrideActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContent {
      MaterialTheme(colors = MaterialTheme.colors.copy(primary = Color(AppColors.Instance.colorPrimary.toULong()))) {
        val model = viewModel<StorefrontUrlOverrideViewModel>()
        // Reading the State's value inside the composition makes this content recompose each time
        // the view model replaces its state object.
        val uiState = model.uiState.value

        StorefrontUrlOverrideScreen(
          uiState = uiState,
          onUrlChanged = model::onUrlInput,
          onBack = this@StorefrontUrlOverrideActivity::finish,
          onSave = model::applyAndRestart,
          onClear = model::resetAndRestartIfNeeded,
          onLocaleChanged = model::onLocaleSelectionUpdated,
          onRestart = model::deleteFromHistory,
          onConfigChanged = model::selectFromHistory,
        )
      }
    }
  }
}
