package app.aldabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import aldabex.server.AldabexServer;
import app.integration.WebViewTracker;
import app.model.EventType;
import com.aldabex.mobile.fortersdk.AldabexSdk;
import com.aldabex.mobile.fortersdk.DeviceIds;
import com.aldabex.mobile.fortersdk.HttpResult;
import com.aldabex.mobile.fortersdk.LifecycleState;
import com.aldabex.mobile.fortersdk.Logger;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The fraud SDK against its loopback server: init, events, device data, uploads, WebView bridge. */
@RunWith(RobolectricTestRunner.class)
public class FraudSdkTest {
    private AldabexServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AldabexServer.startForRun();
        freshProcess();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void initFetchesTheConfigurationAndBecomesActive() {
        initialize();
        assertEquals("YOUR_ALDABEX_SITE_ID_2", server.received.get(0).siteId);
        assertTrue(DeviceIds.getInstance().checkState(true));
        assertEquals(server.baseUrl(), DeviceIds.getInstance().getSdkConfig().getBaseApiUrl());
    }

    @Test
    public void trackedEventIsUploadedAndAccepted() throws Exception {
        initialize();
        Robolectric.buildActivity(Activity.class).setup();
        AldabexSdk.getInstance().trackEvent(EventType.ADD_TO_CART, "sku-1");
        JSONObject event = awaitEvent("app/track", "ADD_TO_CART");
        assertEquals("sku-1", event.getJSONObject("data").getString("value"));
        assertEquals("YOUR_ALDABEX_SITE_ID_2", server.received.get(server.received.size() - 1).siteId);
    }

    @Test
    public void resumedActivityIsTrackedAsNavigation() throws Exception {
        initialize();
        Robolectric.buildActivity(Activity.class).setup();
        JSONObject nav = awaitFirst("nav/app");
        assertEquals(Activity.class.getName(), nav.getJSONObject("data").getString("pageTitle"));
    }

    @Test
    public void firstEventSendsTheDeviceDataWithoutTheNetworkProbe() throws Exception {
        initialize();
        Robolectric.buildActivity(Activity.class).setup();
        JSONObject active = awaitFirst("app/active").getJSONObject("data");
        assertEquals("Android", active.getString("platform"));
        assertEquals(DeviceIds.getInstance().resolveDeviceId(app), active.getString("deviceUID"));
        awaitFirst("app/sensors");
        assertTrue(server.events("app/netstat").isEmpty());
    }

    @Test
    public void webViewBridgeHandsTokensToTheSdk() throws Exception {
        initialize();
        Robolectric.buildActivity(Activity.class).setup();
        WebView webView = new WebView(app);
        new WebViewTracker().setUp(webView);
        WebViewBridge.MobileIdBridge bridge = (WebViewBridge.MobileIdBridge) shadowOf(webView).getJavascriptInterface("ftr__mob");
        assertEquals(MobileIdProvider.getMobileId(app), bridge.getMobileId());
        bridge.handleToken("web-token");
        awaitEvent("app/track", "WEBVIEW_TOKEN");
    }

    @Test
    public void configurationWithoutApiUrlEndsInErrorState() throws Exception {
        server.features.getJSONObject(0).getJSONObject("keysOverride").remove("BASE_API_URL");
        AldabexSdk.getInstance().init(app, "YOUR_ALDABEX_SITE_ID_2", MobileIdProvider.getMobileId(app));
        await(() -> Logger.getInstance().getState() == Logger.SdkState.ERROR);
        assertFalse(AldabexSdk.getInstance().trackEvent(EventType.ADD_TO_CART));
    }

    @Test
    public void uploadToAStoppedServerFailsAfterItsRetry() throws Exception {
        server.features.getJSONObject(0).getJSONObject("keysOverride").put("NETWORK_MAX_RETRIES", "0");
        initialize();
        List<Integer> statuses = new CopyOnWriteArrayList<>();
        DeviceIds.getInstance().requestManager.listeners.add((request, result) -> statuses.add(result.statusCode));
        server.stop();
        Robolectric.buildActivity(Activity.class).setup();
        await(() -> statuses.contains(999));
    }

    @Test
    public void eventInTheBackgroundWaitsUntilTheAppResumes() throws Exception {
        initialize();
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        awaitFirst("nav/app");
        activity.pause();
        await(() -> !LifecycleState.getInstance().foreground && !DeviceIds.getInstance().isFlushScheduled());
        AldabexSdk.getInstance().trackEvent(EventType.SEARCH_QUERY, "lipstick");
        await(() -> !DeviceIds.getInstance().eventBuffer.queue.isEmpty());
        idle(Duration.ofSeconds(3));
        assertTrue(server.events("app/track").stream().noneMatch(e -> e.toString().contains("lipstick")));
        activity.resume();
        awaitEvent("app/track", "SEARCH_QUERY");
    }

    /** What AldabexInitializer does from the Application, with the release site id. */
    private void initialize() {
        AldabexSdk.getInstance().init(app, "YOUR_ALDABEX_SITE_ID_2", MobileIdProvider.getMobileId(app));
        app.registerActivityLifecycleCallbacks(AldabexSdk.getInstance().getLifecycleTracker());
        AldabexSdk.getInstance().trackEvent(EventType.APP_ACTIVE);
        await(() -> Logger.getInstance().getState() == Logger.SdkState.ACTIVE);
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
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            idle(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void idle(Duration duration) {
        for (long waited = 0; waited < duration.toMillis(); waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
