/*
 * Shows the licence list in Compose inside the locale-aware activity base.
 */
package com.talsarex.main.ui.oss

import android.os.Bundle
import androidx.activity.compose.setContent
import app.base.ui.LocaleActivity
import app.oss.ossLicensesScreen

/**
 * The open-source licences screen, opened from the settings' licences row; back closes it.
 */
class OssLicensesActivity : LocaleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back from the screen goes through the back dispatcher, so it behaves like the system
        // back.
        setContent { ossLicensesScreen { onBackPressedDispatcher.onBackPressed() } }
    }
}
