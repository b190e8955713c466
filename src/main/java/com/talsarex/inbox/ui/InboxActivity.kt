package com.talsarex.inbox.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import app.inbox.di.BaseInboxActivity
import inboxbase.InboxScreen
import app.lifecycle.PageListener
import trackingui.LocalPageTracker

class InboxActivity : BaseInboxActivity() {

    /**
     * Must be assigned before the composition below reads it; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tracker: PageListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            MaterialTheme {
                // Composables under InboxScreen read the tracker from LocalPageTracker, not a
                // parameter.
                CompositionLocalProvider(LocalPageTracker provides tracker) {
                    InboxScreen(
                        onNavigateBack = { this@InboxActivity.finish() }
                    )
                }
            }
        }
    }
}
