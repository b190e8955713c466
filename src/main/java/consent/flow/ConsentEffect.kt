/*
 * Instructions that the push-consent state machine emits for its screen to carry out.
 */
package consent.flow

/** UI effects that PushPermissionStateMachine sends out. */
enum class ConsentEffect {
    CheckSystemPushPermissions,
    ShowNoPermissionRationale,
    ShowConsentNeededDialog,
    NavigateBackToSettings,
    ShowMarketingCampaignDialog,
}
