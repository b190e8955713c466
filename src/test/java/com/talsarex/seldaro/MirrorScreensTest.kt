/*
 * Drives the mirror's view models into the make-up engine wrapped by MakeupFactory and checks the
 * rendered picture's pixels. Data reaches the screens only through direct calls such as
 * handleSuccess, selectLook and evaluateLookResponse, because the repository they get never emits.
 * The shared SharedDataRepository links them: TestMeVM or SelectLookVM write the choice, SeldaRoVM
 * reads it in startMirror, and the controller then applies the result. takePicture captures
 * through the controller and runs the main looper so the completion arrives before it returns.
 */
package com.talsarex.seldaro

import android.graphics.Color
import android.os.Looper
import app.callback.PictureCompletionListener
import app.colors.ColorItemFactory
import app.data.network.ErrorMapper
import app.data.network.Resource
import app.data.network.ResponseTransformer
import app.render.ProductListMode
import app.render.SeldaRoDataRepository
import app.render.SharedDataRepository
import com.selverel.mfemakeupkit.widgets.MFEBeforeAfterMakeupView
import com.talsarex.base.product.Product
import com.talsarex.base.product.RGBColor
import com.talsarex.base.product.Variant
import com.talsarex.seldaro.model.ColorItem
import com.talsarex.seldaro.model.PictureCompletionResult
import com.talsarex.seldaro.model.RenderItem
import com.talsarex.seldaro.model.article.seldaro.look.Look
import com.talsarex.seldaro.ui.SeldaRoVM
import com.talsarex.seldaro.ui.bm_looks.SelectLookVM
import com.talsarex.seldaro.ui.bm_start.StartSeldaRoVM
import com.talsarex.seldaro.ui.bm_testme.TestMeVM
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import makeup.factory.MakeupFactory
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

/** The mirror's screens from the view models to the make-up engine (the backend's answers given as parsed models). */
@RunWith(RobolectricTestRunner::class)
class MirrorScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val shared = SharedDataRepository()
    private val factory = MakeupFactory()
    private val controller = factory.wrapEngine(factory.createEngine(app))

    /** The screens below take their data from their callers here; nothing asks the backend. */
    private val offline = object : SeldaRoDataRepository {
        // Observable.never emits nothing and never ends, so a screen that subscribes gets neither
        // data nor an error from here.
        override val makeUpCategories get() = Observable.never<Resource<com.talsarex.seldaro.model.MakeUpCategories>>()
        override val look get() = Observable.never<Resource<Look>>()
        override val lookResponse get() = Observable.never<Resource<com.talsarex.seldaro.model.article.seldaro.look.LookResponse>>()
        override fun getCategoryColors(category: String) = Observable.never<Resource<com.talsarex.seldaro.model.CategoryColors>>()
        override fun getColorProducts(category: String, color: String) = Observable.never<Resource<List<RenderItem>>>()
        override fun getProduct(productId: String) = Observable.never<Resource<Product>>()
    }

    /**
     * With a null hex the variant gets no colour and no render data; otherwise its render data is
     * a JSON object holding that hex as colour at amount 1.0.
     */
    private fun variant(id: String, r: Int, g: Int, b: Int, hex: String?) = Variant(
        id = id, name = id, color = if (hex == null) null else RGBColor(r, b, g),
        selverelRenderData = hex?.let { Json.parseToJsonElement("{\"color\":\"$it\",\"amount\":1.0}") },
    )

    /**
     * The view is set up before the camera starts, and both before SeldaRoVM is built;
     * refreshPreview, launched on Unconfined, runs on this thread until it first suspends, and an
     * unset renderedItems yields an empty list.
     */
    private fun startMirror(): List<RenderItem> {
        controller.setupView(MFEBeforeAfterMakeupView(app, null))
        controller.startCamera(app)
        val mirror = SeldaRoVM(app, shared)
        CoroutineScope(Dispatchers.Unconfined).launch { mirror.refreshPreview() }
        return mirror.renderedItems.value?.content().orEmpty()
    }

    private fun takePicture(): PictureCompletionResult {
        // The listener stores the result; idling the main looper lets a completion posted there
        // run, and the !! fails the test when none came.
        var result: PictureCompletionResult? = null
        controller.capturePictureCompletable(false, PictureCompletionListener { result = it }).subscribe()
        shadowOf(Looper.getMainLooper()).idle()
        return result!!
    }

    @Suppress("UNCHECKED_CAST")
    private fun TestMeVM.shownColors(): List<ColorItem> = colors.value!!.content as List<ColorItem>

    @Test
    fun variantColoursAreListedAndTheChosenOneIsTriedOn() {
        val testMe = TestMeVM(app, offline, shared, ColorItemFactory())
        val product = Product(code = "p-lip", name = "Velvet Lips", brand = "Selda", makeUpProductType = "Lipstick",
            variants = listOf(variant("v-red", 176, 48, 96, "#B03060"), variant("v-nude", 200, 140, 120, "#C88C78")))
        // Called directly, as the offline repository never answers.
        testMe.handleSuccess(product)
        // The title is the brand, a space, then the product name.
        assertEquals("Selda Velvet Lips", testMe.getProductTitle().value)
        val colors = testMe.shownColors()
        assertEquals(listOf("v-red", "v-nude"), colors.map { it.id })

        // The second colour is chosen, so its hex, C88C78, is the one the picture is expected to
        // carry.
        testMe.selectColor(colors[1].colorCode!!)
        val rendered = startMirror()
        assertEquals(ProductListMode.PRODUCT, shared.viewType())
        controller.applyRenderItem(rendered.single { it.isRendered })
        // Amount 1.0 makes the sampled pixel match the chosen render colour exactly.
        assertEquals(Color.rgb(0xC8, 0x8C, 0x78), takePicture().bitmapWithMakeUp!!.getPixel(3, 3))
    }

    @Test
    fun productWithoutColoursListsNoneAndRendersNothing() {
        val testMe = TestMeVM(app, offline, shared, ColorItemFactory())
        // The null hex leaves the only variant without colour or render data.
        testMe.handleSuccess(Product(code = "p-mascara", name = "Long Lash", variants = listOf(variant("v-mascara", 0, 0, 0, null))))
        assertTrue(testMe.shownColors().isEmpty())
        // The progress indicator is off after a successful answer even when it lists no colours.
        assertFalse(testMe.progressVisible)
        assertTrue(startMirror().none { it.isRendered })
    }

    @Test
    fun chosenLookIsAppliedAsAWhole() {
        val look = Look(id = "look-1", title = "Evening Glow",
            products = listOf(Product(code = "p-lip", category = "Lipstick")),
            selverelRenderData = Json.parseToJsonElement("[{\"color\":\"#B03060\",\"amount\":1.0}]") as JsonArray)
        // selectLook writes the look to the shared repository, where startMirror and currentLook
        // find it.
        SelectLookVM(app, offline, shared).selectLook(look)
        val rendered = startMirror()
        assertEquals(ProductListMode.LOOK, shared.viewType())
        // No product of a look is rendered on its own, so the mirror applies the whole look.
        assertTrue(rendered.none { it.isRendered })
        // The !! fails if selectLook stored no look.
        controller.applyLook(shared.currentLook()!!)
        assertEquals(Color.rgb(0xB0, 0x30, 0x60), takePicture().bitmapWithMakeUp!!.getPixel(3, 3))
    }

    @Test
    fun backendErrorStopsTheProgressAndIsReported() {
        val start = StartSeldaRoVM(app, offline, shared)
        var answer: Resource<Look>? = null
        // A two-byte "{}" body with no content type, used as the error response's body.
        val notFound = object : ResponseBody() {
            override fun contentType(): MediaType? = null
            override fun contentLength(): Long = 2
            override fun source(): BufferedSource = Buffer().writeUtf8("{}")
        }
        // A 404 response passed through ResponseTransformer becomes the Resource handed to the
        // view model; the answer!! below needs the transformer to deliver synchronously.
        Observable.just(Response.error<Look>(404, notFound))
            .compose(ResponseTransformer.transformer<Look>())
            .subscribe { answer = it }
        start.evaluateLookResponse(answer!!)
        assertFalse(start.progressVisible)
        // The 404 must reach the screen as ErrorMapper.NoResults through events2.
        assertTrue(start.events2.value!!.content() is ErrorMapper.NoResults)
    }
}
