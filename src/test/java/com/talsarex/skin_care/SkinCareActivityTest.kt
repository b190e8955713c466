/*
 * Runs the skin analysis end to end: the web page calls SylaRexPlugin, the started
 * SkinCareActivity is built from MainActivity's next intent, and its Compose screens are read
 * through their semantics trees. A local SkinSdkServer refuses the licence, but only after the
 * held latch is counted down, so each test checks an earlier screen first and then expects the
 * error screen. The second test also stores a result through the Room-backed repository, opens it,
 * and then expects opening the tutorial to delete it. Each test waits by polling the main looper
 * for up to 30 seconds.
 */
package com.talsarex.skin_care

import android.app.Activity
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.coroutines.DispatcherHolder
import app.prefs.AppPreferences
import app.shell.WebPage
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.Country
import com.talsarex.base.locale.Language
import com.talsarex.main.ui.MainActivity
import com.talsarex.skin_care.di.SylaRexStorageModule
import com.talsarex.skin_care.ui.SkinCareActivity
import java.time.Duration
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetwork
import skin.analysis.SkinConcern
import skin.analysis.SkinConcernResultModel
import skin.analysis.SkinTypeModel
import skin.analysis.SylaRexResultModel
import skinsdk.SkinSdkServer

/** The skin analysis from the web page's call: SylaRexPlugin opens SkinCareActivity, whose SDK start meets the refusing licence server. */
@RunWith(RobolectricTestRunner::class)
class SkinCareActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Kotlin runs this block before the property initializers below, so preferences, web view,
     * network and server are ready before MainActivity is built.
     */
    init {
        AppPreferences.getInstance(app).locale = AppLocale(Language.GERMAN, Country.GERMANY)
        WebPage.installSystemWebView()
        // Every registered network callback is told that a network is available.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        SkinSdkServer.initHeld = CountDownLatch(1) // the refusal waits until the first screen is checked
        SkinSdkServer.start()
        com.renvivel.syvera.ymk.Globals(app).onCreate() // the SDK's globals (its network check) follow this test's Application, as in a new process
    }
    private val mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val main = mainController.get()
    private val page = WebPage(main.webBridge.bridge!!).also { it.idle() }
    private val repository = SylaRexStorageModule.provideSylaRexRepository(app, DispatcherHolder(), SylaRexStorageModule.provideSylaRexDao(app))

    /**
     * Counting down first releases a request still held before the server stops; counting down an
     * open latch again does nothing.
     */
    @After
    fun stopServer() = SkinSdkServer.initHeld.countDown().also { SkinSdkServer.stop() }

    private fun open(startView: String?): ActivityController<SkinCareActivity> {
        // The start view is sent as {"startView":...}, or {} when null, and the plugin call must
        // report success.
        assertTrue(page.call("SylaRexPlugin", "open", startView?.let { """{"startView":"$it"}""" } ?: "{}")!!.success)
        // The activity is built from the intent MainActivity started for the plugin call.
        return Robolectric.buildActivity(SkinCareActivity::class.java, shadowOf(main).nextStartedActivity).setup()
    }

    /**
     * Depth-first list of a view and all its descendants, root first.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
    /**
     * Every Compose root in the window and every semantics node below it.
     */
    private fun nodes(a: Activity) = views(a.window.decorView).filterIsInstance<RootForTest>().flatMap { all(it.semanticsOwner.rootSemanticsNode) }
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()

    /** Runs the main looper (and its frame clock) until the screen shows the text; fails after 30 s. */
    private fun node(a: Activity, text: String): SemanticsNode {
        // Each round advances the main looper by 50 ms of clock time, then sleeps 20 ms so other
        // threads can progress.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            nodes(a).firstOrNull { text in it.texts() }?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        throw AssertionError("'$text' not shown; shown: ${nodes(a).flatMap { it.texts() }}")
    }

    /**
     * Walks up from the node with the text to the first one that has a click action and runs it;
     * firstNotNullOf throws when no ancestor has one.
     */
    private fun tap(a: Activity, text: String) = generateSequence(node(a, text)) { it.parent }
        .firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick) }.action!!.invoke()

    @Test
    fun introStartsTheScanScreenThenTheRefusedLicenceShowsTheErrorScreen() {
        // Camera permission is granted before the activity opens, so the intro can lead on to the
        // scan screen.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val activity = open(null).get()
        node(activity, "Scan your face")
        tap(activity, "Start analysis")
        node(activity, "Before you start") // the camera screen, whose frames would go to the SkinCare that only a licence creates
        // Lets the server send its refusal only now, after the scan screen has been seen.
        SkinSdkServer.initHeld.countDown()
        node(activity, "Something went wrong")
        // The error is shown inside the activity instead of closing it.
        assertFalse(activity.isFinishing)
        assertTrue(SkinSdkServer.requests.any { it.startsWith("/service/sdk/v2/init?") })
    }

    @Test
    fun savedResultIsListedOpenedAndDeletedByTheTutorial() {
        val image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        // Every concern is scored 60 with the same image, and the skin type is DRY.
        runBlocking { repository.storeAnalysisResult(SylaRexResultModel(image, SkinConcern.allConcerns().map { SkinConcernResultModel(it, 60, image) }, SkinTypeModel.DRY)) }
        val screen = open("result")
        node(screen.get(), "DRY")
        tap(screen.get(), "Oiliness")
        node(screen.get(), "Your skin is slightly oily.")
        SkinSdkServer.initHeld.countDown()
        node(screen.get(), "Something went wrong")
        // The result screen is torn down and MainActivity paused and resumed before the plugin
        // opens the tutorial.
        screen.pause().stop().destroy()
        mainController.pause().resume()

        open("tutorial")
        val end = System.currentTimeMillis() + 30_000
        // Polls until the saved result is gone or 30 seconds pass; the assertion below then
        // decides.
        while (runBlocking { repository.hasSavedAnalysisResult() } && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(false, runBlocking { repository.hasSavedAnalysisResult() })
    }
}
