/*
 * Shows a Compose screen that explains a missing permission and offers to open this app's system
 * settings page. It then reports the outcome to the caller through the activity result. onCreate
 * reads the required "feature" and "permission" extras, looks up texts for them, registers the
 * settings launcher and passes everything to displayUI. The callbacks end the activity in three
 * ways: RESULT_OK after coming back from settings, RESULT_CANCELED from the close button, and a
 * plain finish on back.
 */
package com.talsarex.permission.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.MaterialTheme
import app.permission2.Permission
import app.permission2.PermissionContext
import app.permission2.PermissionRequester
import app.permission2.featureFromName
import app.permission2.permissionFromName
import app.ui.strings.CloseDialogStrings
import app.ui.strings.CloseDialogStringsMapper
import app.ui.strings.PermissionStrings
import app.ui.strings.PermissionStringsMapper
import app.base.ui.LocaleActivity as BaseActivity
import app.ui.permission.NoPermissionScreen as noPermissionScreen
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
open class NoPermissionActivity : Hilt_NoPermissionActivity() {

    /**
     * Hilt fills these fields during super.onCreate, so they must not be read before that call.
     */
    @Inject lateinit var permissionModel: PermissionRequester
    @Inject lateinit var permissionTracker: PermissionContext
    @Inject lateinit var getPermissionDescriptionUseCase: PermissionStringsMapper
    @Inject lateinit var getCloseDialogDescriptionUseCase: CloseDialogStringsMapper

    companion object

    open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws IllegalStateException if either extra is absent, which ends onCreate; the feature
        // extra is checked first.
        val (featureAsString, permissionAsString) = parseFeatureRequest()
        val permission = permissionAsString.permissionFromName()
        val feature = featureAsString.featureFromName()
        val permissionStrings =
            getPermissionDescriptionUseCase.permissionStringsFor(permissionAsString)
        val closeDialogStrings = getCloseDialogDescriptionUseCase.closeDialogFor(feature)

        // This is registered in onCreate because a result launcher must be registered before the
        // activity reaches STARTED; launching it later from a click is allowed.
        val settingsLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Leaving the settings screen with RESULT_CANCELED finishes this screen as successful
                if (it.resultCode == Activity.RESULT_CANCELED) {
                    // Only RESULT_CANCELED gets here; any other result code leaves this screen
                    // open.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

        displayUI(
            settingsLauncher,
            permission,
            permissionStrings,
            closeDialogStrings,
        )
    }

    private fun displayUI(
        settingsLauncher: ActivityResultLauncher<Intent>,
        permission: Permission,
        permissionStrings: PermissionStrings,
        closeDialogStrings: CloseDialogStrings,
    ) {
        setContent {
            MaterialTheme {
                // Back calls finish without setResult, so the caller gets the default
                // RESULT_CANCELED with no data, whereas the close button returns RESULT_CANCELED
                // with an empty Intent.
                noPermissionScreen(
                    closeDialogStrings = closeDialogStrings,
                    douglasPermission = permission,
                    titleText = permissionStrings.title,
                    bodyText = permissionStrings.body,
                    onCloseClick = {
                        setResult(Activity.RESULT_CANCELED, Intent())
                        finish()
                    },
                    onOpenSettingsClick = {
                        settingsLauncher.launch(buildAppSettingsIntent())
                    },
                    onBackPressed = this::finish
                )
            }
        }
    }

    private fun parseFeatureRequest(): Pair<String, String> {
        val featureAsString = intent?.extras?.getString("feature")
            ?: throw IllegalStateException("Feature cannot be null")
        val permissionAsString = intent?.extras?.getString("permission")
            ?: throw IllegalStateException("Permission cannot be null")
        return Pair(featureAsString, permissionAsString)
    }

    private fun buildAppSettingsIntent(): Intent =
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The "package:<packageName>" URI makes settings open this app's own details page.
            data = Uri.fromParts("package", packageName, null)
        }
}
