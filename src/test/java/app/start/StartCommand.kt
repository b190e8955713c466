package app.start

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.startup.InitializationProvider
import aldabex.server.AldabexServer
import backend.LoopbackBackend
import com.getcapacitor.Bridge
import com.getcapacitor.JSObject
import com.getcapacitor.MessageHandler
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginResult
import java.io.File
import java.security.Permission
import java.time.Duration
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowWebView
import skinsdk.SkinSdkServer

/**
 * The start (not a test; kept out of the test run): boots the manifest's Application and launcher activity,
 * runs the step file named by -Dsteps, and after each step prints the resumed screen's visible texts and
 * saves target/screens/NN.png. Steps: tap <id|text>, type <id> <text>, back, call <pluginId> <method> <json>,
 * open <uri>, wait <ms>. -Dbackend.<key>=<value> sets the loopback backend's state.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF) // the fraud SDK's https stand-in, started before the sandbox's set-up, is the JDK's
class StartCommand {

    private val stack = ArrayDeque<ActivityController<out Activity>>()
    private val app get() = RuntimeEnvironment.getApplication()
    private val root = File(System.getProperty("start.root") ?: "../..")

    companion object {
        private var aldabex: AldabexServer? = null

        /** The stand-in servers start before Robolectric creates the Application, whose onCreate reaches them. */
        @JvmStatic
        @BeforeClass
        fun startServers() {
            System.getProperties().stringPropertyNames().filter { it.startsWith("backend.") }
                .forEach { LoopbackBackend.state[it.removePrefix("backend.")] = System.getProperty(it) }
            LoopbackBackend.start()
            SkinSdkServer.start()
            aldabex = AldabexServer.startForRun()
        }

        @JvmStatic
        @AfterClass
        fun stopServers() {
            LoopbackBackend.stop()
            SkinSdkServer.stop()
            aldabex?.stop()
        }
    }

    /** Set when the app ends its process (AppRestarter): Android then starts it again from the launcher it asked for. */
    @Volatile private var exited = false

    @Test
    fun start() {
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview"; versionName = "120.0" })
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService") // no Custom Tabs browser
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkPermission(perm: Permission, context: Any?) {}
            override fun checkExit(status: Int) {
                exited = true
                throw SecurityException("the app ended its process ($status)")
            }
        })
        try {
            runSteps()
        } finally {
            System.setSecurityManager(null)
        }
    }

    private fun runSteps() {
        val screens = File(root, "target/screens").apply { deleteRecursively(); mkdirs() }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        // Android creates the manifest's providers (androidx.startup's) before the first activity; Robolectric doesn't.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        launch(launch)
        report(screens, 0, "start")
        val steps = System.getProperty("steps")?.let { File(it).takeIf(File::isAbsolute) ?: File(root, it) }
        steps?.readLines()?.map(String::trim)?.filter { it.isNotEmpty() && !it.startsWith("#") }
            ?.forEachIndexed { index, step ->
                runCatching { run(step) }.onFailure { println("step failed: $step"); it.printStackTrace(System.out) }
                report(screens, index + 1, step)
            }
    }

    private fun launch(intent: Intent) {
        val component = intent.component ?: intent.resolveActivity(app.packageManager) ?: error("no activity for $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<Activity>
        stack.lastOrNull()?.pause()?.stop()
        stack.addLast(Robolectric.buildActivity(type, intent).setup())
    }

    private val current: Activity? get() = stack.lastOrNull()?.get()

    /** Lets the main looper and background work run, then follows started and finished activities. */
    private fun settle(ms: Long = 300) {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms / 10))
            Thread.sleep(ms / 10)
        }
        if (exited) {
            exited = false
            println("-- the app ended its process; it starts again from the activity it started")
            while (stack.isNotEmpty()) stack.removeLast().pause().stop().destroy()
        }
        while (true) {
            val next = stack.lastOrNull()?.let { shadowOf(it.get()).nextStartedActivity }
                ?: shadowOf(app).nextStartedActivity
            if (next != null) { launch(next); shadowOf(Looper.getMainLooper()).idle(); continue }
            val top = stack.lastOrNull() ?: break
            if (!top.get().isFinishing) break
            stack.removeLast().pause().stop().destroy()
            stack.lastOrNull()?.restart()?.start()?.resume()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun run(step: String) {
        val parts = step.split(" ", limit = 2)
        val arg = parts.getOrElse(1) { "" }
        when (parts[0]) {
            "tap" -> tap(arg)
            "type" -> arg.split(" ", limit = 2).let { type(it[0], it.getOrElse(1) { "" }) }
            "back" -> current?.let { (it as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: it.onBackPressed() }
            "call" -> arg.split(" ", limit = 3).let { call(it[0], it[1], it.getOrElse(2) { "{}" }) }
            "open" -> open(Uri.parse(arg))
            "wait" -> settle(arg.toLong())
            else -> error("unknown step")
        }
        settle()
    }

    private fun decor(): View? = current?.window?.decorView

    private fun views(view: View?): List<View> = when (view) {
        null -> emptyList()
        is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else -> listOf(view)
    }

    private fun nodes(): List<SemanticsNode> = views(decor()).filterIsInstance<RootForTest>()
        .flatMap { root -> all(root.semanticsOwner.rootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text)?.map(AnnotatedString::text) ?: emptyList()) +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    private fun idOf(name: String) = app.resources.getIdentifier(name, "id", app.packageName)

    private fun tap(target: String) {
        views(decor()).firstOrNull { it.isShown && ((it.id != View.NO_ID && it.id == idOf(target)) || (it is TextView && it.text.toString() == target)) }
            ?.let { view -> generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }?.performClick() ?: view.performClick(); return }
        val node = nodes().firstOrNull { target in it.texts() || it.config.getOrNull(SemanticsProperties.TestTag) == target }
            ?: error("nothing to tap: $target")
        generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick) }
            ?.action?.invoke() ?: error("not clickable: $target")
    }

    private fun type(target: String, text: String) {
        (views(decor()).firstOrNull { it.id != View.NO_ID && it.id == idOf(target) } as? EditText)?.let { it.setText(text); return }
        nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == target }
            ?.config?.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text))
            ?: error("nothing to type into: $target")
    }

    private fun open(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri).setPackage(app.packageName)
        val component = intent.resolveActivity(app.packageManager)
        val top = stack.lastOrNull()
        if (top != null && component?.className == top.get().javaClass.name) top.newIntent(intent) else launch(intent)
    }

    /** Sends the call through Capacitor's bridge as the web page does; the result is printed. */
    private fun call(pluginId: String, method: String, json: String) {
        val bridge = findBridge(current ?: error("no screen")) ?: error("no Capacitor bridge on this screen")
        val handler = object : MessageHandler(bridge, bridge.webView, null) {
            override fun sendResponseMessage(call: PluginCall, success: PluginResult?, error: PluginResult?) {
                println("result $pluginId.$method: " + (error?.let { "error $it" } ?: success?.toString() ?: "ok"))
            }
        }
        val call = PluginCall(handler, pluginId, "start-" + System.nanoTime(), method, JSObject(json))
        bridge.callPluginMethod(pluginId, method, call)
    }

    private fun findBridge(owner: Any, depth: Int = 0): Bridge? {
        if (owner is Bridge) return owner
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
        val number = "%02d".format(index)
        println("== $number $step -> ${activity?.javaClass?.simpleName}")
        val texts = views(decor()).filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() } +
            nodes().flatMap { it.texts() }
        texts.filter { it.isNotBlank() }.forEach { println("   $it") }
        val view = decor() ?: return
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(dir, "$number.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
