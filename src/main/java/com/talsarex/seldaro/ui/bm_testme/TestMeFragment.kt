/*
 * Shows the colors of one product and lets the user pick one. The view is inflated first, then the
 * color selector is built on its list, and only then are the observers registered, because
 * onColorsLoaded uses that selector. When the colors arrive, the selector scrolls to the entry
 * whose id matches the variant argument (or the first entry) and clicks it. Clicking a valid color
 * passes its id to the host activity, fades its title in and sends its color code to the view
 * model. Errors come as one-shot values; most of them show an indefinite snackbar whose action
 * retries the load.
 */
package com.talsarex.seldaro.ui.bm_testme

import app.pages.ProductPageView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.fragment.app.Fragment
import app.beauty.ColorCatalog
import com.talsarex.seldaro.R
import com.talsarex.seldaro.model.ColorItem
import com.talsarex.seldaro.ui.SeldaRoActivity
import com.talsarex.seldaro.ui.SeldaRoVM
import com.talsarex.seldaro.util.Consumable
import com.google.android.material.snackbar.Snackbar
import app.callback.ColorMakeupController
import dagger.hilt.android.AndroidEntryPoint
import app.seldaro.databinding.AbstractSelectColorBinding
import app.data.network.ErrorMapper
import app.extensions.setTextWithFade
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.lifecycle.TrackableScreen
import app.navigation.ScreenFlowProvider
import app.navigation.ToolbarProvider
import app.media.errorSnackbar
import app.tracking3.AdjustEventTracker

@AndroidEntryPoint(Fragment::class)
class TestMeFragment : Hilt_TestMeFragment(), TrackableScreen, ToolbarProvider, ScreenFlowProvider {

    private lateinit var binding: AbstractSelectColorBinding

    @Inject lateinit var viewCalculatorHelper: ColorCatalog
    @Inject lateinit var adjustEventTracker: AdjustEventTracker

    private lateinit var colorSelectorManager: ColorMakeupController

    /**
     * One page-view value serves both the page views and the screen flow.
     */
    private val screenTracker: Flow<ProductPageView> =
        flowOf(ProductPageView("Beauty Mirror Single Product Page"))

    val testMeViewModel: TestMeVM by viewModels()
    private val seldaRoViewModel: SeldaRoVM by activityViewModels()
    val variantId: String? get() = arguments?.getString(ARG_VARIANT_ID)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = AbstractSelectColorBinding.inflate(inflater, container, false)

        // The vm is the activity-scoped model shared with the host, while the color adapter is
        // this fragment's own model.
        binding.setVm(seldaRoViewModel)
        binding.lifecycleOwner = this
        binding.setColorAdapter(testMeViewModel)

        initColorSelector()

        testMeViewModel.colors.observe(viewLifecycleOwner) { result ->
            onColorsLoaded(result)
        }
        testMeViewModel.getErrorLiveData().observe(viewLifecycleOwner, ::onError)

        val id = variantId
        if (id != null) {
            // The title view stays empty until a selected color's title fades in.
            binding.titleView.text = ""
            testMeViewModel.loadProduct(id)
            // The product is loaded, and its title observed, only when a variant id was passed in.
            testMeViewModel.getProductTitle().observe(viewLifecycleOwner) { title ->
                setToolbarTitle(title!!)
            }
        }

        return binding.root
    }

    private fun initColorSelector() {
        context?.resources?.let { resources ->
            val recyclerViewRef = WeakReference(binding.categoriesList)
            val selector =
                ColorMakeupController(
                    viewCalculatorHelper,
                    resources,
                    recyclerViewRef,
                    ::onColorSelected,
                    false
                )
            colorSelectorManager = selector
            selector.setup()
        }
    }

    private fun onColorSelected(position: Int, colorItem: ColorItem) {
        // Invalid items are ignored: no id is sent, no title is shown and no color is applied.
        if (colorItem.isValid) {
            colorItem.id?.let {
                (activity as SeldaRoActivity).setVariantId(it)
            }
            showColorMessage(colorItem)
            applyColorCode(colorItem, position)
        }
    }

    private fun onColorsLoaded(result: Consumable<*>?) {
        // Each result is handled once: a consumed result is skipped, and a fresh one is marked
        // consumed before use.
        if (result == null || result.isConsumed) return
        result.consume()
        @Suppress("UNCHECKED_CAST")
        val colors = result.content as List<ColorItem>
        colorSelectorManager.submitColors(colors)
        // Example: with ids [a, b, c] and variant b the index is 1. A variant that matches no id
        // gives -1, which coerceAtLeast raises to 0.
        val initialIndex = indexOfColor(variantId, colors)
        colorSelectorManager.scrollToPosition(initialIndex)
        colorSelectorManager.onItemClicked(initialIndex)
        binding.closeButton.visibility = View.VISIBLE
    }

    private fun onError(result: Consumable<*>?) {
        if (result == null || result.isConsumed) return
        result.consume()
        val error = result.content as ErrorMapper
        // General errors that wrap an IllegalStateException are dropped without a snackbar.
        if (error is ErrorMapper.General && error.throwable is IllegalStateException) return
        showRetrySnackbar(error)
    }

    private fun showRetrySnackbar(error: ErrorMapper) {
        val root = view ?: return
        errorSnackbar(root, error, Snackbar.LENGTH_INDEFINITE, R.string.beauty_mirror_retry_load) {
            // The retry runs only while the fragment is attached, since the snackbar can outlive
            // it.
            if (isAdded) {
                testMeViewModel.retry()
            }
        }.show()
    }

    private fun setToolbarTitle(title: String) {
        (activity as AppCompatActivity).supportActionBar?.setTitle(title)
    }

    fun showColorMessage(colorItem: ColorItem) {
        colorItem.title?.let { binding.titleView.setTextWithFade(it) }
    }

    fun indexOfColor(selectedColorCode: String?, colors: List<ColorItem>): Int {
        return colors.indexOfFirst { it.id == selectedColorCode }.coerceAtLeast(0)
    }

    fun applyColorCode(colorItem: ColorItem, position: Int) {
        colorItem.colorCode?.let {
            testMeViewModel.selectColor(it)
        }
    }

    override fun showsBack() = false

    /**
     * Gives an empty title until the product title has a value.
     */
    override fun toolbarTitle(): String = testMeViewModel.getProductTitle().value ?: ""

    override fun pageViews() = screenTracker

    override fun screenFlow() = screenTracker

    companion object {
        const val ARG_VARIANT_ID = "args_variant_id"
    }
}
