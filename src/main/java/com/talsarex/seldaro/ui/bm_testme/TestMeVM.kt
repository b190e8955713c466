/*
 * Loads a product by id on an IO thread and feeds each result to the base class's resource
 * dispatch. A Product result is bound into three outputs: a title LiveData, a color list state,
 * and a map from variant color hex to render data. selectColor reads that map, so it only works
 * after bindProduct has run. It then publishes one RenderItem for the chosen color into the shared
 * repository, replacing whatever was there.
 */
package com.talsarex.seldaro.ui.bm_testme

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.colors.ColorItemFactory
import app.colors.ProductsColorMap
import app.product.ColorUtils.toHexString
import com.talsarex.base.product.Product
import com.talsarex.base.product.Variant
import com.talsarex.seldaro.model.ColorItem
import com.talsarex.seldaro.model.RenderItem
import com.talsarex.seldaro.ui.bm_colors.BaseColorVM
import app.event.ColorListState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.render.SeldaRoDataRepository
import app.render.SharedDataRepository
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonArray
import app.data.network.ErrorMapper

@HiltViewModel
class TestMeVM @Inject constructor(
    application: Application,
    seldaRoDataRepository: SeldaRoDataRepository,
    sharedDataRepository: SharedDataRepository,
    private val colorItemFactory: ColorItemFactory,
) :
    BaseColorVM(application, seldaRoDataRepository, sharedDataRepository) {
    /**
     * Filled only by bindProduct; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var productsColorMapRenderData: Map<String, ProductsColorMap?>
    private val seldaRoRepository = seldaRoDataRepository
    private val sharedRepository = sharedDataRepository
    val sharedDataRepository: SharedDataRepository
        get() = sharedRepository
    override fun sharedRepository(): SharedDataRepository = sharedRepository

    /**
     * Any non-Product data is not bound, but it still hides progress and marks colors as loaded.
     */
    override fun handleSuccess(data: Any?) {
        if (data is Product) {
            bindProduct(data)
        }
        progressVisible = false
        colorsLoaded = true
    }

    /**
     * Variants with no color are dropped, so three variants with one null color give two items.
     */
    fun List<Variant>.toColorItems(): List<ColorItem> {
        return mapNotNull { variant ->
            variant.color?.let { color ->
                colorItemFactory.create(
                    rgbColor = color,
                    title = variant.name,
                    id = variant.id
                )
            }
        }
    }

    /**
     * Only variants with both a color and render data get an entry. If two variants share a hex
     * key, associate keeps the later one.
     */
    fun List<Variant>.buildColorRenderMap(response: String): Map<String, ProductsColorMap?> {
        return mapNotNull { variant ->
            variant.color?.let { color ->
                variant.selverelRenderData?.let { renderingData ->
                    color.toHexString() to ProductsColorMap(renderingData, response)
                }
            }
        }
            .associate { it.first to it.second }
    }


    val seldaRoDataRepository: SeldaRoDataRepository
        get() = seldaRoRepository

    private val productTitle = MutableLiveData<String>()
    fun getProductTitle(): LiveData<String> = productTitle
    fun loadProduct(id: String) {
        resourceLoader.reset()
        // The stream starts with loadingSignal before the product arrives. Errors are mapped
        // before posting, and the subscription joins disposables, so it is disposed with the
        // others.
        seldaRoDataRepository.getProduct(id)
            .startWith(loadingSignal)
            .subscribeOn(Schedulers.io())
            .compose(resourceLoader.getTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    postError(ErrorMapper.fromThrowable(error))
                },
                onNext = { resource ->
                    dispatchResource(resource)
                },
            )
            .addTo(disposables)
    }

    fun bindProduct(product: Product) {
        // A null brand or name becomes empty, so a null brand and the name "Rouge" give " Rouge"
        // with a leading space.
        productTitle.setValue("${product.brand ?: ""} ${product.name ?: ""}")
        // The product type is shared by every map entry, and a null type becomes an empty string.
        productsColorMapRenderData = product.variants.buildColorRenderMap(product.makeUpProductType.orEmpty())
        // MutableLiveData.setValue must run on the main thread, so callers of bindProduct need to
        // be on it.
        mutableColors.setValue(
            ColorListState(
                product.variants.toColorItems(),
            ),
        )
    }

    var selectedColorName: String? = null
    fun showRenderItem(renderingData: JsonElement) {
        val renderingDataList: MutableList<RenderItem> = mutableListOf<RenderItem>()
        // The same element is stored twice: raw on a synthetic variant, and wrapped in a
        // one-element array for selverelRenderingData.
        val rawRenderingData = buildJsonArray { add(renderingData) }
        val variant = Variant(selverelRenderData = renderingData)
        val renderItem =
            RenderItem(product = Product(variants = listOf(variant)), category = "", color = "", isRendered = true, emptyList(), selverelRenderingData = rawRenderingData)
        renderingDataList.add(renderItem)
        // Overwrites the repository's render items with this single-item list.
        sharedDataRepository.renderItems = renderingDataList
    }

    fun selectColor(colorCode: String) {
        // Render items are cleared first, so an unknown color code leaves nothing rendered and
        // sets selectedColorName to null.
        sharedDataRepository.clearRenderItems()
        selectedColorName= productsColorMapRenderData[colorCode]?.productType

        productsColorMapRenderData[colorCode]?.renderingDataAsJson?.let { showRenderItem(it) }

    }
}
