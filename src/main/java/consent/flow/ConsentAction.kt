/*
 * The consent, system-push and marketing-campaign events, mostly as accept and deny pairs. Choices
 * made from settings and a denial that shows a rationale have their own values.
 */
package consent.flow

/** Events that drive PushPermissionStateMachine. */
enum class ConsentAction {
    AcceptConsent,
    DenyConsent,
    AcceptConsentFromSettings,
    DenyConsentFromSettings,
    AcceptSystemPush,
    DenySystemPush,
    DenySystemPushShowRationale,
    AcceptMarketingCampaign,
    DenyMarketingCampaign,
    RequestMarketingCampaign,
    DisableMarketingCampaign,
    EnableMarketingCampaignFromSettings,
    DisableMarketingCampaignFromSettings,
}
