/*
 * Runs the app under Robolectric against a local server and checks what the fraud SDK sends.
 * freshProcess resets the SDK's singletons before each Application init. @Before then waits for
 * the ACTIVE state, and @After swaps the server and resets the singletons again. Tests read from
 * server.received and server.events. The await and idle helpers drive both the main looper's clock
 * and real time, because the SDK also works on its own threads.
 */
package app.aldabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import aldabex.server.AldabexServer;
import app.model.EventType;
import app.prefs.AppPreferences;
import app.shell.WebPage;
import com.aldabex.mobile.fortersdk.AldabexSdk;
import com.aldabex.mobile.fortersdk.DeviceIds;
import com.aldabex.mobile.fortersdk.LifecycleState;
import com.aldabex.mobile.fortersdk.Logger;
import com.talsarex.base.locale.AppLocale;
import com.talsarex.base.locale.Country;
import com.talsarex.base.locale.Language;
import com.talsarex.main.DouglasApplication;
import com.talsarex.main.ui.MainActivity;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowNetwork;

/**
 * The fraud SDK from the start: the manifest's Application inits it (AldabexInitializer) against its loopback
 * server, MainActivity's resume is tracked and its WebView gets the `ftr__mob` bridge; then the error branches.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the https stand-in, started before the sandbox's set-up, is the JDK's
public class FraudSdkTest {
    private static AldabexServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    /** The stand-in starts before Robolectric creates the Application, whose onCreate inits the SDK. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = AldabexServer.startForRun();
        freshProcess();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The Application's init has fetched the configuration and reached the ready state. */
    @Before
    public void awaitInit() {
        // Fails the test if the state has not become ACTIVE after about fifteen seconds of
        // polling.
        await(() -> Logger.getInstance().getState() == Logger.SdkState.ACTIVE);
    }

    /** The next test's Application starts the SDK as in a new process. */
    @After
    public void nextProcess() throws Exception {
        // The order is stop, start, then reset: the next test's init must find reset singletons
        // and the new server object that its feature edits go through.
        server.stop();
        server = AldabexServer.startForRun();
        freshProcess();
    }

    @Test
    public void applicationInitsTheSdkWithTheFetchedConfiguration() throws Exception {
        assertTrue(app instanceof DouglasApplication);
        // Index 0 is the first request the server recorded, which the Application's init made; it
        // must carry the site id that restart also passes.
        assertEquals("YOUR_ALDABEX_SITE_ID_2", server.received.get(0).siteId);
        assertTrue(DeviceIds.getInstance().checkState(true));
        assertEquals(server.baseUrl(), DeviceIds.getInstance().getSdkConfig().getBaseApiUrl());
    }

    @Test
    public void mainActivityResumeSendsDeviceDataNavigationAndTheAppActiveEvent() throws Exception {
        startMainActivity();
        JSONObject nav = awaitFirst("nav/app");
        // The navigation event names the resumed activity's class as its page title.
        assertEquals(MainActivity.class.getName(), nav.getJSONObject("data").getString("pageTitle"));
        JSONObject active = awaitFirst("app/active").getJSONObject("data");
        assertEquals("Android", active.getString("platform"));
        // The device UID sent must equal the id the SDK resolves locally for this app.
        assertEquals(DeviceIds.getInstance().resolveDeviceId(app), active.getString("deviceUID"));
        awaitFirst("app/sensors");
        // Checked only once, after the sensors event has arrived: no app/netstat event has been
        // sent by then.
        assertTrue(server.events("app/netstat").isEmpty());
        awaitEvent("app/track", "APP_ACTIVE");
        assertEquals("YOUR_ALDABEX_SITE_ID_2", server.received.get(server.received.size() - 1).siteId);
    }

    @Test
    public void webPageCallsTheSdkThroughTheFtrMobInterface() throws Exception {
        MainActivity activity = startMainActivity();
        // Robolectric's WebView shadow returns the object registered under that name; a null here
        // makes fromPage fail.
        Object ftrMob = shadowOf(activity.getBinding().webView).getJavascriptInterface("ftr__mob");
        assertEquals(MobileIdProvider.getMobileId(app), fromPage(ftrMob, "getMobileId"));
        fromPage(ftrMob, "handleToken", "web-token");
        // The token passed from the page must reach the server as a WEBVIEW_TOKEN track event that
        // carries it as its value.
        assertEquals("web-token", awaitEvent("app/track", "WEBVIEW_TOKEN").getJSONObject("data").getString("value"));
    }

    @Test
    public void configurationWithoutApiUrlEndsInErrorState() throws Exception {
        // Edits the first feature's overrides so that the configuration fetched on restart lacks
        // its API URL.
        server.features.getJSONObject(0).getJSONObject("keysOverride").remove("BASE_API_URL");
        restart();
        await(() -> Logger.getInstance().getState() == Logger.SdkState.ERROR);
        assertFalse(AldabexSdk.getInstance().trackEvent(EventType.ADD_TO_CART));
    }

    @Test
    public void uploadToAStoppedServerFailsAfterItsRetry() throws Exception {
        server.features.getJSONObject(0).getJSONObject("keysOverride").put("NETWORK_MAX_RETRIES", "0");
        restart();
        await(() -> Logger.getInstance().getState() == Logger.SdkState.ACTIVE);
        List<Integer> statuses = new CopyOnWriteArrayList<>();
        // A concurrent list, because the request listener and the polling test thread may run on
        // different threads.
        DeviceIds.getInstance().requestManager.listeners.add((request, result) -> statuses.add(result.statusCode));
        server.stop();
        // A plain Activity is enough to make the SDK send, here to a stopped server; the listener
        // must then record status 999.
        Robolectric.buildActivity(Activity.class).setup();
        await(() -> statuses.contains(999));
    }

    @Test
    public void eventInTheBackgroundWaitsUntilTheAppResumes() throws Exception {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        awaitFirst("nav/app");
        // Pausing moves the SDK to the background; the wait also makes sure no flush is still
        // scheduled that could send the event early.
        activity.pause();
        await(() -> !LifecycleState.getInstance().foreground && !DeviceIds.getInstance().isFlushScheduled());
        AldabexSdk.getInstance().trackEvent(EventType.SEARCH_QUERY, "lipstick");
        await(() -> !DeviceIds.getInstance().eventBuffer.queue.isEmpty());
        // After three seconds on both clocks, the search term must still not have reached the
        // server.
        idle(Duration.ofSeconds(3));
        assertTrue(server.events("app/track").stream().noneMatch(e -> e.toString().contains("lipstick")));
        activity.resume();
        awaitEvent("app/track", "SEARCH_QUERY");
    }

    /** As MainActivityTest starts it: a saved locale, the system WebView, the device online. */
    private MainActivity startMainActivity() {
        AppPreferences.Companion.getInstance(app).setLocale(new AppLocale(Language.GERMAN, Country.GERMANY));
        WebPage.Companion.installSystemWebView();
        // Only callbacks already registered receive onAvailable, with a Robolectric network of id
        // 1, so the device counts as online only for them.
        shadowOf(app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().forEach(c -> c.onAvailable(ShadowNetwork.newInstance(1)));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Calls a method of a JavaScript interface as the page's script does: only those marked @JavascriptInterface. */
    private static Object fromPage(Object jsInterface, String name, Object... args) throws Exception {
        // getMethods includes inherited public methods. findFirst().get() throws
        // NoSuchElementException if no marked method has the name. Among overloads with the same
        // name, the first one listed wins.
        return Arrays.stream(jsInterface.getClass().getMethods())
                .filter(m -> m.getName().equals(name) && m.isAnnotationPresent(JavascriptInterface.class))
                .findFirst().get().invoke(jsInterface, args);
    }

    /** The SDK starts over with the server's changed configuration, as the Application inits it. */
    private void restart() throws Exception {
        // Waits for an empty task on the SDK's executor, so work queued before it has been taken
        // up before the reset.
        Logger.getInstance().executor.submit(() -> { }).get();
        freshProcess();
        // Inits again with the same site id and mobile id, so the SDK fetches the server's edited
        // configuration.
        AldabexSdk.getInstance().init(app, "YOUR_ALDABEX_SITE_ID_2", MobileIdProvider.getMobileId(app));
    }

    /** Robolectric keeps classes loaded between tests: the SDK's singletons start over, as in a new process. */
    private static void freshProcess() {
        DeviceIds sdk = DeviceIds.getInstance();
        sdk.contextRef = null;
        sdk.configHolder = null;
        sdk.config = null;
        sdk.requestManager = null;
        sdk.connectivityReceiver = null;
        sdk.eventBuffer = null;
        sdk.startTime = -1;
        sdk.started = false;
        sdk.appActiveTriggered = false;
        sdk.setFlushScheduled(false);
        sdk.lastFlushTime = 0;
        LifecycleState.getInstance().setPaused(false);
        // STARTING is set last on purpose: @Before polls for ACTIVE, which would otherwise pass at
        // once on the previous test's state.
        Logger.getInstance().updateState(Logger.SdkState.STARTING);
    }

    private JSONObject awaitEvent(String type, String trackType) {
        JSONObject[] found = new JSONObject[1];
        await(() -> {
            for (JSONObject event : server.events(type)) {
                if (trackType.equals(event.optJSONObject("data").optString("trackType"))) {
                    found[0] = event;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private JSONObject awaitFirst(String type) {
        await(() -> !server.events(type).isEmpty());
        return server.events(type).get(0);
    }

    /** Lets the SDK's threads and its handler (on Robolectric's clock) run until the condition holds. */
    private static void await(BooleanSupplier condition) {
        // Runs at most 150 rounds of 100 ms, about fifteen seconds. The condition is tested before
        // each round, so a condition that is already true returns without idling.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            idle(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void idle(Duration duration) {
        // Works in 100 ms steps: 3 seconds takes 30 steps, 50 ms still takes one step, and zero
        // takes none.
        for (long waited = 0; waited < duration.toMillis(); waited += 100) {
            // Each step advances the main looper's clock and also sleeps for real, so handler
            // tasks and the SDK's own threads both make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; later sleeps then throw at once, so the remaining
                // steps skip the real waiting.
                Thread.currentThread().interrupt();
            }
        }
    }
}
