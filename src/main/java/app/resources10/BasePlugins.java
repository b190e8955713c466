/*
 * Abstract base joining the activity-level injector interfaces into one type. These cover scroll
 * snap, forced update in general and for Belgium, inbox, payment init, locale, tenant selection,
 * main UI, feedback, settings, the in-store detection dev screen, permissions, scanner and event
 * logging, together with MainPlugin. It declares nothing itself, so a concrete subclass owes all
 * of their methods.
 */
package app.resources10;

import app.scroll.snap.ScrollSnapInjector;
import app.ui.forcedupdate.BelgiumForcedUpdateActivityInjector;
import app.ui.forcedupdate.ForcedUpdateActivityInjector;
import app.inbox.di.InboxActivityInjector;
import paymentinit.PaymentInitInjector;
import com.talsarex.main.plugins.MainPlugin;
import app.ui.locale.LocaleInjector;
import app.setup.TenantSelectionActivityInjector;
import app.main.ui.MainUiInjector;
import feedback.FeedbackInjector;
import app.settings2.SettingsActivityInjector;
import com.talsarex.main.ui.settings.debug.InStoreDetectionDevActivityComponent;
import welvavex.WelvaVexInjector;
import app.ui.permission.PermissionInjector;
import app.ui.inbox.InboxInjector;
import app.scanner.di.ActivityInjector;
import app.eventlog.EventLoggerInjector;

/**
 * j20.a_2 is also implemented by BaseComponent, BaseFeatureComponent, BasePluginComponent and
 * BaseServiceComponent, so all five base types share that interface.
 */
public abstract class BasePlugins implements ScrollSnapInjector, BelgiumForcedUpdateActivityInjector, ForcedUpdateActivityInjector, InboxActivityInjector, PaymentInitInjector, MainPlugin, LocaleInjector, TenantSelectionActivityInjector, MainUiInjector, FeedbackInjector, SettingsActivityInjector, InStoreDetectionDevActivityComponent, WelvaVexInjector, PermissionInjector, InboxInjector, ActivityInjector, EventLoggerInjector, c20.a_2, g20.a_2.a_3, g20.e_2, h20.f_2.a_2, j20.a_2 {
}
