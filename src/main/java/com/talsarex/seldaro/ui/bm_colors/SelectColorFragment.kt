/*
 * Runs a two-list picker: choosing a makeup category loads that category's colours, and choosing a
 * colour records it for the category through SelectColorVM. onCreateView inflates the binding,
 * creates the category and colour controllers, observes four one-shot Consumable streams from the
 * view model and starts the first load. Category events fill the category controller, whose
 * selection callback requests colours; colour events fill the colour controller, whose callback
 * stores or clears the choice. selectedColorMap links the two lists by remembering each category's
 * chosen colour index, so reopening a category scrolls back to it. The product event and onResume
 * keep the action bar title in step.
 */
package com.talsarex.seldaro.ui.bm_colors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.lifecycle.TrackableScreen
import app.beauty.ColorCatalog
import com.talsarex.base.product.Product
import com.talsarex.seldaro.model.ColorItem
import com.talsarex.seldaro.model.MakeUpCategories
import com.talsarex.seldaro.model.MakeUpCategoryListItem
import com.talsarex.seldaro.ui.SeldaRoVM
import com.talsarex.seldaro.util.Consumable
import app.media.errorSnackbar
import com.google.android.material.snackbar.Snackbar
import app.render.SharedDataRepository
import app.seldaro.databinding.AbstractSelectColorBinding
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import app.data.network.ErrorMapper
import app.tracking3.AdjustEventTracker
import app.extensions.setTextWithFade
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import app.product.ProductIdMapper
import app.navigation.TitleProvider as ContentScreen
import app.navigation.ToolbarScreen
import app.callback.ColorMakeupController
import app.callback.MakeupCategoryController
import app.resources4.StringResources
import app.pages.ProductPageView

@AndroidEntryPoint(Fragment::class)
class SelectColorFragment : Hilt_SelectColorFragment(), ContentScreen, ToolbarScreen,
    TrackableScreen {

    /**
     * Holds the chosen colour index for each category; index 0 is never stored, because
     * onColorSelected removes the entry instead. Lookups use the item's own equality, and
     * onCategoriesLoaded reuses the stored instances so those lookups keep matching.
     */
    private val selectedColorMap = HashMap<MakeUpCategoryListItem, Int>()
    private var isColorSelectionEnabled = true
    private var isSelectionPending = false

    @Inject
    lateinit var viewCalculatorHelper: ColorCatalog

    @Inject
    lateinit var optionsHelper: AdjustEventTracker

    @Inject
    lateinit var sharedDataRepository: SharedDataRepository

    /**
     * A single fixed page view that pageViews hands to tracking; nothing ever emits another value.
     */
    private val trackingScreenState: Flow<ProductPageView> =
        MutableStateFlow(ProductPageView("Beauty Mirror Discover Products Page"))

    private lateinit var colorSelectorManager: ColorMakeupController
    private lateinit var categorySelectorManager: MakeupCategoryController
    private var title = ""

    private lateinit var binding: AbstractSelectColorBinding

    private val selectColorViewModel: SelectColorVM by viewModels()

    private val seldaRoViewModel: SeldaRoVM by activityViewModels()

    private fun clearSelectionPending() {
        isSelectionPending = false
    }

    private fun setSelectionPending() {
        isSelectionPending = true
    }

    private fun disableColorSelection() {
        isColorSelectionEnabled = false
    }

    private fun enableColorSelection() {
        isColorSelectionEnabled = true
    }

    /**
     * Searches only the map's keys by id, so it finds a category only while a colour is stored for
     * it and returns null otherwise.
     */
    private fun findCategoryById(id: String): MakeUpCategoryListItem? {
        return selectedColorMap.keys.find { it.id == id }
    }

    /**
     * Needs binding to be inflated first, because the controller keeps only a weak reference to
     * the list view; taps on a category come back through onCategorySelected.
     */
    private fun setupCategorySelector() {
        categorySelectorManager = MakeupCategoryController(
            viewCalculatorHelper,
            WeakReference(binding.colorsList),
            ::onCategorySelected,
            sharedDataRepository
        )
    }


    private fun setupColorSelector() {
        // Returns early without creating the controller when no context is attached.
        val resources = context?.resources ?: return
        colorSelectorManager = ColorMakeupController(
            viewCalculatorHelper,
            resources,
            WeakReference(binding.categoriesList),
            ::onColorSelected,
            true
        )
        colorSelectorManager.setup()
    }

    private fun onCategoriesLoaded(event: Consumable<*>?) {
        // Consuming the event before using it means a value that is delivered again, for example
        // to a new view observer, is handled only once.
        if (event != null && !event.isConsumed) {
            event.consume()
            val makeUpCategories = event.content as MakeUpCategories
            clearSelectionPending()

            // Keep the already known category instances so their selections stay mapped
            val updatedCategories = makeUpCategories.categories.map { newCategory ->
                val existingCategory = findCategoryById(newCategory.id)
                if (existingCategory != null) {
                    existingCategory
                } else {
                    newCategory
                }
            }

            categorySelectorManager.submitItems(updatedCategories)
            categorySelectorManager.setup()
        }
    }

    /**
     * Earlier view-model work is cleared before the new colour load starts; the colours then
     * arrive through onColorsLoaded.
     */
    private fun onCategorySelected(category: MakeUpCategoryListItem, position: Int) {
        selectColorViewModel.clearDisposables()
        selectColorViewModel.loadColorsForCategory(category.id)
        setSelectionPending()
    }

    private fun onColorSelected(colorIndex: Int, color: ColorItem) {
        val category = categorySelectorManager.selectedItem

        // Index 0 is the no-selection entry: it shows the no-selection text, drops the category's
        // stored colour and marks the category unselected. Example: picking index 3 stores 3, and
        // picking index 0 later removes that entry.
        if (colorIndex == 0) {
            binding.titleView.setTextWithFade(resources.getString(StringResources.beauty_mirror_no_selection))

            category?.let {
                selectedColorMap.remove(it)
                selectColorViewModel.selectCategory(it.id)
                categorySelectorManager.setItemSelected(false)
            }
        } else {
            binding.titleView.setTextWithFade("")

            // A colour is stored only when it is valid, a category is selected and it has a colour
            // code; otherwise only the title is cleared.
            if (color.isValid && category != null) {
                val colorCode = color.colorCode
                if (colorCode != null) {
                    selectedColorMap[category] = colorIndex
                    selectColorViewModel.updateColor(
                        category.id,
                        category.title,
                        colorCode
                    )
                    categorySelectorManager.setItemSelected(true)
                }
            }
        }
        // Runs after both branches, so colour selection is enabled again whatever was picked.
        enableColorSelection()
    }

    private fun onColorsLoaded(event: Consumable<*>?) {
        if (event != null && !event.isConsumed) {
            event.consume()
            @Suppress("UNCHECKED_CAST")
            val colors = event.content as List<ColorItem>
            colorSelectorManager.submitColors(colors)

            val category = categorySelectorManager.selectedItem
            // Null when no category is selected or none of its colours has been chosen.
            val selectedPosition = category?.let { selectedColorMap[it] }

            // Update color selection state based on previous selection
            if (selectedPosition != null) {
                disableColorSelection()
            } else {
                enableColorSelection()
            }

            // Example: a category stored at index 3 disables selection and scrolls to 3; a
            // category with no stored colour enables selection, scrolls to 0 and is reported
            // through selectCategory.
            val position = selectedPosition ?: 0

            // Handle the case where position == 0 and category exists
            if (position == 0 && category != null) {
                selectColorViewModel.selectCategory(category.id)
            }

            colorSelectorManager.scrollToPosition(position)
            // The close button becomes visible only after a colour list has arrived.
            binding.closeButton.visibility = View.VISIBLE
        }
    }

    private fun onError(event: Consumable<*>?) {
        if (event != null && !event.isConsumed) {
            event.consume()
            val error = event.content as ErrorMapper
            // General errors caused by an IllegalStateException end here with no snackbar; every
            // other error shows an indefinite snackbar whose action calls retryLoad.
            if (error is ErrorMapper.General && error.throwable is IllegalStateException) {
                return
            }
            showErrorSnackbar(error)
        }
    }

    private fun onProductLoaded(event: Consumable<*>?) {
        if (event != null && !event.isConsumed) {
            event.consume()
            val product = event.content as Product

            // Builds the title from the product name and the short name of the mapped product id,
            // and applies it to the action bar at once; onResume applies the same stored value
            // again.
            title = resources.getString(
                StringResources.seldaro_product_label,
                product.name,
                ProductIdMapper.map(product).shortName()
            )

            (activity as AppCompatActivity).supportActionBar?.title = title
        }
    }

    private fun retryLoad(view: View) {
        // The retry is skipped when the fragment is no longer added to an activity.
        if (isAdded) {
            selectColorViewModel.retry()
        }
   }

    private fun showErrorSnackbar(error: ErrorMapper?) {
        view?.let {
            errorSnackbar(
                it,
                error!!,
                Snackbar.LENGTH_INDEFINITE,
                StringResources.beauty_mirror_retry_load,
                { v -> retryLoad(v) }).show()
        }
    }


    /**
     * This screen asks for the toolbar to be hidden.
     */
    override val shouldShowToolbar: Boolean
        get() = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AbstractSelectColorBinding.inflate(inflater, container, false)
        binding.setVm(seldaRoViewModel)
        binding.lifecycleOwner = this
        binding.setColorAdapter(selectColorViewModel)

        setupCategorySelector()
        setupColorSelector()
        // Observers are tied to viewLifecycleOwner, so they are removed together with the view.
        selectColorViewModel.categories.observe(viewLifecycleOwner, ::onCategoriesLoaded)
        selectColorViewModel.colors.observe(viewLifecycleOwner, ::onColorsLoaded)
        selectColorViewModel.getProductLiveData().observe(viewLifecycleOwner, ::onProductLoaded)
        selectColorViewModel.getErrorLiveData().observe(viewLifecycleOwner, ::onError)
        selectColorViewModel.loadAllColors()
        // Default title, shown until a product event replaces it.
        title = resources.getString(StringResources.beauty_mirror_test_products)

        return binding.root
    }

    override fun onDestroyView() {
        categorySelectorManager.setup()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.title = title()
        seldaRoViewModel.setProgressVisible(false)
    }

    override fun title(): String {
        return title
    }

    val trackingScreen: Flow<ProductPageView>
        get() = trackingScreenState

    /**
     * Tracking gets the one fixed page view held in trackingScreenState.
     */
    override fun pageViews() = trackingScreen

    companion object
}
