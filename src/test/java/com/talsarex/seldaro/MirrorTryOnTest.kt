/*
 * Robolectric tests of the make-up controller wrapped around the factory's engine. They cover
 * applying a render item and capturing a picture, storing and reloading that picture, parceling a
 * render item, and capturing after the state is set to cancelled. Each capture test sets up the
 * view and starts the camera before rendering or capturing.
 */
package com.talsarex.seldaro

import android.graphics.Color
import android.os.Looper
import app.callback.PictureCompletionListener
import app.render.SharedDataRepository
import com.selverel.mfemakeupkit.widgets.MFEBeforeAfterMakeupView
import com.talsarex.base.product.Product
import com.talsarex.base.product.RGBColor
import com.talsarex.base.product.Variant
import com.talsarex.seldaro.model.PictureCompletionResult
import com.talsarex.seldaro.util.BitmapStorage
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import makeup.factory.MakeupFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Live try-on and taking a picture, through the make-up controller and the kit's engine. */
@RunWith(RobolectricTestRunner::class)
class MirrorTryOnTest {
    private val context = RuntimeEnvironment.getApplication()
    private val factory = MakeupFactory()
    /**
     * A fresh controller and engine for every test, since JUnit creates a new instance per test
     * method.
     */
    private val controller = factory.wrapEngine(factory.createEngine(context))

    private fun renderData(color: String): JsonElement =
        Json.parseToJsonElement("{\"color\":\"$color\",\"amount\":1.0}")

    /**
     * Captures through the listener, then idles the main looper so a result posted there is
     * delivered; the final !! fails the test if the listener was never called.
     */
    private fun takePicture(): PictureCompletionResult {
        var result: PictureCompletionResult? = null
        controller.capturePictureCompletable(false, PictureCompletionListener { result = it }).subscribe()
        shadowOf(Looper.getMainLooper()).idle()
        return result!!
    }

    @Test
    fun chosenColourIsRenderedAndThePictureKeepsIt() {
        controller.setupView(MFEBeforeAfterMakeupView(context, null))
        controller.startCamera(context)
        val shared = SharedDataRepository()
        // The variant's colour as the colour carousel applies it (TestMeVM.selectColor).
        val variant = Variant(id = "v1", color = RGBColor(176, 96, 48), selverelRenderData = renderData("#B03060"))
        val product = Product(code = "p1", variants = listOf(variant))
        shared.renderItems = listOf(com.talsarex.seldaro.model.RenderItem(product, "Lipstick", "b03060", true,
            selverelRenderingData = kotlinx.serialization.json.JsonArray(listOf(variant.selverelRenderData!!))))
        controller.applyRenderItem(shared.renderItems.single())

        val picture = takePicture()
        // The expected pixel is built from the render data's hex string, not from the variant's
        // RGBColor, so it checks that the render data sets the colour in the picture.
        assertEquals(Color.rgb(0xB0, 0x30, 0x60), picture.bitmapWithMakeUp!!.getPixel(5, 5))

        // Stores the captured bitmap, then loads it back from the returned path; blockingGet waits
        // for each step.
        val path = BitmapStorage(context).store(picture.bitmapWithMakeUp!!).blockingGet()
        val shown = BitmapStorage(context).fetchBitmap(path).blockingGet()
        assertNotNull(shown)
        assertEquals(picture.bitmapWithMakeUp!!.width, shown.width)
    }

    @Test
    fun renderItemWithRenderDataParcels() {
        val item = com.talsarex.seldaro.model.RenderItem(Product(code = "p1"), "Lipstick", "b03060",
            selverelRenderingData = kotlinx.serialization.json.JsonArray(listOf(renderData("#B03060"))))
        val parcel = android.os.Parcel.obtain()
        parcel.writeParcelable(item, 0)
        // Rewinds the parcel so reading starts where writing began; the check then compares the
        // read item with the original through RenderItem's equals.
        parcel.setDataPosition(0)
        assertEquals(item, parcel.readParcelable<com.talsarex.seldaro.model.RenderItem>(javaClass.classLoader))
    }

    @Test
    fun cancelledCaptureReportsNothing() {
        controller.setupView(MFEBeforeAfterMakeupView(context, null))
        controller.startCamera(context)
        // The state is set to cancelled before capturing, and the test expects the listener never
        // to be called even after the main looper is idled.
        controller.setState(app.callback.MakeupController.ProcessingState.CANCELLED)
        var called = false
        controller.capturePictureCompletable(false, PictureCompletionListener { called = true }).subscribe()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, called)
    }
}
