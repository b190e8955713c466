/*
 * Shows the inbox Compose screen in a Hilt-injected activity under the Material theme. The
 * injected page listener reaches the screen through a composition local, and the screen's exit
 * callback finishes the activity.
 */
package com.talsarex.inbox.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import app.base.ui.LocaleActivity
import app.inbox.di.InboxScreen
import app.lifecycle.PageListener
import app.sylarex.pages.LocalTracker as LocalPageTracker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(LocaleActivity::class)
class InboxActivity : Hilt_InboxActivity() {

    @Inject lateinit var tracker: PageListener

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run first, because Hilt injects tracker during super.onCreate, and reading the
        // lateinit field earlier would throw.
        super.onCreate(savedInstanceState)

        setContent {
            MaterialTheme {
                // Composables below read the tracker from LocalPageTracker rather than taking it
                // as a parameter.
                CompositionLocalProvider(LocalPageTracker provides tracker) {
                    InboxScreen(
                        handleInboxExit = { this@InboxActivity.finish() }
                    )
                }
            }
        }
    }
}
