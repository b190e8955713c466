/*
 * Runs the real app headless under Robolectric from a plain-text step file and reports each step
 * as printed screen texts and a PNG. start prepares the device: the data folder, preferences,
 * other apps that take intents, the WebView and the exit trap. runSteps then launches the app,
 * feeds each step to run and reports. After every step, settle runs the loopers and turns started
 * and finishing activities into changes of the controller stack. The stack, the pending permission
 * and result requests and the network state are shared fields. When the app exits, endProcess
 * saves its data and a summary in system properties, and the Processes runner runs start again in
 * a new sandbox from the next step.
 */
package app.start

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.QueuedWork
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ShortcutManager
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.SupplicantState
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import aldabex.server.AldabexServer
import backend.LoopbackBackend
import com.getcapacitor.Bridge
import com.getcapacitor.JSObject
import com.getcapacitor.MessageHandler
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginResult
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import java.io.File
import java.security.Permission
import java.time.Duration
import java.util.concurrent.CancellationException
import kotlinx.coroutines.awaitCancellation
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runner.notification.RunNotifier
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowApplicationPackageManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWebView
import skinsdk.SkinSdkServer

/**
 * The start (not a test; kept out of the test run): boots the manifest's Application and launcher activity,
 * runs the step file named by -Dsteps, and after each step prints the resumed screen's visible texts and
 * saves target/screens/NN.png. Steps: tap <id|text|description> [position|+next], swipe <list id> <position>, type <id> <text>,
 * back, call <pluginId> <method> <json>, open <uri>, wait <ms>, allow, deny, grant <permission>, offline, online, wifi <name>, relaunch,
 * web <url>, js <interface> <method> <args...>, push <json>, notification <n>, shortcut [label], scan <format> <text>.
 * -Dbackend.<key>=<value> sets the loopback backend's state, -Ddebuggable=true makes a debug build,
 * -Dpref.<key>=<value> a stored preference from before the first start.
 */
@RunWith(StartCommand.Processes::class)
@LazyApplication(LazyApplication.LazyLoad.ON) // a later process's data is in place before its Application starts
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF) // the fraud SDK's https stand-in, started before the sandbox's set-up, is the JDK's
@OptIn(ExperimentalComposeUiApi::class, InternalComposeUiApi::class)
@Config(shadows = [StartCommand.PostingWebView::class, StartCommand.SelectingPackageManager::class])
class StartCommand {

    /** Robolectric's WebView, which records no `postUrl`: a POST loads its URL as a GET does, the posted body printed. */
    @Implements(WebView::class)
    class PostingWebView : ShadowWebView() {
        @Implementation
        fun postUrl(url: String, postData: ByteArray) {
            println("-- the WebView posts ${String(postData)} to $url")
            // loadUrl makes the shadow record the URL, which report prints as the page's last
            // loaded URL.
            loadUrl(url)
        }
    }

    /** Android resolves an intent with a selector (Intent.setSelector) through the selector, and the app it finds gets the intent; Robolectric ignores selectors. */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    class SelectingPackageManager : ShadowApplicationPackageManager() {
        /**
         * Only an intent with no component is resolved through its selector; an explicit one
         * resolves as given. For example, a view intent for a shop link with a selector holding
         * http: resolves to the browser registered in start.
         */
        @Implementation
        override fun resolveActivity(intent: Intent, flags: Int): ResolveInfo? = super.resolveActivity(intent.selector?.takeIf { intent.component == null } ?: intent, flags)
    }

    /**
     * The app's activity controllers, bottom to top; current is the last one. Screens of other
     * apps are never pushed here.
     */
    private val stack = ArrayDeque<ActivityController<out Activity>>()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The module folder, from -Dstart.root or else two levels up; the manifest, the step file,
     * target/screens and target/start-data are all found from it.
     */
    private val root = File(System.getProperty("start.root") ?: "../..")

    /**
     * Runs the start once per app process: when the app's process ends, the next one runs in a new sandbox (classes and
     * statics anew, as in a new process) from the step after; "start.process" tells it where it goes on.
     */
    class Processes(type: Class<*>) : RobolectricTestRunner(type) {
        // Runs the test once per app process. Before each pass the runner's private map of
        // sandboxes is emptied, so Robolectric builds a new sandbox with fresh classes and statics
        // instead of reusing the last.
        override fun runChild(method: FrameworkMethod, notifier: RunNotifier) {
            // Cleared, so the first pass is a fresh start.
            System.clearProperty("start.process")
            // Another pass follows only while endProcess has left start.next. clearProperty
            // removes it and returns its value, which moves to start.process for the next pass to
            // read; when there is none, the loop ends.
            do {
                RobolectricTestRunner::class.java.getDeclaredField("sandboxManager").apply { isAccessible = true }.get(this)
                    .let { it.javaClass.getDeclaredField("sandboxesByKey").apply { isAccessible = true }.get(it) as MutableMap<*, *> }.clear()
                super.runChild(method, notifier)
            } while (System.clearProperty("start.next")?.also { System.setProperty("start.process", it) } != null)
        }
    }

    companion object {
        /**
         * Held in the companion so stopServers can stop the server that startServers made.
         */
        private var aldabex: AldabexServer? = null

        /** The stand-in servers start before Robolectric creates the Application, whose onCreate reaches them; they outlive its processes. */
        @JvmStatic
        @BeforeClass
        fun startServers() {
            // Returns at once when start.process is set, so the servers are only started for a
            // fresh start.
            if (System.getProperty("start.process") != null) return
            // Each -Dbackend.<key>=<value> becomes a key of the backend's state before it starts;
            // for example, -Dbackend.forcedupdate.status=UPDATE_REQUIRED sets forcedupdate.status
            // to UPDATE_REQUIRED.
            System.getProperties().stringPropertyNames().filter { it.startsWith("backend.") }
                .forEach { LoopbackBackend.state[it.removePrefix("backend.")] = System.getProperty(it) }
            LoopbackBackend.start()
            SkinSdkServer.start()
            aldabex = AldabexServer.startForRun()
        }

        @JvmStatic
        @AfterClass
        fun stopServers() {
            // Runs once after every pass has finished, so the servers outlive the app's processes.
            LoopbackBackend.stop()
            SkinSdkServer.stop()
            aldabex?.stop()
        }
    }

    /** Set when the app ends its process (AppRestarter): Android then starts it again from the launcher it asked for. */
    @Volatile private var exited = false

    /** The activity whose permission request the system's dialog shows, answered by `allow` or `deny`. */
    private var asking: Activity? = null

    /** Activities started for a result: the activity that started each, and its intent. */
    private val requests = mutableMapOf<Activity, Pair<Activity, Intent>>()

    /** The device's Wi-Fi: on from the start, a later process's as the former left it; `offline`, `online` and `wifi <name>` change it. */
    private var online = true
    private var ssid = "Home"
    /**
     * Callbacks already told about the current network. network then tells only callbacks
     * registered since, unless the network changed.
     */
    private val told = mutableSetOf<ConnectivityManager.NetworkCallback>()

    /** The process's end: the step it ended in and the intent the next process starts from. */
    private var ended: Intent? = null

    @Test
    fun start() {
        // The app's data: a later process finds the former's, the first one the -Dpref.<key>=<value> preferences.
        val pkg = Regex("package=\"([^\"]+)\"").find(File(root, "src/main/AndroidManifest.xml").readText())!!.groupValues[1]
        // The Application's data folder in Robolectric's temp folder, named after the package
        // attribute read from the source manifest.
        val data = RuntimeEnvironment.getTempDirectory().createIfNotExists("$pkg-dataDir").toFile()
        // A later process copies back the data the former saved, overwriting what is there; a
        // fresh start writes the -Dpref preferences instead, if any are given.
        if (System.getProperty("start.process") != null) File(root, "target/start-data").copyRecursively(data, overwrite = true)
        else System.getProperties().stringPropertyNames().filter { it.startsWith("pref.") }.takeIf { it.isNotEmpty() }?.let { keys ->
            File(data, "shared_prefs/${pkg}_preferences.xml").apply { parentFile.mkdirs() }.writeText(keys.joinToString("", "<map>", "</map>") {
                // Each -Dpref.<key>=<value> becomes an entry of the default preferences file; for
                // example, -Dpref.onboarded=true gives a boolean entry and -Dpref.country=DE a
                // string entry.
                val (key, value) = it.removePrefix("pref.") to System.getProperty(it)
                // Only the exact texts true and false become booleans; every other value, numbers
                // too, is stored as a string.
                if (value == "true" || value == "false") "<boolean name=\"$key\" value=\"$value\" />" else "<string name=\"$key\">$value</string>"
            })
        }
        // With -Ddebuggable=true the application info carries FLAG_DEBUGGABLE, as a debug build's
        // does.
        if (System.getProperty("debuggable") == "true") app.applicationInfo.apply { flags = flags or ApplicationInfo.FLAG_DEBUGGABLE }
        // Robolectric's frames come at once, so an infinite animation (a popup's watch on its anchor's place, a spinner) never
        // lets the main looper idle: as in Compose's own tests, it waits instead of running.
        WindowRecomposerPolicy.setFactory { it.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
        }) }
        // Capacitor looks for the system WebView package before it loads the page.
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview"; versionName = "120.0" })
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService") // no Custom Tabs browser
        // As Android does, an intent that no app takes throws ActivityNotFoundException. The device's own apps (a phone with
        // Google's services, as push needs): a browser, the store, a PDF viewer, the system's app settings, chooser and
        // permission dialog; no app takes an .ics file.
        shadowOf(app).checkActivities(true)
        // Each app is registered as an activity with one intent filter. CATEGORY_DEFAULT is added
        // to every filter because startActivity only matches implicit intents to activities that
        // declare it.
        mapOf(ComponentName("com.android.browser", "Browser") to IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https") },
            ComponentName("com.android.vending", "Store") to IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("market") },
            ComponentName("com.google.android.apps.docs", "PdfViewer") to IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("content"); addDataType("application/pdf") },
            ComponentName("com.android.settings", "AppDetails") to IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply { addDataScheme("package") },
            ComponentName(app.packageManager.permissionControllerPackageName, "GrantPermissions") to IntentFilter("android.content.pm.action.REQUEST_PERMISSIONS"),
            ComponentName("android", "ChooserActivity") to IntentFilter(Intent.ACTION_CHOOSER),
        ).forEach { (component, filter) ->
            shadowOf(app.packageManager).addActivityIfNotPresent(component)
            shadowOf(app.packageManager).addIntentFilterForActivity(component, filter.apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        // The exit trap covers the whole run and is removed in the finally below. Both
        // checkPermission overloads do nothing, so only exit behaves differently.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkPermission(perm: Permission, context: Any?) {}
            override fun checkExit(status: Int) {
                exited = true
                // the app's code stops here; a coroutine that exits ends as cancelled, as nothing runs after a process ends
                throw CancellationException("the app ended its process ($status)")
            }
        })
        try {
            runSteps()
        } finally {
            System.setSecurityManager(null)
        }
    }

    private fun runSteps() {
        // a later process: the step the former ended in, its text, and the intent Android starts this one from
        val process = System.getProperty("start.process")?.split("\n")
        // start.process holds newline-separated fields, as endProcess writes them: 0 the step to
        // go on from, 1 its text, 2 the start intent's URI, 3 online, 4 the Wi-Fi name, 5 the
        // granted permissions joined by spaces. A fresh start begins at step 0.
        val first = process?.get(0)?.toInt() ?: 0
        // Old screenshots are deleted only on a fresh start, so a later process adds to the same
        // numbering.
        val screens = File(root, "target/screens").apply { if (process == null) deleteRecursively(); mkdirs() }
        // A later process starts from the intent the former asked Android for, and a fresh start
        // from the launcher intent. A manifest without a launcher stops the run.
        val launch = process?.let { Intent.parseUri(it[2], 0) } ?: app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        // Android creates all the manifest's providers before the first activity; Robolectric doesn't.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA).providers?.forEach {
            @Suppress("UNCHECKED_CAST") Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        // the network and the permissions granted stay as the former process left them
        process?.let { online = it[3].toBoolean(); ssid = it[4]; shadowOf(app).grantPermissions(*it[5].split(" ").filter(String::isNotEmpty).toTypedArray()) }
        // Tells the callbacks registered so far, such as the Application's; those registered later
        // are told by settle.
        network()
        messagingService()?.onNewToken(FirebaseMessaging.getInstance().token.result!!) // the push service hands the new process a token
        launch(launch)
        settle()
        // The first report is numbered with the starting step: 00 start on a fresh start,
        // otherwise the step that ended the former process, with its text.
        report(screens, first, process?.get(1) ?: "start")
        // A relative -Dsteps path is read from root; with no -Dsteps, only the start is reported.
        val steps = System.getProperty("steps")?.let { File(it).takeIf(File::isAbsolute) ?: File(root, it) }
        // Blank lines and # lines are dropped before indexing, so step numbers count only real
        // steps.
        steps?.readLines()?.map(String::trim)?.filter { it.isNotEmpty() && !it.startsWith("#") }
            ?.forEachIndexed { index, step ->
                if (index < first) return@forEachIndexed
                // A failing step is printed with its stack trace, and the run goes on with the
                // next step.
                runCatching { run(step) }.onFailure { println("step failed: $step"); it.printStackTrace(System.out) }
                // A step that ended the process hands its data on and returns, and the next
                // process reports it. For example, relaunch as the third step (index 2) saves 3,
                // so the next process prints 03 relaunch and goes on at index 3.
                ended?.let { endProcess(index + 1, step, it); return }
                // Steps are numbered from 01, 00 being the start.
                report(screens, index + 1, step)
            }
    }

    /** The process ends: its activities go, its data stays (target/start-data) for the next process, which starts from the intent. */
    private fun endProcess(step: Int, text: String, intent: Intent) {
        println("-- the app's process ends; Android starts a new one from ${intent.component?.shortClassName}")
        // Screens are closed top first through pause, stop and destroy.
        while (stack.isNotEmpty()) stack.removeLast().pause().stop().destroy()
        // Waits for SharedPreferences writes queued by apply(), so the copy below holds every
        // change.
        QueuedWork.waitToFinish()
        // The saved data is replaced with the app's data folder as it is now.
        File(root, "target/start-data").run { deleteRecursively(); app.dataDir.copyRecursively(this) }
        // Writes the six fields runSteps reads: the next step, this step's text, the intent's URI,
        // online, the Wi-Fi name, and the declared permissions that are granted now.
        System.setProperty("start.next", "$step\n$text\n${intent.toUri(0)}\n$online\n$ssid\n" +
            declared.filter { app.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }.joinToString(" "))
    }

    /**
     * The app's own Firebase messaging service, found by the MESSAGING_EVENT action within the
     * package, then built and created; null when none is declared.
     */
    private fun messagingService() = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        .firstOrNull()?.let { @Suppress("UNCHECKED_CAST") Robolectric.buildService(Class.forName(it.serviceInfo.name) as Class<FirebaseMessagingService>).create().get() }

    private fun launch(intent: Intent) {
        // An implicit intent is resolved through the package manager, through its selector if it
        // has one; when nothing resolves it, the step fails.
        val component = intent.component ?: intent.resolveActivity(app.packageManager) ?: error("no activity for $intent")
        // Another app's screen is only printed, with the wrapped intent's action and type when it
        // is a chooser; the stack is unchanged and the caller stays on top.
        if (component.packageName != app.packageName) { println("-- Android opens ${component.packageName} for ${intent.data ?: intent.action}" +
            (intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.let { " (${it.action} ${it.type})" } ?: "")); return }
        // CLEAR_TASK closes every screen before the new one starts.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) while (stack.isNotEmpty()) stack.removeLast().pause().stop().destroy()
        if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && stack.isNotEmpty()) return // the launcher's intent brings the running app back as it was
        // CLEAR_TOP closes the screens above the existing one; with SINGLE_TOP (the flag or the manifest's launch mode) it
        // gets the intent through onNewIntent.
        val singleTop = intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 ||
            app.packageManager.getActivityInfo(ComponentName(app.packageName, activityClass(component)), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
        // The highest screen of the component's class is reused only with CLEAR_TOP, or when it is
        // on top and single-top; otherwise a new instance goes on top.
        val existing = stack.indexOfLast { it.get().javaClass.name == activityClass(component) }
            .takeIf { it >= 0 && (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 || (it == stack.lastIndex && singleTop)) }
        if (existing != null) {
            val onTop = existing == stack.lastIndex
            // The screens above it close, top first.
            while (stack.lastIndex > existing) stack.removeLast().pause().stop().destroy()
            if (singleTop) {
                // On top, it is only paused for the new intent. Below others it was stopped, so
                // after getting the intent it is restarted, then resumed.
                stack.last().run { if (onTop) pause().newIntent(intent).resume() else newIntent(intent).restart().resume() }
                return
            }
            // CLEAR_TOP without single-top closes the existing screen too, and a new instance
            // replaces it.
            stack.removeLast().pause().stop().destroy()
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(activityClass(component)) as Class<Activity>
        // The screen below is paused and stopped before the new one is set up, as on a device.
        stack.lastOrNull()?.pause()?.stop()
        // setup takes the new screen through create, start and resume with the intent.
        stack.addLast(Robolectric.buildActivity(type, intent).setup())
    }

    /**
     * Reports the Wi-Fi network to ConnectivityManager's callbacks as the device does: to new callbacks on registration.
     * As on Android 10 and later, its name is given only while the app holds the location permission.
     */
    private fun network(changed: Boolean = true) {
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // Either location permission unlocks the Wi-Fi name; without one, the WifiInfo carries no
        // SSID.
        val located = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).any { app.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        // COMPLETED marks the Wi-Fi association as finished, as for a connected network.
        val info = WifiInfo.Builder().apply { if (located) setSsid(ssid.toByteArray()) }.build().apply { shadowOf(this).setSupplicantState(SupplicantState.COMPLETED) }
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(info)
        // The network is first set as connected in any case, so activeNetwork below returns a
        // network to describe.
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val net = app.getSystemService(ConnectivityManager::class.java).activeNetwork!!
        val caps = ShadowNetworkCapabilities.newInstance().apply {
            shadowOf(this).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(this).setTransportInfo(info)
        }
        // Offline removes the active network info again; the capabilities are still attached to
        // the network object.
        if (!online) cm.setActiveNetworkInfo(null)
        cm.setNetworkCapabilities(net, caps) // Robolectric reports it to the callbacks too: as available only while online
        // After a change every callback is told again; otherwise only callbacks not yet told are.
        // Online, they get onAvailable then onCapabilitiesChanged. Offline, they get onLost, and
        // only after a change, so a callback registered while offline hears nothing.
        if (changed) told.clear()
        (cm.networkCallbacks - told).forEach { if (online) { it.onAvailable(net); it.onCapabilitiesChanged(net, caps) } else if (changed) it.onLost(net) }
        // Every current callback now counts as told.
        told += cm.networkCallbacks
    }

    private val current: Activity? get() = stack.lastOrNull()?.get()

    /** Lets the main looper and background work run, then follows started and finished activities. */
    private fun settle(ms: Long = 300) {
        // Advances the main looper's clock and real time together in ten slices, for example 300
        // ms as ten 30 ms slices, so both delayed main-thread tasks and background threads move
        // on.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms / 10))
            Thread.sleep(ms / 10)
        }
        // After an exit, the next started activity is the one the app asked for as it ended.
        // runSteps passes it to endProcess, and nothing else is followed.
        if (exited) {
            exited = false
            ended = shadowOf(app).nextStartedActivity // the activity it asked Android to start
            return
        }
        // Repeats until a round starts nothing and the top screen is not finishing.
        while (ended == null) {
            // Callbacks registered during the step hear the current network.
            network(changed = false)
            val caller = stack.lastOrNull { !it.get().isFinishing }?.get() // the screen that asked (one that finishes asks nothing)
            // the activities started since, in the order started (Robolectric hands out the newest first): the last comes up on top
            val started = generateSequence { shadowOf(app).nextStartedActivity?.let { next ->
                // started for a result: the result goes back to the caller when the started activity finishes
                // (a plain start is recorded too, with no request code)
                next to (caller != null && shadowOf(caller).peekNextStartedActivityForResult()?.intent === next &&
                    shadowOf(caller).nextStartedActivityForResult.requestCode >= 0)
            } }.toList().asReversed()
            // Each start is paired with whether it was started for a result, and the starts are
            // handled oldest first.
            for ((next, forResult) in started) {
                // A permission request opens no screen: the caller becomes the asker, and an allow
                // or deny step answers it later.
                if (next.action == "android.content.pm.action.REQUEST_PERMISSIONS") {
                    asking = caller
                    // a permission the manifest lacks is refused at once, with no dialog
                    val (asked, lacking) = shadowOf(caller).lastRequestedPermission.requestedPermissions.partition { it in declared }
                    lacking.forEach { println("-- Android refuses $it: not in the manifest") }
                    if (asked.isNotEmpty()) println("-- the system asks for " + asked.joinToString())
                    // When every asked permission is already granted, or none was asked, the
                    // request is answered at once as allowed, with no dialog.
                    if (asked.all { app.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) answer(true)
                    continue
                }
                // When another app took a start for a result, the caller is still on top and gets
                // RESULT_CANCELED at once. When an app screen took it, the new top screen is
                // remembered with its caller and intent.
                launch(next)
                // another app's screen (launch left the caller on top): the user comes back from it with back
                if (forResult && current === caller) shadowOf(caller).receiveResult(next, Activity.RESULT_CANCELED, null)
                else if (forResult) requests[current!!] = caller!! to next
                shadowOf(Looper.getMainLooper()).idle()
            }
            // A started screen may start others, so another round follows.
            if (started.isNotEmpty()) continue
            // An empty stack ends the loop.
            val top = stack.lastOrNull() ?: break
            // A finishing top screen is removed and the one below comes back; otherwise the loop
            // ends.
            if (!top.get().isFinishing) break
            stack.removeLast().pause().stop().destroy()
            // The finished screen's result code and intent go to the screen that started it for a
            // result.
            requests.remove(top.get())?.let { (to, request) -> shadowOf(to).receiveResult(request, shadowOf(top.get()).resultCode, shadowOf(top.get()).resultIntent) }
            stack.lastOrNull()?.restart()?.resume() // on SDK 35 restart() starts the activity too
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun run(step: String) {
        // The verb is split off once, so the argument may hold spaces.
        val parts = step.split(" ", limit = 2)
        val arg = parts.getOrElse(1) { "" }
        // Each verb maps to its helper. For tap, 'tap list 2' taps item 2 of list, 'tap Buy +1'
        // the control one after Buy, and 'tap Buy' the target itself. For type, a quoted target
        // may hold spaces, as in 'type "First name" Ann'; otherwise the first word is the target.
        when (parts[0]) {
            "tap" -> Regex("(.+?)(?: (\\+?)(\\d+))?").matchEntire(arg)!!.destructured.let { (target, next, n) ->
                if (next.isEmpty()) tap(target, n.toIntOrNull()) else tap(target, next = n.toInt()) }
            "swipe" -> arg.split(" ").let { swipe(it[0], it[1].toInt()) }
            "type" -> Regex("\"(.+?)\" (.*)|(\\S+) ?(.*)").matchEntire(arg)!!.groupValues.let { g -> type(g[1].ifEmpty { g[3] }, g[2].ifEmpty { g[4] }) }
            // the device's back key, to the top window: a dialog's, else the activity's (its onBackPressed)
            "back" -> windows().last().let { w -> listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { w.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) } }
            "allow", "deny" -> answer(parts[0] == "allow")
            // the user turns a permission on in the app's page of the system's settings, which lists the manifest's
            "grant" -> if (arg in declared) shadowOf(app).grantPermissions(arg) else println("-- the app's settings list no $arg: not in the manifest")
            // a change of network: ConnectivityManager's callbacks and the CONNECTIVITY_ACTION broadcast to run-time receivers
            "offline", "online", "wifi" -> {
                // wifi renames the network and leaves online as it was; offline and online switch
                // it.
                if (parts[0] == "wifi") ssid = arg else online = parts[0] == "online"
                // Called with its default, this counts as a change, so every callback is told
                // again.
                network()
                app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            }
            // the user leaves the app; started again from the launcher, it runs in a new process with its data
            "relaunch" -> ended = app.packageManager.getLaunchIntentForPackage(app.packageName)
            "web" -> web(arg)
            "js" -> arg.split(" ").let { js(it[0], it[1], it.drop(2)) }
            // a message from the push service, through the app's messaging service
            "push" -> JSONObject(arg).let { json -> messagingService()!!.onMessageReceived(RemoteMessage(json.keys().asSequence().associateWith { json.getString(it) })) }
            // a tap on a posted notification: its content intent; one built to cancel itself (FLAG_AUTO_CANCEL) is cancelled, as Android does
            "notification" -> app.getSystemService(NotificationManager::class.java).let { nm -> nm.activeNotifications[arg.toInt()].let { posted ->
                posted.notification.contentIntent.send()
                if (posted.notification.flags and Notification.FLAG_AUTO_CANCEL != 0) nm.cancel(posted.tag, posted.id)
            } }
            // the launcher's long-press menu: the app's dynamic shortcuts listed, or one tapped
            "shortcut" -> app.getSystemService(ShortcutManager::class.java).dynamicShortcuts.let { list ->
                if (arg.isEmpty()) list.forEach { println("   shortcut ${it.shortLabel}: ${it.intent?.data ?: it.intent}") }
                else app.startActivity(list.first { it.shortLabel == arg }.intent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            // the camera sees a code: the barcode view's stand-in decodes it
            "scan" -> arg.split(" ", limit = 2).let { (format, text) ->
                val camera = windows().flatMap { views(it) }.filterIsInstance<DecoratedBarcodeView>().single()
                // A blank 64×64 bitmap goes with the text as the camera's image.
                if (!camera.feed(text, BarcodeFormat.valueOf(format), Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888))) println("-- the camera is not scanning")
            }
            "call" -> arg.split(" ", limit = 3).let { call(it[0], it[1], it.getOrElse(2) { "{}" }) }
            "open" -> open(Uri.parse(arg))
            "wait" -> settle(arg.toLong())
            else -> error("unknown step")
        }
        // Every step ends with a settle, so started screens and posted work are in place before
        // the report.
        settle()
    }

    /** The current activity's windows, bottom to top: its own, then its dialogs, bottom sheets and popups. */
    private fun windows(): List<View> = current?.let { activity ->
        listOf(activity.window.decorView) + WindowManagerGlobal.getInstance().windowViews.filter { window ->
            window !== activity.window.decorView && window.isShown && generateSequence(window.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity }
        }
    } ?: emptyList()

    /** The permissions the manifest declares: the only ones Android grants. */
    private val declared get() = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty().toSet()

    /**
     * The system's permission dialog answered: the permissions granted or denied (one the manifest lacks always denied),
     * the result to the activity that asked.
     */
    private fun answer(allow: Boolean) {
        // Only a request recorded by settle can be answered; otherwise the step fails.
        val activity = asking ?: error("no permission request")
        val request = shadowOf(activity).lastRequestedPermission
        // Allow grants only declared permissions; deny, or any permission the manifest lacks, is
        // denied.
        request.requestedPermissions.forEach { if (allow && it in declared) shadowOf(app).grantPermissions(it) else shadowOf(app).denyPermissions(it) }
        asking = null
        // The grant results are read back from the app's permission state, in the order requested,
        // and passed straight to the activity's callback.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, request.requestedPermissions.map(app::checkSelfPermission).toIntArray())
    }

    /** The top WebView goes to the URL as a link in its page does: its client may take it, else it loads. */
    private fun web(url: String) {
        // The last WebView among the windows' views, listed bottom window first, so one in the
        // highest window wins.
        val webView = windows().flatMap { views(it) }.filterIsInstance<WebView>().last()
        val client = shadowOf(webView).webViewClient
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // A URL the client takes is not loaded.
        if (client.shouldOverrideUrlLoading(webView, request)) return
        webView.loadUrl(url)
        // The client hears the page start and then finish, right after the load.
        client.onPageStarted(webView, url, null)
        client.onPageFinished(webView, url)
    }

    /** The page's script calls a JavaScript interface that the app added to the top WebView; the answer is printed. */
    private fun js(name: String, method: String, args: List<String>) {
        val webView = windows().flatMap { views(it) }.filterIsInstance<WebView>().last()
        // Robolectric's shadow keeps the object each addJavascriptInterface call added, under its
        // name.
        val target = shadowOf(webView).getJavascriptInterface(name) ?: error("no JavaScript interface $name")
        // The method is matched by name, argument count and the @JavascriptInterface annotation,
        // and each argument is passed as a string.
        val answer = target.javaClass.methods.first { it.name == method && it.parameterCount == args.size && it.isAnnotationPresent(JavascriptInterface::class.java) }
            .invoke(target, *args.toTypedArray())
        println("js $name.$method: $answer")
    }

    /**
     * A group comes before its children, depth first, so later views lie further down the tree.
     */
    private fun views(view: View?): List<View> = when (view) {
        null -> emptyList()
        is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else -> listOf(view)
    }

    /**
     * Compose roots of all windows, top window first, with every root's unmerged semantics nodes
     * in tree order, so a button's own text node is found as well as the button.
     */
    private fun nodes(): List<SemanticsNode> = windows().reversed().flatMap { views(it) }.filterIsInstance<RootForTest>()
        .flatMap { root -> all(root.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /**
     * A node's texts and, for a text field, its current text.
     */
    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text)?.map(AnnotatedString::text) ?: emptyList()) +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    /**
     * Looks the name up as an id of the app, then of the platform; 0 when neither has it.
     */
    private fun idOf(name: String) = app.resources.getIdentifier(name, "id", app.packageName)
        .takeIf { it != 0 } ?: app.resources.getIdentifier(name, "id", "android") // a system dialog's button1, button2

    /**
     * Taps the top window's view or Compose node with this id, text, description or test tag; with a position, its list's item;
     * with next, the Compose control that many after it in reading order (as a screen reader's swipe moves on).
     */
    private fun tap(target: String, position: Int? = null, next: Int = 0) {
        val id = idOf(target)
        // Searches the top window first for a shown view with this id, TextView text or content
        // description.
        fun find() = windows().reversed().flatMap { views(it) }.firstOrNull {
            it.isShown && ((id != 0 && it.id == id) || (it is TextView && it.text.toString() == target) || it.contentDescription?.toString() == target)
        }
        // a row of a list that is not on screen: the top window's lists (those the user touches) are scrolled through until it shows
        val view = find() ?: views(windows().lastOrNull()).filterIsInstance<RecyclerView>().firstNotNullOfOrNull { list ->
            (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { list.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); find() }
        }
        if (view != null) {
            // a list item on screen is tapped where it is (the list does not move); one that is not is scrolled to first
            val shown = position?.let { (view as? RecyclerView)?.findViewHolderForAdapterPosition(it) }?.itemView?.takeIf { it.getGlobalVisibleRect(Rect()) }
            // With no position, the found view itself is used. A RecyclerView's row that is off
            // screen is scrolled to and settled so its holder exists. Any other group gives its
            // child at that index.
            val item = shown ?: when {
                position == null -> view
                view is RecyclerView -> { view.scrollToPosition(position); settle(); view.findViewHolderForAdapterPosition(position)!!.itemView }
                else -> (view as ViewGroup).getChildAt(position)
            }
            // Passing true for immediate makes the parents scroll at once rather than animating.
            if (shown == null) item.requestRectangleOnScreen(Rect(0, 0, item.width, item.height), true) // a list scrolls to it
            // a finger on a list item taps what it holds (a card that takes the click), else the item or a parent
            val clickable = (if (position != null) views(item).firstOrNull { it.isClickable } else null)
                ?: generateSequence(item) { it.parent as? View }.firstOrNull { it.isClickable } ?: item
            // A disabled control is reported, not clicked.
            if (clickable.isEnabled) clickable.performClick() else println("-- disabled: $target")
            return
        }
        // No view matched, so Compose nodes are searched by text, test tag or content description,
        // top window first; a position picks that child of the node.
        val node = nodes().firstOrNull {
            target in it.texts() || it.config.getOrNull(SemanticsProperties.TestTag) == target || target in (it.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())
        }?.let { if (position == null) it else it.children[position] } ?: error("nothing to tap: $target")
        // Goes from the matched node up to the first ancestor with a click action, then next
        // clickable nodes further on in nodes() order. For example, with that ancestor at index 3
        // of the clickable nodes, 'tap Buy +1' clicks index 4.
        val clickable = generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
            ?.let { named -> nodes().filter { SemanticsActions.OnClick in it.config }.let { all -> all[all.indexOfFirst { it.id == named.id } + next] } }
            ?: error("not clickable: $target")
        if (SemanticsProperties.Disabled in clickable.config) { println("-- disabled: $target"); return }
        // The nearest scrolling ancestor scrolls by the gap between the item's top and its own
        // whenever the item sticks out; for example, an item at top 900 in a list spanning 100 to
        // 800 scrolls by 800.
        generateSequence(clickable.parent) { it.parent }.firstOrNull { SemanticsActions.ScrollBy in it.config }?.let { list -> // a scrolling list brings it into view
            val (item, box) = clickable.boundsInRoot to list.boundsInRoot
            if (item.top < box.top || item.bottom > box.bottom) list.config[SemanticsActions.ScrollBy].action?.invoke(0f, item.top - box.top)
        }
        clickable.config[SemanticsActions.OnClick].action?.invoke()
    }

    /** Moves a carousel (a RecyclerView) to this position as a finger does: it scrolls, settles, and its snap follows. */
    private fun swipe(target: String, position: Int) {
        // The list is found by id from the top window down; the scroll is animated, and the settle
        // after the step runs it to the end.
        val list = windows().reversed().flatMap { views(it) }.first { it.id == idOf(target) } as RecyclerView
        list.smoothScrollToPosition(position)
    }

    /** Types into a field as the user does: tapped first (it takes the focus, the former field loses it), then its text. */
    private fun type(target: String, text: String) {
        (windows().reversed().flatMap { views(it) }.firstOrNull { idOf(target) != 0 && it.id == idOf(target) } as? EditText)?.let { it.requestFocus(); it.setText(text); return }
        // a Compose text field by its test tag, or by its label (the field's merged texts)
        (nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == target }
            ?: windows().reversed().flatMap { views(it) }.filterIsInstance<RootForTest>().flatMap { all(it.semanticsOwner.rootSemanticsNode) }
                .firstOrNull { SemanticsActions.SetText in it.config && target in it.texts() })
            ?.config?.let { it.getOrNull(SemanticsActions.OnClick)?.action?.invoke(); it.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text)) }
            ?: error("nothing to type into: $target")
    }

    private fun open(uri: Uri) {
        // Restricted to the app's package first, so a link the app handles opens in the app.
        val intent = Intent(Intent.ACTION_VIEW, uri).setPackage(app.packageName)
        launch(if (intent.resolveActivity(app.packageManager) != null) intent else Intent(Intent.ACTION_VIEW, uri)) // none of the app's: the browser
    }

    /** The activity a component starts: an alias's target activity, else the component's own class. */
    private fun activityClass(component: ComponentName) = runCatching {
        // With MATCH_DISABLED_COMPONENTS a disabled alias is found too; when the lookup fails, the
        // component's class name is used as it stands.
        app.packageManager.getActivityInfo(component, PackageManager.MATCH_DISABLED_COMPONENTS).let { it.targetActivity ?: it.name }
    }.getOrDefault(component.className)

    /** Sends the call through Capacitor's bridge as the web page does (its page runs on under a screen on top); the result is printed. */
    private fun call(pluginId: String, method: String, json: String) {
        // Takes the highest screen down the stack that holds a bridge, so a page under another
        // screen still takes the call.
        val bridge = stack.reversed().firstNotNullOfOrNull { findBridge(it.get()) } ?: error("no Capacitor bridge in the app's screens")
        val handler = object : MessageHandler(bridge, bridge.webView, null) {
            override fun sendResponseMessage(call: PluginCall, success: PluginResult?, error: PluginResult?) {
                // a result or event without data has no JSON (its toString throws)
                println("result $pluginId.$method: " + (error?.let { "error $it" } ?: runCatching { success?.toString() }.getOrNull() ?: "ok"))
            }
        }
        // "$cache" stands for the app's cache folder (the page has its path from Filesystem's uri)
        val call = PluginCall(handler, pluginId, "start-" + System.nanoTime(), method, JSObject(json.replace("\$cache", app.cacheDir.path)))
        bridge.callPluginMethod(pluginId, method, call)
    }

    /**
     * Searches an object's fields for a Bridge up to three levels deep, skipping platform and JDK
     * classes and primitive fields; the first one found wins.
     */
    private fun findBridge(owner: Any, depth: Int = 0): Bridge? {
        if (owner is Bridge) return owner
        // Depth 0 is the activity, so a bridge held by a field of a field of a field is still
        // found.
        if (depth > 2) return null
        return generateSequence<Class<*>>(owner.javaClass) { it.superclass }
            .takeWhile { !it.name.startsWith("android.") && !it.name.startsWith("java.") }
            .flatMap { it.declaredFields.asSequence() }
            .filterNot { it.type.isPrimitive }
            .mapNotNull { field -> runCatching { field.isAccessible = true; field.get(owner) }.getOrNull() }
            .firstNotNullOfOrNull { findBridge(it, depth + 1) }
    }

    private fun report(dir: File, index: Int, step: String) {
        val activity = current
        // Two digits; for example, step 7 gives 07.png.
        val number = "%02d".format(index)
        println("== $number $step -> ${activity?.javaClass?.simpleName}")
        // Compose measures and places what changed when it draws (the screenshot below): done first, the texts are those it shows
        windows().flatMap { views(it) }.filterIsInstance<RootForTest>().forEach { it.measureAndLayoutForTest() }
        // Each window's texts are printed: the first window is the activity's own, and later ones
        // are headed by their type.
        windows().forEachIndexed { i, window ->
            if (i > 0) println("   -- window ${window.javaClass.simpleName}")
            // Shown TextViews first, then every Compose text of the window.
            val texts = views(window).filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() } +
                views(window).filterIsInstance<RootForTest>().flatMap { r -> all(r.semanticsOwner.unmergedRootSemanticsNode) }.flatMap { it.texts() }
            texts.filter { it.isNotBlank() }.forEach { println("   $it") }
            // Switches and checkboxes print their state.
            views(window).filter { it.isShown && it is CompoundButton }.forEach { println("   [switch ${if ((it as CompoundButton).isChecked) "on" else "off"}]") }
            views(window).filterIsInstance<WebView>().forEach { println("   [web page ${shadowOf(it).lastLoadedUrl}]") }
        }
        app.getSystemService(NotificationManager::class.java).activeNotifications.map { it.notification }.forEachIndexed { i, n -> // the list `notification N` taps
            println("   notification $i: ${n.extras.getCharSequence(Notification.EXTRA_TITLE)} / ${n.extras.getCharSequence(Notification.EXTRA_TEXT)}")
        }
        // No window, or a window not yet laid out with zero size, means no screenshot.
        val view = windows().firstOrNull() ?: return
        if (view.width == 0 || view.height == 0) return
        // The bitmap takes the size of the activity's window; every window is drawn onto it at its
        // place on screen, bottom first.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows().forEach { w -> IntArray(2).also(w::getLocationOnScreen).let { canvas.save(); canvas.translate(it[0].toFloat(), it[1].toFloat()); w.draw(canvas); canvas.restore() } }
        File(dir, "$number.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
