/*
 * Static setters, each assigning one dependency straight into a field of SettingsActivity. Several
 * method names describe something other than the field they set, so pick the method by its
 * parameter type.
 */
package app.settings2;

import com.talsarex.main.ui.settings.SettingsActivity;

import app.resources2.SessionStore;
import app.push2.NtsTokenProvider;
import notify.push.SubscriptionIdProvider;
import storefront.FeatureFlagState;
import app.prefs.AppPreferences;
import app.push.permission.PushPermissionManager;
import app.push4.CheckAndUpdateStoredSystemPushPermissionUseCase;
import app.push4.PushInformationUpdateTrigger;

public abstract class SettingsActivityFieldInjector {
  /**
   * Assigns the permission check use case, not a settings repository.
   */
  public static void injectSettingsRepo(SettingsActivity instance,
      CheckAndUpdateStoredSystemPushPermissionUseCase useCase) {
    instance.checkAndUpdatePermissionUseCase = useCase;
  }

  public static void injectPreferenceStore(SettingsActivity instance, FeatureFlagState featureFlagState) {
    instance.featureFlagState = featureFlagState;
  }

  /**
   * Sets appPreferences, not a config provider.
   */
  public static void injectConfigProvider(SettingsActivity instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  /**
   * Sets ntsTokenProvider, not a billing client.
   */
  public static void injectBillingClient(SettingsActivity instance, NtsTokenProvider tokenProvider) {
    instance.ntsTokenProvider = tokenProvider;
  }

  /**
   * Sets subscriptionIdProvider, with no theme involved.
   */
  public static void injectThemeManager(SettingsActivity instance, SubscriptionIdProvider idProvider) {
    instance.subscriptionIdProvider = idProvider;
  }

  /**
   * Sets sessionStore rather than a navigator.
   */
  public static void injectNavigator(SettingsActivity instance, SessionStore sessionStore) {
    instance.sessionStore = sessionStore;
  }

  /**
   * Sets pushInformationUpdateTrigger, not an analytics object.
   */
  public static void injectAnalytics(SettingsActivity instance,
      PushInformationUpdateTrigger updateTrigger) {
    instance.pushInformationUpdateTrigger = updateTrigger;
  }

  /**
   * Sets pushPermissionManager, not a logger.
   */
  public static void injectLogger(SettingsActivity instance, PushPermissionManager permissionManager) {
    instance.pushPermissionManager = permissionManager;
  }
}
