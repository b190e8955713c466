/*
 * Shows products grouped into tabs inside a bottom-sheet dialog, driven by one-shot Consumable
 * events from ProductsVM. onCreateView binds the view model, observes its error, title, rendered
 * and product data, attaches the tab listener and calls refresh. When product lists arrive, a
 * pager adapter is installed and a tab is restored from SharedDataRepository, either by matching
 * the category argument to a tab title or by reusing a saved index. Tab selections emit
 * LoadProductsAction on actionEventsFlow, except one skipped selection while a saved category is
 * pending, and the selected position is saved back when the view is destroyed or the dialog is
 * dismissed.
 */
package com.talsarex.seldaro.ui.bm_products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import app.seldaro.databinding.ProductsFragmentBinding
import app.extensions.withArgsBuilder
import app.lifecycle.TrackableScreen
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import actions.LoadProductsAction
import app.render.SharedDataRepository
import resources.R
import listeners.SnapTabSelectedListener
import app.tracking3.AdjustEventTracker
import app.tracking3.ProductListNameBuilder
import app.util.ConsumeOnceHolder
import com.talsarex.seldaro.util.Consumable
import com.talsarex.seldaro.model.RenderItem
import com.talsarex.hybrid.plugins.SnackbarPlugin
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import app.media.createTextSnackbar
import app.media.errorSnackbar
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import app.data.network.ErrorMapper
import kotlinx.coroutines.flow.emptyFlow
import app.lifecycle.PageView
import app.plugins2.PluginProvider

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class ProductsFragment : Hilt_ProductsFragment(), TrackableScreen {

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    @Inject
    lateinit var productListRepository: AdjustEventTracker

    @Inject
    lateinit var sharedDataRepository: SharedDataRepository

    @Inject
    lateinit var productListContentIdProvider: ProductListNameBuilder

    @Inject
    lateinit var pluginProvider: PluginProvider

    @Inject
    lateinit var webMessageConsumer: ConsumeOnceHolder

    private lateinit var binding: ProductsFragmentBinding

    /**
     * With no replay or buffer, an emission made while nothing collects is dropped, and one made
     * with collectors suspends until they receive it.
     */
    private val _actionEventsFlow: MutableSharedFlow<Any> = MutableSharedFlow()
    val actionEventsFlow: SharedFlow<Any> = _actionEventsFlow

    /**
     * Returns an empty flow, so this screen reports no page views through TrackableScreen.
     */
    override fun pageViews() = emptyFlow<PageView>()

    val viewModel: ProductsVM by viewModels()

    companion object {
        private const val ArgProductCategory = "arg_product_category"

        // A null category is stored as is and later makes hasNoCategory true, so
        // restoreTabSelection falls back to the saved tab index.
        fun newInstance(category: String?): ProductsFragment {
            return ProductsFragment().apply {
                withArgsBuilder { putString(ArgProductCategory, category) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProductsFragmentBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        // Observers bound to viewLifecycleOwner stop with the view, and each recreated view
        // registers its own set.
        viewModel.errorData.observe(viewLifecycleOwner, ::onError)
        viewModel.titleData.observe(viewLifecycleOwner, ::onTitleLoaded)
        viewModel.renderedData.observe(viewLifecycleOwner, ::onDismissView)
        viewModel.productsData.observe(viewLifecycleOwner, ::onProductListsLoaded)
        // The listener is attached before refresh so that tab selections made once products arrive
        // trigger loadProducts.
        binding.productListTabs.addOnTabSelectedListener(tabListener)
        viewModel.refresh()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching first stops later tab changes from emitting loads, and the saved index lets
        // selectTabFromState reselect this tab in an instance opened without a category.
        binding.productListTabs.removeOnTabSelectedListener(tabListener)
        sharedDataRepository.saveTabPosition(binding.productListTabs.selectedTabPosition)
    }

    /**
     * Lazy so the same listener object is both added and removed, since removal needs the
     * identical instance.
     */
    private val tabListener by lazy {
        object : SnapTabSelectedListener() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                loadProducts()
            }
        }
    }

    private fun onDismissView(viewEvent: Consumable<*>?) {
        // The isConsumed check ignores an event already handled, such as the last value LiveData
        // redelivers to an observer of a recreated view.
        viewEvent?.takeIf { !it.isConsumed }?.apply {
            consume()
            content()
            binding.productListTabs.removeOnTabSelectedListener(tabListener)
            sharedDataRepository.saveTabPosition(binding.productListTabs.selectedTabPosition)
            dismiss()
        }
    }

    private fun onError(viewEvent: Consumable<*>?) {
        viewEvent?.takeIf { !it.isConsumed }?.apply {
            consume()
            // The content must be an ErrorMapper, or the cast throws ClassCastException.
            showErrorSnackbar(content() as ErrorMapper)
        }
    }

    private fun onProductListsLoaded(viewEvent: Consumable<*>?) {
        viewEvent?.takeIf { !it.isConsumed }?.apply {
            consume()

            @Suppress("UNCHECKED_CAST")
            val items = content() as Map<String, List<RenderItem>>
            val adapter = ProductListPagerAdapter(childFragmentManager, items)

            binding.productListViewPager.adapter = adapter
            // Example: a map with keys "A" and "B" links two tabs to the pager, while a map with
            // only "A" hides the tab strip; no tab is then selected, so the one list is loaded
            // directly.
            if (items.size > 1) {
                binding.productListTabs.setupWithViewPager(binding.productListViewPager)
            } else {
                binding.productListTabs.visibility = View.GONE
                loadProducts()
            }

            // Called after the tabs are built because it looks them up by title or index.
            restoreTabSelection()
        }
    }

    private fun onTitleLoaded(viewEvent: Consumable<*>?) {
        viewEvent?.takeIf { !it.isConsumed }?.apply {
            consume()

            val item = content() as String
            binding.productListTitle.text = item
        }
    }

    private val categoryArgument: String? by lazy {
        arguments?.getString(ArgProductCategory)
    }

    /**
     * Stays true until consumePendingTabSelection first returns true, after which every tab
     * selection loads products.
     */
    private var initialTabPending = true

    private fun restoreTabSelection() {
        when {
            // A saved category means the tab is picked by the category argument's title;
            // otherwise, without an argument, the saved index is reused. With an argument and no
            // saved category, the default tab stays.
            sharedDataRepository.savedCategory() != null ->
                selectTabByTitle(categoryArgument)

            hasNoCategory() ->
                selectTabFromState()
        }
    }

    private fun selectTabFromState() {
        val position = sharedDataRepository.savedTabPosition()
        // A null saved position leaves the selection unchanged, and getTabAt returns null for an
        // index with no tab, so such a position is also ignored.
        position?.toInt()?.let { index ->
            val tab = binding.productListTabs.getTabAt(index)
            tab?.select()
        }
    }

    private fun selectTabByTitle(title: String?) {
        if (title == null) return

        val tabCount = binding.productListTabs.tabCount
        for (i in 0..tabCount) {
            val tab = binding.productListTabs.getTabAt(i)
            // Tab text must equal the title exactly, and the first match is selected; if none
            // matches, the current tab stays.
            if (tab?.text == title) {
                tab?.select()
                return
            }
        }
    }

    private fun hasNoCategory() = categoryArgument == null

    /**
     * Matches the case in which restoreTabSelection selects by title: a category argument is
     * present and the repository has a saved category.
     */
    private fun hasPendingCategory() =
        !hasNoCategory() && sharedDataRepository.savedCategory() != null

    private fun observeWebMessages() {
        // If no SnackbarPlugin resolves, no web messages are observed; otherwise each emitted page
        // link goes through webMessageConsumer.consumeOnce, whose callback shows the message text.
        val snackbarPlugin = pluginProvider.resolvePlugin(SnackbarPlugin::class)
        snackbarPlugin?.webMessageToShow?.asLiveData()
            ?.observe(viewLifecycleOwner) { pageLink ->
                webMessageConsumer.consumeOnce(pageLink) { message ->
                    showSnackbar(message.text)
                }
            }
    }

    private fun showErrorSnackbar(error: ErrorMapper) {
        // When the fragment has no view, no snackbar is shown.
        view?.let { parent ->
            errorSnackbar(parent, error, 0, android.R.string.ok, null).show()
        }
    }

    private fun showSnackbar(text: String) {
        view?.let { parent ->
            createTextSnackbar(parent, text, 0)
                .show()
        }
    }

    // Skips the first load request once while a saved category selection is pending.
    private fun consumePendingTabSelection(): Boolean {
        // The first qualifying call clears the flag and returns true, so exactly one load request
        // is skipped; every later call returns false.
        if (initialTabPending && hasPendingCategory()) {
            initialTabPending = false
            return true
        }

        return false
    }

    private fun loadProducts() {
        if (consumePendingTabSelection()) {
            return
        }

        // emit is suspending, so it runs in lifecycleScope, which cancels it if the fragment's
        // lifecycle is destroyed first.
        lifecycleScope.launch {
            _actionEventsFlow.emit(
                LoadProductsAction(productListContentIdProvider.buildScreenName())
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // The view's parent is taken as the sheet container; the cast throws if the view is null,
        // and from throws if that parent has no BottomSheetBehavior.
        val behaviour = BottomSheetBehavior.from(view?.parent as View)
        observeWebMessages()
        // Setting STATE_EXPANDED on every start opens the sheet fully rather than at its collapsed
        // height.
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
