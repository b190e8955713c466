/*
 * Shows a fixed French-language recommendation to Belgian customers to install another app, built
 * directly in onCreate rather than taken from ForcedUpdater. The status goes into
 * BelgiumForcedUpdateScreen together with the current app store's badge and two handlers. The
 * update handler opens a Play Store listing through an ACTION_VIEW intent. The skip handler
 * persists the user's choice and closes the screen.
 */
package com.talsarex.forced_update.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import appstore.AppStoreUseCase
import com.talsarex.forced_update.domain.ForcedUpdateStatus
import app.prefs.AppPreferences
import app.base.ui.LocaleActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.ui.forcedupdate.BelgiumForcedUpdateScreen

@AndroidEntryPoint(LocaleActivity::class)
class BelgiumForcedUpdateActivity : Hilt_BelgiumForcedUpdateActivity() {

    @Inject lateinit var getAppStoreUseCase: AppStoreUseCase
    @Inject lateinit var ntsPreferences: AppPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val status = ForcedUpdateStatus.UpdateRecommended(
            title = "Cher client belge",
            text = "Pour améliorer nos services, nous avons développé une nouvelle application pour vous. Veuillez installer notre nouvelle application \"Belleza\" depuis le Google Play Store via le lien ci-dessous. Vous pouvez vous connecter avec votre compte actuel, puis désinstaller l'application Parfumelle.\n\nVeuillez noter que pour une livraison en Belgique, vous devez utiliser la nouvelle application \"Belleza\". Si vous êtes en France, vous pouvez ignorer cette information.\n\nVos experts beauté !",
        )

        setupUI(status)
    }

    private fun setupUI(status: ForcedUpdateStatus) {
        setContent {
            // Skipping is the only path that writes the preference, and it sets the flag to false
            // before finish(). Pressing update leaves both the flag and the activity as they are.
            BelgiumForcedUpdateScreen(
                status = status,
                appStoreBadge = getAppStoreUseCase.appStore().imageFormat(),
                onUpdateClickHandler = ::openGooglePlayListing,
                onSkipClickHandler = {
                    ntsPreferences.isShouldShowBelgiumForcedUpdate = false
                    finish()
                }
            )
        }
    }

    private fun openGooglePlayListing() {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://play.google.com/store/apps/details?id=com.example.app")
        )
        startActivity(intent)
    }
}
