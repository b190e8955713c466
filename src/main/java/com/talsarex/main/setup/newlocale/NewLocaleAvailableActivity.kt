/*
 * Shows the screen offered when a new app locale becomes available. newIntent encodes the target
 * locale as JSON in an extra. onCreate decodes that extra and hands the locale to the view model
 * before composing the screen, and it finishes at once if the extra is missing.
 */
package com.talsarex.main.setup.newlocale

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.base.ui.LocaleActivity
import dagger.hilt.android.AndroidEntryPoint
import app.ui.locale.NewLocaleAvailableScreen
import com.talsarex.base.locale.AppLocale
import kotlinx.serialization.json.Json

@AndroidEntryPoint(LocaleActivity::class)
class NewLocaleAvailableActivity : Hilt_NewLocaleAvailableActivity() {

    private val viewModel: NewLocaleAvailableViewModel by viewModels()

    private fun handleLocaleIntent(): Boolean {
        // Returns true only when the extra is present and decodes. A malformed string makes
        // decodeFromString throw rather than return false.
        intent?.getStringExtra(NEW_LOCALE)
            ?.let { json -> Json.decodeFromString(AppLocale.serializer(), json) }
            ?.let { selectedLocale ->
                viewModel.selectLocale(selectedLocale)

                return true
            }

        return false
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (handleLocaleIntent().not()) {
            finish()
            return
        }

        setContent {
            // onLocaleKept closes the screen when the confirmed locale equals the current one.
            NewLocaleAvailableScreen(viewModel, onLocaleKept = { finish() })
        }
    }

    companion object {
        private const val NEW_LOCALE = "new_locale"
        fun newIntent(target: AppLocale, activity: Activity): Intent {
            return Intent(activity, NewLocaleAvailableActivity::class.java).apply {
                putExtra(NEW_LOCALE, Json.encodeToString(AppLocale.serializer(), target))
            }
        }
    }
}
