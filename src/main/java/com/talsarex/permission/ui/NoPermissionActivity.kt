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
import permissionmodel.featureFromName
import permissionmodel.permissionFromName
import app.ui.strings.CloseDialogStrings
import app.ui.strings.CloseDialogStringsMapper
import app.ui.strings.PermissionStrings
import app.ui.strings.PermissionStringsMapper
import permissionui.BaseActivity
import permissionui.noPermissionScreen

class NoPermissionActivity : BaseActivity() {

    lateinit var permissionModel: PermissionRequester
    lateinit var permissionTracker: PermissionContext
    lateinit var getPermissionDescriptionUseCase: PermissionStringsMapper
    lateinit var getCloseDialogDescriptionUseCase: CloseDialogStringsMapper

    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both "feature" and "permission" extras are required; a missing one throws
        // IllegalStateException and the activity never shows.
        val (featureAsString, permissionAsString) = parseFeatureRequest()
        val permission = permissionAsString.permissionFromName()
        val feature = featureAsString.featureFromName()
        // Strings are looked up by the raw permission name, not by the parsed Permission value.
        val permissionStrings =
            getPermissionDescriptionUseCase.permissionStringsFor(permissionAsString)
        val closeDialogStrings = getCloseDialogDescriptionUseCase.closeDialogFor(feature)

        // Registered during onCreate, because activity result launchers must be registered before
        // the activity reaches STARTED.
        val settingsLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Leaving the settings screen with RESULT_CANCELED finishes this screen as successful
                if (it.resultCode == Activity.RESULT_CANCELED) {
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
                noPermissionScreen(
                    closeDialogError = closeDialogStrings,
                    permission = permission,
                    titleText = permissionStrings.titleText,
                    bodyText = permissionStrings.bodyText,
                    onUseCaseClosed = {
                        setResult(Activity.RESULT_CANCELED, Intent())
                        finish()
                    },
                    onUseCaseSettingsClicked = {
                        settingsLauncher.launch(buildAppSettingsIntent())
                    },
                    onUseCaseRetry = this::finish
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

    /**
     * Opens this app's own details page in system settings, addressed by a "package:" URI built
     * from packageName.
     */
    private fun buildAppSettingsIntent(): Intent =
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", packageName, null)
        }
}
