/*
 * Abstract base that merges into a single type the provider, plugin and entry-point interfaces
 * used for hybrid screens, push, payment, login, calendar booking, scanning, sessions, startup and
 * service location. It declares no members, so a concrete subclass supplies every method these
 * interfaces require. Because it also implements AppInjector, an instance of such a subclass can
 * pass the AppInjector cast in InjectableActivityBase.injectMembers.
 */
package app.resources10;

import com.talsarex.hybrid.plugins.SnackbarPlugin;
import com.talsarex.main.plugins.BeautyServiceBookingPlugin;
import com.talsarex.main.plugins.LoginPlugin;
import com.talsarex.main.plugins.PluginHost;
import com.talsarex.push.preferences.PushPreferences;
import app.callbacks2.ResultSource;
import app.servicelocator.ServiceEntryPoint;
import app.plugins.RepositoryProvider;
import app.plugins.TrackerProvider;
import app.plugins.ScannerProvider;
import app.plugins.PreferencesProvider;
import app.plugins.SessionProvider;
import app.resources2.SessionStoreProvider;
import app.push3.PushProvider;
import app.push3.PushRegistry;
import app.startup.StartupInjector;
import app.resources5.SourceProvider;
import app.service.provider.DispatcherProvider;
import app.service.provider.LocaleSource;
import app.service.provider.AirshipConfigProvider;
import app.services.ServiceLocatorApi;
import paymentinit.PaymentEntryPoint;
import app.presenter.PresenterInjector;
import app.resource.ResourceInjector;
import app.monitoring.ConfigProvider;
import app.hybrid.ScreenInjector;
import app.hybrid.ScreenProvider;
import app.hybrid.MessageInjector;
import app.hybrid.TimerProvider;

/**
 * Login, logout and GJWT token storage each arrive through a separate provider nested in
 * LoginPlugin. Adding a calendar entry and parsing a calendar message arrive through two entry
 * points nested in BeautyServiceBookingPlugin.
 */
public abstract class BasePluginComponent implements MessageInjector, ScreenInjector, TimerProvider, ScreenProvider, DispatcherProvider, LocaleSource, AirshipConfigProvider, SnackbarPlugin.IdProvider, ResultSource, AppInjector, ServiceEntryPoint, PaymentEntryPoint, RepositoryProvider, BeautyServiceBookingPlugin.AddCalendarEntryEntryPoint, BeautyServiceBookingPlugin.CalendarMessageParserEntryPoint, TrackerProvider, LoginPlugin.HandleLoginUseCaseProvider, LoginPlugin.HandleLogoutUseCaseProvider, LoginPlugin.StoreGjwtTokenUseCaseProvider, ScannerProvider, PreferencesProvider, PluginHost, SessionProvider, SessionStoreProvider, PushProvider, PushRegistry, StartupInjector, PushPreferences, SourceProvider, PresenterInjector, ResourceInjector, ServiceLocatorApi, ConfigProvider, d20.a_2.a_3, h20.b_2.b_3, j20.a_2 {
}
