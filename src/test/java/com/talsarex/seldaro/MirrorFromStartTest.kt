/*
 * Drives the beauty mirror end to end from MainActivity: the web page calls SeldaRoPlugin, the
 * camera is granted up front or through Dexter's screen, and SeldaRoActivity is followed as the
 * next started activity. Helpers find the nav host's current screen, wait for its binding, swipe
 * carousels, pass two seconds of looper time, and sample one pixel of the make-up view's two
 * frames, so that a tried-on product shows up as a difference between them. Compose buttons are
 * found in the semantics tree and clicked by invoking their OnClick action.
 */
package com.talsarex.seldaro

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import android.os.Looper
import app.seldaro.databinding.AbstractSeldaRoBinding
import app.seldaro.databinding.AbstractSelectColorBinding
import app.seldaro.databinding.ColorsPanelBinding
import app.seldaro.databinding.PreviewItemBindingImpl
import app.seldaro.databinding.StartSeldaRoBaseBinding
import com.talsarex.seldaro.ui.bm_colors.SelectColorFragment
import com.talsarex.seldaro.ui.bm_looks.SelectLookFragment
import com.talsarex.seldaro.ui.bm_start.StartSeldaRoFragment
import app.prefs.AppPreferences
import app.resources4.ViewIds
import app.screens.FromStart
import backend.LoopbackBackend
import com.squareup.picasso.PicassoProvider
import com.talsarex.permission.ui.NoPermissionActivity
import com.talsarex.seldaro.ui.SeldaRoActivity
import com.talsarex.seldaro.ui.bm_products.ProductListFragment
import com.talsarex.seldaro.ui.bm_testme.TestMeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The mirror from the start: the web page calls SeldaRoPlugin on MainActivity's bridge; the products come from the backend stand-in, cart and wishlist taps go back to the page. */
@RunWith(RobolectricTestRunner::class)
class MirrorFromStartTest {
    /**
     * Declared above start, so it runs before FromStart is built: Kotlin runs property
     * initialisers and init blocks in source order.
     */
    init {
        // The device has been up a while: the plugin drops a tap within a second of the last, and elapsedRealtime starts near 0 here.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        // Started for each test instance here and stopped again in @After.
        LoopbackBackend.start()
        Robolectric.setupContentProvider(PicassoProvider::class.java) // Robolectric creates no manifest provider (its issue 8461)
    }
    private val start = FromStart()

    @After
    fun stop() = LoopbackBackend.stop()

    /** The page opens the mirror; the camera was allowed before, or is allowed at the first ask on Dexter's screen. */
    private fun openMirror(options: String, allowAtFirstAsk: Boolean = false): SeldaRoActivity {
        // When granted before the call, the plugin finds the permission already held; otherwise it
        // is granted only after Dexter's screen has appeared.
        if (!allowAtFirstAsk) shadowOf(start.app).grantPermissions(Manifest.permission.CAMERA)
        start.page.call("SeldaRoPlugin", "show", options)
        // The first started activity is either Dexter's screen or, when the permission is already
        // held, the mirror itself.
        start.waitFor { shadowOf(start.main).peekNextStartedActivity() != null }
        if (allowAtFirstAsk) {
            val dexter = start.follow<Activity>()
            shadowOf(start.app).grantPermissions(Manifest.permission.CAMERA)
            // The grant is delivered to Dexter's screen as the system would deliver it after the
            // user allows.
            dexter.onRequestPermissionsResult(42, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
            // Dexter's screen is still in front when the plugin navigates, as on a device.
            start.waitFor { shadowOf(start.main).peekNextStartedActivity()?.component?.className == SeldaRoActivity::class.java.name }
        }
        // The type argument of follow is inferred from the return type, so the next started
        // activity is taken as SeldaRoActivity.
        return start.follow()
    }

    /**
     * The visible screen is the nav host's primary navigation fragment; it can be null while
     * navigation is still settling.
     */
    private fun SeldaRoActivity.screen() =
        supportFragmentManager.findFragmentById(ViewIds.nav_host_seldaro)!!.childFragmentManager.primaryNavigationFragment

    /**
     * Waits until the current screen passes shown, then returns the binding of its root view; T is
     * not checked against the layout, so the caller's type must match the fragment's binding.
     */
    private inline fun <reified T : ViewDataBinding> SeldaRoActivity.binding(crossinline shown: (Fragment?) -> Boolean): T {
        start.waitFor { shown(screen()) }
        return DataBindingUtil.getBinding(screen()!!.requireView())!!
    }

    /** The user swipes a carousel to this item; it snaps there. */
    private fun swipe(list: RecyclerView, position: Int) {
        // smoothScrollToPosition only starts the scroll; settle runs the looper so the scroll and
        // its snap can finish.
        list.smoothScrollToPosition(position)
        settle()
    }

    /** Two seconds pass: scrolls and their snaps end, the backend's answers arrive. */
    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); start.page.idle() }

    /** A pixel of the make-up view's frame: 0 with the make-up, 1 the camera's. */
    private fun ViewGroup.pixel(child: Int) = ((getChildAt(child) as ImageView).drawable as BitmapDrawable).bitmap.getPixel(3, 3)

    @Test
    fun webPageOpensTheMirrorOnTheProductOfItsVariant() {
        // Listening to the data layer's view call starts before opening, so the page view sent
        // when the product screen shows is caught.
        start.page.listen("DataLayerPlugin", "view")
        val mirror = openMirror("""{"variantId":"v-red"}""", allowAtFirstAsk = true)
        // The action bar title becomes the product's name once the variant's product has loaded.
        start.waitFor { mirror.supportActionBar!!.title == "Selda Velvet Lips" }
        assertEquals("Selda Velvet Lips", mirror.supportActionBar!!.title)
        assertTrue(mirror.screen() is TestMeFragment)
        // Its colours, the chosen one's name above them (over the picture and before/after row).
        val colours = mirror.binding<ColorsPanelBinding> { it is TestMeFragment && it.view != null }
        // bottom > 0 waits for layout as well as for the text, so the position check below
        // compares laid-out views.
        start.waitFor { colours.titleView.text.toString() == "Ruby" && colours.titleView.bottom > 0 }
        // The chosen colour's title must sit above the image-processing row rather than overlap
        // it.
        assertTrue(colours.titleView.bottom <= colours.imageProcessingBinding.root.top)
        // The screen's page view reaches the page's data layer, mapped.
        start.waitFor { start.page.lastAnswer?.data?.has("sitegroup") == true }
        assertEquals("""{"sitegroup":"Beauty Mirror","content_id":"Beauty Mirror Single Product Page","page_id":"Beauty Mirror Single Product Page"}""",
            start.page.lastAnswer!!.data.toString())
    }

    @Test
    fun beforeAfterStillReactsAfterTheAppWasInTheBackground() {
        // Granted up front, so the plugin goes straight to the mirror without Dexter's screen.
        shadowOf(start.app).grantPermissions(Manifest.permission.CAMERA)
        start.page.call("SeldaRoPlugin", "show", """{"variantId":"v-red"}""")
        start.waitFor { shadowOf(start.main).peekNextStartedActivity() != null }
        // Opened as openMirror does, its controller kept: the app goes to the background and comes back.
        val controller = Robolectric.buildActivity(SeldaRoActivity::class.java, shadowOf(start.main).nextStartedActivity).setup()
        val colours = controller.get().binding<ColorsPanelBinding> { it is TestMeFragment && it.view != null }
        // A full round trip to the background and back, in the order Android uses: pause, stop,
        // restart and resume.
        controller.pause().stop().restart().resume()
        // Before/after, tapped: the camera's frame shows beside the one with make-up.
        colours.imageProcessingBinding.closeButton.performClick()
        // The child at index 1 must be visible after the tap, even though the activity went
        // through a restart.
        assertEquals(View.VISIBLE, controller.get().findViewById<ViewGroup>(ViewIds.mfeMakeupView).getChildAt(1).visibility)
    }

    @Test
    fun addToCartAndToTheWishlistFromTheProductListReachTheWebPage() {
        AppPreferences.getInstance(start.app).cdcuid = "user-1" // signed in: the list shows the wishlist button
        val mirror = openMirror("{}")
        // The start screen shows the backend's look; the user goes to the products' colours.
        val startScreen = mirror.binding<StartSeldaRoBaseBinding> { it is StartSeldaRoFragment }
        // The look's name comes from the backend, so waiting on it also waits for the first answer
        // to arrive.
        start.waitFor { startScreen.lookNameView.text.toString() == "Evening Glow" }
        // The nav host takes the screen below the toolbar (a taken picture fills it), its panels at the bottom.
        assertEquals(mirror.findViewById<View>(ViewIds.toolbar).bottom, mirror.findViewById<View>(ViewIds.nav_host_seldaro).top)
        // The looks and back: the start screen hides the preview list; the colours show it again.
        startScreen.lookButton.performClick()
        // Waiting for the looks screen makes sure the back press below leaves that screen and not
        // the start screen.
        start.waitFor { mirror.screen() is SelectLookFragment }
        mirror.onBackPressedDispatcher.onBackPressed()
        // The binding is fetched anew, since the start screen's view is made again after going
        // back.
        mirror.binding<StartSeldaRoBaseBinding> { it is StartSeldaRoFragment && it.view != null }.productsButton.performClick()
        val colours = mirror.binding<AbstractSelectColorBinding> { it is SelectColorFragment && it.view != null }
        // The first carousel holds two categories before any of them is swiped.
        start.waitFor { colours.colorsList.adapter?.itemCount == 2 }
        swipe(colours.colorsList, 0) // the first category, lipstick: its colours load
        // More than one item is needed, since position 0 of the colour carousel is "none" and
        // position 1 is swiped to next.
        start.waitFor { (colours.categoriesList.adapter?.itemCount ?: 0) > 1 }
        swipe(colours.categoriesList, 1) // its first colour (0 is "none"): the colour's product is tried on and previewed
        // The product's render data reaches the engine's look: the frame with make-up differs from the camera's.
        val face = mirror.findViewById<ViewGroup>(ViewIds.mfeMakeupView)
        // The pixels at (3, 3) of the two frames differ once the lipstick is drawn on the make-up
        // frame.
        start.waitFor { face.pixel(0) != face.pixel(1) }
        assertNotEquals(face.pixel(1), face.pixel(0))
        // findBinding walks up from the make-up view to the binding that contains it, whose
        // recyclerView is the preview list.
        val preview = DataBindingUtil.findBinding<AbstractSeldaRoBinding>(mirror.findViewById(ViewIds.mfeMakeupView))!!.recyclerView
        start.waitFor { preview.findViewHolderForAdapterPosition(0) != null }
        assertTrue(preview.isShown)
        // Tapping the first preview card opens the product list inside the fragment tagged
        // productListTag.
        DataBindingUtil.getBinding<PreviewItemBindingImpl>(preview.findViewHolderForAdapterPosition(0)!!.itemView)!!.card.performClick()
        lateinit var list: Fragment
        // Polls until the product list exists in that tagged fragment and its Compose content
        // exposes at least three clickable nodes, keeping the fragment in list for later.
        start.waitFor {
            (mirror.supportFragmentManager.findFragmentByTag("productListTag")?.childFragmentManager?.fragments
                ?.firstOrNull { it is ProductListFragment }?.also { list = it }?.let { clicks(it).size >= 3 }) == true
        }
        // The wishlist button is taken as the clickable node right after "Add to basket" in layout
        // order, so that order must not change.
        val (cart, wishlist) = clicks(list).let { nodes -> nodes.indexOfFirst { it.text() == "Add to basket" }.let { nodes[it] to nodes[it + 1] } }

        start.page.listen("RoutesPlugin", "addToCart")
        // The action is invoked directly through the semantics, as a click would be, without
        // dispatching touch events.
        cart.config[SemanticsActions.OnClick].action!!.invoke()
        start.waitFor { start.page.lastAnswer != null }
        // The page's addToCart call carries the id of the variant being tried on.
        assertEquals("v-red", start.page.lastAnswer!!.data!!.getString("variantId"))

        start.page.listen("WishlistPlugin", "updateWishlist")
        wishlist.config[SemanticsActions.OnClick].action!!.invoke()
        start.waitFor { start.page.lastAnswer != null }
        assertEquals("""{"id":"v-red","wishlisted":true}""", start.page.lastAnswer!!.data.toString())

        // The take-picture control shows its icon.
        val picture = (colours as ColorsPanelBinding).imageProcessingBinding.mirrorImage
        assertTrue(picture.isShown && picture.drawable != null)
        // "No selection" (the first swatch): the lipstick leaves the preview and the frame.
        swipe(colours.categoriesList, 0)
        start.waitFor { face.pixel(0) == face.pixel(1) }
        assertEquals(face.pixel(1), face.pixel(0))
        // "No selection" also empties the preview list.
        assertEquals(0, preview.adapter!!.itemCount)
        // A second category, tapped: the carousel centres it and its colours ("none" and rose) replace the lipstick's.
        colours.colorsList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // settle runs before the wait so the centring scroll can finish and the new category's
        // colours can load.
        settle()
        start.waitFor { colours.categoriesList.adapter?.itemCount == 2 }
        swipe(colours.categoriesList, 1) // laid out anew as it scrolls to rose
        // Still two items after the scroll: the list is laid out again but keeps "none" and rose.
        assertEquals(2, colours.categoriesList.adapter!!.itemCount)
        // Back leaves the colours for the start screen.
        mirror.onBackPressedDispatcher.onBackPressed()
        // Back from the colours leads to the start screen and stays inside the activity.
        start.waitFor { mirror.screen() is StartSeldaRoFragment }
        assertTrue(mirror.screen() is StartSeldaRoFragment)
    }

    @Test
    fun aColourStaysTriedOnAfterADiscardedPicture() {
        val mirror = openMirror("{}")
        mirror.binding<StartSeldaRoBaseBinding> { it is StartSeldaRoFragment && it.view != null }.productsButton.performClick()
        val colours = mirror.binding<AbstractSelectColorBinding> { it is SelectColorFragment && it.view != null }
        start.waitFor { colours.colorsList.adapter?.itemCount == 2 }
        swipe(colours.colorsList, 0)
        // More than two items are needed, since position 2 is swiped to next.
        start.waitFor { (colours.categoriesList.adapter?.itemCount ?: 0) > 2 }
        swipe(colours.categoriesList, 2) // nude, the lipstick's first colour chosen
        val face = mirror.findViewById<ViewGroup>(ViewIds.mfeMakeupView)
        start.waitFor { face.pixel(0) != face.pixel(1) }
        // The pixel with the nude lipstick alone is kept so the next change can be detected.
        val nude = face.pixel(0)
        swipe(colours.colorsList, 1)
        swipe(colours.categoriesList, 1) // the blush's colour, over the nude lipstick
        // Adding the blush on top changes the sampled pixel once more.
        start.waitFor { face.pixel(0) != nude }
        val nudeAndBlush = face.pixel(0)
        // A picture, back, Discard: the colours' view is made again, nude and blush still on the face.
        mirror.findViewById<View>(ViewIds.photoButton).performClick()
        // Taking the picture navigates away from the colours screen.
        start.waitFor { mirror.screen() !is SelectColorFragment }
        // Going back from the picture shows a dialog fragment in the nav host that asks whether to
        // discard it.
        mirror.onBackPressed()
        val host = mirror.supportFragmentManager.findFragmentById(ViewIds.nav_host_seldaro)!!.childFragmentManager
        start.waitFor { host.fragments.any { it is DialogFragment } }
        (host.fragments.filterIsInstance<DialogFragment>().first().dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button is the discard choice; the colours screen is then created again, so
        // its binding is fetched anew.
        val again = mirror.binding<AbstractSelectColorBinding> { it is SelectColorFragment && it.view != null }
        start.waitFor { (again.categoriesList.adapter?.itemCount ?: 0) > 2 }
        settle()
        // The same pixel as before the picture: both products are still applied to the face.
        assertEquals(nudeAndBlush, face.pixel(0))
    }

    @Test
    fun refusedCameraOpensTheNoPermissionScreen() {
        // No permission is granted beforehand, so the plugin asks through Dexter's screen.
        start.page.call("SeldaRoPlugin", "show", """{"variantId":"v-red"}""")
        start.waitFor { shadowOf(start.main).peekNextStartedActivity() != null }
        // The system's permission request (Dexter's screen) is refused. Dexter reports it on the plugin's background
        // thread, which then starts the no-permission screen: after Dexter's screen and its system request, also started for a result.
        start.follow<Activity>().onRequestPermissionsResult(42, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        // Polled with peek, so the entry stays in place for the read on the next line.
        start.waitFor { shadowOf(start.main).peekNextStartedActivityForResult()?.intent?.component?.className == NoPermissionActivity::class.java.name }
        val request = shadowOf(start.main).nextStartedActivityForResult.intent
        assertEquals(NoPermissionActivity::class.java.name, request.component!!.className)
        // The feature extra tells the no-permission screen which feature made the request.
        assertEquals("beauty_mirror", request.getStringExtra("feature"))
    }

    /** The clickable Compose nodes of a fragment's content, in the order they are laid out, with the texts they hold. */
    private fun clicks(fragment: Fragment): List<SemanticsNode> {
        // Walks the tree depth-first, each parent before its children, which gives the layout
        // order the callers depend on.
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        // The fragment's first child must be the Compose root; when it is not, no nodes are
        // returned.
        val root = ((fragment.view as? ViewGroup)?.getChildAt(0) as? RootForTest) ?: return emptyList()
        // Only nodes that carry an OnClick action are kept.
        return all(root.semanticsOwner.rootSemanticsNode).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
    }

    /**
     * Joins all of the node's text parts with joinToString's default ", " separator; null when the
     * node holds no text.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
}
