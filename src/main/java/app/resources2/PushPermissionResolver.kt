/*
 * Picks a push permission state for existing installs by matching current settings against a fixed
 * table of four flags. applyPermissionState returns early when a token is stored, the user's
 * country is France or the install is new. Otherwise resolvePermissionState parses MIGRATION_TABLE
 * and takes the first row whose PushConfig matches the campaign flag, the combined system
 * permission and channel state, the Android 13 check and the given consent, then hands its
 * ConsentState to PushPermissionStateHolder. Without a match the state is
 * ConsentDeniedFromSettings.
 */
package app.resources2

import app.prefs.AppPreferences
import app.prefs.AndroidVersionCheck as IsAndroid13OrHigher
import app.push.permission.PushPermissionStateHolder
import com.talsarex.base.locale.Country
import consent.flow.ConsentState
import installation.IsNewInstallationUseCase
import pushsync.PushSyncManager

/**
 *  This class is responsible for resolving the push permission state
 *  based on a predefined migration table and the current system state.
 */
class PushPermissionResolver @javax.inject.Inject constructor(
    private val pushPermissionStateProxy: PushPermissionStateHolder,
    private val permissionStateStorage: PushSyncManager,
    private val pushPreferences: PushPreferences,
    private val isAndroid13OrHigher: IsAndroid13OrHigher,
    private val ntsPreferences: AppPreferences,
    private val isNewInstallationUseCase: IsNewInstallationUseCase
) {
    /**
     * All four flags must be equal; system push permission counts as granted only when both the
     * permission and channel flags are set.
     */
    fun matches(config: PushConfig, consentGranted: Boolean): Boolean {
        return with(config) {
            marketingCampaignEnabled == pushPreferences.isCampaignEnabled &&
                hasSystemPushPermission == isConsentEnabled() &&
                isAndroid13OrHigher == this@PushPermissionResolver.isAndroid13OrHigher.check() &&
                wasConsentGranted == consentGranted
        }
    }

    private fun isConsentEnabled(): Boolean =
        pushPreferences.isSystemPermissionGranted && pushPreferences.isChannelActive

    /**
     * Resolve current state based on the migration table.
     */
    private fun resolvePermissionState(consentGranted: Boolean): ConsentState {
        // The table is parsed again on every call.
        val migrationTable = parseMigrationTable(MIGRATION_TABLE)

        // The sixteen rows are distinct and cover every combination of the four flags, so exactly
        // one row matches and the fallback is not reached with this table.
        return migrationTable.firstOrNull { (config, _) ->
            matches(config, consentGranted)
        }?.second
        ?: ConsentState.ConsentDeniedFromSettings
    }

    /**
     * Each row is comma-separated: Android 13, marketing campaign, consent, system push, state
     * name; a flag is on only when its trimmed text is exactly 1. Example:
     * 0,0,1,1,MarketingCampaignDenied means consent and system push are granted but the campaign
     * is off, below Android 13. An unknown state name throws, and a row with fewer than five
     * columns fails on indexing.
     */
    fun parseMigrationTable(
        migrationTableAsRowsOfStrings: List<String>
    ): List<Pair<PushConfig, ConsentState>> {

        fun String.isEnabled() = this == "1"

        return migrationTableAsRowsOfStrings.map { line ->
            val columns = line.split(",")
            PushConfig(
                isAndroid13OrHigher = columns[0].trim().isEnabled(),
                marketingCampaignEnabled = columns[1].trim().isEnabled(),
                wasConsentGranted = columns[2].trim().isEnabled(),
                hasSystemPushPermission = columns[3].trim().isEnabled()
            ) to (ConsentState.fromName(columns[4].trim())
                ?: error("Illegal state: ${columns[4].trim()}"))
        }
    }

    /**
     * Field order matches the table columns, not the order checked in matches.
     */
    data class PushConfig(
        val isAndroid13OrHigher: Boolean,
        val marketingCampaignEnabled: Boolean,
        val wasConsentGranted: Boolean,
        val hasSystemPushPermission: Boolean
    )

    fun applyPermissionState(consentGranted: Boolean) {
        /**
         * Does nothing when migration is skipped; otherwise sets exactly one state.
         */
        if (shouldSkipMigration()) return
        val state = resolvePermissionState(consentGranted)
        pushPermissionStateProxy.setState(state)
    }

    private fun shouldSkipMigration(): Boolean {
        // Any one of the three conditions skips, so only existing installs without a stored token
        // and outside France are migrated.
        return permissionStateStorage.hasStoredToken() ||
            ntsPreferences.locale.country == Country.FRANCE ||
            isNewInstallationUseCase.execute()
    }

    /**
     * In every row pair differing only in the Android 13 column the state is the same: no consent
     * gives ConsentDeniedFromSettings, consent without system push gives SystemPushDenied, and
     * with both the campaign flag decides between MarketingCampaignDenied and AllSystemsGreen.
     * Only the string list is parsed, so the KDoc table must be kept in step with it by hand.
     */
    companion object {
        /**
         * SD_ANDROID_13 MARKETING_CAMPAIGN SD_USER_CONSENT SD_SYS_PUSH CurrentState
         * “1"                     “0" 				“0"                    “0"                ConsentDeniedFromSettings
         * “0"                      “0"                    “0"                    “0"                ConsentDeniedFromSettings
         * “0"                      “1"                    “0"                    “0"                ConsentDeniedFromSettings
         * “0"                      “0"                    “1"                    “0"                SystemPushDenied
         * “0"                      “0"                    “0"                    “1"                ConsentDeniedFromSettings
         * “1"                      “1"                    “0"                    “0"                ConsentDeniedFromSettings
         * “1"                      “0"                    “1"                    “0"                SystemPushDenied
         * “1"                      “0"                    “0"                    “1"                ConsentDeniedFromSettings
         * “0"                      “1"                    “1"                    “0"                SystemPushDenied
         * “0"                      “1"                    “0"                    “1"                ConsentDeniedFromSettings
         * “0"                      “0"                    “1"                    “1"                MarketingCampaignDenied
         * “1"                      “1"                    “1"                    “0"                SystemPushDenied
         * “1"                      “1"                    “0"                    “1"                ConsentDeniedFromSettings
         * “1"                      “0"                    “1"                    “1"                MarketingCampaignDenied
         * “0"                      “1"                    “1"                    “1"                AllSystemsGreen
         * “1"                      “1"                    “1"                    “1"                AllSystemsGreen
         */
        private val MIGRATION_TABLE = listOf(
            "1,                         0,                      0,                   0,           ConsentDeniedFromSettings",
            "0,                         0,                      0,                   0,           ConsentDeniedFromSettings",
            "0,                         1,                      0,                   0,           ConsentDeniedFromSettings",
            "0,                         0,                      1,                   0,           SystemPushDenied",
            "0,                         0,                      0,                   1,           ConsentDeniedFromSettings",
            "1,                         1,                      0,                   0,           ConsentDeniedFromSettings",
            "1,                         0,                      1,                   0,           SystemPushDenied",
            "1,                         0,                      0,                   1,           ConsentDeniedFromSettings",
            "0,                         1,                      1,                   0,           SystemPushDenied",
            "0,                         1,                      0,                   1,           ConsentDeniedFromSettings",
            "0,                         0,                      1,                   1,           MarketingCampaignDenied",
            "1,                         1,                      1,                   0,           SystemPushDenied",
            "1,                         1,                      0,                   1,           ConsentDeniedFromSettings",
            "1,                         0,                      1,                   1,           MarketingCampaignDenied",
            "0,                         1,                      1,                   1,           AllSystemsGreen",
            "1,                         1,                      1,                   1,           AllSystemsGreen"
        )
    }
}
