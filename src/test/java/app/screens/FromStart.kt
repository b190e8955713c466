/*
 * Boots the app the way MainActivityTest does and gives other tests helpers over it. The order of
 * construction matters. The init block fixes the Application, locale, WebView and network before
 * main is built, and page wraps main's bridge only after that. follow builds the activity main
 * started. tap, type and shows look up Compose semantics nodes through node, and waitFor pumps the
 * page until a condition holds.
 */
package app.screens

import android.app.Activity
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.core.ApplicationProvider
import app.prefs.AppPreferences
import app.shell.WebPage
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.Country
import com.talsarex.base.locale.Language
import com.talsarex.main.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/**
 * The program from its start, as MainActivityTest starts it (the manifest's Application, saved locale, system WebView,
 * network on): MainActivity with the web page on its bridge; follows the activities started and taps Compose content.
 */
class FromStart {
    val app = RuntimeEnvironment.getApplication()
    init {
        keepThisTestsApplication()
        // The locale is stored before MainActivity is created below, so its start-up reads it.
        AppPreferences.getInstance(app).locale = AppLocale(Language.GERMAN, Country.GERMANY)
        WebPage.installSystemWebView()
        // Every registered network callback is told that a network is available, so code listening
        // for connectivity sees the device online.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
    }
    val main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * bridge!! fails the construction if MainActivity set up no bridge; the first idle lets the
     * page's start-up calls run.
     */
    val page = WebPage(main.webBridge.bridge!!).also { it.idle() }

    /** Creates and resumes the activity that was started last, from its intent. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> follow(): T {
        // When nothing was started the intent is null, and the next line then throws.
        val intent = shadowOf(main).nextStartedActivity
        // The class comes from the intent's component name, so the intent must be explicit; an
        // implicit one has no component and !! throws.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    }

    /** Clicks the Compose node with this test tag or text, as a tap does. */
    fun tap(activity: Activity, target: String) {
        // Walks from the found node up through its parents and clicks the first one that has an
        // OnClick action, since the text or tag found often sits inside the clickable node.
        generateSequence(node(activity, target)) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick) }.action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types into the Compose text field with this label. */
    fun type(activity: Activity, label: String, text: String) {
        // The merged tree is searched here, and config[SetText] throws if the node found carries
        // no SetText action.
        node(activity, label, merged = true).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Whether a Compose node with this test tag or text shows. */
    fun shows(activity: Activity, target: String) = runCatching { node(activity, target) }.isSuccess

    @OptIn(ExperimentalComposeUiApi::class)
    private fun node(activity: Activity, target: String, merged: Boolean = false): SemanticsNode {
        // Flattens the view tree depth first, each parent before its children.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        // Idling first lets pending main-thread work land before the tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Compose lays out in its draw, which Robolectric does not run: lay out first, so lists show their items.
        return views(activity.window.decorView).filterIsInstance<RootForTest>().onEach { it.measureAndLayoutForTest() }
            .flatMap { all(if (merged) it.semanticsOwner.rootSemanticsNode else it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == target || it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == target } == true }
    }

    /**
     * keepThisTestsApplication reflects into the lazy delegate behind ApplicationProvider's
     * application property and overwrites its cached _value, so later reads return this test's
     * Application. It depends on those private field names.
     */
    companion object {
        /** ApplicationProvider keeps the first Application for the process; Robolectric makes one per test in one process. */
        fun keepThisTestsApplication() = ApplicationProvider::class.java.getDeclaredField("application\$delegate").apply { isAccessible = true }.get(null)
            .let { lazy -> lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, RuntimeEnvironment.getApplication()) }
    }

    /** Lets the main looper and the app's background work (the backend calls) run until the condition holds. */
    fun waitFor(condition: () -> Boolean) {
        // Gives up after 10 seconds without failing, leaving the timeout to the caller's
        // assertion; each round lets the page idle and sleeps 20 ms so background threads can
        // progress.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            page.idle()
            Thread.sleep(20)
        }
    }
}
