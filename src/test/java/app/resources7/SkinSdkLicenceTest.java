/*
 * Starts the skin analyzer against a local licence server that refuses the SDK. It checks that the
 * analyzer's state flow ends in an initialisation error, that the init request reached the server,
 * and that the SDK is left uninitialised with no API key. The second test starts again without an
 * active network after a refusal, and checks that no trial-period pass is logged. Each test resets
 * and starts the server before it runs and stops it afterwards, and polls the main looper until
 * the state flow holds a value. The last test checks the ordering of the network task queue
 * directly.
 */
package app.resources7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import app.syvera.bridge.ReleaseSender;
import com.renvivel.common.network.DownloadTask;
import com.renvivel.syvera.SyveRa;
import com.renvivel.syvera.ymk.kernelctrl.preference.SdkPreferences;
import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.function.BooleanSupplier;
import kotlinx.coroutines.CoroutineScopeKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import skinsdk.SkinSdkServer;

/** Job c: the analyzer starts the skin SDK, whose licence server (the loopback stand-in) refuses it. */
@RunWith(RobolectricTestRunner.class)
public class SkinSdkLicenceTest {
    private Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Requests are kept in a static list, so it is cleared first to limit the request check to
        // this test's calls.
        SkinSdkServer.requests.clear();
        SkinSdkServer.start();
    }

    @After
    public void stopServer() {
        SkinSdkServer.stop();
    }

    private SkinAnalyzer startAnalysis() {
        // MainScope runs on the main dispatcher, which under Robolectric advances only when the
        // main looper is idled, as waitFor does.
        SkinAnalyzer analyzer = new SkinAnalyzer(app, CoroutineScopeKt.MainScope());
        new ReleaseSender(analyzer).release();
        return analyzer;
    }

    private static boolean logged(String tag, String message) {
        // Matches by prefix, so a log line with extra text after the message still counts.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.startsWith(message));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Waits at most 30 s. On timeout it returns without failing and leaves the assertion that
        // follows to report the state.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle runs main-thread work still pending when the condition turned true,
        // including when it was true from the start.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refusedLicenceEndsInAnInitialisationError() throws Exception {
        SkinAnalyzer analyzer = startAnalysis();
        // null means the analyzer has not reported yet; any state ends the wait.
        waitFor(() -> analyzer.getStateFlow().getValue() != null);

        assertEquals(new AnalysisState.SdkError(AnalysisStage.INITIALISATION), analyzer.getStateFlow().getValue());
        assertTrue(SkinSdkServer.requests.stream().anyMatch(r -> r.startsWith("/service/sdk/v2/init?")));
        assertTrue(logged("SyveRa", "SDK init failed."));
        assertFalse(SyveRa.isSdkInitialized());
        assertFalse(SdkPreferences.getInstance().hasApiKey());
    }

    @Test
    public void afterARefusalNoTrialPassesWithoutNetwork() throws Exception {
        SkinAnalyzer online = startAnalysis();
        waitFor(() -> online.getStateFlow().getValue() != null);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info makes the device look offline for the second start.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Cleared so the log check below sees only what the offline start wrote.
        ShadowLog.clear();

        SkinAnalyzer offline = startAnalysis();
        waitFor(() -> offline.getStateFlow().getValue() != null);

        assertFalse(logged("SyveRa", "Pass for the trial period"));
        assertEquals(new AnalysisState.SdkError(AnalysisStage.INITIALISATION), offline.getStateFlow().getValue());
        assertFalse(SyveRa.isSdkInitialized());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void equalPriorityNetworkTasksLeaveTheQueueInTheOrderTheyWereMade() throws Exception {
        // The queue class and its constructor are package-private in another package, so they are
        // reached by reflection and setAccessible.
        java.lang.reflect.Constructor<?> make = Class.forName("com.renvivel.common.network.TaskPriorityBlockingQueue").getDeclaredConstructor();
        make.setAccessible(true);
        Queue<Runnable> queue = (Queue<Runnable>) make.newInstance();
        List<Runnable> tasks = new ArrayList<>();
        // The comparator casts every element to NetworkTask, so only such tasks can be added.
        // These three are built in the order 0, 1, 2.
        for (int i = 0; i < 3; i++) {
            tasks.add(new DownloadTask.Builder(URI.create("http://127.0.0.1:8766/" + i), new File(app.getCacheDir(), "t" + i)).build());
        }
        // PriorityBlockingQueue keeps no insertion order of its own. For equal priorities the
        // comparator orders by getStartNanos, smallest first.
        queue.addAll(tasks);

        // Three polls must return the tasks in the order they were built, 0, 1, 2.
        assertEquals(tasks, Arrays.asList(queue.poll(), queue.poll(), queue.poll()));
    }
}
