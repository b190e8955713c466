/*
 * Hosts the Compose feedback form. The view model comes from viewModels(), so it is built on first
 * access inside setContent and kept across configuration changes, and its loadingState drives the
 * send button. Both close paths finish the activity, returning to whatever started it.
 */
package com.talsarex.main.ui.feedback.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.base.ui.LocaleActivity
import dagger.hilt.android.AndroidEntryPoint
import feedback.FeedbackFormScreen

/** The feedback form, opened from the feedback dialog chain; it closes on back or once the sent confirmation is acknowledged. */
@AndroidEntryPoint(LocaleActivity::class)
class FeedbackFormActivity : Hilt_FeedbackFormActivity() {

    private val viewModel: FeedbackFormViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            FeedbackFormScreen(
                model = viewModel,
                loadingButtonState = viewModel.loadingState,
                onNavigationClick = ::finish,
                onCloseConfirmationDialog = ::finish,
            )
        }
    }
}
